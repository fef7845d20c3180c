/* Stand-in for the RongCloud IMKit (io.rong.imkit), which no registry serves: the messages of a conversation; each item's content is drawn by the
   provider registered for its message type, between the sender's portrait and the send state. */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennonia.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class MessageListAdapter extends BaseAdapter {
    protected final Context mContext;
    private final List<UIMessage> list = new ArrayList<>();

    public class ViewHolder {
        public LinearLayout layout;
        public TextView time;
        public ImageView leftIconView;
        public ImageView rightIconView;
        public FrameLayout contentView;
        public ProgressBar sentStatus;
        public TextView readReceipt;
        public TextView warning;
        IContainerItemProvider.MessageProvider provider;
        View providerView;
    }

    public MessageListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return position < 0 || position >= list.size() ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        UIMessage m = getItem(position);
        return m == null ? -1 : m.getMessageId();
    }

    public void add(UIMessage data) {
        list.add(data);
    }

    public void add(UIMessage data, int position) {
        list.add(position, data);
    }

    public void addCollection(Collection<UIMessage> collection) {
        list.addAll(collection);
    }

    public void removeAll() {
        list.clear();
    }

    public int findPosition(int messageId) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).getMessageId() == messageId) return i;
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(v, position, getItem(position));
        return v;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        int pad = RongUtils.dip2px(8);
        int icon = RongUtils.dip2px(40);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        ViewHolder h = new ViewHolder();
        h.time = new TextView(context);
        h.time.setGravity(Gravity.CENTER);
        root.addView(h.time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        h.layout = new LinearLayout(context);
        h.layout.setGravity(Gravity.TOP);
        root.addView(h.layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        h.leftIconView = new ImageView(context);
        h.leftIconView.setId(R.id.rc_left);
        h.layout.addView(h.leftIconView, new LinearLayout.LayoutParams(icon, icon));
        h.warning = new TextView(context);
        h.warning.setText("!");
        h.sentStatus = new ProgressBar(context);
        h.layout.addView(h.warning, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        h.layout.addView(h.sentStatus, new LinearLayout.LayoutParams(icon / 2, icon / 2));
        h.contentView = new FrameLayout(context);
        h.contentView.setId(R.id.rc_content);
        h.contentView.setPadding(pad, 0, pad, 0);
        h.layout.addView(h.contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        h.readReceipt = new TextView(context);
        h.layout.addView(h.readReceipt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        h.rightIconView = new ImageView(context);
        h.layout.addView(h.rightIconView, new LinearLayout.LayoutParams(icon, icon));
        root.setTag(h);
        return root;
    }

    @SuppressWarnings("unchecked")
    protected void bindView(View v, final int position, final UIMessage data) {
        ViewHolder h = (ViewHolder) v.getTag();
        if (h == null || data == null || data.getContent() == null) return;
        IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(data.getContent().getClass());
        if (provider == null) {
            v.setVisibility(View.GONE);
            return;
        }
        v.setVisibility(View.VISIBLE);
        if (h.provider != provider) {
            h.contentView.removeAllViews();
            h.providerView = provider.newView(mContext, h.contentView);
            h.contentView.addView(h.providerView);
            h.provider = provider;
        }
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        boolean send = data.getMessageDirection() == Message.MessageDirection.SEND;
        boolean center = tag != null && tag.centerInHorizontal();
        boolean portrait = !center && (tag == null || tag.showPortrait());
        h.layout.setGravity(center ? Gravity.CENTER_HORIZONTAL : send ? Gravity.END : Gravity.START);
        h.leftIconView.setVisibility(portrait && !send ? View.VISIBLE : View.GONE);
        h.rightIconView.setVisibility(portrait && send ? View.VISIBLE : View.GONE);
        if (portrait) {
            UserInfo info = data.getUserInfo();
            ImageView iv = send ? h.rightIconView : h.leftIconView;
            if (info != null && info.getPortraitUri() != null) Glide.with(mContext).load(info.getPortraitUri()).into(iv);
            else iv.setImageDrawable(null);
        }
        h.sentStatus.setVisibility(send && data.getSentStatus() == Message.SentStatus.SENDING ? View.VISIBLE : View.GONE);
        h.warning.setVisibility(send && data.getSentStatus() == Message.SentStatus.FAILED && (tag == null || tag.showWarning()) ? View.VISIBLE : View.GONE);
        boolean read = data.getMessage().getReceivedStatus().isRead();
        h.readReceipt.setVisibility(send && tag != null && tag.showReadState() && read ? View.VISIBLE : View.GONE);
        UIMessage previous = getItem(position - 1);
        boolean showTime = previous == null || data.getSentTime() - previous.getSentTime() > 3 * 60 * 1000;
        h.time.setVisibility(showTime ? View.VISIBLE : View.GONE);
        h.time.setText(DateUtils.formatDateTime(mContext, data.getSentTime(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE));
        provider.bindView(h.providerView, position, data);
        final IContainerItemProvider.MessageProvider p = provider;
        h.providerView.setOnClickListener(view -> p.onItemClick(view, position, data.getContent(), data));
        h.providerView.setOnLongClickListener(view -> {
            p.onItemLongClick(view, position, data.getContent(), data);
            return true;
        });
    }
}
