/*
 * Shows call-cancel messages in the chat list as one text bubble. newView inflates the stock
 * text-message layout and stores its text view in a ViewHolder set as the view's tag. bindView
 * reads that holder back and styles the bubble by message direction, with an audio or video icon
 * tinted to match. The summary overload that takes a Context builds a label-prefixed text with the
 * label coloured red. The context-less overload returns null, and clicks and long clicks do
 * nothing.
 */
package com.fennonia.commot.developers.rong.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.commot.developers.rong.message.CallCancelMessage;
import com.fennonia.commot.utils.UIUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * The tag links CallCancelMessage content to this provider, so the kit routes messages of that
 * type here.
 */
@ProviderTag(messageContent = CallCancelMessage.class, showReadState = true)
public class RYCallCancelMessageProvider extends IContainerItemProvider.MessageProvider<CallCancelMessage> {

    @Override
    public View newView(Context context, ViewGroup parent) {
        // bindView casts getTag() straight back to ViewHolder, so the holder must be attached here
        // before the view is returned.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_text_message, null);
        ViewHolder holder = new ViewHolder();
        holder.message = view.findViewById(android.R.id.text1);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, CallCancelMessage content, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // If either argument is null, nothing is set, and the view keeps whatever styling it last
        // had.
        if (uiMessage != null && content != null) {
            // Sent messages get a right bubble, white text and a white icon on the right. Received
            // ones get a left bubble, dark text and a grey icon on the left.
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                holder.message.setBackgroundResource(R.drawable.rc_bubble_right);
                holder.message.setTextColor(Color.WHITE);
                Drawable drawable = UIUtil.tintDrawable(content.isAudio() ? R.drawable.rc_voip_audio_right_cancel : R.drawable.rc_voip_video_right
                        , Color.WHITE);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the
                // intrinsic size is set first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.message.setCompoundDrawables(null, null, drawable, null);
            } else {
                holder.message.setBackgroundResource(R.drawable.rc_bubble_left);
                holder.message.setTextColor(0xff1A1A1A);
                // This uses the same icon pair as the sent branch, and only the tint colour
                // differs.
                Drawable drawable = UIUtil.tintDrawable(
                        content.isAudio() ? R.drawable.rc_voip_audio_right_cancel : R.drawable.rc_voip_video_right
                        , 0xff666666);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.message.setCompoundDrawables(drawable, null, null, null);
            }
            // The text is set after the direction branch, so both directions show the same fixed
            // string.
            holder.message.setText("\u7535\u8bdd\u5df2\u7ecf\u88ab\u5339\u914d\u8d70\u4e86\uff0c\u4e0b\u6b21\u8981\u5feb\u4e00\u70b9\u54e6");
            // The padding is in raw pixels, so the gap between icon and text changes with screen
            // density.
            holder.message.setCompoundDrawablePadding(15);
        }
    }


    @Override
    public Spannable getContentSummary(CallCancelMessage content) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, CallCancelMessage content) {
        // content is dereferenced without a null check, so callers must pass a message.
        String key;
        if (content.isAudio()) {
            key = context.getString(R.string.rc_voip_message_audio);
        } else {
            key = context.getString(R.string.rc_voip_message_video);
        }
        SpannableString summary = new SpannableString(key + "\u7535\u8bdd\u5df2\u7ecf\u88ab\u5339\u914d\u8d70\u4e86\uff0c\u4e0b\u6b21\u8981\u5feb\u4e00\u70b9\u54e6");
        // The span runs from 0 to key.length(), so only the label is coloured. For example, a
        // two-character label colours characters 0 and 1. The colour is read through App's
        // context, not through the context passed in.
        summary.setSpan(new ForegroundColorSpan(App.getContext().getResources().getColor(R.color.s_red)), 0, key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return summary;
    }

    @Override
    public void onItemClick(View view, int position, CallCancelMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, CallCancelMessage content, UIMessage message) {

    }

    /**
     * Holds the text view found once in newView, so each bindView call reuses it without another
     * lookup.
     */
    private static class ViewHolder {

        AutoLinkTextView message;
    }

}
