/*
 * Shows a dimmed overlay that cuts a highlight hole around a chat-room control, then places a
 * finger image and hint text next to it. Each public showGuide method makes the overlay visible,
 * builds a TransparentCenterDrawable from a position it computes, sets it as the root background,
 * and then adjusts the layout params of the finger and content views. The second and third guides
 * share their hole geometry through setTabGuideBg, which also returns the margins used to place
 * the finger.
 */
package com.fennonia.widget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.fennonia.R;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.databinding.ViewChatRoomGuideBinding;
import com.fennonia.widget.TransparentCenterDrawable;

import io.rong.imkit.utilities.RongUtils;

public class ChatRoomGuideView extends RelativeLayout {

    private ViewChatRoomGuideBinding binding;

    public ChatRoomGuideView(Context context) {
        this(context, null);
    }

    public ChatRoomGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRoomGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewChatRoomGuideBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // The overlay starts hidden, and every showGuide method sets it back to VISIBLE before
        // drawing, so constructing the view alone shows nothing.
        binding.getRoot().setVisibility(INVISIBLE);
        // Setting even an empty listener makes the view clickable, so taps on the overlay are
        // consumed here instead of reaching the screen behind it.
        setOnClickListener(view -> {});
    }

    /**
     * Centers a square hole of side dp40 on the horizontal middle of the screen, near the bottom.
     * With screenWidth 1080 and a 120px square, centerX is 540 and left is 480, so the hole spans
     * 480 to 600.
     */
    public void showGuide1(int screenWidth, int screenHeight) {
        binding.getRoot().setVisibility(VISIBLE);
        float gift = getResources().getDimension(R.dimen.dp25);
        float edge = getResources().getDimension(R.dimen.dp15);
        float extension = getResources().getDimension(R.dimen.rc_extension_board_height);
        float width = getResources().getDimension(R.dimen.dp40);
        int centerX = screenWidth / 2;
        int left = (int) (centerX - width / 2);
        // distance from the bottom of the screen to the top of the highlighted hole
        int holeOffset = (int) (extension + edge + gift / 2 + width / 2);
        // The hole's top is measured up from screenHeight, so the caller must pass the full height
        // of the area this overlay covers or the hole will drift off the control.
        int mTop = screenHeight - holeOffset;
        TransparentCenterDrawable drawable = new TransparentCenterDrawable(getContext(), left, mTop, (int) (left + width), (int) (mTop + width), (int) width);
        drawable.setBorder(UIUtil.dip2px(3), 0x33000000);
        binding.getRoot().setBackground(drawable);

        binding.finger.setImageResource(R.mipmap.ic_guide_finger2);
        RelativeLayout.LayoutParams params = (LayoutParams) binding.finger.getLayoutParams();
        // The finger's bottom margin is the hole offset plus dp20, which keeps it a fixed gap from
        // the hole whatever the extension board height.
        params.bottomMargin = holeOffset + getResources().getDimensionPixelOffset(R.dimen.dp20);
        // The finger starts dp70 left of the screen center, so it sits to the left of the hole
        // rather than over it.
        params.setMarginStart(centerX - getResources().getDimensionPixelOffset(R.dimen.dp70));
        binding.finger.setLayoutParams(params);

        binding.content.setText("礼物，送给你喜欢的人～");
        RelativeLayout.LayoutParams params2 = (LayoutParams) binding.content.getLayoutParams();
        params2.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp55));
        binding.content.setLayoutParams(params2);
    }

    /**
     * showGuide2 and showGuide3 differ only in the hint text; both take the hole position from
     * setTabGuideBg and use the returned values to place the finger.
     */
    public void showGuide2(int rootHeight, int index) {
        binding.getRoot().setVisibility(VISIBLE);
        int[] position = setTabGuideBg(rootHeight, index);
        int bottom = position[0];
        int leftMargin = position[1];
        binding.finger.setImageResource(R.mipmap.ic_guide_finger);
        RelativeLayout.LayoutParams params = (LayoutParams) binding.finger.getLayoutParams();
        params.bottomMargin = bottom + getResources().getDimensionPixelOffset(R.dimen.dp16);
        params.setMarginStart(leftMargin);
        binding.finger.setLayoutParams(params);

        binding.content.setText("发送表情包，增进互动～");
        RelativeLayout.LayoutParams params2 = (LayoutParams) binding.content.getLayoutParams();
        params2.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp55));
        binding.content.setLayoutParams(params2);
    }

    public void showGuide3(int rootHeight, int index) {
        binding.getRoot().setVisibility(VISIBLE);
        int[] position = setTabGuideBg(rootHeight, index);
        int bottom = position[0];
        int leftMargin = position[1];
        binding.finger.setImageResource(R.mipmap.ic_guide_finger);
        RelativeLayout.LayoutParams params = (LayoutParams) binding.finger.getLayoutParams();
        params.bottomMargin = bottom + getResources().getDimensionPixelOffset(R.dimen.dp16);
        params.setMarginStart(leftMargin);
        binding.finger.setLayoutParams(params);

        binding.content.setText("和你喜欢的人快速打招呼～");
        RelativeLayout.LayoutParams params2 = (LayoutParams) binding.content.getLayoutParams();
        params2.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp55));
        binding.content.setLayoutParams(params2);
    }

    /**
     * index is 1-based: index 1 puts the hole at the first slot. rootHeight is the height the hole
     * is measured up from.
     */
    private int[] setTabGuideBg(int rootHeight, int index) {
        int marginStart = (int) (getResources().getDimension(R.dimen.dp60));
        int childHeight = RongUtils.dip2px(60);
        int imageSize = RongUtils.dip2px(36);
        int buttonSize = (int) getResources().getDimension(R.dimen.dp28);
        int borderWidth = getResources().getDimensionPixelOffset(R.dimen.dp2);
        // Despite its name, this value is a horizontal offset: slot index-1 times the slot size
        // plus half a slot. With a 180px slot and index 2 it is 270, and with a 180px marginStart
        // and an 84px button, left becomes 408 and right 492.
        int childCenterY = (index - 1) * childHeight + childHeight / 2;
        int left = marginStart + childCenterY - buttonSize / 2;
        int right = left + buttonSize;
        // The button is centered in an image taller than itself, so the hole's top lies one button
        // size plus half the size difference above rootHeight. With 84px and 108px this is 84 + 12
        // = 96, leaving the hole's bottom 12px above rootHeight.
        int bottomMargin = buttonSize + (imageSize - buttonSize) / 2;
        int top = rootHeight - bottomMargin;
        int bottom = top + buttonSize;
        TransparentCenterDrawable drawable = new TransparentCenterDrawable(getContext(), left, top, right, bottom, buttonSize);
        drawable.setBorder(borderWidth, 0x33000000);
        binding.getRoot().setBackground(drawable);
        // Returns the bottom margin and the hole's right edge; callers put the finger dp16 above
        // that margin and start it at the right edge.
        return new int[]{bottomMargin, right};
    }
}
