package com.fennonia.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.app.task.InitAppDataTask;
import com.fennonia.app.task.InitRongIMTask;
import com.fennonia.commot.bean.HomeTabBus;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.model.callback.login.LoginCallBack;
import com.fennonia.model.impl.LoginModelImpl;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.chat.ConversationActivity;
import com.fennonia.ui.activity.me.PaymentMethodActivity;
import com.fennonia.ui.dialog.Alert2Dialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the chat tests. */
final class Chat {
    private static ActivityController<MainActivity> mainController;

    private Chat() {
    }

    /** Logs an existing user in again through LoginModelImpl (which stores the current VIP status). */
    static LoginBean login(String phone) {
        Harness.sendCode(phone);
        AtomicReference<LoginBean> result = new AtomicReference<>();
        new LoginModelImpl().login(2, new String[]{"86", phone, Harness.backend().lastCode("86", phone)}, new LoginCallBack() {
            @Override
            public void onLoginSuc(LoginBean bean) {
                result.set(bean);
            }

            @Override
            public void onLoginFail(boolean network, int code, String[] message) {
                fail("login failed");
            }
        });
        Harness.idleUntil(() -> result.get() != null);
        return result.get();
    }

    /** Orders a product through PaymentMethodActivity's Alipay choice; the provider's notice comes through markPaid. */
    static void pay(int keyId, int payMode) {
        new InitAppDataTask().run();
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        Intent intent = new Intent().putExtra("title", "t").putExtra("price", "1").putExtra("keyId", keyId).putExtra("payMode", payMode);
        PaymentMethodActivity activity = open(PaymentMethodActivity.class, intent);
        int before = Harness.backend().orders().size();
        activity.onClick(activity.findViewById(R.id.pm_ali));
        Harness.idleUntil(() -> Harness.backend().orders().size() > before);
        List<JSONObject> orders = Harness.backend().orders();
        Harness.backend().markPaid(orders.get(orders.size() - 1).getString("orderId"));
        activity.finish();
    }

    /** Starts the IM as the app does after consent, opens MainActivity (which connects) and shows its messages tab. */
    static MainActivity main() {
        new InitAppDataTask().run();
        new InitRongIMTask().run();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        Harness.idleUntil(() -> RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        main.getHomeTabBus(new HomeTabBus(3));
        Harness.idleUntil(() -> true);
        return main;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        frames();
        return a;
    }

    /** Closes a chat and brings the main screen back to the front, as the back key would. */
    static void close(Activity chat) {
        chat.finish();
        mainController.pause().resume();
    }

    /** The conversation screen the activity started, created from its rong:// intent. */
    static ConversationActivity chatStartedBy(Activity from, String targetId) {
        Harness.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(targetId, next.getData().getQueryParameter("targetId"));
        next.setClass(RuntimeEnvironment.getApplication(), ConversationActivity.class);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, next).setup().get();
        Harness.idleUntil(() -> chat.fragment != null && chat.fragment.getView() != null);
        return chat;
    }

    /** The server's delivery of a private message from another user. */
    static Message deliver(String from, MessageContent content) {
        return RongIMClient.getInstance().deliverMessage(Conversation.ConversationType.PRIVATE, from, from, content);
    }

    static List<Message> history(String target, int count) {
        return RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, target, -1, count);
    }

    static int row(ListView list, Predicate<Object> match) {
        Harness.idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        int i = list.getHeaderViewsCount();
        while (!match.test(list.getAdapter().getItem(i))) i++;
        return i;
    }

    static int conversationRow(ListView list, String target) {
        return row(list, c -> target.equals(((UIConversation) c).getConversationTargetId()));
    }

    static int messageRow(ListView list, Class<?> type) {
        return row(list, m -> type.isInstance(((UIMessage) m).getContent()));
    }

    /** A request as another user's device (or the app elsewhere) would make it; fails the test on an error answer. */
    static String post(String path, Object... kv) {
        return call(true, path, kv);
    }

    static String call(boolean post, String path, Object... kv) {
        LinkedHashMap<String, Object> p = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], kv[i + 1]);
        AtomicReference<String> done = new AtomicReference<>();
        OkHttpUtils.ResultCallback<String> back = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                done.set(response == null ? "" : response);
            }

            @Override
            public void onFailure(int code, String msg) {
                done.set("fail " + code);
            }
        };
        if (post) OkHttpUtils.postJson(true, path, p, back);
        else OkHttpUtils.get(true, path, p, back);
        Harness.idleUntil(() -> done.get() != null);
        if (done.get().startsWith("fail ")) fail(path + ": " + done.get());
        return done.get();
    }

    /** Runs the main looper with the clock moving (layout, short delays). */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Waits for a dialog of the class to show and returns the last one. */
    static <T extends Dialog> T dialog(Class<T> type) {
        Harness.idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> type.isInstance(d) && d.isShowing()));
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) found = type.cast(d);
        return found;
    }

    /** The title of the Alert2Dialog showing last, or null. */
    static String dialogTitle() {
        String title = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof Alert2Dialog && d.isShowing()) title = ((TextView) d.findViewById(R.id.txt_title)).getText().toString();
        }
        return title;
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        Harness.idleUntil(() -> true);
    }

    static View find(View v, Predicate<View> match) {
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }
}
