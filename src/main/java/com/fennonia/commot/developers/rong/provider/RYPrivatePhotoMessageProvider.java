/*
 * Renders a private photo request and its replies, and lets the receiver answer a request. As the
 * summaries and bound text show, type 0 is a request, 1 an agreement and 2 a refusal. The message
 * extra holds the receiver's answer ("yes", "no" or empty), and it decides whether the answer
 * buttons or a result tip appear. A tap on a button calls setMessage, which posts the answer to
 * the server, then sends a text reply to the requester, and stores the answer in the extra through
 * the SDK only after that send succeeds.
 */
package com.fennonia.commot.developers.rong.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.developers.rong.message.RYPrivatePhotoMessage;
import com.fennonia.commot.dp.RongUserSp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.conversion.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.LinkedHashMap;

@ProviderTag(messageContent = RYPrivatePhotoMessage.class, showReadState = true)
public class RYPrivatePhotoMessageProvider extends IContainerItemProvider.MessageProvider<RYPrivatePhotoMessage> {

    @Override
    public Spannable getContentSummary(RYPrivatePhotoMessage rc_privatePhotoMessage) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, RYPrivatePhotoMessage data) {
        // Types outside 0 to 2 get a null summary.
        int type = data.getType();
        if (type == 0) {
            return new SpannableString(context.getString(R.string.Can_I_see_your_private_photo));
        } else if (type == 1) {
            return new SpannableString(context.getString(R.string.I_agree));
        } else if (type == 2) {
            return new SpannableString(context.getString(R.string.I_refused));
        }
        return null;
    }

    @Override
    public void onItemClick(View view, int i, RYPrivatePhotoMessage rc_privatePhotoMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, RYPrivatePhotoMessage rc_privatePhotoMessage, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_private_photo_ex, null);
        ViewHolder holder = new ViewHolder();
        holder.i_pp_bg = view.findViewById(R.id.i_pp_bg);
        holder.i_pp_tip = view.findViewById(R.id.i_pp_tip);
        holder.i_pp_text = view.findViewById(R.id.i_pp_text);
        holder.i_pp_no = view.findViewById(R.id.i_pp_no);
        holder.i_pp_ok = view.findViewById(R.id.i_pp_ok);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, RYPrivatePhotoMessage data, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // An empty or null extra means the request is still unanswered; setMessage writes "yes" or
        // "no" here.
        String status = uiMessage.getMessage().getExtra();
        /**
         * 当前显示消息的发送方向，是为发送还是接收消息.
         */
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            // For sent messages both answer buttons are always hidden, and the tip is aligned to
            // the end side.
            holder.i_pp_bg.setBackgroundResource(R.drawable.rc_bubble_right);
            holder.i_pp_text.setTextColor(0xFFFFFFFF);
            holder.i_pp_no.setVisibility(View.GONE);
            holder.i_pp_ok.setVisibility(View.GONE);
            holder.i_pp_tip.setGravity(Gravity.END);
        } else {
            holder.i_pp_bg.setBackgroundResource(R.drawable.rc_bubble_left);
            holder.i_pp_text.setTextColor(0xFF1A1A1A);

            // Buttons appear only for a received request (type 0) with no stored answer. They are
            // re-enabled here because a reused view may still hold them disabled from an earlier
            // tap.
            if (data.getType() == 0 && StringUtils.isEmpty(status)) {
                holder.i_pp_no.setVisibility(View.VISIBLE);
                holder.i_pp_ok.setVisibility(View.VISIBLE);
                holder.i_pp_no.setEnabled(true);
                holder.i_pp_ok.setEnabled(true);
            } else {
                holder.i_pp_no.setVisibility(View.GONE);
                holder.i_pp_ok.setVisibility(View.GONE);
            }
            holder.i_pp_tip.setGravity(Gravity.START);
        }

        // The request text is set as the default and replaced only for type 1 or 2, so any other
        // type keeps the request text. Example: a received type 0 message with extra "yes" hides
        // the buttons and shows the approved tip. A type 2 message shows the refused text under
        // the private reply tip.
        holder.i_pp_text.setText(R.string.Can_I_see_your_private_photo);
        int type = data.getType();
        if (type == 0) {
            if ("no".equals(status)) {
                holder.i_pp_tip.setVisibility(View.VISIBLE);
                holder.i_pp_tip.setText(R.string.rejected);
            } else if ("yes".equals(status)) {
                holder.i_pp_tip.setVisibility(View.VISIBLE);
                holder.i_pp_tip.setText(R.string.approved);
            } else {
                holder.i_pp_tip.setVisibility(View.GONE);
            }
        } else {
            holder.i_pp_tip.setVisibility(View.VISIBLE);
            holder.i_pp_tip.setText(R.string.Private_reply);
            if (type == 1) {
                holder.i_pp_text.setText(R.string.I_agree);
            } else if (type == 2) {
                holder.i_pp_text.setText(R.string.I_refused);
            }
        }


        // Listeners are attached again on each bind so they carry the message id of the message
        // now bound in this reused view.
        holder.i_pp_no.setOnClickListener(v -> setMessage(holder, uiMessage, uiMessage.getMessageId(), "no"));
        holder.i_pp_ok.setOnClickListener(v -> setMessage(holder, uiMessage, uiMessage.getMessageId(), "yes"));
    }

    /**
     * Both buttons are disabled first so a second tap cannot start another request while this one
     * runs, and each failure path below turns them back on. applyStatus maps "yes" to 1 and
     * anything else to 2, and applyId is the sender of the request.
     */
    private void setMessage(ViewHolder holder, UIMessage data, int messageId, String value) {
        holder.i_pp_no.setEnabled(false);
        holder.i_pp_ok.setEnabled(false);
        int applyStatus = value.equals("yes") ? 1 : 2;

        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("applyId", data.getSenderUserId());
        map.put("applyStatus", applyStatus);
        OkHttpUtils.postJson("user/seeApply", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The answer goes into the in-memory message before the reply is sent. A rebind
                // during the send therefore already finds a non-empty extra and hides the buttons.
                data.getMessage().setExtra(value);
                String str = applyStatus == 1 ? holder.i_pp_bg.getContext().getString(R.string.I_agree) : holder.i_pp_bg.getContext().getString(R.string.I_refused);
                TextMessage myMessage = TextMessage.obtain(str);
                myMessage.setUserInfo(RongUserSp.getSingleton().getUserInfo(SugarConst.USER_USERID));
                // The reply is a plain text message sent to the requester in a private
                // conversation. It carries the current user's info read from RongUserSp.
                Message msg = Message.obtain(data.getSenderUserId(), Conversation.ConversationType.PRIVATE, myMessage);
                RongIM.getInstance().sendMessage(msg, null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        holder.i_pp_no.setVisibility(View.GONE);
                        holder.i_pp_ok.setVisibility(View.GONE);
                        if ("no".equals(value)) {
                            holder.i_pp_tip.setVisibility(View.VISIBLE);
                            holder.i_pp_tip.setText(R.string.rejected);
                        } else if ("yes".equals(value)) {
                            holder.i_pp_tip.setVisibility(View.VISIBLE);
                            holder.i_pp_tip.setText(R.string.approved);
                        }
                        // Stores the answer as the message extra by message id, so later binds
                        // read it from getExtra and keep the buttons hidden.
                        RongIM.getInstance().setMessageExtra(messageId, value, null);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // Clears the in-memory answer set before the send so the buttons can show
                        // again on the next bind, and re-enables them for a retry.
                        data.getMessage().setExtra("");
                        holder.i_pp_no.setEnabled(true);
                        holder.i_pp_ok.setEnabled(true);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                // A server failure happens before the extra is set, so only the buttons need
                // re-enabling.
                holder.i_pp_no.setEnabled(true);
                holder.i_pp_ok.setEnabled(true);
            }
        });
    }

    private static class ViewHolder {
        LinearLayout i_pp_bg;
        AppCompatTextView i_pp_tip, i_pp_text, i_pp_no, i_pp_ok;
    }
}
