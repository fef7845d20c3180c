/*
 * Draws voice messages as text bubbles that show the duration, and plays them on click with a
 * MediaPlayer. newView stores the text view in a ViewHolder tag for bindView to restyle per
 * direction. onItemClick toggles playback through the single player field: the first click starts
 * audio, and the next click releases it. When playback ends on its own, the completion listener
 * also clears the field.
 */
package com.fennonia.commot.developers.rong.provider;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennonia.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.VoiceMessage;

/**
 * Voice messages in the app's bubble style: the duration in seconds; a click plays the audio, a
 * second click stops it.
 */
@ProviderTag(messageContent = VoiceMessage.class, showReadState = true)
public class RYVoiceMessageProvider extends IContainerItemProvider.MessageProvider<VoiceMessage> {

    /**
     * Shared by every voice item this provider draws. It is non-null exactly while a created
     * player has not yet been released.
     */
    private MediaPlayer player;

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_text_message, null);
        ViewHolder holder = new ViewHolder();
        holder.message = view.findViewById(android.R.id.text1);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, VoiceMessage data, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.message.setBackgroundResource(R.drawable.rc_bubble_right);
            holder.message.setTextColor(Color.WHITE);
        } else {
            holder.message.setBackgroundResource(R.drawable.rc_bubble_left);
            holder.message.setTextColor(0xFF1A1A1A);
        }
        // Shows the duration followed by a double-quote mark; for example, a duration of 5 shows
        // as 5".
        holder.message.setText(data.getDuration() + "\"");
    }

    @Override
    public Spannable getContentSummary(VoiceMessage data) {
        return new SpannableString("[语音]");
    }

    @Override
    public void onItemClick(View view, int i, VoiceMessage data, UIMessage uiMessage) {
        // While audio is playing, a click on any voice item, not only the playing one, just stops
        // playback. Another click is then needed to start a new message.
        if (player != null) {
            player.release();
            player = null;
            return;
        }
        if (data.getUri() == null) {
            return;
        }
        try {
            // MediaPlayer.create prepares synchronously and returns null when the source cannot be
            // opened. In that case player stays null and nothing plays.
            player = MediaPlayer.create(view.getContext(), data.getUri());
            if (player != null) {
                // Releasing and clearing the field on completion lets the next click start
                // playback instead of being taken as a stop.
                player.setOnCompletionListener(mp -> {
                    mp.release();
                    player = null;
                });
                player.start();
            }
        } catch (Exception e) {
            // Any failure leaves player null, so the next click tries to play again.
            player = null;
        }
    }

    private static class ViewHolder {
        AutoLinkTextView message;
    }
}
