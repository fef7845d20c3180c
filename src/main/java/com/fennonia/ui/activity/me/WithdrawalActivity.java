/*
 * Runs a withdrawal screen that loads the user's income limits and saved payout details, checks
 * the entered amount and account fields, and then submits the request as a chain of asynchronous
 * steps. obtainData asks the UserModel for income and saved account details, which come back
 * through getMyIncome and getAliInfo. A withdrawal click shows a progress dialog and requests
 * certification status; only an approved manual check continues to setAliInfo, whose success
 * callback onSetAliInfo sends the withdrawal. The progress dialog stays up across the chain and is
 * dismissed by whichever callback ends it.
 */
package com.fennonia.ui.activity.me;

import android.text.TextUtils;
import android.view.View;

import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.CertificationCenterBean;
import com.fennonia.commot.bean.MyIncomeBean;
import com.fennonia.commot.help.AlertHelp;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.conversion.NumberUtils;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.databinding.ActivityWithdrawalBinding;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.user.AliInfoCallBack;
import com.fennonia.model.callback.user.CertificationCenterCallBack;
import com.fennonia.model.callback.user.MyIncomeCallBack;
import com.fennonia.model.callback.user.WithdrawalCallBack;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.listener.OnClickListenerEx;

import java.util.List;

public class WithdrawalActivity extends ToolbarBaseActivity1<ActivityWithdrawalBinding> implements MyIncomeCallBack, CertificationCenterCallBack, AliInfoCallBack, WithdrawalCallBack {

    private UserModel userModel;
    /**
     * minMoney and money are filled only by getMyIncome and stay null until that callback arrives;
     * the click checks read them as the lower and upper bounds of the amount.
     */
    private String minMoney, money;

    @Override
    protected ActivityWithdrawalBinding setContentBinding() {
        return ActivityWithdrawalBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        userModel = new UserModelImpl();
        setBaseTitle("提现");
        baseBinding.baseRightTv.setPadding((int) getDimension(R.dimen.dp10), 0, 0, 0);
        baseBinding.baseRightTv.setVisibility(View.VISIBLE);
        baseBinding.baseRightTv.setText("提现记录");
        viewBinding.price.setPrice();
    }

    @Override
    protected void obtainData() {
        userModel.getMyIncome(this);
        userModel.getAliInfo(this);
    }

    @Override
    protected void initEvent() {
        baseBinding.baseRightTv.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                startActivity(WithdrawalRecordActivity.class);
            }
        });
        viewBinding.withdrawal.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                String price = StringUtils.getTextStringTrim(viewBinding.price);
                // The amount has to be at least minMoney and no more than money, and both account
                // fields have to be non-empty, before any network call is made; each failed check
                // shows its own toast and stops.
                if (NumberUtils.toFloat(price) < NumberUtils.toFloat(minMoney)) {
                    ToastUtils.show("提现金额必须大于" + minMoney);
                    return;
                }
                if (NumberUtils.toFloat(price) > NumberUtils.toFloat(money)) {
                    ToastUtils.show("可提现金额不足");
                    return;
                }
                if (TextUtils.isEmpty(StringUtils.getTextStringTrim(viewBinding.zfbAccount))) {
                    ToastUtils.show("请输入支付宝账号");
                    return;
                }
                if (TextUtils.isEmpty(StringUtils.getTextStringTrim(viewBinding.zfbName))) {
                    ToastUtils.show("请输入支付宝姓名");
                    return;
                }
                // The progress dialog shown here is dismissed later by getCertificationCenter,
                // onAliInfoFail or onWithdrawal, depending on where the chain ends.
                showProgress("", false, true);
                userModel.certificationCenter(WithdrawalActivity.this);
            }
        });

    }

    @Override
    public void getMyIncome(MyIncomeBean myIncomeBean) {
        if (isFinishing() || myIncomeBean == null) return;
        minMoney = myIncomeBean.getLimit();
        money = myIncomeBean.getIncome();
        String txt = "可提现金额:" + myIncomeBean.getIncome() + "元";
        // Indices 6 and length minus 1 bracket the amount, between the six-character prefix and
        // the one-character unit; for income "12.50" the text is 12 characters long and the range
        // is 6 to 11.
        viewBinding.amount.textSize(txt, 30, 6, txt.length() - 1);
        viewBinding.minAmount.setText(myIncomeBean.getMinAmount());
        viewBinding.proportion.setText(myIncomeBean.getExchange());
        viewBinding.tip.setText(myIncomeBean.getExplain());
    }

    @Override
    public void getCertificationCenter(List<CertificationCenterBean> datas) {
        if (isFinishing()) return;
        // Only the entry whose approveCode is "check_manually" decides the outcome; if the list is
        // empty or has no such entry, the loop ends and the progress dialog is simply dismissed.
        if (!CollectionUtils.isEmpty(datas)) {
            int size = datas.size();
            for (int i = 0; i < size; i++) {
                CertificationCenterBean certificationCenterBean = datas.get(i);
                if ("check_manually".equals(certificationCenterBean.approveCode)) {
                    if ("1".equals(certificationCenterBean.approveStatus)) {
                        String zfbName = StringUtils.getTextStringTrim(viewBinding.zfbName);
                        String zfbAccount = StringUtils.getTextStringTrim(viewBinding.zfbAccount);
                        // The typed name and account are saved first, and the withdrawal is sent
                        // only once onSetAliInfo reports success.
                        userModel.setAliInfo(zfbName, zfbAccount, this);
                        // Returning here keeps the progress dialog open, because the save and
                        // withdrawal calls that follow still have to finish.
                        return;
                    } else if ("0".equals(certificationCenterBean.approveStatus)) {
                        ToastUtils.showLong("您的真人认证视频正在审核中，请在审核通过后再进行提现操作，预计审核时间为1-12小时");
                        break;
                    } else {
                        AlertHelp.showTitleRight(getContext(), "为了保证您的账户安全，请您进行真人认证后再进行提现", "考虑一下", "去认证", v -> {
                            startActivity(CertifiedCenterActivity.class);
                        });
                        break;
                    }
                }
            }
        }
        dismissProgress();
    }

    @Override
    public void getAliInfo(String name, String account) {
        if (isFinishing()) return;
        viewBinding.zfbName.setText(name);
        viewBinding.zfbAccount.setText(account);
    }

    @Override
    public void onSetAliInfo() {
        // The amount is read again from the field here, so the value sent is whatever the field
        // holds when the save finishes.
        String price = StringUtils.getTextStringTrim(viewBinding.price);
        userModel.withdrawal(price, this);
    }

    @Override
    public void onAliInfoFail() {
        dismissProgress();
    }

    @Override
    public void onWithdrawal(boolean success) {
        dismissProgress();
        // The screen closes only on success; on failure the dialog is dismissed and the user stays
        // on the form to try again.
        if (success) {
            ToastUtils.show("您的提现申请已提交，请等待平台审核");
            finish();
        }
    }
}
