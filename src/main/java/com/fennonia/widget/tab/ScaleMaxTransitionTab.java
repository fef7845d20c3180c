/*
 * Provides a pager title tab whose text fades between two colours and grows by a configurable
 * fraction as it becomes selected. The text view's layout width is kept at the unscaled width
 * times the current scale. Instances come only from the nested Builder, which holds defaults and
 * passes every option to the private constructor. The constructor measures the unscaled width
 * once. onEnter and onLeave then combine that width with lastPercent, the selection progress last
 * applied, to rescale and resize the text.
 */
package com.fennonia.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennonia.R;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class ScaleMaxTransitionTab extends CommonPagerTitleView {

    private AppCompatTextView textView;

    private int mSelectedColor;
    private int mNormalColor;
    /**
     * This is the extra scale at full selection. With 0.3 the selected text is drawn at 1.3 times
     * its size, and 0 turns scaling off in onEnter and onLeave.
     */
    private float mScaleValue = 0f;

    /**
     * This flag picks the pivot: true anchors scaling at the right edge and false at the left. It
     * is never reassigned in this class, so the pivot stays on the left.
     */
    private boolean isAr = false;
    /**
     * Holds the unscaled measured width of the inflated content. It stays -1 until the constructor
     * measures, and scaling is skipped while it is not positive.
     */
    private int width = -1;

    /**
     * Records the selection progress, from 0 to 1, last applied to the scale. onEnter skips its
     * work when asked for this same value again.
     */
    private float lastPercent = 0F;

    private ScaleMaxTransitionTab(Context context) {
        super(context);
    }

    private ScaleMaxTransitionTab(Context context, int padding, float yOffice, float textSize, float scaleValue, String title, int position, int selectedColor, int normalColor, boolean isSelect) {
        super(context);

        mScaleValue = scaleValue;
        mSelectedColor = selectedColor;
        mNormalColor = normalColor;

        final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_scale_transition_tab, this, false);
        setContentView(view);
        textView = findViewById(R.id.title_tv);
        textView.setPaddingRelative(padding, 0, padding, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(title);

        // measure(0,0) passes UNSPECIFIED specs, so the measured width is the content's natural
        // size with no parent constraint.
        view.measure(0,0);
        width = view.getMeasuredWidth();

        Log.i("ScaleMaxTransitionTab", "width: " + width + "  " + position);
        if (isSelect) {
            // Apply the fully selected scale once the view has been laid out
            textView.post(() -> {
                // Marking the tab fully entered means a later onEnter at 1.0 does not reapply the
                // same scale.
                lastPercent = 1F;

                textView.setPivotX(isAr ? width : 0F);
                // For an initially selected tab, the pivot Y is the content's measured height less
                // yOffice.
                textView.setPivotY(view.getMeasuredHeight() - yOffice);
                float value = 1 + mScaleValue;
                textView.setScaleX(value);
                textView.setScaleY(value);

                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                // With a width of 100 and mScaleValue 0.3, the layout width becomes 130, which
                // matches the scaled text.
                params1.width = (int) (width * value);
                params1.bottomMargin = (int) (yOffice);
                textView.setLayoutParams(params1);
            });
        } else {
            // An unselected tab keeps its natural width and only gets the bottom margin.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            params.bottomMargin = (int) (yOffice);
            textView.setLayoutParams(params);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        int color = ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor);
        textView.setTextColor(color);

        // This block is skipped when scaling is off, when the width was never measured, or when
        // the percent equals the last applied one, which avoids repeated layout requests.
        if (mScaleValue != 0.0F && width > 0 && lastPercent != enterPercent ) {
            // With mScaleValue 0.3 and enterPercent 0.5, the scale is 1.15 and a measured width of
            // 100 becomes 115.
            float addScale = mScaleValue * enterPercent;

            textView.setPivotX(isAr ? textView.getWidth() : 0F);
            // Here the pivot is the text view's own bottom edge, not the yOffice-based point used
            // for an initially selected tab.
            textView.setPivotY(textView.getHeight());
            float value = 1 + addScale;
            textView.setScaleX(value);
            textView.setScaleY(value);

            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.width = (int) (width * value);
            textView.setLayoutParams(params);

            lastPercent = enterPercent;
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        int color = ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor);
        textView.setTextColor(color);

        if (mScaleValue != 0.0F && width > 0 ) {
            float addScale = mScaleValue * leavePercent;

            textView.setPivotX(isAr ? textView.getWidth() : 0);
            textView.setPivotY(textView.getHeight());
            // The scale falls from 1 + mScaleValue at leavePercent 0 to 1 at leavePercent 1. With
            // 0.3 and leavePercent 0.25, it is 1.225.
            float value = 1.0F + mScaleValue - addScale;
            textView.setScaleX(value);
            textView.setScaleY(value);

            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.width = (int) (width * value);
            textView.setLayoutParams(params);

            // The value is stored as the equivalent entering progress, so leaving at 0.25 records
            // 0.75.
            lastPercent = 1.0F - leavePercent;
        }
    }


    /**
     * Collects tab options with defaults and creates the tab through builder(context). The
     * defaults are a text size of 32 pixels (px), since the constructor applies COMPLEX_UNIT_PX,
     * and zero padding, offset and scale.
     */
    public static class Builder {
        private int padding = 0;
        private float yOffice = 0;
        private float textSize = 32;
        private float scaleValue = 0f;
        private String title = "";
        private int position = 0;
        private int mSelectedColor = Color.parseColor("#ff1a1a1a");
        private int mNormalColor = Color.parseColor("#991a1a1a");
        private boolean isSelect = false;

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder setYOffice(float yOffice) {
            this.yOffice = yOffice;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setScaleValue(float scaleValue) {
            this.scaleValue = scaleValue;
            return this;
        }

        /**
         * position is used only in the constructor's log message.
         */
        public Builder setTitle(String title, int position) {
            this.title = title;
            this.position = position;
            return this;
        }

        public Builder setSelectedColor(int selectedColor) {
            this.mSelectedColor = selectedColor;
            return this;
        }

        public Builder setNormalColor(int normalColor) {
            this.mNormalColor = normalColor;
            return this;
        }

        /**
         * True makes the tab start fully scaled and fully entered once its text view has been laid
         * out.
         */
        public Builder setSelect(boolean select) {
            this.isSelect = select;
            return this;
        }


        public ScaleMaxTransitionTab builder(Context context) {
            return new ScaleMaxTransitionTab(context, padding, yOffice, textSize, scaleValue, title, position, mSelectedColor, mNormalColor, isSelect);
        }
    }

}
