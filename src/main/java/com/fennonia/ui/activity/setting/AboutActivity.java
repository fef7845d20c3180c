/*
 * Shows the app version name on a white title bar, and opens InternalActivity after ten calls to
 * onClick.
 */
package com.fennonia.ui.activity.setting;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennonia.R;
import com.fennonia.base.activity.SwipeBackActivity;
import com.fennonia.commot.utils.PhoneUtils;
import com.fennonia.ui.activity.dome.InternalActivity;

/**
 * @类名：AboutActivity
 * @描述：关于我们
 */
public class AboutActivity extends SwipeBackActivity {
    private AppCompatTextView a_version;
    /**
     * Counts onClick calls; it resets to 0 each time InternalActivity is opened.
     */
    private int index = 0;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initView() {
        baseBinding.baseTitleLayout.setBackgroundColor(Color.WHITE);
        // The white-background back icon matches the white title bar set just above.
        getBaseBack().setImageResource(R.drawable.ic_fanhui_bai);
        setBaseTitle("");
        a_version = findViewById(R.id.a_version);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        a_version.setText(PhoneUtils.getVersionName(getContext()));
    }

    public void onClick(View v) {
        // The tenth call opens InternalActivity, and counting starts again at zero, so the 20th
        // call opens it again.
        index++;
        if (index >= 10) {
            startActivity(InternalActivity.class);
            index = 0;
        }
    }
}
