/*
 * Shows a list of texts as tags in a flow layout on an emoticon-board tab and passes the tapped
 * text to the listener given through setListener. The tags are built from the list given at
 * construction, with one inflated item view per entry.
 */
package com.fennonia.commot.developers.rong.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fennonia.R;
import com.fennonia.databinding.RcExtHiWordItemBinding;
import com.fennonia.databinding.RcExtHiWordPagerBinding;
import com.fennonia.widget.flowlayout.FlowLayout;
import com.fennonia.widget.flowlayout.TagAdapter;

import io.rong.imkit.emoticon.IEmoticonTab;

import java.util.List;

public class HiWordsTab implements IEmoticonTab {
    private List<String> list;
    private OnClickWordListener listener;

    /**
     * The listener may be set or replaced at any time; each tap reads the current one.
     */
    public void setListener(OnClickWordListener listener) {
        this.listener = listener;
    }

    public HiWordsTab(List<String> list) {
        this.list = list;
    }

    @Override
    public Drawable obtainTabDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.ic_sixin_dazhaohu);
    }

    @Override
    public View obtainTabPager(Context context) {
        RcExtHiWordPagerBinding binding = RcExtHiWordPagerBinding.inflate(LayoutInflater.from(context));
        // The adapter and the click handler below share this one list, so a tap's position indexes
        // the text shown on that tag.
        binding.tagLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                RcExtHiWordItemBinding inflate = RcExtHiWordItemBinding.inflate(LayoutInflater.from(context), parent, false);
                inflate.getRoot().setText(data);
                return inflate.getRoot();
            }
        });
        binding.tagLayout.setOnTagClickListener((view, position, parent) -> {
            String s = list.get(position);
            // With no listener set, a tap is ignored.
            if (listener != null) {
                listener.getWord(s);
            }
            return false;
        });
        return binding.getRoot();
    }

    @Override
    public void onTableSelected(int i) {

    }

    public interface OnClickWordListener {
        void getWord(String word);
    }
}
