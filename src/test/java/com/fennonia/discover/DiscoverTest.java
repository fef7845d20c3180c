/*
 * Tests the home tab's swipe cards and the search tab's lists and filter by hosting each fragment
 * alone in Area.Host, signing users up through Area and the backend, and checking results both on
 * screen and through backend calls. home() and search() set the static Area.Host.fragment before
 * building the host, which then adds that fragment in setContentLayout. Swipes are sent in one
 * batch five seconds after the last one, so tests idle past that delay before reading the liked
 * list. SugarConst.FILTERBUS, LONGITUDE and LATITUDE are static and are reset where a test sets
 * them.
 */
package com.fennonia.discover;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.bean.FilterBus;
import com.fennonia.commot.bean.GoodBean;
import com.fennonia.ui.activity.home.FilterActivity;
import com.fennonia.ui.activity.home.LookPhotoActivity;
import com.fennonia.ui.activity.me.PersonalActivity;
import com.fennonia.ui.activity.me.VipCertificationActivity;
import com.fennonia.ui.adapter.GoodAdapter;
import com.fennonia.ui.fragment.HomeFragment;
import com.fennonia.ui.fragment.search.GoodFragment;
import com.fennonia.ui.fragment.search.SearchFragment;
import com.fennonia.widget.SwipeToLoadView;
import com.fennonia.widget.tab.SearchFragmentTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import static com.fennonia.discover.Area.click;
import static com.fennonia.discover.Area.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
/** The home tab's swipe cards and the search tab's lists and filter. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    /**
     * Set by home() and search(); tests read the activities it starts through shadowOf(host).
     */
    private Area.Host host;

    private View home() {
        // Must be set before building the host, because Host.setContentLayout adds this static
        // fragment.
        Area.Host.fragment = new HomeFragment();
        host = Robolectric.buildActivity(Area.Host.class).setup().get();
        ((HomeFragment) Area.Host.fragment).requestData();
        idle(500);
        View root = Area.Host.fragment.getView();
        // Waits until either a card can be liked or the finish panel shows because no cards are
        // left.
        Harness.idleUntil(() -> root.findViewById(R.id.h_like).isEnabled() || root.findViewById(R.id.h_stateCenterFinish).getVisibility() == View.VISIBLE);
        return root;
    }

    /** The name on the top card ("" when none shows). */
    private static String top(View root) {
        ViewGroup stack = root.findViewById(R.id.h_stack);
        // The last child of the stack is drawn on top, so it is the card the buttons act on.
        View card = stack.getChildAt(stack.getChildCount() - 1);
        // An invisible top card means the stack is empty, reported as "".
        return card.getVisibility() == View.VISIBLE ? ((TextView) card.findViewById(R.id.userName)).getText().toString() : "";
    }

    /** Swipes with a button and lets the card fly out. */
    private static void swipe(View root, int button) {
        click(root.findViewById(button));
        // Area.click already waits 600 ms past the double-tap guard; the extra 400 ms lets the
        // card finish flying out before the next read.
        idle(400);
    }

    /** Passes cards (waiting for any page in flight) until the named user's card is on top. */
    private static void passUntil(View root, String name) {
        // The bound of 300 passes makes a missing user fail with an AssertionError instead of
        // looping forever.
        for (int i = 0; i < 300; i++) {
            // The load spinner shows while a page is in flight, and the top card is stale until it
            // hides.
            Harness.idleUntil(() -> root.findViewById(R.id.h_loadCenter).getVisibility() != View.VISIBLE);
            if (top(root).equals(name)) return;
            swipe(root, R.id.h_noLike);
        }
        throw new AssertionError("no card of " + name);
    }

    @Test
    public void swipeCardsLikeAndPassThenTheFinishPanel() {
        Area.U a = Area.user(1), b = Area.user(1);
        // The user(0) sign-up comes last, so this user is the one signed in and browsing a and b.
        Area.user(0);
        View root = home();
        passUntil(root, a.name);
        swipe(root, R.id.h_like);
        // Cards come in sign-up order here, so after liking a the next card is b.
        assertEquals(b.name, top(root));
        swipe(root, R.id.h_noLike);
        // Waits past the five-second batch delay after the last swipe so both swipes reach the
        // backend.
        idle(5000);
        Harness.idleUntil(() -> Harness.call(false, "v10/user/iLikeList", "pageNumber", 1).contains(a.id));
        assertFalse(Harness.call(false, "v10/user/iLikeList", "pageNumber", 1).contains(b.id));
        String left = Harness.call(false, "v13/user/getRoundUserList", "keyId", "");
        // Both swiped users are gone from the round list, whether liked or passed.
        assertFalse(left.contains(a.id) || left.contains(b.id));

        assertEquals(View.VISIBLE, root.findViewById(R.id.h_stateCenterFinish).getVisibility());
        assertEquals(host.getString(R.string.upgrade_auth), ((TextView) root.findViewById(R.id.homeFinish2)).getText().toString());
        click(root.findViewById(R.id.h_stateCenterFinishChat));
        assertEquals(VipCertificationActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCardsPhotosOpenAndTheirLikeSwipesTheCard() {
        Area.U a = Area.user(1);
        Harness.call(true, "v12/user/fastSaveUserInfo", "user", Harness.params("lifePhotos", "http://localhost:1/l1.jpg,http://localhost:1/l2.jpg",
                "privatePhotos", "http://localhost:1/p1.jpg"));
        Area.user(0);
        View root = home();
        passUntil(root, a.name);
        ViewGroup stack = root.findViewById(R.id.h_stack);
        click(stack.getChildAt(stack.getChildCount() - 1).findViewById(R.id.i_s_img));
        // The card opens LookPhotoActivity for a result; the result is handed back by hand on the
        // later receiveResult line, because the two activities are built separately.
        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(a.id, open.getStringExtra("userId"));
        LookPhotoActivity look = Robolectric.buildActivity(LookPhotoActivity.class, open).setup().get();
        ViewGroup dots = look.findViewById(R.id.lp_indicator);
        // Four indicator dots, one per page of a's photos.
        Harness.idleUntil(() -> dots.getChildCount() == 4);
        assertEquals(4, ((ViewPager) look.findViewById(R.id.lp_viewpager)).getAdapter().getCount());
        click(look.findViewById(R.id.lp_like));
        assertTrue(look.isFinishing());
        shadowOf(host).receiveResult(open, shadowOf(look).getResultCode(), shadowOf(look).getResultIntent());
        // 5400 ms is past the five-second batch delay, so the like from the photo screen is sent
        // as a swipe.
        idle(5400);
        Harness.idleUntil(() -> Harness.call(false, "v10/user/iLikeList", "pageNumber", 1).contains(a.id));
    }

    private View search() {
        // Clears any filter a previous test left, so the lists load unfiltered.
        SugarConst.FILTERBUS = null;
        Area.Host.fragment = new SearchFragment();
        host = Robolectric.buildActivity(Area.Host.class).setup().get();
        View root = Area.Host.fragment.getView();
        Harness.idleUntil(() -> list(root, 0).getAdapter() != null && list(root, 0).getAdapter().getItemCount() > 0);
        return root;
    }

    /** The RecyclerView of the list tab index. */
    private static RecyclerView list(View root, int tab) {
        ViewPager pager = root.findViewById(R.id.h_viewPager);
        GoodFragment f = (GoodFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        // Before the tab fragment has a view, an empty RecyclerView with no adapter is returned,
        // which callers treat as not loaded.
        return f.getView() == null ? new RecyclerView(root.getContext()) : Area.find(f.getView(), RecyclerView.class).get(0);
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(((GoodAdapter) list.getAdapter()).getItem(i).getName());
        return out;
    }

    @Test
    public void userListsPageAndOpenAProfileTheVipZoneStaysLocked() {
        for (int i = 0; i < 11; i++) Area.user(1);
        Area.user(0);
        View root = search();
        RecyclerView featured = list(root, 0);
        // Eleven matching users but a first page of ten shows that lists page.
        assertEquals(10, featured.getAdapter().getItemCount());
        ((SwipeToLoadView) featured.getParent().getParent()).setLoadingMore(true); // as scrolling to the end does
        Harness.idleUntil(() -> featured.getAdapter().getItemCount() > 10);
        HashSet<String> ids = new HashSet<>();
        for (GoodBean.RowsBean row : ((GoodAdapter) featured.getAdapter()).getDataList()) ids.add(row.getUserId());
        // Equal sizes mean the second page added no user already on the first.
        assertEquals(ids.size(), featured.getAdapter().getItemCount());

        click(Area.item(featured, 0));
        Intent profile = shadowOf(host).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(((GoodAdapter) featured.getAdapter()).getItem(0).getUserId(), profile.getStringExtra("userId"));

        // Tab index 3 is the VIP zone; for a non-VIP it shows a dialog and the pager stays on tab
        // 0.
        click(Area.find(root, SearchFragmentTab.class).get(3));
        assertTrue(Area.dialogTitle().contains("VIP专区"));
        assertEquals(0, ((ViewPager) root.findViewById(R.id.h_viewPager)).getCurrentItem());
    }

    @Test
    public void theFilterOfAVipNarrowsTheLists() {
        Area.U vip = Area.user(1);
        Harness.buy(vip.phone, 1, 202);
        Area.U plain = Area.user(1);
        Area.U me = Area.user(0);
        // The viewer is made VIP too, so the only-VIP filter row can be turned on.
        Harness.buy(me.phone, 1, 202);
        View root = search();
        click(root.findViewById(R.id.h_filter));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), open.getComponent().getClassName());
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, open).setup().get();
        click(Area.text(filter.getWindow().getDecorView(), "只看VIP"));
        // Because the viewer is VIP, the toggle takes effect and the row reads yes.
        assertEquals("只看VIP：" + filter.getString(R.string.yes), Area.text(filter.getWindow().getDecorView(), "只看VIP").getText().toString());
        click(filter.findViewById(R.id.baseRightTv));
        assertTrue(filter.isFinishing());
        RecyclerView featured = list(root, 0);
        Harness.idleUntil(() -> names(featured).contains(vip.name));
        assertFalse(names(featured).contains(plain.name));

        // a second visit left with back changes nothing; in it a box that another row takes over shows that row's state
        FilterActivity again = Robolectric.buildActivity(FilterActivity.class, open).setup().get();
        // Toggles only-VIP off in this second visit; the back press below must discard it.
        click(Area.text(again.getWindow().getDecorView(), "只看VIP"));
        click(Area.text(again.getWindow().getDecorView(), "体型"));
        android.app.Dialog shapes = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView boxes = shapes.findViewById(R.id.f_list);
        Harness.idleUntil(() -> boxes.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder first = boxes.findViewHolderForAdapterPosition(0);
        android.widget.CompoundButton box = first.itemView.findViewById(R.id.i_f_text);
        box.setChecked(true);
        ((RecyclerView.Adapter) boxes.getAdapter()).onBindViewHolder(first, 1);
        assertFalse(box.isChecked());
        click(shapes.findViewById(R.id.f_sure));
        assertEquals("体型：" + SugarConst.getShapeList(again).get(0), Area.text(again.getWindow().getDecorView(), "体型").getText().toString());
        again.onBackPressed();
        // After back, FILTERBUS still holds the first visit's filter: only-VIP on and no shape.
        assertTrue(SugarConst.FILTERBUS.getVipFilter().isJustVip());
        assertTrue(TextUtils.isEmpty(SugarConst.FILTERBUS.getVipFilter().getShape()));
    }

    @Test
    public void swipesGoOutInOneBatchFiveSecondsAfterTheLastAndCardsPageOn() {
        List<Area.U> women = new ArrayList<>();
        for (int i = 0; i < 11; i++) women.add(Area.user(1));
        Area.user(0);
        View root = home();
        // The countdown text holds whole hours and must be below 24.
        assertTrue(Integer.parseInt(((TextView) root.findViewById(R.id.hours)).getText().toString()) < 24);
        List<String> seen = new ArrayList<>();
        // Swipes until the stack hides, liking only the first woman and passing the rest; the
        // bound of 300 prevents an endless loop.
        for (int i = 0; i < 300 && root.findViewById(R.id.h_stack).getVisibility() == View.VISIBLE; i++) {
            Harness.idleUntil(() -> root.findViewById(R.id.h_loadCenter).getVisibility() != View.VISIBLE); // no page in flight
            seen.add(top(root));
            swipe(root, top(root).equals(women.get(0).name) ? R.id.h_like : R.id.h_noLike);
        }
        // Every one of the eleven women appeared, so the cards paged past the first batch.
        for (Area.U w : women) assertTrue(seen.contains(w.name));
        idle(4000);
        // The last swipe's click came after a 600 ms pause, then 400 ms plus 4000 ms pass, about
        // 4.4 s, so the batch has not left yet.
        assertFalse(Harness.call(false, "v10/user/iLikeList", "pageNumber", 1).contains(women.get(0).id));
        idle(1500);
        // About 1.5 s later, at 5.9 s, the five-second batch has gone and the like is stored.
        Harness.idleUntil(() -> Harness.call(false, "v10/user/iLikeList", "pageNumber", 1).contains(women.get(0).id));
        Harness.idleUntil(() -> JSON.parseObject(Harness.call(false, "v13/user/getRoundUserList", "keyId", "")).getJSONArray("userList").isEmpty());
    }

    @Test
    public void filterParamsFollowTheConditionsAndAdvancedOnesNeedVip() {
        Area.user(0);
        search();
        click(((View) Area.Host.fragment.getView()).findViewById(R.id.h_filter));
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View rows = filter.getWindow().getDecorView();
        click(Area.text(rows, "只看VIP"));
        // A non-VIP tapping only-VIP gets the advanced-filter dialog, and the row stays at no.
        assertTrue(Area.dialogTitle().contains("高级筛选"));
        assertEquals("只看VIP：" + filter.getString(R.string.no), Area.text(rows, "只看VIP").getText().toString());
        click(filter.findViewById(R.id.baseRightTv));
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        SugarConst.filter2Map(params);
        // With the default filter, filter2Map adds no parameters.
        assertTrue(params.isEmpty());

        FilterBus bus = SugarConst.FILTERBUS;
        bus.setYearMin(20);
        bus.setYearMax(30);
        bus.getVipFilter().setLocation(0);
        bus.getVipFilter().setDis(50);
        bus.getVipFilter().setJustVip(true);
        bus.getVipFilter().setShape("1,3");
        SugarConst.LONGITUDE = 116.4;
        SugarConst.LATITUDE = 39.9;
        SugarConst.filter2Map(params);
        // Location 0 maps to location=1 and adds pox and poy from the static coordinates; justVip
        // becomes isVip=1, and keys keep LinkedHashMap insertion order.
        assertEquals("{ageLow=20, ageHigh=30, location=1, pox=116.4, poy=39.9, dis=50, isVip=1, shape=1,3}", params.toString());

        bus.setYearMax(60);
        bus.setYearMin(18);
        bus.getVipFilter().setJustVip(false);
        bus.getVipFilter().setShape("");
        bus.getVipFilter().setLocation(1);
        bus.getVipFilter().setAddressId1(1);
        bus.getVipFilter().setAddressId2(11);
        bus.getVipFilter().setAddressId3(-1);
        bus.getVipFilter().setWeightMax(80);
        params.clear();
        SugarConst.filter2Map(params);
        // Ages 18 to 60 add no age keys, and an empty shape or false justVip adds nothing.
        // Location 1 maps to location=2 with country and province, while addressId3 of -1 is left
        // out. A weight maximum of 80 brings weightLow=30 with it.
        assertEquals("{location=2, country=1, province=11, weightLow=30, weightHigh=80}", params.toString());
        // These fields are static, so they are reset for the next test.
        SugarConst.FILTERBUS = null;
        SugarConst.LONGITUDE = 0;
        SugarConst.LATITUDE = 0;
    }
}
