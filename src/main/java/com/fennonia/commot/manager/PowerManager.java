/*
 * Gates paid features on the VIP status saved in UserSp, and when access is refused it opens
 * upgrade dialogs on the current activity. Status 1 passes every check. Status 2 may unlock up to
 * three new chat partners per day, tracked by a per-user count and day stamp in SP. Other statuses
 * get the "no auth" dialog. The feature checks route refusals to showDialog, whose positive
 * buttons call startVipActivity, which picks the certification screen, a cached purchase dialog or
 * the purchase page; every dialog needs App.getCurActivity() to return an activity.
 */
package com.fennonia.commot.manager;

import android.content.Context;
import android.view.View;

import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.BaseActivity;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.dp.UserSp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.utils.conversion.TimeUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.ui.activity.me.VipCertificationActivity;
import com.fennonia.ui.activity.me.VipJoinActivity;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.fennonia.ui.dialog.ChatAuthDialog;
import com.fennonia.ui.dialog.VipJoinDialog;

import java.util.LinkedHashMap;

//权限
public class PowerManager {
    /**
     * Created lazily by getPowerManager; keeping the one instance also keeps the cached
     * vipJoinDialog across calls.
     */
    private static PowerManager powerManager;

    private PowerManager() {
    }

    public static PowerManager getPowerManager() {
        if (powerManager == null) {
            powerManager = new PowerManager();
        }
        return powerManager;
    }

    /**
     * 是否可以使用VIP搜索
     */
    public boolean isCanVipSearch(boolean isShowDialog) {
        // Only status 1 passes; with isShowDialog false a refusal stays silent, so callers can
        // check access without any UI.
        boolean isVIP = UserSp.getSingleton().readVIPStatus() == 1;
        if (!isVIP) {
            if (isShowDialog) {
                showDialog(1);
            }
            return false;
        }
        return true;
    }

    /**
     * 是否可以查看谁看过我
     */
    public boolean isCanSeeLooked(boolean isShowDialog) {
        boolean isVIP = UserSp.getSingleton().readVIPStatus() == 1;
        if (!isVIP) {
            if (isShowDialog) {
                showDialog(1);
            }
            return false;
        }
        return true;
    }

    /**
     * 是否可以查看喜欢自己的人
     */
    public boolean isCanSeeLiked(boolean isShowDialog) {
        boolean isVIP = UserSp.getSingleton().readVIPStatus() == 1;
        if (!isVIP) {
            if (isShowDialog) {
                showDialog(1);
            }
            return false;
        }
        return true;
    }

    /**
     * 是否可以使用私密相册
     */
    public boolean isCanPrivatePhoto() {
        // Unlike the other feature checks, this one has no flag and always shows the dialog on
        // refusal.
        int vipStatus = UserSp.getSingleton().readVIPStatus();
        // 1 vip
        if (vipStatus != 1) {
            showDialog(1);
            return false;
        }
        return true;
    }

