/*
 * Runs the client's gift operations over HTTP through OkHttpUtils: fetching the gold gift list,
 * sending a gift, accepting one, querying its status and asking for a coin return. Each method
 * builds an ordered parameter map, fires an asynchronous request and passes the outcome to an
 * optional callback, which may be null. Sending and receiving take the current activity from App
 * to show and dismiss a progress indicator around the request. Sending also plays the gift's SVGA
 * animation and posts a chat message to the receiver through SealManager. The only shared state is
 * a flag that allows one gold-gift list request in flight at a time.
 */
package com.fennonia.model.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.opensource.svgaplayer.SVGADrawable;
import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.base.activity.ToolbarBaseActivity;
import com.fennonia.commot.bean.GoldGiftBean;
import com.fennonia.commot.developers.rong.SealManager;
import com.fennonia.commot.developers.rong.message.GiftCardiacMessage;
import com.fennonia.commot.developers.rong.message.GiftMessage;
import com.fennonia.commot.help.FastJson;
import com.fennonia.commot.help.LoadSVGAHelper;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.model.GiftModel;
import com.fennonia.model.callback.gift.GiftStatusCallBack;
import com.fennonia.model.callback.gift.GoldGiftListCallBack;
import com.fennonia.model.callback.gift.ReceiveGoldGiftCallBack;
import com.fennonia.model.callback.gift.ReturnGiftCallBack;
import com.fennonia.model.callback.gift.SendGoldGiftCallBack;
import com.fennonia.ui.activity.me.MyCoinActivity;
import com.fennonia.ui.dialog.Alert2Dialog;

import java.util.LinkedHashMap;
import java.util.List;

public class GiftModelImpl implements GiftModel {

