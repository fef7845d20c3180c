/* Stand-in for the RongCloud IMKit (io.rong.imkit), which no registry serves: the conversation list rows (portrait, title, summary, time, unread count). */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utilities.RongUtils;

public class ConversationListAdapter extends BaseAdapter {
    protected final Context mContext;
    private final List<UIConversation> list = new ArrayList<>();
    private OnPortraitItemClick onPortraitItemClick;

    public interface OnPortraitItemClick {
        void onPortraitItemClick(View v, UIConversation data);
    }

    public class ViewHolder {
        public View layout;
        public ImageView leftImageView;
        public TextView title;
        public TextView content;
        public TextView time;
        public TextView unReadMsgCount;
    }

    public ConversationListAdapter(Context context) {
        mContext = context;
    }

    public void setOnPortraitItemClick(OnPortraitItemClick listener) {
        onPortraitItemClick = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return position < 0 || position >= list.size() ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addCollection(Collection<UIConversation> collection) {
        list.addAll(collection);
    }

    public void removeAll() {
        list.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(v, position, getItem(position));
        return v;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        int pad = RongUtils.dip2px(12);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        ViewHolder h = new ViewHolder();
        h.layout = row;
        h.leftImageView = new ImageView(context);
        row.addView(h.leftImageView, new LinearLayout.LayoutParams(RongUtils.dip2px(48), RongUtils.dip2px(48)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        h.title = new TextView(context);
        h.content = new TextView(context);
        h.content.setSingleLine(true);
        texts.addView(h.title);
        texts.addView(h.content);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.VERTICAL);
        right.setGravity(Gravity.END);
        h.time = new TextView(context);
        h.unReadMsgCount = new TextView(context);
        right.addView(h.time);
        right.addView(h.unReadMsgCount);
        row.addView(right);
        row.setTag(h);
        return row;
    }

    protected void bindView(View v, int position, final UIConversation data) {
        ViewHolder h = (ViewHolder) v.getTag();
        if (data == null) return;
        h.title.setText(data.getUIConversationTitle());
        h.content.setText(data.getConversationContent());
        h.time.setText(data.getUIConversationTime() > 0 ? DateUtils.getRelativeTimeSpanString(data.getUIConversationTime()) : "");
        int unread = data.getUnReadMessageCount();
        h.unReadMsgCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        h.unReadMsgCount.setText(unread > 99 ? "99+" : String.valueOf(unread));
        setUnReadViewLayoutParams(h.unReadMsgCount, unread > 0 ? UIConversation.UnreadRemindType.REMIND_WITH_COUNTING : UIConversation.UnreadRemindType.NO_REMIND);
        if (data.getIconUrl() != null) Glide.with(mContext).load(data.getIconUrl()).into(h.leftImageView);
        else h.leftImageView.setImageDrawable(null);
        h.leftImageView.setOnClickListener(view -> {
            if (onPortraitItemClick != null) onPortraitItemClick.onPortraitItemClick(view, data);
        });
    }

    protected void setUnReadViewLayoutParams(View unReadView, UIConversation.UnreadRemindType type) {
    }
}
