/*
 * Registers a centered notice for gift refresh messages, shown without portrait, name prefix or
 * warning. It has a fixed literal summary, and its view-binding layout carries no per-message
 * data.
 */
package com.fennonia.commot.developers.rong.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennonia.commot.developers.rong.message.RefreshGiftMessage;
import com.fennonia.databinding.RcItemRefreshGiftBinding;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = RefreshGiftMessage.class, showPortrait = false, centerInHorizontal = true, showSummaryWithName = false, showWarning = false, showReadState = true)
public class RYRefreshGiftMessageProvider extends IContainerItemProvider.MessageProvider<RefreshGiftMessage> {
    @Override
    public Spannable getContentSummary(RefreshGiftMessage data) {
        return new SpannableString("[礼物已被领取]");
    }

    @Override
    public void onItemClick(View view, int i, RefreshGiftMessage refreshGiftMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, RefreshGiftMessage refreshGiftMessage, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated with the parent and attachToRoot false, so the root's layout parameters are
        // resolved against the parent without adding the view to it.
        RcItemRefreshGiftBinding binding = RcItemRefreshGiftBinding.inflate(LayoutInflater.from(context), viewGroup, false);

        return binding.getRoot();

    }

    /**
     * Nothing is bound because the layout shows the same content for every message.
     */
    @Override
    public void bindView(View view, int i, RefreshGiftMessage data, UIMessage uiMessage) {

    }
}
