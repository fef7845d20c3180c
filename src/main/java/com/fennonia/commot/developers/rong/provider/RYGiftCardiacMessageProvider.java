/*
 * Renders gift-card chat messages as list items and handles a tap that claims a received gift.
 * newView inflates the layout and stores a ViewHolder as the view's tag, which bindView then reads
 * to lay out the card for the message's direction and its claim state. That claim state is kept in
 * the message's extra string. onItemClick asks the gift model to claim the gift, writes the
 * resulting state into the extra, and rebinds the item so the status updates. getContentSummary
 * supplies the short text shown for this message type in conversation lists.
 */
package com.fennonia.commot.developers.rong.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGADrawable;
import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity;
import com.fennonia.commot.developers.rong.message.GiftCardiacMessage;
import com.fennonia.commot.developers.rong.message.RefreshGiftMessage;
import com.fennonia.commot.dp.RongUserSp;
import com.fennonia.commot.help.LoadSVGAHelper;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.RyGiftCardiacMessageBinding;
import com.fennonia.model.impl.GiftModelImpl;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Binds this provider to GiftCardiacMessage content, with read-state display turned on for those
 * items.
 */
@ProviderTag(messageContent = GiftCardiacMessage.class, showReadState = true)
public class RYGiftCardiacMessageProvider extends IContainerItemProvider.MessageProvider<GiftCardiacMessage> {
    /**
     * A single flag for the whole provider instance, not one per item. While one claim request is
     * pending, taps on every gift item this provider draws are ignored until the result callback
     * runs.
     */
    private boolean isClick = true;

