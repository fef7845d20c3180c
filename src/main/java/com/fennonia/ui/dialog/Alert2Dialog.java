/*
 * Alert dialog with an optional top image, title and message, either an edit field or a center
 * button, and a pair of bottom buttons. The setters write directly to views found in initView and
 * return this for chaining, and the button setters also record whether each button got a non-empty
 * title. show() then runs setLayout, which uses those flags to choose which bottom buttons,
 * divider lines and backgrounds appear and how tall the button row is. The flags set before show()
 * therefore decide the layout.
 */
package com.fennonia.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fennonia.R;
import com.fennonia.base.dialog.BaseDialog;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.ui.listener.OnClickListenerEx;

public class Alert2Dialog extends BaseDialog {

    /**
     * Each flag is set only by its button setter and read only in setLayout.
     */
    private boolean showCenBtn = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    private AppCompatImageView top_img;
    private AppCompatTextView txt_title, txt_message;
    private AppCompatTextView btn_center;
    private AppCompatEditText btn_edit;
    private AppCompatTextView btn_neg;
    private AppCompatTextView btn_pos;
    private View img_lineH;
    private View img_lineV;

    public Alert2Dialog(Context context) {
        super(context, R.style.NoDialogStyle);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Every setter dereferences these fields, so this must run before any setter is called.
     */
    @Override
    protected void initView() {
        top_img = findViewById(R.id.top_img);
        txt_title = findViewById(R.id.txt_title);
        txt_message = findViewById(R.id.txt_message);
        btn_center = findViewById(R.id.btn_center);
        btn_edit = findViewById(R.id.btn_edit);
        btn_neg = findViewById(R.id.btn_neg);
        btn_pos = findViewById(R.id.btn_pos);
        img_lineH = findViewById(R.id.img_lineH);
        img_lineV = findViewById(R.id.img_lineV);
    }

    /**
     * A resource id of 0 hides the image.
     */
    public Alert2Dialog setTopImg(@DrawableRes int res) {
        top_img.setImageResource(res);
        top_img.setVisibility(res == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public Alert2Dialog setTitle(String content) {
        txt_title.setText(content);
        txt_title.setVisibility(StringUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        return this;
    }

    public Alert2Dialog setMessage(String content) {
        txt_message.setText(content);
        txt_message.setVisibility(StringUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        return this;
    }

    public Alert2Dialog setMessageGravity(int gravity) {
        txt_message.setGravity(gravity);
        return this;
    }

    /**
     * The edit field and the center button exclude each other: showing one hides the other.
     */
    public Alert2Dialog setEdit(int visibility) {
        btn_edit.setVisibility(visibility);
        btn_center.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Returns the field's current text even when the field is hidden.
     */
    public String getEditString() {
        return btn_edit.getText().toString();
    }

    public Alert2Dialog setCenterButton(String title, View.OnClickListener listener) {
        return setCenterButton(title, 0xFFFFFFFF,
                R.drawable.sex_btn_enable_girl, listener);
    }

    /**
     * Both arguments go through getDimension before being applied as minimum width and height.
     */
    public Alert2Dialog setCenterButtonMin(int marginWidth, int marginHeight) {
        btn_center.setMinimumWidth((int) getDimension(marginWidth));
        btn_center.setMinimumHeight((int) getDimension(marginHeight));
        return this;
    }

    public Alert2Dialog setCenterButton(String title, int backId, View.OnClickListener listener) {
        return setCenterButton(title, 0xFFFFFFFF,
                backId, listener);
    }

    /**
     * An empty or null title marks the center button as unused for setLayout, but the text, color,
     * background and listener are still applied. colorId is passed to setTextColor as a color
     * value, not a resource id. The click dismisses the dialog first and then calls the listener
     * if one was given.
     */
    public Alert2Dialog setCenterButton(String title, int colorId, int backId, View.OnClickListener listener) {
        showCenBtn = !TextUtils.isEmpty(title);
        btn_center.setText(title);
        btn_center.setTextColor(colorId);
        btn_center.setBackgroundResource(backId);
        btn_center.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                Alert2Dialog.this.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public Alert2Dialog setPositiveButton(String title, View.OnClickListener listener) {
        return setPositiveButton(title, 0xFF1A1A1A, listener);
    }

    /**
     * Same dismiss-then-listener order as the center button; an empty title keeps this button
     * hidden when the dialog is shown.
     */
    public Alert2Dialog setPositiveButton(String title, int colorId, View.OnClickListener listener) {
        showPosBtn = !TextUtils.isEmpty(title);
        btn_pos.setText(title);
        btn_pos.setTextColor(colorId);
        btn_pos.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                Alert2Dialog.this.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public Alert2Dialog setNegativeButton(String title, View.OnClickListener listener) {
        return setNegativeButton(title, 0xFF1A1A1A, listener);
    }

    public Alert2Dialog setNegativeButton(String title, int colorId, View.OnClickListener listener) {
        showNegBtn = !TextUtils.isEmpty(title);
        btn_neg.setText(title);
        btn_neg.setTextColor(colorId);
        // Unlike the positive and center buttons, this click handler is a plain lambda rather than
        // an OnClickListenerEx.
        btn_neg.setOnClickListener(v->{
            Alert2Dialog.this.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * Starts by hiding both bottom buttons and both lines, so each branch below only needs to
     * reveal what it uses.
     */
    private void setLayout() {
        btn_neg.setVisibility(View.GONE);
        btn_pos.setVisibility(View.GONE);
        img_lineH.setVisibility(View.GONE);
        img_lineV.setVisibility(View.GONE);

        // With both titles set, the negative button sits left and the positive right with their
        // own selectors, and both lines show. With only one title, that button alone gets the
        // single selector and no lines appear.
        if (showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alert_dialog_left_selector);
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alert_dialog_right_selector);
            img_lineH.setVisibility(View.VISIBLE);
            img_lineV.setVisibility(View.VISIBLE);
        }
        if (!showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.alert_dialog_selector);
        }
        if (showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.alert_dialog_selector);
        }

        // The container takes the dp20 dimension when there are no bottom buttons and the dp57
        // dimension with one or two.
        ViewGroup.LayoutParams layoutParams = findViewById(R.id.ll).getLayoutParams();
        if (!showPosBtn && !showNegBtn) {
            layoutParams.height = (int) getDimension(R.dimen.dp20);
        } else {
            layoutParams.height = (int) getDimension(R.dimen.dp57);
        }

        // Only the background is cleared; the center button's visibility is left as setEdit set
        // it.
        if (!showCenBtn) {
            btn_center.setBackgroundResource(0);
        }
    }

    /**
     * The guard skips a second setLayout and show while the dialog is already visible, so flag
     * changes made during display only apply on the next show.
     */
    @Override
    public void show() {
        if (!isShowing()) {
            setLayout();
            super.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alert2;
    }
}
