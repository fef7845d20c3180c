/*
 * Shows the user's status for five kinds of certification and sends a tap on each row to the right
 * next step. Each time the screen resumes it asks UserModel for the list. getCertificationCenter
 * stores each bean as the tag of its row and paints that row's badge. onClick reads the tag back,
 * so a row only reacts after a list has arrived. Rows under review open a shared dialog. The
 * real-name row runs a camera, storage and audio permission chain that ends in video verification,
 * while the other four rows open the entry or failure screen with type codes 1 to 4.
 */
package com.fennonia.ui.activity.me;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.CertificationCenterBean;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.conversion.NumberUtils;
import com.fennonia.databinding.ActivityCertifiedCenterBinding;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.user.CertificationCenterCallBack;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.dialog.Alert2Dialog;

import java.util.List;

public class CertifiedCenterActivity extends ToolbarBaseActivity1<ActivityCertifiedCenterBinding> implements CertificationCenterCallBack
        , View.OnClickListener {
    /**
     * Fetches the certification list; the request is made in onResume, so the badges refresh
     * whenever the user comes back from one of the certification screens.
     */
    private UserModel userModel;

    @Override
    protected ActivityCertifiedCenterBinding setContentBinding() {
        return ActivityCertifiedCenterBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseTitle(getString(R.string.certification_center));
        userModel = new UserModelImpl();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void obtainData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        userModel.certificationCenter(this);
    }

    @Override
    public void getCertificationCenter(List<CertificationCenterBean> beans) {
        // Drops results that arrive after the screen began closing, and leaves the current badges
        // untouched when the list is null or empty.
        if (isFinishing()) return;
        if (CollectionUtils.isEmpty(beans)) return;
        for (int i = 0, size = beans.size(); i < size; i++) {
            CertificationCenterBean bean = beans.get(i);
            // Maps each server code to its row and ignores any other code; if a code repeats, the
            // later bean wins because it overwrites the tag and badge.
            switch (bean.approveCode) {
                case "check_manually":
                    setStatus(viewBinding.real, bean);
                    break;
                case "education_check":
                    setStatus(viewBinding.degree, bean);
                    break;
                case "estate_check":
                    setStatus(viewBinding.housing, bean);
                    break;
                case "car_check":
                    setStatus(viewBinding.vehicle, bean);
                    break;
                case "enterprise_check":
                    setStatus(viewBinding.enterprise, bean);
                    break;
            }
        }
    }

    private void setStatus(LinearLayout linearLayout, CertificationCenterBean bean) {
        // onClick later reads this bean to decide the action, so a row that never received a bean
        // ignores taps.
        linearLayout.setTag(bean);//记录类型
        // Assumes the status badge is the row's second child; the cast fails if the row's children
        // are reordered.
        AppCompatTextView textView = (AppCompatTextView) linearLayout.getChildAt(1);
        // The literal comes first, so a null status falls through every test to the not-certified
        // branch instead of throwing.
        if ("1".equals(bean.approveStatus)) {//审核通过
            textView.setText(R.string.certified);//已认证
            textView.setBackgroundResource(R.drawable.round_vip);
        } else if ("2".equals(bean.approveStatus)) {//审核不通过
            textView.setText(R.string.not_through);
            textView.setBackgroundResource(R.drawable.round_red);
        } else if ("0".equals(bean.approveStatus)) {//审核中
            textView.setText(R.string.review);//审核中
            textView.setBackgroundResource(R.drawable.round_blue);
        } else {//未认证
            textView.setText(R.string.no_certified);//未认证
            textView.setBackgroundResource(R.drawable.round_black_t20);
        }
    }

    @Override
    public void onClick(View v) {
        // Rows tapped before the list loads have no tag and do nothing.
        if (v.getTag() == null) return;
        CertificationCenterBean bean = (CertificationCenterBean) v.getTag();
        // For every row, 0 shows the review dialog. 2 (failed) and 3 (not certified) lead to
        // re-entry or first entry, and 1 (passed) or any other value matches no branch and does
        // nothing.
        int status = NumberUtils.toInt(bean.approveStatus);
        if (status == 0) {//审核中
            showReviewDialog();
            return;
        }
        switch (v.getId()) {
            case R.id.real:
                if (status == 2) {//审核不通过
                    // The real-name check starts the permission chain that authorizationSuccess
                    // continues; failed and never-certified users take the same path.
                    requestPermissions(2, cameras);//引导用户重新认证
                } else if (status == 3) {//未认证
                    requestPermissions(2, cameras);
                }
                break;
            case R.id.degree:
                if (status == 2) {//审核不通过
                    // The type codes passed on are 1 degree, 2 housing, 3 vehicle and 4
                    // enterprise, matching the titles chosen in the target screens.
                    CertifiedOtherFailActivity.startThis(getContext(), 1);//引导用户重新认证
                } else if (status == 3) {//未认证
                    CertifiedOtherActivity.startThis(getContext(), 1);
                }
                break;
            case R.id.housing:
                if (status == 2) {//审核不通过
                    CertifiedOtherFailActivity.startThis(getContext(), 2);//引导用户重新认证
                } else if (status == 3) {//未认证
                    CertifiedOtherActivity.startThis(getContext(), 2);
                }
                break;
            case R.id.vehicle:
                if (status == 2) {//审核不通过
                    CertifiedOtherFailActivity.startThis(getContext(), 3);//引导用户重新认证
                } else if (status == 3) {//未认证
                    CertifiedOtherActivity.startThis(getContext(), 3);
                }
                break;
            case R.id.enterprise:
                if (status == 2) {//审核不通过
                    CertifiedOtherFailActivity.startThis(getContext(), 4);//引导用户重新认证
                } else if (status == 3) {//未认证
                    CertifiedOtherActivity.startThis(getContext(), 4);
                }
                break;
        }
    }

    private Alert2Dialog reviewDialog;

    private void showReviewDialog() {
        // The dialog is built on first use and reused on later taps.
        if (reviewDialog == null) {
            reviewDialog = new Alert2Dialog(getContext()).setTitle(getString(R.string.in_the_review))
                    .setCenterButtonMin(R.dimen.dp135, R.dimen.dp58)
                    .setTopImg(R.drawable.ic_liaotian_shenhezhong)
                    .setMessage(getString(R.string.in_the_review_tip))
                    .setCenterButton(getString(R.string.Know_it), R.drawable.round_vip_8border, null);
        }
        reviewDialog.show();
    }

    @Override
    protected void authorizationSuccess(int requestCode) {
        // camera -> storage -> audio, then start video verification
        if (requestCode == 2) {
            // Each later permission is requested only from this success callback, so video
            // verification with code 6 starts only after the three requests have each succeeded in
            // turn.
            requestPermissions(3, externals);
        } else if (3 == requestCode) {
            requestPermissions(6, recordAudios);
        } else if (6 == requestCode) {
            VideoAuthActivity.startThis(this, false);
        }
    }
}
