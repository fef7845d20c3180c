/*
 * Runs a four-step registration wizard whose steps are fragments in a ViewPager and whose progress
 * tabs are restyled on every page change. The phone or email credentials and verification code
 * come from the launching intent in obtainData. Each step's values arrive later through
 * onNewIntent, chosen by the "type" extra: types 1 to 3 store their fields and advance one page.
 * Any other value collects the last step, then builds a registerInfo JSON object and a separate
 * wealth object and calls LoginModel.register. The toolbar's right button asks the current page's
 * fragment to go next, and the back arrow and back key step one page back or close the wizard on
 * the first page. The LoginCallBack results open MainActivity on success or just hide the progress
 * spinner on failure.
 */
package com.fennonia.ui.activity.register;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.utils.AndroidBug5497Workaround;
import com.fennonia.databinding.ActivityRegisterDataBinding;
import com.fennonia.model.LoginModel;
import com.fennonia.model.callback.login.LoginCallBack;
import com.fennonia.model.impl.LoginModelImpl;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.adapter.FragmentAdapter;
import com.fennonia.ui.fragment.register.RegisterData1Fragment;
import com.fennonia.ui.fragment.register.RegisterData2Fragment;
import com.fennonia.ui.fragment.register.RegisterData3Fragment;
import com.fennonia.ui.fragment.register.RegisterData4Fragment;
import com.fennonia.ui.listener.OnClickListenerEx;

import java.util.ArrayList;
import java.util.List;

