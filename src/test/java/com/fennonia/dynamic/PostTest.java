/*
 * Exercises the posting screens under Robolectric. Each test puts entries into the gallery through
 * `Media`, starts the release screen with a `type` or the activity flag, and walks through the
 * picker, label, address and shoot screens. Those steps are linked by `forResult`, which starts
 * the screen a for-result intent asked for, and `answer`, which delivers that screen's result
 * back. After publishing, the stored moment is read back from the backend and its type, media and
 * fields are checked. `forResult` keeps its intent in one static field for `answer`, so each
 * `forResult` must be answered before the next one.
 */
package com.fennonia.dynamic;

import com.alibaba.fastjson.JSON;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.commot.bean.DynamicBean;
import com.fennonia.commot.bean.HotLabelBean;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.ui.activity.dynamic.LabelActivity;
import com.fennonia.ui.activity.dynamic.ReleaseActivity;
import com.fennonia.ui.activity.dynamic.SelectAddressActivity;
import com.fennonia.ui.activity.dynamic.ShootActivity;
import com.fennonia.ui.adapter.dynamic.SearchLabelAdapter;
import com.fennonia.widget.SwipeToLoadView;
import com.fennonia.widget.flowlayout.TagView;
import com.zhihu.matisse.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.stream.Collectors;

