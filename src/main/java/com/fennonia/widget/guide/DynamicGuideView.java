/*
 * Runs a four-step walkthrough over a dimmed overlay, each step cutting a highlight hole around
 * one of four caller-supplied rectangles and placing a finger image and hint text beside it.
 * setRect stores the rectangles and starts step one. Each step then replaces the root click
 * listener, so every tap moves on to the next step. A tap on the last step fades the view out,
 * clears its children, notifies the dismiss listener and records the guide as shown through SysSp.
 * The steps reuse one LayoutParams object per child view, so rules and sizes set in one step carry
 * over into the later steps.
 */
package com.fennonia.widget.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import com.fennonia.R;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.utils.StatusBarUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.databinding.ViewDynamicGuideBinding;
import com.fennonia.widget.TransparentCenterDrawable;

public class DynamicGuideView extends RelativeLayout {

    private ViewDynamicGuideBinding binding;
    private float titleHeight;
    private int statusHeight;

    /**
     * Hole bounds for the four steps. The first three are offset down by the status bar and title
     * heights when drawn; the fourth is used as given.
     */
    private Rect rect1, rect2, rect3, rect4;

    /**
     * Called once with a null argument after the final fade-out ends; it may be left unset.
     */
    PopupMenu.OnDismissListener onDismissListener;

    public DynamicGuideView(Context context) {
        this(context, null);
    }

