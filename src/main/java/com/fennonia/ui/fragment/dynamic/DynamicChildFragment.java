/*
 * Shows one feed of posts in a pull-to-refresh list and handles every action taken on them:
 * commenting and replying, deleting or reporting a post, signing up for an activity, and opening
 * photos, videos and contact details behind a count-or-coin unlock. The mode argument picks the
 * data source: mode 2 loads the user's sign-ups, every other mode loads the post list, and mode 4
 * also loads a banner header. Server results come back through the callback interfaces the
 * fragment implements, and they update the adapter and the page counter. Bus events on likes,
 * deletions and sign-ups keep each open instance of this list in step with the others. A one-time
 * guide overlay is drawn once the adapter reports its anchor views and the fragment is visible
 * with a known top offset.
 */
package com.fennonia.ui.fragment.dynamic;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity;
import com.fennonia.base.fragment.BaseLazyFragment;
import com.fennonia.commot.bean.DynamicBean;
import com.fennonia.commot.bean.DynamicCommentBean;
import com.fennonia.commot.bean.SecretBannerBean;
import com.fennonia.commot.bean.event.DynamicDel;
import com.fennonia.commot.bean.event.DynamicLike;
import com.fennonia.commot.bean.event.SignUp;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.help.AlertHelp;
import com.fennonia.commot.help.PowerHelp;
import com.fennonia.commot.utils.AndroidBug5497Workaround;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.databinding.FragmentDynamicChildBinding;
import com.fennonia.databinding.LayoutDynamicHeadBinding;
import com.fennonia.databinding.LayoutNullDynamicMsgBinding;
import com.fennonia.model.BannerModel;
import com.fennonia.model.DynamicModel;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.banner.SecretBannerCallBack;
import com.fennonia.model.callback.dynamic.CommentCallBack;
import com.fennonia.model.callback.dynamic.DynamicDelCallBack;
import com.fennonia.model.callback.dynamic.DynamicListCallBack;
import com.fennonia.model.callback.dynamic.DynamicReportCallBack;
import com.fennonia.model.callback.dynamic.SignUpCallBack;
import com.fennonia.model.callback.user.UnLockInterestsCallBack;
import com.fennonia.model.impl.BannerModelImpl;
import com.fennonia.model.impl.DynamicModelImpl;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.VideoPlayActivity;
import com.fennonia.ui.activity.WebActivity;
import com.fennonia.ui.activity.dynamic.DynamicListActivity;
import com.fennonia.ui.adapter.dynamic.DynamicAdapter;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.fennonia.ui.dialog.DynamicActivityAccountDialog;
import com.fennonia.ui.dialog.RealPeopleDialog;
import com.fennonia.ui.dialog.VideoDialog;
import com.fennonia.ui.listener.OnClickListenerEx;
import com.fennonia.ui.listener.adapter.OnDynamicListener;
import com.fennonia.ui.pop.ReleaseDynamicPop;
import com.fennonia.widget.sys.recycler.ScrollSpeedLinearLayoutManger;
import com.fennonia.widget.sys.text.TextDrawable;
import com.fennonia.widget.sys.viewpager.banner.loader.SecretBannerLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own callback for every model request, so each on... or get... method below runs when
 * the matching request started here finishes.
 */
