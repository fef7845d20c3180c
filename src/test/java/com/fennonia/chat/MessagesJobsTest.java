/*
 * Drives the chat features end to end under Robolectric: each test signs users up through Harness
 * against the test backend, switches between them with Harness.login, opens real activities,
 * dialogs and conversation rows, and waits with Harness.idleUntil until the UI or backend reaches
 * the expected state. SugarConst.isCanChat and the stored "isChated" flag are static or persisted
 * state, so reset() puts them back before every test. chatWith opens a private conversation and
 * tap clicks a rendered message bubble. Events collects EventBus posts so the incoming-message
 * test can see what the IM handler published.
 */
package com.fennonia.chat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.bean.GoldGiftBean;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.bean.event.RefreshGift;
import com.fennonia.commot.developers.rong.message.*;
import com.fennonia.commot.dp.SP;
import com.fennonia.model.impl.GiftModelImpl;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.chat.*;
import com.fennonia.ui.activity.me.PrivatePhotoManagerActivity;
import com.fennonia.ui.activity.me.VipCertificationActivity;
import com.fennonia.ui.dialog.*;
import com.fennonia.widget.SwipeToLoadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The jobs around the chat and the IM's incoming-message handler. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

    @Before
    public void reset() {
        // isCanChat is static and lives for the whole JVM; chatWith sets it to true, so without
        // this line a later test would start with chat already allowed.
        SugarConst.isCanChat = false;
        // Stores the isChated preference as true for the application before every test, so each
        // test starts from the same stored value whatever an earlier test left.
        SP.putBoolean(RuntimeEnvironment.getApplication(), "isChated", true);
    }

    private static int count(View list) {
        // Accepts either a bare RecyclerView or a SwipeToLoadView that wraps one; any other view
        // type fails the cast.
        RecyclerView.Adapter<?> a = (list instanceof RecyclerView ? (RecyclerView) list : ((SwipeToLoadView) list).getRecyclerView()).getAdapter();
        // Returns -1 while no adapter is attached, so conditions such as count(...) == 1 stay
        // false until the list is bound instead of throwing.
        return a == null ? -1 : a.getItemCount();
    }

    private static ConversationActivity chatWith(MainActivity main, String target) {
        // The flag is set before startPrivateChat so the chat starts while chatting is allowed;
        // reset() clears it again for the next test.
        SugarConst.isCanChat = true;
        SugarConst.startPrivateChat(target, "a");
        return Chat.chatStartedBy(main, target);
    }

    /** Taps a message bubble (the provider's view inside the row's content frame). */
    private static void tap(ListView list, int row) {
        ((ViewGroup) list.getAdapter().getView(row, null, list).findViewById(R.id.rc_content)).getChildAt(0).performClick();
        // The always-true condition only gives queued work from the click a chance to run before
        // the caller checks toasts or dialogs.
        Harness.idleUntil(() -> true);
    }

    /** A gift announced by the IM; it can be claimed only after a reply, and claiming tells the sender. */
    @Test
    public void claimGift() {
        LoginBean b = Harness.signUp("13720000002", 0);
        LoginBean a = Harness.signUp("13720000001", 1);
        // Pays on the signed-in account (a, the last sign-up) so that it can afford the gift
        // below.
        Harness.pay(3, 101);
        Chat.main();
        GoldGiftBean rose = JSON.parseObject("{\"keyId\":1,\"title\":\"Rose\",\"url\":\"\",\"svgUrl\":\"\",\"coinNum\":10}", GoldGiftBean.class);
        boolean[] sent = new boolean[1];
        // Sends the ten-coin gift from a to b; the callback's flag is read on the next line to
        // wait for completion.
        new GiftModelImpl().sendGoldGift(rose, -1, b.getUserId(), (ok, gift) -> sent[0] = ok);
        Harness.idleUntil(() -> sent[0]);
        // Reads back the gift message a just sent to b, so the same content can be replayed to b
        // as an incoming message.
        GiftMessage gift = (GiftMessage) Chat.history(b.getUserId(), 1).get(0).getContent();

        Harness.login("13720000002");
        MainActivity main = Chat.main();
        // As b, the gift arrives from a, which must raise ReceiveNewGiftDialog before the chat is
        // opened.
        Chat.deliver(a.getUserId(), gift);
        Chat.dialog(ReceiveNewGiftDialog.class);
        ListView list = chatWith(main, a.getUserId()).fragment.getView().findViewById(R.id.rc_list);
        int row = Chat.messageRow(list, GiftMessage.class);
        tap(list, row);
        // The first tap comes before b has replied, so claiming is refused with the reply-first
        // toast.
        assertEquals("回复对方消息后才可以领礼物", ShadowToast.getTextOfLatestToast());
        // The reply goes straight through the IM client; after it the same tap opens
        // ReceiveGiftDialog instead of the toast.
        RongIMClient.getInstance().sendMessage(Message.obtain(a.getUserId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain("thanks")), null, null, null);
        tap(list, row);
        Chat.dialog(ReceiveGiftDialog.class).findViewById(R.id.btn).performClick();
        // Claiming marks the gift message's extra as "haveReceive"; the wait polls b's history
        // with a until that mark appears.
        Harness.idleUntil(() -> "haveReceive".equals(Chat.history(a.getUserId(), 10).stream().filter(m -> m.getContent() instanceof GiftMessage).findFirst().get().getExtra()));
        // The newest message to a is the claimed-gift notice, identified by its object name.
        assertEquals("app:RefreshGift", Chat.history(a.getUserId(), 1).get(0).getObjectName());
    }

    /** Say hello to the suggested users (the weekly count: ChatRulesTest). */
    @Test
    public void sayHello() {
        Harness.signUp("13720000011", 1);
        Harness.signUp("13720000012", 0);
        Chat.main();
        SayHelloActivity hello = Chat.open(SayHelloActivity.class, new Intent());
        // A filled remaining-this-week text means the screen has loaded its suggestions, so the
        // send button can act.
        Harness.idleUntil(() -> ((TextView) hello.findViewById(R.id.sh_restOfTheWeek)).getText().length() > 0);
        hello.findViewById(R.id.sh_send).performClick();
        // The activity finishes once the send is done, which is when the success toast can be
        // checked.
        Harness.idleUntil(hello::isFinishing);
        assertEquals(hello.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
    }

    /** "I liked" lists whom I liked; "likes me" is VIP-only: the row shows behind the upgrade cover. */
    @Test
    public void likeLists() {
        LoginBean b = Harness.signUp("13720000022", 0);
        Harness.signUp("13720000021", 1);
        Chat.main();
        // The signed-in user (the second sign-up) likes b directly through the API, so each list
        // has exactly one row.
        Harness.call(true, "user/isLike", "likeUserId", b.getUserId(), "isDeleted", 0);
        MessageTopActivity mine = Chat.open(MessageTopActivity.class, new Intent().putExtra(MessageTopActivity.MT_KEY, 0));
        Harness.idleUntil(() -> count(mine.findViewById(R.id.swipeToLoad)) == 1);
        Harness.login("13720000022");
        // Key 2 opens "likes me" as b, who has not been made VIP; the row still loads, but the
        // cover stays visible.
        MessageTopActivity likesMe = Chat.open(MessageTopActivity.class, new Intent().putExtra(MessageTopActivity.MT_KEY, 2));
        Harness.idleUntil(() -> count(likesMe.findViewById(R.id.swipeToLoad)) == 1);
        assertEquals(View.VISIBLE, likesMe.findViewById(R.id.noPermissionsView).getVisibility());
        likesMe.findViewById(R.id.openVip).performClick();
        assertEquals(VipCertificationActivity.class.getName(), shadowOf(likesMe).getNextStartedActivity().getComponent().getClassName());
    }

    /** The list's tease header suggests a user; tease sends a canned line and closes. */
    @Test
    public void teaseSuggestedUser() {
        Harness.signUp("13720000032", 1);
        String man = Harness.signUp("13720000031", 0).getUserId();
        MainActivity main = Chat.main();
        View liao = main.findViewById(R.id.liaoView);
        // The tease header appears only after the app has found a suggestion.
        Harness.idleUntil(() -> liao.getVisibility() == View.VISIBLE);
        liao.findViewById(R.id.send).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LiaoLiaoActivity.class.getName(), next.getComponent().getClassName());
        LiaoLiaoActivity tease = Chat.open(LiaoLiaoActivity.class, next);
        TextView msg = tease.findViewById(R.id.msg);
        // An empty message means the canned line has not loaded yet; sending before that would not
        // match the checks below.
        Harness.idleUntil(() -> msg.getText().length() > 0);
        tease.findViewById(R.id.send).performClick();
        Harness.idleUntil(tease::isFinishing);
        assertEquals(tease.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
        // Finds the tease the signed-in man sent, then checks that its receiver's user row has sex
        // 1, the other sign-up.
        assertEquals(1, Harness.row("users", "userId", Harness.row("messages", "userId", man, "kind", "tease").getString("receiveId")).getIntValue("sex"));
    }

    /** A private-photo request answered "yes" in the chat grants access; the manager lists it and revokes it. */
    @Test
    public void privatePhotoRequest() {
        LoginBean a = Harness.signUp("13720000041", 1);
        Harness.signUp("13720000042", 0);
        MainActivity main = Chat.main();
        // Injects a raw app:PrivatePhoto message from a with payload type 0, as the request that
        // the row below answers.
        RongIMClient.getInstance().deliverMessage(Conversation.ConversationType.PRIVATE, a.getUserId(), a.getUserId(), "app:PrivatePhoto", "{\"type\":0}".getBytes());
        ListView list = chatWith(main, a.getUserId()).fragment.getView().findViewById(R.id.rc_list);
        list.getAdapter().getView(Chat.messageRow(list, RYPrivatePhotoMessage.class), null, list).findViewById(R.id.i_pp_ok).performClick();
        // Answering yes sends a text reply, so the newest message in the conversation becomes a
        // TextMessage.
        Harness.idleUntil(() -> Chat.history(a.getUserId(), 1).get(0).getContent() instanceof TextMessage);

        PrivatePhotoManagerActivity manager = Chat.open(PrivatePhotoManagerActivity.class, new Intent());
        RecyclerView granted = manager.findViewById(R.id.swipe_target);
        Harness.idleUntil(() -> count(granted) == 1);
        Chat.frames();
        granted.getChildAt(0).findViewById(R.id.i_ppm_delete).performClick();
        // Deleting the only grant revokes it, and the manager's list empties.
        Harness.idleUntil(() -> count(granted) == 0);
    }

    /** A liked user coming online shows in the same-city online notices. */
    @Test
    public void onlineNotices() {
        LoginBean a = Harness.signUp("13720000051", 1);
        Harness.signUp("13720000052", 0);
        Chat.main();
        // The second sign-up likes a, so a's coming online produces a notice for it.
        Harness.call(true, "user/isLike", "likeUserId", a.getUserId(), "isDeleted", 0);
        Harness.login("13720000051");
        // Reports a online while signed in as a; the liker then signs back in to read the notices.
        new UserModelImpl().likeUserOnline();
        Chat.frames();
        Harness.login("13720000052");
        OnlineNotifyActivity notices = Chat.open(OnlineNotifyActivity.class, new Intent());
        Harness.idleUntil(() -> count(notices.findViewById(R.id.swipeToLoad)) == 1);
    }

    /** Messages from the IM reach SealAppContext's handler: system notices, a claimed-gift notice, a call request. */
    @Test
    public void incomingImMessages() {
        LoginBean a = Harness.signUp("13720000061", 1);
        Harness.signUp("13720000062", 0);
        Chat.main();
        Events events = new Events();
        // EventBus.getDefault() is process-wide, so the collector is unregistered at the end to
        // keep it from seeing later tests' posts.
        EventBus.getDefault().register(events);
        // Messages from this sender id are the ones the handler treats as system notices.
        String system = "e7523c3d5d2446829e77d44c317f3311";
        TextMessage changed = TextMessage.obtain("资料已更新");
        // The extra selects the handler's branch: "1" posts the String "changedData", and "3"
        // below shows CertifiedSuccessDialog.
        changed.setExtra("1");
        Chat.deliver(system, changed);
        Harness.idleUntil(() -> events.got.contains("changedData"));
        TextMessage certified = TextMessage.obtain("认证成功");
        certified.setExtra("3");
        Chat.deliver(system, certified);
        Chat.dialog(CertifiedSuccessDialog.class);

        // A RefreshGiftMessage with key "77" makes the handler post a RefreshGift, recorded as its
        // keyId, and toast that the gift arrived.
        Chat.deliver(a.getUserId(), RefreshGiftMessage.obtain("77"));
        Harness.idleUntil(() -> events.got.contains("77"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("对方已经收到你的礼物啦"));

        Chat.deliver(a.getUserId(), CallRequestMessage.obtain("k1", "", "a", "20", "170", true));
        Chat.frames();
        Intent call;
        do {
            // getNextStartedActivity returns null once the queue is empty, so if no
            // CallPhoneDialog was started this loop fails with a NullPointerException instead of
            // spinning.
            call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!call.getComponent().getClassName().endsWith("CallPhoneDialog"));
        EventBus.getDefault().unregister(events);
    }

    public static class Events {
        /**
         * A CopyOnWriteArrayList lets idleUntil read the list while a post from another thread may
         * be adding to it.
         */
        final List<Object> got = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(String e) {
            got.add(e);
        }

        @Subscribe
        public void on(RefreshGift e) {
            // A RefreshGift is stored as its keyId string, so one list and one contains check
            // cover both event kinds.
            got.add(e.getKeyId());
        }
    }
}