    public DynamicGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewDynamicGuideBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.know.setBackground(UIUtil.getGradientBorderDrawable(UIUtil.dip2px(1), 0xffffffff, UIUtil.dip2px(15), 0xffffff));
        // The status bar and dp44 title heights are cached here and added to the y values of rect1
        // to rect3 in the first three steps.
        statusHeight = StatusBarUtils.getStatusHeight(getContext());
        titleHeight = getResources().getDimension(R.dimen.dp44);
    }

    public void setOnDismissListener(PopupMenu.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /**
     * All four rectangles must be non-null, because the steps read them in turn as the user taps.
     * Calling this starts the walkthrough at step one straight away.
     */
    public void setRect(Rect rect1, Rect rect2, Rect rect3, Rect rect4) {
        this.rect1 = rect1;
        this.rect2 = rect2;
        this.rect3 = rect3;
        this.rect4 = rect4;
        guide1();
    }

    /**
     * Grows rect1 by dp3 on every side, so the hole's border clears the highlighted control.
     */
    private void guide1() {
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp3);
        int left = rect1.left - padding;
        float top = statusHeight + titleHeight + rect1.top - padding;
        int right = rect1.right + padding;
        int bottom = (int) (statusHeight + titleHeight + rect1.bottom + padding);
        TransparentCenterDrawable drawable = new TransparentCenterDrawable(getContext(), left, (int) top, right, bottom, rect1.bottom - rect1.top);
        drawable.setBorder(UIUtil.dip2px(3), 0x33000000);
        binding.getRoot().setBackground(drawable);

        RelativeLayout.LayoutParams params = (LayoutParams) binding.finger.getLayoutParams();
        params.width = getResources().getDimensionPixelOffset(R.dimen.dp50);
        params.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp24));
        // The finger's top margin is the hole's bottom plus dp4, so it hangs just below the
        // highlighted area.
        params.topMargin = (int) (bottom + getResources().getDimensionPixelOffset(R.dimen.dp4));
        binding.finger.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (LayoutParams) binding.content.getLayoutParams();
        params2.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp42));
        binding.content.setLayoutParams(params2);

        binding.finger.setImageResource(R.mipmap.ic_dongtai_shoushi_1);
        binding.content.setText("点头像查看Ta的更多资料哟~");
        binding.getRoot().setOnClickListener(view -> {
            guide2();
        });
    }

    /**
     * Shrinks rect2 by dp8 only horizontally and applies no vertical padding.
     */
    private void guide2() {
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp8);
        int left = rect2.left + padding;
        int top = (int) (statusHeight + titleHeight + rect2.top);
        int right = rect2.right - padding;
        int bottom = (int) (statusHeight + titleHeight + rect2.bottom);
        TransparentCenterDrawable drawable = new TransparentCenterDrawable(getContext(), left, top, right, bottom, rect2.bottom - rect2.top);
        drawable.setBorder(UIUtil.dip2px(3), 0x33000000);
        binding.getRoot().setBackground(drawable);

        RelativeLayout.LayoutParams params = (LayoutParams) binding.finger.getLayoutParams();
        params.width = getResources().getDimensionPixelOffset(R.dimen.dp65);
        params.height = getResources().getDimensionPixelOffset(R.dimen.dp55);
        // The finger now aligns to the parent's end and its start margin is cleared. Later steps
        // keep the zero start margin and the dp55 height set here, because they change the same
        // params object.
        params.setMarginEnd(UIUtil.dip2px(80));
        params.setMarginStart(0);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        // This places the finger above the hole, leaving a dp8 gap. With a hole top of 600, a
        // 165px finger and a 24px gap, topMargin is 411.
        params.topMargin = top - params.height - padding;
        binding.finger.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (LayoutParams) binding.content.getLayoutParams();
        params2.addRule(RelativeLayout.ALIGN_PARENT_END);
        // BELOW is removed before ABOVE is added because the content params are shared across
        // steps and RelativeLayout would otherwise keep both vertical rules.
        params2.removeRule(RelativeLayout.BELOW);
        params2.addRule(RelativeLayout.ABOVE, R.id.finger);
        params2.setMarginStart(0);
        params2.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp53));
        // With the content above the finger, its bottom margin is dp15 minus the finger's top
        // margin; in the example above, with dp15 at 45px, it is -366.
        params2.bottomMargin = -params.topMargin + getResources().getDimensionPixelOffset(R.dimen.dp15);
        binding.content.setLayoutParams(params2);

        binding.finger.setImageResource(R.mipmap.ic_dongtai_shoushi_4);
        binding.content.setText("喜欢Ta的动态记得点赞\\评论");
        binding.getRoot().setOnClickListener(view -> {
            guide3();
        });
    }

    /**
     * Shrinks rect3 by dp5 on every side, unlike the earlier steps.
     */
    private void guide3() {
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp5);
        int left = rect3.left + padding;
        float top = statusHeight + titleHeight + rect3.top + padding;
        int right = rect3.right - padding;
        int bottom = (int) (statusHeight + titleHeight + rect3.bottom - padding);
        TransparentCenterDrawable drawable = new TransparentCenterDrawable(getContext(), left, (int) top, right, bottom, rect3.bottom - rect3.top);
        drawable.setBorder(UIUtil.dip2px(3), 0x33000000);
        binding.getRoot().setBackground(drawable);

        RelativeLayout.LayoutParams params = (LayoutParams) binding.finger.getLayoutParams();
        params.width = getResources().getDimensionPixelOffset(R.dimen.dp50);
        // Only the width is set here, so the finger keeps the dp55 height and zero start margin
        // left from step two.
        params.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp36));
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.topMargin = (int) (bottom + getResources().getDimensionPixelOffset(R.dimen.dp4));
        binding.finger.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (LayoutParams) binding.content.getLayoutParams();
        params2.addRule(RelativeLayout.ALIGN_PARENT_END);
        // This swaps the content back below the finger, undoing the ABOVE rule from step two.
        params2.removeRule(RelativeLayout.ABOVE);
        params2.addRule(RelativeLayout.BELOW, R.id.finger);
        params2.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp14));
        binding.content.setLayoutParams(params2);

        binding.finger.setImageResource(R.mipmap.ic_dongtai_shoushi_3);
        binding.content.setText("违规内容？反手就是一个举报");
        binding.getRoot().setOnClickListener(view -> {
            guide4();
        });
    }

    /**
     * rect4 is not shifted by the status bar or title height, so it must already be in this view's
     * coordinates.
     */
    private void guide4() {
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp3);
        int left = rect4.left - padding;
        int top = rect4.top - padding;
        int right = rect4.right + padding;
        int bottom = rect4.bottom + padding;
        TransparentCenterDrawable drawable = new TransparentCenterDrawable(getContext(), left, top, right, bottom, rect4.bottom - rect4.top);
        drawable.setBorder(UIUtil.dip2px(3), 0x33000000);
        binding.getRoot().setBackground(drawable);

        RelativeLayout.LayoutParams params = (LayoutParams) binding.finger.getLayoutParams();
        params.width = getResources().getDimensionPixelOffset(R.dimen.dp65);
        params.height = getResources().getDimensionPixelOffset(R.dimen.dp55);
        // The end margin is the screen width minus rect4.left, so the finger's end edge lines up
        // with the hole's left edge when this view spans the screen. For a 1080px screen and
        // rect4.left 900, the margin is 180.
        params.setMarginEnd(UIUtil.getScreenWidth(getContext()) - rect4.left);
        params.setMarginStart(0);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.topMargin = top - params.height + padding;
        binding.finger.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (LayoutParams) binding.content.getLayoutParams();
        params2.addRule(RelativeLayout.ALIGN_PARENT_END);
        params2.removeRule(RelativeLayout.BELOW);
        params2.addRule(RelativeLayout.ABOVE, R.id.finger);
        params2.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp53));
        // This uses the same content placement as step two: ABOVE the finger, with a bottom margin
        // of dp15 minus the finger's top margin.
        params2.bottomMargin = -params.topMargin + getResources().getDimensionPixelOffset(R.dimen.dp15);
        binding.content.setLayoutParams(params2);

        binding.finger.setImageResource(R.mipmap.ic_dongtai_shoushi_4);
        binding.content.setText("点击马上发布的您的精彩动态");
        binding.getRoot().setOnClickListener(view -> {
            // The last tap fades the whole view's alpha from 1 to 0 over 400ms. Cleanup waits for
            // the animation to end.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);
            animator.setDuration(400);
            animator.start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Only the children are removed; the view itself stays attached at zero alpha.
                    removeAllViews();
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss(null);
                    }
                    // The shown flag is saved after the listener runs, and only if the final fade
                    // reaches its end.
                    SysSp.saveShowDynamicGuide();
                }
            });
        });
    }
}
