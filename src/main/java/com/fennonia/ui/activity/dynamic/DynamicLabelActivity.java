package com.fennonia.ui.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.databinding.ActivityDynamicLabelBinding;
import com.fennonia.ui.fragment.dynamic.DynamicChildFragment;

public class DynamicLabelActivity extends ToolbarBaseActivity1<ActivityDynamicLabelBinding> {

    /**
     * Opens the screen for one label and does nothing when labelId or context is null. The id is
     * stored as String.valueOf(labelId), so 5 and "5" both arrive as "5" and match in onNewIntent.
     */
    public static void startThis(Context context, Object labelId, String labelName) {
        if (labelId == null || context == null) {
            return;
        }

        Intent intent = new Intent(context, DynamicLabelActivity.class);
        intent.putExtra("labelId", String.valueOf(labelId));
        intent.putExtra("labelName", labelName);
        context.startActivity(intent);
    }

    private String labelId;
    private String labelName;
    private DynamicChildFragment dynamicChildFragment;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String labelId = intent.getStringExtra("labelId");
        String labelName = intent.getStringExtra("labelName");
        // A different label retargets the existing fragment and reloads it. The same label only
        // refreshes the list already shown.
        if (!labelId.equals(this.labelId)) {
            this.labelId = labelId;
            this.labelName = labelName;
            setFragment();
        } else {
            if (dynamicChildFragment != null) {
                dynamicChildFragment.refresh(false);
            }
        }
    }

    @Override
    protected ActivityDynamicLabelBinding setContentBinding() {
        return ActivityDynamicLabelBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        UIUtil.setDarkStatusIcon(this, false);
        baseBinding.baseBack.setImageResource(R.drawable.ic_fanhui_bai);
        labelId = getIntent().getStringExtra("labelId");
        labelName = getIntent().getStringExtra("labelName");
        setBaseTitle("");

        // Let the content extend under the title bar
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) baseBinding.baseContentLayout.getLayoutParams();
        ll.removeRule(RelativeLayout.BELOW);
    }

    @Override
    protected void obtainData() {
        setFragment();
    }

    @Override
    protected void initEvent() {

    }

    private void setFragment() {
        viewBinding.label.setText("#" + labelName);

        // The single fragment is reused, so switching labels never stacks a second fragment into
        // R.id.frame.
        if (dynamicChildFragment != null) {
            dynamicChildFragment.setLabel(labelId, labelName);
            dynamicChildFragment.refresh();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // List type 3 is used only by this screen. List 1 is a user's posts and list 2 is
            // sign-ups.
            dynamicChildFragment = DynamicChildFragment.getInstance(labelId, 3);
            dynamicChildFragment.setUserVisibleHint(true);
            dynamicChildFragment.setLabel(labelId, labelName);
            transaction.add(R.id.frame, dynamicChildFragment);
            // commitAllowingStateLoss lets this run from onNewIntent after state is saved. The add
            // is then lost if the activity is recreated.
            transaction.commitAllowingStateLoss();
        }

    }
}
