/*
 * Renders gift messages in a Rong IM chat and lets the recipient claim them. bindView chooses the
 * image side, opacity, border colours and caption from the message direction and the message extra
 * string, which holds the claim state: "haveReceive", "haveReceiveOther", "timeOut", or empty when
 * unclaimed. For an unclaimed received gift, onItemClick first calls checkMsgAfter to page through
 * the private-conversation history and find a reply sent by the local user. Only if one is found
 * does it open a dialog, and the dialog's claim result is written back into the extra and the row
 * is re-bound. The isClick field is shared by the click handler and the history callbacks so that
 * a second tap is ignored while a check is running.
 */
package com.fennonia.commot.developers.rong.provider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.opensource.svgaplayer.SVGADrawable;
import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity;
import com.fennonia.commot.developers.rong.BooleanCallBack;
import com.fennonia.commot.developers.rong.message.GiftMessage;
import com.fennonia.commot.developers.rong.message.RefreshGiftMessage;
import com.fennonia.commot.dp.RongUserSp;
import com.fennonia.commot.help.LoadSVGAHelper;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.RyGiftMessageBinding;
import com.fennonia.model.impl.GiftModelImpl;
import com.fennonia.ui.dialog.ReceiveGiftDialog;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * 礼物消息
 */

@ProviderTag(messageContent = GiftMessage.class, showReadState = true)
public class RYGiftMessageProvider extends IContainerItemProvider.MessageProvider<GiftMessage> {

