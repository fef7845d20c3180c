/*
 * Runs the call features end to end under Robolectric against the local Backend. Each test signs
 * up its users through Harness with phone numbers of its own, starts MainActivity, and plays the
 * peers by delivering call messages into the IM client. It then checks both the activities the app
 * asks to start and the rows the backend keeps in its calls, callCancels and coinRecords tables.
 * Robolectric only records started intents, so each next screen is built by hand from the intent
 * that waitForStart returns. CallMatchingActivity.isMatching and the call client's listener
 * outlive a test, so endCalls resets them after each one.
 */
package com.fennonia.calls;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.app.task.*;
import com.fennonia.commot.bean.AudioChatUserBean;
import com.fennonia.commot.developers.rong.message.CallAnswerMessage;
import com.fennonia.commot.developers.rong.message.CallCancelMessage;
import com.fennonia.commot.developers.rong.message.CallHangUpMessage;
import com.fennonia.commot.developers.rong.message.CallRequestMessage;
import com.fennonia.model.impl.VoiceModelImpl;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.home.CallMatchingActivity;
import com.fennonia.ui.activity.me.MyCoinActivity;
import com.fennonia.ui.dialog.CallPhoneDialog;
import com.fennonia.ui.dialog.WelcomeCallPhoneDialog;

import io.rong.callkit.RongCallKit;
import io.rong.callkit.SingleCallActivity;
import io.rong.callkit.help.CallCacheHelp;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.fennonia.Harness.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Voice and video calls: matching, the incoming request, the call and its billing. */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {

    /** Starts the IM as the agreement's Accept does, then MainActivity (which connects it and refreshes the VIP state). */
    public static MainActivity main() {
        return mainController().get();
    }

    public static ActivityController<MainActivity> mainController() {
        // Runs the agreement and start-up tasks before MainActivity exists, then waits for the IM
        // connection so that messages delivered next find it connected.
        Harness.startedApp();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Harness.idleUntil(() -> RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        return main;
    }

    /** A boy with VIP and 300 coins, bought through the app's orders; the girls are signed up first. Returns MainActivity. */
    static MainActivity payingBoy(String phone) {
        // Each signUp saves its login, so the app ends up signed in as this boy, who signs up
        // after the girls.
        Harness.signUp(phone, 0);
        Harness.pay(1, 201);
        // pay does not sign in again but buy does, so the app holds both purchases before
        // MainActivity starts.
        Harness.buy(phone, 3, 102);
        // Granted before MainActivity is built, so the call screens find the microphone and camera
        // already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        return main();
    }

    static void deliver(String from, MessageContent content) {
        // Hands the content to the IM client as a private message from that user, passing from for
        // both id arguments.
        RongIMClient.getInstance().deliverMessage(Conversation.ConversationType.PRIVATE, from, from, content);
    }

    @Test
    public void matchingSendsRequestsAndTheFirstAnswerStartsTheCall() {
        String girl1 = Harness.signUp("13915000001", 1).getUserId();
        String girl2 = Harness.signUp("13915000002", 1).getUserId();
        MainActivity main = payingBoy("13915000003");
        main.findViewById(R.id.callPhone).performClick();
        Harness.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof WelcomeCallPhoneDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.matching));
        Intent started = waitForStart(main);
        assertEquals(CallMatchingActivity.class.getName(), started.getComponent().getClassName());

        // Robolectric only records the started intent, so the matching screen is built from it
        // here.
        CallMatchingActivity matching = Robolectric.buildActivity(CallMatchingActivity.class, started).setup().get();
        List<String> invited = invited(matching);
        assertTrue(invited.containsAll(Arrays.asList(girl1, girl2)));
        // An answer must carry this private key of the matching to count as an answer to it.
        String key = ReflectionHelpers.getField(matching, "key");
        deliver(girl1, CallAnswerMessage.obtain(key, true));
        Intent call = waitForStart(matching);
        assertEquals(SingleCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(girl1, call.getStringExtra("targetId"));
        assertFalse(CallMatchingActivity.isMatching);
        List<String> told = cancelled(key);
        assertFalse(told.contains(girl1));
        // Everyone invited except the girl who answered is told of the cancel, so two invited give
        // one told.
        assertEquals(invited.size() - 1, told.size());
    }

    @Test
    public void anIncomingRequestOpensTheDialogAnswerSendsAndACancelClosesIt() {
        // The girl signs up last, so her saved login is the one the app uses when the request
        // arrives.
        String boy = Harness.signUp("13916000001", 0).getUserId();
        Harness.signUp("13916000002", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = main();
        deliver(boy, CallRequestMessage.obtain("k16", "", "Bo", "25", "180", true));
        Intent started = waitForStart(main);
        assertEquals(CallPhoneDialog.class.getName(), started.getComponent().getClassName());
        // CallPhoneDialog is started as an activity, so it is built from the recorded intent under
        // its own controller.
        ActivityController<CallPhoneDialog> controller = Robolectric.buildActivity(CallPhoneDialog.class, started).setup();
        CallPhoneDialog dialog = controller.get();
        assertEquals("Bo", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        assertEquals("邀请您进行语音电话", ((TextView) dialog.findViewById(R.id.tv1)).getText().toString());
        click(dialog.findViewById(R.id.answer));
        // The answer button is hidden once the answer has gone out.
        Harness.idleUntil(() -> dialog.findViewById(R.id.answer).getVisibility() == View.GONE);
        assertEquals("正在通话连接中...", ShadowToast.getTextOfLatestToast());

        // The cancel uses the same key, k16, as the request.
        deliver(boy, CallCancelMessage.obtain("k16", true));
        Harness.idleUntil(dialog::isFinishing);
        assertEquals("他的电话已经被匹配走了，下次要快一点哦", ShadowToast.getTextOfLatestToast());
        // Takes the dialog's activity through the rest of its lifecycle so that it does not
        // outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void theCallShowsThePeerSavesTheRelationAndSettlesOnHangUp() {
        // The extra field sets the name, so the call screen can later be checked for Gina.
        String girl = Harness.signUp("13917000001", 1, "name", "Gina").getUserId();
        MainActivity main = payingBoy("13917000002");
        SingleCallActivity call = startCall(main, girl);
        assertTrue(Harness.texts(call.getWindow().getDecorView()).contains("Gina"));
        // The newest calls row belongs to this call; its status and billed fields are 1 while the
        // call runs.
        JSONObject row = Harness.backend().rows("calls").get(Harness.backend().rows("calls").size() - 1);
        assertEquals(girl, row.getString("connectUserId"));
        assertEquals(1, row.getIntValue("status"));
        assertEquals(1, row.getIntValue("billed"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9)); // heartbeat and time checks run on the way

        // The hang-up control is found by position, as the second child of the last child of the
        // content root, so any layout change must be mirrored here.
        ViewGroup root = (ViewGroup) ((ViewGroup) call.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(1).performClick();
        Harness.idleUntil(call::isFinishing);
        // The same row object is read again, so this check relies on the backend updating its rows
        // in place.
        assertEquals(0, row.getIntValue("status"));
        assertTrue(row.containsKey("endTime"));
        // The newest message in the girl's conversation must be a terminate record.
        assertTrue(RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, girl, -1, 1).get(0).getContent() instanceof CallSTerminateMessage);
        assertTrue(CallCacheHelp.getInstance().getCallIds(main).isEmpty());
    }

    /** Starts a call from the app as CallMatchingActivity does once someone answered, and waits until it is connected and saved. */
    static SingleCallActivity startCall(Activity from, String peer) {
        // Counting the rows before the start lets the wait tell this call's row apart from older
        // ones.
        int before = Harness.backend().rows("calls").size();
        RongCallKit.startSingleCall(from, peer, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
        SingleCallActivity call = Robolectric.buildActivity(SingleCallActivity.class, waitForStart(from)).setup().get();
        // Waits for a new calls row and for the screen to show more than one text.
        Harness.idleUntil(() -> Harness.backend().rows("calls").size() > before && Harness.texts(call.getWindow().getDecorView()).size() > 1);
        return call;
    }

    @After
    public void endCalls() {
        // The listener is cleared before hanging up, so the app's own handlers do not react to
        // this teardown.
        RongCallClient.getInstance().setVoIPCallListener(null);
        RongCallClient.getInstance().hangUpCall();
        // isMatching is static, and startThis refuses to match while it is set, so it is cleared
        // for the next test.
        CallMatchingActivity.isMatching = false;
    }

    /** Waits until the matching has sent its request to every candidate the server gave; returns their ids. */
    static List<String> invited(CallMatchingActivity matching) {
        // Both lists are private fields read by reflection. The sent list is the live field, which
        // hang-ups shrink later.
        List<?> list = ReflectionHelpers.getField(matching, "list");
        List<String> sent = ReflectionHelpers.getField(matching, "needSendCanCelUserId");
        Harness.idleUntil(() -> {
            // Each poll moves the clock forward 150 ms so that timed sends can go out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            return sent.size() == list.size();
        });
        // Returns a copy, since the field keeps changing after this method returns.
        return new ArrayList<>(sent);
    }

    /** The users the backend was asked to send the cancel of this matching to (empty until asked). */
    static List<String> cancelled(String key) {
        // Waits for at least one cancel row with this key, so an empty list is never returned.
        Harness.idleUntil(() -> Harness.backend().rows("callCancels").stream().anyMatch(c -> key.equals(c.getString("key"))));
        List<String> out = new ArrayList<>();
        // Rows are flattened in the order the backend keeps them: rows [a, b] then [c] give [a, b,
        // c]. The check on the late answer at the end of the matching test relies on this order.
        Harness.backend().rows("callCancels").stream().filter(c -> key.equals(c.getString("key")))
                .forEach(c -> c.getJSONArray("targetUserIds").forEach(id -> out.add((String) id)));
        return out;
    }

    @Test
    public void theFirstAnswerWinsLateAndStaleAnswersAndHangUpsAreHandled() {
        String girl1 = Harness.signUp("13918000001", 1).getUserId();
        String girl2 = Harness.signUp("13918000002", 1).getUserId();
        String girl3 = Harness.signUp("13918000003", 1).getUserId();
        // The boy signs up last, so the app is signed in as him without VIP or coins; startThis is
        // then called directly.
        Harness.signUp("13918000004", 0);
        MainActivity main = main();
        AtomicReference<ArrayList<AudioChatUserBean>> users = new AtomicReference<>();
        AtomicReference<AudioChatUserBean> me = new AtomicReference<>();
        // Fetches the candidates and the user's own card through the same model the app uses.
        new VoiceModelImpl().getAudioChatUsers(true, (list, myInfo) -> {
            me.set(myInfo);
            users.set(list);
        });
        Harness.idleUntil(() -> users.get() != null);
        CallMatchingActivity.startThis(main, users.get(), me.get(), true);
        CallMatchingActivity.startThis(main, users.get(), me.get(), true); // a second matching is refused while one runs
        Intent started = waitForStart(main);
        assertNull(shadowOf(main).getNextStartedActivity());
        ActivityController<CallMatchingActivity> controller = Robolectric.buildActivity(CallMatchingActivity.class, started).setup();
        CallMatchingActivity matching = controller.get();
        String key = ReflectionHelpers.getField(matching, "key");
        // The key is read before any message is delivered, so the answers below can target this
        // matching.
        List<String> invited = invited(matching);

        // an incoming request while matching is ignored
        deliver(girl3, CallRequestMessage.obtain("other", "", "G3", "20", "165", true));
        // a stale answer to another matching is cancelled under its own key; a hang-up drops that user from the cancels
        deliver(girl3, CallAnswerMessage.obtain("stale", true));
        // The stale key gets a cancel row of its own, naming only girl3.
        assertEquals(Collections.singletonList(girl3), cancelled("stale"));
        deliver(girl2, CallHangUpMessage.obtain(key));
        // The hang-up shows up in the matching's live list, which loses girl2.
        Harness.idleUntil(() -> !ReflectionHelpers.<List<String>>getField(matching, "needSendCanCelUserId").contains(girl2));

        deliver(girl1, CallAnswerMessage.obtain(key, true));
        assertEquals(girl1, waitForStart(matching).getStringExtra("targetId"));
        List<String> told = cancelled(key);
        // girl1 answered and girl2 hung up, so both are left out: three invited give one told.
        assertEquals(invited.size() - 2, told.size());
        assertFalse(told.contains(girl1) || told.contains(girl2));
        deliver(girl3, CallAnswerMessage.obtain(key, true)); // too late: nothing starts, she is told again
        Harness.idleUntil(() -> cancelled(key).size() == told.size() + 1);
        // Her extra cancel is appended after those already told, at index told.size().
        assertEquals(girl3, cancelled(key).get(told.size()));
        assertNull(shadowOf(matching).getNextStartedActivity());
        assertNull(shadowOf(main).getNextStartedActivity());
        controller.pause().stop().destroy(); // the finished screen goes away as the call screen comes up

        // with no answer in 30 s the matching gives up and everyone invited is told
        CallMatchingActivity.startThis(main, users.get(), me.get(), true);
        CallMatchingActivity again = Robolectric.buildActivity(CallMatchingActivity.class, waitForStart(main)).setup().get();
        List<String> invitedAgain = invited(again);
        // Thirty-one seconds pass the 30 s limit in a single step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("大家都在忙，请待会再来～", ((TextView) again.findViewById(R.id.tip)).getText().toString());
        assertEquals(invitedAgain, cancelled(ReflectionHelpers.getField(again, "key")));
        // The screen finishes within two more seconds after the notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(again.isFinishing());
    }

    @Test
    public void vipAndCoinsAreCheckedAndTheLastMinuteEndsTheCall() {
        // The boy signs up last and has bought nothing, so his first tap meets the VIP check.
        String girl = Harness.signUp("13919000001", 1).getUserId();
        String boy = Harness.signUp("13919000002", 0).getUserId();
        MainActivity main = main();
        click(main.findViewById(R.id.callPhone));
        Harness.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The dialog title starts with a newline, and the comparison keeps that newline.
        assertEquals("\n只有VIP用户才可以发起语音电话，您要马上进行升级吗？", title(ShadowDialog.getLatestDialog()));

        Harness.pay(1, 201);
        Harness.pay(3, 101); // 60 coins, then 50 spent on an unlock (as the profile's unlock dialog does): 10 left, one minute of a voice call
        Harness.call(true, "v15/user/saveGoldSpendRecord", "targetUserId", girl, "type", 0);
        // Signing in again loads the purchases and the spending into the app before the call
        // starts.
        Harness.login("13919000002");
        SingleCallActivity call = startCall(main, girl);
        // Polls in half-second steps until a dialog whose title begins with the expected warning
        // shows.
        Harness.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return ShadowDialog.getLatestDialog() != null && title(ShadowDialog.getLatestDialog()).startsWith("您的通话时间不足一分钟");
        });
        // The warning alone does not end the call.
        assertFalse(call.isFinishing());
        // Sixty-one seconds pass the remaining minute, after which the screen must have closed
        // with its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(call.isFinishing());
        assertEquals("金币不足，语音电话已自动挂断", ShadowToast.getTextOfLatestToast());
        JSONObject row = Harness.backend().rows("calls").get(Harness.backend().rows("calls").size() - 1);
        // The row's end time is awaited rather than asserted at once.
        Harness.idleUntil(() -> row.containsKey("endTime"));
        assertNotNull(Harness.row("coinRecords", "userId", boy, "type", 11)); // both sides get their coin record
        assertNotNull(Harness.row("coinRecords", "userId", girl, "type", 10));

        // with no coins left the server refuses the next call and the app hangs up at once
        int calls = Harness.backend().rows("calls").size();
        RongCallKit.startSingleCall(main, girl, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
        SingleCallActivity refused = Robolectric.buildActivity(SingleCallActivity.class, waitForStart(main)).setup().get();
        Harness.idleUntil(refused::isFinishing);
        // No new calls row appears, because the refusal comes before any call is saved.
        assertEquals(calls, Harness.backend().rows("calls").size());

        // and matching from the search tab asks for a recharge
        click(main.findViewById(R.id.callPhone));
        Harness.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof WelcomeCallPhoneDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.matching));
        // Polls the latest dialog's title until the expected prompt shows.
        Harness.idleUntil(() -> title(ShadowDialog.getLatestDialog()).equals("\n您当前金币余额不足，请充值后再进行语音电话"));
        // The prompt's positive button leads to MyCoinActivity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        assertEquals(MyCoinActivity.class.getName(), waitForStart(main).getComponent().getClassName());
    }

    @Test
    public void aCallLeftOpenIsSettledOnTheNextConnect() {
        String girl = Harness.signUp("13920000001", 1, "name", "Lia").getUserId();
        MainActivity main = payingBoy("13920000002");
        startCall(main, girl);
        JSONObject row = Harness.backend().rows("calls").get(Harness.backend().rows("calls").size() - 1);
        // the app dies mid-call: nothing on the device ends it, only the call cache remains
        RongCallClient.getInstance().setVoIPCallListener(null);
        RongCallClient.getInstance().hangUpCall();
        // One call id stays in the device cache while the server row is still open.
        assertEquals(1, CallCacheHelp.getInstance().getCallIds(main).size());
        assertEquals(1, row.getIntValue("status"));

        // A fresh MainActivity runs the start-up again and, once connected, settles the cached
        // call.
        main();
        // Waits for all three effects: the row's end time, an empty cache and a message in the
        // girl's conversation.
        Harness.idleUntil(() -> row.containsKey("endTime") && CallCacheHelp.getInstance().getCallIds(main).isEmpty()
                && !RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, girl, -1, 1).isEmpty());
        assertEquals(0, row.getIntValue("status"));
        CallSTerminateMessage record = (CallSTerminateMessage) RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, girl, -1, 1).get(0).getContent();
        assertEquals(RongCallCommon.CallDisconnectedReason.HANGUP, record.getReason());
        assertEquals("MO", record.getDirection());
    }

    static String title(Dialog dialog) {
        // Dialogs without a txt_title view give an empty title, so the string checks on titles
        // need no null test.
        TextView title = dialog.findViewById(R.id.txt_title);
        return title == null ? "" : title.getText().toString();
    }

    /** Waits for the activity's next start, letting the main looper's clock run (the app delays some starts). */
    public static Intent waitForStart(Activity from) {
        AtomicReference<Intent> next = new AtomicReference<>();
        Harness.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes the intent it returns, so the first one found is kept
            // rather than asked for again.
            if (next.get() == null) next.set(shadowOf(from).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }
}
