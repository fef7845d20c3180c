/*
 * Exercises push delivery and notification taps: JPush messages and notifications, Rong push
 * arrivals and clicks, in-app call notifications, deep-link routing by targetPage through
 * NotificationBroadcast, the conversation-list link handled by NullActivity, and the debug Dome
 * screen. Helpers set whether the app's process is running through the ActivityManager shadow, pop
 * started intents off the application, and tap either the latest notification or
 * NotificationBroadcast directly. Routing depends on that running state and on whether a token is
 * stored. A running app opens the linked screen, a cold start carries the link through Splash and
 * Login to MainActivity, and a signed-out tap leads to LoginActivity.
 */
package com.fennonia.push;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.calls.CallsTest;
import com.fennonia.commot.bean.HomeTabBus;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.NullActivity;
import com.fennonia.ui.activity.SplashActivity;
import com.fennonia.ui.activity.chat.MessageTopActivity;
import com.fennonia.ui.activity.chat.SayHelloActivity;
import com.fennonia.ui.activity.dome.Dome;
import com.fennonia.ui.activity.dome.TestUpload;
import com.fennonia.ui.activity.dynamic.DynamicMessageActivity;
import com.fennonia.ui.activity.me.CertifiedCenterActivity;
import com.fennonia.ui.activity.me.CropActivity;
import com.fennonia.ui.activity.me.EditDataNewActivity;
import com.fennonia.ui.activity.me.PersonalActivity;
import com.fennonia.ui.activity.me.VipJoinActivity;
import com.fennonia.ui.activity.register.LoginActivity;
import com.fennonia.ui.receiver.NotificationBroadcast;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.MatisseActivity;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import io.rong.callkit.SingleCallActivity;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Pushes and notifications, the routes their deep links take, and the debug screens. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * A sender id whose pushes are handled as deep links in the Rong test, unlike another sender's
     * push, which opens a chat.
     */
    private static final String SYSTEM_USER = "e7523c3d5d2446829e77d44c317f3311";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's process as the system reports it: a task of ours in the foreground, or none. */
    static void running(boolean yes) {
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // If left empty, the two lists report no task and no process.
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        if (yes) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            // Puts MainActivity both at the top and at the base of the task.
            task.topActivity = task.baseActivity = new ComponentName(app(), MainActivity.class);
            tasks.add(task);
            // The process entry is found by the application's process name, so it is set to the
            // package name here.
            app().getApplicationInfo().processName = app().getPackageName(); // as on a device: the default process is named after the package
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app().getPackageName(), 1, null);
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            processes.add(process);
        }
        // Both lists are replaced on every call, so running(false) clears an earlier
        // running(true).
        shadowOf(am).setTasks(tasks);
        shadowOf(am).setProcesses(processes);
    }

    static Intent next() {
        // Started intents queue up, so a test clears leftovers before the step whose intent it
        // reads here.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    static String deepLink(String targetPage) {
        // Builds the JSON that NotificationBroadcast parses: targetPage picks the screen, and
        // recUserId u1 becomes the userId extra where a screen takes one.
        return "{\"extrasParam\":{\"targetPage\":\"" + targetPage + "\",\"recUserId\":\"u1\"}}";
    }

    /** Taps the notification last posted. */
    static void tapLatest() throws Exception {
        List<Notification> shown = shadowOf((android.app.NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertFalse(shown.isEmpty());
        // Sends the content intent of the newest notification, as a user tap would.
        shown.get(shown.size() - 1).contentIntent.send();
        // Called with an always-true condition, as in many places here, to give queued main-thread
        // work a pass after a send.
        Harness.idleUntil(() -> true);
    }

    /**
     * Records CustomMessage objects, each HomeTabBus as "tab" plus its index (index 3 gives
     * "tab3"), and every String, in arrival order.
     */
    public static class Events {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(CustomMessage message) {
            events.add(message);
        }

        @Subscribe
        public void on(HomeTabBus tab) {
            events.add("tab" + tab.getTabIndex());
        }

        @Subscribe
        public void on(String event) {
            events.add(event);
        }
    }

    @Test
    public void aJPushMessageBecomesAnEventAndATappedNotificationOpensItsPage() throws Exception {
        // The user is signed in, the main screen is up and the process is in the foreground, so
        // pushes are handled as in a running app.
        Harness.signUp("13967000001", 0);
        CallsTest.main();
        running(true);
        Events subscriber = new Events();
        EventBusUtils.register(subscriber);
        // A custom message is reposted on the bus as a CustomMessage whose message is "hello".
        JPushMessageReceiver.deliver(app(), JPushMessageReceiver.KIND_MESSAGE, "t", "hello", "{\"type\":\"x\"}");
        Harness.idleUntil(() -> !subscriber.events.isEmpty());
        EventBusUtils.unregister(subscriber);
        assertEquals("hello", ((CustomMessage) subscriber.events.get(0)).message);

        // Cleared so next() sees only what the notification tap starts.
        shadowOf(app()).clearNextStartedActivities();
        // A notification with a LikeMe link, which the tap routes to MessageTopActivity in mode 2,
        // as in the routing table below.
        JPushMessageReceiver.deliver(app(), JPushMessageReceiver.KIND_NOTIFICATION, "New like", "Someone likes you", deepLink("LikeMe"));
        Harness.idleUntil(() -> true);
        tapLatest();
        Intent opened = next();
        assertEquals(MessageTopActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("modeActivity", -1));
    }

    @Test
    public void aTappedRongPushOpensItsPageOrTheChatsSender() throws Exception {
        Harness.signUp("13970000001", 0);
        // The controller is kept so a new intent can be delivered to this MainActivity later.
        org.robolectric.android.controller.ActivityController<MainActivity> main = CallsTest.mainController();
        running(true);
        shadowOf(app()).clearNextStartedActivities();
        // a system-user push carries a deep link
        app().sendBroadcast(new Intent(PushMessageReceiver.ACTION_ARRIVED).setPackage(app().getPackageName())
                .putExtra("message", new PushNotificationMessage("p1", "RC:TxtMsg", SYSTEM_USER, "System", SYSTEM_USER, "Notice", "Verified", deepLink("AuthCenter"))));
        // The arrival broadcast posts a notification, and tapping it follows the AuthCenter link.
        Harness.idleUntil(() -> true);
        tapLatest();
        assertEquals(CertifiedCenterActivity.class.getName(), next().getComponent().getClassName());

        // another sender's push, tapped with no process running, launches the app towards that chat
        running(false);
        // A click from another sender while the process is not running starts Splash with that
        // sender and posts no notification.
        app().sendBroadcast(new Intent(PushMessageReceiver.ACTION_CLICKED).setPackage(app().getPackageName())
                .putExtra("message", new PushNotificationMessage("p2", "RC:TxtMsg", "friend1", "Ann", "friend1", "Ann", "hi", "")));
        Harness.idleUntil(() -> true);
        Intent launch = next();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(launch.getBooleanExtra("isGoConversation", false));
        assertEquals("friend1", launch.getStringExtra("senderId"));
        assertTrue(shadowOf((android.app.NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());

        // the launch reaches the connected main screen that still runs as a new intent, and opens the sender's chat
        main.newIntent(new Intent(launch).setClass(app(), MainActivity.class).putExtra("senderId", SYSTEM_USER));
        Harness.idleUntil(() -> true);
        assertEquals(SYSTEM_USER, next().getData().getQueryParameter("targetId"));
    }

    @Test
    public void theConversationListLinkStartsTheAppThroughTheSplashOrGoesToTheRunningMainScreen() throws Exception {
        Harness.signUp("13973500001", 0);
        // After a normal start every activity is removed, so the link finds no screen of the app.
        Harness.startedApp();
        App.removeAllActivity(); // no screen of the app runs
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + app().getPackageName() + "/conversationlist?isFromPush=true"));
        // The rong link resolves to NullActivity.
        assertEquals(NullActivity.class.getName(), app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        NullActivity empty = Robolectric.buildActivity(NullActivity.class, link).setup().get();
        // NullActivity forwards to Splash with the conversation flag and finishes.
        Intent splashIntent = Harness.started(empty, SplashActivity.class);
        assertTrue(splashIntent.getBooleanExtra("isGoConversation", false));
        assertTrue(empty.isFinishing());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        // Splash leads to Login and Login to Main, and each passes the flag on.
        Intent loginIntent = CallsTest.waitForStart(splash);
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        Intent mainIntent = Harness.started(login, MainActivity.class);
        assertTrue(mainIntent.getBooleanExtra("isGoConversation", false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // The flag puts Main's pager on page 3, the chat tab that the routing table's "Chat" link
        // also reaches.
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.mViewpager)).getCurrentItem());

        App.removeAllActivity();
        // With Main running, the same link goes straight to Main instead.
        CallsTest.main(); // the main screen alone
        empty = Robolectric.buildActivity(NullActivity.class, link).setup().get();
        assertTrue(Harness.started(empty, MainActivity.class).getBooleanExtra("isGoConversation", false));
        assertTrue(empty.isFinishing());
    }

    @Test
    public void anAppNotificationTappedOpensItsScreen() throws Exception {
        String caller = Harness.signUp("13971000001", 0).getUserId();
        Harness.signUp("13971000002", 1);
        // The main screen goes to the background while the process still reports foreground, so
        // isTopRunning is false.
        CallsTest.mainController().pause().stop(); // the app goes to the background
        running(true);
        assertFalse(App.getApp().isTopRunning());
        shadowOf(app()).clearNextStartedActivities();
        // A call request from the first user is delivered through Rong to the user signed up last.
        io.rong.imlib.RongIMClient.getInstance().deliverMessage(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, caller, caller,
                com.fennonia.commot.developers.rong.message.CallRequestMessage.obtain("k71", "", "Bo", "25", "180", true));
        android.app.NotificationManager nm = (android.app.NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Advances looper time by 100 ms on each check until notification 1001 appears, so a
        // delayed post is also reached.
        Harness.idleUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return shadowOf(nm).getNotification(1001) != null;
        });
        shadowOf(nm).getNotification(1001).contentIntent.send();
        Harness.idleUntil(() -> true);
        // Tapping the notification opens the call dialog activity.
        assertEquals(com.fennonia.ui.dialog.CallPhoneDialog.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theDebugScreensStartCallsAndUploads() throws Exception {
        Harness.signUp("13972000001", 0);
        CallsTest.main();
        Dome dome = Robolectric.buildActivity(Dome.class).setup().get();
        // The voice button starts an outgoing single audio call to a fixed target id, which
        // resolves to SingleCallActivity.
        dome.findViewById(R.id.home_startVoice).performClick();
        Intent voice = next();
        assertEquals("io.rong.intent.action.voip.SINGLEAUDIO", voice.getAction());
        assertEquals(SingleCallActivity.class.getName(), app().getPackageManager().resolveActivity(voice, 0).activityInfo.name);
        assertEquals("46354a22da8d408bb885f616d0f89cbc", voice.getStringExtra("targetId"));
        assertEquals("ACTION_OUTGOING_CALL", voice.getStringExtra("callAction"));
        SingleCallActivity call = Robolectric.buildActivity(SingleCallActivity.class, voice).setup().get();
        Harness.idleUntil(call::isFinishing); // that user is unknown here, so the server refuses the call and it ends

        dome.findViewById(R.id.me_upload).performClick();
        Intent upload = next();
        assertEquals(TestUpload.class.getName(), upload.getComponent().getClassName());
        // Storage permissions are granted first so that the album button opens the picker.
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestUpload screen = Robolectric.buildActivity(TestUpload.class, upload).setup().get();
        screen.findViewById(R.id.xiangce).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), album.intent.getComponent().getClassName());
        // an 800x600 picture comes back cropped within the 510x510 that TestUpload asks for
        java.io.File big = new java.io.File(app().getCacheDir(), "big.png");
        // An 800x600 PNG in the cache directory plays the picked photo.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(800, 600, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(big)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(big));
        // Returns the picker result under the selection key that the picker's result uses.
        shadowOf(screen).receiveResult(album.intent, android.app.Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", picked));
        // The picked image goes to CropActivity and on to UCropActivity; confirming there finishes
        // it, and its result is handed back to CropActivity.
        org.robolectric.shadows.ShadowActivity.IntentForResult toCrop = shadowOf(screen).getNextStartedActivityForResult();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop.intent).setup().get();
        org.robolectric.shadows.ShadowActivity.IntentForResult toUCrop = shadowOf(crop).getNextStartedActivityForResult();
        UCropActivity cropping = Robolectric.buildActivity(UCropActivity.class, toUCrop.intent).setup().get();
        Harness.findText(cropping.getWindow().getDecorView(), cropping.getString(android.R.string.ok)).performClick();
        Harness.idleUntil(cropping::isFinishing);
        shadowOf(crop).receiveResult(toUCrop.intent, shadowOf(cropping).getResultCode(), shadowOf(cropping).getResultIntent());
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        // Decodes only the bounds of the output file, enough to check its size without loading the
        // pixels.
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(com.kevin.crop.UCrop.getOutput(shadowOf(crop).getResultIntent()).getPath(), size);
        assertTrue(size.outWidth + "x" + size.outHeight, size.outWidth > 0 && size.outWidth <= 510 && size.outHeight <= 510);
    }

    @Test
    public void deepLinksRouteToTheirScreensAndColdStartsGoThroughSplash() {
        Harness.signUp("13973000001", 0);
        CallsTest.main();
        running(true);
        Events subscriber = new Events();
        EventBusUtils.register(subscriber);
        // Each row holds the targetPage, the expected activity, and the modeActivity extra, or
        // null when no mode is checked.
        String[][] pages = {{"LookMe", MessageTopActivity.class.getName(), "3"}, {"MeLike", MessageTopActivity.class.getName(), "0"},
                {"LikeMe", MessageTopActivity.class.getName(), "2"}, {"SayHi", SayHelloActivity.class.getName(), null},
                {"DynamicMsg", DynamicMessageActivity.class.getName(), null}, {"OpenVip", VipJoinActivity.class.getName(), null},
                {"AuthCenter", CertifiedCenterActivity.class.getName(), null}, {"EditData", EditDataNewActivity.class.getName(), null},
                {"UserPersonal", PersonalActivity.class.getName(), null}};
        for (String[] page : pages) {
            // Cleared on each pass so next() reads only this link's intent.
            shadowOf(app()).clearNextStartedActivities();
            tap(deepLink(page[0]));
            Intent opened = next();
            assertEquals(page[0], page[1], opened.getComponent().getClassName());
            if (page[2] != null) assertEquals(Integer.parseInt(page[2]), opened.getIntExtra("modeActivity", -1));
            // userId is checked only where the screen received one, and it must be the link's u1.
            if (opened.hasExtra("userId")) assertEquals("u1", opened.getStringExtra("userId"));
        }
        // Tab links open MainActivity and post the values after the first column: a tab event,
        // plus a String for Recommend and for Newest.
        String[][] tabs = {{"Home", "tab0"}, {"Recommend", "tab1", "recommend"}, {"Newest", "tab1", "newest"}, {"Dynamic", "tab2"}, {"Chat", "tab3"}, {"Me", "tab4"}};
        for (String[] tab : tabs) {
            subscriber.events.clear();
            shadowOf(app()).clearNextStartedActivities();
            tap(deepLink(tab[0]));
            assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
            // The events must match exactly and in order, so any extra bus post fails the row.
            assertEquals(java.util.Arrays.asList(tab).subList(1, tab.length), subscriber.events);
        }
        EventBusUtils.unregister(subscriber);
        shadowOf(app()).clearNextStartedActivities();
        tap("{\"extrasParam\":{\"targetPage\":\"UserPersonal\"}}"); // no user named, nothing opens
        // An unknown page also starts nothing.
        tap("{\"extrasParam\":{\"targetPage\":\"Nowhere\"}}");
        assertNull(shadowOf(app()).getNextStartedActivity());

        // cold start: the link rides through Splash and Login to the main screen, which follows it
        running(false);
        tap(deepLink("SayHi"));
        Intent splash = next();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        App.getActivities().clear(); // a new process has no screens yet
        SplashActivity shown = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        android.widget.TextView skip = shown.findViewById(R.id.s_skip);
        Harness.idleUntil(() -> skip.getText().length() > 0); // the open-screen image is up, its 3-s countdown runs on looper time
        // 3.1 s of looper time lets the 3 s countdown finish, after which Splash starts Login.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));
        Intent login = shadowOf(shown).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The process counts as running again before Login, so the rest of the chain behaves as in
        // a live app.
        running(true);
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        Intent toMain = next();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, toMain).setup();
        // Main then opens the SayHi page that the link carried.
        assertEquals(SayHelloActivity.class.getName(), next().getComponent().getClassName());

        // signed out, a tap asks for a login first
        UserLoginSp.getSingleton().saveToken("");
        // With the token cleared, the same tap leads to Login instead of SayHelloActivity.
        tap(deepLink("SayHi"));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Taps an app notification carrying this message, as NotificationUtils builds its click. */
    static void tap(String msg) {
        // Calls onReceive directly with the message and the click action instead of sending a
        // broadcast, so the routing runs before tap returns.
        new NotificationBroadcast().onReceive(app(), new Intent(app(), NotificationBroadcast.class)
                .putExtra(NotificationBroadcast.EXTRA_KEY_MSG, msg).putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_CLICK));
    }
}
