/*
 * Runs a swipeable card stack of nearby users: pages come from the getRoundUserList GET call with
 * the stored position and the keyId of the last card, and each card that vanishes is queued as a
 * like or a dislike. Queued swipes are posted in one batch by handler message 4, a countdown from
 * the page's endTime ticks through message 6, and messages 1 and 2 load or reload pages, so much
 * of the work goes through dealBaseHandlerMsg. The isRequest flag is shared: while a load is in
 * flight, loadData returns early and every button in onClick is ignored. When the last page has
 * been swiped, the stack is hidden and a finish panel shows texts that depend on the VIP status.
 */
package com.fennonia.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.fragment.BaseFragment;
import com.fennonia.commot.bean.HomeTabBus;
import com.fennonia.commot.bean.StackBean;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.dp.RongUserSp;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.help.PowerHelp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.commot.utils.conversion.TimeUtils;
import com.fennonia.databinding.FragmentHomeBinding;
import com.fennonia.ui.activity.chat.MessageTopActivity;
import com.fennonia.ui.activity.home.LookPhotoActivity;
import com.fennonia.ui.activity.me.PersonalActivity;
import com.fennonia.ui.adapter.StackAdapter;
import com.fennonia.ui.listener.OnClickListenerEx;
import com.fennonia.widget.stack_layout.CardSlidePanel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements View.OnClickListener {
    /**
     * Start, in epoch milliseconds, of the current fast-swipe window; onCardVanish opens a new
     * window once more than 5000 ms have passed since it.
     */
    private long loadTime = 0;
    /**
     * imgCount counts swipes in that window and is reset with it; sugarCubesCount counts every
     * card swiped since the fragment was created and is never reset, so message 2 can compare it
     * with the last adapter position.
     */
    private int imgCount = 0, sugarCubesCount = 0;
    /**
     * Countdown in steps of one second, since each tick takes one off and waits 1000 ms; it is -1
     * until a page arrives, and only an exact 0 triggers a reload.
     */
    private long endTime = -1;
    /**
     * showIndex is the adapter position of the card on top and bounds the like and dislike
     * buttons. firstRequestType is -1 before requestData runs, 1 once the delayed first load was
     * queued, and 0 when queuing returned false, in which case obtainData sends message 1 itself.
     */
    private int showIndex = -1, firstRequestType = -1;
    /**
     * isFinishData is true once the last page is reached; isShow is set by each new card and lets
     * the first full-distance onMove clear the indicator instead of showing it.
     */
    private boolean isFinishData, isShow = true;
    private StackAdapter stackAdapter;
    /**
     * Pending swipe batches, created lazily and set back to null once all their entries have been
     * accepted by the server.
     */
    private JSONArray like = null, notLike = null;
    /**
     * Card on top, the target of the chat button; null after the last card of the final page.
     */
    private StackBean.UserListBean userListBean;

    @Override
    protected FragmentHomeBinding setContentLayout(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Paired with the unregister in destroy, so the strings subscriber receives events only
        // while this fragment lives.
        EventBusUtils.register(this);
        setStatusBarPadding(viewBinding.getRoot());
        stackAdapter = new StackAdapter(getContext(), new ArrayList<>());
        viewBinding.hStack.setAdapter(stackAdapter);
        // Both buttons stay disabled until a page with users arrives or a card vanishes while more
        // remain.
        viewBinding.hLike.setEnabled(false);
        viewBinding.hNoLike.setEnabled(false);
    }

    @Override
    protected void obtainData() {
        // Status -1 and 2 lead to upgrade texts; any other value gives the find and chat texts.
        // onClick checks the status again, so only 1 opens the message screen.
        int status = UserLoginSp.getSingleton().readVIPStatus();
        if (status == -1) {
            viewBinding.homeFinish2.setText(R.string.upgrade_auth);
            viewBinding.hStateCenterFinishChat.setText(R.string.upgrade_immediately);
        } else if (status == 2) {
            viewBinding.homeFinish2.setText(R.string.upgrade_vip);
            viewBinding.hStateCenterFinishChat.setText(R.string.upgrade_immediately);
        } else {
            viewBinding.homeFinish2.setText(R.string.go_find);
            viewBinding.hStateCenterFinishChat.setText(R.string.go_chat);
        }
        // obtainData runs on every finish, so while firstRequestType is 0 each call here also
        // sends message 1, whose loadData returns early if the finish panel is showing.
        if (firstRequestType == 0)
            sendBaseHandlerMessage(1);
    }

    /**
     * Shows endTime as hours, minutes and seconds and reschedules itself through message 6. For
     * example endTime 2 is shown and becomes 1, the next tick leaves 0, and the tick after that
     * shows 00 in all three fields and queues message 2 for 2000 ms later. A negative value shows
     * zeros without reloading.
     */
    private void setEndTime() {
        if (isFinishing())
            return;
        if (this.endTime <= 0L) {
            viewBinding.hours.setText("00");
            viewBinding.minutes.setText("00");
            viewBinding.seconds.setText("00");
            if (this.endTime == 0) {
                // 倒计时结束，稍后重新拉取数据
                sendBaseHandlerMessage(2, 2000);
            }
        } else {
            // The format must give at least three colon-separated parts, since parts 0 to 2 are
            // read.
            String time = TimeUtils.timeFormat(this.endTime);
            String[] split = time.split(":");
            viewBinding.hours.setText(split[0]);
            viewBinding.minutes.setText(split[1]);
            viewBinding.seconds.setText(split[2]);
            this.endTime--;
            // Removing a pending tick first keeps a single countdown chain when loadData calls
            // this again for a new page; otherwise two chains would each subtract one per second.
            removeHandlerMessage(6);
            sendBaseHandlerMessage(6, 1000);
        }
    }

    /**
     * Queues the first load 400 ms ahead and records whether it was queued; later calls do
     * nothing, since firstRequestType is no longer -1.
     */
    public void requestData() {
        if (firstRequestType == -1) {
            if (sendBaseHandlerMessage(1, 400)) {
                firstRequestType = 1;
            } else
                firstRequestType = 0;
        }
    }

    @Override
    protected void initEvent() {
        // onClickItem opens the photo screen with request code 111, whose result is handled in
        // onActivityResult.
        stackAdapter.setOnStackListener(new StackAdapter.OnStackListener() {
            @Override
            public void onClickItem(int index, StackBean.UserListBean data) {
                Intent intent = new Intent(getContext(), LookPhotoActivity.class);
                intent.putExtra("userId", data.getUserId());
                intent.putExtra("name", data.getName());
                startActivityForResult(intent, 111);
            }

            @Override
            public void onClickPersonal(int index, StackBean.UserListBean data) {
                // The personal page opens only when hStack.isMove() returns true.
                if (viewBinding.hStack.isMove()) {
                    MobClickAgentUtils.onEvent("BJ9_1", "卡片跳转个人主页");
                    PersonalActivity.startThis(getContext(), data.getUserId());
                }
            }
        });
        viewBinding.hStack.setCardSwitchListener(new CardSlidePanel.CardSwitchListener() {
            @Override
            public void onShow(int index) {
                // Clamps index to the last card so it names a real item. On the last card, a
                // finished list shows the finish panel; otherwise the next page is requested with
                // that card's keyId, unless the adapter holds only one card.
                showIndex = index;
                isShow = true;
                Log.i("ceshi", "onShow：" + index + "   " + stackAdapter.getCount());
                if (index >= stackAdapter.getCount())
                    index = stackAdapter.getCount() - 1;
                userListBean = stackAdapter.getItem(index);
                if (stackAdapter.getCount() - 1 == index) {
                    if (isFinishData) {
                        viewBinding.hStateCenterFinish.setVisibility(View.VISIBLE);
                        obtainData();
                    } else {
                        viewBinding.hLoadCenter.setVisibility(View.VISIBLE);
                        if (stackAdapter.getCount() != 1)
                            loadData(stackAdapter.getItem(index).getKeyId() + "");
                    }
                }
                viewBinding.hStateCenter.setImageResource(0);
                viewBinding.hLike.setSelected(false);
            }

            @Override
            public void onCardVanish(int index, int type) {
                Log.i("ceshi", "onCardVanish");
                // Fast-swipe check: the tenth swipe within 5000 ms of loadTime shows the warning.
                // Example: with loadTime at 0, swipes up to 4600 ms that bring imgCount to 10 show
                // it, while a swipe at 6000 ms instead restarts the window with imgCount 0.
                imgCount++;
                sugarCubesCount++;

                long l = System.currentTimeMillis() - loadTime;
                Log.e("onCardVanish", "imgCount: " + imgCount + "     l: " + l);
                if (l > 5000) {
                    loadTime = System.currentTimeMillis();
                    imgCount = 0;
                } else if (imgCount >= 10) {
                    viewBinding.hStateCenterFast.setVisibility(View.VISIBLE);
                }
                // After the last card of the final page the stack is hidden, the flag stored under
                // the sysTime key becomes true and both buttons are disabled; otherwise they are
                // enabled again.
                if (index >= stackAdapter.getCount() - 1 && isFinishData) {
                    viewBinding.hStack.setVisibility(View.GONE);
                    viewBinding.hStateCenterFinish.setVisibility(View.VISIBLE);
                    obtainData();
                    SP.putBoolean(getContext(), SP.getString(getContext(), "sysTime", ""), true);
                    userListBean = null;
                    viewBinding.hLike.setEnabled(false);
                    viewBinding.hNoLike.setEnabled(false);
                } else {
                    viewBinding.hStack.setVisibility(View.VISIBLE);
                    viewBinding.hStateCenterFinish.setVisibility(View.GONE);
                    viewBinding.hLike.setEnabled(true);
                    viewBinding.hNoLike.setEnabled(true);
                }
                viewBinding.hStateCenter.setImageResource(0);
                // The vanished card is queued on both branches, so the final swipe is reported
                // too.
                strokeUser(stackAdapter.getItem(index), type);
                viewBinding.hLike.setSelected(false);
            }

            @Override
            public void onMove(Boolean isLike, float distance) {
                if (viewBinding == null)
                    return;
                Log.i("ceshi", "onMove: " + distance + "  " + isLike);
                // The like button looks pressed only for a like drag that has reached full
                // distance 1.
                viewBinding.hLike.setSelected(isLike != null && isLike && distance == 1);
                if (isLike != null && viewBinding.hStack.getVisibility() == View.VISIBLE)
                    viewBinding.hStateCenter.setImageResource(isLike ? R.drawable.ic_xindong_zuohua : R.drawable.ic_xindong_youhua);
                else
                    viewBinding.hStateCenter.setImageResource(0);
                viewBinding.hStateCenter.setAlpha(distance);
                // Scale grows linearly as 0.3 + 0.7 * distance, so distance 0 gives 0.3, 0.5 gives
                // 0.65 and 1 gives 1.0; alpha follows distance directly.
                float scale = distance + 0.3f - 0.3f * distance;
                viewBinding.hStateCenter.setScaleX(scale);
                viewBinding.hStateCenter.setScaleY(scale);
                // Right after onShow a move at full distance clears the indicator; any other move
                // clears isShow, so later full-distance moves keep it.
                if (isShow && distance == 1) {
                    viewBinding.hStateCenter.setImageResource(0);
                    viewBinding.hLike.setSelected(false);
                } else
                    isShow = false;
            }
        });
        viewBinding.hChat.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View view) {
                try {
                    // With no card on top the button does nothing; the user's avatar and name are
                    // cached before the chat opens, and anything thrown is only printed.
                    if (userListBean != null) {
                        String headPortrait = userListBean.getHeadPortrait();
                        String name = userListBean.getName();
                        String userId = userListBean.getUserId();

                        RongUserSp.getSingleton().putAll(userId, headPortrait, name);
                        SugarConst.startPrivateChat(2, userId, name);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewBinding.hNoLike.setOnClickListener(this);
        viewBinding.hLike.setOnClickListener(this);
        viewBinding.hLoadCenter.setOnClickListener(this);
        viewBinding.hStateCenterFastKnow.setOnClickListener(this);
        viewBinding.hStateCenterFast.setOnClickListener(this);
        viewBinding.hStateCenterFinishChat.setOnClickListener(this);
        viewBinding.hStateCenterFinish.setOnClickListener(this);
    }

    /**
     * Set while a page request is in flight and cleared by either callback; checked by loadData
     * and at the top of onClick.
     */
    private boolean isRequest = false;

    @Override
    public void onClick(View view) {
        // Every button, the fast-swipe dismiss included, is ignored while a page loads.
        if (isRequest)
            return;
        switch (view.getId()) {
            case R.id.h_stateCenterFastKnow:
                // Dismissing the warning starts a fresh window so it does not reappear on the next
                // swipe.
                loadTime = System.currentTimeMillis();
                imgCount = 0;
                viewBinding.hStateCenterFast.setVisibility(View.GONE);
                break;
            case R.id.h_stateCenterFinishChat:
                int status = UserLoginSp.getSingleton().readVIPStatus();
                // Any status other than 1 opens the VIP screen instead of the message screen.
                if (status != 1) {
                    PowerHelp.getPowerManager().startVipActivity(1, true);
                    return;
                }
                Intent intent = new Intent(getContext(), MessageTopActivity.class);
                intent.putExtra(MessageTopActivity.MT_KEY, MessageTopActivity.MT_ME_LIVE);
                startActivity(intent);
                break;
            case R.id.h_loadCenter:
                loadData("");
                break;
            case R.id.h_noLike:
                // The buttons act only when showIndex names a card held by the adapter.
                if (showIndex < 0 || showIndex >= stackAdapter.getCount())
                    return;
                viewBinding.hStack.vanishOnBtnClick(CardSlidePanel.VANISH_TYPE_LEFT);
                break;
            case R.id.h_like:
                if (showIndex < 0 || showIndex >= stackAdapter.getCount())
                    return;
                viewBinding.hStack.vanishOnBtnClick(CardSlidePanel.VANISH_TYPE_RIGHT);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo screen may return a vanish type in the type extra, which is passed to hStack
        // as if a button had been pressed; -1 means no choice was made.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK && data != null) {
            int type = data.getIntExtra("type", -1);
            if (type != -1) {
                viewBinding.hStack.vanishOnBtnClick(type);
            }
        }
    }

    /**
     * VANISH_TYPE_RIGHT is a like and anything else a dislike, as the two buttons send them. Each
     * swipe pushes message 4 five seconds further, so swipes go out in one batch five seconds
     * after the last one.
     */
    private void strokeUser(StackBean.UserListBean data, int type) {
        // Each entry carries the card's keyId and the swiped user's id.
        JSONObject object = new JSONObject();
        object.put("keyId", data.getKeyId());
        object.put("strokeUserId", data.getUserId());
        if (type == CardSlidePanel.VANISH_TYPE_RIGHT) {
            if (like == null)
                like = new JSONArray();
            like.add(object);
        } else {
            if (notLike == null)
                notLike = new JSONArray();
            notLike.add(object);
        }
        removeHandlerMessage(4);
        sendBaseHandlerMessage(4, 5000);
    }

    private boolean isOne = true;

    /**
     * Removes the first sent entries, those carried by the accepted request, and keeps swipes
     * appended while it was in flight. Example: like held 3 when posted and 2 more were added, so
     * its 5 entries drop to the last 2. Math.min guards a shorter array, and an empty result
     * becomes null so message 4 skips it.
     */
    private static JSONArray dropSent(JSONArray array, int sent) {
        if (array == null)
            return null;
        array.subList(0, Math.min(sent, array.size())).clear();
        return array.isEmpty() ? null : array;
    }

    /**
     * Requests the page that follows keyId, or the first page for an empty string, with the stored
     * longitude and latitude. It returns without a request while finishing, while the finish panel
     * shows or while another request runs.
     */
    private void loadData(String keyId) {
        if (isFinishing())
            return;
        if (viewBinding.hStateCenterFinish.getVisibility() == View.VISIBLE)
            return;
        if (isRequest)
            return;
        isRequest = true;
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("pox", SugarConst.LONGITUDE);
        params.put("poy", SugarConst.LATITUDE);
        params.put("keyId", keyId);
        OkHttpUtils.get("v13/user/getRoundUserList",
                params,
                new OkHttpUtils.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (isFinishing())
                            return;
                        viewBinding.hStack.setVisibility(View.VISIBLE);
                        isRequest = false;
                        viewBinding.hLoadCenter.setVisibility(View.GONE);
                        // A successful page restarts the fast-swipe window only when the first
                        // load was not queued through requestData.
                        if (firstRequestType == -1 || firstRequestType == 0) {
                            loadTime = System.currentTimeMillis();
                            imgCount = 0;
                        }
                        StackBean bean = JSON.parseObject(s, StackBean.class);
                        List<StackBean.UserListBean> userList = bean == null ? null : bean.getUserList();
                        if (bean != null) {
                            // The new endTime restarts the countdown; setEndTime drops any pending
                            // tick first.
                            endTime = bean.getEndTime();
                            setEndTime();
                        }

                        boolean isEmpty = CollectionUtils.isEmpty(userList);
                        viewBinding.hLike.setEnabled(!isEmpty);
                        viewBinding.hNoLike.setEnabled(!isEmpty);
                        // The flag stored under the sysTime key records whether this page came
                        // back empty.
                        SP.putBoolean(getContext(), SP.getString(getContext(), "sysTime", ""), isEmpty);
                        if (!isEmpty) {
                            // New users are appended to the adapter, not swapped in, so earlier
                            // positions stay valid for sugarCubesCount.
                            viewBinding.hStack.setResetData(true);
                            viewBinding.hStack.setVisibility(View.VISIBLE);
                            stackAdapter.addDatas(userList);
                        } else {
                            // An empty page for a status 1 user posts HomeTabBus(1) only while
                            // this fragment is visible.
                            if (isVisible() && UserLoginSp.getSingleton().readVIPStatus() == 1)
                                EventBusUtils.postEvent(new HomeTabBus(1));
                            viewBinding.hStack.setVisibility(View.GONE);
                            viewBinding.hStateCenterFinish.setVisibility(View.VISIBLE);
                            obtainData();
                        }
                        // A missing body, a nonzero endKeyId or an empty list marks the last page;
                        // onShow and onCardVanish then show the finish panel instead of loading
                        // more.
                        isFinishData = bean == null || bean.getEndKeyId() != 0 || CollectionUtils.isEmpty(userList);
                        isOne = false;
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isFinishing())
                            return;
                        viewBinding.hStack.setVisibility(View.GONE);
                        isRequest = false;
                        // Retries the same keyId through message 1 after 2000 ms;
                        // dealBaseHandlerMsg turns the object back into a string.
                        sendBaseHandlerMessage(1, keyId, 2000);
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers calls made before the view is bound.
        if (isVisibleToUser && viewBinding != null) {
            viewBinding.perfectRl.refreshStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewBinding.perfectRl.refreshStatus();
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void strings(String string) {
        // After a payment the list reloads after 1300 ms and the status texts refresh after 3000
        // ms.
        if ("paySuccess".equals(string)) {
            sendBaseHandlerMessage(2, 1300);
            sendBaseHandlerMessage(3, 3000);
        } else if ("changedData".equals(string)) {
            viewBinding.perfectRl.refreshStatus();
        }
    }

    @Override
    public void dealBaseHandlerMsg(Message msg) {
        switch (msg.what) {
            case 1:
                // A null obj loads the first page; otherwise obj is the keyId queued by a failed
                // load.
                if (msg.obj == null)
                    loadData("");
                else
                    loadData(String.valueOf(msg.obj));
                break;
            case 2:
                try {
                    // When every card but the last has been swiped, for example 10 cards and
                    // sugarCubesCount 9, the next page is loaded after the last card's keyId;
                    // otherwise a showing finish panel is swapped for the loading view and the
                    // list restarts from the first page. Exceptions from the adapter lookup are
                    // printed and dropped.
                    if (stackAdapter.getCount() - 1 == sugarCubesCount) {
                        viewBinding.hStateCenterFinish.setVisibility(View.GONE);
                        viewBinding.hLoadCenter.setVisibility(View.VISIBLE);
                        loadData(stackAdapter.getItem(sugarCubesCount).getKeyId() + "");
                    } else if (viewBinding.hStateCenterFinish.getVisibility() == View.VISIBLE) {
                        viewBinding.hStateCenterFinish.setVisibility(View.GONE);
                        viewBinding.hLoadCenter.setVisibility(View.VISIBLE);
                        loadData("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                //支付成功后刷新会员状态文案
                obtainData();
                break;
            case 4:
                //批量上报滑动结果
                if (like != null || notLike != null) {
                    LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<>();
                    // Sizes are taken before posting so onSuccess removes only what this request
                    // carried.
                    final int likeSent = like == null ? 0 : like.size();
                    final int notLikeSent = notLike == null ? 0 : notLike.size();
                    if (like != null)
                        paramsMap.put("like", like);
                    if (notLike != null)
                        paramsMap.put("notLike", notLike);
                    OkHttpUtils.postJson("v12/user/strokeUser",
                            paramsMap,
                            new OkHttpUtils.ResultCallback<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    // The sent swipes are removed only after the server accepts them.
                                    // On failure they are kept and resent in five seconds.
                                    like = dropSent(like, likeSent);
                                    notLike = dropSent(notLike, notLikeSent);
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    // A flush already queued by a newer swipe is replaced, so only
                                    // one retry chain runs.
                                    removeHandlerMessage(4);
                                    sendBaseHandlerMessage(4, 5000);
                                }
                            });
                }
                break;
            case 6:
                // One countdown tick.
                setEndTime();
                break;
            default:
                break;
        }
    }
}
