/*
 * Runs the launch screen. It applies the saved or locale-derived language, and on first use shows
 * the user agreement dialog, starting the app init tasks once it is accepted. After TimeHelp
 * reports the time, it fetches an open-screen image and counts down over it. Every route to the
 * next screen goes through start(): the skip button, the countdown, a two-second timeout without
 * an image, a failed request or load, and a tap on the image. The isStart flag lets start() run
 * only once, and it opens LoginActivity with the launch extras carried over.
 */
package com.fennonia.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.logger.Logger;
import com.fennonia.app.App;
import com.fennonia.app.Constant;
import com.fennonia.app.SugarConst;
import com.fennonia.app.task.InitAppDataTask;
import com.fennonia.app.task.InitFaceTask;
import com.fennonia.app.task.InitJPushTask;
import com.fennonia.app.task.InitQNVideoTask;
import com.fennonia.app.task.InitRongIMTask;
import com.fennonia.app.task.InitUMengTask;
import com.fennonia.app.task.InitWXTask;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.help.TimeHelp;
import com.fennonia.commot.help.listener.TimeHaveCallBack;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.databinding.ActivitySplashBinding;
import com.fennonia.ui.activity.register.LoginActivity;
import com.fennonia.ui.dialog.WebDialog;
import com.fennonia.widget.language.ViewUtil;

import java.util.Locale;

import org.jay.launchstarter.TaskDispatcher;

public class SplashActivity extends ToolbarBaseActivity1<ActivitySplashBinding> implements TimeHaveCallBack {
    /**
     * Set once the open-screen image is shown. Message 1 checks it to decide whether to stop
     * waiting.
     */
    private boolean imgLoadSuccess = false;
    /**
     * Seconds left on the skip countdown, set to 3 when the image appears.
     */
    private int sumTime = 0;
    /**
     * Makes the first trigger of start() win. A later trigger, such as the timeout or an
     * image-load failure arriving afterwards, does nothing.
     */
    private boolean isStart = false;


    @Override
    protected ActivitySplashBinding setContentBinding() {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        UIUtil.setDarkStatusIcon(this, false);

        // 初始化语言设置
        //默认语言
        String language = SysSp.readLanguage("");

        // With no saved language, the device locale chooses one. en gives entry 0 of
        // Constant.arr_language, zh in TW gives entry 2, other zh gives entry 1, and any other
        // language gives entry 2.
        if (language.equals("")) {
            String current_language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            if ("en".equals(current_language)) {
                language = Constant.arr_language[0];
            } else if ("zh".equals(current_language)) {
                if (country.equals("TW")) {
                    language = Constant.arr_language[2];
                } else {
                    language = Constant.arr_language[1];
                }
            } else {
                language = Constant.arr_language[2];
            }
        }


        // Turns the chosen language back into its index for changeLanguage. A saved value that
        // matches no entry applies nothing.
        int i = 0;
        for (String item : Constant.arr_language) {
            if (item.equals(language)) {
                SugarConst.changeLanguage(this, i, false);
                ViewUtil.updateViewLanguage(findViewById(android.R.id.content));
            }
            i++;

        }

    }

    @Override
    protected void obtainData() {

        int stackSize = App.getActivitySize();

        Logger.e("stackSize: " + stackSize + "   " + App.getCurActivity());

        // When App tracks more than two activities, the splash closes before registering with
        // TimeHelp, so no dialog, image or navigation follows.
        if (stackSize > 2) {
            finish();
            return;
        }


        // onHaveTime is called once TimeHelp has the time. onDestroy unregisters it again.
        TimeHelp.getInstance().addTimeHaveCallBack(this);


        if (!SysSp.readShowAgreement()) {
            new WebDialog.Builder().setUrl("http://h5.example/h5/userAgreement/index.html").setSel(false).setListener(ok -> {
                if (ok) {
                    // Accepting syncs time and runs the init tasks through TaskDispatcher, and
                    // declining closes the splash. The dialog appears only while
                    // readShowAgreement() is false.
                    TimeHelp.getInstance().synTime();
                    // 初始化应用
                    TaskDispatcher.init(this);
                    TaskDispatcher.createInstance().addTask(new InitAppDataTask()).addTask(new InitQNVideoTask()).addTask(new InitJPushTask()).addTask(new InitFaceTask()).addTask(new InitUMengTask()).addTask(new InitWXTask()).addTask(new InitRongIMTask()).start();

                } else {

                    finish();
                }
            }).build(getContext()).show();
        }


    }