import static com.fennonia.Harness.click;
import static com.fennonia.Harness.find;
import static com.fennonia.dynamic.Moments.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting: photos or a video picked in the gallery, labelled, located and uploaded; an activity; private photos and video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PostTest {

    @Before
    public void gallery() {
        // `normalLabel` is static on `ReleaseActivity` and outlives a test, so it is reset before
        // each one.
        ReleaseActivity.normalLabel = null;
        Media.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void postPhotosWithALabelAndAPlace() throws Exception {
        LoginBean a = user("13920000001", 0);
        Media.add("p1.jpg", "image/jpeg", 0);
        Media.add("p2.jpg", "image/jpeg", 0);
        ReleaseActivity release = start(ReleaseActivity.class, new Intent().putExtra("type", 0));
        View root = root(release);
        pick(release, 0, 1);
        // The item count is 3 because the two picked photos plus the trailing add cell make 2 + 1
        // = 3.
        waitFor(() -> release.findViewById(R.id.photos) != null && ((RecyclerView) release.findViewById(R.id.photos)).getAdapter().getItemCount() == 3);

        click(root.findViewById(R.id.addLabel));
        // Tapping add-label started the label screen for a result. It is caught and started here.
        LabelActivity labels = forResult(release, LabelActivity.class);
        waitFor(() -> find(root(labels), v -> v instanceof TagView) != null && shows(root(labels), "Food"));
        TextView search = labels.findViewById(R.id.content);
        search.requestFocus();
        search.setText("food"); // a label that exists: no row to make it
        RecyclerView found = ((SwipeToLoadView) labels.findViewById(R.id.swipeToLoad)).getRecyclerView();
        // The search runs against the backend, so the test waits for the results adapter to fill.
        waitFor(() -> found.getAdapter() != null && firstFound(found).getLabel().equals("Food"));
        assertEquals(2, firstFound(found).getLabelId());
        // While a search is shown, the hot-label block is hidden.
        assertFalse(labels.findViewById(R.id.hotLabel).isShown());
        search.setText("Sailing"); // a new one is offered first and made on a tap
        waitFor(() -> firstFound(found).getLabel().equals("Sailing"));
        found.scrollToPosition(0);
        waitFor(() -> found.findViewHolderForAdapterPosition(0) != null);
        // `crateLabel` on row 0 creates the label and ends the screen with it as the result.
        click(found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.crateLabel));
        waitFor(labels::isFinishing);
        answer(release, labels);
        assertTrue(shows(root, "#  Sailing"));

        click(root.findViewById(R.id.address));
        SelectAddressActivity places = forResult(release, SelectAddressActivity.class);
        // Choosing a place row shows its detail line, "Sanlitun", on the release screen. The end
        // arrow drawable is dropped.
        waitFor(() -> shows(root(places), "Chaoyang, Beijing"));
        clickRow(root(places), "Chaoyang, Beijing");
        answer(release, places);
        assertTrue(shows(root, "Sanlitun"));
        TextView address = root.findViewById(R.id.address);
        assertNull(address.getCompoundDrawablesRelative()[2]);
        // Worked pass: choosing `no_show_address` must bring the arrow back (not null), and
        // choosing the place must remove it again (null). That is why `startsWith("Chaoyang")` is
        // compared with the null check.
        for (String row : new String[]{release.getString(R.string.no_show_address), "Chaoyang, Beijing"}) { // the arrow comes back with the prompt
            click(address);
            SelectAddressActivity again = forResult(release, SelectAddressActivity.class);
            waitFor(() -> shows(root(again), "Chaoyang, Beijing"));
            clickRow(root(again), row);
            answer(release, again);
            assertEquals(row.startsWith("Chaoyang"), address.getCompoundDrawablesRelative()[2] == null);
        }

        ((TextView) root.findViewById(R.id.content)).setText("my trip");
        // The title bar's right text publishes. The screen finishes once the upload is done.
        click(release.findViewById(R.id.baseRightTv));
        waitFor(release::isFinishing);
        DynamicBean posted = Moments.list(a.getUserId(), null).get(0);
        assertEquals("my trip", posted.getContent());
        // Photo moments are stored as type 2.
        assertEquals(2, posted.getDynamicType());
        assertEquals(2, posted.getPictureUrl().size());
        assertEquals("Sanlitun", posted.getLocation());
        assertEquals("Sailing", posted.getLabelList().stream().map(HotLabelBean::getLabel).collect(Collectors.joining(",")));
    }

    @Test
    public void postADatingActivity() throws Exception {
        LoginBean a = user("13920000011", 1);
        Media.add("party.jpg", "image/jpeg", 0);
        // The activity flag shows the extra activity fields. `labelBean` presets the label.
        ReleaseActivity release = start(ReleaseActivity.class, new Intent().putExtra("isActivity", true)
                .putExtra("labelBean", label(2, "Food")));
        View root = root(release);
        assertEquals(View.VISIBLE, root.findViewById(R.id.activityInfoLayout).getVisibility());
        pick(release, 0);
        // One photo plus the add cell gives 2.
        waitFor(() -> ((RecyclerView) release.findViewById(R.id.photos)).getAdapter().getItemCount() == 2);
        ((TextView) root.findViewById(R.id.title)).setText("Dinner");
        ((TextView) root.findViewById(R.id.content)).setText("join us");
        ((TextView) root.findViewById(R.id.activityAddress)).setText("Old Town");
        ((TextView) root.findViewById(R.id.activityContact)).setText("wx-dinner");
        click(root.findViewById(R.id.activityTime));
        // Submitting the date dialog unchanged keeps its starting date. That date must equal today
        // formatted with the `yyyyMMdd` resource pattern.
        click(dialog().findViewById(R.id.btnSubmit));
        String day = new java.text.SimpleDateFormat(release.getString(R.string.yyyyMMdd)).format(new java.util.Date());
        assertEquals(day, ((TextView) root.findViewById(R.id.activityTime)).getText().toString());
        click(release.findViewById(R.id.baseRightTv));
        waitFor(release::isFinishing);
        DynamicBean posted = Moments.list(a.getUserId(), null).get(0);
        // Activities are stored as type 1, with the field values typed above.
        assertEquals(1, posted.getDynamicType());
        assertEquals("Dinner", posted.getTitle());
        assertEquals("Old Town", posted.getEventLocation());
        assertEquals(day, posted.getActivityTime());
        assertEquals("wx-dinner", posted.getContactInformation());
    }

    @Test
    public void updatePrivatePhotosThenTheyArePreloaded() throws Exception {
        LoginBean a = user("13920000021", 0);
        Media.add("s1.jpg", "image/jpeg", 0);
        Media.add("s2.jpg", "image/jpeg", 0);
        ReleaseActivity release = start(ReleaseActivity.class, new Intent().putExtra("type", 1));
        // A count of 1 means only the add cell, before any pick.
        waitFor(() -> ((RecyclerView) release.findViewById(R.id.photos)).getAdapter().getItemCount() == 1);
        pick(release, 0, 1);
        waitFor(() -> ((RecyclerView) release.findViewById(R.id.photos)).getAdapter().getItemCount() == 3);
        // This type shows the preset label "自拍" without choosing one.
        assertTrue(shows(root(release), "#  自拍"));
        click(release.findViewById(R.id.baseRightTv));
        waitFor(release::isFinishing);
        DynamicBean posted = Moments.list(a.getUserId(), null).get(0);
        // Private photos come back as type 5. The same URLs, comma-joined, are what the
        // private-photo endpoint returns.
        assertEquals(5, posted.getDynamicType());
        assertEquals(2, posted.getPictureUrl().size());
        assertEquals(String.join(",", posted.getPictureUrl()), JSON.parseObject(Harness.call(false, "v15/user/getPrivatePhotos")).get("privatePhotos"));

        // A second release screen of this type loads the saved photos itself: 2 photos + the add
        // cell = 3, with nothing picked.
        ReleaseActivity.normalLabel = null;
        ReleaseActivity again = start(ReleaseActivity.class, new Intent().putExtra("type", 1));
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.photos)).getAdapter().getItemCount() == 3);
    }

    @Test
    public void postAPrivateVideo() throws Exception {
        LoginBean a = user("13920000031", 0);
        String path = Media.add("clip.mp4", "video/mp4", 5000);
        // The retriever's shadow is given a frame and size metadata for this path, so the video
        // can yield a cover image and dimensions.
        ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(32, 48, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        ReleaseActivity release = start(ReleaseActivity.class, new Intent().putExtra("type", 2));
        pick(release, 0);
        waitFor(() -> ((RecyclerView) release.findViewById(R.id.photos)).getAdapter().getItemCount() >= 1);
        click(release.findViewById(R.id.baseRightTv));
        waitFor(release::isFinishing);
        DynamicBean posted = Moments.list(a.getUserId(), null).get(0);
        // Private video comes back as type 6 with a video URL and a cover capture.
        assertEquals(6, posted.getDynamicType());
        assertTrue(posted.getVideo().length() > 0);
        assertTrue(posted.getVideoCapture().length() > 0);
    }

    @Test
    public void shootAPhotoIntoTheGallery() {
        user("13920000041", 0);
        ShootActivity shoot = start(ShootActivity.class, new Intent().putExtra("type", 1));
        View button = shoot.findViewById(R.id.percent);
        // The shoot button is enabled only once the camera side is ready.
        waitFor(button::isEnabled);
        // A touch-down in photo mode takes the picture. The preview and finish button then appear.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        waitFor(() -> shoot.findViewById(R.id.photo).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, shoot.findViewById(R.id.finish).getVisibility());
        click(shoot.findViewById(R.id.finish));
        waitFor(shoot::isFinishing);
        String fileName = shadowOf(shoot).getResultIntent().getStringExtra("fileName");
        assertEquals(Activity.RESULT_OK, shadowOf(shoot).getResultCode());
        // The shot is added to the gallery rows. The path at column 4 names a non-empty file whose
        // name starts with the returned `fileName`.
        assertTrue(new java.io.File((String) Media.rows.get(0)[4]).getName().startsWith(fileName));
        assertTrue(new java.io.File((String) Media.rows.get(0)[4]).length() > 0);
    }

    @Test
    public void shootAVideo() {
        user("13920000051", 0);
        ShootActivity shoot = start(ShootActivity.class, new Intent().putExtra("type", 2));
        // Type 2 is video-only, so the picture-mode switch is hidden.
        assertEquals(View.GONE, shoot.findViewById(R.id.recordModePicture).getVisibility());
        View button = shoot.findViewById(R.id.percent);
        waitFor(button::isEnabled);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Five seconds of main-looper time pass between press and release, which is the recording
        // length.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor(() -> shoot.findViewById(R.id.mVideoView).getVisibility() == View.VISIBLE);
        click(shoot.findViewById(R.id.finish));
        waitFor(shoot::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(shoot).getResultCode());
        // The returned `fileName` has the `.mp4` extension.
        assertTrue(shadowOf(shoot).getResultIntent().getStringExtra("fileName").endsWith(".mp4"));
    }

    /**
     * Reads the first search result straight from the adapter.
     */
    static HotLabelBean firstFound(RecyclerView found) {
        return ((SearchLabelAdapter) found.getAdapter()).getItem(0);
    }

    /**
     * Builds a preset label through `setAimId` and `setValue`. The release screen receives these
     * as `labelBean`.
     */
    static HotLabelBean label(int id, String name) {
        HotLabelBean bean = new HotLabelBean();
        bean.setAimId(id);
        bean.setValue(name);
        return bean;
    }

    /** Taps the add cell, picks these gallery entries in the picker and hands its answer back. */
    static void pick(ReleaseActivity release, int... entries) {
        // The last child of the photo list is the add cell, which opens the gallery picker.
        RecyclerView photos = release.findViewById(R.id.photos);
        click(photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.image));
        MatisseActivity picker = forResult(release, MatisseActivity.class);
        GridView grid = (GridView) find(root(picker), v -> v instanceof GridView);
        BaseAdapter cells = (BaseAdapter) grid.getAdapter();
        // Leading cells with no item are skipped, so entry 0 is the first gallery entry. For
        // example, with one such cell, entries 0 and 1 click positions 1 and 2.
        int first = 0;
        while (cells.getItem(first) == null) first++;
        for (int entry : entries) grid.performItemClick(null, first + entry, first + entry);
        // The confirm control is found by text starting with the platform's "OK" string.
        click(find(root(picker), v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(picker.getString(android.R.string.ok))));
        answer(release, picker);
    }

    /**
     * Holds the intent of the for-result start that `answer` replies to.
     */
    private static Intent request;

    /**
     * Asserts that the next for-result start targets `type` and resolves to a declared activity.
     * It then records the intent and starts that activity with it.
     */
    static <T extends Activity> T forResult(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        assertNotNull(type.getName(), from.getPackageManager().resolveActivity(next.intent, 0)); // declared in the manifest
        request = next.intent;
        return start(type, next.intent);
    }

    /**
     * The answering screen must already be finishing. Its result code and intent are delivered to
     * `to` under the recorded request. `waitFor` then runs with a condition that is already true.
     */
    static void answer(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        waitFor(() -> true);
    }
}
