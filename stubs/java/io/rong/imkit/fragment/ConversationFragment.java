/* Stand-in for the RongCloud IMKit (io.rong.imkit), which no registry serves: a conversation screen, built from its rong:// uri
   (.../conversation/<type>?targetId=..): the message list drawn through the adapter and providers, and the input bar. It follows
   the on-device store, so sent and delivered messages appear as they are stored. */
package io.rong.imkit.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.fennonia.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment implements IExtensionClickListener {
    private Uri uri;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MessageListAdapter adapter;
    private ListView listView;
    private RongExtension extension;
    private final RongIMClient.OnStoreChangedListener storeListener = m -> handler.post(() -> onStoreChanged(m));

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public Handler getHandler() {
        return handler;
    }

    protected <T extends View> T findViewById(View view, int id) {
        return view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        RelativeLayout root = new RelativeLayout(context);
        extension = new RongExtension(context);
        extension.setId(R.id.rc_extension);
        RelativeLayout.LayoutParams ep = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ep.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root.addView(extension, ep);
        FrameLayout msgList = new FrameLayout(context);
        msgList.setId(R.id.rc_layout_msg_list);
        listView = new ListView(context);
        listView.setId(R.id.rc_list);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listView.setStackFromBottom(true);
        msgList.addView(listView);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ABOVE, R.id.rc_extension);
        root.addView(msgList, lp);
        AppCompatImageView lookAccount = new AppCompatImageView(context);
        lookAccount.setId(R.id.lookAccount);
        lookAccount.setVisibility(View.GONE);
        RelativeLayout.LayoutParams kp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        kp.addRule(RelativeLayout.ALIGN_PARENT_END);
        root.addView(lookAccount, kp);
        ImageView appointment = new ImageView(context);
        appointment.setId(R.id.appointment);
        appointment.setVisibility(View.GONE);
        RelativeLayout.LayoutParams ap = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ap.addRule(RelativeLayout.ALIGN_PARENT_END);
        ap.addRule(RelativeLayout.BELOW, R.id.lookAccount);
        root.addView(appointment, ap);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragment(uri);
    }

    protected void initFragment(Uri uri) {
        if (uri == null) return;
        targetId = uri.getQueryParameter("targetId");
        conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        adapter = onResolveAdapter(getContext());
        listView.setAdapter(adapter);
        extension.setConversation(this, conversationType, targetId, this);
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        RongIMClient.addStoreListener(storeListener);
        RongIM.getInstance().addUserInfoRefreshListener(storeListener);
        reload();
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean showMoreClickItem() {
        return true;
    }

    private void reload() {
        if (adapter == null) return;
        // Only the newest 50 stored messages are shown, and no older page is loaded later, whereas
        // IMKit's conversation screen loads earlier history as the list is pulled down.
        List<Message> history = RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, -1, 50);
        Collections.reverse(history);
        List<UIMessage> list = new ArrayList<>();
        for (Message m : history) list.add(UIMessage.obtain(m));
        adapter.removeAll();
        adapter.addCollection(list);
        adapter.notifyDataSetChanged();
    }

    private void onStoreChanged(Message m) {
        if (adapter == null || getView() == null) return;
        if (m == null) {
            reload();
            return;
        }
        if (m.getMessageId() == 0 || m.getConversationType() != conversationType || !TextUtils.equals(targetId, m.getTargetId())) return;
        int position = adapter.findPosition(m.getMessageId());
        if (position >= 0) {
            adapter.getItem(position).setMessage(m);
            adapter.notifyDataSetChanged();
        } else {
            onEventMainThread(m);
        }
    }

    public void onEventMainThread(Message message) {
        if (adapter == null) return;
        adapter.add(UIMessage.obtain(message));
        adapter.notifyDataSetChanged();
        listView.setSelection(listView.getCount() - 1);
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        }
    }

    public void onResendItemClick(Message message) {
        RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
        RongIM.getInstance().sendMessage(Message.obtain(message.getTargetId(), message.getConversationType(), message.getContent()), null, null, null);
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) return;
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), text, null, null);
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
    }

    public void onImageResult(LinkedHashMap<String, Integer> selectedMedias, boolean origin) {
        List<Uri> uris = new ArrayList<>();
        for (String key : selectedMedias.keySet()) {
            Uri u = Uri.parse(key);
            uris.add(u.getScheme() == null ? Uri.fromFile(new File(key)) : u);
        }
        SendImageManager.getInstance().sendImages(conversationType, targetId, uris, origin);
    }

    public void onWarningDialog(String msg) {
        if (getActivity() == null) return;
        new AlertDialog.Builder(getActivity()).setMessage(msg).setPositiveButton(android.R.string.ok, (d, w) -> getActivity().finish()).setCancelable(false).show();
    }

    public void onShowAnnounceView(String announceMsg, String announceUrl) {
    }

    public void onShowStarAndTabletDialog(String dialogId) {
    }

    public boolean onBackPressed() {
        if (extension != null && extension.isExtensionExpanded()) {
            extension.collapseExtension();
            return true;
        }
        return false;
    }

    public boolean isLocationSharing() {
        return false;
    }

    public void showQuitLocationSharingDialog(Activity activity) {
    }

    public List<Message> getCheckedMessages() {
        List<Message> checked = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i).isChecked()) checked.add(adapter.getItem(i).getMessage());
        }
        return checked;
    }

    public void resetMoreActionState() {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) adapter.getItem(i).setChecked(false);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) extension.onActivityPluginResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (extension != null && conversationType != null) {
            // The draft is saved here but never read back into the input box when the screen
            // opens, whereas IMKit puts the saved draft back into the box on entry.
            RongIMClient.getInstance().saveTextMessageDraft(conversationType, targetId, extension.getInputEditText().getText().toString(), null);
        }
    }

    @Override
    public void onDestroyView() {
        RongIMClient.removeStoreListener(storeListener);
        RongIM.getInstance().removeUserInfoRefreshListener(storeListener);
        if (extension != null) extension.onDestroy();
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
