/*
 * Shows why a degree, housing, vehicle or enterprise certification was rejected and lets the user
 * start it again. The type 1 to 4 from the intent picks the title and is sent to
 * UserModel.selfApprove. The reply fills in the reason only when it carries the same type.
 * onRecertification opens CertifiedOtherActivity for that type and finishes this screen, so going
 * back from the form skips the failure page.
 */
package com.fennonia.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.databinding.ActivityCertifiedOtherFailBinding;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.user.SelfApproveCallBack;
import com.fennonia.model.impl.UserModelImpl;

public class CertifiedOtherFailActivity extends ToolbarBaseActivity1<ActivityCertifiedOtherFailBinding>
        implements SelfApproveCallBack {
    private int type;

    public static void startThis(Context context, int type) {
        Intent intent = new Intent(context, CertifiedOtherFailActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected ActivityCertifiedOtherFailBinding setContentBinding() {
        return ActivityCertifiedOtherFailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                setBaseBigTitle(getString(R.string.fail_the_audit1));//1:学历认证
                break;
            case 2:
                setBaseBigTitle(getString(R.string.fail_the_audit2));//2:房产认证
                break;
            case 3:
                setBaseBigTitle(getString(R.string.fail_the_audit3));//3:车辆认证
                break;
            case 4:
                setBaseBigTitle(getString(R.string.fail_the_audit4));//4:企业认证
                break;
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void obtainData() {
        UserModel userModel = new UserModelImpl();
        userModel.selfApprove(type, this);
    }

    public void onRecertification(View view) {//重新认证
        CertifiedOtherActivity.startThis(getContext(), type);
        finish();
    }

    @Override
    public void getSelfApprove(int type, String approveDesc) {
        if (isFinishing()) return;
        // A reply for another type is ignored, leaving the tip text as it was.
        if (type == this.type) {
            // The rejection reason is inserted into the R.string.why format string.
            viewBinding.failTip.setText(String.format(getString(R.string.why), approveDesc));
        }
    }
}
