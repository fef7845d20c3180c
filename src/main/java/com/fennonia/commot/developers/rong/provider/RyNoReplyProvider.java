/*
 * Shows a centered hint text, without portrait or name prefix, and a tap on it opens the contact
 * lookup dialog of the current conversation screen. SugarConst.USER_IsBoy picks one of two text
 * variants, both for the summary and for the bound text. newView keeps the generated binding in a
 * ViewHolder on the view's tag so bindView can reach it.
 */
package com.fennonia.commot.developers.rong.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennonia.app.App;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.BaseActivity;
import com.fennonia.commot.developers.rong.message.NoReplyMessage;
import com.fennonia.databinding.RcItemNoReplyBinding;
import com.fennonia.ui.activity.chat.ConversationActivity;
import com.fennonia.ui.fragment.chat.ConversationFragmentEx;
import com.fennonia.ui.listener.OnClickListenerEx;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = NoReplyMessage.class, showPortrait = false, centerInHorizontal = true, showSummaryWithName = false, showReadState = true)
public class RyNoReplyProvider extends IContainerItemProvider.MessageProvider<NoReplyMessage> {
    @Override
    public Spannable getContentSummary(NoReplyMessage rc_noReplyMessage) {
        // These are the same two literals that bindView shows, so the summary and the item agree
        // only while both places are kept in step.
        if (SugarConst.USER_IsBoy) {
            return new SpannableString("对方可能正在忙,“右下角”可以直接解锁她的社交账号找到她");
        } else {
            return new SpannableString("对方可能正在忙,“右下角”可以直接解锁他的社交账号找到他");
        }
    }

    @Override
    public void onItemClick(View view, int i, NoReplyMessage rc_noReplyMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, NoReplyMessage rc_noReplyMessage, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        RcItemNoReplyBinding binding = RcItemNoReplyBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        ViewHolder holder = new ViewHolder(binding);
        binding.getRoot().setTag(holder);
        return binding.getRoot();
    }

    @Override
    public void bindView(View view, int i, NoReplyMessage rc_noReplyMessage, UIMessage uiMessage) {
        RcItemNoReplyBinding binding = ((ViewHolder) view.getTag()).binding;
        if (SugarConst.USER_IsBoy) {
            // Characters 21 up to 25 of the literal are styled pink at 14 dp; the true flag makes
            // the size device-independent. The offsets index into the literal, so they must be
            // updated whenever the text changes.
            binding.txt.setSpan("对方可能正在忙,“右下角”可以直接解锁她的社交账号找到她",
                    21,
                    25,
                    new ForegroundColorSpan(0xFFF83877),
                    new AbsoluteSizeSpan(14, true));
        } else {
            binding.txt.setSpan("对方可能正在忙,“右下角”可以直接解锁他的社交账号找到他",
                    21,
                    25,
                    new ForegroundColorSpan(0xFFF83877),
                    new AbsoluteSizeSpan(14, true));
        }

        // Reassigned on each bind. The dialog opens only when the app's current activity is a
        // ConversationActivity that is not finishing and whose fragment field is set; otherwise
        // the tap does nothing.
        binding.txt.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                // 展示查看联系方式的弹窗
                BaseActivity curActivity = App.getCurActivity();
                if (curActivity instanceof ConversationActivity && !curActivity.isFinishing()) {
                    ConversationFragmentEx fragment = ((ConversationActivity) curActivity).fragment;
                    if (fragment != null) {
                        fragment.showLookAccountDialog();
                    }
                }
            }
        });
    }

    /**
     * Holds the binding so bindView can reach the views through the view's tag.
     */
    private static class ViewHolder {
        RcItemNoReplyBinding binding;

        public ViewHolder(RcItemNoReplyBinding binding) {
            this.binding = binding;
        }
    }
}
