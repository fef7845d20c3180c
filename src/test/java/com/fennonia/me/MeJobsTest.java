/*
 * Tests the Me tab and the screens it leads to, each against the Harness backend rows. A test logs
 * in through MeTest.login and opens screens with MeTest.start or startNext, the latter for a
 * screen its host started. It answers pickers with pick and file, then checks the saved rows. The
 * tests cover the Me tab, profile and hobbies, the certification and face check, feedback, the
 * private space list, and the web page's user fill-in and bridge. Review results are set on the
 * backend with review, after which a freshly started screen shows them.
 */
package com.fennonia.me;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.commot.bean.HomeTabBus;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.WebActivity;
import com.fennonia.ui.activity.me.CertifiedCenterActivity;
import com.fennonia.ui.activity.me.CertifiedOtherActivity;
import com.fennonia.ui.activity.me.CertifiedOtherFailActivity;
import com.fennonia.ui.activity.me.EditDataNewActivity;
import com.fennonia.ui.activity.me.FeedbackActivity;
import com.fennonia.ui.activity.me.HobbyActivity;
import com.fennonia.ui.activity.me.PersonalActivity;
import com.fennonia.ui.activity.me.PrivateSpaceActivity;
import com.fennonia.ui.activity.me.RealCertificationActivity;
import com.fennonia.ui.activity.me.RealCertificationFailActivity;
import com.fennonia.ui.activity.me.VideoAuthActivity;
import com.fennonia.ui.activity.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.fennonia.Harness.click;
import static com.fennonia.me.MeTest.dialog;
import static com.fennonia.me.MeTest.file;
import static com.fennonia.me.MeTest.item;
import static com.fennonia.me.MeTest.pick;
import static com.fennonia.Harness.row;
import static com.fennonia.me.MeTest.start;
import static com.fennonia.me.MeTest.startNext;
import static com.fennonia.me.MeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab, profile editing, certification, feedback, private space and the web pages' bridge. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    /**
     * Looks a string resource up through the application, so it works without an activity.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Opens the main screen and posts HomeTabBus(4) to switch to the Me tab. The wait ends once
     * its user name view exists and shows text, meaning the profile answer arrived.
     */
    private MainActivity meTab() {
        MainActivity main = start(MainActivity.class);
        EventBusUtils.postEvent(new HomeTabBus(4));
        Harness.idleUntil(() -> main.findViewById(R.id.me_userName) != null
                && !text(main.findViewById(android.R.id.content), R.id.me_userName).isEmpty());
        return main;
    }

    @Test
    public void meTabShowsTheOverviewAndOpensItsEntries() {
        MeTest.login("13900000048", 1);
        MainActivity main = meTab();
        assertEquals("u0048", text(main.getWindow().getDecorView(), R.id.me_userName));
        assertEquals(str(R.string.me_vip_tip), text(main.getWindow().getDecorView(), R.id.vipTitle));
        // The integrity text must be the quoted Data_integrity label followed by digits and "%",
        // for example the label then "85%".
        assertTrue(text(main.getWindow().getDecorView(), R.id.m_dataIntegrity).matches(java.util.regex.Pattern.quote(str(R.string.Data_integrity)) + "\\d+%"));
        // Parallel arrays: clicking ids[i] must start opened[i]. Each pass takes that start off
        // the queue, so the next pass sees only its own.
        int[] ids = {R.id.m_setting, R.id.certificationCenter, R.id.privateSpace, R.id.feedback1, R.id.userProfile, R.id.m_feedback};
        Class<?>[] opened = {SettingActivity.class, CertifiedCenterActivity.class, PrivateSpaceActivity.class, FeedbackActivity.class,
                PersonalActivity.class, WebActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main.findViewById(ids[i]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(opened[i].getName(), next.getComponent().getClassName());
        }
        // The edit entry's start is found on the application's queue, not the activity's.
        click(main.findViewById(R.id.editData));
        assertEquals(EditDataNewActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editedProfileAndPhotosAreSavedToTheServer() {
        LoginBean me = MeTest.login("13900000049", 0);
        meTab();
        // The extra pos 1 is passed to the edit screen.
        EditDataNewActivity edit = start(EditDataNewActivity.class, new Intent().putExtra("pos", 1));
        // The nickname view fills only after the profile loads; clicking earlier would edit empty
        // data.
        Harness.idleUntil(() -> !text(edit.findViewById(android.R.id.content), R.id.nickname).isEmpty());
        click(edit.findViewById(R.id.nickname));
        Dialog nickname = dialog();
        EditText name = nickname.findViewById(R.id.editText);
        // Twenty characters fit exactly.
        name.setText("abcdefghij0123456789");
        name.append("k"); // a 21st character is refused
        assertEquals("abcdefghij0123456789", name.getText().toString());
        nickname.dismiss();
        ((EditText) edit.findViewById(R.id.weChat)).setText("wx_0049");
        // a public photo, a private photo, the private video
        RecyclerView publicList = edit.findViewById(R.id.publicPhotoList), privateList = edit.findViewById(R.id.privatePhotoList);
        // One pick on the first cell grows each list to two items; the wait covers the upload.
        click(item(publicList, 0).findViewById(R.id.i_p_image));
        pick(edit, file("p1.jpg"));
        Harness.idleUntil(() -> publicList.getAdapter().getItemCount() == 2);
        click(item(privateList, 0).findViewById(R.id.i_p_image));
        pick(edit, file("s1.jpg"));
        Harness.idleUntil(() -> privateList.getAdapter().getItemCount() == 2);
        click(edit.findViewById(R.id.video));
        pick(edit, file("v1.mp4"));
        // the avatar: album, crop, upload, checkImg
        click(edit.findViewById(R.id.head));
        Dialog heads = dialog();
        click(heads.findViewById(R.id.photoAlbum));
        pick(edit, file("h1.jpg"));
        MeTest.crop(edit);
        Harness.idleUntil(() -> !dialog().isShowing()); // the progress, until checkImg answered

        // Saving finishes the screen at once, while the server write is awaited through the wechat
        // field.
        click(edit.findViewById(R.id.baseRightTv));
        assertTrue(edit.isFinishing());
        Harness.idleUntil(() -> "wx_0049".equals(row("users", "userId", me.getUserId()).getString("wechat")));
        JSONObject u = row("users", "userId", me.getUserId());
        // Each check passes the stored value as its message, so a failure shows what was saved.
        assertTrue(u.getString("lifePhotos"), u.getString("lifePhotos").matches("http://\\S+\\.jpg"));
        assertTrue(u.getString("privatePhotos"), u.getString("privatePhotos").matches("http://\\S+\\.jpg"));
        assertTrue(u.getString("privateVideo"), u.getString("privateVideo").matches("http://\\S+\\.mp4"));
        assertTrue(u.getString("headPortrait"), u.getString("headPortrait").contains("android_head_"));
    }

    @Test
    public void hobbiesArePickedOnTheirOwnScreen() {
        MeTest.login("13900000149", 1);
        // Started with an empty intent, without the pos extra used in the edit test above.
        EditDataNewActivity edit = start(EditDataNewActivity.class, new Intent());
        Harness.idleUntil(() -> !text(edit.findViewById(android.R.id.content), R.id.nickname).isEmpty());
        click(edit.findViewById(R.id.hobby));
        HobbyActivity hobby = startNext(edit, HobbyActivity.class);
        // Tags arrive from the server; the second one is tapped, and saving returns the chosen ids
        // in the result intent.
        Harness.idleUntil(() -> ((android.view.ViewGroup) hobby.findViewById(R.id.linear)).getChildCount() > 0);
        com.fennonia.widget.flowlayout.TagFlowLayout tab = hobby.findViewById(R.id.tab);
        click(tab.getChildAt(1));
        click(hobby.findViewById(R.id.baseRightTv));
        assertEquals("22", shadowOf(hobby).getResultIntent().getStringExtra("hobbyIds"));
    }

    @Test
    public void certificationCentreSubmitsReviewsAndRedoes() {
        LoginBean me = MeTest.login("13900000050", 1);
        CertifiedCenterActivity centre = start(CertifiedCenterActivity.class);
        // The tag on the housing row is set once the status has loaded, so the status is read only
        // then.
        Harness.idleUntil(() -> centre.findViewById(R.id.housing).getTag() != null);
        assertEquals(str(R.string.no_certified), MeTest.status(centre.findViewById(R.id.housing)));
        click(centre.findViewById(R.id.housing));
        CertifiedOtherActivity other = startNext(centre, CertifiedOtherActivity.class);
        ((EditText) other.findViewById(R.id.contentContent)).setText("Beijing");
        ((EditText) other.findViewById(R.id.contentContentEt2)).setText("300");
        click(other.findViewById(R.id.uploadImgBtn));
        MeTest.clickText(other, str(R.string.Select_photos_from_an_album));
        pick(other, file("deed.jpg"));
        // The uploaded deed is shown before submitting, so submit carries its URL.
        Harness.idleUntil(() -> other.findViewById(R.id.uploadImg).getVisibility() == View.VISIBLE);
        click(other.findViewById(R.id.submit));
        Harness.idleUntil(other::isFinishing);
        JSONObject cert = row("certs", "userId", me.getUserId(), "approveCode", "estate_check");
        // A new submission is stored with status "0", which the next centre screen shows as under
        // review.
        assertEquals("0", cert.getString("approveStatus"));

        // under review: the row says so and a click only explains
        CertifiedCenterActivity again = start(CertifiedCenterActivity.class);
        Harness.idleUntil(() -> str(R.string.review).equals(MeTest.status(again.findViewById(R.id.housing))));
        MeTest.drain();
        click(again.findViewById(R.id.housing));
        assertEquals(str(R.string.in_the_review), ((android.widget.TextView) dialog().findViewById(R.id.txt_title)).getText().toString());
        // Under review a click only shows the in_the_review dialog and starts no screen.
        assertEquals(null, shadowOf(again).getNextStartedActivity());

        // rejected: the reason, then redo
        Harness.backend().review(me.getUserId(), "estate_check", false, "blurry deed");
        CertifiedCenterActivity third = start(CertifiedCenterActivity.class);
        Harness.idleUntil(() -> str(R.string.not_through).equals(MeTest.status(third.findViewById(R.id.housing))));
        click(third.findViewById(R.id.housing));
        CertifiedOtherFailActivity failed = startNext(third, CertifiedOtherFailActivity.class);
        Harness.idleUntil(() -> text(failed.findViewById(android.R.id.content), R.id.failTip).contains("blurry deed"));
        // Called directly with a null view; redoing starts the certification form again.
        failed.onRecertification(null);
        assertEquals(CertifiedOtherActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());

        // the real-person row goes to the video once camera, storage and microphone are granted
        click(third.findViewById(R.id.real));
        // The real-person row first shows a guide dialog; its next button leads on to the video
        // screen.
        click(dialog().findViewById(R.id.next)); // the guide
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(1, front); // the phone's front camera
        VideoAuthActivity video = startNext(third, VideoAuthActivity.class);
        // Before any take, the finish control is invisible.
        assertEquals(View.INVISIBLE, video.findViewById(R.id.finish).getVisibility()); // nothing to upload before a take
        video.onSaveVideoSuccess(file("take.mp4").getPath()); // as the recorder answers concatSections
        Harness.idleUntil(() -> true);
        click(video.findViewById(R.id.finish));
        // Finishing uploads the video, stores its URL on the user row and creates a check_manually
        // certification row.
        Harness.idleUntil(() -> row("certs", "userId", me.getUserId(), "approveCode", "check_manually") != null);
        assertTrue(row("users", "userId", me.getUserId()).getString("videoAuth").endsWith(".mp4"));
        Harness.idleUntil(() -> dialog() instanceof com.fennonia.ui.dialog.Alert2Dialog);
        assertEquals(str(R.string.certification_status3), text(dialog().getWindow().getDecorView(), R.id.txt_title)); // saved, so under review
    }

    @Test
    public void faceCheckByPhotoAfterARejection() {
        LoginBean me = MeTest.login("13900000051", 0);
        RealCertificationActivity face = start(RealCertificationActivity.class);
        // On the face screen the right button finishes the screen.
        click(face.findViewById(R.id.baseRightTv));
        assertTrue(face.isFinishing());

        RealCertificationFailActivity fail = start(RealCertificationFailActivity.class);
        // Called directly with a null view, as the screen's upload handler; the album is then
        // picked from the dialog it shows.
        fail.onUploadPhotos(null);
        click(dialog().findViewById(R.id.photoAlbum));
        pick(fail, file("me.jpg"));
        MeTest.crop(fail);
        // The cropped photo is submitted as a check_manually row with status "0", and the status
        // dialog says it is under review.
        Harness.idleUntil(() -> row("certs", "userId", me.getUserId(), "approveCode", "check_manually") != null);
        assertEquals("0", row("certs", "userId", me.getUserId(), "approveCode", "check_manually").getString("approveStatus"));
        Harness.idleUntil(() -> dialog() instanceof com.fennonia.ui.dialog.Alert2Dialog);
        assertEquals(str(R.string.certification_status3), text(dialog().getWindow().getDecorView(), R.id.txt_title));

        Harness.backend().review(me.getUserId(), "check_manually", false, "face not visible");
        RealCertificationFailActivity again = start(RealCertificationFailActivity.class);
        // A rejection's reason must appear on a newly started failure screen.
        Harness.idleUntil(() -> text(again.findViewById(android.R.id.content), R.id.failTip).contains("face not visible"));
    }

    @Test
    public void feedbackWithAScreenshotReachesTheServer() {
        LoginBean me = MeTest.login("13900000052", 1);
        FeedbackActivity fb = start(FeedbackActivity.class);
        ((EditText) fb.findViewById(R.id.fbContent)).setText("The app crashes on the search tab");
        RecyclerView photos = fb.findViewById(R.id.photoList);
        click(item(photos, 0).findViewById(R.id.i_p_image));
        pick(fb, file("shot.png"));
        Harness.idleUntil(() -> photos.getAdapter().getItemCount() == 2);
        // Called directly with the submit button as its view. The picked screenshot must already
        // be uploaded, as the item count of two shows.
        fb.onSubmit(fb.findViewById(R.id.fb_submit));
        Harness.idleUntil(() -> row("feedback", "userId", me.getUserId()) != null);
        JSONObject row = row("feedback", "userId", me.getUserId());
        assertEquals("The app crashes on the search tab", row.getString("content"));
        assertTrue(row.getString("picture"), row.getString("picture").startsWith("http"));
        // After the row is saved, a dialog must be showing.
        Harness.idleUntil(() -> dialog() != null && dialog().isShowing());
    }

    @Test
    public void privateSpaceListsWhoUnlockedMyPrivateContent() {
        LoginBean me = MeTest.login("13900000053", 0);
        com.fennonia.app.SugarConst.isCanVideo = false;
        PrivateSpaceActivity space = start(PrivateSpaceActivity.class);
        // With no unlocks yet, the screen shows the expected literal text for an empty list.
        Harness.idleUntil(() -> MeTest.findText(space, "还没有人看过你的私密照片哦") != null);

        // A second account, named Viewer, is signed up, funded through Harness.pay and used to
        // record two spends on this user, of types 8 and 9.
        Harness.signUp("13900000153", 1, "name", "Viewer");
        Harness.pay(3, 102);
        Harness.call(true, "v15/user/saveGoldSpendRecord", "targetUserId", me.getUserId(), "type", 8);
        Harness.call(true, "v15/user/saveGoldSpendRecord", "targetUserId", me.getUserId(), "type", 9);
        // Logging back in as the owner, whose new screen then lists both unlocks, each with its
        // own text line.
        Harness.login("13900000053");
        PrivateSpaceActivity seen = start(PrivateSpaceActivity.class);
        Harness.idleUntil(() -> MeTest.findText(seen, "看了你的私密照片，快去与ta互动吧") != null && MeTest.findText(seen, "看了你的私密视频，快去与ta互动吧") != null);
        assertNotNull(MeTest.findText(seen, "Viewer"));
        // The type 8 unlock's createTime, formatted by TimeUtils.longToYMDHM, must appear on the
        // screen.
        assertNotNull(MeTest.findText(seen, com.fennonia.commot.utils.conversion.TimeUtils.longToYMDHM(row("unlocks", "type", 8).getLongValue("createTime"))));
    }

    @Test
    public void webPageFillsTheUserAndItsBridgeOpensProfiles() {
        MeTest.login("13900000054", 1);
        // The URL carries empty userId and sex parameters for the screen to fill in.
        Intent intent = new Intent().putExtra("url", "http://h5.example/page?userId=&sex=");
        WebActivity web = start(WebActivity.class, intent);
        String loaded = shadowOf((android.webkit.WebView) web.findViewById(R.id.a_content)).getLastLoadedUrl();
        // Both are filled from SugarConst before loading: the user id, and sex 0 when USER_IsBoy
        // is true, otherwise 1.
        assertEquals("http://h5.example/page?userId=" + com.fennonia.app.SugarConst.USER_USERID + "&sex=" + (com.fennonia.app.SugarConst.USER_IsBoy ? 0 : 1), loaded);
        // Called directly, as the page's bridge would call it, and must open the profile screen.
        web.toPersonal("someone");
        assertEquals(PersonalActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }
}