public class DynamicChildFragment extends BaseLazyFragment<FragmentDynamicChildBinding> implements DynamicListCallBack, DynamicDelCallBack,
        DynamicReportCallBack, CommentCallBack, SecretBannerCallBack, SignUpCallBack {
    private DynamicAdapter adapter;
    private DynamicModel dynamicModel;
    private BannerModel bannerModel;
    private UserModel userModel;
    private String userId = null;
    private String labelId = null;
    private String labelName = null;
    private int page = 1;
    private int dynamicType = 0;
    private int mode;
    /**
     * Index of the post being commented on and of the comment being replied to; -1 means none.
     * Both are set by the adapter's onComment listener and read by the send button.
     */
    private int dynamicPos = -1;
    private int commentPos = -1;
    private boolean isVisibleToUser = false;
    private boolean isShowGuide = false;
    /**
     * Vertical offset of the list supplied to addDynamicGuideView; -1 means not yet known, which
     * blocks the guide.
     */
    private int top = -1;
    /**
     * Header view holding the banner, created on the first non-empty banner result and reused
     * after that.
     */
    private LayoutDynamicHeadBinding binding;
    /**
     * Anchor views for the guide overlay, given by the adapter. They are cleared once the guide
     * has been drawn.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View release;
    // -200 means the count has not been fetched yet
    private int remainingTimes = -200;
    /**
     * authTimes serves types 0 to 4 in showLookAccountDialog, priTimes serves types 8 and 9, and
     * remainingTimes serves every other type.
     */
    private int authTimes = -200;
    private int priTimes = -200;

    /**
     * obj is read as a label id in modes 3 and 5 and as a user id in all other modes; see
     * initView.
     */
    public static DynamicChildFragment getInstance(String obj, int mode) {
        DynamicChildFragment fragment = new DynamicChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("obj", obj);
        bundle.putInt("mode", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The flag is kept only as one of the conditions in addDynamicGuideView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * Two callers feed this: one passes a real top offset and the release view, and the adapter's
     * guide listener passes -1 after storing the anchor views. The guide is drawn only after both
     * have arrived, in either order, because a -1 call leaves the stored top untouched.
     */
    public void addDynamicGuideView(int t, TextDrawable textDrawable) {
        if (t != -1) {
            this.top = t;
            this.release = textDrawable;
        }

        // Any missing input makes the call a no-op, so a later call can still draw the guide;
        // isShowGuide is cleared only after every condition passes, which makes the guide appear
        // at most once per fragment.
        if (!isShowGuide || view1 == null || view2 == null
                || view3 == null || view4 == null
                || !isVisibleToUser || top == -1) {
            return;
        }
        isShowGuide = false;

        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            // Posted to the view so the coordinates are read on a later pass of the main thread
            // rather than inside the current call.
            view3.post(() -> {
                // Anchor coordinates are relative to their parent, so they are moved down by the
                // list's top offset plus the banner header height. Example: top 200 and a
                // 300-pixel header give xTop 500.
                int xTop = top;
                if (binding != null) {
                    xTop += binding.getRoot().getHeight();
                }
                Rect rect1 = new Rect(view1.getLeft(), view1.getTop() + xTop, view1.getRight(), view1.getBottom() + xTop);
                // This rectangle spans from view2's left edge to view3's right edge, so one
                // highlight covers both views.
                Rect rect2 = new Rect(view2.getLeft(), view2.getTop() + xTop, view3.getRight(), view2.getBottom() + xTop);
                Rect rect3 = new Rect(view4.getLeft(), view4.getTop() + xTop, view4.getRight(), view4.getBottom() + xTop);
                // The release button's rectangle is not shifted by xTop, unlike the three anchor
                // rectangles.
                Rect recR = new Rect(release.getLeft(), release.getTop(), release.getRight(), release.getBottom());
                mainActivity.addDynamicGuideView(rect1, rect2, rect3, recR);
                // Dropping the references lets the views be collected and ensures the same guide
                // cannot be drawn a second time.
                view1 = null;
                view2 = null;
                view3 = null;
                view4 = null;
                release = null;
            });
        }
    }

    @Override
    protected FragmentDynamicChildBinding setContentLayout(LayoutInflater inflater, ViewGroup parentView) {
        return FragmentDynamicChildBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // Decides whether the guide overlay is still due for this install.
        isShowGuide = SysSp.readShowDynamicGuide();
        EventBusUtils.register(this);
        if (getArguments() != null) {
            mode = getArguments().getInt("mode", 0);
            // Modes 3 and 5 treat obj as a label id and the rest as a user id; getDynamicList is
            // then called with one of the two left null.
            if (mode == 3 || mode == 5) {
                labelId = getArguments().getString("obj", null);
            } else {
                userId = getArguments().getString("obj", null);
            }
        }

        // Only the label feed (mode 3) shows the release button, raised by dp65 above the bottom.
        if (mode == 3) {
            viewBinding.release.setVisibility(View.VISIBLE);
            ((ConstraintLayout.LayoutParams) viewBinding.release.getLayoutParams()).bottomMargin = (int) getDimension(R.dimen.dp65);
        } else {
            viewBinding.release.setVisibility(View.GONE);
        }
        viewBinding.swipeToLoad.setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext()));
        // The adapter also gets the mode, so row layout can differ per feed.
        adapter = new DynamicAdapter(getContext(), new ArrayList<>(), mode);
        viewBinding.swipeToLoad.setAdapter(adapter);
        bannerModel = new BannerModelImpl();
        dynamicModel = new DynamicModelImpl();
        userModel = new UserModelImpl();
    }

    /**
     * Runs the first load by scrolling to the top with a refresh.
     */
    @Override
    protected void obtainData() {
        refresh();
    }

    /**
     * Stored for the release popup, which is handed the label each time it opens.
     */
    public void setLabel(String labelId, String labelName) {
        this.labelId = labelId;
        this.labelName = labelName;
    }

    /**
     * Changing the type reloads only when data was already loaded; before that, the first load
     * simply uses the new type. A list in the middle of a refresh or load-more reloads at once.
     * Otherwise it scrolls to the top and loads directly only when pull-to-refresh is disabled.
     */
    public void setDynamicType(int type) {
        if (dynamicType != type) {
            dynamicType = type;
            if (isLoadedData) {
                if (viewBinding.swipeToLoad.isLoadingMore()
                        || viewBinding.swipeToLoad.isRefreshing()) {
                    loadData(true);
                } else {
                    viewBinding.swipeToLoad.goTop();
                    if (!viewBinding.swipeToLoad.isRefreshEnabled()) {
                        loadData(true);
                    }
                }
            }
        }
    }

    /**
     * Also stops any refresh that is running, so disabling refresh never leaves the spinner
     * showing.
     */
    public void setEnableRefresh(boolean b) {
        if (viewBinding != null) {
            viewBinding.swipeToLoad.setRefreshing(false);
            viewBinding.swipeToLoad.setRefreshEnabled(b);
        }
    }

    public void goTop() {
        refresh(true);
    }

    public void refresh() {
        refresh(true);
    }

    /**
     * A direct load happens only for a smooth scroll with refresh disabled; refresh(false) just
     * jumps to the top.
     */
    public void refresh(boolean smoothScroll) {
        if (viewBinding != null) {
            viewBinding.swipeToLoad.goTop(smoothScroll);
            if (smoothScroll && !viewBinding.swipeToLoad.isRefreshEnabled()) {
                loadData(true);
            }
        }
    }

    /**
     * A refresh always asks for page 1, and load-more asks for page + 1, where page is the last
     * page the server confirmed in getDynamicList. Example: after pages 1 and 2 have loaded, page
     * is 2 and load-more requests 3.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            //只有刷新才请求banner
            if (mode == 4) {
                bannerModel.getSecretBanner(this);
            }
            // Mode 2 lists the user's activity sign-ups instead of posts; the mode 4 flag passed
            // as 1 selects the followed feed on the post list request.
            if (mode == 2) {
                dynamicModel.getMySignUpActivity(1, this);
            } else {
                dynamicModel.getDynamicList(userId, labelId, 1, dynamicType, mode == 4 ? 1 : 0, this);
            }
        } else {
            if (mode == 2) {
                dynamicModel.getMySignUpActivity(page + 1, this);
            } else {
                dynamicModel.getDynamicList(userId, labelId, page + 1, dynamicType, mode == 4 ? 1 : 0, this);
            }
        }
    }

    @Override
    protected void initEvent() {
        // Sends the typed text as a comment on the post at dynamicPos, or as a reply when
        // commentPos points into its comment list. Blank input is dropped, and nothing is sent
        // until onComment has chosen a post.
        viewBinding.send.setOnClickListener(v -> {
            String content = StringUtils.getTextStringTrim(viewBinding.comment);
            if (TextUtils.isEmpty(content)) {
                return;
            }
            if (dynamicPos >= 0) {
                boolean isReply = commentPos >= 0;
                DynamicBean dynamicBean = adapter.getItem(dynamicPos);
                int typeId = dynamicBean.getKeyId();
                String toUserId = null;
                // The -1 and null defaults are what the request carries for a top-level comment.
                int toDynamicCommentId = -1;
                int toCommentId = -1;
                if (isReply) {
                    // commentPos indexes the post's own userCommentList, so it must match the list
                    // the adapter showed when the reply was chosen.
                    DynamicCommentBean dynamicCommentBean = dynamicBean.getUserCommentList().get(commentPos);
                    toUserId = dynamicCommentBean.getComUserId();
                    toDynamicCommentId = dynamicCommentBean.getKeyId();
                    toCommentId = dynamicCommentBean.getCommentId();
                }
                dynamicModel.comment(content, typeId, SugarConst.USER_USERID, toUserId, toDynamicCommentId, toCommentId, dynamicPos, commentPos, this);
            }
        });

        // Called with the space the soft keyboard takes; the comment bar is shown just above the
        // keyboard and hidden when the padding is zero or less.
        AndroidBug5497Workaround.assistActivity(getActivity(), pading -> {
            if (viewBinding == null) {
                return;
            }
            // Because && binds before ||, modes 0 and 5 always subtract the bottom bar height, and
            // mode 4 only when the padding is positive. Example: a padding of 800 in mode 0 minus
            // a bar of 147 leaves a bottom margin of 653.
            if (pading > 0 && mode == 4 || mode == 0 || mode == 5) {
                pading -= getDimension(R.dimen.dp49);
            }
            boolean visible = pading > 0;
            viewBinding.commentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBinding.commentLayout.getLayoutParams();
            layoutParams.bottomMargin = pading;
            viewBinding.commentLayout.setLayoutParams(layoutParams);
        });

        viewBinding.swipeToLoad.setOnRefreshListener(() -> loadData(true));
        viewBinding.swipeToLoad.setOnLoadMoreListener(() -> loadData(false));
        // The more button on a post offers deletion for the user's own posts and reporting for
        // anyone else's.
        adapter.setOnMoreListener((v, pos) -> {
            DynamicBean dynamicBean = adapter.getItem(pos);
            boolean isSelf = SugarConst.USER_USERID != null
                    && SugarConst.USER_USERID.equals(dynamicBean.getUserId());

            if (isSelf) {
                Alert2Dialog alert2Dialog = new Alert2Dialog(getContext());
                alert2Dialog.setTitle(getString(R.string.delete_myself_dynamic))
                        .setPositiveButton(getString(R.string.delete), getResourceColor(R.color.s_red), v2 -> {
                            int keyId = dynamicBean.getKeyId();
                            // The progress shown here is closed in onDelDynamic; pos is passed
                            // through so that callback can remove the right row.
                            ToolbarBaseActivity baseActivity = (ToolbarBaseActivity) getActivity();
                            if (baseActivity != null) {
                                baseActivity.showProgress("", false, true);
                            }
                            dynamicModel.delDynamic(keyId, dynamicBean.getDynamicType(), pos, this);
                        })
                        .setNegativeButton(getString(R.string.mCancel), null)
                        .show();
            } else {
                new Alert2Dialog(getContext())
                        .setTitle(String.format(getString(R.string.report_other_dynamic), dynamicBean.getName()))
                        .setPositiveButton(getString(R.string.Report), getResourceColor(R.color.s_red), v2 -> {
                            int keyId = dynamicBean.getKeyId();
                            dynamicModel.reportDynamic(keyId, DynamicChildFragment.this);
                        })
                        .setNegativeButton(getString(R.string.mCancel), null)
                        .show();
            }
        });
        adapter.setOnDynamicListener(new OnDynamicListener() {
            @Override
            public void onComment(int dynamicPos, int commentPos, DynamicCommentBean dynamicCommentBean) {
                // A user without comment permission gets no comment box at all.
                if (!PowerHelp.getPowerManager().isCanComment()) {
                    return;
                }
                DynamicChildFragment.this.dynamicPos = dynamicPos;
                DynamicChildFragment.this.commentPos = commentPos;
                viewBinding.commentLayout.setVisibility(View.VISIBLE);
                viewBinding.comment.requestFocus();

                // A non-null comment means a reply, so the hint names the person being answered.
                if (dynamicCommentBean != null) {
                    String name = dynamicCommentBean.getComUserName();
                    viewBinding.comment.setHint("回复 " + name + ":");
                } else {
                    viewBinding.comment.setHint("发布你的评论");
                }
                UIUtil.softInputHideOrShow(getContext(), viewBinding.comment, true);
            }

            @Override
            public void onDelete(int dynamicPos, int commentPos) {
                ToastUtils.show("暂不支持删除评论");
            }

            @Override
            public void onLookAccount(String weChatName, String url) {
                // Without permission the power manager's dialog 8 is shown; otherwise the contact
                // details go through the unlock flow with type 15.
                if (!PowerHelp.getPowerManager().isCanLookAccount()) {
                    PowerHelp.getPowerManager().showDialog(8);
                    return;
                }
                showLookAccountDialog(weChatName, 15, url, null, null, 0, null, null);
            }

            @Override
            public void onSignUp(DynamicBean dynamicBean, int pos) {
                // Posts already signed up are ignored; onSignUp or onCancelSignUp closes the
                // progress.
                if (!dynamicBean.isSignUp()) {
                    showProgress("", false, true);
                    dynamicModel.signUp(dynamicBean.getUserId(), dynamicBean.getKeyId(), pos, DynamicChildFragment.this);
                }
            }
        });


        // Type 5 photos from other users need VIP status and then go through the unlock flow as
        // type 8. Every other photo opens directly in the current activity's viewer.
        adapter.setOnClickPhotoListener((pos, photos, views, type, userId) -> {
            boolean isSelf = userId.equals(SugarConst.USER_USERID);
            if (type == 5 && !isSelf) {
                if (UserLoginSp.getSingleton().readVIPStatus() != 1) {
                    PowerHelp.getPowerManager().showDialog(11);
                    return;
                }
                showLookAccountDialog(userId, 8, null, null, null, pos, photos, views);
                return;
            }

            ToolbarBaseActivity toolbarBaseActivity = (ToolbarBaseActivity) App.getCurActivity();
            if (toolbarBaseActivity != null) {
                toolbarBaseActivity.showPhoto(pos, photos, views);
            }
        });

        // Post types 4 and 6 carry locked videos: 4 needs an auth unlock and 6 a private-space
        // unlock. Any other type plays right away.
        adapter.setOnClickVideoListener((pos, poster, videoUrl, imageView) -> {
            DynamicBean bean = adapter.getItem(pos);
            int dType = bean.getDynamicType();

            if (dType == 4 || dType == 6) {
                boolean isPri = dType == 6;
                String userId = bean.getUserId();
                // The owner plays a private video directly, while a type-4 video of their own
                // still goes through getPeopleApprove.
                if (userId.equals(SugarConst.USER_USERID)) {
                    if (isPri) {
                        VideoPlayActivity.startThis(getContext(), poster, videoUrl, imageView);
                        if (getActivity() != null) {
                            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    } else {
                        getPeopleApprove(1, 0, userId, bean.getVideo(), poster, imageView, 0, null, null);
                    }
                    return;
                }
                if (UserLoginSp.getSingleton().readVIPStatus() != 1) {
                    // Non-VIP users get dialog 11 for private videos and dialog 4 for the others;
                    // VIP users then go on to the count or coin unlock.
                    PowerHelp.getPowerManager().showDialog(isPri ? 11 : 4);
                    return;
                }
                showLookAccountDialog(userId, isPri ? 9 : 0, bean.getVideo(), poster, imageView, 0, null, null);
                return;
            }

            VideoPlayActivity.startThis(getContext(), poster, videoUrl, imageView);
            if (getActivity() != null) {
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        viewBinding.release.setOnClickListener(new OnClickListenerEx() {
            // The popup is created on first click and kept for later clicks; only its label is
            // refreshed each time.
            ReleaseDynamicPop releaseDynamicPop;

            @Override
            public void onOverClick(View v) {
                if (releaseDynamicPop == null) {
                    releaseDynamicPop = new ReleaseDynamicPop(getContext());
                }
                releaseDynamicPop.setLabel(labelId, labelName);
                releaseDynamicPop.show(v);
            }
        });

        // The adapter reports the anchor rows, and -1 keeps the top offset already stored.
        adapter.setOnGuideListener((view1, view2, view3, view4) -> {
            this.view1 = view1;
            this.view2 = view2;
            this.view3 = view3;
            this.view4 = view4;
            addDynamicGuideView(-1, null);
        });
    }

    @Override
    public void getDynamicList(List<DynamicBean> beans, int unreadMessage, int loadPage, boolean ignore) {
        // Results that arrive after the fragment is finishing are dropped, because the views may
        // be gone.
        if (isFinishing()) {
            return;
        }
        if (loadPage == 1) {
            viewBinding.swipeToLoad.setRefreshing(false);
            adapter.replaceData(beans);
            // getRealItemCount is used so the banner header does not count as content.
            if (adapter.getRealItemCount() == 0) {
                if (mode == 4) {
                    LayoutNullDynamicMsgBinding binding = LayoutNullDynamicMsgBinding.inflate(LayoutInflater.from(getContext()));
                    binding.iv.setImageResource(R.mipmap.ic_dongtai_guanzhu_kong);
                    binding.tv.setText("暂无关注人动态\n右滑/点心动即可加关注");
                    viewBinding.swipeToLoad.setNoData(binding.getRoot());
                } else {
                    viewBinding.swipeToLoad.setNoData("暂无动态");
                }
            } else {
                viewBinding.swipeToLoad.removeNoData();
            }
        } else {
            viewBinding.swipeToLoad.setLoadingMore(false);
            adapter.insertItems(beans);
        }
        viewBinding.swipeToLoad.setLoadMoreEnabled(ignore);
        page = loadPage;
        // The unread count reaches the host only when it is a DynamicListActivity.
        if (unreadMessage > 0 && getActivity() instanceof DynamicListActivity) {
            ((DynamicListActivity) getActivity()).setUnreadMessage(unreadMessage);
        }
    }

    @Override
    public void getDynamicListFail(int loadPage) {
        if (isFinishing()) {
            return;
        }
        if (loadPage == 1) {
            viewBinding.swipeToLoad.setRefreshing(false);
        } else {
            viewBinding.swipeToLoad.setLoadingMore(false);
        }
    }

    @Override
    public void onReportDynamic(boolean ac) {
        if (ac) {
            ToastUtils.show(R.string.Report_success);
        }
    }

    @Override
    public void onDelDynamic(boolean ac, int pos) {
        if (isFinishing()) {
            return;
        }
        ((ToolbarBaseActivity) getActivity()).dismissProgress();
        if (ac) {
            ToastUtils.show(R.string.delete_succeed);
            // The bean is read before removal so its key can still go into the event.
            DynamicBean bean = adapter.getItem(pos);
            adapter.removeItem(pos);
            EventBusUtils.postEvent(new DynamicDel(bean.getKeyId()));
        }
    }


    @Override
    public void onCommentFail() {

    }

    @Override
    public void onComment(int dynamicPos, int commentPos, DynamicCommentBean top20CommentBean) {
        if (isFinishing()) {
            return;
        }
        if (top20CommentBean != null) {
            ToastUtils.show("评论成功");
            UIUtil.softInputHideOrShow(getContext(), viewBinding.comment, false);
            viewBinding.comment.setText("");
            DynamicBean dynamicBean = adapter.getItem(dynamicPos);
            List<DynamicCommentBean> comments = dynamicBean.getUserCommentList();
            if (comments == null) {
                comments = new ArrayList<>();
                dynamicBean.setUserCommentList(comments);
            }
            comments.add(top20CommentBean);
            adapter.notifyItemChangedEx(dynamicPos, "comment");
        }
    }

    @Override
    public void getSecretBanner(List<SecretBannerBean> banners) {
        if (isFinishing()) {
            return;
        }
        if (!CollectionUtils.isEmpty(banners)) {
            // The header is inflated once and added to the adapter; later results only update its
            // images.
            if (binding == null) {
                binding = LayoutDynamicHeadBinding.inflate(LayoutInflater.from(getContext()), viewBinding.swipeToLoad.getRecyclerView(), false);
                int pading = (int) getDimension(R.dimen.dp15);
                // The banner spans the screen width minus dp15 on each side, with height at
                // 0.3478261 of that width. Example: a 1080-pixel screen with 45-pixel padding
                // gives 990 by 344.
                int width = UIUtil.getScreenWidth(getContext()) - pading - pading;
                int height = (int) (width * 0.3478261F);
                ViewGroup.LayoutParams layoutParams = binding.bannerView.getLayoutParams();
                layoutParams.height = height;
                binding.bannerView.setLayoutParams(layoutParams);
                binding.bannerView.setImages(banners)
                        .setImageLoader(new SecretBannerLoader(width, height, pading))
                        .start();
                adapter.addHeaderView(binding.getRoot());
            } else {
                binding.bannerView.update(banners);
            }

            // The listener is set again on every result so clicks look up positions in the latest
            // banner list.
            binding.bannerView.setOnBannerListener(position -> {
                SecretBannerBean bannerBean = banners.get(position);
                WebActivity.startThis(getContext(), bannerBean.getUrl(), bannerBean.getTitle());
            });
        }
    }

    /**
     * Resolves which remaining count governs type, fetches it from the server if it is still -200,
     * then calls itself again with the count known. A count above zero offers a count unlock; zero
     * or less offers a coin unlock, or a VIP upsell for types 5 and 15 when the user is not VIP.
     * uType is 0 for auth types, 4 for private types and 3 otherwise. Example: type 9 starts at
     * -200, the fetch returns 3, priTimes becomes 3, and the second pass shows a count unlock with
     * uType 4.
     */
    private void showLookAccountDialog(String userId, int type, String url, String poster, ImageView imageView, int pos, List<Uri> photos, SparseArray<ImageView> views) {
        ToolbarBaseActivity toolbarBaseActivity = (ToolbarBaseActivity) App.getCurActivity();
        boolean isAuth = type >= 0 && type <= 4;
        boolean isPri = type == 8 || type == 9;
        int num = -200;
        if (isAuth) {
            num = authTimes;
        } else if (isPri) {
            num = priTimes;
        } else {
            num = remainingTimes;
        }
        int uType = 3;
        if (isAuth) {
            uType = 0;
        } else if (isPri) {
            uType = 4;
        }

        if (num == -200) {
            toolbarBaseActivity.showProgress("", false, true);
            // A negative first value from the fetch is taken as failure: the progress closes and
            // nothing else happens.
            userModel.getLookAuthCount(-1, null, (remainingTimes, authTimes1, priTimes1) -> {
                if (remainingTimes >= 0) {
                    if (isAuth) {
                        authTimes = authTimes1;
                    } else if (isPri) {
                        priTimes = priTimes1;
                    } else {
                        this.remainingTimes = remainingTimes;
                    }
                    // By the time this call runs the stored count is no longer -200, so the
                    // recursion ends after one extra pass.
                    showLookAccountDialog(userId, type, url, poster, imageView, pos, photos, views);
                } else {
                    toolbarBaseActivity.dismissProgress();
                }
            });
        } else if (num <= 0) {
            if ((type == 5 || type == 15) && UserLoginSp.getSingleton().readVIPStatus() != 1) {
                toolbarBaseActivity.dismissProgress();
                AlertHelp.showCountUnLock(getContext(), uType, 15, 0, (ac, num1) -> {
                    if (ac) {
                        PowerHelp.getPowerManager().startVipActivity(true);
                    }
                });
            } else {
                toolbarBaseActivity.dismissProgress();
                AlertHelp.showCoinUnLock(getContext(), uType, type, (ac, num2) -> {
                    if (ac) {
                        // A coin unlock goes to getPeopleApprove with unLockType 2 and the amount
                        // chosen in the dialog; the count path below uses unLockType 1.
                        getPeopleApprove(2, num2, userId, url, poster, imageView, pos, photos, views);
                    }
                });
            }
        } else {
            toolbarBaseActivity.dismissProgress();
            AlertHelp.showCountUnLock(getContext(), uType, type, num, (ac, num1) -> {
                if (ac) {
                    getPeopleApprove(1, num1, userId, url, poster, imageView, pos, photos, views);
                }
            });
        }

        // Once a count has been used, it goes back to -200, so the next request fetches it again.
        // The pass that started the fetch skips this step, so its reset does not undo the value
        // stored in the callback.
        if (num != -200) {
            if (isAuth) {
                authTimes = -200;
            } else if (isPri) {
                priTimes = -200;
            } else {
                remainingTimes = -200;
            }
        }
    }

    /**
     * Sends the unlock request; unLockType is 1 for spending a free count and 2 for paying coins.
     * Whichever callback fires also resets its count to -200 and then shows the unlocked content.
     */
    private void getPeopleApprove(int unLockType, int type, String userId, String url, String poster, ImageView imageView, int pos, List<Uri> photos, SparseArray<ImageView> views) {
        showProgress("", false, true);
        userModel.unLockInterests(unLockType, userId, type, new UnLockInterestsCallBack() {
            @Override
            public void onUnLockVideoAuth(String account, int accountNum, int remainingTimes, int type) {
                dismissProgress();
                authTimes = -200;
                // A URL ending in .mp4 is played in a video dialog; anything else is shown as a
                // head image, taking the returned account when it is non-empty and the passed URL
                // otherwise.
                if (!TextUtils.isEmpty(url) && url.endsWith(".mp4")) {
                    new VideoDialog(getContext(), url).show();
                } else {
                    String url2 = TextUtils.isEmpty(account) ? url : account;
                    RealPeopleDialog realPeopleDialog = new RealPeopleDialog(getContext());
                    realPeopleDialog.setHead(url2);
                    realPeopleDialog.show();
                }
            }

            @Override
            public void onUnLockAccount(String weChat, String userId, String poster, int pokeNum, int remainingTimes, int amount) {
                dismissProgress();
                DynamicChildFragment.this.remainingTimes = -200;
                new DynamicActivityAccountDialog(getContext(), url).show();
            }

            @Override
            public void onUnLockOtherAuth(JSONObject realPeopleObjBean, int realPeopleDiamond, int otherAuthCount, int amount) {

            }

            @Override
            public void onPrivateSpace(int authCount, int diamond) {
                dismissProgress();
                priTimes = -200;
                // An authCount of 8 means photos, matching the type-8 call from the photo
                // listener, so the photo viewer opens; any other value plays the video.
                if (authCount == 8) {
                    ToolbarBaseActivity toolbarBaseActivity = (ToolbarBaseActivity) App.getCurActivity();
                    if (toolbarBaseActivity != null) {
                        toolbarBaseActivity.showPhoto(pos, photos, views);
                    }
                } else {
                    VideoPlayActivity.startThis(getContext(), poster, url, imageView);
                    if (getActivity() != null) {
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
            }

            @Override
            public void onUnLockFail(int unlockSource, int authCount) {
                dismissProgress();
            }

            @Override
            public void onUnLockChat(int authCount, int chatCount, int diamond) {

            }
        });
    }

    //报名成功
    @Override
    public void onSignUp(boolean ac, int pos) {
        // On success the post is marked as signed up, the row is refreshed, and a SignUp event is
        // posted; the bean is updated after posting, which is safe because other copies are
        // matched by key.
        dismissProgress();
        if (ac) {
            DynamicBean dynamicBean = adapter.getItem(pos);
            EventBusUtils.postEvent(new SignUp(dynamicBean.getKeyId(), true));
            dynamicBean.setIsSignUp(1);
            adapter.notifyItemChangedEx(pos, "signUp");
            new Alert2Dialog(getContext())
                    .setTitle("\n你成功报名了:\n" + dynamicBean.getName() + "的活动快去私信Ta吧")
                    .setCenterButtonMin(R.dimen.dp145, R.dimen.dp58)
                    .setCenterButton("我知道了", R.drawable.round_vip_8border, v -> {

                    })
                    .show();
        }
    }

    //取消报名
    @Override
    public void onCancelSignUp(boolean ac, int pos) {
        // Unlike onSignUp, a cancellation posts no event, so other lists keep their old state.
        dismissProgress();
        if (ac) {
            DynamicBean dynamicBean = adapter.getItem(pos);
            dynamicBean.setIsSignUp(0);
            adapter.notifyItemChangedEx(pos, "signUp");
        }
    }

    /**
     * Unregisters from the bus registered in initView, so the subscribers below stop getting
     * events.
     */
    @Override
    public void destroy() {
        super.destroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Runs off the main thread. Only the first post with a matching key and a different like state
     * is changed, and the row refresh is sent to the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void dynamicLike(DynamicLike dynamicLike) {
        int num = adapter.getItemCount();
        int isLike = dynamicLike.isLike ? 1 : 0;
        for (int i = 0; i < num; i++) {
            DynamicBean dynamicBean = adapter.getItem(i);
            if (dynamicBean.getKeyId() == dynamicLike.keyId && dynamicBean.getIsLike() != isLike) {
                dynamicBean.setIsLike(isLike);
                dynamicBean.setThumbs(dynamicLike.likeNum);
                if (getActivity() != null) {
                    int position = i;
                    getActivity().runOnUiThread(() -> {
                        if (adapter != null) {
                            adapter.notifyItemChangedEx(position, "like");
                        }
                    });
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dynamicDel(DynamicDel dynamicDel) {
        // A resumed fragment skips this event; the instance that deleted the post has already
        // removed the row in onDelDynamic before posting it.
        if (isResume) {
            return;
        }
        // Only the first match is removed, since a key is looked for once per list.
        int num = adapter.getItemCount();
        for (int i = 0; i < num; i++) {
            if (adapter.getItem(i).getKeyId() == dynamicDel.keyId) {
                if (getActivity() != null) {
                    int position = i;
                    getActivity().runOnUiThread(() -> {
                        if (adapter != null) {
                            adapter.removeItem(position);
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * The state comparison means the instance that posted the event, which has already set the
     * flag, does nothing here. Others set the flag and refresh the row on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void signUp(SignUp signUp) {
        int num = adapter.getItemCount();
        boolean isSignUp = signUp.isSignUp();
        for (int i = 0; i < num; i++) {
            DynamicBean dynamicBean = adapter.getItem(i);
            if (dynamicBean.getKeyId() == signUp.getKeyId()) {
                if (getActivity() != null && dynamicBean.getIsSignUp() != (isSignUp ? 1 : 0)) {
                    int position = i;
                    getActivity().runOnUiThread(() -> {
                        if (adapter != null) {
                            dynamicBean.setIsSignUp(isSignUp ? 1 : 0);
                            adapter.notifyItemChangedEx(position, "signUp");
                        }
                    });
                }
                break;
            }
        }
    }
}
