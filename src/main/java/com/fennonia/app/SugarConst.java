/*
 * Holds the app's process-wide session state and shared helpers as static fields and methods, so
 * every part of the app reads and writes one copy. saveUserInfo fills the in-memory user fields
 * and UserLoginSp after login, and quit tears the session down and returns to LoginActivity. Two
 * lazy server lookups cache their answers in static fields: the gold switch in isOpenGold and the
 * call coin prices in four private fields. The chat helpers check permission first, then build a
 * conversation URI and start it. Other helpers build option lists, photo names, filter request
 * parameters, locale switches and VIP badge resource ids.
 */
package com.fennonia.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.fennonia.R;
import com.fennonia.app.listener.CallPhoneCoinCallBack;
import com.fennonia.base.activity.BaseActivity;
import com.fennonia.commot.bean.FilterBus;
import com.fennonia.commot.bean.HotLabelBean;
import com.fennonia.commot.bean.LoginBean;
import com.fennonia.commot.bean.VipInterests;
import com.fennonia.commot.developers.facebook.FaceBookLogin;
import com.fennonia.commot.dp.RongUserSp;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.help.PowerHelp;
import com.fennonia.commot.help.TimeHelp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.conversion.NumberUtils;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.ui.activity.MainActivity;
import com.fennonia.ui.activity.chat.ConversationActivity;
import com.fennonia.ui.activity.register.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SugarConst {

    public static boolean log;

    public static String sugarForm = "website";
    public static String UM_loginProvider = "";
    /**
     * Set from the login response by saveUserInfo and reset to an empty string by quit.
     */
    public static String USER_TOKEN = "";
    /**
     * Set by saveUserInfo; getPhotoName puts it in image and video file names.
     */
    public static String USER_USERID = "";
    public static boolean USER_IsBoy; // 是否是男性
    /**
     * Read by getVipInterests to pick the title of the fourth VIP entry.
     */
    public static boolean isCanVideo = true;
    /**
     * quit sets this back to true, so a new session starts with editing allowed.
     */
    public static boolean isCanEditData = true;

    public static String ADDRESS_NAME;
    public static String CITY;
    public static double LONGITUDE; // 经度
    public static double LATITUDE;  // 纬度

    public static String rongPushExtra;
    public static boolean isCanChat;
    public static boolean isDetectionAppUpdateFail;

    /**
     * Three states: null means not fetched yet, or the last fetch failed, and makes
     * goldSwitchStatus ask the server; true or false is the cached switch.
     */
    public static Boolean isOpenGold;

    public static LinkedHashMap<String, Activity> activityMap = new LinkedHashMap<>();


    /**
     * Filter chosen by the user, read by filter2Map and set to null by quit; while it is null,
     * filter2Map adds no parameters.
     */
    public static FilterBus FILTERBUS;

    public static int busy_message_time = 10;
    public static String ip = "";

    public static int coin_auth = 50;   //审核通过获得
    public static int coin_account = 150;   //注册
    public static int coin_pri = 100;   //私聊花费
    public static int coin_chat = 70;   //大厅消息花费

    /**
     * The four call prices below start at 0, and 0 means unknown; getCallPhoneCoin serves them
     * from memory only when all four are above 0.
     */
    private static int coin_phone_reduce;   //语音拨打花费
    private static int coin_phone_increase; //语音收听收益
    private static int coin_video_reduce;   //视频拨打花费
    private static int coin_video_increase; //视频收听收益

    /**
     * 根据金币开关状态控制view的显示与隐藏
     */
    public static void goldSwitchStatus(final View view) {
        //判断值是否为空，如果为空再调接口去获取
        if (isOpenGold == null) {
            // Only the first call, or the first call after a failure, reaches the server; later
            // calls reuse the cached isOpenGold.
            OkHttpUtils.get("v15/user/getGoldSwitchStatus", null, new OkHttpUtils.ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    int type = JSON.parseObject(response).getIntValue("goldSwitchStatus");
                    // A server value of 0 means the switch is open, so the view is shown; any
                    // other value hides it with GONE.
                    isOpenGold = type == 0;
                    // Visibility changes only when the current state differs from the switch, so a
                    // view already in the right state is left alone.
                    if (view != null && (view.getVisibility() == View.VISIBLE) != isOpenGold) {
                        view.setVisibility(isOpenGold ? View.VISIBLE : View.GONE);
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    // Staying null keeps the view as it is and makes the next call ask the server
                    // again.
                    isOpenGold = null;
                }
            });
        } else {//不为空则直接根据之前获取到的值去设置按钮的显示与隐藏
            if (view != null && (view.getVisibility() == View.VISIBLE) != isOpenGold) {
                view.setVisibility(isOpenGold ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 获取语音和视频通话的花费与收益
     */
    public static void getCallPhoneCoin(final CallPhoneCoinCallBack callBack) {

        // If any one price is still 0, all four are fetched again, so a server value of 0 means a
        // request on every call.
        if (coin_phone_reduce > 0 && coin_phone_increase > 0 && coin_video_reduce > 0 && coin_video_increase > 0) {
            if (callBack != null) {
                callBack.getCallPhoneCoin(coin_phone_reduce, coin_phone_increase, coin_video_reduce, coin_video_increase);
            }
            return;
        }
        OkHttpUtils.get("v16/user/audioChatGoldSpendAndIncome", null, new OkHttpUtils.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                // Values are parsed from strings; only a later call can use them as a cache, once
                // all four are above 0.
                coin_phone_increase = NumberUtils.toInt(jsonObject.getString("increaseGoldCoin"));
                coin_phone_reduce = NumberUtils.toInt(jsonObject.getString("reduceGoldCoin"));
                coin_video_reduce = NumberUtils.toInt(jsonObject.getString("videoReduceGoldCoin"));
                coin_video_increase = NumberUtils.toInt(jsonObject.getString("videoIncreaseGoldCoin"));
                if (callBack != null) {
                    callBack.getCallPhoneCoin(coin_phone_reduce, coin_phone_increase, coin_video_reduce, coin_video_increase);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (callBack != null) {
                    // On failure the callback gets all zeros, and the cached fields are left as
                    // they were.
                    callBack.getCallPhoneCoin(0, 0, 0, 0);
                }
            }
        });
    }


    /**
     * Default hot label with aim id 1 and the fixed value shown in the code.
     */
    public static HotLabelBean getNormalLabel() {
        HotLabelBean bean = new HotLabelBean();
        bean.setAimId(1);
        bean.setValue("自拍");
        return bean;
    }

    /**
     * true gives type 0 (head image), false gives type 1 (ordinary image).
     */
    public static String getPhotoName(boolean headLog) {
        return getPhotoName(headLog ? 0 : 1);
    }

    /**
     * Names are built from the user id, a yyyy-MM-dd date and the current millisecond time.
     * Example: type 2 gives android_video_<userId>_<date>_<millis>.mp4. Type 1 also adds 8 random
     * characters. Type 0 and any unknown type give a head name without the user id.
     */
    public static String getPhotoName(int type) {
        long time = System.currentTimeMillis();
        String date = new SimpleDateFormat("yyyy-MM-dd").format(time);
        switch (type) {
            case 1:
                return "android_image_" + USER_USERID + "_" + date + "_" + time + "_" + StringUtils.createRandomCharData(8) + ".jpg";
            case 2:
                return "android_video_" + USER_USERID + "_" + date + "_" + time + ".mp4";
            case 0:
            default:
                return "android_head_" + date + "_" + time + ".jpg";
        }
    }


    /**
     * Returns 77 entries, "137cm" to "213cm" inclusive; filter2Map treats 137 to 213 as the
     * unfiltered height range.
     */
    public static List<String> getHeightList() {
        List<String> heightList = new ArrayList<>();
        for (int i = 137; i <= 213; i++) {
            heightList.add(i + "cm");
        }
        return heightList;
    }

    /**
     * Returns 121 entries, "30kg" to "150kg" inclusive.
     */
    public static List<String> getWeightList() {
        List<String> weightList = new ArrayList<>();
        for (int i = 30; i <= 150; i++) {
            weightList.add(i + "kg");
        }
        return weightList;
    }

    /**
     * The list position is the display order and does not follow the number in each resource name.
     */
    public static List<String> getShapeList(Context context) {
        List<String> shapeList = new ArrayList<>();
        shapeList.add(context.getString(R.string.shape7));
        shapeList.add(context.getString(R.string.shape3));
        shapeList.add(context.getString(R.string.shape4));
        shapeList.add(context.getString(R.string.shape5));
        shapeList.add(context.getString(R.string.shape6));
        shapeList.add(context.getString(R.string.shape2));
        shapeList.add(context.getString(R.string.shape1));
        shapeList.add(context.getString(R.string.shape8));
        return shapeList;
    }

    public static List<String> getEducationList(Context context) {
        List<String> educationList = new ArrayList<>();
        educationList.add(context.getString(R.string.education1));
        educationList.add(context.getString(R.string.education2));
        educationList.add(context.getString(R.string.education3));
        educationList.add(context.getString(R.string.education4));
        educationList.add(context.getString(R.string.education5));
        return educationList;
    }

    public static List<String> getIncomeList(Context context) {
        List<String> incomeList = new ArrayList<>();
        incomeList.add(context.getString(R.string.income3));
        incomeList.add(context.getString(R.string.income4));
        incomeList.add(context.getString(R.string.income5));
        incomeList.add(context.getString(R.string.income_high));
        return incomeList;
    }

    public static List<String> getRaceList(Context context) {
        List<String> incomeList = new ArrayList<>();
        incomeList.add(context.getString(R.string.race1));
        incomeList.add(context.getString(R.string.race2));
        incomeList.add(context.getString(R.string.race3));
        incomeList.add(context.getString(R.string.race4));
        incomeList.add(context.getString(R.string.race5));
        incomeList.add(context.getString(R.string.race6));
        incomeList.add(context.getString(R.string.race7));
        incomeList.add(context.getString(R.string.race8));
        incomeList.add(context.getString(R.string.race9));
        return incomeList;
    }

    public static List<String> getSmokeList(Context context) {
        List<String> incomeList = new ArrayList<>();
        incomeList.add(context.getString(R.string.smoking1));
        incomeList.add(context.getString(R.string.smoking2));
        incomeList.add(context.getString(R.string.smoking3));
        return incomeList;
    }

    public static List<String> getDrinkList(Context context) {
        List<String> incomeList = new ArrayList<>();
        incomeList.add(context.getString(R.string.drink1));
        incomeList.add(context.getString(R.string.drink2));
        incomeList.add(context.getString(R.string.drink3));
        return incomeList;
    }

    public static List<String> getMarriageList(Context context) {
        List<String> incomeList = new ArrayList<>();
        incomeList.add(context.getString(R.string.marriage1));
        incomeList.add(context.getString(R.string.marriage2));
        incomeList.add(context.getString(R.string.marriage6));
        return incomeList;
    }

    public static List<String> getTattooList(Context context) {
        List<String> incomeList = new ArrayList<>();
        incomeList.add(context.getString(R.string.tattoo1));
        incomeList.add(context.getString(R.string.tattoo2));
        incomeList.add(context.getString(R.string.tattoo3));
        return incomeList;
    }

    /**
     * Uses the current activity when there is one, otherwise the application context. The list
     * always has seven entries; only the title of the fourth depends on isCanVideo.
     */
    public static List<VipInterests> getVipInterests() {
        Context context = App.getCurActivity() == null ? App.getContext() : App.getCurActivity();
        List<VipInterests> list = new ArrayList<>();
        list.add(new VipInterests(R.mipmap.ic_vip_xinyi, context.getString(R.string.vip_interests), context.getString(R.string.vip_interests_content)));
        list.add(new VipInterests(R.mipmap.ic_vip_renzheng, context.getString(R.string.vip_interests2), context.getString(R.string.vip_interests_content2)));
        list.add(new VipInterests(R.mipmap.ic_vip_chakan, context.getString(R.string.vip_interests3), context.getString(R.string.vip_interests_content3)));
        if (SugarConst.isCanVideo) {
            list.add(new VipInterests(R.mipmap.ic_vip_simi, context.getString(R.string.vip_interests4), context.getString(R.string.vip_interests_content4)));
        } else {
            list.add(new VipInterests(R.mipmap.ic_vip_simi, context.getString(R.string.vip_interests4_1), context.getString(R.string.vip_interests_content4)));
        }
        list.add(new VipInterests(R.mipmap.ic_vip_xindong, context.getString(R.string.vip_interests5), context.getString(R.string.vip_interests_content5)));
        list.add(new VipInterests(R.mipmap.ic_vip_shuaixuan, context.getString(R.string.vip_interests7), context.getString(R.string.vip_interests_content7)));
        list.add(new VipInterests(R.mipmap.ic_vip_vipbiaozhi, context.getString(R.string.vip_interests8), context.getString(R.string.vip_interests_content8)));
        return list;
    }

    /**
     * chatType -1 is the default passed through to the permission check.
     */
    public static void startPrivateChat(String targetId, String title) {
        startPrivateChat(-1, targetId, title);
    }

    /**
     * Returns without action when there is no current activity or it is finishing, and always goes
     * through the permission check (isPass false).
     */
    public static void startPrivateChat(int chatType, String targetId, String title) {
        Activity activity = App.getCurActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        startPrivateChat(activity, chatType, targetId, title, false);
    }

    public static void startPrivateChat(Context context, String targetId, String title, boolean isPass) {
        if (context == null) {
            return;
        }
        // A finishing activity cannot start a new screen, so the call is dropped; other kinds of
        // Context pass.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        startPrivateChat(context, -1, targetId, title, isPass);
    }

    /**
     * 显示会话界面。
     */
    public static void startPrivateChat(Context context, int chatType, String targetId, String title, boolean isPass) {
        // A null context or an empty targetId makes the call return without action.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(targetId)) {
            return;
        }

        // Without isPass, the chat opens only if PowerHelp's asynchronous check reports true;
        // isPass true skips the check.
        if (!isPass) {
            PowerHelp.getPowerManager().checkCanChat(chatType, targetId, canChat -> {
                if (canChat) {
                    startChat(context, targetId, title);
                }
            });
        } else {
            startChat(context, targetId, title);
        }
    }

    /**
     * Opens the conversation only if PowerHelp.isChated allows it and the RongCloud context
     * exists.
     */
    private static void startChat(Context context, String targetId, String title) {
        if (!PowerHelp.getPowerManager().isChated(context, targetId)) {
            return;
        }
        if (RongContext.getInstance() == null) {
            Logger.e("RongCloud SDK not init");
            return;
        }
        // If the top screen is already a conversation with the same target, nothing happens; a
        // conversation with another target is finished first, so only one conversation screen
        // stays open.
        BaseActivity activity = App.getCurActivity();
        if (activity instanceof ConversationActivity && activity != null && !activity.isFinishing()) {
            if (targetId.equals(((ConversationActivity) activity).getTargetId())) {
                return;
            }
            activity.finish();
        }

        // An empty title is filled from the contact's stored note, or from their stored name if
        // the note is empty too.
        if (TextUtils.isEmpty(title)) {
            RongUserSp userInfos = RongUserSp.getSingleton();
            title = userInfos.getNote(targetId);
            if (TextUtils.isEmpty(title)) {
                title = userInfos.getName(targetId);
            }
        }
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // NEW_TASK is needed because the context may be a non-Activity Context, such as the one
        // passed to the four-argument overload.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Adds only the filters that differ from their defaults to paramsMap, so an unchanged filter
     * sends no extra parameters. A null map or a null FILTERBUS leaves the map as it was.
     */
    public static void filter2Map(Map<String, Object> paramsMap) {

        if (paramsMap == null) {
            return;
        }
        if (FILTERBUS != null) {
            int ageLow = FILTERBUS.getYearMin();
            int ageHigh = FILTERBUS.getYearMax();
            // The range is sent only when it differs from 18 to 60; changing either bound sends
            // both.
            if (ageLow != 18 || ageHigh != 60) {
                paramsMap.put("ageLow", ageLow);
                paramsMap.put("ageHigh", ageHigh);
            }

            int heightLow = FILTERBUS.getHeightMin();
            int heightHigh = FILTERBUS.getHeightMax();
            // The same rule applies to height, with 137 to 213 as the default, matching
            // getHeightList.
            if (heightLow != 137 || heightHigh != 213) {
                paramsMap.put("heightLow", heightLow);
                paramsMap.put("heightHigh", heightHigh);
            }


            FilterBus.VipFilter vipFilter = FILTERBUS.getVipFilter();
            if (vipFilter != null) {
                int location = vipFilter.getLocation();
                // location -1 means no location filter. The index is sent one higher, so index 0
                // is sent as 1.
                if (location != -1) {
                    paramsMap.put("location", location + 1);
                    // Index 0 sends the current LONGITUDE and LATITUDE as pox and poy, plus the
                    // distance. Indexes 1 and 2 send the chosen address ids instead, each skipped
                    // when it is -1.
                    if (location == 0) {
                        paramsMap.put("pox", SugarConst.LONGITUDE);
                        paramsMap.put("poy", SugarConst.LATITUDE);
                        paramsMap.put("dis", vipFilter.getDis());
                    } else if (location == 2 || location == 1) {

                        int countryId = vipFilter.getAddressId1();
                        if (countryId != -1) {
                            paramsMap.put("country", countryId);
                        }
                        int provinceId = vipFilter.getAddressId2();
                        if (provinceId != -1) {
                            paramsMap.put("province", provinceId);
                        }
                        int cityId = vipFilter.getAddressId3();
                        if (cityId != -1) {
                            paramsMap.put("city", cityId);
                        }

                    }
                }
                // Each true flag adds its key with the value 1; false flags add nothing.
                if (vipFilter.isJustVip()) {
                    paramsMap.put("isVip", 1);
                }
                if (vipFilter.isHavePhoto()) {
                    paramsMap.put("privatePhoto", 1);
                }
                if (vipFilter.isMeLike()) {
                    paramsMap.put("like", 1);
                }
                if (vipFilter.isLikeMe()) {
                    paramsMap.put("belike", 1);
                }
                if (vipFilter.isLookMe()) {
                    paramsMap.put("beSeen", 1);
                }
                String shape = vipFilter.getShape();
                if (!StringUtils.isEmpty(shape)) {
                    paramsMap.put("shape", shape);
                }
                int incomeLow = vipFilter.getIncomeMin();
                int incomeHigh = vipFilter.getIncomeMax();
                // Income is sent only when it differs from 30 to 9999, and weight only when it
                // differs from 30 to 300.
                if (incomeLow != 30 || incomeHigh != 9999) {
                    paramsMap.put("annualIncomeLow", incomeLow);
                    paramsMap.put("annualIncomeHigh", incomeHigh);
                }
                int weightLow = vipFilter.getWeightMin();
                int weightHigh = vipFilter.getWeightMax();
                if (weightLow != 30 || weightHigh != 300) {
                    paramsMap.put("weightLow", weightLow);
                    paramsMap.put("weightHigh", weightHigh);
                }
                String education = vipFilter.getEducation();
                if (!StringUtils.isEmpty(education)) {
                    paramsMap.put("education", education);
                }
                String smoke = vipFilter.getSmoke();
                if (!StringUtils.isEmpty(smoke)) {
                    paramsMap.put("smoke", smoke);
                }
                String drink = vipFilter.getDrink();
                if (!StringUtils.isEmpty(drink)) {
                    paramsMap.put("drink", drink);
                }
                String race = vipFilter.getRace();
                if (!StringUtils.isEmpty(race)) {
                    paramsMap.put("race", race);
                }
                String marriage = vipFilter.getMarriage();
                if (!StringUtils.isEmpty(marriage)) {
                    paramsMap.put("maritalStatus", marriage);
                }

                String tattoo = vipFilter.getTattoo();
                if (!StringUtils.isEmpty(tattoo)) {
                    paramsMap.put("tattoo", tattoo);
                }
            }
        }
    }


    /**
     * 修改app语言
     *
     * @param language 0=>英文  1=>简体中文  2=>繁体中文
     */
    @SuppressWarnings("deprecation")
    public static void changeLanguage(final Activity activity, int language, final boolean isRestart) {
        // Changes the configuration object of the current resources directly.
        Resources resources = activity.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();


        // For "zh" the language code alone cannot tell simplified from traditional, so the country
        // must also be compared.
        String ONE_COUNTRY_TWO_LANGUAGE = "zh";
        String contryOld = config.locale.getCountry();
        String languageOld = config.locale.getLanguage();
        if (language == 0) {
            config.locale = Locale.ENGLISH;
        } else if (language == 1) {
            config.locale = Locale.SIMPLIFIED_CHINESE;
        } else {
            config.locale = Locale.TRADITIONAL_CHINESE;
        }
        String contryNew = config.locale.getCountry();

        // Example: an old locale of zh/CN with language 2 gives zh/TW. The language is the same
        // but the country differs, so it counts as a change. English to English changes nothing
        // and saves nothing.
        boolean isChanage = !languageOld.equals(config.locale.getLanguage()) ||
                (ONE_COUNTRY_TWO_LANGUAGE.equals(languageOld) && !contryOld.equals(contryNew));
        // The language value is also used directly as an index into Constant.arr_language, so it
        // must be within that array's bounds.
        if (isChanage) {
            // 多语言更改界面语言
            SysSp.saveLanguage(Constant.arr_language[language]);
            resources.updateConfiguration(config, metrics);
            // Finishing and starting MainActivity rebuilds the UI with the new locale; without
            // isRestart, screens already shown keep their old text.
            if (isRestart) {
                activity.finish();
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
        }
    }


    /**
     * Ends the session in order: it clears busy messages, hangs up a call that has started, clears
     * Glide's memory cache and resets the session flags. Then it logs out of analytics and
     * Facebook login, sends the server logout, logs out of RongIM and removes the stored token.
     */
    public static void quit(Context context) {
        TimeHelp.getInstance().removeBusyMessageAll();

        RongCallSession session = RongCallClient.getInstance().getCallSession();
        // A session with a start time above 0 is hung up; a session with no start time is left
        // alone.
        if (session != null && session.getStartTime() > 0) {
            RongCallClient.getInstance().hangUpCall();
        }
        Glide.get(context).clearMemory();

        SugarConst.FILTERBUS = null;
        isCanEditData = true;
        MobclickAgent.onProfileSignOff();
        FaceBookLogin.getInstance().logout();


        // Sent with no callback, so its result is not checked.
        OkHttpUtils.get("user/logout", null, null);
        RongIM.getInstance().logout();
        // The token is cleared both in storage and in memory.
        UserLoginSp.getSingleton().saveToken(null);
        USER_TOKEN = "";


        Intent loginStart = new Intent();
        loginStart.setClass(context, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK removes the whole back stack, so Back cannot return to screens
        // from the old session.
        loginStart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(loginStart);
    }

    /**
     * Copies the login result into both the static fields and UserLoginSp, so the session state is
     * the same in memory and in storage.
     */
    public static void saveUserInfo(LoginBean bean) {
        RongUserSp.getSingleton().putAll(bean.getUserId(), bean.getHeadPortrait(), bean.getName());
        USER_TOKEN = bean.getToken();
        // Sex 0 counts as male.
        SugarConst.USER_IsBoy = bean.getSex() == 0;
        SugarConst.USER_USERID = bean.getUserId();

        UserLoginSp singleton = UserLoginSp.getSingleton();
        singleton.saveToken(bean.getToken());
        singleton.saveRyToken(bean.getRyToken());
        singleton.saveSex(bean.getSex());
        singleton.saveUserId(bean.getUserId());
        // Stored VIP status: 1 is VIP, and its VIP time is saved too; 2 is not VIP but approved;
        // -1 is neither.
        if (bean.getIsVip() == 1) {
            singleton.saveVIPStatus(bean.getUserId(), 1);
            singleton.saveVIPTime(bean.getVipTime());
        } else {
            if (bean.getIsApprove() == 1) {
                singleton.saveVIPStatus(bean.getUserId(), 2);
            } else {
                singleton.saveVIPStatus(bean.getUserId(), -1);
            }
        }

        singleton.saveInfoPercent(bean.getInfoPercent());
        singleton.saveName(bean.getName());
        singleton.saveAvatar(bean.getHeadPortrait());

        //用户地址信息
        singleton.saveCountryName(bean.getCountryName());
        singleton.saveProvinceName(bean.getProvinceName());
        singleton.saveCityName(bean.getCityName());
        singleton.saveCountryId(bean.getCountry());
        singleton.saveProvinceId(bean.getProvince());
        singleton.saveCityId(bean.getCity());

        //用户个人信息隐藏
        singleton.saveSettingSwitch(0, bean.getHideAuthentication());
        // Switch indexes 0 to 5 stand for authentication, education, estate, car, enterprise and
        // social account, in that order.
        singleton.saveSettingSwitch(1, bean.getHideEducation());
        singleton.saveSettingSwitch(2, bean.getHideEstate());
        singleton.saveSettingSwitch(3, bean.getHideCar());
        singleton.saveSettingSwitch(4, bean.getHideEnterprise());
        singleton.saveSettingSwitch(5, bean.getHideSocialAccount());
    }

    public static int getVipImage(boolean isVip, int vipGrade) {
        // Non-VIP users get 0, meaning no drawable.
        if (!isVip) {
            return 0;
        }
        // default comes before case 0, so any grade outside 0 to 7 gets the grade 0 badge.
        switch (vipGrade) {
            default:
            case 0:
                return R.drawable.ic_vip_0;
            case 1:
                return R.drawable.ic_vip_1;
            case 2:
                return R.drawable.ic_vip_2;
            case 3:
                return R.drawable.ic_vip_3;
            case 4:
                return R.drawable.ic_vip_4;
            case 5:
                return R.drawable.ic_vip_5;
            case 6:
                return R.drawable.ic_vip_6;
            case 7:
                return R.drawable.ic_vip_7;
        }
    }

}