    /**
     * 是否可以聊天
     *
     * @param targetId 私信对象的id
     */
    public boolean checkCanChat(boolean isShowDialog, String targetId) {
        //如果是和糖心对话 不做限制
        if ("e7523c3d5d2446829e77d44c317f3311".equals(targetId)) {
            // Messages to this one fixed id skip all status and quota checks.
            return true;
        }

        int readVIPStatus = UserSp.getSingleton().readVIPStatus();
        if (readVIPStatus == 1) {
            return true;
        }

        // Status 2: partners already unlocked chat freely, and a new partner costs one daily
        // unlock. This branch always returns false, because the chat itself is opened from the
        // dialog's button.
        if (readVIPStatus == 2) {
            try {
                //已经聊过
                if (SysSp.readIsChatUser(targetId)) {
                    // SysSp remembers unlocked targets, so reopening a chat with one of them never
                    // spends the quota again.
                    return true;
                }
                //没聊过：每天重置可解锁的聊天次数

                int chatTotal = 3;
                // Keys end with SugarConst.USER_USERID, so each account on the device keeps its
                // own counter and day stamp.
                long chatUserTime = SP.getLong(App.getContext(), "chatUserTime" + SugarConst.USER_USERID, 0);
                boolean today = TimeUtils.isToday(chatUserTime);
                //日期
                if (!today) {
                    // On the first check of a new day the count resets to 3 and the stamp moves to
                    // now. For example, with a stamp from yesterday chatTotal is 3 and the title
                    // shows 3; after one unlock the stored count is 2, and the next check that day
                    // reads 2.
                    SP.putInt(App.getContext(), "chatUserCount" + SugarConst.USER_USERID, chatTotal);
                    SP.putLong(App.getContext(), "chatUserTime" + SugarConst.USER_USERID, System.currentTimeMillis());
                } else {
                    // On the same day the remaining count is read, with 0 as the default passed; 0
                    // switches the dialog to the upgrade wording and action.
                    chatTotal = SP.getInt(App.getContext(), "chatUserCount" + SugarConst.USER_USERID, 0);
                }

                if (isShowDialog) {
                    BaseActivity curActivity = App.getCurActivity();
                    if (curActivity != null) {
                        // The anonymous listener can capture only an effectively final copy of
                        // chatTotal.
                        int finalChatTotal = chatTotal;
                        Alert2Dialog mAlertDialog = null;
                        mAlertDialog = new Alert2Dialog(curActivity)
                                .setTitle(chatTotal > 0 ?
                                        String.format(curActivity.getString(R.string.unlock_account_count2),
                                                Integer.toString(chatTotal)) :
                                        curActivity.getString(R.string.unlock_account_count3))
                                .setPositiveButton((chatTotal == 0 ?
                                                curActivity.getString(R.string.immediately_upgrade) :
                                                curActivity.getString(R.string.immediately_chat)),
                                        curActivity.getResources().getColor(R.color.s_red),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // With no unlocks left, the positive button leads to
                                                // purchase instead of chatting.
                                                if (finalChatTotal == 0) {
                                                    startVipActivity(true);
                                                } else {
                                                    // The target is saved before the count is lowered,
                                                    // so later checks for it return true at the SysSp
                                                    // test without spending another unlock. The new
                                                    // count comes from the value captured when the
                                                    // dialog was built.
                                                    SysSp.saveChatUser(targetId);
                                                    SP.putInt(App.getContext(), "chatUserCount" + SugarConst.USER_USERID, (finalChatTotal - 1));
                                                    SugarConst.startPrivateChat(curActivity, targetId, null, true);
                                                }
                                            }
                                        })
                                .setNegativeButton(curActivity.getString(R.string.mCancel),
                                        curActivity.getResources().getColor(R.color.s_black), null);
                        mAlertDialog.show();
                    }
                }
            } catch (Exception e) {
                // Any exception in this branch only shows a toast, and the method then returns
                // false.
                ToastUtils.show("聊天异常 " + e.getMessage());
            }
            return false;
        }

        // Any status other than 1 or 2, including the -1 default, ends here.
        if (isShowDialog) {
            showDialog(2);
        }
        return false;
    }

    /**
     * 是否已经可以聊天
     */
    public boolean isChated(Context context, String targetId) {
        //糖心 不弹框
        if (targetId.equals("e7523c3d5d2446829e77d44c317f3311")) {
            // targetId must not be null because equals is called on it; the fixed id always
            // returns true without a dialog.
            return true;
        }

        // One device-wide flag, keyed by neither user nor target, decides between the
        // authorisation dialog and a direct pass.
        boolean isChated = SP.getBoolean(App.getContext(), "isChated", false);
        if (!isChated) {
            new ChatAuthDialog(context).setTargetId(targetId).show();
            return false;
        } else {
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("aimUserId", targetId);
            // Records the chat relation with the server under aimUserId; the method returns true
            // without inspecting any reply.
            OkHttpUtils.postJson("user/saveChatRel", map, null);
            return true;
        }
    }

    //根据类型提示弹框
    public void showDialog(int from) {
        // Without a current activity no dialog can be built, so the call does nothing.
        BaseActivity curActivity = App.getCurActivity();
        if (curActivity == null) {
            return;
        }

        Alert2Dialog mAlertDialog = null;
        // from selects only the title and button texts. Each of 1 to 4 gets a dialog whose
        // positive button opens the purchase flow; any other value builds nothing, and the null
        // check below then skips showing.
        if (from == 1) {
            mAlertDialog = new Alert2Dialog(curActivity)
                    .setTitle(curActivity.getString(R.string.vip_search))
                    .setPositiveButton(curActivity.getString(R.string.yes), curActivity.getResources().getColor(R.color.s_red), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startVipActivity(true);
                        }
                    })
                    .setNegativeButton(curActivity.getString(R.string.no), curActivity.getResources().getColor(R.color.s_black), null);
        } else if (from == 2) {
            mAlertDialog = new Alert2Dialog(curActivity)
                    .setTitle(curActivity.getString(R.string.no_auth))
                    .setPositiveButton(curActivity.getString(R.string.upgrade_immediately), curActivity.getResources().getColor(R.color.s_red), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startVipActivity(true);
                        }
                    })
                    .setNegativeButton(curActivity.getString(R.string.consider), curActivity.getResources().getColor(R.color.s_black), null);
        } else if (from == 3) {
            mAlertDialog = new Alert2Dialog(curActivity)
                    .setTitle(curActivity.getString(R.string.vip_lock_account))
                    .setPositiveButton(curActivity.getString(R.string.upgrade_immediately), curActivity.getResources().getColor(R.color.s_red), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startVipActivity(true);
                        }
                    })
                    .setNegativeButton(curActivity.getString(R.string.consider), curActivity.getResources().getColor(R.color.s_black), null);
        } else if (from == 4) {
            mAlertDialog = new Alert2Dialog(curActivity)
                    .setTitle(curActivity.getString(R.string.vip_look_auth))
                    .setPositiveButton(curActivity.getString(R.string.upgrade_immediately), curActivity.getResources().getColor(R.color.s_red), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startVipActivity(true);
                        }
                    })
                    .setNegativeButton(curActivity.getString(R.string.consider), curActivity.getResources().getColor(R.color.s_black), null);
        }
        if (mAlertDialog != null) {
            mAlertDialog.show();
        }
    }

    public void startVipActivity(boolean isPositiveBtn) {
        // Returns silently when no activity is current.
        BaseActivity baseActivity = App.getCurActivity();
        if (baseActivity == null) {
            return;
        }

        int readVIPStatus = UserSp.getSingleton().readVIPStatus();
        // Status -1, the UserSp default, goes to certification instead of any purchase path.
        if (readVIPStatus == -1) {
            VipCertificationActivity.startThis(baseActivity);
        } else {
            if (isPositiveBtn) {
                //弹框购买
                if (vipJoinDialog == null || vipJoinDialog.activity == null || vipJoinDialog.activity != baseActivity) {
                    // The cached dialog is reused only for the activity it was built on; a
                    // different or missing activity gets a new one, and the isShowing check below
                    // prevents showing it twice.
                    vipJoinDialog = new VipJoinDialog(baseActivity);
                    vipJoinDialog.activity = baseActivity;
                }
                if (!vipJoinDialog.isShowing()) {
                    vipJoinDialog.show();
                }
            } else {
                //跳到购买页
                VipJoinActivity.startThis(baseActivity);
            }
        }
    }


    /**
     * Cached purchase dialog, paired with the activity stored in its activity field.
     */
    private VipJoinDialog vipJoinDialog;
}
