/*
 * Binds a RecyclerView feed of posts, each from a DynamicBean, into one of two layouts: a normal
 * post or an event post with title, place, time, contact and sign-up area. bindDataForView draws a
 * full row through shared helpers for the user header, the media grid, the text with tappable
 * labels, the comment list and the click handlers. onPayloads redraws just the like, comment or
 * sign-up part of a row. Like taps go to a DynamicModel with this adapter as callback, and
 * onLikeDynamic updates the bean, refreshes the row with the "like" payload and posts a
 * DynamicLike event. Other actions are handed to listeners set from outside, and each is skipped
 * while its listener is null.
 */
package com.fennonia.ui.adapter.dynamic;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.MaskFilter;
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.adapter.HeaderAndFooterWrapper;
import com.fennonia.base.adapter.OnRecyclerItemListener;
import com.fennonia.base.adapter.ViewHolder;
import com.fennonia.commot.bean.DynamicBean;
import com.fennonia.commot.bean.DynamicCommentBean;
import com.fennonia.commot.bean.HotLabelBean;
import com.fennonia.commot.bean.event.DynamicLike;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.conversion.TimeUtils;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.ItemDynamicActivityBinding;
import com.fennonia.databinding.ItemDynamicBinding;
import com.fennonia.model.DynamicModel;
import com.fennonia.model.callback.dynamic.DynamicLikeCallBack;
import com.fennonia.model.impl.DynamicModelImpl;
import com.fennonia.ui.activity.dynamic.DynamicLabelActivity;
import com.fennonia.ui.activity.dynamic.SignUpUserActivity;
import com.fennonia.ui.activity.me.PersonalActivity;
import com.fennonia.ui.listener.OnClickListenerEx;
import com.fennonia.ui.listener.adapter.OnClickPhotoListener;
import com.fennonia.ui.listener.adapter.OnClickVideoListener;
import com.fennonia.ui.listener.adapter.OnDynamicListener;
import com.fennonia.widget.sys.text.TextDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表 adapter
 */
public class DynamicAdapter extends HeaderAndFooterWrapper<DynamicBean> implements DynamicLikeCallBack {

    /**
     * View type codes returned by getItemViewTypeEx and read back in bindCreateViewHolder to pick
     * the layout to inflate.
     */
    private final int NORMAL = 0;
    private final int ACTIVITY = 1;
    /**
     * Key ids of posts whose like request is still pending; a second tap on the same post is
     * ignored until onLikeDynamic removes the id.
     */
    private List<Integer> requestKeyIds = new ArrayList<>();

    /**
     * Thumbnail sizes in pixels, fixed once from the screen width in the constructor and used for
     * every bind, one pair per layout.
     */
    private final int imgW;
    private final int imgH;
    private final int imgActivityW;
    private final int imgActivityH;

    public DynamicAdapter(Context context, List<DynamicBean> data, int mode) {
        super(context, data);

        // Three thumbnails fill the width left after the row's fixed margins and spacing; with a
        // 1080 px screen and 270 px of padding, imgW is 270 and imgH is 324.
        int screenWidth = UIUtil.getScreenWidth(getContext());
        int padding0 = getDimen(R.dimen.dp15) + getDimen(R.dimen.dp34) + getDimen(R.dimen.dp10) + getDimen(R.dimen.dp8) * 2 + getDimen(R.dimen.dp15);
        imgW = (screenWidth - padding0) / 3;
        imgH = (int) (imgW * 1.2f);

        // The event layout has more fixed horizontal space, so its thumbnails come out narrower
        // from the same screen width.
        int padding1 = getDimen(R.dimen.dp15) + getDimen(R.dimen.dp34) + getDimen(R.dimen.dp10) + getDimen(R.dimen.dp10)
                + getDimen(R.dimen.dp6) + getDimen(R.dimen.dp10) + getDimen(R.dimen.dp8) * 2 + getDimen(R.dimen.dp60) + getDimen(R.dimen.dp15);
        imgActivityW = (screenWidth - padding1) / 3;
        // The cast truncates, so an imgActivityW of 100 gives an imgActivityH of 121.
        imgActivityH = (int) (imgActivityW * 1.2142857f);

        // Like requests made from this adapter go through this model and report back to
        // onLikeDynamic.
        dynamicModel = new DynamicModelImpl();
        this.mode = mode;
    }

