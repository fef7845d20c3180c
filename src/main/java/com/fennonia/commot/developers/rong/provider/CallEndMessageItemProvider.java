/*
 * Renders CallSTerminateMessage items in a conversation with the text-message layout. newView
 * inflates the layout and keeps its text view in a ViewHolder stored as the view tag, and bindView
 * reads that tag back. Sent messages get the right bubble, white text and a trailing icon.
 * Received ones get the left bubble, dark text and a leading icon. The shown text is the message's
 * extra field, and the conversation summary comes from the Context overload of getContentSummary.
 */
package com.fennonia.commot.developers.rong.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennonia.R;
import com.fennonia.commot.utils.UIUtil;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Shows the call record written when a call ends: the call duration, or the reject text when the
 * call never connected, beside an audio or video icon.
 */
@ProviderTag(messageContent = CallSTerminateMessage.class, showSummaryWithName = false, showReadState = true)
public class CallEndMessageItemProvider extends IContainerItemProvider.MessageProvider<CallSTerminateMessage> {

    @Override
    public View newView(Context context, ViewGroup parent) {
        // Inflating with a null parent means the root's layout_ attributes from the XML are
        // ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_text_message, null);
        ViewHolder holder = new ViewHolder();
        holder.message = view.findViewById(android.R.id.text1);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, CallSTerminateMessage content, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Any media type other than AUDIO, video included, takes the video icon here and the video
        // summary text.
        boolean isAudio = content.getMediaType() == RongCallCommon.CallMediaType.AUDIO;
        boolean isSend = uiMessage.getMessageDirection() == Message.MessageDirection.SEND;
        holder.message.setBackgroundResource(isSend ? R.drawable.rc_bubble_right : R.drawable.rc_bubble_left);
        holder.message.setTextColor(isSend ? Color.WHITE : 0xff1A1A1A);
        // The icon resource is passed to UIUtil.tintDrawable with white for sent bubbles and
        // 0xff666666 for received ones.
        Drawable drawable = UIUtil.tintDrawable(isAudio ? R.drawable.rc_voip_audio_right_cancel : R.drawable.rc_voip_video_right,
                isSend ? Color.WHITE : 0xff666666);
        // setCompoundDrawables draws a drawable only within its own bounds, unlike the
        // WithIntrinsicBounds variant. Without this line the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (isSend) {
            holder.message.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.message.setCompoundDrawables(drawable, null, null, null);
        }
        // The value is in pixels, not dp.
        holder.message.setCompoundDrawablePadding(15);
        holder.message.setText(content.getExtra());
    }

    @Override
    public Spannable getContentSummary(CallSTerminateMessage content) {
        // Returns null. The text summary is built by the Context overload below.
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, CallSTerminateMessage content) {
        return new SpannableString(context.getString(content.getMediaType() == RongCallCommon.CallMediaType.AUDIO
                ? R.string.rc_voip_message_audio : R.string.rc_voip_message_video));
    }

    /**
     * Tapping a call record does nothing.
     */
    @Override
    public void onItemClick(View view, int position, CallSTerminateMessage content, UIMessage message) {

    }

    private static class ViewHolder {

        AutoLinkTextView message;
    }
}
