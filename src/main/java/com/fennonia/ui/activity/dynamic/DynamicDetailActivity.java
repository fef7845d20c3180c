/*
 * Shows one dynamic post by id, with its comment thread, and handles liking, commenting, deleting
 * or reporting, signing up, and paid or quota-gated viewing of blurred content. initView sizes
 * thumbnails and builds the list, then obtainData asks the model for the detail. getDynamicDetail
 * stores the bean once and inflates either the ordinary or the activity-style header into the
 * adapter. That header's like, comment and sign-up views are kept in fields so later model
 * callbacks can update them in place. Gated content goes through showLookAccountDialog, which
 * fetches and caches a remaining count, then calls getPeopleApprove to unlock it.
 */
package com.fennonia.ui.activity.dynamic;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.BlurMaskFilter;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MaskFilterSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.DynamicCommentBean;
import com.fennonia.commot.bean.DynamicDetailBean;
import com.fennonia.commot.bean.HotLabelBean;
import com.fennonia.commot.bean.event.DynamicDel;
import com.fennonia.commot.bean.event.DynamicLike;
import com.fennonia.commot.bean.event.SignUp;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.help.AlertHelp;
import com.fennonia.commot.help.PowerHelp;
import com.fennonia.commot.utils.AndroidBug5497Workaround;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.commot.utils.conversion.TimeUtils;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.ActivityDynamicDetailBinding;
import com.fennonia.databinding.ItemDynamicActivityBinding;
import com.fennonia.databinding.ItemDynamicBinding;
import com.fennonia.model.DynamicModel;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.dynamic.CommentCallBack;
import com.fennonia.model.callback.dynamic.DynamicDelCallBack;
import com.fennonia.model.callback.dynamic.DynamicDetailCallBack;
import com.fennonia.model.callback.dynamic.DynamicLikeCallBack;
import com.fennonia.model.callback.dynamic.DynamicReportCallBack;
import com.fennonia.model.callback.dynamic.SignUpCallBack;
import com.fennonia.model.callback.user.UnLockInterestsCallBack;
import com.fennonia.model.impl.DynamicModelImpl;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.activity.VideoPlayActivity;
import com.fennonia.ui.activity.me.PersonalActivity;
import com.fennonia.ui.adapter.dynamic.DynamicCommentAdapter;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.fennonia.ui.dialog.DynamicActivityAccountDialog;
import com.fennonia.ui.dialog.RealPeopleDialog;
import com.fennonia.ui.dialog.VideoDialog;
import com.fennonia.ui.listener.OnClickListenerEx;
import com.fennonia.widget.sys.text.TextDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情
 */
public class DynamicDetailActivity extends ToolbarBaseActivity1<ActivityDynamicDetailBinding> implements DynamicDetailCallBack, DynamicLikeCallBack, DynamicDelCallBack, DynamicReportCallBack, CommentCallBack, SignUpCallBack {