    /**
     * Called for the row at position 0 on each bind of that row, handed the head, comment icon,
     * like and more views.
     */
    private OnGuideListener onGuideListener;

    public void setOnGuideListener(OnGuideListener onGuideListener) {
        this.onGuideListener = onGuideListener;
    }

    /**
     * Receives the four views of the first row so the caller can point at them.
     */
    public interface OnGuideListener {
        void onGuide(View v0, View v1, View v2, View v3);
    }

    private OnDynamicListener onDynamicListener;

    public void setOnDynamicListener(OnDynamicListener listener) {
        onDynamicListener = listener;
    }

    private OnClickVideoListener onClickVideoListener;

    public void setOnClickVideoListener(OnClickVideoListener listener) {
        onClickVideoListener = listener;
    }

    private OnClickPhotoListener onClickPhotoListener;

    public void setOnClickPhotoListener(OnClickPhotoListener listener) {
        onClickPhotoListener = listener;
    }

    /**
     * Gets the tapped view and the adapter position when the "more" button of a row is tapped.
     */
    private OnRecyclerItemListener onMoreListener;

    public void setOnMoreListener(OnRecyclerItemListener listener) {
        onMoreListener = listener;
    }

    /**
     * Posts with dynamicType 1 use the event layout and all others the normal one.
     */
    @Override
    public int getItemViewTypeEx(int position) {
        DynamicBean item = getItem(position);
        int dynamicType = item.getDynamicType();
        return dynamicType == 1 ? ACTIVITY : NORMAL;
    }

    /**
     * Redraws one part of an already bound row from its bean, chosen by the payload string,
     * without rebinding the whole row.
     */
    @Override
    public void onPayloads(ViewHolder holder, int position, String payLoad) {
        DynamicBean item = getItem(position);

        // Both layouts have the like views, so they are picked from whichever binding the holder
        // carries; any other binding leaves them null and nothing is drawn.
        if ("like".equals(payLoad)) {
            AppCompatTextView like = null;
            AppCompatImageView likeIv = null;
            AppCompatTextView likeCount = null;
            if (holder.viewBinding instanceof ItemDynamicBinding) {
                ItemDynamicBinding binding = (ItemDynamicBinding) holder.viewBinding;
                like = binding.like;
                likeIv = binding.likeIv;
                likeCount = binding.likeCount;
            } else if (holder.viewBinding instanceof ItemDynamicActivityBinding) {
                ItemDynamicActivityBinding binding = (ItemDynamicActivityBinding) holder.viewBinding;
                like = binding.like;
                likeIv = binding.likeIv;
                likeCount = binding.likeCount;
            }

            if (like != null) {
                like.setText(String.valueOf(item.getThumbs()));
                likeIv.setSelected(item.isLike());

                // The count view is animated only when the post has become liked, not when it is
                // unliked.
                if (item.isLike()) {
                    // The count slides from a small downward offset back to its place while fading
                    // from 0.3 up to full and then out, over 500 ms.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(likeCount, "translationY", getDimen(R.dimen.dp7), 0f);
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(likeCount, "alpha", .3f, 1f, 0f);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(animator).with(animator1);
                    animatorSet.setDuration(500);
                    animatorSet.start();
                }
            }
        } else if ("comment".equals(payLoad)) {
            // Rebuilds the comment count and list after comments change.
            if (holder.viewBinding instanceof ItemDynamicBinding) {
                ItemDynamicBinding binding = (ItemDynamicBinding) holder.viewBinding;
                setCommentListLayout(binding.commentIv, binding.comment, binding.commentList, item, position);
            } else if (holder.viewBinding instanceof ItemDynamicActivityBinding) {
                ItemDynamicActivityBinding binding = (ItemDynamicActivityBinding) holder.viewBinding;
                setCommentListLayout(binding.commentIv, binding.comment, binding.commentList, item, position);
            }
        } else if ("signUp".equals(payLoad)) {
            // Only the event layout has a sign-up button; for other bindings this payload does
            // nothing.
            if (holder.viewBinding instanceof ItemDynamicActivityBinding) {
                ItemDynamicActivityBinding binding = (ItemDynamicActivityBinding) holder.viewBinding;
                boolean signUp = item.isSignUp();
                binding.signUp.setBackground(UIUtil.getRoundAllDrawable(UIUtil.dip2px(30), null, signUp ? 0xffd9d9d9 : 0xffe9bf87));
                binding.signUp.setText(signUp ? "已报名" : "我要报名");
            }
        }
    }

