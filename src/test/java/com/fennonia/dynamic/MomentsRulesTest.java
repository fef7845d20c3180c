/*
 * Checks the limits a moment's post obeys, who may comment on a moment, how a reply row is
 * rendered, and how likes and deletions in a moment's detail reach lists that are open but paused.
 * Posts, lists and comments go through the app's DynamicModelImpl or the backend via Moments and
 * Harness, while screens are driven through Robolectric with Media as the gallery. The tall screen
 * qualifier leaves room for every row to be laid out, since row lookups only search laid-out
 * children.
 */
package com.fennonia.dynamic;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennonia.Harness;
import com.fennonia.R;
import com.fennonia.commot.bean.DynamicBean;
import com.fennonia.commot.bean.DynamicCommentBean;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.model.callback.dynamic.CommentCallBack;
import com.fennonia.model.impl.DynamicModelImpl;
import com.fennonia.ui.activity.dynamic.DynamicDetailActivity;
import com.fennonia.ui.activity.dynamic.DynamicListActivity;
import com.fennonia.ui.activity.dynamic.DynamicMessageActivity;
import com.fennonia.ui.activity.dynamic.LabelActivity;
import com.fennonia.ui.activity.dynamic.ReleaseActivity;
import com.fennonia.ui.adapter.dynamic.DynamicCommentAdapter;
import com.fennonia.ui.adapter.dynamic.DynamicPhotoAdapter;
import com.fennonia.widget.flowlayout.TagView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import static com.fennonia.Harness.click;
import static com.fennonia.Harness.find;
import static com.fennonia.Harness.findText;
import static com.fennonia.dynamic.Moments.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the moments jobs rest on: a post's limits, who may comment, the events that keep open lists in step. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MomentsRulesTest {

    /**
     * ReleaseActivity.normalLabel is static and outlives each activity, so it is cleared here, and
     * again before each ReleaseActivity started in the same test.
     */
    @Before
    public void gallery() {
        ReleaseActivity.normalLabel = null;
        Media.install();
        // The picker and the recorder need these permissions, so they are granted before any
        // screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void aPostTakesAtMostNinePhotosSixPrivateOnesThreeLabelsAndNeedsOne() throws Exception {
        LoginBean a = user("13930000001", 0);
        for (int i = 0; i < 10; i++) Media.add("g" + i + ".jpg", "image/jpeg", 0);
        ReleaseActivity release = start(ReleaseActivity.class, new Intent().putExtra("type", 0));
        // Ten gallery files are picked; the photo list stops at nine, all real paths, so the tenth
        // is dropped.
        PostTest.pick(release, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        RecyclerView photos = release.findViewById(R.id.photos);
        waitFor(() -> photos.getAdapter().getItemCount() == 9);
        for (int i = 0; i < 9; i++) assertFalse(((DynamicPhotoAdapter) photos.getAdapter()).getItem(i).isEmpty());
        ((TextView) release.findViewById(R.id.content)).setText("nine");
        click(release.findViewById(R.id.baseRightTv));
        // Photos and text are not enough: posting without a label shows a toast asking for at
        // least one label and leaves the screen open.
        assertEquals("至少选择一个标签", ShadowToast.getTextOfLatestToast());
        assertFalse(release.isFinishing());

        String sixUrls = String.join(",", java.util.Collections.nCopies(6, "http://resource.example/p.jpg"));
        // Six private photos are posted straight to the backend as dynamicType 5, so the type 1
        // release screen below should load exactly those six.
        Harness.call(true, "v15/user/addDynamicInfo", "picture", sixUrls, "content", "", "dynamicType", 5, "label", "1");
        ReleaseActivity.normalLabel = null;
        ReleaseActivity privatePhotos = start(ReleaseActivity.class, new Intent().putExtra("type", 1));
        RecyclerView six = privatePhotos.findViewById(R.id.photos);
        waitFor(() -> six.getAdapter().getItemCount() == 6);
        // Entries starting with http show the photos came from the server and not from the
        // gallery.
        for (int i = 0; i < 6; i++) assertTrue(((DynamicPhotoAdapter) six.getAdapter()).getItem(i).startsWith("http"));

        ReleaseActivity.normalLabel = null;
        ReleaseActivity labelled = start(ReleaseActivity.class, new Intent().putExtra("type", 0));
        click(labelled.findViewById(R.id.addLabel));
        LabelActivity labels = PostTest.forResult(labelled, LabelActivity.class);
        waitFor(() -> shows(root(labels), "Pets"));
        for (String name : new String[]{"自拍", "Food", "Fitness", "Pets"}) {
            click(find(root(labels), v -> v instanceof TagView && shows(v, name)));
        }
        // The fourth tap is refused with the three-label limit toast, so only 自拍, Food and Fitness
        // are kept.
        assertEquals("最多可选择3个标签", ShadowToast.getTextOfLatestToast());
        click(labels.findViewById(R.id.baseRightTv));
        PostTest.answer(labelled, labels);
        assertTrue(shows(root(labelled), "#  Fitness"));
        assertFalse(shows(root(labelled), "#  Pets"));
        click(labelled.findViewById(R.id.addLabel));
        // With three labels chosen, the add button starts no picker and repeats the limit toast.
        assertNull(shadowOf(labelled).getNextStartedActivityForResult());
        assertEquals("最多可选择3个标签", ShadowToast.getTextOfLatestToast());
        // No release screen here posts anything, so only the moment made through the backend is
        // listed.
        assertEquals(1, Moments.list(a.getUserId(), null).size());
    }

    @Test
    public void onlyCertifiedUsersCommentAndOnlyWithTheAuthor() {
        LoginBean a = user("13930000011", 0);
        Harness.buy("13930000011", 1, 202);
        DynamicBean m = post(a.getUserId(), 2, "rules", "1");
        user("13930000012", 1);
        Harness.buy("13930000012", 1, 202);
        AtomicReference<DynamicCommentBean> made = new AtomicReference<>();
        new DynamicModelImpl().comment("first", m.getKeyId(), a.getUserId(), null, -1, -1, -1, -1, commented(made));
        waitFor(() -> made.get() != null);

        LoginBean c = user("13930000013", 1);
        DynamicDetailActivity plain = start(DynamicDetailActivity.class, new Intent().putExtra("keyId", m.getKeyId()));
        waitFor(() -> shows(root(plain), "first"));
        // An uncertified viewer's tap on comment keeps the input hidden and shows the
        // certified-only dialog.
        click(plain.findViewById(R.id.commentIv));
        assertEquals(View.GONE, plain.findViewById(R.id.commentLayout).getVisibility());
        assertTrue(shows(dialog(), "认证用户才能进行评论或回复"));
        AtomicReference<Boolean> refused = new AtomicReference<>();
        // The server also refuses the uncertified user's comment when it is sent through the
        // model, skipping the screen.
        new DynamicModelImpl().comment("sneaky", m.getKeyId(), c.getUserId(), null, -1, -1, -1, -1, new CommentCallBack() {
            @Override
            public void onCommentFail() {
                refused.set(true);
            }

            @Override
            public void onComment(int p, int i, DynamicCommentBean bean) {
                refused.set(false);
            }
        });
        waitFor(() -> refused.get() != null);
        assertTrue(refused.get());

        Harness.buy("13930000013", 1, 202);
        DynamicDetailActivity third = start(DynamicDetailActivity.class, new Intent().putExtra("keyId", m.getKeyId()));
        waitFor(() -> shows(root(third), "first"));
        // After certifying, tapping another user's comment only shows the toast limiting replies
        // to the author.
        clickRow(root(third), "first");
        assertEquals("只能和楼主进行互动哟～", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, third.findViewById(R.id.commentLayout).getVisibility());

        Harness.login("13930000012");
        DynamicDetailActivity mine = start(DynamicDetailActivity.class, new Intent().putExtra("keyId", m.getKeyId()));
        waitFor(() -> shows(root(mine), "first"));
        clickRow(root(mine), "first");
        // Tapping one's own comment does not delete it: a toast says deleting is unsupported and
        // the moment still has one comment.
        assertEquals("暂不支持删除评论", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Moments.detail(m.getKeyId()).getUserCommentList().size());
    }

    @Test
    public void aReplyWhoseTargetHasNoNameStillShows() {
        DynamicCommentBean reply = new DynamicCommentBean();
        reply.setComUserName("Amy");
        reply.setParentid(1);
        reply.setContent("hi");
        DynamicCommentAdapter adapter = new DynamicCommentAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Collections.singletonList(reply)));
        // The holder is created and bound by hand, with a plain FrameLayout as parent, so no list
        // or screen is needed.
        ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertEquals("Amy回复:hi", ((TextView) row.itemView.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void likeAndDeleteInTheDetailKeepOpenListsInStep() {
        LoginBean a = user("13930000021", 0);
        DynamicBean m = post(a.getUserId(), 2, "syncMe", "1");
        post(a.getUserId(), 2, "stay", "1");
        LoginBean b = user("13930000022", 1);
        ActivityController<DynamicListActivity> theirs = Robolectric.buildActivity(DynamicListActivity.class, MomentsTest.listIntent(true, a.getUserId())).setup();
        View list = root(theirs.get());
        waitFor(() -> shows(list, "syncMe"));
        // Pausing the list means any later change must arrive while it is not in front.
        theirs.pause();
        DynamicDetailActivity detail = start(DynamicDetailActivity.class, new Intent().putExtra("keyId", m.getKeyId()));
        waitFor(() -> shows(root(detail), "syncMe"));
        click(detail.findViewById(R.id.likeIv));
        // The row view is found once and then polled, so the like count must change in place.
        View row = rowOf(list, "syncMe");
        waitFor(() -> ((TextView) row.findViewById(R.id.like)).getText().toString().equals("1"));
        assertTrue(row.findViewById(R.id.likeIv).isSelected());

        Harness.login("13930000021");
        ActivityController<DynamicListActivity> own = Robolectric.buildActivity(DynamicListActivity.class, MomentsTest.listIntent(false, a.getUserId())).setup();
        waitFor(() -> shows(root(own.get()), "syncMe"));
        own.pause();
        ActivityController<DynamicMessageActivity> messages = Robolectric.buildActivity(DynamicMessageActivity.class, new Intent()).setup();
        // The author's messages show the liker's name, which the deletion below must remove.
        waitFor(() -> shows(root(messages.get()), name("13930000022")));
        messages.pause();
        DynamicDetailActivity mine = start(DynamicDetailActivity.class, new Intent().putExtra("keyId", m.getKeyId()));
        waitFor(() -> shows(root(mine), "syncMe"));
        click(mine.findViewById(R.id.more));
        click(findText(dialog(), mine.getString(R.string.delete)));
        waitFor(mine::isFinishing);
        // Deleting removes the moment from her own list and the like message from her messages,
        // while "stay" remains.
        waitFor(() -> !shows(root(own.get()), "syncMe") && !shows(root(messages.get()), name("13930000022")));
        assertTrue(shows(root(own.get()), "stay"));
    }

    /**
     * Like clickRow but returns the row, and fails when no laid-out row shows the text.
     */
    private static View rowOf(View root, String text) {
        RecyclerView rv = list(root);
        for (int i = 0; i < rv.getChildCount(); i++) if (shows(rv.getChildAt(i), text)) return rv.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Stores the created comment for the caller to wait on, and fails the test if the comment is
     * refused.
     */
    private static CommentCallBack commented(AtomicReference<DynamicCommentBean> out) {
        return new CommentCallBack() {
            @Override
            public void onCommentFail() {
                throw new AssertionError("comment refused");
            }

            @Override
            public void onComment(int p, int i, DynamicCommentBean bean) {
                out.set(bean);
            }
        };
    }
}
