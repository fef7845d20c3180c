package com.fennonia.dynamic;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennonia.R;
import com.fennonia.commot.bean.DynamicBean;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.ui.fragment.DynamicFragment;
import com.fennonia.ui.fragment.dynamic.DynamicChildFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.fennonia.dynamic.Moments.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One test a job of the moments tab, through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MomentsTest {

    @Test
    public void feedShowsBannerHotLabelTabsFollowTabScreeningAndUnreadMarks() {
        LoginBean b = user("13910000002", 1);
        DynamicBean mine = post(b.getUserId(), 2, "bMoment", "1");
        LoginBean a = user("13910000001", 0);
        call(true, "v14/user/setDynamicLike", params("keyId", mine.getKeyId(), "isDeleted", 0));
        post(a.getUserId(), 1, "aActivity", "2", "title", "Hike", "eventLocation", "Hill", "activityTime", "2027-01-01", "contactInformation", "wx1");
        as("13910000002");
        call(true, "user/isLike", params("likeUserId", a.getUserId(), "isDeleted", 0));

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DynamicFragment tab = new DynamicFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.getView();
        waitFor(() -> shows(root, "全部") && shows(root, "Travel") && root.findViewById(R.id.unRead).getVisibility() == View.VISIBLE);
        assertEquals("1", ((android.widget.TextView) root.findViewById(R.id.unRead)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.noReadFollow).getVisibility());
        assertTrue(shows(root, "关注"));
        View banner = root.findViewById(R.id.bannerView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        waitFor(() -> shows(root, "aActivity"));

        click(root.findViewById(R.id.screening));
        click(org.robolectric.Shadows.shadowOf(host.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.activity));
        waitFor(() -> !shows(root, "bMoment") && shows(root, "aActivity"));

        ViewPager pager = root.findViewById(R.id.viewpager);
        pager.setCurrentItem(1, false);
        waitFor(() -> root.findViewById(R.id.noReadFollow).getVisibility() == View.GONE && shows(pager.getChildAt(1), "aActivity"));

        click(root.findViewById(R.id.message));
        assertEquals(View.GONE, root.findViewById(R.id.unRead).getVisibility());
        assertEquals("com.fennonia.ui.activity.dynamic.DynamicMessageActivity", shadowOfHost(host).getComponent().getClassName());
    }

    private static Intent shadowOfHost(Host host) {
        return org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
    }
}
