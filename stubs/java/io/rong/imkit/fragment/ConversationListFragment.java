/* Stand-in for the RongCloud IMKit (io.rong.imkit), which no registry serves: the conversation list, built from its rong:// uri
   (.../conversationlist?private=false: the types shown, and whether each is gathered); it follows the on-device store.
   A tap on a row or its portrait goes to onPortraitItemClick, which opens the conversation unless a subclass handles it. */
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fennonia.R;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ConversationListFragment extends Fragment {
    private Uri uri;
    private ConversationListAdapter adapter;
    private ListView listView;
    private TextView emptyView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RongIMClient.OnStoreChangedListener storeListener = m -> handler.post(() -> {
        // The second argument is always 0 here; IMKit passes the number of messages still left to
        // receive, so an override keyed on that count never sees a nonzero value in this stub.
        if (m == null || shouldUpdateConversation(m, 0)) reload();
    });

    public void setUri(Uri uri) {
        this.uri = uri;
        reload();
    }

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    protected <T extends View> T findViewById(View view, int id) {
        return view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        RelativeLayout root = new RelativeLayout(context);
        root.setId(R.id.rc_content);
        LinearLayout layout = new LinearLayout(context);
        layout.setId(R.id.rc_layout);
        layout.setOrientation(LinearLayout.VERTICAL);
        root.addView(layout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView = new ListView(context);
        listView.setId(R.id.rc_list);
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        emptyView = new TextView(context);
        emptyView.setId(R.id.rc_conversation_list_empty_layout);
        layout.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setEmptyView(emptyView);
        for (View header : onAddHeaderView()) listView.addHeaderView(header);
        if (adapter == null) adapter = new ConversationListAdapter(context);
        adapter.setOnPortraitItemClick(this::onPortraitItemClick);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation c = adapter.getItem(position - listView.getHeaderViewsCount());
            if (c != null) onPortraitItemClick(view, c);
        });
        RongIMClient.addStoreListener(storeListener);
        RongIM.getInstance().addUserInfoRefreshListener(storeListener);
        reload();
        return root;
    }

    protected List<View> onAddHeaderView() {
        return new ArrayList<>();
    }

    private List<Conversation.ConversationType> types() {
        List<Conversation.ConversationType> types = new ArrayList<>();
        if (uri != null) {
            for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
                if (uri.getQueryParameter(t.getName()) != null) types.add(t);
            }
        }
        return types;
    }

    public Boolean getGatherState(Conversation.ConversationType type) {
        return uri != null && Boolean.parseBoolean(uri.getQueryParameter(type.getName()));
    }

    /**
     * Each store change rebuilds the whole list from the store, whereas IMKit updates only the
     * affected rows.
     */
    private void reload() {
        if (adapter == null || listView == null || uri == null) return;
        List<UIConversation> list = new ArrayList<>();
        for (Conversation c : RongIMClient.getInstance().getConversationList(types().toArray(new Conversation.ConversationType[0]))) {
            if (shouldFilterConversation(c.getConversationType(), c.getTargetId())) continue;
            UIConversation ui = UIConversation.obtain(getContext(), c);
            onUIConversationCreated(ui);
            list.add(ui);
        }
        adapter.removeAll();
        adapter.addCollection(list);
        adapter.notifyDataSetChanged();
    }

    public boolean shouldFilterConversation(Conversation.ConversationType type, String targetId) {
        return false;
    }

    public boolean shouldUpdateConversation(Message message, int left) {
        return true;
    }

    public void onPortraitItemClick(View view, UIConversation c) {
        if (getGatherState(c.getConversationType())) {
            RongIM.getInstance().startSubConversationList(getActivity(), c.getConversationType());
        } else {
            RongIM.getInstance().startConversation(getActivity(), c.getConversationType(), c.getConversationTargetId(), c.getUIConversationTitle());
        }
    }

    public void onUIConversationCreated(UIConversation uiConversation) {
    }

    public void focusUnreadItem() {
        if (listView == null || adapter == null) return;
        int first = Math.max(0, listView.getFirstVisiblePosition() - listView.getHeaderViewsCount());
        for (int i = 1; i <= adapter.getCount(); i++) {
            int p = (first + i) % adapter.getCount();
            if (adapter.getItem(p).getUnReadMessageCount() > 0) {
                listView.setSelection(p + listView.getHeaderViewsCount());
                return;
            }
        }
    }

    @Override
    public void onDestroyView() {
        RongIMClient.removeStoreListener(storeListener);
        RongIM.getInstance().removeUserInfoRefreshListener(storeListener);
        handler.removeCallbacksAndMessages(null);
        listView = null;
        super.onDestroyView();
    }
}