    @Override
    public void bindView(View v, int position, GiftCardiacMessage data, UIMessage message) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        RyGiftCardiacMessageBinding binding = viewHolder.binding;
        viewHolder.messageId = message.getMessageId();
        String extra = message.getExtra();
        // Sent messages use leftImg and align the status and tag to the end. Received messages use
        // rightImg and align them to the start.
        boolean boolSend = message.getMessageDirection() == Message.MessageDirection.SEND;
        // "haveReceiveOther" counts as received here too, so both claim outcomes show the same
        // status text.
        boolean receive = "haveReceive".equals(extra) || "haveReceiveOther".equals(extra);
        if (boolSend) {
            binding.leftImg.setVisibility(View.VISIBLE);
            binding.rightImg.setVisibility(View.GONE);
            String giftCover = data.getGiftCover();
            // A null or empty cover falls back to the bundled gift icon, centred without scaling
            // up. A real cover URL is fitted into the view instead.
            if (TextUtils.isEmpty(giftCover)) {
                binding.leftImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                binding.leftImg.setImageResource(R.mipmap.ic_sixin_liwu);
            } else {
                binding.leftImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtil.load(v.getContext(), giftCover, binding.leftImg);
            }
            if (receive) {
                binding.status.setText("已被领取");
            } else if ("timeOut".equals(extra)) {
                binding.status.setText("已超时");
            } else {
                binding.status.setText("已送出");
            }
            binding.status.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            // ARGB colour: alpha 0x99 is about 60% opacity on a dark grey, which marks a finished
            // state.
            binding.status.setTextColor(0x991A1A1A);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.tag.getLayoutParams();
            // A bias of 1.0 pushes the tag to the end of its constraints. The received branch uses
            // 0 to push it to the start.
            layoutParams.horizontalBias = 1.0f;
            binding.tag.setLayoutParams(layoutParams);
        } else {
            binding.leftImg.setVisibility(View.GONE);
            binding.rightImg.setVisibility(View.VISIBLE);
            String giftCover = data.getGiftCover();
            if (TextUtils.isEmpty(giftCover)) {
                binding.rightImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                binding.rightImg.setImageResource(R.mipmap.ic_sixin_liwu);
            } else {
                binding.rightImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtil.load(v.getContext(), giftCover, binding.rightImg);
            }
            // Only the unclaimed, not timed-out case gets the opaque accent colour, so a gift that
            // can still be claimed stands out.
            if (receive) {
                binding.status.setText("已领取");
                binding.status.setTextColor(0x991A1A1A);
            } else if ("timeOut".equals(extra)) {
                binding.status.setText("已超时");
                binding.status.setTextColor(0x991A1A1A);
            } else {
                binding.status.setText("点击领取");
                binding.status.setTextColor(0xFFF8145B);
            }
            binding.status.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.tag.getLayoutParams();
            layoutParams.horizontalBias = 0;
            binding.tag.setLayoutParams(layoutParams);
        }
    }

    @Override
    public Spannable getContentSummary(GiftCardiacMessage giftCardiacMessage) {
        giftCardiacMessage.getUserInfo();
        String userId = giftCardiacMessage.getUserId();
        // Compares the message's user id with the logged-in id. A null logged-in id counts as
        // another user.
        boolean userIdSelf = SugarConst.USER_USERID != null && SugarConst.USER_USERID.equals(userId);
        Spannable content;
        if (userIdSelf) {
            content = new SpannableString("[约会礼物]");
        } else {
            content = new SpannableString("[约会礼物]");
            // The span covers indices 0 to 6, which is all six characters of the bracketed label,
            // so only summaries for other users' gifts are tinted red.
            content.setSpan(new ForegroundColorSpan(App.getContext().getResources().getColor(R.color.s_red)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return content;
    }

    @Override
    public void onItemClick(View v, int position, GiftCardiacMessage data, UIMessage message) {
        if (!isClick) {
            return;
        }
        boolean boolRe = message.getMessageDirection() == Message.MessageDirection.RECEIVE;
        String extra = message.getExtra();
        // A claim is attempted only for received messages whose extra is null or empty, meaning no
        // earlier claim result has been stored.
        if (boolRe && TextUtils.isEmpty(extra)) {
            isClick = false;
            // The target and message ids are captured before the async call, so the callback can
            // use them after the click returns.
            String targetId = message.getTargetId();
            int messageId = message.getMessageId();
            new GiftModelImpl().receiveGoldGift(data.getKeyId(), resultCode -> {
                String receiveExtra = null;
                // The flag is reset as soon as any result arrives, whatever the code.
                isClick = true;
                // Codes 1 and 3 both become "haveReceive", 2 becomes "timeOut", and 4 becomes
                // "haveReceiveOther". Any other code leaves receiveExtra null, so the stored extra
                // stays unchanged and the item can be tapped again.
                switch (resultCode) {
                    case 1:
                        receiveExtra = "haveReceive";
                        break;
                    case 2:
                        receiveExtra = "timeOut";
                        break;
                    case 3:
                        receiveExtra = "haveReceive";
                        break;
                    case 4:
                        receiveExtra = "haveReceiveOther";
                        break;
                }
                // Only code 1 sends the refresh message to the peer, shows the success toast and
                // plays the animation. Code 3 only updates the stored state.
                if (resultCode == 1) {
                    RefreshGiftMessage refreshMessage = RefreshGiftMessage.obtain(data.getKeyId());
                    refreshMessage.setUserInfo(RongUserSp.getSingleton().getUserInfo(SugarConst.USER_USERID));
                    RongIM.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, refreshMessage), null, null, null);
                    if (SugarConst.USER_IsBoy) {
                        ToastUtils.show("恭喜您成功收取礼物，可在“我的金币”中查看，继续与她沟通索要更多礼物吧！");
                    } else {
                        ToastUtils.show("恭喜您成功收取礼物，可在“我的金币”中查看，继续与他沟通索要更多礼物吧！");
                    }
                    String giftSvga = data.getGiftSvga();
                    // The startsWith check accepts both http and https URLs. Anything else skips
                    // the animation.
                    if (!TextUtils.isEmpty(giftSvga) && giftSvga.startsWith("http")) {
                        // Precondition: the current activity must be a ToolbarBaseActivity, or
                        // this cast throws. It is read once, so every callback uses the same
                        // activity.
                        ToolbarBaseActivity curActivity = (ToolbarBaseActivity) App.getCurActivity();
                        LoadSVGAHelper.getInstance(App.getContext()).loadUrl(giftSvga, new LoadSVGAHelper.LoadSVGACallback() {
                            @Override
                            public void onStarLoadingSVGA() {
                                curActivity.showProgress("", false, true);
                            }

                            @Override
                            public void onLoadSVGASuccess(SVGADrawable svgaDrawable, double delayStart, double delayTime) {
                                // Closes the progress dialog opened at load start, then hands the
                                // drawable and its timing to the activity for playback.
                                curActivity.dismissProgress();
                                curActivity.sendSVGAHandlerMessage(svgaDrawable, delayStart, delayTime);
                            }

                            @Override
                            public void onLoadSVGAFail() {
                                // On failure only the progress dialog is closed, and the claim
                                // result stands.
                                curActivity.dismissProgress();
                            }
                        });
                    }
                }
                if (!TextUtils.isEmpty(receiveExtra)) {
                    String finalReceiveExtra = receiveExtra;
                    // The extra is persisted through RongIM first. The in-memory message is
                    // updated only when that call reports true.
                    RongIM.getInstance().setMessageExtra(messageId, receiveExtra, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            if (aBoolean) {
                                // Updating the UIMessage makes the rebind below read the new
                                // state, because bindView takes its status from
                                // message.getExtra().
                                message.setExtra(finalReceiveExtra);
                                // Rebinds the view captured at click time with the new extra, if it
                                // still shows this message, so the status text changes without a list refresh.
                                if (((ViewHolder) v.getTag()).messageId == messageId) {
                                    bindView(v, position, data, message);
                                }
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }
            });
        }
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated without attaching, because the list adapter adds the returned view itself.
        RyGiftCardiacMessageBinding binding = RyGiftCardiacMessageBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        ViewHolder holder = new ViewHolder(binding);
        View view = binding.getRoot();
        // bindView and the click callback both read this holder back from the tag, so every view
        // this provider handles must come from newView.
        view.setTag(holder);
        return view;
    }

    @Override
    public void onItemLongClick(View v, int position, GiftCardiacMessage data, UIMessage message) {
    }

    private static class ViewHolder {
        RyGiftCardiacMessageBinding binding;
        /**
         * Set on each bind to the id of the message the view currently shows. The click callback
         * compares it to skip views that have since been recycled for another message.
         */
        int messageId;

        public ViewHolder(RyGiftCardiacMessageBinding binding) {
            this.binding = binding;
        }
    }
}
