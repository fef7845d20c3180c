/*
 * Builds a pager title tab whose inflated text view gets the given padding, text size and title,
 * then recolours that text as the indicator reports the tab entering or leaving selection. The
 * colour is interpolated in each ARGB channel between a normal and a selected colour, and either
 * colour can be replaced through its setter.
 */
package com.fennonia.widget.tab;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennonia.R;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class CenterTab extends CommonPagerTitleView {

    private AppCompatTextView textView;

    private int mSelectedColor = 0xFFFFFFFF;
    private int mNormalColor = 0x991A1A1A;


    public CenterTab(Context context, int padding, int textSize, String title) {
        super(context);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.view_scale_transition_tab3, this, false));
        textView = findViewById(R.id.title_tv);
        textView.setPaddingRelative(padding, 0, padding, 0);
        // The one-argument setTextSize reads textSize as scaled pixels (sp).
        textView.setTextSize(textSize);
        textView.setText(title);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }



    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // enterPercent runs from 0 to 1. At 0 the text keeps the normal colour, at 1 it has the
        // selected colour, and at 0.5 each channel sits halfway between the two.
        int color = ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor);
        textView.setTextColor(color);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // This is the mirror of onEnter: leavePercent 0 keeps the selected colour and 1 reaches
        // the normal colour.
        int color = ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor);
        textView.setTextColor(color);
    }


}
