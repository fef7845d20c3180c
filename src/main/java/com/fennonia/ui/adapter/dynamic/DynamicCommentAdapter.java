/*
 * Renders each post comment as one styled line in a list whose base class also supports headers
 * and footers. bindDataForView picks the text layout from the bean's parent id. A top-level
 * comment shows the commenter's name, a colon and the text. A reply puts a two-character separator
 * and the replied-to user's name between them. Every name is tinted with a ForegroundColorSpan,
 * and bindCreateViewHolder inflates the row binding that bindDataForView later casts back.
 */
package com.fennonia.ui.adapter.dynamic;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fennonia.base.adapter.HeaderAndFooterWrapper;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.DynamicCommentBean;
import com.fennonia.databinding.ItemDynamicCommentBinding;

import java.util.List;

public class DynamicCommentAdapter extends HeaderAndFooterWrapper<DynamicCommentBean> {

    public DynamicCommentAdapter(Context context, List<DynamicCommentBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindDataForView(ViewHolder holder, DynamicCommentBean bean, int position) {
        ItemDynamicCommentBinding viewBinding = (ItemDynamicCommentBinding) holder.viewBinding;
        String comUserName = bean.getComUserName();
        // Both user names get a null default here, because their lengths set the span
        // ends below.
        if (comUserName == null) comUserName = "";
        String fromUserName = bean.getFromUserName();
        if (fromUserName == null) fromUserName = "";
        String content = bean.getContent();
        // A parent id of 0 marks a top-level comment; any other value makes the row a reply
        // addressed to fromUserName.
        boolean isReplay = bean.getParentid() != 0;
        SpannableString ss = null;
        if (!isReplay) {
            ss = new SpannableString(comUserName+":"+content);
            ss.setSpan(new ForegroundColorSpan(0xFF556A93),0,comUserName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString(comUserName+"回复"+fromUserName+":"+content);
            int index1 = 0;
            int index2 = index1 + comUserName.length();
            ss.setSpan(new ForegroundColorSpan(0xFF556A93),index1,index2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second span starts after the commenter's name plus the two separator characters.
            // For commenter "Ann" and target "Bo", the spans cover 0 to 3 and 5 to 7 of
            // "Ann回复Bo:…".
            index1 = comUserName.length() + 2;
            index2 = index1 + fromUserName.length();
            ss.setSpan(new ForegroundColorSpan(0xFF556A93),index1,index2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewBinding.content.setText(ss);
    }

    @Override
    protected ViewHolder bindCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDynamicCommentBinding binding = ItemDynamicCommentBinding.inflate(LayoutInflater.from(getContext()),parent, false);
        return new ViewHolder(binding);
    }

}
