/*
 * Runs the entry screen, which chooses the UI language and login method, skips straight to the
 * main screen when a token is stored, and checks agreement acceptance before login. initView picks
 * a phone or email entry point from the device locale, and obtainData shows the stored or
 * locale-derived language and then either forwards to MainActivity or opens an optional web page
 * and uploads start info. The email and phone buttons need the agreement toggle to be selected,
 * and they record the login provider and start an init task before opening the chosen login
 * screen. Pressing back ends the whole app.
 */
package com.fennonia.ui.activity.register;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.app.Constant;
import com.fennonia.app.SugarConst;
import com.fennonia.app.task.InitUMengTask;
import com.fennonia.base.activity.ToolbarBaseActivity;
import com.fennonia.commot.developers.facebook.FaceBookLogin;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.model.impl.SysModelImpl;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.WebActivity;
import com.fennonia.ui.dialog.ActionSheetDialog;
import com.fennonia.ui.listener.OnClickListenerEx;
import com.fennonia.widget.language.ViewUtil;

import java.util.Locale;

import org.jay.launchstarter.TaskDispatcher;

public class LoginActivity extends ToolbarBaseActivity {
    private ActionSheetDialog actionSheetDialog;
    private AppCompatTextView l_languageSpinner;
    private AppCompatTextView l_agreementCheck;
    private FaceBookLogin faceBookLogin;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        l_languageSpinner = findViewById(R.id.l_languageSpinner);
        AppCompatTextView l_agreement = findViewById(R.id.l_agreement);
        AppCompatTextView l_agreement2 = findViewById(R.id.l_agreement2);
        l_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        l_agreement2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        l_agreementCheck = findViewById(R.id.l_agreementCheck);
        // The agreement toggle starts unselected each time, and login cannot continue until
        // onClick flips it.
        l_agreementCheck.setSelected(false);
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // Only Chinese locales outside TW show the phone entry; every other locale shows the email
        // entry instead.
        if (("zh".equals(language) && !"TW".equals(country))) {
            findViewById(R.id.l_phone).setVisibility(View.VISIBLE);
            findViewById(R.id.l_email).setVisibility(View.GONE);
        } else {
            findViewById(R.id.l_phone).setVisibility(View.GONE);
            findViewById(R.id.l_email).setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void obtainData() {
        String languageLocal = SysSp.readLanguage("");
        // With no stored language, the device locale picks an entry: "en" gives index 0, Chinese
        // with country TW gives index 2, other Chinese gives index 1, and any other language gives
        // index 2.
        if (languageLocal.equals("")) {
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            if ("en".equals(language)) {
                languageLocal = Constant.arr_language[0];
            } else if ("zh".equals(language)) {
                if (country.equals("TW")) {
                    languageLocal = Constant.arr_language[2];
                } else {
                    languageLocal = Constant.arr_language[1];
                }
            } else {
                languageLocal = Constant.arr_language[2];
            }
        }

        //把对应的语言显示到多国语言菜单
        for (String language : Constant.arr_language) {
            if (language.equals(languageLocal)) {
                l_languageSpinner.setText(language);
                break;
            }
        }
        //如果有token则直接进入主页
        String readToken = UserLoginSp.getSingleton().readToken();
        // A stored token skips login: the conversation, SugarJG and toUrl extras are forwarded to
        // MainActivity and this screen finishes.
        if (!StringUtils.isEmpty(readToken)) {
            Intent intent = new Intent(getContext(), MainActivity.class);
            boolean isGoConversation = getIntent().getBooleanExtra("isGoConversation", false);
            if (isGoConversation) {
                String senderId = getIntent().getStringExtra("senderId");
                String senderName = getIntent().getStringExtra("senderName");
                intent.putExtra("isGoConversation", true);
                intent.putExtra("senderId", senderId);
                intent.putExtra("senderName", senderName);
            }
            intent.putExtra("SugarJG", getIntent().getStringExtra("SugarJG"));
            intent.putExtra("toUrl", getIntent().getStringExtra("toUrl"));
            startActivity(intent);
            finish();
        } else {
            // Without a token, a toUrl extra is opened in a web page over this screen, and start
            // info is uploaded in either case.
            String toUrl = getIntent().getStringExtra("toUrl");
            if (!TextUtils.isEmpty(toUrl)) {
                WebActivity.startThis(this, toUrl);
            }

            //上传启动信息
            SysModelImpl sysModel = new SysModelImpl();
            sysModel.uploadStartInfo();
        }
    }

    @Override
    protected void initEvent() {
        l_languageSpinner.setOnClickListener((v) -> {
            actionSheetDialog = new ActionSheetDialog();
            int length = Constant.arr_language.length;
            for (int i = 0; i < length; i++) {
                // finalI gives each item's lambda its own copy of the loop index, which is used
                // both for the label and as the language index passed to changeLanguage.
                int finalI = i;
                actionSheetDialog.addItem(Constant.arr_language[i], v1 -> {
                    l_languageSpinner.setText(Constant.arr_language[finalI]);
                    SugarConst.changeLanguage(LoginActivity.this, finalI, false);
                    // Updates the text of views already on screen, so the new language shows
                    // without recreating the activity.
                    ViewUtil.updateViewLanguage(findViewById(android.R.id.content));
                });
            }

            actionSheetDialog.show(getSupportFragmentManager());
        });

        findViewById(R.id.l_email).setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                if (!l_agreementCheck.isSelected()) {
                    ToastUtils.show(R.string.please_agree_agreement);
                    return;
                }
                // The provider name is set before initUmeng runs, so the init task started there
                // can read it.
                SugarConst.UM_loginProvider = "Email";
                initUmeng();
                EmailLoginActivity.startThis(getContext(),false);
            }
        });

        findViewById(R.id.l_phone).setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                if (!l_agreementCheck.isSelected()) {
                    ToastUtils.show(R.string.please_agree_agreement);
                    return;
                }
                SugarConst.UM_loginProvider = "Phone";
                initUmeng();
                startActivity(PhoneLoginActivity.class);
            }
        });

    }

    /**
     * Builds a new TaskDispatcher on every call and starts it with a single InitUMengTask, so each
     * login-button click runs the task again.
     */
    private void initUmeng() {
        TaskDispatcher task = TaskDispatcher.createInstance();
        task.addTask(
                new InitUMengTask(false)
        ).start();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.l_agreement:
                WebActivity.startThis(getContext(), "http://agreement.example/h5/userAgreement/index.html");
                break;
            case R.id.l_agreement2:
                WebActivity.startThis(getContext(), "http://agreement.example/h5/privacyAgreement/index.html");
                break;
            case R.id.l_agreementCheck:
                // The selected state of this view is the only record of agreement acceptance, and
                // both login buttons check it.
                v.setSelected(!v.isSelected());
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back clears every activity and kills the process, so this screen is never popped
            // normally and the super call only runs for other keys.
            App.removeAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the callback manager only when a FaceBookLogin instance exists.
        if (faceBookLogin != null) {
            faceBookLogin.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }
}
