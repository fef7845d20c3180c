/*
 * Builds Alert2Dialog prompts for simple confirmations, a hidden-info notice, and unlocking
 * profile data either with daily counts or with coins. Count unlocks choose the title and the
 * positive-button text from type and count, then report the user's choice and the item id through
 * CountUnLockCallBack. Coin unlocks first fetch the wallet balance through UserModelImpl while the
 * current ToolbarBaseActivity shows progress. They then either ask the user to confirm the cost,
 * or report false and hand over to showCoinInsufficient, whose positive button opens
 * MyCoinActivity. Each positive button is coloured with R.color.s_red.
 */
package com.fennonia.commot.help;

import android.content.Context;
import android.view.View;

import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity;
import com.fennonia.commot.help.listener.CoinUnLockCallBack;
import com.fennonia.commot.help.listener.CountUnLockCallBack;
import com.fennonia.commot.utils.conversion.NumberUtils;
import com.fennonia.model.callback.user.WalletCoinNumCallBack;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.activity.me.MyCoinActivity;
import com.fennonia.ui.dialog.Alert2Dialog;

public class AlertHelp {

    /**
     * 顶部显示
     *
     * @param context 上下文对象
     * @param title   标题
     * @param cancel  取消键文字
     * @param sure    确定键文字
     * @param clk     点击事件(非取消键)
     * @return dialog
     */
    public static Alert2Dialog showTitleRight(Context context, String title, String cancel,
                                              String sure, final View.OnClickListener clk) {
        // Only the positive button forwards to clk, and the cancel button gets no listener; the
        // wrapping lambda lets clk be null.
        Alert2Dialog dialog = new Alert2Dialog(context);
        dialog.setTitle(title);
        dialog.setNegativeButton(cancel, null);
        dialog.setPositiveButton(sure, context.getResources().
                getColor(R.color.s_red), v -> {
            if (clk != null) {
                clk.onClick(v);
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 顶部显示
     *
     * @param context 上下文对象
     * @param title   标题
     * @param cancel  取消键文字
     * @param sure    确定键文字
     * @param clk     点击事件(取消键)
     * @return dialog
     */
    public static Alert2Dialog showTitleLeft(Context context, String title, String cancel,
                                             String sure, final View.OnClickListener clk) {
        Alert2Dialog dialog = new Alert2Dialog(context);
        dialog.setTitle(title);
        // This mirrors showTitleRight: here the cancel button forwards to clk and the red positive
        // button has no listener.
        dialog.setNegativeButton(cancel, v -> {
            if (clk != null) {
                clk.onClick(v);
            }
        });
        dialog.setPositiveButton(sure, context.getResources().
                getColor(R.color.s_red), null);
        dialog.show();
        return dialog;
    }


    /**
     * 护照隐藏的提示
     *
     * @param context 上下文对象
     * @param type    认证类型(0-4时显示)
     * @param userId  当前用户的id
     * @param name    当前用户的name
     */
    public static void showHideInfo(Context context, final int type,
                                    final String userId, final String name) {
        if (context == null)
            return;

        // Any type outside 0 to 4, such as 5 or -1, returns without showing anything.
        if (type < 0 ||
                type > 4) {
            return;
        }
        new Alert2Dialog(context)
                .setMessage(context.getString(R.string.hide_auth))
                .setNegativeButton(context.getString(R.string.mCancel), null)
                .setPositiveButton(context.getString(R.string.immediately_chat), context.
                        getResources().getColor(R.color.s_red), v -> {
                    // The positive button passes the userId and name captured from the arguments
                    // to SugarConst.startPrivateChat.
                    SugarConst.startPrivateChat(userId, name);
                }).show();
    }

    /**
     * 使用次数解锁
     *
     * @param context 上下文对象
     * @param type    0单独解锁认证资料 1单独解锁账号 2单独解锁社交账号 3单独解锁联系方式 4单独解锁私密资料
     * @param id      资料id
     * @param count   可用次数
     * @param back    回调
     */
    public static void showCountUnLock(Context context, int type, int id,
                                       int count, final CountUnLockCallBack back) {
        if (context == null)
            return;

        // The dialog stays null for any type outside 0 to 4, so the check further down skips
        // showing it and back is never called.
        Alert2Dialog dialog = null;
        String btn1 = context.getString(R.string.mCancel);
        // This is the default positive-button text; types 1, 2 and 3 replace it with the upgrade
        // text when count is 0 or less, and type 1 replaces it with the chat text when count is
        // above 0.
        String btn2 = context.getString(R.string.immediately_look);
        // Types 0 and 4 ignore the sign of count: a count of 0 is still printed into the title,
        // and the look-button text is kept.
        if (type == 0) {//单独解锁认证资料
            dialog = new Alert2Dialog(context)
                    .setTitle(String.format(
                            context.getString(R.string.
                                    unlock_auth_count), String.valueOf(count)));
        } else if (type == 2) {//单独解锁社交账号
            // Types 2 and 3 build the same titles; only the type differs.
            if (count > 0) {
                dialog = new Alert2Dialog(context)
                        .setTitle(String.format("\n你今日还有%s次解锁联系方式权益，是否立即查看对方联系方式？",
                                String.valueOf(count)));
            } else {
                dialog = new Alert2Dialog(context).setTitle("\n你今日解锁联系方式次数已使用完毕，可购买金币再次解锁。");
                btn2 = context.getString(R.string.immediately_upgrade);
            }
        } else if (type == 3) {//单独解锁联系方式
            if (count > 0) {
                dialog = new Alert2Dialog(context)
                        .setTitle(String.format("\n你今日还有%s次解锁联系方式权益，是否立即查看对方联系方式？",
                                String.valueOf(count)));
            } else {
                dialog = new Alert2Dialog(context).setTitle("\n你今日解锁联系方式次数已使用完毕，可购买金币再次解锁。");
                btn2 = context.getString(R.string.immediately_upgrade);
            }
        } else if (type == 4) {//单独解锁私密资料
            dialog = new Alert2Dialog(context)
                    .setTitle(String.format("\n你今日还有%s次解锁私密资料权益，是否立即查看？", String.valueOf(count)));
        } else if (type == 1) {//单独解锁账号
            dialog = new Alert2Dialog(context);
            if (count > 0) {
                dialog.setTitle(String.format(context.getString(R.string.
                        unlock_account_count2), Integer.toString(count)));
                btn2 = context.getString(R.string.immediately_chat);
            } else {
                dialog.setTitle(context.getString(R.string.
                        unlock_account_count3));
                btn2 = context.getString(R.string.immediately_upgrade);
            }
        }
        if (dialog != null) {
            // Both buttons report the same id, false for cancel and true for the positive button;
            // with count 0 the positive button still reports true, so the callback must check the
            // count itself.
            dialog.setNegativeButton(btn1, v -> {
                if (back != null) {
                    back.onCountUnLock(false, id);
                }
            }).setPositiveButton(btn2, context.getResources()
                    .getColor(R.color.s_red), v -> {
                if (back != null) {
                    back.onCountUnLock(true, id);
                }
            }).show();
        }
    }


    /**
     * 使用金币解锁
     *
     * @param context 上下文对象
     * @param type    0解锁认证资料 1解锁聊天 2解锁社交账号 3解锁联系方式 4解锁私密资料
     * @param id      资料id
     * @param callBack 回调
     */
    public static void showCoinUnLock(final Context context, final int type, final int id,
                                      final CoinUnLockCallBack callBack) {
        //转型为基类
        final ToolbarBaseActivity activity = (ToolbarBaseActivity) App.
                getCurActivity();
        // The cast above needs the current activity to be a ToolbarBaseActivity; a null or
        // finishing activity returns here with no request and no callback.
        if (activity == null || activity.isFinishing())
            return;

        // Progress is shown before the balance request, and both the success path and the failure
        // path dismiss it before doing anything else.
        activity.showProgress("", false, true);
        UserModelImpl m = new UserModelImpl();
        m.getWalletCoinNum(new WalletCoinNumCallBack() {
            @Override
            public void getWalletCoinNum(String num) {
                activity.dismissProgress();
                int number = NumberUtils.toInt(num);
                // The cost comes from SugarConst by type: 0 uses coin_auth, 1 uses coin_chat, 4
                // uses coin_pri, and 2, 3 or any other type uses coin_account.
                int coinNum;
                if (type == 0) {
                    coinNum = SugarConst.coin_auth;
                } else if (type == 1) {
                    coinNum = SugarConst.coin_chat;
                } else if (type == 4) {
                    coinNum = SugarConst.coin_pri;
                } else {
                    coinNum = SugarConst.coin_account;
                }
                // A balance equal to the cost is enough: a balance of 10 with a cost of 10 reaches
                // the confirm dialog.
                if (number >= coinNum) {
                    String msg = Integer.toString(coinNum);
                    String tip = "";
                    // Any type other than 0 to 3 falls through to the private-data text, matching
                    // the coin_pri or coin_account cost chosen above.
                    if (type == 0) {
                        tip = String.format("\n解锁本次认证资料需要消耗%s金币，确认解锁吗？", msg);
                    } else if (type == 1) {
                        tip = String.format("\n解锁本次聊天需要消耗%s金币，确认解锁吗？", msg);
                    } else if (type == 2) {
                        tip = String.format("\n解锁本次社交账号需要消耗%s金币，确认解锁吗？", msg);
                    } else if (type == 3) {
                        tip = String.format("\n解锁本次联系方式需要消耗%s金币，确认解锁吗？", msg);
                    } else {
                        tip = String.format("\n解锁本次私密资料需要消耗%s金币，确认解锁吗？", msg);
                    }
                    new Alert2Dialog(context).setTitle(tip).setNegativeButton("等会", v -> {
                        if (callBack != null) {
                            callBack.onCoinUnLock(false, id);
                        }
                    }).setPositiveButton("解锁", context.getResources().getColor(R.color.s_red), v -> {
                        if (callBack != null) {
                            callBack.onCoinUnLock(true, id);
                        }
                    }).show();
                } else {
                    // The callback hears false before the insufficiency dialog opens, so the
                    // caller learns of the failure without waiting for the user.
                    if (callBack != null) {
                        callBack.onCoinUnLock(false, id);
                    }
                    showCoinInsufficient(context, type, number);
                }
            }

            @Override
            public void getWalletCoinNumFail() {
                // A failed balance fetch dismisses progress and reports false without showing any
                // dialog.
                activity.dismissProgress();
                if (callBack != null) {
                    callBack.onCoinUnLock(false, id);
                }
            }
        });
    }

    /**
     * 金币不足
     *
     * @param context 上下文对象
     * @param type    0解锁认证资料 1解锁聊天 2解锁社交账号 3解锁联系方式 4解锁私密资料
     * @param coinNum 金币总数
     */
    public static void showCoinInsufficient(Context context, int type, int coinNum) {
        if (context == null)
            return;

        String message;
        String btn1;
        String btn2;
        // showCoinUnLock passes the wallet balance here; any non-zero balance, negative included,
        // gets the same recharge message whatever the type, while a balance of exactly 0 gets the
        // per-type message saying today's unlocks are used up.
        if (coinNum != 0) {
            message = "\n你的金币不足，请充值后进行解锁。";
            btn1 = "等会";
            btn2 = "充值";
        } else {
            if (type == 0) {
                message = "你今天解锁认证资料次数已使用完毕，可购买金币再次解锁。";
            } else if (type == 1) {
                message = "你今天聊天解锁次数已使用完毕，可购买金币再次解锁.";
            } else if (type == 2) {
                message = "你今天解锁社交账号次数已使用完毕，可购买金币再次解锁。";
            } else if (type == 3) {
                message = "你今天解锁联系方式次数已使用完毕，可购买金币再次解锁。";
            } else {
                message = "你今天解锁私密资料次数已使用完毕，可购买金币再次解锁。";
            }
            btn1 = "暂不考虑";
            btn2 = "马上充值";
        }
        // Only the positive button has an action: it opens MyCoinActivity from the given context.
        new Alert2Dialog(context).setTitle(message).setNegativeButton(btn1, null).
                setPositiveButton(btn2, context.getResources().getColor(R.color.s_red),
                        v -> {
                            MyCoinActivity.startActivity(context);
                        }).show();
    }
}
