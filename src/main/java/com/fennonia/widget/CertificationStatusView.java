/*
 * Prompt bar that builds its two text views in code and stays hidden until refreshStatus reads the
 * logged-in user's stored VIP status and profile percent. Certification takes priority: with
 * status -1 the completion prompt is not shown even when the profile is incomplete. refreshStatus
 * sets certify and the click listener reads it, so a tap opens whichever screen the last refresh
 * chose. Call refreshStatus again whenever the stored values may have changed.
 */
package com.fennonia.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.ui.activity.me.CertifiedCenterActivity;
import com.fennonia.ui.activity.me.EditDataNewActivity;

/**
 * Prompt bar above the lists: asks an uncertified user (VIP status -1) to get certified, or a
 * user whose profile is below 100% to complete it; hidden otherwise. A tap opens that screen.
 */
public class CertificationStatusView extends LinearLayout {

    private final TextView textView;
    private final TextView actionView;
    private boolean certify;

    public CertificationStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 10dp is converted to pixels; the horizontal padding is 1.5 times that, which is 15dp.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding * 3 / 2, padding, padding * 3 / 2, padding);
        setBackgroundColor(0xFFFFF3F6);
        textView = new TextView(context);
        textView.setTextColor(0xFF333333);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Zero width with weight 1 lets the message fill the remaining space, while the action
        // text keeps its natural width at the right end.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        actionView = new TextView(context);
        actionView.setTextColor(0xFFF8145B);
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(actionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            if (certify) {
                getContext().startActivity(new Intent(getContext(), CertifiedCenterActivity.class));
            } else {
                EditDataNewActivity.startThis(getContext());
            }
        });
        setVisibility(GONE);
    }

    public void refreshStatus() {
        UserLoginSp sp = UserLoginSp.getSingleton();
        // The default of 100 means that an unreadable or missing stored percent, including any
        // exception from the read, shows no completion prompt.
        int percent = 100;
        try {
            // "85.5%" becomes "85.5", then 85; the cast truncates, so 99.9 still counts as below
            // 100.
            percent = (int) Float.parseFloat(sp.readInfoPercent().replace("%", "").trim());
        } catch (Exception ignored) {
        }
        certify = sp.readVIPStatus() == -1;
        if (certify) {
            textView.setText("完成认证，解锁更多功能");
            actionView.setText("去认证");
        } else if (percent < 100) {
            textView.setText("资料完成度" + percent + "%，完善资料更容易被喜欢");
            actionView.setText("去完善");
        }
        // When neither prompt applies, the text from an earlier refresh is left unchanged but the
        // bar is hidden.
        setVisibility(certify || percent < 100 ? VISIBLE : GONE);
    }
}