    /**
     * Passes the post id as the "keyId" extra; initView reads it back with a default of 0, so
     * callers must always supply it.
     */
    public static void startThis(Context context, int keyId) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("keyId", keyId);
        context.startActivity(intent);
    }

    /**
     * Post id from the intent; it is also the id sent in the DynamicDel and SignUp events.
     */
    private int keyId;
    private DynamicModel dynamicModel;
    private DynamicCommentAdapter adapter;
    /**
     * Null until the first detail callback; getDynamicDetail ignores any later delivery once this
     * is set, and most handlers return early while it is null.
     */
    private DynamicDetailBean dynamicDetailBean;

    /**
     * Thumbnail size for ordinary posts: a third of the width left after the header's fixed
     * margins, with height 1.2 times the width.
     */
    private int imgW;
    private int imgH;
    /**
     * Thumbnail size for activity posts (type 1), whose layout subtracts extra margins and a 60dp
     * column, so these are narrower.
     */
    private int imgActivityW;
    private int imgActivityH;

    /**
     * These point into whichever header getDynamicDetail inflated, so the like, comment and
     * sign-up callbacks can refresh them; signUp is only assigned for activity posts.
     */
    private AppCompatTextView like;
    private AppCompatImageView likeIv;
    private AppCompatTextView likeCount;
    private AppCompatImageView commentIv;
    private AppCompatTextView comment, signUp;

    @Override
    protected ActivityDynamicDetailBinding setContentBinding() {
        return ActivityDynamicDetailBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.dynamic_detail));

        keyId = getIntent().getIntExtra("keyId", 0);

        int screenWidth = UIUtil.getScreenWidth(getContext());
        // Worked example: on a 1080 px screen where the subtracted dimensions add up to 270 px,
        // imgW = (1080 - 270) / 3 = 270 and imgH = 324.
        imgW = (screenWidth - ((int) (getDimension(R.dimen.dp15) + getDimension(R.dimen.dp34) + getDimension(R.dimen.dp10) + getDimension(R.dimen.dp8) * 2 + getDimension(R.dimen.dp15)))) / 3;
        imgH = (int) (imgW * 1.2f);

        imgActivityW = (screenWidth - ((int) (getDimension(R.dimen.dp15) + getDimension(R.dimen.dp34) + getDimension(R.dimen.dp10) + getDimension(R.dimen.dp10) + getDimension(R.dimen.dp6) + getDimension(R.dimen.dp10) + getDimension(R.dimen.dp8) * 2 + getDimension(R.dimen.dp60) + getDimension(R.dimen.dp15)))) / 3;
        // If imgActivityW comes out at 100 px, the height is (int) 121.43 = 121.
        imgActivityH = (int) (imgActivityW * 1.2142857f);

        dynamicModel = new DynamicModelImpl();
        userModel = new UserModelImpl();

        // Pull-to-refresh is turned off, so the detail is loaded only once through obtainData.
        viewBinding.swipeToLoad.setRefreshEnabled(false);
        adapter = new DynamicCommentAdapter(getContext(), new ArrayList<>());
        viewBinding.swipeToLoad.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.swipeToLoad.setAdapter(adapter);

        RecyclerView recyclerView = viewBinding.swipeToLoad.getRecyclerView();
        // A 40dp bottom padding with clipToPadding off lets the last comment scroll clear of the
        // bottom edge instead of stopping flush against it.
        int padding = UIUtil.dip2px(40);
        recyclerView.setPadding(0, 0, 0, padding);
        recyclerView.setClipToPadding(false);
    }

    @Override
    protected void obtainData() {
        // The result arrives in getDynamicDetail or getDynamicDetailFail, because this activity is
        // the callback.
        dynamicModel.getDynamicDetail(keyId, this);
    }

    @Override
    protected void initEvent() {
        viewBinding.send.setOnClickListener(v -> {
            // Nothing is sent before the detail has loaded or while the trimmed input is empty.
            if (dynamicDetailBean == null) return;
            String content = StringUtils.getTextStringTrim(viewBinding.comment);
            if (TextUtils.isEmpty(content)) return;

            // commentPos is -1 for a new top-level comment and a list index for a reply;
            // onClickComment sets it.
            boolean reply = commentPos >= 0;
            int dyId = dynamicDetailBean.getKeyId();

            String comUserId = null;
            int dyCommentId = -1;
            int commentId = -1;
            if (reply) {
                // The reply target is taken from the bean's comment list at commentPos, which is
                // the adapter position passed to onClickComment.
                DynamicCommentBean bean = dynamicDetailBean.getUserCommentList().get(commentPos);
                comUserId = bean.getComUserId();
                dyCommentId = bean.getKeyId();
                commentId = bean.getCommentId();
            }
            // The -1 argument and commentPos are passed through; the result comes back in
            // onComment or onCommentFail.
            dynamicModel.comment(content, dyId, SugarConst.USER_USERID, comUserId, dyCommentId, commentId, -1, commentPos, this);
        });

        // The input bar is shown only while the soft keyboard is up, and the root is padded by the
        // keyboard height so the bar sits just above it; a height of 0 hides the bar and removes
        // the padding.
        AndroidBug5497Workaround.assistActivity(this, keyboardHeight -> {
            boolean keyboardShow = keyboardHeight > 0;
            viewBinding.commentLayout.setVisibility(keyboardShow ? View.VISIBLE : View.GONE);
            viewBinding.getRoot().setPadding(0, 0, 0, keyboardHeight);
        });

        // Tapping a comment opens a reply only if the rules below allow it; a comment with no
        // commenter id is ignored.
        adapter.setOnRecyclerItemListener((v, position) -> {
            DynamicCommentBean bean = adapter.getItem(position);
            String comUserId = bean.getComUserId();
            if (TextUtils.isEmpty(comUserId)) return;

            // The current user's own comment shows a toast that deleting comments is not supported
            // yet, and no reply opens.
            if (comUserId.equals(SugarConst.USER_USERID)) {
                ToastUtils.show("暂不支持删除评论");
                return;
            }

            // Replying is allowed when the comment was written by the post's author, or when it
            // was addressed to the current user.
            boolean top = comUserId.equals(dynamicDetailBean.getUserId());

            String fromUserId = bean.getFromUserId();
            boolean self = !TextUtils.isEmpty(fromUserId) && fromUserId.equals(SugarConst.USER_USERID);

            if (!(top || self)) {
                ToastUtils.show("只能和楼主进行互动哟～");
                return;
            }

            onClickComment(bean, position);
        });
    }

    /**
     * Index of the comment being replied to, or -1 for a new comment; it stays set until
     * onClickComment is called again.
     */
    private int commentPos = -1;

    /**
     * Does nothing if the permission manager forbids commenting. Otherwise it records the target,
     * shows and focuses the input bar, sets a reply or new-comment hint, and raises the keyboard.
     * A null bean means a top-level comment.
     */
    private void onClickComment(DynamicCommentBean bean, int position) {
        if (!PowerHelp.getPowerManager().isCanComment()) return;
        commentPos = position;
        viewBinding.commentLayout.setVisibility(View.VISIBLE);
        viewBinding.comment.requestFocus();
        if (bean != null) {
            String name = bean.getComUserName();
            viewBinding.comment.setHint("回复 " + name + ":");
        } else {
            viewBinding.comment.setHint("发布你的评论");
        }
        UIUtil.softInputHideOrShow(getContext(), viewBinding.comment, true);
    }

    /**
     * Fills the author row. The attribute line joins age, height, constellation and weight with
     * four spaces, skipping zero or empty values. Example: age 25, height 170, weight 0 and no
     * constellation gives "25岁    170cm    ".
     */
    private void setUserInfoLayout(AppCompatImageView head, AppCompatTextView name, AppCompatImageView vip, AppCompatImageView certification, AppCompatTextView attribute, AppCompatTextView time) {
        if (dynamicDetailBean == null) return;

        GlideUtil.loadCircle(getContext(), dynamicDetailBean.getHeadPortrait(), R.dimen.dp34, head);
        name.setText(dynamicDetailBean.getName());

        // The VIP and verified badges show only when their flag is exactly 1.
        vip.setVisibility(dynamicDetailBean.getIsVip() == 1 ? View.VISIBLE : View.GONE);
        certification.setVisibility(dynamicDetailBean.getIsApprove() == 1 ? View.VISIBLE : View.GONE);

        StringBuilder sb = new StringBuilder();

        int age = dynamicDetailBean.getAge();
        if (age != 0) sb.append(age).append('岁').append("    ");

        int height = dynamicDetailBean.getHeight();
        if (height != 0) sb.append(height).append("cm").append("    ");

        String constellation = dynamicDetailBean.getConstellation();
        if (!TextUtils.isEmpty(constellation)) sb.append(constellation).append("    ");

        int weight = dynamicDetailBean.getWeight();
        if (weight != 0) sb.append(weight).append("kg");

        attribute.setText(sb.toString());

        time.setText(TimeUtils.formatSomeAgo(getContext(), dynamicDetailBean.getCreateTimeStamp()));
    }

    /**
     * A video takes precedence over pictures. It uses img1 alone, with the play icon and the size
     * of the post kind. Otherwise up to three pictures are shown, and a "+N" counter covers any
     * extra ones.
     */
    private void setPhotoOrVideoLayout(ImageView play, ImageView img1, ImageView img2, ImageView img3, TextView imgNum) {
        if (dynamicDetailBean == null) return;

        String video = dynamicDetailBean.getVideo();
        boolean hasVideo = !TextUtils.isEmpty(video);

        int dynamicType = dynamicDetailBean.getDynamicType();
        boolean activity = dynamicType == 1;

        if (hasVideo) {
            play.setVisibility(View.VISIBLE);
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
            imgNum.setVisibility(View.GONE);

            ViewGroup.LayoutParams p = img1.getLayoutParams();
            p.width = activity ? imgActivityW : imgW;
            p.height = activity ? imgActivityH : imgH;
            img1.setLayoutParams(p);

            // If there is no cover frame, the video URL itself is handed to the image loader.
            String videoCapture = !TextUtils.isEmpty(dynamicDetailBean.getVideoCapture()) ? dynamicDetailBean.getVideoCapture() : video;

            // The cover is blurred for type 4, and for type 6 when the viewer is not the author;
            // in every other case it loads rounded and clear.
            if (dynamicType == 4 || (dynamicType == 6 && !dynamicDetailBean.getUserId().equals(SugarConst.USER_USERID))) {
                GlideUtil.loadBlur(getContext(), videoCapture, p.width, p.height, img1, R.dimen.dp5);
            } else {
                GlideUtil.loadRound(getContext(), videoCapture, p.width, p.height, img1);
            }

            // The click path depends on the post type and the viewer, and the listener reads the
            // video URL again when tapped.
            img1.setOnClickListener(new OnClickListenerEx() {
                @Override
                public void onOverClick(View v) {
                    String video = dynamicDetailBean.getVideo();
                    // Types 4 and 6 are gated. The author plays type 6 directly, while type 4 goes
                    // through getPeopleApprove with auth type 1.
                    if (dynamicType == 4 || dynamicType == 6) {
                        boolean vipPrivate = dynamicType == 6;
                        String userId = dynamicDetailBean.getUserId();
                        boolean myself = userId.equals(SugarConst.USER_USERID);
                        if (myself) {
                            if (vipPrivate) {
                                VideoPlayActivity.startThis(getContext(), videoCapture, video, img1);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            } else {
                                getPeopleApprove(1, 0, userId, video, videoCapture, img1, 0, null, null);
                            }
                            return;
                        }

                        // Other viewers without VIP status get a permission dialog (11 for type 6,
                        // 4 for type 4). VIP viewers go to showLookAccountDialog with type 9 or 0.
                        if (UserLoginSp.getSingleton().readVIPStatus() != 1) {
                            PowerHelp.getPowerManager().showDialog(vipPrivate ? 11 : 4);
                            return;
                        }

                        showLookAccountDialog(userId, vipPrivate ? 9 : 0, video, videoCapture, img1, 0, null, null);
                        return;
                    }

                    // Any other post type plays the video straight away with a fade transition.
                    VideoPlayActivity.startThis(getContext(), videoCapture, video, img1);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
            return;
        }

        play.setVisibility(View.GONE);

        List<String> imgUrls = dynamicDetailBean.getPictureUrl();
        // With no video and no pictures, the whole media row is hidden.
        if (CollectionUtils.isEmpty(imgUrls)) {
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
            imgNum.setVisibility(View.GONE);
            return;
        }

        int w = activity ? imgActivityW : imgW;
        int h = activity ? imgActivityH : imgH;

        int size = imgUrls.size();

        if (size >= 1) {
            setImg(img1, w, h, imgUrls.get(0), dynamicType);
        } else {
            img1.setVisibility(View.GONE);
        }

        if (size >= 2) {
            setImg(img2, w, h, imgUrls.get(1), dynamicType);
        } else {
            img2.setVisibility(View.GONE);
        }

        if (size >= 3) {
            setImg(img3, w, h, imgUrls.get(2), dynamicType);
        } else {
            img3.setVisibility(View.GONE);
        }

        // The counter covers the pictures beyond the first three; with 5 URLs it reads "+2".
        if (size >= 4) {
            imgNum.setText("+" + (size - 3));
            imgNum.setVisibility(View.VISIBLE);
        } else {
            imgNum.setVisibility(View.GONE);
        }

        // Each thumbnail passes its own index, so the viewer opens at the tapped picture.
        img1.setOnClickListener(v -> onClickImage(img1, img2, img3, 0));
        img2.setOnClickListener(v -> onClickImage(img1, img2, img3, 1));
        img3.setOnClickListener(v -> onClickImage(img1, img2, img3, 2));
    }

    /**
     * Sets one thumbnail to the given size, then loads it rounded, or blurred for type 5 when the
     * viewer is not the author.
     */
    private void setImg(ImageView iv, int w, int h, String imgUrl, int dynamicType) {
        iv.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams p = iv.getLayoutParams();
        p.width = w;
        p.height = h;
        iv.setLayoutParams(p);

        if (dynamicType == 5 && !dynamicDetailBean.getUserId().equals(SugarConst.USER_USERID)) {
            GlideUtil.loadBlur(getContext(), imgUrl, w, h, iv, R.dimen.dp5);
        } else {
            GlideUtil.loadRound(getContext(), imgUrl, w, h, iv);
        }
    }

    /**
     * Opens the picture viewer, which uses the bean's Uri list rather than the URL list. Type 5
     * posts by someone else first pass through the VIP check and the unlock flow.
     */
    private void onClickImage(ImageView img1, ImageView img2, ImageView img3, int position) {
        if (dynamicDetailBean == null) return;

        List<Uri> uris = dynamicDetailBean.getPictureUri();
        if (CollectionUtils.isEmpty(uris)) return;

        int size = uris.size();
        SparseArray<ImageView> imgs = new SparseArray<>(size);

        // Only three thumbnail views exist: indexes 0 and 1 map to img1 and img2, and every index
        // from 2 up maps to img3, so the fourth and later pictures open from the third thumbnail.
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                imgs.put(i, img1);
            } else if (i == 1) {
                imgs.put(i, img2);
            } else {
                imgs.put(i, img3);
            }
        }

        int dynamicType = dynamicDetailBean.getDynamicType();
        String userId = dynamicDetailBean.getUserId();
        boolean myself = userId.equals(SugarConst.USER_USERID);

        // A non-VIP viewer gets permission dialog 11. A VIP viewer goes through
        // showLookAccountDialog with type 8, which carries the Uri list and views so the photos
        // can be shown after unlocking.
        if (dynamicType == 5 && !myself) {
            if (UserLoginSp.getSingleton().readVIPStatus() != 1) {
                PowerHelp.getPowerManager().showDialog(11);
                return;
            }

            showLookAccountDialog(dynamicDetailBean.getUserId(), 8, null, null, null, position, uris, imgs);
            return;
        }

        showPhoto(position, uris, imgs);
    }


    /**
     * Writes the post text with its hashtags in front, plus the location and the like count and
     * state.
     */
    private void setContentLayout(AppCompatTextView content, TextDrawable address, AppCompatTextView like, AppCompatImageView likeIv) {
        if (dynamicDetailBean == null) return;

        List<HotLabelBean> labelList = dynamicDetailBean.getLabelList();
        if (CollectionUtils.isEmpty(labelList)) {
            content.setText(dynamicDetailBean.getContent());

        } else {
            // The labels are written as "#label#" one after another, and list records the end
            // offset of each. Example: labels "a" and "bc" give "#a##bc#" and offsets [0, 3, 7].
            StringBuilder sb = new StringBuilder();
            int labelSize = labelList.size();
            List<Integer> list = new ArrayList<>();
            list.add(0);

            for (int i = 0; i < labelSize; i++) {
                HotLabelBean bean = labelList.get(i);
                sb.append('#').append(bean.getLabel()).append('#');
                list.add(sb.length());
            }

            // The blue colour spans the whole hashtag prefix, from 0 to colorLength, and stops
            // before the post text.
            int colorLength = sb.toString().length();

            sb.append(dynamicDetailBean.getContent());

            SpannableString ss = new SpannableString(sb.toString());
            ss.setSpan(new ForegroundColorSpan(0xFF4D98FF), 0, colorLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            for (int i = 0; i < labelSize; i++) {
                HotLabelBean label = labelList.get(i);
                // Each label gets a clickable span over [list[i], list[i+1]) that opens that
                // label's page. The empty updateDrawState keeps ClickableSpan from applying its
                // default link colour and underline, so the blue span shows without an underline.
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        DynamicLabelActivity.startThis(getContext(), label.getLabelId(), label.getLabel());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                    }
                }, list.get(i), list.get(i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            content.setText(ss);
            // LinkMovementMethod is required for the ClickableSpans to receive taps.
            content.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if (!TextUtils.isEmpty(dynamicDetailBean.getLocation())) {
            address.setVisibility(View.VISIBLE);
            address.setText(dynamicDetailBean.getLocation());
        } else {
            // INVISIBLE, not GONE, so the address still takes up its space when there is no
            // location.
            address.setVisibility(View.INVISIBLE);
        }

        like.setText(String.valueOf(dynamicDetailBean.getThumbs()));

        likeIv.setSelected(dynamicDetailBean.isLike());
    }


    /**
     * Wires the header actions shared by both layouts: the more menu, like, comment and the
     * avatar.
     */
    private void setPublicClickLayout(AppCompatImageView more, AppCompatTextView like, AppCompatImageView likeIv, AppCompatTextView comment, AppCompatImageView commentIv, AppCompatImageView head) {
        if (dynamicDetailBean == null) return;

        more.setOnClickListener(v -> {
            // The author gets a delete confirmation; anyone else gets a report confirmation. Their
            // results come back in onDelDynamic and onReportDynamic.
            boolean myself = SugarConst.USER_USERID != null && SugarConst.USER_USERID.equals(dynamicDetailBean.getUserId());
            if (myself) {
                new Alert2Dialog(getContext())
                        .setTitle(getString(R.string.delete_myself_dynamic))
                        .setPositiveButton(getString(R.string.delete), getResourceColor(R.color.s_red), v2 -> {
                            int keyId = dynamicDetailBean.getKeyId();
                            showProgress("", false, true);
                            dynamicModel.delDynamic(keyId, dynamicDetailBean.getDynamicType(), -1, this);
                        })
                        .setNegativeButton(getString(R.string.mCancel), null)
                        .show();
            } else {
                new Alert2Dialog(getContext())
                        .setTitle(String.format(getString(R.string.report_other_dynamic), dynamicDetailBean.getName()))
                        .setPositiveButton(getString(R.string.Report), getResourceColor(R.color.s_red), v2 -> {
                            int keyId = dynamicDetailBean.getKeyId();
                            dynamicModel.reportDynamic(keyId, this);
                        })
                        .setNegativeButton(getString(R.string.mCancel), null)
                        .show();
            }
        });
        // 点赞
        like.setOnClickListener(v -> {
            // Both like controls are disabled until onLikeDynamic re-enables them, so a second tap
            // cannot send another request while one is pending. The requested state is the
            // opposite of the current one.
            like.setEnabled(false);
            likeIv.setEnabled(false);
            int keyId = dynamicDetailBean.getKeyId();
            boolean like1 = !dynamicDetailBean.isLike();
            dynamicModel.likeDynamic(keyId, like1, -1, this);
        });
        likeIv.setOnClickListener(v -> {
            like.setEnabled(false);
            likeIv.setEnabled(false);
            int keyId = dynamicDetailBean.getKeyId();
            boolean like1 = !dynamicDetailBean.isLike();
            dynamicModel.likeDynamic(keyId, like1, -1, this);
        });
        // 评论
        comment.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                // The comment buttons pass a null bean and -1, which starts a top-level comment
                // instead of a reply.
                onClickComment(null, -1);
            }
        });
        commentIv.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                onClickComment(null, -1);
            }
        });

        head.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                MobClickAgentUtils.onEvent("BJ9_6", "动态跳转个人主页");
                PersonalActivity.startThis(getContext(), dynamicDetailBean.getUserId());
            }
        });
    }

    /**
     * Syncs the comment counter and its selected state with the list size, then loads the list
     * into the adapter below the header.
     */
    private void setCommentList() {
        if (dynamicDetailBean == null) {
            return;
        }
        List<DynamicCommentBean> userCommentList = dynamicDetailBean.getUserCommentList();
        if (CollectionUtils.isEmpty(userCommentList)) {
            commentIv.setSelected(false);
            comment.setText("0");
        } else {
            commentIv.setSelected(true);
            comment.setText(String.valueOf(userCommentList.size()));
        }
        adapter.replaceData(userCommentList);
    }

    @Override
    public void getDynamicDetailFail() {
    }

    @Override
    public void getDynamicDetail(DynamicDetailBean bean) {
        // The first non-null result is the only one used; a later delivery, or one arriving after
        // finish, cannot add a second header.
        if (isFinishing() || bean == null || dynamicDetailBean != null) return;
        dynamicDetailBean = bean;

        // Type 1 uses the activity layout, which adds a title, place, time, contact and sign-up
        // area; every other type uses the plain post layout.
        if (bean.getDynamicType() != 1) {
            ItemDynamicBinding dynamicBinding = ItemDynamicBinding.inflate(LayoutInflater.from(getContext()), viewBinding.swipeToLoad.getRecyclerView(), false);

            like = dynamicBinding.like;
            likeIv = dynamicBinding.likeIv;
            likeCount = dynamicBinding.likeCount;
            commentIv = dynamicBinding.commentIv;
            comment = dynamicBinding.comment;

            // headLayout
            setUserInfoLayout(dynamicBinding.head, dynamicBinding.name, dynamicBinding.vip, dynamicBinding.certification, dynamicBinding.attribute, dynamicBinding.time);
            // photoLayout or videoLayout
            setPhotoOrVideoLayout(dynamicBinding.play, dynamicBinding.img1, dynamicBinding.img2, dynamicBinding.img3, dynamicBinding.imgNum);
            // contentLayout
            setContentLayout(dynamicBinding.content, dynamicBinding.address, dynamicBinding.like, dynamicBinding.likeIv);
            // The plain layout wires its actions right away and hides its divider, since it is
            // used as a single header here.
            setPublicClickLayout(dynamicBinding.more, dynamicBinding.like, dynamicBinding.likeIv, dynamicBinding.comment, dynamicBinding.commentIv, dynamicBinding.head);
            // lineLayout
            dynamicBinding.line.setVisibility(View.GONE);

            // The header is added before setCommentList fills the adapter, so it sits above the
            // comments.
            adapter.addHeaderView(dynamicBinding.getRoot());
        } else {
            ItemDynamicActivityBinding activityBinding = ItemDynamicActivityBinding.inflate(LayoutInflater.from(getContext()), viewBinding.swipeToLoad.getRecyclerView(), false);

            like = activityBinding.like;
            likeIv = activityBinding.likeIv;
            likeCount = activityBinding.likeCount;
            commentIv = activityBinding.commentIv;
            comment = activityBinding.comment;
            signUp = activityBinding.signUp;

            // headLayout
            setUserInfoLayout(activityBinding.head, activityBinding.name, activityBinding.vip, activityBinding.certification, activityBinding.attribute, activityBinding.time);
            // photoLayout or videoLayout
            setPhotoOrVideoLayout(activityBinding.play, activityBinding.img1, activityBinding.img2, activityBinding.img3, activityBinding.imgNum);
            // contentLayout
            setContentLayout(activityBinding.content, activityBinding.address, activityBinding.like, activityBinding.likeIv);

            activityBinding.title.setText(bean.getTitle());
            activityBinding.activityAddress.setText(bean.getEventLocation());
            activityBinding.activityTime.setText(bean.getActivityTime());

            String activityContact = bean.getContactInformation();
            // myself compares the author id with the current user; it decides both the contact
            // blur and which half of the layout appears.
            boolean myself = bean.getUserId().equals(SugarConst.USER_USERID);
            if (!TextUtils.isEmpty(activityContact) && !myself) {
                // Software layering is needed because a BlurMaskFilter is not drawn on
                // hardware-accelerated views. The two leading spaces stay sharp, and the span from
                // 2 to length + 2 blurs only the contact text.
                activityBinding.activityContact.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                SpannableString ss = new SpannableString("  " + activityContact);
                BlurMaskFilter mfb = new BlurMaskFilter(12, BlurMaskFilter.Blur.NORMAL);
                MaskFilterSpan span = new MaskFilterSpan(mfb);
                ss.setSpan(span, 2, activityContact.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                activityBinding.activityContact.setText(ss);
            } else {
                // The author, or an empty contact, gets plain text with normal layering.
                activityBinding.activityContact.setLayerType(View.LAYER_TYPE_NONE, null);
                activityBinding.activityContact.setText(activityContact);
            }
            // 是自己的动态
            if (myself) {
                // The author sees the list of applicants instead of the sign-up and get-contact
                // buttons.
                activityBinding.v7.setVisibility(View.VISIBLE);
                activityBinding.tv6.setVisibility(View.VISIBLE);

                activityBinding.signUpUserLl.setVisibility(View.VISIBLE);
                activityBinding.getAccount.setVisibility(View.GONE);
                activityBinding.signUp.setVisibility(View.GONE);
                // 报名列表
                activityBinding.signUpUserLl.removeAllViews();

                List<DynamicDetailBean.ApplicantListBean> applicantList = bean.getApplicantList();
                // At most five applicant avatars are shown.
                int signUpNum = applicantList == null ? 0 : Math.min(applicantList.size(), 5);

                if (signUpNum > 0) {
                    // This local imgW is a fixed 36dp avatar size, separate from the thumbnail
                    // width field of the same name.
                    int imgW = UIUtil.dip2px(36);
                    activityBinding.signUpUserLl.getLayoutParams().height = imgW;

                    for (int i = 0; i < signUpNum; i++) {
                        // three marks the last avatar shown. When at least three are shown, that
                        // avatar gets a dark overlay with an icon, and tapping it opens the full
                        // applicant list. With 4 applicants, index 3 is wrapped this way.
                        boolean three = i == signUpNum - 1;

                        DynamicDetailBean.ApplicantListBean signUpBean = applicantList.get(i);

                        AppCompatImageView imageView = new AppCompatImageView(getContext());
                        imageView.setBackgroundResource(R.drawable.round_white);
                        int padding = UIUtil.dip2px(1);
                        imageView.setPadding(padding, padding, padding, padding);

                        GlideUtil.loadCircle(getContext(), signUpBean.getHeadPortraitX(), UIUtil.dip2px(34), imageView);

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imgW, imgW);
                        lp.setMarginStart(UIUtil.dip2px(4));

                        if (three && signUpNum >= 3) {
                            RelativeLayout r = new RelativeLayout(getContext());
                            r.addView(imageView, new RelativeLayout.LayoutParams(imgW, imgW));
                            AppCompatImageView num = new AppCompatImageView(getContext());
                            num.setBackground(UIUtil.getRoundAllDrawable(imgW, null, getResourceColor(R.color.s_black50)));
                            num.setImageResource(R.drawable.ic_qianjing_bai);
                            int pp = UIUtil.dip2px(15);
                            num.setPadding(pp, pp, pp, pp);
                            r.addView(num, new RelativeLayout.LayoutParams(imgW, imgW));

                            activityBinding.signUpUserLl.addView(r, lp);
                        } else {
                            activityBinding.signUpUserLl.addView(imageView, lp);
                        }

                        // The listener is attached to the avatar view itself. It opens the full
                        // list for the overlaid last avatar and that applicant's profile
                        // otherwise.
                        imageView.setOnClickListener(new OnClickListenerEx() {
                            @Override
                            public void onOverClick(View v) {
                                if (three && signUpNum >= 3) {
                                    SignUpUserActivity.startThis(getContext(), bean.getKeyId());
                                } else {
                                    PersonalActivity.startThis(getContext(), signUpBean.getUserIdX());
                                }
                            }
                        });
                    }
                } else {
                    // With no applicants, the row switches to wrap_content and shows a placeholder
                    // text.
                    activityBinding.signUpUserLl.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    AppCompatTextView textView = new AppCompatTextView(getContext());
                    textView.setText("暂无信息");
                    textView.setTextSize(14);
                    textView.setTextColor(0xFF1A1A1A);
                    activityBinding.signUpUserLl.addView(textView);
                }
            } else {
                activityBinding.v7.setVisibility(View.GONE);
                activityBinding.tv6.setVisibility(View.GONE);

                activityBinding.signUpUserLl.setVisibility(View.GONE);
                activityBinding.getAccount.setVisibility(View.VISIBLE);
                activityBinding.signUp.setVisibility(View.VISIBLE);

                // The button is grey with 已报名 once signed up, and gold with 我要报名 otherwise;
                // onSignUp and onCancelSignUp use the same mapping.
                boolean signUpStatus = bean.isSignUp();
                activityBinding.signUp.setBackground(UIUtil.getRoundAllDrawable(UIUtil.dip2px(30), null, signUpStatus ? 0xFFD9D9D9 : 0xFFE9BF87));
                activityBinding.signUp.setText(signUpStatus ? "已报名" : "我要报名");

                activityBinding.getAccount.setOnClickListener(v -> {
                    // Without permission to view the contact, permission dialog 8 is shown.
                    // Otherwise the contact string is passed as otherInfo with type 15.
                    if (!PowerHelp.getPowerManager().isCanLookAccount()) {
                        PowerHelp.getPowerManager().showDialog(8);
                    } else {
                        showLookAccountDialog(bean.getUserId(), 15, activityContact, null, null, 0, null, null);
                    }
                });

                activityBinding.signUp.setOnClickListener(v -> {
                    // A tap is ignored once signed up; otherwise the request shows progress and
                    // the result comes back in onSignUp.
                    if (bean.isSignUp()) return;

                    showProgress("", false, true);
                    dynamicModel.signUp(bean.getUserId(), bean.getKeyId(), -1, this);
                });
            }

            setPublicClickLayout(activityBinding.more, activityBinding.like, activityBinding.likeIv, activityBinding.comment, activityBinding.commentIv, activityBinding.head);

            activityBinding.line.setVisibility(View.GONE);

            adapter.addHeaderView(activityBinding.getRoot());
        }

        // Runs for both layouts, after the comment field and its icon have been assigned from the
        // header.
        setCommentList();
    }

    @Override
    public void onLikeDynamic(int dynamicId, boolean like, int position, boolean success) {
        if (isFinishing()) return;
        this.like.setEnabled(true);
        likeIv.setEnabled(true);
        if (success) {
            dynamicDetailBean.setIsLike(like ? 1 : 0);

            int thumbs = dynamicDetailBean.getThumbs();
            thumbs = like ? thumbs + 1 : thumbs - 1;
            dynamicDetailBean.setThumbs(thumbs);

            likeIv.setSelected(like);
            this.like.setText(String.valueOf(dynamicDetailBean.getThumbs()));
            EventBusUtils.postEvent(new DynamicLike(dynamicDetailBean.getKeyId(), dynamicDetailBean.isLike(), dynamicDetailBean.getThumbs()));

            if (like) {
                int offset = (int) getDimension(R.dimen.dp7);

                // Only a new like plays the animation: the count rises from a dp7 offset to 0
                // while its alpha goes 0.3, 1, 0 over 500 ms.
                ObjectAnimator a1 = ObjectAnimator.ofFloat(likeCount, "translationY", offset, 0);
                ObjectAnimator a2 = ObjectAnimator.ofFloat(likeCount, "alpha", 0.3f, 1, 0);

                AnimatorSet set = new AnimatorSet();
                set.play(a1).with(a2);
                set.setDuration(500);
                set.start();
            }
        }
    }

    /**
     * -200 means the count has not been fetched yet. showLookAccountDialog loads the value, uses
     * it for one dialog, then sets it back to -200, so every attempt asks the server again.
     */
    private int remainingTimes = -200;
    private int authTimes = -200;
    private int priTimes = -200;
    private UserModel userModel;

    /**
     * type chooses the cached count: 0 to 4 use authTimes with countType 0, 8 and 9 use priTimes
     * with countType 4, and anything else (15 here) uses remainingTimes with countType 3. Example:
     * for type 9 the first call fetches, stores priTimes, say 2, and calls itself again; with 2 >
     * 0 it shows the count-unlock dialog and then resets priTimes.
     */
    private void showLookAccountDialog(String userId, int type, String otherInfo, String cover, ImageView imageView, int position, List<Uri> uris, SparseArray<ImageView> imageViews) {
        boolean coin = type >= 0 && type <= 4;
        boolean isPri = type == 8 || type == 9;

        int num = coin ? this.authTimes : isPri ? this.priTimes : this.remainingTimes;
        int countType = coin ? 0 : isPri ? 4 : 3;

        if (num == -200) {
            showProgress("", false, true);
            // The fetched count is stored only when remainingTimes is not negative; otherwise the
            // progress is closed and nothing else happens.
            userModel.getLookAuthCount(-1, null, (remainingTimes, authTimes, priTimes) -> {
                if (remainingTimes >= 0) {
                    if (coin) {
                        this.authTimes = authTimes;
                    } else if (isPri) {
                        this.priTimes = priTimes;
                    } else {
                        this.remainingTimes = remainingTimes;
                    }
                    showLookAccountDialog(userId, type, otherInfo, cover, imageView, position, uris, imageViews);
                } else {
                    dismissProgress();
                }
            });
            return;
        }

        // With no count left, the coin unlock (auth type 2) is offered, unless type is 5 or 15 and
        // the user is not VIP; in that case the dialog leads to the VIP page.
        if (num <= 0) {
            if ((type != 5 && type != 15) || UserLoginSp.getSingleton().readVIPStatus() == 1) {
                // 弹币
                AlertHelp.showCoinUnLock(this, countType, type, (unLock, position1) -> {
                    if (unLock)
                        getPeopleApprove(2, position1, userId, otherInfo, cover, imageView, position, uris, imageViews);
                });
            } else {
                dismissProgress();
                AlertHelp.showCountUnLock(getContext(), countType, 15, 0, (unLock, position12) -> {
                    // 开通VIP
                    if (unLock) PowerHelp.getPowerManager().startVipActivity(true);
                });
            }
        } else {
            // With count left, the count-unlock dialog shows num, and confirming it calls
            // getPeopleApprove with auth type 1.
            dismissProgress();
            // 使用免费权益
            AlertHelp.showCountUnLock(getContext(), countType, type, num, (unLock, position13) -> {
                if (unLock) {
                    getPeopleApprove(1, position13, userId, otherInfo, cover, imageView, position, uris, imageViews);
                }
            });
        }

        // 消耗使用过一次后就恢复默认值
        if (num != -200) {
            if (coin) {
                this.authTimes = -200;
            } else if (isPri) {
                this.priTimes = -200;
            } else {
                this.remainingTimes = -200;
            }
        }
    }

    // uris为私密相册的图片(type 8), otherInfo为联系方式或视频地址
    private void getPeopleApprove(int authType, int limit, String userId, String otherInfo, String cover, ImageView imageView, int position, List<Uri> uris, SparseArray<ImageView> imageViews) {
        // Shows progress and asks the user model to unlock. Whichever callback fires closes the
        // progress and resets the cached count it affects.
        showProgress("", false, true);
        userModel.unLockInterests(authType, userId, limit, new UnLockInterestsCallBack() {
            @Override
            public void onUnLockVideoAuth(String url, int coinNum, int videoConfigValueNum, int countAuthTimes) {
                dismissProgress();
                authTimes = -200;
                // Contact and non-video data open in RealPeopleDialog, using the returned URL if
                // there is one and otherInfo if not. An otherInfo ending in ".mp4" opens a
                // VideoDialog instead.
                if (TextUtils.isEmpty(otherInfo) || !otherInfo.endsWith(".mp4")) {
                    String fp = TextUtils.isEmpty(url) ? otherInfo : url;
                    RealPeopleDialog browseDialog = new RealPeopleDialog(getContext());
                    browseDialog.setHead(fp);
                    browseDialog.show();
                } else {
                    new VideoDialog(getContext(), otherInfo).show();
                }
            }
            @Override
            public void onUnLockOtherAuth(JSONObject jsonObject, int authNameNum, int coinNum, int countAuthTimes) {

            }

            @Override
            public void onUnLockAccount(String qq, String phone, String weChat, int coinNum, int codeLogicNum, int countAuthTimes) {
                dismissProgress();
                remainingTimes = -200;

                // The dialog is built from otherInfo, which is the contact string passed in, not
                // from the qq, phone and weChat values returned here.
                DynamicActivityAccountDialog dialog = new DynamicActivityAccountDialog(getContext(), otherInfo);
                dialog.show();
            }

            @Override
            public void onPrivateSpace(int type, int countAuthTimes) {
                dismissProgress();
                priTimes = -200;
                // Type 8 reopens the picture viewer at the tapped index; any other type plays the
                // private video from the stored cover and view.
                if (type == 8) {
                    // 私密相册
                    showPhoto(position, uris, imageViews);
                } else {
                    // 私密视频
                    VideoPlayActivity.startThis(getContext(), cover, otherInfo, imageView);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }

            @Override
            public void onUnLockChat(int coinNum, int chatTimeNum, int countAuthTimes) {

            }

            @Override
            public void onUnLockFail(int coinNum, int countAuthTimes) {
                dismissProgress();
            }
        });
    }

    @Override
    public void onDelDynamic(boolean success, int position) {
        if (isFinishing()) return;
        dismissProgress();
        if (success) {
            EventBusUtils.postEvent(new DynamicDel(keyId));
            ToastUtils.show(R.string.delete_succeed);
            finish();
        }
    }

    @Override
    public void onReportDynamic(boolean success) {
        if (success) ToastUtils.show(R.string.Report_success);
    }

    @Override
    public void onCommentFail() {
    }

    @Override
    public void onComment(int code, int position, DynamicCommentBean bean) {
        // A null bean counts as no result. Otherwise the keyboard is hidden, the input cleared and
        // the new comment inserted into the adapter.
        if (isFinishing() || bean == null) return;

        ToastUtils.show("评论成功");
        UIUtil.softInputHideOrShow(getContext(), viewBinding.comment, false);
        viewBinding.comment.setText("");
        adapter.insertItem(bean);

        commentIv.setSelected(true);
        // The counter is taken from the adapter's real item count, not from the bean's comment
        // list, so it includes comments added here.
        this.comment.setText(String.valueOf(adapter.getRealItemCount()));
    }

    @Override
    public void onSignUp(boolean success, int position) {
        dismissProgress();

        if (success) {
            EventBusUtils.postEvent(new SignUp(keyId, true));
            dynamicDetailBean.setIsSignUp(1);
            boolean signUpStatus = dynamicDetailBean.isSignUp();
            signUp.setBackground(UIUtil.getRoundAllDrawable(UIUtil.dip2px(30), null, signUpStatus ? 0xFFD9D9D9 : 0xFFE9BF87));
            signUp.setText(signUpStatus ? "已报名" : "我要报名");

            new Alert2Dialog(getContext())
                    .setTitle("\n你成功报名了:\n" + dynamicDetailBean.getName() + "的活动快去私信Ta吧")
                    .setCenterButtonMin(R.dimen.dp145, R.dimen.dp58)
                    .setCenterButton("我知道了", R.drawable.round_vip_8border, v -> {
                    })
                    .show();
        }
    }

    @Override
    public void onCancelSignUp(boolean success, int position) {
        dismissProgress();
        if (success) {
            EventBusUtils.postEvent(new SignUp(keyId, false));
            dynamicDetailBean.setIsSignUp(0);
            boolean signUpStatus = dynamicDetailBean.isSignUp();
            signUp.setBackground(UIUtil.getRoundAllDrawable(UIUtil.dip2px(30), null, signUpStatus ? 0xFFD9D9D9 : 0xFFE9BF87));
            signUp.setText(signUpStatus ? "已报名" : "我要报名");
        }
    }
}
