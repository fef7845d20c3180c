package com.fennonia.dynamic;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennonia.R;
import com.fennonia.commot.bean.DynamicBean;
import com.fennonia.commot.bean.HotLabelBean;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.ui.activity.dynamic.LabelActivity;
import com.fennonia.ui.activity.dynamic.ReleaseActivity;
import com.fennonia.ui.activity.dynamic.SelectAddressActivity;
import com.fennonia.widget.flowlayout.TagView;
import com.zhihu.matisse.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.stream.Collectors;

import static com.fennonia.dynamic.Moments.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting: photos or a video picked in the gallery, labelled, located and uploaded; an activity; private photos and video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PostTest {

    @Before
    public void gallery() {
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
        waitFor(() -> release.findViewById(R.id.photos) != null && ((RecyclerView) release.findViewById(R.id.photos)).getAdapter().getItemCount() == 3);

        click(root.findViewById(R.id.addLabel));
        LabelActivity labels = forResult(release, LabelActivity.class);
        waitFor(() -> find(root(labels), v -> v instanceof TagView) != null && shows(root(labels), "Food"));
        click(find(root(labels), v -> v instanceof TagView && shows(v, "Food")));
        click(labels.findViewById(R.id.baseRightTv));
        answer(release, labels);
        assertTrue(shows(root, "#  Food"));

        click(root.findViewById(R.id.address));
        SelectAddressActivity places = forResult(release, SelectAddressActivity.class);
        waitFor(() -> shows(root(places), "Chaoyang, Beijing"));
        clickRow(root(places), "Chaoyang, Beijing");
        answer(release, places);
        assertTrue(shows(root, "Sanlitun"));

        ((TextView) root.findViewById(R.id.content)).setText("my trip");
        click(release.findViewById(R.id.baseRightTv));
        waitFor(release::isFinishing);
        DynamicBean posted = Moments.list(a.getUserId(), null).get(0);
        assertEquals("my trip", posted.getContent());
        assertEquals(2, posted.getDynamicType());
        assertEquals(2, posted.getPictureUrl().size());
        assertEquals("Sanlitun", posted.getLocation());
        assertEquals("Food", posted.getLabelList().stream().map(HotLabelBean::getLabel).collect(Collectors.joining(",")));
    }

    /** Taps the add cell, picks these gallery entries in the picker and hands its answer back. */
    static void pick(ReleaseActivity release, int... entries) {
        RecyclerView photos = release.findViewById(R.id.photos);
        click(photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.image));
        MatisseActivity picker = forResult(release, MatisseActivity.class);
        GridView grid = (GridView) find(root(picker), v -> v instanceof GridView);
        BaseAdapter cells = (BaseAdapter) grid.getAdapter();
        int first = 0;
        while (cells.getItem(first) == null) first++;
        for (int entry : entries) grid.performItemClick(null, first + entry, first + entry);
        click(find(root(picker), v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(picker.getString(android.R.string.ok))));
        answer(release, picker);
    }

    private static Intent request;

    static <T extends Activity> T forResult(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        request = next.intent;
        return start(type, next.intent);
    }

    static void answer(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        waitFor(() -> true);
    }
}
