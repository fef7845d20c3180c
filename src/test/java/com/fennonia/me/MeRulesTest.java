/*
 * Robolectric tests that drive three Me-tab screens through their views and check the limits they
 * enforce. Each test signs up a fresh user with MeTest.login and starts the screen with
 * MeTest.start. It then clicks tiles, answers the image picker with MeTest.pick and waits on
 * Harness.idleUntil before checking toasts, adapter counts, backend rows or stored preferences.
 * The picker's allowed count is read back by reflection, so each picker assertion reflects the
 * last picker the screen opened.
 */
package com.fennonia.me;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.ui.activity.dome.InternalActivity;
import com.fennonia.ui.activity.me.EditDataNewActivity;
import com.fennonia.ui.activity.me.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import static com.fennonia.Harness.click;
import static com.fennonia.me.MeTest.file;
import static com.fennonia.me.MeTest.item;
import static com.fennonia.me.MeTest.pick;
import static com.fennonia.Harness.row;
import static com.fennonia.me.MeTest.start;
import static com.fennonia.me.MeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules under the Me jobs: feedback's length and screenshot checks, the photo limits, the server switch's address. */
@RunWith(RobolectricTestRunner.class)
public class MeRulesTest {

    /** How many files the picker was last told to allow. */
    private static int pickerLimit() {
        // Reads the maxSelectable int of the static `current` spec held by Matisse's
        // SelectionCreator; a missing class or field becomes IllegalStateException, so a picker
        // library change fails the test instead of giving a wrong count.
        try {
            Class<?> c = Class.forName("com.zhihu.matisse.SelectionCreator");
            Field current = c.getDeclaredField("current"), max = c.getDeclaredField("maxSelectable");
            current.setAccessible(true);
            max.setAccessible(true);
            return max.getInt(current.get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Makes n cache files named prefix0.jpg to prefix(n-1).jpg, e.g. files("shot", 3) gives
     * shot0.jpg, shot1.jpg and shot2.jpg; a file with the same name is overwritten.
     */
    private static File[] files(String prefix, int n) {
        File[] f = new File[n];
        for (int i = 0; i < n; i++) f[i] = file(prefix + i + ".jpg");
        return f;
    }

    @Test
    public void feedbackNeedsTenCharactersAndAScreenshotAndTakesAtMostThree() {
        LoginBean me = MeTest.login("13900000060", 1);
        FeedbackActivity fb = start(FeedbackActivity.class);
        EditText content = fb.findViewById(R.id.fbContent);
        RecyclerView photos = fb.findViewById(R.id.photoList);
        // Nine characters, one short of ten, so the counter reads 9/10 and submitting must be
        // refused on length even with screenshots attached.
        content.setText("123456789");
        assertEquals("9/10", text(fb.getWindow().getDecorView(), R.id.fbContentNumber));
        click(item(photos, 0).findViewById(R.id.i_p_image));
        // On an empty list the only item, position 0, is the add tile, and it asks the picker for
        // at most 3.
        assertEquals(3, pickerLimit());
        pick(fb, files("shot", 3));
        Harness.idleUntil(() -> photos.getAdapter().getItemCount() == 3); // three screenshots and no add tile
        fb.onSubmit(fb.findViewById(R.id.fb_submit));
        // Three screenshots are present, so the toast can only come from the length check.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.enter_at_least_10_words), ShadowToast.getTextOfLatestToast());

        // A second screen with no photos: ten characters pass the length check, leaving the
        // missing screenshot as the reason for refusal.
        FeedbackActivity empty = start(FeedbackActivity.class);
        ((EditText) empty.findViewById(R.id.fbContent)).setText("1234567890");
        empty.onSubmit(empty.findViewById(R.id.fb_submit));
        assertEquals("请上传截图", ShadowToast.getTextOfLatestToast());
        // Idles once so that any request the submit might have sent finishes before the backend is
        // checked for a feedback row.
        Harness.idleUntil(() -> true);
        assertNull(row("feedback", "userId", me.getUserId()));
    }

    @Test
    public void publicAndPrivatePhotosStopAtSixEach() {
        MeTest.login("13900000061", 0);
        EditDataNewActivity edit = start(EditDataNewActivity.class, new Intent().putExtra("pos", 1));
        // The nickname is filled only after the profile has loaded, so the lists are in their
        // loaded state from here on.
        Harness.idleUntil(() -> !text(edit.findViewById(android.R.id.content), R.id.nickname).isEmpty());
        RecyclerView publicList = edit.findViewById(R.id.publicPhotoList), privateList = edit.findViewById(R.id.privatePhotoList);
        click(item(publicList, 0).findViewById(R.id.i_p_image));
        assertEquals(6, pickerLimit());
        pick(edit, files("pub", 4));
        // Four photos plus the add tile make five items, with the add tile at position 4.
        Harness.idleUntil(() -> publicList.getAdapter().getItemCount() == 5);
        click(item(publicList, 4).findViewById(R.id.i_p_image));
        // The limit shrinks by what is already there: 6 - 4 = 2.
        assertEquals(2, pickerLimit());
        pick(edit, files("pub2", 2));
        Harness.idleUntil(() -> publicList.getAdapter().getItemCount() == 6); // six photos, the add tile gone
        click(item(privateList, 0).findViewById(R.id.i_p_image));
        // The private list keeps its own limit of six, untouched by the six public photos.
        assertEquals(6, pickerLimit());
    }

    @Test
    public void serverSwitchSavesThePickedHostAsBaseUrlAndClearingFallsBackToTheFormalOne() {
        MeTest.login("13900000062", 1);
        InternalActivity internal = start(InternalActivity.class);
        RecyclerView list = internal.findViewById(R.id.di_list);
        ((EditText) internal.findViewById(R.id.di_ip1)).setText("10"); // no port: nothing is added
        click(internal.findViewById(R.id.di_add));
        // The count stays at the two entries the list had, since nothing was added.
        assertEquals(2, list.getAdapter().getItemCount());

        // Choosing entry 0 and confirming stores its address under baseUrlSugar, which
        // OkHttpUtils.getBaseUrl then puts in front of request paths.
        click(item(list, 0));
        click(internal.findViewById(R.id.di_sureUpdate));
        assertEquals("http://api.prod-host.example/web/", SP.getString(internal, "baseUrlSugar", ""));
        assertEquals("http://api.prod-host.example/web/v1/x", OkHttpUtils.getBaseUrl("v1/x"));

        click(internal.findViewById(R.id.di_del));
        // The default "x" is not returned, so deleting leaves the key holding an empty string, and
        // getBaseUrl then falls back to formalUrl.
        assertEquals("", SP.getString(internal, "baseUrlSugar", "x"));
        assertEquals(OkHttpUtils.formalUrl + "v1/x", OkHttpUtils.getBaseUrl("v1/x"));
        // Runs last, after this test has changed and cleared the app's base URL.
        Harness.pointApp();
    }
}