    @Override
    public void bindView(final View v, int position, GiftMessage content, final UIMessage message) {
        // The holder is the tag set in newView, so every view passed here must come from newView.
        final ViewHolder holder = (ViewHolder) v.getTag();
        RyGiftMessageBinding binding = holder.binding;
        // The message ID is recorded so the asynchronous claim callback can detect whether this
        // row has since been recycled for a different message.
        holder.messageId = message.getMessageId();
        String isReceive = message.getExtra();
        GradientDrawable drawable;
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            binding.leftImg.setVisibility(View.VISIBLE);
            binding.rightImg.setVisibility(View.GONE);
            String url = content.getGiftCover();
            if (TextUtils.isEmpty(url)) {
                binding.leftImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                binding.leftImg.setImageResource(R.mipmap.ic_sixin_liwu);
            } else {
                binding.leftImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtil.load(v.getContext(), url, binding.leftImg);
            }
            // On the sender's side, both claim outcomes look the same: a dimmed image with a grey
            // border. "timeOut" is not checked here, so a timed-out gift on the sending side keeps
            // the unclaimed style.
            if ("haveReceive".equals(isReceive) || "haveReceiveOther".equals(isReceive)) {
                binding.leftImg.setAlpha(0.6f);
                drawable = UIUtil.getGradientBorderDrawable(UIUtil.dip2px(0.5f), 0xffcccccc, UIUtil.dip2px(10f), 0xffffffff);
                binding.txt.setText("礼物已被领取");
            } else {
                binding.leftImg.setAlpha(1f);
                drawable = UIUtil.getGradientBorderDrawable(UIUtil.dip2px(0.5f), 0xffffd9e3, UIUtil.dip2px(10f), 0xfffff6f8);
                binding.txt.setText("送你一份礼物");
            }
        } else {
            binding.leftImg.setVisibility(View.GONE);
            binding.rightImg.setVisibility(View.VISIBLE);
            String url = content.getGiftCover();
            if (TextUtils.isEmpty(url)) {
                binding.rightImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                binding.rightImg.setImageResource(R.mipmap.ic_sixin_liwu);
            } else {
                binding.rightImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtil.load(v.getContext(), url, binding.rightImg);
            }
            if ("haveReceive".equals(isReceive)) {
                binding.rightImg.setAlpha(0.6f);
                drawable = UIUtil.getGradientBorderDrawable(UIUtil.dip2px(0.5f), 0xffcccccc, UIUtil.dip2px(10f), 0xffffffff);
                binding.txt.setText("送你一份礼物\n已领取");
            } else if ("haveReceiveOther".equals(isReceive)) {
                binding.rightImg.setAlpha(0.6f);
                drawable = UIUtil.getGradientBorderDrawable(UIUtil.dip2px(0.5f), 0xffcccccc, UIUtil.dip2px(10f), 0xffffffff);
                // USER_IsBoy only selects which pronoun the caption uses.
                if (SugarConst.USER_IsBoy) {
                    binding.txt.setText("礼物被抢走啦\n与她沟通让她送你礼物吧！");
                } else {
                    binding.txt.setText("礼物被抢走啦\n与他沟通让他送你礼物吧！");
                }
            } else if ("timeOut".equals(isReceive)) {
                binding.rightImg.setAlpha(0.6f);
                drawable = UIUtil.getGradientBorderDrawable(UIUtil.dip2px(0.5f), 0xffcccccc, UIUtil.dip2px(10f), 0xffffffff);
                binding.txt.setText("礼物已超时");
            } else {
                binding.rightImg.setAlpha(1f);
                drawable = UIUtil.getGradientBorderDrawable(UIUtil.dip2px(0.5f), 0xffffd9e3, UIUtil.dip2px(10f), 0xfffff6f8);
                binding.txt.setText("送你一份礼物\n点击领取");
                // In this caption, indices 0–5 are the first line and 6 is the newline, so the
                // range 7 to 11 colours the four characters of the second line.
                binding.txt.textColor(ContextCompat.getColor(v.getContext(), R.color.s_red), 7, 11);
            }

        }
        // Every branch above assigns drawable, so the background is always replaced and a recycled
        // row never keeps the previous message's border.
        v.setBackground(drawable);
    }

    @Override
    public Spannable getContentSummary(GiftMessage content) {
        content.getUserInfo();
        String userId = content.getUserId();
        // Compares the gift's sender with the logged-in user. If no user ID is set, the summary
        // falls through to the prompt for the receiver.
        if (SugarConst.USER_USERID != null && SugarConst.USER_USERID.equals(userId)) {
            return new SpannableString("[礼物] 礼物已送出");
        } else {
            SpannableString spannableString = new SpannableString("[礼物] 请您回复收取礼物，不然会被别人抢走哦！");
            // The range 0 to 4 covers exactly the four characters of the leading "[礼物]" tag, so
            // only the tag is shown in red.
            spannableString.setSpan(new ForegroundColorSpan(App.getContext().getResources().getColor(R.color.s_red)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    /**
     * Stays false from the start of a history check until its callback runs, or until onError
     * resets it, so repeated taps cannot start overlapping checks.
     */
    private boolean isClick = true;

    @Override
    public void onItemClick(final View view, final int position, final GiftMessage content, final UIMessage message) {
        if (!isClick) {
            return;
        }
        boolean isReceive = message.getMessageDirection() == Message.MessageDirection.RECEIVE;
        final String extra = message.getExtra();
        // Only a received gift with no recorded state starts a claim. Sent gifts and gifts already
        // marked received, taken or timed out do nothing on tap.
        if (isReceive && TextUtils.isEmpty(extra)) {
            isClick = false;
            String targetId = message.getTargetId();
            final int msgId = message.getMessageId();
            // Passing -1 as lastId asks for the first page of history. The callback decides
            // whether the claim dialog may open.
            checkMsgAfter(targetId, -1, msgId, new BooleanCallBack() {
                @Override
                public void onBoolean(boolean status) {
                    isClick = true;
                    if (status) {
                        final ReceiveGiftDialog dialog = new ReceiveGiftDialog(App.getCurActivity());
                        // receiveGoldGift reports an integer result. 1 means claimed now, 2 timed
                        // out, 3 already claimed, 4 taken by someone else. Any other value leaves
                        // extra null, so nothing is persisted.
                        dialog.setMessage(content, v -> new GiftModelImpl().receiveGoldGift(content.getKeyId(), result -> {
                            dialog.dismiss();
                            String extra = null;
                            if (result == 1) {
                                RefreshGiftMessage refreshGiftMessage = RefreshGiftMessage.obtain(content.getKeyId());
                                refreshGiftMessage.setUserInfo(RongUserSp.getSingleton().getUserInfo(SugarConst.USER_USERID));
                                // This local Message exists only inside this branch. The later
                                // message.setExtra call refers to the UIMessage parameter.
                                Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, refreshGiftMessage);
                                RongIM.getInstance().sendMessage(message, null, null, null);

                                if (SugarConst.USER_IsBoy) {
                                    ToastUtils.show("恭喜您成功收取礼物，可在“我的金币”中查看，继续与她沟通索要更多礼物吧！");
                                } else {
                                    ToastUtils.show("恭喜您成功收取礼物，可在“我的金币”中查看，继续与他沟通索要更多礼物吧！");
                                }

                                extra = "haveReceive";

                                // 播放SVGA
                                String svga = content.getGiftSvga();
                                // startsWith("http") accepts both http and https URLs. Any other
                                // value skips the animation.
                                if (!TextUtils.isEmpty(svga) && svga.startsWith("http")) {
                                    // The current activity must be a ToolbarBaseActivity, because
                                    // the cast has no check and the SVGA progress and playback
                                    // calls below are made on it.
                                    final ToolbarBaseActivity activity = (ToolbarBaseActivity) App.getCurActivity();
                                    LoadSVGAHelper.getInstance(App.getContext()).loadUrl(svga, new LoadSVGAHelper.LoadSVGACallback() {

                                        @Override
                                        public void onStarLoadingSVGA() {
                                            activity.showProgress("", false, true);
                                        }

                                        @Override
                                        public void onLoadSVGASuccess(SVGADrawable drawable, double width_scaler, double height_scaler) {
                                            activity.dismissProgress();
                                            activity.sendSVGAHandlerMessage(drawable, width_scaler, height_scaler);
                                        }

                                        @Override
                                        public void onLoadSVGAFail() {
                                            activity.dismissProgress();
                                        }
                                    });
                                }

                            } else if (result == 2) {
                                extra = "timeOut";
                            } else if (result == 3) {
                                // Result 3 records the same "haveReceive" state as a fresh claim,
                                // but sends no refresh message, shows no toast and plays no
                                // animation.
                                extra = "haveReceive";
                            } else if (result == 4) {
                                extra = "haveReceiveOther";
                            }

                            if (!TextUtils.isEmpty(extra)) {
                                final String finalExtra = extra;
                                // The state is stored on the local message by its ID, so the
                                // styling survives reloading the conversation.
                                RongIM.getInstance().setMessageExtra(msgId, extra, new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        if (aBoolean) {
                                            // Updating the in-memory UIMessage as well lets
                                            // bindView read the new state at once.
                                            message.setExtra(finalExtra);
                                            // The row may have been scrolled away and re-bound to
                                            // another message while the request ran. It is only
                                            // redrawn if its holder still carries this message ID.
                                            if (((ViewHolder) view.getTag()).messageId == msgId) {
                                                bindView(view, position, content, message);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                    }
                                });
                            }

                        }));

                        dialog.show();

                    } else {
                        ToastUtils.show("回复对方消息后才可以领礼物");
                    }
                }
            });
        }
    }

    /**
     * Pages backward through the private conversation with targetId, 10 messages at a time, and
     * reports through callBack whether a message sent by the local user appears in the returned
     * order before the message msgId. Errors reset isClick and show a toast, and in that case
     * callBack is not called.
     */
    public void checkMsgAfter(String targetId, int lastId, final int msgId, final BooleanCallBack callBack) {
        RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE,
                targetId, lastId, 10, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> objects) {
                        // An empty page means the history ran out without finding a reply.
                        if (CollectionUtils.isEmpty(objects)) {
                            if (callBack != null) {
                                callBack.onBoolean(false);
                            }
                        } else {
                            for (Message message1 : objects) {
                                // Reaching the gift message itself ends the search with false,
                                // since no qualifying reply came before it in the page order.
                                if (message1.getMessageId() == msgId) {
                                    if (callBack != null) {
                                        callBack.onBoolean(false);
                                    }
                                    return;
                                }
                                String name = message1.getObjectName();
                                // A sent message counts as a reply only if its object name is not
                                // "app:RefreshGift".
                                if (message1.getMessageDirection() == Message.MessageDirection.SEND
                                        && !"app:RefreshGift".equals(name)) {
                                    if (callBack != null) {
                                        callBack.onBoolean(true);
                                    }
                                    return;
                                }
                            }
                            int size = objects == null ? 0 : objects.size();
                            // A full page of 10 may have more history behind it. The last
                            // message's ID becomes the lastId for the next request, so a page
                            // ending at ID 57 leads to a request anchored at 57. A shorter page is
                            // the end of history, and the result is false.
                            if (size >= 10) {
                                int newLastId = objects.get(size - 1).getMessageId();
                                checkMsgAfter(targetId, newLastId, msgId, callBack);
                            } else {
                                if (callBack != null) {
                                    callBack.onBoolean(false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // Re-enabling clicks here matters because the callback, which would
                        // otherwise reset isClick, is not invoked on error.
                        isClick = true;
                        ToastUtils.show(errorCode.getMessage());
                    }
                });
    }

    @Override
    public void onItemLongClick(View view, int i, GiftMessage shareMessage, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        RyGiftMessageBinding tjBinding = RyGiftMessageBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        ViewHolder holder = new ViewHolder(tjBinding);
        ConstraintLayout group = tjBinding.getRoot();
        // bindView and the claim callback read this holder back through getTag.
        group.setTag(holder);
        return group;
    }

    private static class ViewHolder {
        RyGiftMessageBinding binding;
        /**
         * Set on each bind and compared in the setMessageExtra callback to avoid redrawing a
         * recycled row.
         */
        int messageId;

        public ViewHolder(RyGiftMessageBinding binding) {
            this.binding = binding;
        }
    }
}
