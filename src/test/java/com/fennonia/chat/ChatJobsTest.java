/*
 * Drives the conversation list and the chat screen through real activities and views: each test
 * creates accounts with Harness, logs in as the viewer, opens the main screen with Chat.main(),
 * then taps views and checks what the IM client and Harness.backend() hold. reset() clears the
 * static SugarConst.isCanChat before each test, because chatWithUser and firstChatPledge set it to
 * true. The "isChated" preference picks the path: false brings up the pledge dialog before the
 * first chat, and true skips it.
 */
package com.fennonia.chat;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.chat.*;
import com.fennonia.ui.dialog.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.*;
import java.util.function.Predicate;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The conversation list and the chat screen, through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Before
    public void reset() {
        // A static that lives on between tests; without this reset, one test's free-chat switch
        // would change the next test's gate.
        SugarConst.isCanChat = false;
    }

    private static Conversation conversation(String target) {
        // Returns null once the conversation is removed, which the wait on delete old records
        // relies on.
        return RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, target);
    }

    /** Notification banner and daily prompt, counters, an incoming chat with its unread count, "mark all read",
     *  "delete old records" (unanswered for two days), the say-hello header. */
    @Test
    public void conversationList() {
        Harness.signUp("13710000002", 0);
        LoginBean old = Harness.signUp("13710000003", 1);
        LoginBean a = Harness.signUp("13710000001", 1);
        LoginBean b = Harness.login("13710000002");
        // Acts as that user for the like call, then logs back in so the rest of the test runs as
        // the liked user.
        Harness.login("13710000001");
        Harness.call(true, "user/isLike", "likeUserId", b.getUserId(), "isDeleted", 0);
        Harness.login("13710000002");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications off and a saved notify time of 0 make the open-notifications prompt appear
        // when the main screen opens, which is asserted next.
        shadowOf(nm).setNotificationsEnabled(false);
        SysSp.saveNotifyTime(0);
        MainActivity main = Chat.main();
        assertEquals(main.getString(R.string.open_notify), Chat.dialogTitle());
        Chat.dialog(Alert2Dialog.class).dismiss();
        shadowOf(nm).setNotificationsEnabled(true);
        View list = main.findViewById(R.id.rc_content);
        assertEquals(View.VISIBLE, list.findViewById(R.id.notificationRl).getVisibility());

        Chat.deliver(a.getUserId(), TextMessage.obtain("hello"));
        // The counter is filled in asynchronously after the delivery, so the test waits for the
        // text to end with the new count.
        Harness.idleUntil(() -> ((TextView) list.findViewById(R.id.likeMeTv)).getText().toString().endsWith("| 1"));
        assertEquals("+1", ((TextView) list.findViewById(R.id.likeMeUnreadTv)).getText().toString());
        // Only checks that a row exists; the call fails the test if no row for this sender shows
        // up.
        Chat.conversationRow(list.findViewById(R.id.rc_list), a.getUserId());
        assertEquals(1, conversation(a.getUserId()).getUnreadMessageCount());
        list.findViewById(R.id.more).performClick();
        // The "more" button opens a popup window, and the latest one is searched for the
        // mark-all-read entry.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.readUnMsg).performClick();
        Harness.idleUntil(() -> true);
        assertEquals(0, conversation(a.getUserId()).getUnreadMessageCount());

        Message stale = Chat.deliver(old.getUserId(), TextMessage.obtain("hi"));
        // 3 × 24 × 3,600,000 ms = 259,200,000 ms, which is more than the two-day cutoff, so this
        // conversation is old while the one from a minute ago is not.
        stale.setReceivedTime(System.currentTimeMillis() - 3 * 24 * 3600_000L); // three days without an answer
        list.findViewById(R.id.more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delRecords).performClick();
        Harness.idleUntil(() -> conversation(old.getUserId()) == null);
        // Only the stale conversation goes; the fresh one with the same kind of unanswered message
        // stays.
        assertNotNull(conversation(a.getUserId()));

        list.findViewById(R.id.sayHello).performClick();
        // getNextStartedActivity consumes the intent that the say-hello header fired.
        assertEquals(SayHelloActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // counts that come back after the list has left its screen are dropped, with no error shown
        androidx.fragment.app.Fragment listFragment = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.fennonia.ui.fragment.chat.ConversationListFragmentEx).findFirst().get();
        listFragment.setUserVisibleHint(true); // asks for the counts, as a switch to its tab does
        // commitNow removes the fragment at once, before the reply to its count request arrives.
        main.getSupportFragmentManager().beginTransaction().remove(listFragment).commitNow();
        // Clears any earlier toast, so the assertion below only sees one from the dropped reply.
        org.robolectric.shadows.ShadowToast.reset();
        boolean[] answered = {false};
        // A second request to the same endpoint; its callback only marks that a reply came.
        com.fennonia.commot.network.OkHttpUtils.get("user/msgList", null, new com.fennonia.commot.network.OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                answered[0] = true;
            }

            @Override
            public void onSuccess(String response) {
                answered[0] = true;
            }
        });
        Harness.idleUntil(() -> answered[0]); // the server answers in turn, so the list's request came back first
        assertNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A chat opened from the list (the server's free-chat switch on): a note on the user, gift and date buttons, a
     *  text sent, the ice-breakers, a photo and the location sent. */
    @Test
    public void chatWithUser() {
        LoginBean a = Harness.signUp("13710000011", 1);
        Harness.signUp("13710000012", 0);
        // True skips the first-chat pledge, so the row tap leads straight to the chat.
        SP.putBoolean(RuntimeEnvironment.getApplication(), "isChated", true);
        MainActivity main = Chat.main();
        SugarConst.isCanChat = true; // the server's free-chat switch ("special")
        Chat.deliver(a.getUserId(), TextMessage.obtain("hi"));
        ListView rows = main.findViewById(R.id.rc_list);
        // The position comes from conversationRow, so the header rows are already counted in it.
        rows.performItemClick(null, Chat.conversationRow(rows, a.getUserId()), 0);
        ConversationActivity chat = Chat.chatStartedBy(main, a.getUserId());
        TextView title = chat.findViewById(R.id.baseTitle);
        // Tapping the title opens the note dialog; the saved note replaces the title text and is
        // stored as a row in the backend's nicknames table.
        title.performClick();
        NoteDialog note = Chat.dialog(NoteDialog.class);
        ((TextView) note.findViewById(R.id.n_editNote)).setText("Anna & Bo");
        Chat.click(note, R.id.n_note);
        Harness.idleUntil(() -> "Anna & Bo".contentEquals(title.getText()));
        assertTrue(Harness.backend().rows("nicknames").stream().anyMatch(r -> "Anna & Bo".equals(r.getString("nickname"))));
        View gift = chat.findViewById(R.id.rc_send_gift);
        // The gift button appears after the screen loads its data, so the test waits before it
        // checks the date button.
        Harness.idleUntil(() -> gift.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.appointment).getVisibility());

        View bar = chat.findViewById(R.id.rc_extension);
        // The first EditText inside the extension bar is the message input.
        EditText input = (EditText) Harness.find(bar, v -> v instanceof EditText);
        input.setText("nice to meet you");
        ((ViewGroup) input.getParent()).getChildAt(1).performClick();
        Harness.idleUntil(() -> true);
        Message sent = Chat.history(a.getUserId(), 1).get(0);
        assertEquals("nice to meet you", ((TextMessage) sent.getContent()).getContent());
        assertEquals(Message.SentStatus.SENT, sent.getSentStatus());
        // The sent text carries the logged-in user's id as its user info.
        assertEquals(SugarConst.USER_USERID, ((TextMessage) sent.getContent()).getUserInfo().getUserId());

        chat.findViewById(R.id.rc_emoticon_toggle).performClick();
        // Picks out the tab by the drawable resource it was created from, since the tab has no id
        // here.
        Predicate<View> iceBreakerTab = v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.mipmap.ic_sixin_dazhaohu;
        Harness.idleUntil(() -> Harness.find(bar, iceBreakerTab) != null);
        Harness.find(bar, iceBreakerTab).performClick();
        assertNotNull(Harness.findText(bar, "Where are you from?"));

        // Permissions are granted first, so the photo toggle starts the picker instead of asking
        // for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.rc_photo_toggle).performClick();
        Harness.idleUntil(() -> true);
        assertEquals(PictureSelectorActivityEx.class.getName(), shadowOf(chat).getNextStartedActivityForResult().intent.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8×8 JPEG at quality 90 gives the picked path a real image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Calls the fragment's onActivityResult directly in place of the picker returning, with
        // the file path as the key of the JSON extra.
        chat.fragment.onActivityResult(35, Activity.RESULT_OK, new Intent().putExtra("android.intent.extra.RETURN_RESULT", "{\"" + photo.getPath() + "\":1}"));
        Harness.idleUntil(() -> Chat.history(a.getUserId(), 1).get(0).getContent() instanceof ImageMessage);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location here = new android.location.Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        LocationManager lm = (LocationManager) chat.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Gives GPS a known last location, so the location step has a position without waiting for
        // a fix.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ViewGroup icons = chat.findViewById(R.id.iconLayout);
        // The last icon in the row is tapped, and the location entry is then found in the bar by
        // its string.
        icons.getChildAt(icons.getChildCount() - 1).performClick();
        String location = chat.getString(R.string.rc_message_content_location);
        Harness.findText(bar, location).performClick();
        Harness.idleUntil(() -> Chat.history(a.getUserId(), 1).get(0).getContent() instanceof LocationMessage);
    }

    /** The first chat asks for the five promises, saves the relation and then opens the chat. */
    @Test
    public void firstChatPledge() {
        LoginBean a = Harness.signUp("13710000021", 1);
        Harness.signUp("13710000022", 0);
        SP.putBoolean(RuntimeEnvironment.getApplication(), "isChated", false);
        MainActivity main = Chat.main();
        SugarConst.isCanChat = true;
        // Starts the chat directly, skipping the list, so the pledge dialog is the first thing
        // shown.
        SugarConst.startPrivateChat(a.getUserId(), "x");
        Dialog pledge = Chat.dialog(ChatAuthDialog.class);
        assertNull(shadowOf(main).getNextStartedActivity());
        // OK with no promise picked leaves the dialog open.
        Chat.click(pledge, R.id.ca_ok);
        assertTrue(pledge.isShowing());
        for (int id : new int[]{R.id.ca_respectSelectBtn, R.id.ca_socialSelectBtn, R.id.ca_loveSelectBtn, R.id.ca_attentionSelectBtn, R.id.ca_guardSelectBtn}) {
            Chat.click(pledge, id);
        }
        // A plain click here; the wait below covers the dismissal and the saved flag.
        pledge.findViewById(R.id.ca_ok).performClick();
        Harness.idleUntil(() -> !pledge.isShowing());
        assertTrue(SP.getBoolean(RuntimeEnvironment.getApplication(), "isChated", false));
        Chat.chatStartedBy(main, a.getUserId());
    }

    /** A certified user with 3 chats left is asked, and confirming unlocks the chat and opens it. */
    @Test
    public void unlockChatWithNewUser() {
        LoginBean a = Harness.signUp("13710000031", 1);
        Harness.signUp("13710000032", 0);
        Harness.buy("13710000032", 2, 301);
        SP.putBoolean(RuntimeEnvironment.getApplication(), "isChated", true);
        MainActivity main = Chat.main();
        SugarConst.startPrivateChat(a.getUserId(), "x");
        Harness.idleUntil(() -> Chat.dialogTitle() != null);
        // The prompt's title shows the remaining count, so the check only asks for "3" somewhere
        // in it.
        assertTrue(Chat.dialogTitle(), Chat.dialogTitle().contains("3"));
        Chat.click(Chat.dialog(Alert2Dialog.class), R.id.btn_pos);
        // Confirming with the positive button leads to the chat for this target.
        Chat.chatStartedBy(main, a.getUserId());
    }
}
