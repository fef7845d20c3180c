package com.fennonia.chat;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.developers.rong.message.GiftMessage;
import com.fennonia.commot.dp.SP;
import com.fennonia.model.impl.GiftModelImpl;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.chat.SayHelloActivity;
import com.fennonia.ui.dialog.Alert2Dialog;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rules the chat jobs rest on: the chat gate's branches, the gift states, the weekly say-hello quota. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {
    private static final String SUPPORT = "e7523c3d5d2446829e77d44c317f3311";

    @Before
    public void reset() {
        SugarConst.isCanChat = false;
        SP.putBoolean(RuntimeEnvironment.getApplication(), "isChated", true);
    }

    private static int remainingChats() {
        return JSON.parseObject(Harness.call(false, "v15/user/getUserChatNum")).getIntValue("remainingChats");
    }

    /** Asks to chat and answers the count prompt (null: expect none). */
    private static void ask(String target, Integer button) {
        SugarConst.startPrivateChat(target, "x");
        if (button != null) {
            Harness.idleUntil(() -> Chat.dialogTitle() != null);
            Chat.click(Chat.dialog(Alert2Dialog.class), button);
        }
    }

    /** Tapping a chat row goes through the gate: a plain user gets the upgrade prompt, the support account is always free;
     *  a certified user confirms each new partner (cancel opens nothing) but not one already chatted with; a VIP with
     *  more than 3 chats left is let through at once. */
    @Test
    public void chatGate() {
        LoginBean a = Harness.signUp("13730000001", 1);
        LoginBean c = Harness.signUp("13730000003", 1);
        Harness.signUp("13730000002", 0);
        MainActivity main = Chat.main();
        Chat.deliver(a.getUserId(), TextMessage.obtain("hi"));
        ListView rows = main.findViewById(R.id.rc_list);
        rows.performItemClick(null, Chat.conversationRow(rows, a.getUserId()), 0);
        Harness.idleUntil(() -> true);
        assertEquals(main.getString(R.string.no_auth), Chat.dialogTitle());
        assertNull(shadowOf(main).getNextStartedActivity());
        Chat.dialog(Alert2Dialog.class).dismiss();
        SP.putBoolean(RuntimeEnvironment.getApplication(), "isChated", false);
        ask(SUPPORT, null);
        Chat.close(Chat.chatStartedBy(main, SUPPORT));
        SP.putBoolean(RuntimeEnvironment.getApplication(), "isChated", true);

        Harness.buy("13730000002", 2, 301);
        main = Chat.main();
        ask(a.getUserId(), R.id.btn_neg);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(3, remainingChats());
        ask(a.getUserId(), R.id.btn_pos);
        Chat.close(Chat.chatStartedBy(main, a.getUserId()));
        assertEquals(2, remainingChats());
        Chat.frames();
        ask(a.getUserId(), null);
        Chat.close(Chat.chatStartedBy(main, a.getUserId()));
        assertEquals(2, remainingChats());

        Harness.buy("13730000002", 1, 202);
        main = Chat.main();
        int vipLeft = remainingChats();
        assertTrue(vipLeft > 3);
        ask(c.getUserId(), null);
        Chat.chatStartedBy(main, c.getUserId());
        assertNull(Chat.dialogTitle());
        assertEquals(vipLeft - 1, remainingChats());
    }

    private static Object await(java.util.function.Consumer<AtomicReference<Object>> call) {
        AtomicReference<Object> out = new AtomicReference<>();
        call.accept(out);
        Harness.idleUntil(() -> out.get() != null);
        return out.get();
    }

    /** Gift states: the sender can't take back a gift before it timed out; the IM handler marks a gift already claimed or
     *  given to someone else; a second claim is refused as already claimed, a late one as timed out; a timed-out gift
     *  can be taken back, a claimed one can't. */
    @Test
    public void giftStates() {
        LoginBean b = Harness.signUp("13730000012", 0);
        LoginBean c = Harness.signUp("13730000013", 0);
        LoginBean a = Harness.signUp("13730000011", 1);
        Harness.pay(3, 101);
        Chat.main();
        List<String> keys = new ArrayList<>();
        for (String to : new String[]{b.getUserId(), c.getUserId(), b.getUserId()}) keys.add(Harness.call(true, "v17/user/sendGift", "keyId", 1, "toUserId", to));
        GiftModelImpl gifts = new GiftModelImpl();
        assertEquals(false, await(r -> gifts.returnGift(Integer.parseInt(keys.get(0)), r::set)));

        Harness.login("13730000012");
        Chat.main();
        assertEquals(1, await(r -> gifts.receiveGoldGift(keys.get(0), r::set)));
        assertEquals(3, await(r -> gifts.receiveGoldGift(keys.get(0), r::set)));
        List<Message> got = new ArrayList<>();
        for (String key : keys) got.add(Chat.deliver(a.getUserId(), GiftMessage.obtain(true, key, "Rose", "", "")));
        Harness.idleUntil(() -> "haveReceive".equals(RongIMClient.getInstance().getMessage(got.get(0).getMessageId()).getExtra())
                && "haveReceiveOther".equals(RongIMClient.getInstance().getMessage(got.get(1).getMessageId()).getExtra()));
        Chat.frames();
        assertNull(RongIMClient.getInstance().getMessage(got.get(2).getMessageId()).getExtra());

        Backend.shiftClock(25 * 3600_000L); // a day later the unclaimed gift has timed out
        try {
            assertEquals(2, await(r -> gifts.receiveGoldGift(keys.get(2), r::set)));
            Harness.login("13730000011");
            assertEquals(true, await(r -> gifts.returnGift(Integer.parseInt(keys.get(2)), r::set)));
            assertEquals(false, await(r -> gifts.returnGift(Integer.parseInt(keys.get(0)), r::set)));
        } finally {
            Backend.shiftClock(0);
        }
    }

    /** Say hello counts against a weekly quota (3 for a plain user): each send uses one; with none left, Send only says so. */
    @Test
    public void weeklySayHelloQuota() {
        for (String phone : new String[]{"13730000021", "13730000022", "13730000023"}) Harness.signUp(phone, 1);
        Harness.signUp("13730000020", 0);
        Chat.main();
        for (int sent = 0; sent <= 3; sent++) {
            SayHelloActivity hello = Chat.open(SayHelloActivity.class, new Intent());
            TextView left = hello.findViewById(R.id.sh_restOfTheWeek);
            Harness.idleUntil(() -> left.getText().length() > 0);
            assertEquals(hello.getString(R.string.Rest_of_the_week, String.valueOf(3 - sent), "3"), left.getText().toString());
            Chat.frames();
            RecyclerView list = hello.findViewById(R.id.sh_list);
            for (int i = 1; i < list.getChildCount(); i++) shadowOf(list.getChildAt(i)).checkedPerformClick();
            assertEquals(hello.getString(R.string.select_num, String.valueOf(Math.min(1, list.getChildCount()))), ((TextView) hello.findViewById(R.id.sh_selectNum)).getText().toString());
            hello.findViewById(R.id.sh_send).performClick();
            if (sent < 3) {
                Harness.idleUntil(hello::isFinishing);
            } else {
                Chat.frames();
                assertEquals(hello.getString(R.string.send_finish), ShadowToast.getTextOfLatestToast());
                assertFalse(hello.isFinishing());
            }
        }
    }
}
