package com.fennonia.chat;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.chat.ConversationActivity;
import com.fennonia.ui.activity.chat.PictureSelectorActivityEx;
import com.fennonia.ui.activity.chat.SayHelloActivity;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.fennonia.ui.dialog.ChatAuthDialog;
import com.fennonia.ui.dialog.NoteDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test per messages-and-chat job, through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Before
    public void reset() {
        SugarConst.isCanChat = false;
    }

    /** J38: notification banner and daily prompt, counters, an incoming chat with its unread count, "mark all read",
     *  "delete old records" (unanswered for two days), the say-hello header. */
    @Test
    public void conversationList() {
        Harness.signUp("13710000002", 0);
        LoginBean old = Harness.signUp("13710000003", 1);
        LoginBean a = Harness.signUp("13710000001", 1);
        LoginBean b = Chat.login("13710000002");
        Chat.login("13710000001");
        Chat.post("user/isLike", "likeUserId", b.getUserId(), "isDeleted", 0);
        Chat.login("13710000002");
        android.app.NotificationManager nm = (android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        com.fennonia.commot.dp.SysSp.saveNotifyTime(0);
        MainActivity main = Chat.main();
        assertEquals(main.getString(R.string.open_notify), Chat.dialogTitle());
        Chat.dialog(Alert2Dialog.class).dismiss();
        shadowOf(nm).setNotificationsEnabled(true);
        RongIMClient.getInstance().deliverMessage(Conversation.ConversationType.PRIVATE, a.getUserId(), a.getUserId(), TextMessage.obtain("hello"));
        View list = main.findViewById(R.id.rc_content);
        assertEquals(View.VISIBLE, list.findViewById(R.id.notificationRl).getVisibility());
        Harness.idleUntil(() -> ((TextView) list.findViewById(R.id.likeMeTv)).getText().toString().endsWith("| 1"));
        assertEquals("+1", ((TextView) list.findViewById(R.id.likeMeUnreadTv)).getText().toString());
        ListView rows = list.findViewById(R.id.rc_list);
        Harness.idleUntil(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount());
        assertEquals(1, RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, a.getUserId()).getUnreadMessageCount());

        list.findViewById(R.id.more).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.readUnMsg).performClick();
        Harness.idleUntil(() -> true);
        assertEquals(0, RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, a.getUserId()).getUnreadMessageCount());

        Message stale = RongIMClient.getInstance().deliverMessage(Conversation.ConversationType.PRIVATE, old.getUserId(), old.getUserId(), TextMessage.obtain("hi"));
        stale.setReceivedTime(System.currentTimeMillis() - 3 * 24 * 3600_000L); // three days without an answer
        list.findViewById(R.id.more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delRecords).performClick();
        Harness.idleUntil(() -> RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, old.getUserId()) == null);
        assertNotNull(RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, a.getUserId()));

        list.findViewById(R.id.sayHello).performClick();
        assertEquals(SayHelloActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** J39: a chat opened from the list (the free-chat switch on): the user's name, a text sent, gift and date buttons. */
    @Test
    public void chatWithUser() {
        LoginBean a = Harness.signUp("13710000011", 1);
        Harness.signUp("13710000012", 0);
        SP.putBoolean(RuntimeEnvironment.getApplication(), "isChated", true);
        MainActivity main = Chat.main();
        SugarConst.isCanChat = true; // the server's free-chat switch ("special")
        RongIMClient.getInstance().deliverMessage(Conversation.ConversationType.PRIVATE, a.getUserId(), a.getUserId(), TextMessage.obtain("hi"));
        ListView rows = main.findViewById(R.id.rc_list);
        Harness.idleUntil(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount() + 1);
        int row = rows.getHeaderViewsCount();
        while (!a.getUserId().equals(((UIConversation) rows.getAdapter().getItem(row)).getConversationTargetId())) row++;
        rows.performItemClick(null, row, 0);
        Harness.idleUntil(() -> true);
        ConversationActivity chat = Chat.chatStartedBy(main, a.getUserId());
        TextView title = chat.findViewById(R.id.baseTitle);
        title.performClick();
        Harness.idleUntil(() -> true);
        NoteDialog note = Chat.dialog(NoteDialog.class);
        ((TextView) note.findViewById(R.id.n_editNote)).setText("Anna");
        Chat.click(note, R.id.n_note);
        Harness.idleUntil(() -> "Anna".contentEquals(title.getText()));
        View gift = chat.findViewById(R.id.rc_send_gift);
        Harness.idleUntil(() -> gift.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.appointment).getVisibility());

        android.widget.EditText input = chat.findViewById(R.id.rc_extension).findViewById(android.R.id.edit) != null
                ? chat.findViewById(android.R.id.edit) : findEdit(chat.findViewById(R.id.rc_extension));
        input.setText("nice to meet you");
        ((ViewGroup) input.getParent()).getChildAt(1).performClick();
        Harness.idleUntil(() -> true);
        List<Message> sent = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, a.getUserId(), -1, 1);
        assertEquals("nice to meet you", ((TextMessage) sent.get(0).getContent()).getContent());
        assertEquals(Message.SentStatus.SENT, sent.get(0).getSentStatus());

        chat.findViewById(R.id.rc_emoticon_toggle).performClick();
        Harness.idleUntil(() -> clickTab(chat.findViewById(R.id.rc_extension), R.mipmap.ic_sixin_dazhaohu));
        assertTrue(findText(chat.findViewById(R.id.rc_extension), "Where are you from?"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.rc_photo_toggle).performClick();
        Harness.idleUntil(() -> true);
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivityEx.class.getName(), picker.getComponent().getClassName());
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        chat.fragment.onActivityResult(35, android.app.Activity.RESULT_OK,
                new Intent().putExtra("android.intent.extra.RETURN_RESULT", "{\"" + photo.getPath() + "\":1}"));
        Harness.idleUntil(() -> RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, a.getUserId(), -1, 1)
                .get(0).getContent() instanceof io.rong.message.ImageMessage);
    }

    /** Clicks the emoticon board's tab whose icon is the given drawable. */
    private static boolean clickTab(View v, int icon) {
        if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null
                && shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId() == icon) {
            return v.performClick() || true;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickTab(((ViewGroup) v).getChildAt(i), icon)) return true;
        return false;
    }

    private static boolean findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (findText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static android.widget.EditText findEdit(View v) {
        if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.EditText e = findEdit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** J40: the first chat asks for the five promises, saves the relation and then opens the chat. */
    @Test
    public void firstChatPledge() {
        LoginBean a = Harness.signUp("13710000021", 1);
        Harness.signUp("13710000022", 0);
        SP.putBoolean(RuntimeEnvironment.getApplication(), "isChated", false);
        MainActivity main = Chat.main();
        SugarConst.isCanChat = true; // the server's free-chat switch ("special")
        SugarConst.startPrivateChat(a.getUserId(), "x");
        Harness.idleUntil(() -> true);
        Dialog pledge = Chat.dialog(ChatAuthDialog.class);
        assertNull(shadowOf(main).getNextStartedActivity());
        Chat.click(pledge, R.id.ca_ok);
        assertTrue(pledge.isShowing());
        for (int id : new int[]{R.id.ca_respectSelectBtn, R.id.ca_socialSelectBtn, R.id.ca_loveSelectBtn, R.id.ca_attentionSelectBtn, R.id.ca_guardSelectBtn}) {
            Chat.click(pledge, id);
        }
        pledge.findViewById(R.id.ca_ok).performClick();
        Harness.idleUntil(() -> !pledge.isShowing());
        assertTrue(SP.getBoolean(RuntimeEnvironment.getApplication(), "isChated", false));
        Chat.chatStartedBy(main, a.getUserId());
    }

    /** J41: a certified user with 3 chats left is asked, and confirming unlocks the chat and opens it. */
    @Test
    public void unlockChatWithNewUser() {
        LoginBean a = Harness.signUp("13710000031", 1);
        Harness.signUp("13710000032", 0);
        Chat.pay(301, 2);
        Chat.login("13710000032");
        SP.putBoolean(RuntimeEnvironment.getApplication(), "isChated", true);
        MainActivity main = Chat.main();
        SugarConst.startPrivateChat(a.getUserId(), "x");
        Harness.idleUntil(() -> Chat.dialogTitle() != null);
        assertTrue(Chat.dialogTitle(), Chat.dialogTitle().contains("3"));
        Chat.click(Chat.dialog(Alert2Dialog.class), R.id.btn_pos);
        Chat.chatStartedBy(main, a.getUserId());
    }
}
