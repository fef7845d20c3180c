/*
 * Shared steps for the chat tests, run on Robolectric's main looper through Harness. main() starts
 * the IM, opens MainActivity and keeps its controller in a static field; close() later uses that
 * field to bring the main screen back. The other helpers either follow what a tap started into the
 * next activity (chatStartedBy, open) or wait for and read what is shown (rows, dialogs, titles).
 * All waiting goes through Harness.idleUntil or frames(), so callers see settled UI state.
 */
package com.fennonia.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.app.task.InitAppDataTask;
import com.fennonia.app.task.InitRongIMTask;
import com.fennonia.commot.bean.HomeTabBus;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.chat.ConversationActivity;
import com.fennonia.ui.dialog.Alert2Dialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the chat tests. */
final class Chat {
    /**
     * Set by each main() call and used by close(), so close() only works after main() has run in
     * the same test; a later main() replaces it.
     */
    private static ActivityController<MainActivity> mainController;

    private Chat() {
    }

    /** Starts the IM as the app does after consent, opens MainActivity (which connects) and shows its messages tab. */
    static MainActivity main() {
        // The data task runs before the IM task, and both run before MainActivity is built,
        // because the activity connects while it is being set up.
        new InitAppDataTask().run();
        new InitRongIMTask().run();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // setup() alone does not wait for the connection, so this waits until the client reports
        // CONNECTED before any message is delivered or read.
        Harness.idleUntil(() -> RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        main.getHomeTabBus(new HomeTabBus(3));
        // A condition that is already true, used here as a plain idle step after the tab switch.
        Harness.idleUntil(() -> true);
        return main;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass changes the caller's intent in place; setup() takes the activity through
        // create, start and resume.
        T a = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        frames();
        return a;
    }

    /** Closes a chat and brings the main screen back to the front, as the back key would. */
    static void close(Activity chat) {
        chat.finish();
        // Finishing the chat does not resume the main screen, so pause then resume makes
        // MainActivity act as the front activity again.
        mainController.pause().resume();
    }

    /** The conversation screen the activity started, created from its rong:// intent. */
    static ConversationActivity chatStartedBy(Activity from, String targetId) {
        // The start may go through the activity or the application context, so the wait ends when
        // either one has a pending intent.
        Harness.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns; the activity is checked first and
        // the application only when the activity has none.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(targetId, next.getData().getQueryParameter("targetId"));
        next.setClass(RuntimeEnvironment.getApplication(), ConversationActivity.class);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, next).setup().get();
        // The chat's fragment and its view are created after setup(), and callers go on to use
        // chat.fragment.
        Harness.idleUntil(() -> chat.fragment != null && chat.fragment.getView() != null);
        return chat;
    }

    /** The server's delivery of a private message from another user. */
    static Message deliver(String from, MessageContent content) {
        // The sender id is used both as the conversation target and as the sender.
        return RongIMClient.getInstance().deliverMessage(Conversation.ConversationType.PRIVATE, from, from, content);
    }

    static List<Message> history(String target, int count) {
        // Starts from message id -1; callers take element 0 as the newest message, e.g.
        // history(id, 1).get(0) after a send.
        return RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, target, -1, count);
    }

    static int row(ListView list, Predicate<Object> match) {
        // Waits until at least one item follows the headers; with 1 header this means the count
        // must reach 2.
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

    /** Runs the main looper with the clock moving (layout, short delays). */
    static void frames() {
        // Moves the clock forward 600 ms while running the looper, so posted work with short
        // delays runs, not only work that is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Waits for a dialog of the class to show and returns the last one. */
    static <T extends Dialog> T dialog(Class<T> type) {
        Harness.idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> type.isInstance(d) && d.isShowing()));
        T found = null;
        // More than one dialog may match, so the last match in the shown list wins; after the wait
        // above, at least one matches.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) found = type.cast(d);
        return found;
    }

    /** The title of the Alert2Dialog showing last, or null. */
    static String dialogTitle() {
        String title = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only showing Alert2Dialogs count, and a later one overwrites an earlier one's title.
            if (d instanceof Alert2Dialog && d.isShowing()) title = ((TextView) d.findViewById(R.id.txt_title)).getText().toString();
        }
        return title;
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        // Lets the work started by the click run before the caller checks the result.
        Harness.idleUntil(() -> true);
    }
}