    /**
     * Full bind of one row; both layouts run the same helpers for header, media, text, comments
     * and clicks, and the event layout adds its own fields between them.
     */
    @Override
    protected void bindDataForView(ViewHolder holder, DynamicBean item, int position) {
        if (holder.viewBinding instanceof ItemDynamicBinding) {
            ItemDynamicBinding binding = (ItemDynamicBinding) holder.viewBinding;

            setUserInfoLayout(binding.head, binding.name, binding.vip, binding.certification, binding.attribute, binding.time, item);
            setPhotoOrVideoLayout(binding.play, binding.img1, binding.img2, binding.img3, binding.imgNum, item, position);
            setContentLayout(binding.content, binding.address, binding.like, binding.likeIv, item);
            setCommentListLayout(binding.commentIv, binding.comment, binding.commentList, item, position);
            setPublicClickLayout(binding.more, binding.like, binding.likeIv, binding.comment, binding.commentIv, binding.head, item, position);
            binding.line.setVisibility(View.VISIBLE);
            // The guide callback fires on every bind of position 0, so it can run more than once
            // as that row is recycled and bound again.
            if (onGuideListener != null && position == 0)
                onGuideListener.onGuide(binding.head, binding.commentIv, binding.like, binding.more);
        } else if (holder.viewBinding instanceof ItemDynamicActivityBinding) {
            ItemDynamicActivityBinding binding = (ItemDynamicActivityBinding) holder.viewBinding;

            setUserInfoLayout(binding.head, binding.name, binding.vip, binding.certification, binding.attribute, binding.time, item);
            setPhotoOrVideoLayout(binding.play, binding.img1, binding.img2, binding.img3, binding.imgNum, item, position);
            setContentLayout(binding.content, binding.address, binding.like, binding.likeIv, item);
            binding.title.setText(item.getTitle());
            binding.activityAddress.setText(item.getEventLocation());
            binding.activityTime.setText(item.getActivityTime());

            // isOwner is true when the post belongs to the signed-in user, whose id is held in
            // SugarConst.USER_USERID.
            String contactInformation = item.getContactInformation();
            boolean isOwner = item.getUserId().equals(SugarConst.USER_USERID);
            // Other users see the contact text blurred; the owner, or an empty contact, gets plain
            // text.
            if (!TextUtils.isEmpty(contactInformation) && !isOwner) {
                // BlurMaskFilter is not drawn on hardware accelerated views, so the blurred case
                // switches this view to a software layer.
                binding.activityContact.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // Two spaces are put before the contact and the blur span runs from index 2 to
                // length plus 2, so only the contact text is blurred; "abc" becomes "  abc" with
                // the span over 2 to 5.
                SpannableString spannableString = new SpannableString("  " + contactInformation);
                MaskFilter maskFilter = new BlurMaskFilter(12, BlurMaskFilter.Blur.NORMAL);
                MaskFilterSpan spanBlur = new MaskFilterSpan(maskFilter);
                spannableString.setSpan(spanBlur, 2, contactInformation.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.activityContact.setText(spannableString);
            } else {
                // Switching back to no layer matters because a recycled holder may still carry the
                // software layer from a blurred row.
                binding.activityContact.setLayerType(View.LAYER_TYPE_NONE, null);
                binding.activityContact.setText(contactInformation);
            }

            // The owner sees who signed up, in place of the contact and sign-up buttons that other
            // users see.
            if (isOwner) {
                binding.v7.setVisibility(View.VISIBLE);
                binding.tv6.setVisibility(View.VISIBLE);
                binding.signUpUserLl.setVisibility(View.VISIBLE);
                binding.getAccount.setVisibility(View.GONE);
                binding.signUp.setVisibility(View.GONE);

                // Avatars are added anew on each bind, so old ones from a recycled holder must be
                // removed first.
                binding.signUpUserLl.removeAllViews();
                List<DynamicBean.ApplicantListBean> applicantList = item.getApplicantList();
                // At most five avatars are shown; a null list counts as empty.
                int size = applicantList == null ? 0 : Math.min(applicantList.size(), 5);
                if (size > 0) {
                    // The row is set to the avatar height while it holds avatars and back to
                    // wrap_content when it holds only the empty text.
                    final int dp36 = UIUtil.dip2px(36);
                    binding.signUpUserLl.getLayoutParams().height = dp36;
                    for (int i = 0; i < size; i++) {
                        final int finalSize = size;
                        final boolean isLast = i == size - 1;
                        DynamicBean.ApplicantListBean signUpBean = applicantList.get(i);
                        AppCompatImageView headView = new AppCompatImageView(getContext());
                        headView.setBackgroundResource(R.drawable.round_white);
                        final int dp1 = UIUtil.dip2px(1);
                        headView.setPadding(dp1, dp1, dp1, dp1);
                        GlideUtil.loadCircle(getContext(), signUpBean.getHeadPortraitX(), UIUtil.dip2px(34), headView);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp36, dp36);
                        params.setMarginStart(UIUtil.dip2px(4));
                        // When three or more avatars are shown, the last one is wrapped with a
                        // dark round overlay and arrow; with 7 applicants the fifth avatar gets
                        // it, with 2 neither does.
                        if (isLast && finalSize >= 3) {
                            RelativeLayout relativeLayout = new RelativeLayout(getContext());
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp36, dp36);
                            relativeLayout.addView(headView, layoutParams);

                            //最后一个头像盖一层半透明遮罩和箭头，点击查看全部报名者
                            AppCompatImageView mask = new AppCompatImageView(getContext());
                            mask.setBackground(UIUtil.getRoundAllDrawable(dp36, null, getContext().getResources().getColor(R.color.s_black50)));
                            mask.setImageResource(R.drawable.ic_qianjing_bai);
                            final int dp15 = UIUtil.dip2px(15);
                            mask.setPadding(dp15, dp15, dp15, dp15);
                            RelativeLayout.LayoutParams params_ = new RelativeLayout.LayoutParams(dp36, dp36);
                            relativeLayout.addView(mask, params_);

                            binding.signUpUserLl.addView(relativeLayout, params);
                        } else {
                            binding.signUpUserLl.addView(headView, params);
                        }

                        // The overlaid last avatar opens the full applicant list for this post,
                        // and every other avatar opens that applicant's profile.
                        headView.setOnClickListener(new OnClickListenerEx() {
                            @Override
                            public void onOverClick(View v) {
                                if (isLast && finalSize >= 3) {
                                    SignUpUserActivity.startThis(getContext(), item.getKeyId());
                                } else {
                                    PersonalActivity.startThis(getContext(), signUpBean.getUserIdX());
                                }
                            }
                        });
                    }
                } else {
                    // With no applicants a single text view with a fixed message replaces the
                    // avatars.
                    binding.signUpUserLl.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    AppCompatTextView tv = new AppCompatTextView(getContext());
                    tv.setText("暂无信息");
                    tv.setTextSize(14);
                    tv.setTextColor(0xff1a1a1a);
                    binding.signUpUserLl.addView(tv);
                }
            } else {
                // Non-owners get the contact and sign-up buttons, and the applicant area is
                // hidden.
                binding.v7.setVisibility(View.GONE);
                binding.tv6.setVisibility(View.GONE);
                binding.signUpUserLl.setVisibility(View.GONE);
                binding.getAccount.setVisibility(View.VISIBLE);
                binding.signUp.setVisibility(View.VISIBLE);

                // The same style and text as the "signUp" payload in onPayloads, so a full bind
                // and a partial refresh draw the button alike.
                boolean signUp = item.isSignUp();
                binding.signUp.setBackground(UIUtil.getRoundAllDrawable(UIUtil.dip2px(30), null, signUp ? 0xffd9d9d9 : 0xffe9bf87));
                binding.signUp.setText(signUp ? "已报名" : "我要报名");

                // Passes the post owner's id and contact text to the listener, which decides what
                // to show.
                binding.getAccount.setOnClickListener(v -> {
                    if (onDynamicListener != null)
                        onDynamicListener.onLookAccount(item.getUserId(), item.getContactInformation());
                });

                binding.signUp.setOnClickListener(v -> {
                    if (onDynamicListener != null)
                        onDynamicListener.onSignUp(item, position);
                });
            }

            // Comments and shared click handlers are bound after the event fields, in the same
            // order as the normal layout.
            setCommentListLayout(binding.commentIv, binding.comment, binding.commentList, item, position);
            setPublicClickLayout(binding.more, binding.like, binding.likeIv, binding.comment, binding.commentIv, binding.head, item, position);
            binding.line.setVisibility(View.VISIBLE);
            if (onGuideListener != null && position == 0)
                onGuideListener.onGuide(binding.head, binding.commentIv, binding.like, binding.more);
        }
    }

    /**
     * Fills the header: avatar, name, VIP and approval badges, an attribute line, and how long ago
     * the post was made.
     */
    private void setUserInfoLayout(AppCompatImageView head, AppCompatTextView name, AppCompatImageView vipIv,
                                   AppCompatImageView certificationIv, AppCompatTextView attribute, AppCompatTextView time,
                                   DynamicBean item) {
        GlideUtil.loadCircle(getContext(), item.getHeadPortrait(), R.dimen.dp34, head);
        name.setText(item.getName());
        vipIv.setVisibility(item.getIsVip() == 1 ? View.VISIBLE : View.GONE);
        certificationIv.setVisibility(item.getIsApprove() == 1 ? View.VISIBLE : View.GONE);

        // Zero or empty attributes are left out, and each part but the weight ends in four spaces;
        // age 25, height 170, no constellation and weight 0 give "25岁    170cm    ".
        StringBuilder sb = new StringBuilder();
        int age = item.getAge();
        if (age != 0) sb.append(age).append('岁').append("    ");
        int height = item.getHeight();
        if (height != 0) sb.append(height).append("cm").append("    ");
        String constellation = item.getConstellation();
        if (!TextUtils.isEmpty(constellation)) sb.append(constellation).append("    ");
        int weight = item.getWeight();
        if (weight != 0) sb.append(weight).append("kg");
        attribute.setText(sb.toString());

        time.setText(TimeUtils.formatSomeAgo(getContext(), item.getCreateTimeStamp()));
    }

    /**
     * A video takes precedence: when a video URL is present only img1 is shown, as its cover with
     * the play mark, and any pictures are ignored.
     */
    private void setPhotoOrVideoLayout(ImageView play, ImageView img1, ImageView img2, ImageView img3, TextView img4, DynamicBean item, int position) {
        String video = item.getVideo();
        boolean isVideo = !TextUtils.isEmpty(video);

        int dynamicType = item.getDynamicType();
        boolean isActivity = dynamicType == 1;

        if (isVideo) {
            //视频
            play.setVisibility(View.VISIBLE);
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
            img4.setVisibility(View.GONE);

            // The cover gets the thumbnail size of the row's layout, and the same width and height
            // are passed to the image loader.
            ViewGroup.LayoutParams layoutParams = img1.getLayoutParams();
            layoutParams.width = isActivity ? imgActivityW : imgW;
            layoutParams.height = isActivity ? imgActivityH : imgH;
            img1.setLayoutParams(layoutParams);

            // With no capture image the video URL itself is loaded as the cover.
            String videoCapture = TextUtils.isEmpty(item.getVideoCapture()) ? video : item.getVideoCapture();

            //类型 4，以及他人发布的类型 6，封面模糊显示
            if (dynamicType == 4 || (dynamicType == 6 && !item.getUserId().equals(SugarConst.USER_USERID))) {
                // Blurred covers are drawn with rounded blur; other covers are loaded round
                // without blur.
                GlideUtil.loadBlur(getContext(), videoCapture, layoutParams.width, layoutParams.height, img1, R.dimen.dp5);
            } else {
                GlideUtil.loadRound(getContext(), videoCapture, layoutParams.width, layoutParams.height, img1);
            }

            // Tapping the cover gives the listener the adapter position, cover, video URL and the
            // cover view.
            img1.setOnClickListener(new OnClickListenerEx() {
                @Override
                public void onOverClick(View v) {
                    if (onClickVideoListener != null)
                        onClickVideoListener.onClickPhoto(position, videoCapture, video, img1);
                }
            });
        } else {
            // Picture posts show up to three thumbnails, and img4 is a text that counts the
            // pictures beyond three.
            play.setVisibility(View.GONE);
            List<String> pictureUrls = item.getPictureUrl();
            // Without pictures all four views are hidden, which also clears thumbnails left in a
            // recycled holder.
            if (CollectionUtils.isEmpty(pictureUrls)) {
                img1.setVisibility(View.GONE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                img4.setVisibility(View.GONE);
            } else {
                // Each shown thumbnail gets the size of the row's layout, and unused slots are
                // hidden.
                final int w = isActivity ? imgActivityW : imgW;
                final int h = (isActivity ? imgActivityH : imgH);
                int size = pictureUrls.size();
                if (size >= 1) {
                    setImg(img1, w, h, pictureUrls.get(0), dynamicType, item);
                } else {
                    img1.setVisibility(View.GONE);
                }
                if (size >= 2) {
                    setImg(img2, w, h, pictureUrls.get(1), dynamicType, item);
                } else {
                    img2.setVisibility(View.GONE);
                }
                if (size >= 3) {
                    setImg(img3, w, h, pictureUrls.get(2), dynamicType, item);
                } else {
                    img3.setVisibility(View.GONE);
                }
                // Five pictures show three thumbnails and "+2"; three or fewer hide the counter.
                if (size >= 4) {
                    img4.setText("+" + (size - 3));
                    img4.setVisibility(View.VISIBLE);
                } else {
                    img4.setVisibility(View.GONE);
                }

                // Each thumbnail reports its own index, 0 to 2, along with all three views.
                img1.setOnClickListener(v -> onClickImage(img1, img2, img3, item, 0));
                img2.setOnClickListener(v -> onClickImage(img1, img2, img3, item, 1));
                img3.setOnClickListener(v -> onClickImage(img1, img2, img3, item, 2));
            }
        }
    }

    /**
     * Shows one thumbnail at a fixed size; with dynamicType 5 only the post owner sees it sharp,
     * and others get it blurred.
     */
    private void setImg(ImageView imgView, int w, int h, String imgUrl, int dynamicType, DynamicBean item) {
        imgView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        imgView.setLayoutParams(layoutParams);

        if (dynamicType != 5 || item.getUserId().equals(SugarConst.USER_USERID)) {
            GlideUtil.loadRound(getContext(), imgUrl, w, h, imgView);
        } else {
            GlideUtil.loadBlur(getContext(), imgUrl, w, h, imgView, R.dimen.dp5);
        }
    }

    /**
     * Opens the viewer with the post's Uri list, not the URL list used to draw thumbnails, and
     * does nothing when the Uri list is empty.
     */
    private void onClickImage(ImageView img1, ImageView img2, ImageView img3, DynamicBean item, int position) {
        List<Uri> pictureUris = item.getPictureUri();
        if (!CollectionUtils.isEmpty(pictureUris)) {
            int size = pictureUris.size();
            // Only three views exist, so index 0 maps to img1, 1 to img2 and every later index to
            // img3; five Uris map 2, 3 and 4 all to img3.
            SparseArray<ImageView> viewSparseArray = new SparseArray<>(size);
            for (int i = 0; i < size; i++) {
                if (i == 0) viewSparseArray.put(i, img1);
                else if (i == 1) viewSparseArray.put(i, img2);
                else viewSparseArray.put(i, img3);
            }
            // The listener also gets dynamicType and the owner id, the values setImg uses to
            // decide blurring.
            if (onClickPhotoListener != null)
                onClickPhotoListener.onClickPhoto(position,
                        pictureUris, viewSparseArray, item.getDynamicType(), item.getUserId()
                );
        }
    }

    /**
     * Writes the post text with its labels before it, then the location and the like count and
     * state.
     */
    private void setContentLayout(AppCompatTextView content, TextDrawable address, AppCompatTextView like, AppCompatImageView likeIv, DynamicBean item) {
        List<HotLabelBean> labelList = item.getLabelList();
        if (CollectionUtils.isEmpty(labelList)) {
            content.setText(item.getContent());
        } else {
            // Each label is written as "#label#", and starts keeps the offset where each one
            // begins plus the end of the last one.
            final int size = labelList.size();
            StringBuilder sb = new StringBuilder();
            List<Integer> starts = new ArrayList<>();
            // For labels "a" and "b" the prefix is "#a##b#", starts is [0, 3, 6] and end is 6, so
            // label i spans starts[i] to starts[i+1].
            starts.add(0);
            for (int i = 0; i < size; i++) {
                HotLabelBean labelBean = labelList.get(i);
                sb.append('#').append(labelBean.getLabel()).append('#');
                starts.add(sb.length());
            }
            int end = sb.toString().length();
            sb.append(item.getContent());
            SpannableString spannableString = new SpannableString(sb.toString());

            // One colour span covers every label, and the post text after end keeps the default
            // colour.
            spannableString.setSpan(new ForegroundColorSpan(0xff4d98ff), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            for (int i = 0; i < size; i++) {
                HotLabelBean label = labelList.get(i);
                Integer s = starts.get(i);
                Integer e = starts.get(i + 1);
                // Each label gets its own clickable span that opens the page for that label by id
                // and name.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        DynamicLabelActivity.startThis(getContext(), label.getLabelId(), label.getLabel());
                    }

                    // Left empty so the link is drawn neither underlined nor in the link colour,
                    // and the colour span above stays visible.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        //不加下划线，保留标签颜色
                    }
                }, s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            content.setText(spannableString);
            // ClickableSpan only gets taps once the TextView has a LinkMovementMethod.
            content.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // INVISIBLE, not GONE, so the row keeps its layout when there is no location.
        if (!TextUtils.isEmpty(item.getLocation())) {
            address.setVisibility(View.VISIBLE);
            address.setText(item.getLocation());
        } else {
            address.setVisibility(View.INVISIBLE);
        }

        like.setText(String.valueOf(item.getThumbs()));
        likeIv.setSelected(item.isLike());
    }

    /**
     * The comment icon is selected and the count shows the number of comments in the bean; an
     * empty or null list shows "0" and hides the list.
     */
    private void setCommentListLayout(ImageView commentIv, TextView comment, RecyclerView commentList, DynamicBean item, int position) {
        List<DynamicCommentBean> userCommentList = item.getUserCommentList();
        if (CollectionUtils.isEmpty(userCommentList)) {
            commentIv.setSelected(false);
            comment.setText("0");
            commentList.setVisibility(View.GONE);
        } else {
            commentIv.setSelected(true);
            comment.setText(String.valueOf(userCommentList.size()));
            // The inner list does not scroll on its own or take focus, so it scrolls with the
            // outer feed.
            commentList.setNestedScrollingEnabled(false);
            commentList.setFocusable(false);
            commentList.setFocusableInTouchMode(false);
            commentList.clearFocus();
            commentList.setVisibility(View.VISIBLE);
            // A new layout manager and DynamicCommentAdapter are made on every bind, so each
            // recycled row shows only the current bean's comments.
            commentList.setLayoutManager(new LinearLayoutManager(getContext()));
            DynamicCommentAdapter commentAdapter = new DynamicCommentAdapter(getContext(), userCommentList);
            // Tapping a comment follows the rules below by who wrote it; a comment with an empty
            // author id does nothing.
            commentAdapter.setOnRecyclerItemListener((v, p) -> {
                DynamicCommentBean bean = commentAdapter.getItem(p);
                String comUserId = bean.getComUserId();
                if (!TextUtils.isEmpty(comUserId)) {
                    if (comUserId.equals(SugarConst.USER_USERID)) {
                        //自己的评论，走删除
                        if (onDynamicListener != null)
                            onDynamicListener.onDelete(position, p);
                    } else {
                        // Comments written by the post owner, or written in reply to the signed-in
                        // user, go to onComment with the comment index and bean.
                        boolean isOwner = comUserId.equals(item.getUserId());//楼主
                        String fromUserId = bean.getFromUserId();
                        boolean isFrom = !TextUtils.isEmpty(fromUserId) && fromUserId.equals(SugarConst.USER_USERID);
                        if (isOwner || isFrom) {//楼主的评论，或者回复自己的评论
                            if (onDynamicListener != null)
                                onDynamicListener.onComment(position, p, bean);
                        } else {//只能和楼主进行互动
                            // Any other comment only shows a toast, so users can reply only to the
                            // post owner.
                            ToastUtils.show("只能和楼主进行互动哟～");
                        }
                    }
                }
            });
            commentList.setAdapter(commentAdapter);
        }
    }

    /**
     * Wires the buttons shared by both layouts; handlers capture the position and bean of this
     * bind.
     */
    private void setPublicClickLayout(AppCompatImageView more, AppCompatTextView like, AppCompatImageView likeIv, AppCompatTextView comment, AppCompatImageView commentIv, AppCompatImageView head, DynamicBean item, int position) {
        more.setOnClickListener(v -> {
            if (onMoreListener != null)
                onMoreListener.onItemClick(v, position);
        });

        // The like text and icon run the same handler: it asks for the opposite of the current
        // like state, once per post until the reply arrives.
        like.setOnClickListener(v -> {
            int keyId = item.getKeyId();
            if (!requestKeyIds.contains(keyId)) {
                boolean like_ = !item.isLike();
                requestKeyIds.add(keyId);
                // The tap position and the requested state are passed along and come back in
                // onLikeDynamic.
                dynamicModel.likeDynamic(keyId, like_, position, this);
            }
        });
        likeIv.setOnClickListener(v -> {
            int keyId = item.getKeyId();
            if (!requestKeyIds.contains(keyId)) {
                boolean like_ = !item.isLike();
                requestKeyIds.add(keyId);
                dynamicModel.likeDynamic(keyId, like_, position, this);
            }
        });

        // Tapping the comment text or icon passes -1 and null in place of a comment index and
        // bean, unlike taps on a listed comment.
        comment.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                if (onDynamicListener != null)
                    onDynamicListener.onComment(position, -1, null);
            }
        });
        commentIv.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                if (onDynamicListener != null)
                    onDynamicListener.onComment(position, -1, null);
            }
        });

        // Logs an analytics event before opening the author's profile.
        head.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                MobClickAgentUtils.onEvent("BJ9_6", "动态跳转个人主页");
                PersonalActivity.startThis(getContext(), item.getUserId());
            }
        });
    }

    /**
     * ACTIVITY inflates the event layout and any other type the normal layout.
     */
    @Override
    protected ViewHolder bindCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ACTIVITY) return new ViewHolder(ItemDynamicActivityBinding.inflate(
                LayoutInflater.from(getContext()), parent, false
        ));
        return new ViewHolder(ItemDynamicBinding.inflate(LayoutInflater.from(getContext()), parent, false));
    }

    private int mode;

    private DynamicModel dynamicModel;

    /**
     * Callback of likeDynamic with the requested state and whether the request succeeded.
     */
    @Override
    public void onLikeDynamic(int dynamicId, boolean like, int position, boolean result) {
        // The cast makes List.remove take an object, so the key id itself is removed rather than
        // the entry at that index.
        requestKeyIds.remove((Integer) dynamicId);
        if (result) {
            DynamicBean item = getItem(position);
            // On success the bean is updated here, not from server data: liking 9 thumbs gives 10
            // and unliking gives 8.
            item.setIsLike(like ? 1 : 0);
            item.setThumbs(like ? item.getThumbs() + 1 : item.getThumbs() - 1);
            // Uses the "like" payload, so onPayloads redraws only the like views and plays the
            // count animation.
            notifyItemChangedEx(position, "like");

            // Announces the post's new like state and count, so other subscribers can update their
            // copy of the same post.
            EventBusUtils.postEvent(new DynamicLike(item.getKeyId(), item.isLike(), item.getThumbs()));
        }
    }

}
