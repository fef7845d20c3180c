/*
 * Replaces the SDK's text message item provider for TextMessage with a custom layout whose single
 * text view gets a left or right bubble and a text colour by message direction. Summary and long
 * press defer to the parent class, while a plain tap does nothing here.
 */
package com.fennonia.commot.developers.rong.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennonia.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class RYTextMessageProvider extends TextMessageItemProvider{

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_text_message_ex, null);
        ViewHolder holder = new ViewHolder();
        // The view with id android.R.id.text1 in the custom layout must be an AutoLinkTextView,
        // the type of the holder's field.
        holder.message = view.findViewById(android.R.id.text1);
        view.setTag(holder);
        return view;
    }

    @Override
    public Spannable getContentSummary(Context context, TextMessage data) {
        return super.getContentSummary(context, data);
    }

    @Override
    public void onItemClick(View view, int i, TextMessage textMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, TextMessage textMessage, UIMessage uiMessage) {
        super.onItemLongClick(view, i, textMessage, uiMessage);
    }

    @Override
    public void bindView(View view, int i/*位置*/, TextMessage data, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Caps the bubble width at the dp260 dimension, converted to pixels, on every bind.
        holder.message.setMaxWidth(view.getContext().getResources().getDimensionPixelOffset(R.dimen.dp260));
        /**
         * 当前显示消息的发送方向，是为发送还是接收消息.
         */
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            // Sent messages get the right bubble with white text and received ones the left bubble
            // with dark text. Both branches set colour and text each time, so a reused view never
            // keeps the other direction's style.
            holder.message.setBackgroundResource(R.drawable.rc_bubble_right);
            holder.message.setTextColor(0xFFFFFFFF);
            holder.message.setText(data.getContent());
        } else {
            holder.message.setBackgroundResource(R.drawable.rc_bubble_left);
            holder.message.setText(data.getContent());
            holder.message.setTextColor(0xFF1A1A1A);
        }
    }

    private static class ViewHolder {
        AutoLinkTextView message;
    }
}
