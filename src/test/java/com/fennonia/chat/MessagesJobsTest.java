package com.fennonia.chat;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.bean.GoldGiftBean;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.developers.rong.message.GiftMessage;
import com.fennonia.commot.developers.rong.message.RYPrivatePhotoMessage;
import com.fennonia.commot.dp.SP;
import com.fennonia.model.impl.GiftModelImpl;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.chat.ConversationActivity;
import com.fennonia.ui.activity.chat.LiaoLiaoActivity;
import com.fennonia.ui.activity.chat.MessageTopActivity;
import com.fennonia.ui.activity.chat.OnlineNotifyActivity;
import com.fennonia.ui.activity.chat.SayHelloActivity;
import com.fennonia.ui.activity.me.PrivatePhotoManagerActivity;
import com.fennonia.ui.activity.me.VipCertificationActivity;
import com.fennonia.ui.dialog.ReceiveGiftDialog;
import com.fennonia.ui.dialog.ReceiveNewGiftDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages jobs around the chat: gifts, say-hello, the like lists, teasing, private photos, online notices. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

    @Before
    public void reset() {
        SugarConst.isCanChat = false;
    }

    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        Chat.frames();
        return a;
    }

    private static RecyclerView.Adapter<?> adapterOf(View v) {
        return v instanceof RecyclerView ? ((RecyclerView) v).getAdapter() : ((com.fennonia.widget.SwipeToLoadView) v).getRecyclerView().getAdapter();
    }

    /** J42: a received gift announced by the IM; after a reply, tapping it claims it and tells the sender. */
    @Test
    public void claimGift() {
        LoginBean b = Harness.signUp("13720000002", 0);
        LoginBean a = Harness.signUp("13720000001", 1);
        Chat.pay(101, 3);
        Chat.main();
        GoldGiftBean rose = com.alibaba.fastjson.JSON.parseObject("{\"keyId\":1,\"title\":\"Rose\",\"url\":\"\",\"svgUrl\":\"\",\"coinNum\":10}", GoldGiftBean.class);
        boolean[] sent = new boolean[1];
        new GiftModelImpl().sendGoldGift(rose, -1, b.getUserId(), (ok, gift) -> sent[0] = ok);
        Harness.idleUntil(() -> sent[0]);
        GiftMessage gift = (GiftMessage) RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, b.getUserId(), -1, 1).get(0).getContent();

        Chat.login("13720000002");
        MainActivity main = Chat.main();
        RongIMClient.getInstance().deliverMessage(Conversation.ConversationType.PRIVATE, a.getUserId(), a.getUserId(), gift);
        Harness.idleUntil(() -> true);
        Chat.frames();
        Chat.dialog(ReceiveNewGiftDialog.class);

        SugarConst.isCanChat = true;
        SP.putBoolean(RuntimeEnvironment.getApplication(), "isChated", true);
        SugarConst.startPrivateChat(a.getUserId(), "a");
        ConversationActivity chat = Chat.chatStartedBy(main, a.getUserId());
        ListView list = chat.fragment.getView().findViewById(R.id.rc_list);
        Harness.idleUntil(() -> list.getAdapter().getCount() > 0);
        int giftRow = 0;
        while (!(((io.rong.imkit.model.UIMessage) list.getAdapter().getItem(giftRow)).getContent() instanceof GiftMessage)) giftRow++;
        View bubble = list.getAdapter().getView(giftRow, null, list);
        bubble.findViewById(R.id.rc_content).getClass();
        clickProvider(bubble);
        assertEquals("回复对方消息后才可以领礼物", ShadowToast.getTextOfLatestToast());

        RongIMClient.getInstance().sendMessage(Message.obtain(a.getUserId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain("thanks")), null, null, null);
        clickProvider(list.getAdapter().getView(giftRow, null, list));
        ReceiveGiftDialog claim = Chat.dialog(ReceiveGiftDialog.class);
        claim.findViewById(R.id.btn).performClick();
        Harness.idleUntil(() -> "haveReceive".equals(RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, a.getUserId(), -1, 10)
                .stream().filter(m -> m.getContent() instanceof GiftMessage).findFirst().get().getExtra()));
        Message last = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, a.getUserId(), -1, 1).get(0);
        assertEquals("app:RefreshGift", last.getObjectName());
    }

    private static void clickProvider(View row) {
        View content = row.findViewById(R.id.rc_content);
        View provider = ((android.view.ViewGroup) content).getChildCount() > 0 ? ((android.view.ViewGroup) content).getChildAt(0) : content;
        provider.performClick();
        Harness.idleUntil(() -> true);
    }

    /** J43: say hello to the suggested users; the weekly count drops. */
    @Test
    public void sayHello() {
        Harness.signUp("13720000011", 1);
        Harness.signUp("13720000012", 0);
        Chat.main();
        SayHelloActivity hello = open(SayHelloActivity.class, new Intent());
        TextView left = hello.findViewById(R.id.sh_restOfTheWeek);
        Harness.idleUntil(() -> left.getText().length() > 0);
        assertEquals(hello.getString(R.string.Rest_of_the_week, "3", "3"), left.getText().toString());
        hello.findViewById(R.id.sh_send).performClick();
        Harness.idleUntil(hello::isFinishing);
        assertEquals(hello.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
        SayHelloActivity again = open(SayHelloActivity.class, new Intent());
        TextView left2 = again.findViewById(R.id.sh_restOfTheWeek);
        Harness.idleUntil(() -> left2.getText().length() > 0);
        assertEquals(again.getString(R.string.Rest_of_the_week, "2", "3"), left2.getText().toString());
    }

    /** J44: "I liked" lists whom I liked; "likes me" is VIP-only: the row shows behind the upgrade cover. */
    @Test
    public void likeLists() {
        LoginBean b = Harness.signUp("13720000022", 0);
        Harness.signUp("13720000021", 1);
        Chat.main();
        Chat.post("user/isLike", "likeUserId", b.getUserId(), "isDeleted", 0);
        MessageTopActivity mine = open(MessageTopActivity.class, new Intent().putExtra(MessageTopActivity.MT_KEY, 0));
        Harness.idleUntil(() -> adapterOf(mine.findViewById(R.id.swipeToLoad)).getItemCount() == 1);
        Chat.login("13720000022");
        MessageTopActivity likesMe = open(MessageTopActivity.class, new Intent().putExtra(MessageTopActivity.MT_KEY, 2));
        Harness.idleUntil(() -> adapterOf(likesMe.findViewById(R.id.swipeToLoad)).getItemCount() == 1);
        assertEquals(View.VISIBLE, likesMe.findViewById(R.id.noPermissionsView).getVisibility());
        likesMe.findViewById(R.id.openVip).performClick();
        assertEquals(VipCertificationActivity.class.getName(), shadowOf(likesMe).getNextStartedActivity().getComponent().getClassName());
    }

    /** J45: the list's tease header suggests a user; tease sends a canned line and closes. */
    @Test
    public void teaseSuggestedUser() {
        Harness.signUp("13720000031", 0);
        Harness.signUp("13720000032", 1);
        MainActivity main = Chat.main();
        View liao = main.findViewById(R.id.liaoView);
        Harness.idleUntil(() -> liao.getVisibility() == View.VISIBLE);
        liao.findViewById(R.id.send).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LiaoLiaoActivity.class.getName(), next.getComponent().getClassName());
        LiaoLiaoActivity tease = open(LiaoLiaoActivity.class, next);
        TextView msg = tease.findViewById(R.id.msg);
        Harness.idleUntil(() -> msg.getText().length() > 0);
        tease.findViewById(R.id.send).performClick();
        Harness.idleUntil(tease::isFinishing);
        assertEquals(tease.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
    }

    /** J46: a private-photo request answered "yes" in the chat grants access; the manager lists it and revokes it. */
    @Test
    public void privatePhotoRequest() {
        LoginBean a = Harness.signUp("13720000041", 1);
        Harness.signUp("13720000042", 0);
        MainActivity main = Chat.main();
        RongIMClient.getInstance().deliverMessage(Conversation.ConversationType.PRIVATE, a.getUserId(), a.getUserId(), "app:PrivatePhoto", "{\"type\":0}".getBytes());
        SugarConst.isCanChat = true;
        SP.putBoolean(RuntimeEnvironment.getApplication(), "isChated", true);
        SugarConst.startPrivateChat(a.getUserId(), "a");
        ConversationActivity chat = Chat.chatStartedBy(main, a.getUserId());
        ListView list = chat.fragment.getView().findViewById(R.id.rc_list);
        Harness.idleUntil(() -> list.getAdapter().getCount() > 0);
        int row = 0;
        while (!(((io.rong.imkit.model.UIMessage) list.getAdapter().getItem(row)).getContent() instanceof RYPrivatePhotoMessage)) row++;
        list.getAdapter().getView(row, null, list).findViewById(R.id.i_pp_ok).performClick();
        Harness.idleUntil(() -> RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, a.getUserId(), -1, 1).get(0).getContent() instanceof TextMessage);

        PrivatePhotoManagerActivity manager = open(PrivatePhotoManagerActivity.class, new Intent());
        RecyclerView granted = manager.findViewById(R.id.swipe_target);
        Harness.idleUntil(() -> granted.getAdapter().getItemCount() == 1);
        Chat.frames();
        granted.getChildAt(0).findViewById(R.id.i_ppm_delete).performClick();
        Harness.idleUntil(() -> granted.getAdapter().getItemCount() == 0);
    }

    /** J47: a liked user coming online shows in the same-city online notices. */
    @Test
    public void onlineNotices() {
        LoginBean a = Harness.signUp("13720000051", 1);
        Harness.signUp("13720000052", 0);
        Chat.main();
        Chat.post("user/isLike", "likeUserId", a.getUserId(), "isDeleted", 0);
        Chat.login("13720000051");
        new UserModelImpl().likeUserOnline();
        Harness.idleUntil(() -> true);
        Chat.frames();
        Chat.login("13720000052");
        OnlineNotifyActivity notices = open(OnlineNotifyActivity.class, new Intent());
        Harness.idleUntil(() -> {
            RecyclerView.Adapter<?> ad = adapterOf(notices.findViewById(R.id.swipeToLoad));
            return ad != null && ad.getItemCount() == 1;
        });
    }

    /** J66: messages from the IM reach SealAppContext's handler: system notices, a call request, a claimed-gift notice. */
    @Test
    public void incomingImMessages() {
        LoginBean a = Harness.signUp("13720000061", 1);
        Harness.signUp("13720000062", 0);
        MainActivity main = Chat.main();
        Events subscriber = new Events();
        List<Object> events = subscriber.events;
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        String system = "e7523c3d5d2446829e77d44c317f3311";
        TextMessage changed = TextMessage.obtain("资料已更新");
        changed.setExtra("1");
        RongIMClient.getInstance().deliverMessage(Conversation.ConversationType.PRIVATE, system, system, changed);
        Harness.idleUntil(() -> events.contains("changedData"));
        TextMessage certified = TextMessage.obtain("认证成功");
        certified.setExtra("3");
        RongIMClient.getInstance().deliverMessage(Conversation.ConversationType.PRIVATE, system, system, certified);
        Harness.idleUntil(() -> true);
        Chat.frames();
        Chat.dialog(com.fennonia.ui.dialog.CertifiedSuccessDialog.class);

        RongIMClient.getInstance().deliverMessage(Conversation.ConversationType.PRIVATE, a.getUserId(), a.getUserId(),
                com.fennonia.commot.developers.rong.message.RefreshGiftMessage.obtain("77"));
        Harness.idleUntil(() -> events.contains("77"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("对方已经收到你的礼物啦"));

        RongIMClient.getInstance().deliverMessage(Conversation.ConversationType.PRIVATE, a.getUserId(), a.getUserId(),
                com.fennonia.commot.developers.rong.message.CallRequestMessage.obtain("k1", "", "a", "20", "170", true));
        Harness.idleUntil(() -> true);
        Chat.frames();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (call != null && !call.getComponent().getClassName().endsWith("CallPhoneDialog")) call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("call screen not started", call);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    public static class Events {
        final List<Object> events = new java.util.concurrent.CopyOnWriteArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(String e) {
            events.add(e);
        }

        @org.greenrobot.eventbus.Subscribe
        public void on(com.fennonia.commot.bean.event.RefreshGift e) {
            events.add(e.getKeyId());
        }
    }
}
