/*
 * Drives the profile screen and the screens it opens under Robolectric, checking both what they
 * show and what the backend holds afterwards. Each test builds users through Area and Harness.
 * Area.user both creates and signs in a user, so the profile's owner is made first and the viewer
 * last, unless a test signs in again by phone. profile() opens PersonalActivity and waits for its
 * first reply, b() exposes its bound views, and the test clicks them and then polls with
 * Harness.idleUntil until the expected dialog, toast or server state appears. her() and
 * vipWithCoins() are the shared fixtures.
 */
package com.fennonia.discover;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.databinding.ActivityPersonalBinding;
import com.fennonia.ui.activity.chat.AppointmentActivity;
import com.fennonia.ui.activity.home.ReportReasonsActivity;
import com.fennonia.ui.activity.me.MyCoinActivity;
import com.fennonia.ui.activity.me.PersonalActivity;
import com.fennonia.ui.activity.me.UserLabelActivity;
import com.fennonia.ui.dialog.AuthDialog;
import com.fennonia.ui.dialog.DialogAccount;
import com.fennonia.ui.dialog.GoldGiftDialog;
import com.fennonia.widget.flowlayout.TagFlowLayout;

import com.qiniu.android.storage.UploadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.fennonia.discover.Area.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's profile and what can be done on it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** A woman with photos, basics, a verified education, labels on her moments and contacts; signs in as her. */
    static Area.U her(int labels) {
        // The profile owner is made and signed in first, so every Harness call below saves data
        // for her.
        Area.U u = Area.user(1);
        JSONObject user = new JSONObject();
        // Two life photos, one private photo and one moment picture come from this fixture; the
        // first test expects the screen's photos list to hold four entries.
        user.put("lifePhotos", "http://localhost:1/l1.jpg,http://localhost:1/l2.jpg");
        user.put("selfIntroduction", "Hello from the sea");
        user.put("birthdayStr", "1995-05-05");
        // Shown on the profile as "165cm", which the first test asserts.
        user.put("height", 165);
        // Built from the phone so each user's contact differs; the VIP test reads it back as "wx_"
        // plus her phone in DialogAccount.
        user.put("wechat", "wx_" + u.phone);
        // Private photo and job travel in a separate userPrivate object; the job is checked in
        // specialtyLayout.
        JSONObject priv = new JSONObject();
        priv.put("privatePhotos", "http://localhost:1/p1.jpg");
        priv.put("job", "Pilot");
        Harness.call(true, "v12/user/fastSaveUserInfo", "user", user, "userPrivate", priv);
        // The label list always starts with id 1 and gains one server id per new label, so her(2)
        // posts "1,<id0>,<id1>" and her(11) gives the moment 12 labels in total.
        StringBuilder ids = new StringBuilder("1");
        for (int i = 0; i < labels; i++) {
            // The name carries the phone and the loop index, so no two labels repeat across users
            // or passes; the new id is read from the labelId field of the reply.
            ids.append(',').append(JSON.parseObject(Harness.call(false, "v15/user/addDynamicLabel", "label", "tag" + u.phone + i)).getString("labelId"));
        }
        // One moment carries the picture and every label id collected above, which is what the
        // labels page lists.
        Harness.call(true, "v15/user/addDynamicInfo", "dynamicType", 2, "content", "at sea", "picture", "http://localhost:1/m1.jpg", "label", ids.toString());
        Harness.call(true, "v12/user/entryInformation", "type", 1, "university", "Sea University", "education", 2);
        // Approving the education check on the backend lets the profile report the education
        // verification as passed, which the VIP test later unlocks.
        Harness.backend().review(u.id, "education_check", true, "");
        return u;
    }

    /**
     * Opens the profile of userId as the signed-in user. setup() runs the activity through create,
     * start and resume. The wait ends only once both the name and the like count are non-empty, so
     * callers can read the bound views straight away.
     */
    static PersonalActivity profile(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class).putExtra("userId", userId);
        PersonalActivity p = Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
        // Both fields are filled from the server's reply, so checking them before that reply
        // arrives would read empty text.
        Harness.idleUntil(() -> b(p).basisLayout.name.getText().length() > 0 && b(p).pLike.getText().length() > 0);
        return p;
    }

    static ActivityPersonalBinding b(PersonalActivity p) {
        // Reads the activity's private viewBinding field by reflection, which lets tests reach
        // nested layouts such as basisLayout and certificationLayout.
        return (ActivityPersonalBinding) ReflectionHelpers.getField(p, "viewBinding");
    }

    /**
     * The viewer is made after her() and left signed in; with her(0) she still has label 1, so the
     * labels line begins with its "her labels" text.
     */
    @Test
    public void aProfileShowsPhotosBasicsVerificationsLabelsAndMoments() {
        Area.U she = her(0);
        Area.user(0);
        PersonalActivity p = profile(she.id);
        ActivityPersonalBinding v = b(p);
        assertEquals(she.name, v.basisLayout.name.getText().toString());
        assertEquals("165cm", v.basisLayout.height.getText().toString());
        assertTrue(v.specialtyLayout.job.getText().toString().contains("Pilot"));
        assertEquals("Hello from the sea", v.introduceLayout.introduce.getText().toString());
        assertTrue(v.introduceLayout.dynamicLabelTv.getText().toString().startsWith("她的标签"));
        assertEquals(View.VISIBLE, v.certificationLayout.dynamicImg1.getVisibility());
        assertEquals(View.GONE, v.certificationLayout.dynamicImg2.getVisibility());
        assertEquals(4, ((List<?>) ReflectionHelpers.getField(p, "photos")).size());
    }

    @Test
    public void likeAndUnlikeAUserWhoLikesMe() {
        Area.U she = her(0);
        Area.U me = Area.user(0);
        Harness.login(she.phone);
        // Signed in as her, she likes me directly through the API with isDeleted 0.
        Harness.call(true, "user/isLike", "likeUserId", me.id, "isDeleted", 0);
        Harness.login(me.phone);
        ActivityPersonalBinding v = b(profile(she.id));
        click(v.pLikeRl);
        // The test treats the button being enabled again as the sign that the like request has
        // finished, and only then reads the count.
        Harness.idleUntil(() -> v.pLikeRl.isEnabled());
        assertEquals("1", v.pLike.getText().toString());
        assertTrue(Harness.call(false, "v10/user/iLikeList", "pageNumber", 1).contains(she.id));

        // Reopening reloads the relation from the server; once the like is mutual the second chat
        // button shows and the like button starts selected.
        ActivityPersonalBinding again = b(profile(she.id)); // now mutual: the second chat button
        assertEquals(View.VISIBLE, again.pChat2.getVisibility());
        assertTrue(again.pLike.isSelected());
        // A second click removes the like: the count drops to 0, the first chat button returns and
        // she leaves my like list.
        click(again.pLikeRl);
        Harness.idleUntil(() -> again.pLikeRl.isEnabled());
        assertEquals("0", again.pLike.getText().toString());
        assertEquals(View.VISIBLE, again.pChat.getVisibility());
        assertTrue(!Harness.call(false, "v10/user/iLikeList", "pageNumber", 1).contains(she.id));
    }

    @Test
    public void aUsersLabelsPage() {
        Area.U she = her(11);
        Area.user(0);
        PersonalActivity p = profile(she.id);
        click(b(p).introduceLayout.dynamicLabelTv);
        // Robolectric records the intent without starting the activity, so the test builds
        // UserLabelActivity from it by hand.
        Intent open = shadowOf(p).getNextStartedActivity();
        assertEquals(UserLabelActivity.class.getName(), open.getComponent().getClassName());
        UserLabelActivity labels = Robolectric.buildActivity(UserLabelActivity.class, open).setup().get();
        TagFlowLayout tags = labels.findViewById(R.id.swipe_target);
        Harness.idleUntil(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 10);
        ((SwipeToLoadLayout) labels.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // setLoadingMore(true) on the swipe layout requests the next page, which adds the last two
        // labels.
        Harness.idleUntil(() -> tags.getAdapter().getCount() == 12);
    }

    /** Taps the verification item at the position (0 real person, 1 education, ...). */
    static void tapVerification(ActivityPersonalBinding v, int position) {
        click(Area.item(v.certificationLayout.authList, position));
    }

    @Test
    public void aVipUnlocksContactsVerificationAndPrivatePhotosWithFreeCounts() {
        Area.U she = her(0);
        Area.U me = Area.user(0);
        Harness.buy(me.phone, 1, 202);
        ActivityPersonalBinding v = b(profile(she.id));
        click(v.certificationLayout.accountImg);
        // The remaining count comes from the server, so the test polls until the dialog shows
        // three contact unlocks left today.
        Harness.idleUntil(() -> Area.dialogTitle().contains("你今日还有3次解锁联系方式权益"));
        Area.dialogOk();
        Harness.idleUntil(() -> Area.dialog() instanceof DialogAccount);
        assertEquals("wx_" + she.phone, Area.text(Area.dialog().getWindow().getDecorView(), "wx_").getText().toString());

        tapVerification(v, 1);
        // The verification prompt still shows 3 after a contact unlock, so it draws on its own
        // count.
        Harness.idleUntil(() -> Area.dialogTitle().contains("3"));
        Area.dialogOk();
        Harness.idleUntil(() -> Area.dialog() instanceof AuthDialog);
        assertTrue(((TextView) Area.dialog().findViewById(R.id.txt_message)).getText().toString().contains("Sea University"));

        click(v.lookPrivateLook);
        Harness.idleUntil(() -> Area.dialogTitle().contains("你今日还有3次解锁私密资料权益"));
        Area.dialogOk();
        // The unlock only shows on the server, so the test polls getUserInfo until canSeePriPhoto
        // is 1.
        Harness.idleUntil(() -> JSON.parseObject(Harness.call(false, "v15/user/getUserInfo", "aimUserId", she.id)).getJSONObject("user").getIntValue("canSeePriPhoto") == 1);
        // Three contact unlocks minus the one used above leaves socialAccountNum at 2.
        assertEquals(2, JSON.parseObject(Harness.call(false, "v15/user/getAuthSocialCount")).getIntValue("socialAccountNum"));
    }

    @Test
    public void unlockDecisionsVipFirstHiddenItemsThenFreeCountsThenCoins() {
        Area.U she = her(0);
        // Still signed in as her, she hides her education so that the verification tap later meets
        // the hidden-item rule.
        Harness.call(true, "v12/user/fastSaveUserInfo", "user", Harness.params("hideEducation", 1));
        // Three other women exist so that three unlocks can be spent on them before her profile is
        // opened.
        Area.U[] others = {Area.user(1), Area.user(1), Area.user(1)};
        Area.U me = Area.user(0);
        // Sets the static user id to the viewer, since the test does not sign in again between
        // making him and opening the profile.
        SugarConst.USER_USERID = me.id;
        ActivityPersonalBinding v = b(profile(she.id));
        // Before any purchase each VIP-only prompt appears right after the click with no wait, so
        // those three checks are decided on the device.
        click(v.certificationLayout.accountImg);
        assertTrue(Area.dialogTitle().contains("VIP用户才能解锁对方联系方式"));
        tapVerification(v, 1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.vip_look_auth), Area.dialogTitle());
        click(v.lookPrivateLook);
        assertTrue(Area.dialogTitle().contains("VIP用户才能查看对方私密照片"));

        Harness.buy(me.phone, 1, 202);
        // Three unlocks of type 5 on the other users spend the day's free contact unlocks, which
        // the used-up prompt below confirms.
        for (Area.U o : others) Harness.request(false, "v15/user/getPeopleApprove", Harness.params("targetUserId", o.id, "type", 5));
        // The profile is reopened after each purchase so the screen loads the new VIP and count
        // state.
        v = b(profile(she.id));
        tapVerification(v, 1);
        // The hidden education wins over the count: the dialog shows the hide_auth message instead
        // of an unlock offer.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hide_auth),
                ((TextView) Area.dialog().findViewById(R.id.txt_message)).getText().toString());
        click(v.certificationLayout.accountImg);
        Harness.idleUntil(() -> Area.dialogTitle().contains("解锁社交账号次数已使用完毕"));

        // After this purchase the contact unlock costs 150 coins instead, and the wallet reads 150
        // once it is paid.
        Harness.buy(me.phone, 1, 102);
        v = b(profile(she.id));
        click(v.certificationLayout.accountImg);
        Harness.idleUntil(() -> Area.dialogTitle().contains("解锁本次社交账号需要消耗150金币"));
        Area.dialogOk();
        Harness.idleUntil(() -> Area.dialog() instanceof DialogAccount);
        assertEquals("150", Harness.call(false, "v15/user/getWalletCoinNum"));
    }

    @Test
    public void blockAUserThenReportOneWithAScreenshot() throws Exception {
        Area.U she = Area.user(1);
        Area.user(0);
        PersonalActivity p = profile(she.id);
        click(p.findViewById(R.id.baseRightIv));
        Area.sheetItem(p, p.getString(R.string.add_blacklist));
        Area.dialogOk();
        // The block is checked on the server by polling the blacklist until her id appears.
        Harness.idleUntil(() -> Harness.call(false, "user/getBackList").contains(she.id));

        click(p.findViewById(R.id.baseRightIv));
        Area.sheetItem(p, p.getString(R.string.Report));
        // The report screen receives her id as its userId extra.
        Intent open = shadowOf(p).getNextStartedActivity();
        assertEquals(she.id, open.getStringExtra("userId"));
        ReportReasonsActivity report = Robolectric.buildActivity(ReportReasonsActivity.class, open).setup().get();
        RecyclerView reasons = report.findViewById(R.id.rr_list);
        // The reasons come from the server, so the test waits for all six before picking the
        // second.
        Harness.idleUntil(() -> reasons.getAdapter().getItemCount() == 6);
        click(Area.item(reasons, 1));
        click(report.findViewById(R.id.rr_sure));
        // Submitting with a reason but no photo is refused with the add_report_photos toast and
        // the screen stays open.
        assertEquals(report.getString(R.string.add_report_photos), ShadowToast.getTextOfLatestToast());

        // The photo picker needs camera and storage permissions, so they are granted before the
        // first photo slot is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(Area.item(report.findViewById(R.id.photos), 0).findViewById(R.id.image));
        Area.sheetItem(report, report.getString(R.string.Select_photos_from_an_album));
        // Choosing the album starts an activity for a result; the test answers it itself with a
        // list of picked paths.
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        // 2048 zero bytes are enough to give the screen a real file to upload.
        Files.write(shot.toPath(), new byte[2048]);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(shot.getPath());
        // The picked paths are returned under extra_result_selection_path with RESULT_OK, as the
        // report screen reads them.
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        RecyclerView photos = report.findViewById(R.id.photos);
        // Two items after one pick: the adapter holds the chosen screenshot plus one more entry.
        Harness.idleUntil(() -> photos.getAdapter().getItemCount() == 2);
        click(report.findViewById(R.id.rr_sure));
        Harness.idleUntil(report::isFinishing);
        assertEquals(report.getString(R.string.Report_success), ShadowToast.getTextOfLatestToast());
        // Files in the Qiniu upload manager's storage directory show that the screenshot went
        // through the uploader before the report was sent.
        File[] stored = UploadManager.getStorageDir().listFiles();
        assertTrue(stored != null && stored.length > 0);
    }

    /** A VIP man with 60 coins (both bought through the app) facing a woman; signs in as him. */
    static Area.U[] vipWithCoins() {
        // She is made first and he last, so he stays signed in for the gift tests.
        Area.U she = Area.user(1);
        Area.U me = Area.user(0);
        Harness.buy(me.phone, 1, 202);
        Harness.buy(me.phone, 1, 101);
        return new Area.U[]{she, me};
    }

    @Test
    public void sendAGiftFromTheProfile() {
        Area.U she = vipWithCoins()[0];
        PersonalActivity p = profile(she.id);
        View gift = b(p).basisLayout.sendGift;
        // The gift button only shows once the profile reply has arrived, so the test waits for it
        // before clicking.
        Harness.idleUntil(() -> gift.getVisibility() == View.VISIBLE);
        click(gift);
        Harness.idleUntil(() -> Area.dialog() instanceof GoldGiftDialog && ((TextView) Area.dialog().findViewById(R.id.goCharge)).getText().toString().startsWith("60"));
        click(Area.dialog().findViewById(R.id.send));
        Harness.idleUntil(() -> "礼物已成功送出等待对方回复你吧！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("50", Harness.call(false, "v15/user/getWalletCoinNum"));
    }

    @Test
    public void sendAnAppointmentGift() {
        Area.U she = vipWithCoins()[0];
        AppointmentActivity a = Robolectric.buildActivity(AppointmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppointmentActivity.class).putExtra("userId", she.id)).setup().get();
        RecyclerView list = a.findViewById(R.id.list);
        Harness.idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        click(Area.item(list, 1).findViewById(R.id.btn));
        Harness.idleUntil(() -> "礼物已成功送出等待对方回复你吧！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("8", Harness.call(false, "v15/user/getWalletCoinNum"));
    }

    @Test
    public void giftCodesVipOnlyNotEnoughCoinsLeadsToRechargeOtherCodesShowTheMessage() {
        Area.U she = Area.user(1);
        Area.U me = Area.user(0);
        PersonalActivity p = profile(she.id);
        View gift = b(p).basisLayout.sendGift;
        Harness.idleUntil(() -> gift.getVisibility() == View.VISIBLE);
        click(gift);
        // Checked at once with no wait, so the VIP rule is applied on the device.
        assertTrue(Area.dialogTitle().contains("只有VIP才可以送对方礼物"));

        Harness.buy(me.phone, 1, 202);
        p = profile(she.id);
        View gift2 = b(p).basisLayout.sendGift;
        Harness.idleUntil(() -> gift2.getVisibility() == View.VISIBLE);
        click(gift2);
        Harness.idleUntil(() -> Area.dialog() instanceof GoldGiftDialog);
        Dialog sheet = Area.dialog();
        // The third gift costs more than the empty wallet holds, so sending it asks him to
        // recharge.
        click(Area.item(sheet.findViewById(R.id.list), 2));
        click(sheet.findViewById(R.id.send));
        Harness.idleUntil(() -> Area.dialogTitle().contains("当前余额不足"));
        Area.dialogOk();
        // Confirming the low-balance dialog opens the coin purchase screen, MyCoinActivity.
        assertEquals(MyCoinActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());

        Harness.login(she.phone);
        // Signed in as her, she blacklists him, so the server refuses his next gift.
        Harness.call(true, "user/addBlacklist", "blackId", me.id);
        Harness.login(me.phone);
        AppointmentActivity a = Robolectric.buildActivity(AppointmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppointmentActivity.class).putExtra("userId", she.id)).setup().get();
        RecyclerView list = a.findViewById(R.id.list);
        Harness.idleUntil(() -> list.getAdapter() != null);
        click(Area.item(list, 0).findViewById(R.id.btn));
        // The toast shows the server's own text instead of a message from the app.
        Harness.idleUntil(() -> "This user is not available".equals(ShadowToast.getTextOfLatestToast())); // the server's refusal
    }
}
