/*
 * A TextView that sizes its left, right and top compound drawables from width and height values
 * read from XML attributes, and hands them to the relative (start/end) slots so that they follow
 * layout direction. Every way of setting drawables ends in setDrawables: both overridden
 * setCompoundDrawables methods and the setDrawableLeft/Right/Top helpers store the drawables in
 * fields first. setDrawables then applies the stored sizes and passes everything to the
 * superclass. Sizes must be stored before a drawable is set, because only that later call applies
 * them.
 */
package io.rong.callkit.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import io.rong.callkit.R;

/**
 * @description: 控制drawable大小，兼容rtl
 */
public class MyTextDrawable extends AppCompatTextView {
    /**
     * Pixel sizes per side, where 0 (the default) means the drawable keeps its existing bounds
     * instead of being resized.
     */
    private int leftWidth, leftHeight, rightWidth, rightHeight, topWidth, topHeight;
    /**
     * Despite the name, this is passed to the start slot, so in right-to-left layouts it is drawn
     * on the right.
     */
    private Drawable drawableLeft;
    private Drawable drawableRight;
    private Drawable drawableTop;

    public MyTextDrawable(Context context) {
        super(context);
        init(context, null);
    }

    public MyTextDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyTextDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Sizes come from the view's own styleable, so each one defaults to 0 when its attribute
        // is absent.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MyTextDrawable);
        leftWidth = arr.getDimensionPixelOffset(R.styleable.MyTextDrawable_leftDrawableWidth, 0);
        leftHeight = arr.getDimensionPixelOffset(R.styleable.MyTextDrawable_leftDrawableHeight, 0);
        rightWidth = arr.getDimensionPixelOffset(R.styleable.MyTextDrawable_rightDrawableWidth, 0);
        rightHeight = arr.getDimensionPixelOffset(R.styleable.MyTextDrawable_rightDrawableHeight, 0);
        topWidth = arr.getDimensionPixelOffset(R.styleable.MyTextDrawable_topDrawableWidth, 0);
        topHeight = arr.getDimensionPixelOffset(R.styleable.MyTextDrawable_topDrawableHeight, 0);
        // The TypedArray is returned to the pool here, so it must not be read after this line.
        arr.recycle();
        // Re-applies whatever drawables are already stored, now that the sizes have been read.
        setDrawables();
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // The bottom drawable is not stored, so any bottom drawable passed here is dropped.
        this.drawableLeft = left;
        this.drawableRight = right;
        this.drawableTop = top;
        setDrawables();
    }

    @Override
    public void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        // Start and end go into the same left and right fields as the absolute variant, so both
        // overrides share one state.
        this.drawableLeft = start;
        this.drawableRight = end;
        this.drawableTop = top;
        setDrawables();
    }

    /**
     * A drawable without both sizes positive keeps its current bounds. The TextView always gets
     * the stored drawables, resized or not.
     */
    private void setDrawables() {
        boolean leftB = drawableLeft != null && leftWidth > 0 && leftHeight > 0;
        if (leftB) {
            drawableLeft.setBounds(0, 0, leftWidth, leftHeight);
        }

        boolean rightB = drawableRight != null && rightWidth > 0 && rightHeight > 0;
        if (rightB) {
            drawableRight.setBounds(0, 0, rightWidth, rightHeight);
        }

        boolean topB = drawableTop != null && topWidth > 0 && topHeight > 0;
        if (topB) {
            drawableTop.setBounds(0, 0, topWidth, topHeight);
        }

        // Bottom is always passed as null, and left and right go to start and end, which is where
        // the RTL handling happens.
        super.setCompoundDrawablesRelative(drawableLeft, drawableTop, drawableRight, null);
    }

    /**
     * Only stores the sizes, without resizing the current drawable. For example,
     * setDrawableLeftWH(40, 40) followed by setDrawableLeft(res) gives bounds of 0,0,40,40.
     */
    public void setDrawableLeftWH(int leftWidth, int leftHeight) {
        this.leftWidth = leftWidth;
        this.leftHeight = leftHeight;
    }

    public void setDrawableLeft(int rid) {
        setDrawableLeft(ContextCompat.getDrawable(getContext(), rid));
    }

    public void setDrawableLeft(Drawable drawable) {
        this.drawableLeft = drawable;
        // With all three null, clearing goes straight to super.
        if (drawableLeft != null || drawableTop != null || drawableRight != null) {
            // This goes through the overridden setCompoundDrawables, which stores the drawables
            // again and runs setDrawables so the sizes are applied.
            setCompoundDrawables(drawableLeft, drawableTop, drawableRight, null);

        } else {
            super.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setDrawableRight(int rid) {
        setDrawableRight(ContextCompat.getDrawable(getContext(), rid));
    }

    public void setDrawableRight(Drawable drawable) {
        this.drawableRight = drawable;
        if (drawableLeft != null || drawableTop != null || drawableRight != null) {
            setCompoundDrawables(drawableLeft, drawableTop, drawableRight, null);

        } else {
            super.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setDrawableTop(int rid) {
        setDrawableTop(ContextCompat.getDrawable(getContext(), rid));
    }

    public void setDrawableTop(Drawable drawable) {
        this.drawableTop = drawable;
        if (drawableLeft != null || drawableTop != null || drawableRight != null) {
            setCompoundDrawables(drawableLeft, drawableTop, drawableRight, null);

        } else {
            super.setCompoundDrawables(null, null, null, null);
        }
    }
}