public class RegisterDataActivity extends ToolbarBaseActivity1<ActivityRegisterDataBinding>
        implements LoginCallBack {

    private String verCode;
    private String userPhone;
    private String areaCode;
    private String emailPassWord;
    private String loginEmail;

    //  注册分页
    private List<Fragment> fragments;
    private RegisterData1Fragment registerData1Fragment;
    private RegisterData2Fragment registerData2Fragment;
    private RegisterData3Fragment registerData3Fragment;
    private RegisterData4Fragment registerData4Fragment;

    //  注册所需字段信息
    private int sex, countryId, provinceId, cityId, height, weight;
    private String name, weChat, facebook, qq, birthday, income, introduce, aimId, wantedId;
    private String headPortrait, videoImage;
    //  tab 文本信息
    private String[] tabContent = null;

    //  模块层
    private LoginModel loginModel;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing "type" yields -1, which, like any value other than 1 to 3, falls to the final
        // branch and submits the registration.
        final int index = intent.getIntExtra("type", -1);
        if (index == 1) {
            //  第一界面
            sex = intent.getIntExtra("sex", 0);
            name = intent.getStringExtra("name");
            weChat = intent.getStringExtra("weChat");
            facebook = intent.getStringExtra("facebook");
            qq = intent.getStringExtra("qq");
            // The chosen sex is pushed to the later steps so they can adjust to it; the fragments
            // exist once initView has run.
            if (registerData2Fragment != null) registerData2Fragment.setSex(sex);
            if (registerData3Fragment != null) registerData3Fragment.setSex(sex);
            if (registerData4Fragment != null) registerData4Fragment.setSex(sex);
            next(1);
        } else if (index == 2) {
            //  第二界面
            countryId = intent.getIntExtra("countryId", -1);
            provinceId = intent.getIntExtra("provinceId", -1);
            cityId = intent.getIntExtra("cityId", -1);
            birthday = intent.getStringExtra("birthday");
            height = intent.getIntExtra("height", 0);
            weight = intent.getIntExtra("weight", 0);
            income = intent.getStringExtra("income");
            next(2);
        } else if (index == 3) {
            //  第三界面
            introduce = intent.getStringExtra("introduce");
            aimId = intent.getStringExtra("aimId");
            wantedId = intent.getStringExtra("wantedId");
            next(3);
        }  else {
            //  第四界面
            headPortrait = intent.getStringExtra("headPortrait");
            videoImage = intent.getStringExtra("videoImage");
            //  最终请求数据
            showProgress("", false, true);
            JSONObject registerInfo = new JSONObject();
            // verCode, areaCode, userPhone, loginEmail and emailPassWord were read in obtainData;
            // on the phone-login path the email extras are absent, so those two values are null.
            registerInfo.put("verCode", verCode);
            //  第一部分
            registerInfo.put("areaNumber", areaCode);
            registerInfo.put("userPhone", userPhone);
            registerInfo.put("loginEmail", loginEmail);
            registerInfo.put("emailPassWord", emailPassWord);
            registerInfo.put("sex", sex);
            registerInfo.put("name", name);
            //  第二部分
            if (!TextUtils.isEmpty(birthday))
                registerInfo.put("birthdayStr", birthday.replace("/", "-"));
            else registerInfo.put("birthdayStr", "1990-01-01");
            // Above, the birthday has its slashes turned into dashes, e.g. "1990/05/20" becomes
            // "1990-05-20", with "1990-01-01" used when it is empty. Country and province are sent
            // as received, -1 when missing, but city is left out entirely when it is -1.
            registerInfo.put("country", countryId);
            registerInfo.put("province", provinceId);
            if (cityId != -1) registerInfo.put("city", cityId);
            registerInfo.put("height", height);
            registerInfo.put("weight", weight);
            registerInfo.put("aimId", aimId);
            registerInfo.put("wantedId", wantedId);
            registerInfo.put("selfIntroduction", introduce);
            //  第三部分
            registerInfo.put("headPortrait", headPortrait);
            registerInfo.put("videoAuth", videoImage);

            JSONObject wealth = new JSONObject();
            // Income maps to a low/high pair: empty or the low label gives 0 and 10, and the high
            // label gives 300 and 9999. Any other text has the unit string removed and is split on
            // "~", so text leaving "50~100" sends the strings "50" and "100".
            if (TextUtils.isEmpty(income) || income.equals(getString(R.string.income_low))) {
                wealth.put("annualIncomeLow", 0);
                wealth.put("annualIncomeHigh", 10);
            } else if (income.equals(getString(R.string.income_high))) {
                wealth.put("annualIncomeLow", 300);
                wealth.put("annualIncomeHigh", 9999);
            } else {
                final String incomes = income.replace(getString(R.string.income_unit), "");
                String[] str = incomes.split("~");
                wealth.put("annualIncomeLow", str[0]);
                wealth.put("annualIncomeHigh", str[1]);
            }
            // The three social handles travel in the wealth object rather than in registerInfo.
            wealth.put("wechat", weChat);
            wealth.put("facebook", facebook);
            wealth.put("qq", qq);

            // Passing this routes the outcome to onLoginSuc or onLoginFail.
            loginModel.register(registerInfo, wealth, this);
        }
    }

    @Override
    protected ActivityRegisterDataBinding setContentBinding() {
        return ActivityRegisterDataBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        setSwipeBackEnable(false);
        setBaseBigTitle(getString(R.string.join_sugr_4));
        baseBinding.baseRightTv.getLayoutParams().height = (int) getDimension(R.dimen.dp25);
        // The right toolbar text serves as the next/finish button and starts disabled.
        baseBinding.baseRightTv.setEnabled(false);
        baseBinding.baseRightTv.setVisibility(View.VISIBLE);
        baseBinding.baseRightTv.setText(R.string.next);
        baseBinding.baseRightTv.setPadding((int) getDimension(R.dimen.dp8), 0, (int) getDimension(R.dimen.dp8), 0);
        baseBinding.baseRightTv.setTextColor(getResources().getColorStateList(R.color.enable_white_black));
        baseBinding.baseRightTv.setBackgroundResource(R.drawable.enable_e_e9bf87);

        fragments = new ArrayList<>();
        registerData1Fragment = new RegisterData1Fragment();
        registerData2Fragment = new RegisterData2Fragment();
        registerData3Fragment = new RegisterData3Fragment();
        registerData4Fragment = new RegisterData4Fragment();

        loginModel = new LoginModelImpl();
        // Sets the button label and tab styles for the first page; the pager adapter is attached
        // only later in obtainData.
        next(0);
    }

    @Override
    protected void obtainData() {
        verCode = getIntent().getStringExtra("verCode");
        userPhone = getIntent().getStringExtra("userPhone");
        areaCode = getIntent().getStringExtra("areaCode");
        loginEmail = getIntent().getStringExtra("loginEmail");
        emailPassWord = getIntent().getStringExtra("emailPassWord");

        //  fragment
        fragments.add(registerData1Fragment);
        fragments.add(registerData2Fragment);
        fragments.add(registerData3Fragment);
        fragments.add(registerData4Fragment);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewBinding.rdViewPager.setAdapter(fragmentAdapter);
        // A limit equal to the page count keeps all four fragments alive, so values entered on
        // earlier pages survive going back and forth.
        viewBinding.rdViewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void initEvent() {
        // Page 0 closes the wizard; any later page moves one page back without clearing the stored
        // step values.
        getBaseBack().setOnClickListener(view -> {
            int position = viewBinding.rdViewPager.getCurrentItem();
            if (position <= 0) {
                finish();
            } else {
                next(position - 1);
            }
        });
        baseBinding.baseRightTv.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                // The right button does not change the page itself; it delegates to the current
                // fragment's next(), and in this class forward moves happen only in onNewIntent.
                int position = viewBinding.rdViewPager.getCurrentItem();
                switch (position) {
                    case 0: registerData1Fragment.next(); break;
                    case 1: registerData2Fragment.next(); break;
                    case 2: registerData3Fragment.next(); break;
                    case 3: registerData4Fragment.next(); break;
                    default:break;
                }
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on release with the same rule as the toolbar back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int position = viewBinding.rdViewPager.getCurrentItem();
            if (position <= 0) {
                finish();
            } else {
                next(position - 1);
            }
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 切换fragment
     */
    private void next(int position) {
        // Only the last page, index 3, shows the finish-registration label.
        baseBinding.baseRightTv.setText(position != 3 ? R.string.next : R.string.finish_register);
        viewBinding.rdViewPager.setCurrentItem(position);
        // All four tabs are restyled on every call, so exactly one is shown as selected when
        // position is 0 to 3.
        setSelectTab(viewBinding.rdOne, position == 0, 0);
        setSelectTab(viewBinding.rdTwo, position == 1, 1);
        setSelectTab(viewBinding.rdThree, position == 2, 2);
        setSelectTab(viewBinding.rdFour, position == 3, 3);
    }

    /**
     * 设置选中tab的文本信息
     */
    private void setSelectTab(TextView rdOne, boolean isSelectTab, int index) {
        if (tabContent == null) tabContent = new String[] {
                getString(R.string.meet_you),
                getString(R.string.know_you),
                getString(R.string.understand_you),
                getString(R.string.look_you)
        };
        // For example, with index 1 selected the tab reads "2 " plus the second label in a
        // 25dp-high pill; unselected it reads just "2" in a 20dp square.
        rdOne.setText(String.valueOf(index + 1));
        if (isSelectTab) rdOne.append(" " + tabContent[index]);
        ViewGroup.LayoutParams params = rdOne.getLayoutParams();
        if (isSelectTab) {
            params.height = (int) getDimension(R.dimen.dp25);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int dp8 = (int) getDimension(R.dimen.dp8);
            rdOne.setPaddingRelative(dp8, 0, dp8, 0);
            rdOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.sp15));
            rdOne.setBackgroundResource(R.drawable.round_vip);
        } else {
            params.height = (int) getDimension(R.dimen.dp20);
            params.width = (int) getDimension(R.dimen.dp20);
            rdOne.setPaddingRelative(0, 0, 0, 0);
            rdOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.sp12));
            rdOne.setBackgroundResource(R.drawable.round_white_1border);
        }
        // The changed height and width take effect only once the params are set back on the view.
        rdOne.setLayoutParams(params);
    }

    @Override
    public void onLoginSuc(LoginBean loginBean) {
        MobClickAgentUtils.onEvent("BJ1_2_4", "注册完成");
        // A second event is logged only when a video image was supplied in the last step.
        if (!TextUtils.isEmpty(videoImage)) MobClickAgentUtils.onEvent("BJ1_3_1", "注册真人认证上传");
        dismissProgress();
        Intent intent = new Intent(getContext(), MainActivity.class);
        // The isRegister extra tells MainActivity that it was opened right after registration.
        intent.putExtra("isRegister", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onLoginFail(boolean isRegister, int type, String[] info) {
        // On failure only the spinner is hidden; the user stays on the last page with every value
        // kept.
        dismissProgress();
    }

}
