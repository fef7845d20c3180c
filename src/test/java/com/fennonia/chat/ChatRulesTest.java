package com.fennonia.chat;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the chat jobs rest on: the chat gate's branches, the gift states, the weekly say-hello quota. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    @Before
    public void reset() {
        SugarConst.isCanChat = false;
        SP.putBoolean(RuntimeEnvironment.getApplication(), "isChated", true);
    }

    private static int remainingChats() {
        String[] out = new String[1];
        com.fennonia.commot.network.OkHttpUtils.get(true, "v15/user/getUserChatNum", null, new com.fennonia.commot.network.OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                out[0] = response;
            }

            @Override
            public void onFailure(int code, String msg) {
                out[0] = "{}";
            }
        });
        Harness.idleUntil(() -> out[0] != null);
        return com.alibaba.fastjson.JSON.parseObject(out[0]).getIntValue("remainingChats");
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
        RongIMClient.getInstance().deliverMessage(Conversation.ConversationType.PRIVATE, a.getUserId(), a.getUserId(), TextMessage.obtain("hi"));
        ListView rows = main.findViewById(R.id.rc_list);
        Harness.idleUntil(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount() + 1);
        int row = rows.getHeaderViewsCount();
        while (!a.getUserId().equals(((UIConversation) rows.getAdapter().getItem(row)).getConversationTargetId())) row++;
        rows.performItemClick(null, row, 0);
        Harness.idleUntil(() -> true);
        assertEquals(main.getString(R.string.no_auth), Chat.dialogTitle());
        assertNull(shadowOf(main).getNextStartedActivity());
        Chat.dialog(Alert2Dialog.class).dismiss();

        SP.putBoolean(RuntimeEnvironment.getApplication(), "isChated", false);
        SugarConst.startPrivateChat("e7523c3d5d2446829e77d44c317f3311", "support");
        Harness.idleUntil(() -> true);
        Chat.close(Chat.chatStartedBy(main, "e7523c3d5d2446829e77d44c317f3311"));
        SP.putBoolean(RuntimeEnvironment.getApplication(), "isChated", true);

        Chat.pay(301, 2);
        Chat.login("13730000002");
        main = Chat.main();
        SugarConst.startPrivateChat(a.getUserId(), "a");
        Harness.idleUntil(() -> Chat.dialogTitle() != null);
        Chat.click(Chat.dialog(Alert2Dialog.class), R.id.btn_neg);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(3, remainingChats());
        SugarConst.startPrivateChat(a.getUserId(), "a");
        Harness.idleUntil(() -> Chat.dialogTitle() != null);
        Chat.click(Chat.dialog(Alert2Dialog.class), R.id.btn_pos);
        Chat.close(Chat.chatStartedBy(main, a.getUserId()));
        assertEquals(2, remainingChats());
        Chat.frames();
        SugarConst.startPrivateChat(a.getUserId(), "a");
        Harness.idleUntil(() -> true);
        Chat.close(Chat.chatStartedBy(main, a.getUserId()));
        assertEquals(2, remainingChats());

        Chat.pay(202, 1);
        Chat.login("13730000002");
        main = Chat.main();
        int vipLeft = remainingChats();
        assertTrue(vipLeft > 3);
        SugarConst.startPrivateChat(c.getUserId(), "c");
        Harness.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null || Chat.dialogTitle() != null);
        assertNull(Chat.dialogTitle());
        Chat.chatStartedBy(main, c.getUserId());
        assertEquals(vipLeft - 1, remainingChats());
    }

    /** Gift states: the sender can't take back a gift before it timed out; the IM handler marks a gift already claimed or
     *  given to someone else; a second claim is refused as already claimed, a late one as timed out; a timed-out gift
     *  can be taken back, a claimed one can't. */
    @Test
    public void giftStates() {
        LoginBean b = Harness.signUp("13730000012", 0);
        LoginBean c = Harness.signUp("13730000013", 0);
        LoginBean a = Harness.signUp("13730000011", 1);
        Chat.pay(101, 3);
        Chat.main();
        List<String> keys = new ArrayList<>();
        for (String to : new String[]{b.getUserId(), c.getUserId(), b.getUserId()}) {
            keys.add(Chat.post("v17/user/sendGift", "keyId", 1, "toUserId", to));
        }
        Boolean[] returned = new Boolean[1];
        new GiftModelImpl().returnGift(Integer.parseInt(keys.get(0)), ok -> returned[0] = ok);
        Harness.idleUntil(() -> returned[0] != null);
        assertFalse(returned[0]);

        Chat.login("13730000012");
        Chat.main();
        Integer[] claims = new Integer[2];
        new GiftModelImpl().receiveGoldGift(keys.get(0), r -> claims[0] = r);
        Harness.idleUntil(() -> claims[0] != null);
        new GiftModelImpl().receiveGoldGift(keys.get(0), r -> claims[1] = r);
        Harness.idleUntil(() -> claims[1] != null);
        assertEquals(1, (int) claims[0]);
        assertEquals(3, (int) claims[1]);

        List<Message> gifts = new ArrayList<>();
        for (String key : keys) {
            gifts.add(RongIMClient.getInstance().deliverMessage(Conversation.ConversationType.PRIVATE, a.getUserId(), a.getUserId(),
                    GiftMessage.obtain(true, key, "Rose", "", "")));
        }
        Harness.idleUntil(() -> "haveReceive".equals(RongIMClient.getInstance().getMessage(gifts.get(0).getMessageId()).getExtra())
                && "haveReceiveOther".equals(RongIMClient.getInstance().getMessage(gifts.get(1).getMessageId()).getExtra()));
        Chat.frames();
        assertNull(RongIMClient.getInstance().getMessage(gifts.get(2).getMessageId()).getExtra());

        backend.Backend.shiftClock(25 * 3600_000L); // a day later the unclaimed gift has timed out
        try {
            Integer[] late = new Integer[1];
            new GiftModelImpl().receiveGoldGift(keys.get(2), r -> late[0] = r);
            Harness.idleUntil(() -> late[0] != null);
            assertEquals(2, (int) late[0]);
            Chat.login("13730000011");
            Boolean[] back = new Boolean[2];
            new GiftModelImpl().returnGift(Integer.parseInt(keys.get(2)), ok -> back[0] = ok);
            Harness.idleUntil(() -> back[0] != null);
            new GiftModelImpl().returnGift(Integer.parseInt(keys.get(0)), ok -> back[1] = ok);
            Harness.idleUntil(() -> back[1] != null);
            assertTrue(back[0]);
            assertFalse(back[1]);
        } finally {
            backend.Backend.shiftClock(0);
        }
    }

    /** Say hello counts against a weekly quota (3 for a plain user): each send uses one; with none left, Send only says so. */
    @Test
    public void weeklySayHelloQuota() {
        for (String phone : new String[]{"13730000021", "13730000022", "13730000023"}) Harness.signUp(phone, 1);
        Harness.signUp("13730000020", 0);
        Chat.main();
        for (int sent = 0; sent <= 3; sent++) {
            SayHelloActivity hello = Robolectric.buildActivity(SayHelloActivity.class, new Intent()).setup().get();
            TextView left = hello.findViewById(R.id.sh_restOfTheWeek);
            Harness.idleUntil(() -> left.getText().length() > 0);
            assertEquals(hello.getString(R.string.Rest_of_the_week, String.valueOf(3 - sent), "3"), left.getText().toString());
            Chat.frames();
            RecyclerView list = hello.findViewById(R.id.sh_list);
            for (int i = 1; i < list.getChildCount(); i++) list.getChildAt(i).performClick();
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
