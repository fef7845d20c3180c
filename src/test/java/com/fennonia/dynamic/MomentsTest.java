/*
 * Drives the moments screens end to end under Robolectric. Each test first sets up accounts,
 * moments, likes and follows through the `user`, `post`, `Harness.call` and `Harness.login`
 * helpers. It then opens a screen, waits until the backend's answers show up in the views, and
 * clicks through the UI. Finally it checks the views, the intents started and what the backend
 * reports afterwards. Backend calls run as the account last made with `user` or passed to
 * `Harness.login`, so the order of those calls decides who posts, likes or follows.
 */
package com.fennonia.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.commot.bean.DynamicBean;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.bean.HotLabelBean;
import com.fennonia.model.impl.DynamicModelImpl;
import com.fennonia.ui.activity.dynamic.DynamicDetailActivity;
import com.fennonia.ui.activity.dynamic.DynamicLabelActivity;
import com.fennonia.ui.activity.dynamic.DynamicListActivity;
import com.fennonia.ui.activity.dynamic.DynamicMessageActivity;
import com.fennonia.ui.activity.dynamic.DynamicSignUpActivity;
import com.fennonia.ui.activity.dynamic.ReleaseActivity;
import com.fennonia.ui.activity.dynamic.SignUpUserActivity;
import com.fennonia.ui.fragment.DynamicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import java.util.concurrent.atomic.AtomicReference;

