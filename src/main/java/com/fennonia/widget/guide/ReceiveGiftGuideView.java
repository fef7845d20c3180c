/*
 * Draws a gift-receiving guide as two highlight holes, one on each of two background views, and
 * puts the finger image below the second hole.
 */
package com.fennonia.widget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.fennonia.R;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.databinding.ViewReceiveGiftGuideBinding;
import com.fennonia.widget.TransparentCenterDrawable;

public class ReceiveGiftGuideView extends RelativeLayout {

    private ViewReceiveGiftGuideBinding binding;

    public ReceiveGiftGuideView(Context context) {
        this(context, null);
    }

    public ReceiveGiftGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReceiveGiftGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewReceiveGiftGuideBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * With y 300 and dp50 at 150px, both holes start at 450. The first is a square of side
     * centerWidth starting at x startWidth. The second runs from x 0 to endWidth and is top pixels
     * tall, so with top 200 it ends at 650 and the finger's top margin becomes 650 plus dp16.
     */
    public void showGuide(int y, int startWidth, int centerWidth, int endWidth, int top) {
        int mTop = y + getResources().getDimensionPixelOffset(R.dimen.dp50);
        TransparentCenterDrawable drawable1 = new TransparentCenterDrawable(getContext(), startWidth, mTop, startWidth + centerWidth, mTop + centerWidth, centerWidth);
        binding.leftView.setBackground(drawable1);

        int endTop = mTop + top;
        TransparentCenterDrawable drawable2 = new TransparentCenterDrawable(getContext(), 0, mTop, endWidth, endTop, UIUtil.dip2px(10));
        binding.rightView.setBackground(drawable2);

        RelativeLayout.LayoutParams params = (LayoutParams) binding.finger.getLayoutParams();
        params.topMargin = endTop + getResources().getDimensionPixelOffset(R.dimen.dp16);
        binding.finger.setLayoutParams(params);
    }
}