    @Override
    public void onDestroy() {
        TimeHelp.getInstance().removeTimeHaveCallBack(this);
        super.onDestroy();
    }

    @Override
    protected void initEvent() {
        viewBinding.sSkip.setOnClickListener(view -> {
            start("跳过");
        });
    }

    public void startCountDown() {
        // Shows the count, decrements it, and re-checks one second later. Starting at 3, the
        // button shows 3, 2 and 1, and start() runs when the value hits 0, about three seconds in.
        viewBinding.sSkip.setText("跳过" + sumTime);
        sumTime--;
        postRunnable(() -> {
            if (isFinishing()) {
                return;
            }
            if (sumTime <= 0) {
                start("倒计时结束");
            } else {
                startCountDown();
            }

        }, 1000);
    }

    /**
     * toUrl doubles as a log label. Only a value starting with http is passed on as the toUrl
     * extra, so fixed labels still open LoginActivity, just without a link.
     */
    private void start(String toUrl) {
        if (!isStart) {
            isStart = true;
            Intent intent = new Intent(getContext(), LoginActivity.class);


            boolean isGoConversation = getIntent().getBooleanExtra("isGoConversation", false);

            Logger.e("toUrl: " + toUrl + "    isGoConversation: " + isGoConversation);

            if (isGoConversation) {
                String senderId = getIntent().getStringExtra("senderId");
                String senderName = getIntent().getStringExtra("senderName");
                intent.putExtra("isGoConversation", true);
                intent.putExtra("senderId", senderId);
                intent.putExtra("senderName", senderName);
            }

            // SugarJG is copied through as-is, and is null when the launching intent lacks it.
            intent.putExtra("SugarJG", getIntent().getStringExtra("SugarJG"));


            if (!TextUtils.isEmpty(toUrl)) {
                if (toUrl.startsWith("http")) {
                    intent.putExtra("toUrl", toUrl);
                }
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void dealBaseHandlerMsg(Message msg) {
        // Message 1 is the two-second timeout posted by onHaveTime. If no image has been shown by
        // then, the splash moves on.
        if (msg.what == 1) {
            if (!imgLoadSuccess) {
                start("两秒之内  没有显示图片");
            }
        }
    }


    @Override
    public void onHaveTime() {

        // Unregistering first makes this a one-shot handler, so the timeout and both requests are
        // issued only once.
        TimeHelp.getInstance().removeTimeHaveCallBack(this);

        sendBaseHandlerMessage(1, 2000);


        OkHttpUtils.get("base/getOpenScreen", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                // An empty body, a literal {} and anything not starting with { are all treated as
                // having no open-screen data.
                if (TextUtils.isEmpty(response)) {
                    start("数据格式有误");
                    return;
                }
                if (response.equals("{}")) {
                    start("数据格式有误");
                    return;
                }
                if (!response.startsWith("{")) {
                    start("数据格式有误");
                    return;
                }
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                if (!jsonObject.containsKey("photoUrl")) {
                    start("没有 photoUrl 字段");
                    return;
                }
                String toUrl = jsonObject.getString("to");

                String photoUrl = jsonObject.getString("photoUrl");
                jsonObject.getString("type");

                RequestOptions options = new RequestOptions()
                        .centerCrop();
                Glide.with(getContext()).asDrawable().load(photoUrl).apply(options).into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        start("图片加载失败");
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // A result arriving while the screen is finishing is dropped. Otherwise
                        // imgLoadSuccess is set, so the timeout no longer forces start().
                        if (resource == null || isFinishing()) {
                            return;
                        }
                        imgLoadSuccess = true;
                        viewBinding.sScreenImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewBinding.sScreenImg.setImageDrawable(resource);
                        viewBinding.sSkip.setVisibility(View.VISIBLE);
                        sumTime = 3;
                        startCountDown();
                        viewBinding.sScreenImg.setOnClickListener(view -> {
                            // A tap follows the to link only when it is non-empty and does not
                            // begin with {. start() then forwards it only if it begins with http.
                            if (!StringUtils.isEmpty(toUrl)) {
                                if (!toUrl.startsWith("{")) {
                                    start(toUrl);
                                }
                            }
                        });


                    }
                });

            }

            @Override
            public void onFailure(int code, String response) {
                start("接口请求失败");
            }
        });

        OkHttpUtils.get("user/getSysTime", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                String time = jsonObject.getString("time");
                // Stores the server time string under sysTime in SP. A failure writes nothing.
                SP.putString(getContext(), "sysTime", time);

            }

            @Override
            public void onFailure(int code, String response) {

            }
        });
    }
}
