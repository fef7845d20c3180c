package com.fennonia.discover;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.databinding.ActivityPersonalBinding;
import com.fennonia.ui.activity.me.PersonalActivity;
import com.fennonia.ui.activity.me.UserLabelActivity;
import com.fennonia.widget.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.fennonia.discover.Area.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's profile and what can be done on it (J18 to J24). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** A woman with photos, basics, a verified education, labels on her moments and contacts; signs in as her. */
    static Area.U her(int labels) {
        Area.U u = Area.user(1);
        JSONObject user = new JSONObject();
        user.put("lifePhotos", "http://localhost:1/l1.jpg,http://localhost:1/l2.jpg");
        user.put("selfIntroduction", "Hello from the sea");
        user.put("birthdayStr", "1995-05-05");
        user.put("height", 165);
        user.put("wechat", "wx_" + u.phone);
        JSONObject priv = new JSONObject();
        priv.put("privatePhotos", "http://localhost:1/p1.jpg");
        priv.put("job", "Pilot");
        Area.update(user, priv);
        StringBuilder ids = new StringBuilder("1");
        for (int i = 0; i < labels; i++) {
            ids.append(',').append(Area.json("v15/user/addDynamicLabel", "label", "tag" + u.phone + i).getString("labelId"));
        }
        JSONObject moment = new JSONObject();
        moment.put("dynamicType", 2);
        moment.put("content", "at sea");
        moment.put("picture", "http://localhost:1/m1.jpg");
        moment.put("label", ids.toString());
        Area.post("v15/user/addDynamicInfo", moment);
        JSONObject cert = new JSONObject();
        cert.put("type", 1);
        Area.post("v12/user/entryInformation", cert);
        Harness.backend().review(u.id, "education_check", true, "");
        return u;
    }

    static PersonalActivity profile(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class).putExtra("userId", userId);
        PersonalActivity p = Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
        Harness.idleUntil(() -> b(p).basisLayout.basisLl.getVisibility() == View.VISIBLE);
        return p;
    }

    static ActivityPersonalBinding b(PersonalActivity p) {
        return (ActivityPersonalBinding) org.robolectric.util.ReflectionHelpers.getField(p, "viewBinding");
    }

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
        assertEquals(4, ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(p, "photos")).size());
    }

    @Test
    public void likeAndUnlikeAUserWhoLikesMe() {
        Area.U she = her(0);
        Area.U me = Area.user(0);
        Area.login(she.phone);
        JSONObject like = new JSONObject();
        like.put("likeUserId", me.id);
        like.put("isDeleted", 0);
        Area.post("user/isLike", like);
        Area.login(me.phone);
        ActivityPersonalBinding v = b(profile(she.id));
        click(v.pLikeRl);
        Harness.idleUntil(() -> v.pLikeRl.isEnabled());
        assertEquals("1", v.pLike.getText().toString());
        assertTrue(Area.get("v10/user/iLikeList", "pageNumber", 1).contains(she.id));

        ActivityPersonalBinding again = b(profile(she.id)); // now mutual: the second chat button
        assertEquals(View.VISIBLE, again.pChat2.getVisibility());
        assertTrue(again.pLike.isSelected());
        click(again.pLikeRl);
        Harness.idleUntil(() -> again.pLikeRl.isEnabled());
        assertEquals("0", again.pLike.getText().toString());
        assertEquals(View.VISIBLE, again.pChat.getVisibility());
        assertTrue(!Area.get("v10/user/iLikeList", "pageNumber", 1).contains(she.id));
    }

    @Test
    public void aUsersLabelsPage() {
        Area.U she = her(11);
        Area.user(0);
        PersonalActivity p = profile(she.id);
        click(b(p).introduceLayout.dynamicLabelTv);
        Intent open = shadowOf(p).getNextStartedActivity();
        assertEquals(UserLabelActivity.class.getName(), open.getComponent().getClassName());
        UserLabelActivity labels = Robolectric.buildActivity(UserLabelActivity.class, open).setup().get();
        TagFlowLayout tags = labels.findViewById(R.id.swipe_target);
        Harness.idleUntil(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 10);
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) labels.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        Harness.idleUntil(() -> tags.getAdapter().getCount() == 12);
    }
}
