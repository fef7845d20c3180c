package com.fennonia.ui.activity.dynamic;

import androidx.fragment.app.FragmentTransaction;

import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.databinding.ActivityDynamicSignUpBinding;
import com.fennonia.ui.fragment.dynamic.DynamicChildFragment;

/**
 * Shows list type 2 of DynamicChildFragment for the current user, taken from
 * SugarConst.USER_USERID.
 */
public class DynamicSignUpActivity extends ToolbarBaseActivity1<ActivityDynamicSignUpBinding> {

    @Override
    protected ActivityDynamicSignUpBinding setContentBinding() {
        return ActivityDynamicSignUpBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseBigTitle("报名活动");
    }

    @Override
    protected void obtainData() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        DynamicChildFragment instance = DynamicChildFragment.getInstance(SugarConst.USER_USERID, 2);
        // The fragment sits alone in R.id.frame rather than in a pager, so it is marked visible
        // here directly.
        instance.setUserVisibleHint(true);
        fragmentTransaction.add(R.id.frame, instance);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initEvent() {

    }
}