    @Override
    public void getGoldGiftList(int type, GoldGiftListCallBack callBack) {
        // While a list request is pending, further calls return at once without invoking their
        // callback, so the second caller gets no answer; the flag is cleared on both success and
        // failure below.
        if (isRequestGoldGift) return;
        isRequestGoldGift = true;

        LinkedHashMap<String, Object> serializeMap = new LinkedHashMap<>();
        // -1 means no filter: the type key is left out of the query entirely rather than sent as
        // -1.
        if (type != -1)
            serializeMap.put("type", type);

        OkHttpUtils.get(false, "v16/user/listGoldGift", serializeMap, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                isRequestGoldGift = false;
                // The body is parsed as a JSON array of GoldGiftBean; on failure the callback gets
                // null instead, so callers must tell null apart from an empty list.
                List<GoldGiftBean> list = FastJson.toJsonArr(response, GoldGiftBean.class);
                if (null != callBack) {
                    callBack.getGoldGiftList(list);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                isRequestGoldGift = false;
                if (null != callBack) {
                    callBack.getGoldGiftList(null);
                }
            }
        });
    }

    /**
     * Guard for getGoldGiftList, set before the request and reset when either result arrives; it
     * is per instance, so separate GiftModelImpl objects don't block each other.
     */
    private boolean isRequestGoldGift = false;

    @Override
    public void sendGoldGift(GoldGiftBean gift, int type, String receiptId, SendGoldGiftCallBack callBack) {
        // The activity that is current when the call starts is kept and reused when the response
        // arrives, both to dismiss the progress and to host the balance dialog.
        final ToolbarBaseActivity activity = (ToolbarBaseActivity) App.getCurActivity();
        activity.showProgress("", false, true);

        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("keyId", gift.getKeyId());
        hashMap.put("toUserId", receiptId);

        // Only the gift key and receiver are sent; type only chooses which chat message is posted
        // on success.
        OkHttpUtils.postJson("v17/user/sendGift", hashMap, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String giftId) {
                String svgUrl = gift.getSvgUrl();
                // Without an http(s) animation URL there is nothing to play, so progress is
                // dismissed at once; otherwise it stays up until the SVGA load succeeds or fails.
                // An empty URL or a relative path like "gift/a.svga" takes the first branch.
                if (TextUtils.isEmpty(svgUrl) || !svgUrl.startsWith("http")) {
                    activity.dismissProgress();
                } else {
                    LoadSVGAHelper.getInstance(App.getContext()).loadUrl(svgUrl, new LoadSVGAHelper.LoadSVGACallback() {
                        @Override
                        public void onStarLoadingSVGA() {
                        }

                        @Override
                        public void onLoadSVGASuccess(SVGADrawable drawable, double width, double height) {
                            // The decoded drawable and its size go to the activity for playback
                            // before the progress is dismissed.
                            activity.sendSVGAHandlerMessage(drawable, width, height);
                            activity.dismissProgress();
                        }

                        @Override
                        public void onLoadSVGAFail() {
                            activity.dismissProgress();
                        }
                    });
                }

                // The toast, chat message and callback run right away and don't wait for the
                // animation load to finish.
                ToastUtils.show("礼物已成功送出等待对方回复你吧！");

                // type -1 posts a plain GiftMessage; any other value posts a GiftCardiacMessage
                // with the same fields and a different text string.
                if (type == -1) {
                    GiftMessage giftMessage = GiftMessage.obtain(true, giftId, gift.getTitle(), gift.getUrl(), gift.getSvgUrl());

                    SealManager.getInstance().sendMessage(receiptId, "送你一份礼物", giftMessage);
                } else {
                    GiftCardiacMessage cardiacMessage = GiftCardiacMessage.obtain(true, giftId, gift.getTitle(), gift.getUrl(), gift.getSvgUrl());

                    SealManager.getInstance().sendMessage(receiptId, "送你一份约会礼物", cardiacMessage);
                }

                if (null != callBack) {
                    // The callback gets the same gift object on both outcomes, with true only
                    // here.
                    callBack.sendGoldGift(true, gift);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                activity.dismissProgress();

                // Error code 7001 opens a balance dialog whose positive button opens
                // MyCoinActivity; every other failure just toasts the server message.
                if (7001 == code) {
                    new Alert2Dialog(activity)
                            .setTitle("\n当前余额不足")
                            .setNegativeButton("考虑一下", null)
                            .setPositiveButton("立即充值", activity.getResources().getColor(R.color.s_red), view -> {
                                MyCoinActivity.startActivity(activity);
                            })
                            .show();
                } else {
                    ToastUtils.show(msg);
                }

                if (null != callBack) {
                    callBack.sendGoldGift(false, gift);
                }
            }
        });
    }

    @Override
    public void receiveGoldGift(String messageDataId, ReceiveGoldGiftCallBack callBack) {
        // Same progress pattern as sendGoldGift: the current activity shows the indicator and
        // every result path dismisses it.
        final ToolbarBaseActivity activity = (ToolbarBaseActivity) App.getCurActivity();
        activity.showProgress("", false, true);

        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("keyId", messageDataId);

        OkHttpUtils.postJson(true, "v17/user/receiveGift", hashMap, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                activity.dismissProgress();

                if (null != callBack) {
                    // Success always reports state 1, whatever the response body holds.
                    callBack.receiveGoldGift(1);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                activity.dismissProgress();

                // Map server error codes to receive states; unknown codes give -1
                if (null != callBack) {
                    // 7002 and 7005 both map to state 2, so the callback can't tell them apart;
                    // code 7005 gives receiveGoldGift(2), while code 500 gives
                    // receiveGoldGift(-1).
                    if (code == 7002) {
                        callBack.receiveGoldGift(2);
                    } else if (code == 7003) {
                        callBack.receiveGoldGift(3);
                    } else if (code == 7004) {
                        callBack.receiveGoldGift(4);
                    } else if (code == 7005) {
                        callBack.receiveGoldGift(2);
                    } else {
                        callBack.receiveGoldGift(-1);
                    }
                }
            }
        });
    }

    @Override
    public void getGiftStatus(String messageDataId, GiftStatusCallBack callBack) {
        // A null or empty id skips the request and reports -1, the same value a network failure
        // reports.
        if (TextUtils.isEmpty(messageDataId)) {
            if (null != callBack) callBack.getGiftStatus(-1);
            return;
        }

        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("keyId", messageDataId);
        OkHttpUtils.get("v16/user/getGiftStatus", hashMap, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                // getIntValue yields 0 when giftStatus is absent, so 0 can mean either a real
                // status of 0 or a missing field.
                int giftStatus = jsonObject.getIntValue("giftStatus");
                if (null != callBack) {
                    callBack.getGiftStatus(giftStatus);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (null != callBack) callBack.getGiftStatus(-1);
            }
        });
    }

    @Override
    public void returnGift(int messageDataId, ReturnGiftCallBack callBack) {
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("keyId", messageDataId);

        OkHttpUtils.postJson(true, "v17/user/goldGiftCoinReturn", hashMap, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Only success or failure is reported; the response body and the error code are
                // dropped.
                if (null != callBack) callBack.onReturnGift(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (null != callBack) callBack.onReturnGift(false);
            }
        });
    }
}