import static com.fennonia.Harness.click;
import static com.fennonia.Harness.findText;
import static com.fennonia.dynamic.Moments.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // Runs as a, the account made last, and likes b's moment. This one like is the interaction
        // behind the unread count of 1 that b sees later.
        Harness.call(true, "v14/user/setDynamicLike", "keyId", mine.getKeyId(), "isDeleted", 0);
        post(a.getUserId(), 1, "aActivity", "2", "title", "Hike", "eventLocation", "Hill", "activityTime", "2027-01-01", "contactInformation", "wx1");
        // Switches to b and follows a, so a's activity belongs on b's follow page and raises its
        // unseen-follow dot.
        Harness.login("13910000002");
        Harness.call(true, "user/isLike", "likeUserId", a.getUserId(), "isDeleted", 0);

        // `commitNow` attaches the fragment at once, so `getView` on the next lines is not null.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DynamicFragment tab = new DynamicFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.getView();
        // Waits for the label tabs and the unread badge, all of which arrive from the backend
        // after the tab is built.
        waitFor(() -> shows(root, "全部") && shows(root, "自拍") && root.findViewById(R.id.unRead).getVisibility() == View.VISIBLE);
        ((android.widget.TextView) root.findViewById(R.id.unRead)).setText("");
        tab.setUserVisibleHint(true); // the tab shows: the count is asked again and is still there
        // The "1" is the single like made above.
        waitFor(() -> "1".equals(((android.widget.TextView) root.findViewById(R.id.unRead)).getText().toString()));
        assertEquals(View.VISIBLE, root.findViewById(R.id.noReadFollow).getVisibility());
        assertTrue(shows(root, getString(R.string.follow)));
        View banner = root.findViewById(R.id.bannerView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        waitFor(() -> shows(root, "aActivity"));

        // The screening pop-up's activity entry keeps only activity moments. b's own moment was
        // posted with type 2 and a's with type 1, so only "aActivity" should remain.
        click(root.findViewById(R.id.screening));
        click(org.robolectric.Shadows.shadowOf(host.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.activity));
        waitFor(() -> !shows(root, "bMoment") && shows(root, "aActivity"));

        ViewPager pager = root.findViewById(R.id.viewpager);
        // Page 1 is the follow page. Showing it without animation clears the follow dot and lists
        // a's activity in that page's child view.
        pager.setCurrentItem(1, false);
        waitFor(() -> root.findViewById(R.id.noReadFollow).getVisibility() == View.GONE && shows(pager.getChildAt(1), "aActivity"));

        // Opening messages hides the badge right away and starts the message screen.
        // `shadowOfHost` reads the intent for that screen.
        click(root.findViewById(R.id.message));
        assertEquals(View.GONE, root.findViewById(R.id.unRead).getVisibility());
        assertEquals("com.fennonia.ui.activity.dynamic.DynamicMessageActivity", shadowOfHost(host).getComponent().getClassName());

        // a new moment of someone followed: the flag holds however often it is asked, until the follow page's list is fetched
        Harness.login("13910000001");
        post(a.getUserId(), 2, "aNew", "2");
        Harness.login("13910000002");
        // Reading the flag twice proves that asking does not clear it.
        assertTrue(followFlag() && followFlag());
        tab.goTop(); // on the follow page: its list is fetched again
        waitFor(() -> !followFlag());
    }

    /**
     * Asks the model for the unread-follow flag and blocks until its callback has answered. The
     * reference stays null until `set` runs, which is what `waitFor` polls. The stored Boolean is
     * then unboxed.
     */
    static boolean followFlag() {
        AtomicReference<Boolean> out = new AtomicReference<>();
        new DynamicModelImpl().getFollowDynamicNotRead(out::set);
        waitFor(() -> out.get() != null);
        return out.get();
    }

    @Test
    public void likeInAUsersListReachesTheBackend() {
        LoginBean a = user("13910000011", 0);
        DynamicBean m = post(a.getUserId(), 2, "likeMe", "1");
        user("13910000012", 1);
        // b, made last, opens a's list. `listIntent` sets `isMyself` only when the id matches
        // `SugarConst.USER_USERID`, and `true` fills `isNv`.
        DynamicListActivity list = start(DynamicListActivity.class, listIntent(true, a.getUserId()));
        View root = root(list);
        waitFor(() -> shows(root, "likeMe"));
        assertTrue(shows(root, getString(R.string.she_dynamic)));
        assertEquals(View.GONE, root.findViewById(R.id.baseRightIv).getVisibility()); // no "more" on another's list
        click(root.findViewById(R.id.likeIv));
        // The count text changes only after the backend accepts the like.
        waitFor(() -> ((TextView) root.findViewById(R.id.like)).getText().toString().equals("1"));
        assertTrue(root.findViewById(R.id.likeIv).isSelected());
        // Reads a's list back from the backend to confirm that the like was stored on the same
        // moment.
        assertEquals(1, Moments.list(a.getUserId(), null).get(0).getIsLike());
        assertEquals(m.getKeyId(), Moments.list(a.getUserId(), null).get(0).getKeyId());
    }

    @Test
    public void ownListDeletesAMomentAndItsMorePopOpensSignUpsAndMessages() {
        LoginBean a = user("13910000021", 0);
        post(a.getUserId(), 2, "keepMe", "1");
        post(a.getUserId(), 2, "dropMe", "1");
        // a, made last, opens their own list, so the "more" controls for one's own moments are
        // offered.
        DynamicListActivity own = start(DynamicListActivity.class, listIntent(false, a.getUserId()));
        View root = root(own);
        waitFor(() -> shows(root, "dropMe") && shows(root, "keepMe"));
        assertTrue(shows(root, getString(R.string.you_dynamic)));
        // `findViewById` hits the first row's "more". The wait below expects "dropMe" to go, so
        // the newer moment must be listed first.
        click(root.findViewById(R.id.more));
        click(findText(dialog(), getString(R.string.delete)));
        waitFor(() -> !shows(root, "dropMe"));
        // Only "keepMe" is left on the backend.
        assertEquals(1, Moments.list(a.getUserId(), null).size());

        // The title-bar "more" is the pop-up with sign-up and message entries. Per the earlier
        // test, it is hidden on another's list.
        View more = root.findViewById(R.id.baseRightIv);
        click(more);
        click(org.robolectric.Shadows.shadowOf(own.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.signUp));
        // `getNextStartedActivity` consumes the intent, so the second check sees only the message
        // screen.
        assertEquals(DynamicSignUpActivity.class.getName(), org.robolectric.Shadows.shadowOf(own).getNextStartedActivity().getComponent().getClassName());
        click(more);
        click(org.robolectric.Shadows.shadowOf(own.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.message));
        assertEquals(DynamicMessageActivity.class.getName(), org.robolectric.Shadows.shadowOf(own).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportAnothersMomentFromItsDetail() {
        LoginBean a = user("13910000031", 0);
        DynamicBean m = post(a.getUserId(), 2, "reportMe", "1");
        // The reporter is the second account, made last, not the author.
        user("13910000032", 1);
        DynamicDetailActivity detail = start(DynamicDetailActivity.class, detailIntent(m.getKeyId()));
        View root = root(detail);
        waitFor(() -> shows(root, "reportMe"));
        click(root.findViewById(R.id.more));
        click(findText(dialog(), getString(R.string.Report)));
        // The only sign that the report went through is the success toast.
        waitFor(() -> getString(R.string.Report_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void interactionMessageOpensTheMomentDetail() {
        LoginBean a = user("13910000041", 0);
        DynamicBean m = post(a.getUserId(), 2, "seeMe", "1");
        LoginBean b = user("13910000042", 1);
        // b likes a's moment. Then a logs in to read the resulting interaction message.
        Harness.call(true, "v14/user/setDynamicLike", "keyId", m.getKeyId(), "isDeleted", 0);
        Harness.login("13910000041");
        DynamicMessageActivity messages = start(DynamicMessageActivity.class, new Intent());
        View root = root(messages);
        waitFor(() -> shows(root, name("13910000042")));
        // Tapping b's row opens the detail of the liked moment. `next` picks up the started
        // screen.
        clickRow(root, name("13910000042"));
        DynamicDetailActivity detail = next(messages, DynamicDetailActivity.class);
        View d = root(detail);
        waitFor(() -> shows(d, "seeMe"));
        // The label id "1" given at posting is shown by its name.
        assertTrue(shows(d, "#自拍#"));
        // The like count on the detail matches the one like.
        assertEquals("1", ((TextView) d.findViewById(R.id.like)).getText().toString());
    }

    @Test
    public void signUpForAnActivityThenSeeApplicantsAndOnesSignUps() {
        LoginBean a = user("13910000051", 0);
        // The extra pairs fill the activity fields the detail screen needs: title, place, time and
        // contact.
        DynamicBean act = post(a.getUserId(), 1, "party", "2", "title", "Party", "eventLocation", "Club", "activityTime", "2027-02-02", "contactInformation", "wx-a");
        LoginBean b = user("13910000052", 1);
        DynamicDetailActivity detail = start(DynamicDetailActivity.class, detailIntent(act.getKeyId()));
        View root = root(detail);
        // b sees the sign-up button on a's activity, and after the tap it turns to "已报名" with a
        // confirming dialog.
        waitFor(() -> shows(root, "我要报名"));
        click(text(root, "我要报名"));
        waitFor(() -> shows(root, "已报名"));
        assertTrue(shows(dialog(), "你成功报名了"));

        // With no extras, the sign-up list shows the current account's sign-ups, which is b's,
        // including "party".
        DynamicSignUpActivity mine = start(DynamicSignUpActivity.class, new Intent());
        waitFor(() -> shows(root(mine), "party"));

        // As the author, a lists the applicants of this activity by its `dynamicId` and finds b.
        Harness.login("13910000051");
        SignUpUserActivity applicants = start(SignUpUserActivity.class, new Intent().putExtra("dynamicId", act.getKeyId()));
        waitFor(() -> shows(root(applicants), name("13910000052")));
    }

    @Test
    public void momentsByLabelAndItsReleaseButtonPresetsTheLabel() {
        LoginBean a = user("13910000061", 0);
        post(a.getUserId(), 2, "petMoment", "4");
        post(a.getUserId(), 2, "foodMoment", "2");
        // The label screen is keyed by `labelId`, so only the moment posted under label "4"
        // appears.
        DynamicLabelActivity label = start(DynamicLabelActivity.class, new Intent().putExtra("labelId", "4").putExtra("labelName", "Pets"));
        View root = root(label);
        waitFor(() -> shows(root, "petMoment"));
        assertTrue(shows(root, "#Pets"));
        assertFalse(shows(root, "foodMoment"));
        // The release button's "normal" entry opens the release screen with this screen's label
        // passed as `labelBean`.
        click(root.findViewById(R.id.release));
        click(org.robolectric.Shadows.shadowOf(label.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.normal));
        Intent release = org.robolectric.Shadows.shadowOf(label).getNextStartedActivity();
        assertEquals(ReleaseActivity.class.getName(), release.getComponent().getClassName());
        assertEquals(4, ((HotLabelBean) release.getParcelableExtra("labelBean")).getLabelId());
    }

    @Test
    public void commentOnAMomentAndTheAuthorReplies() {
        LoginBean a = user("13910000071", 0);
        // Both accounts go through `Harness.buy` with the same arguments before the comment
        // exchange.
        Harness.buy("13910000071", 1, 202);
        DynamicBean m = post(a.getUserId(), 2, "talkToMe", "1");
        LoginBean b = user("13910000072", 1);
        Harness.buy("13910000072", 1, 202);
        DynamicDetailActivity detail = start(DynamicDetailActivity.class, detailIntent(m.getKeyId()));
        View root = root(detail);
        waitFor(() -> shows(root, "talkToMe"));
        // The comment icon reveals the input row.
        click(root.findViewById(R.id.commentIv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.commentLayout).getVisibility());
        ((TextView) root.findViewById(R.id.comment)).setText("nice one");
        click(root.findViewById(R.id.send));
        // The input empties only after the comment was sent.
        waitFor(() -> ((TextView) root.findViewById(R.id.comment)).length() == 0);
        // Comment rows read "name:text".
        assertTrue(shows(root, name("13910000072") + ":nice one"));

        Harness.login("13910000071");
        DynamicDetailActivity own = start(DynamicDetailActivity.class, detailIntent(m.getKeyId()));
        View r2 = root(own);
        waitFor(() -> shows(r2, "nice one"));
        // As author, tapping a comment switches the input to replying to its writer, shown in the
        // hint.
        clickRow(r2, "nice one");
        assertEquals("回复 " + name("13910000072") + ":", ((TextView) r2.findViewById(R.id.comment)).getHint().toString());
        ((TextView) r2.findViewById(R.id.comment)).setText("thanks");
        click(r2.findViewById(R.id.send));
        waitFor(() -> ((TextView) r2.findViewById(R.id.comment)).length() == 0);
        // Replies read "replier回复target:text".
        assertTrue(shows(r2, name("13910000071") + "回复" + name("13910000072") + ":thanks"));
        // The backend holds the comment and the reply, so the count is 2.
        assertEquals(2, Moments.detail(m.getKeyId()).getUserCommentList().size());
    }

    /**
     * Builds the list screen's intent. `isMyself` compares the listed id with
     * `SugarConst.USER_USERID`, and `she` fills `isNv`, which picks the heading checked in the
     * tests.
     */
    static Intent listIntent(boolean she, String userId) {
        return new Intent().putExtra("isMyself", userId.equals(SugarConst.USER_USERID)).putExtra("isNv", she).putExtra("userId", userId);
    }

    /**
     * The detail screens find their moment by `keyId` alone.
     */
    static Intent detailIntent(int keyId) {
        return new Intent().putExtra("keyId", keyId);
    }

    /**
     * Resolves string resources through the running application, so tests can match on-screen text
     * in any language.
     */
    static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Consumes and returns the next intent the host started.
     */
    private static Intent shadowOfHost(Host host) {
        return org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
    }
}
