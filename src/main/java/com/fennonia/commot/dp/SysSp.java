/*
 * Stores app-wide settings and per-user flags through the SP helper with the application context,
 * each as a static save and read pair on a fixed key with its own default. The chat-user list is a
 * JSON array of ids kept under a key suffixed with the current SugarConst.USER_USERID.
 * saveChatUser appends to that list, and readIsChatUser answers from it. When the list is empty,
 * readIsChatUser fills it from the server, and it also checks an older list stored under the
 * "chatUser" key. Both methods run their work on the fixed thread pool from ThreadUtils.
 */
package com.fennonia.commot.dp;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fennonia.app.App;
import com.fennonia.app.Constant;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.dp.listener.IsChatUserCallBack;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.ThreadUtils;
import com.fennonia.commot.utils.ToastUtils;

/**
 * 获取全局配置
 */
public class SysSp {

    //保存语言
    public static void saveLanguage(String language) {
        SP.putString(App.getContext(), "language", language);
    }

    //获取语言
    public static String readLanguage() {
        // Defaults to the second entry of Constant.arr_language when nothing was saved.
        return SP.getString(App.getContext(), "language", Constant.arr_language[1]);
    }

    //获取语言
    public static String readLanguage(String def) {
        return SP.getString(App.getContext(), "language", def);
    }

    //保存是否提示
    public static void saveIsPrompt(boolean isPrompt) {
        SP.putBoolean(App.getContext(), "isPrompt", isPrompt);
    }

    //获取是否提示
    public static boolean readIsPrompt() {
        return SP.getBoolean(App.getContext(), "isPrompt", false);
    }

    //保存时间
    public static void saveNotifyTime(long notify_time) {
        SP.putLong(App.getContext(), "notify_time", notify_time);
    }

    //获取时间
    public static long readNotifyTime() {
        // Returns 0 when no time has been saved.
        return SP.getLong(App.getContext(), "notify_time", 0L);
    }

    //保存是否只看未读
    public static void saveIsJustSeeUnread(boolean isJustSeeUnread) {
        SP.putBoolean(App.getContext(), "isJustSeeUnread", isJustSeeUnread);
    }

    //获取是否只看未读
    public static boolean readIsJustSeeUnread() {
        return SP.getBoolean(App.getContext(), "isJustSeeUnread", false);
    }

    //添加可以聊天的用户
    public static void saveChatUser(final String id) {
        if (TextUtils.isEmpty(id)) return;
        // The read, the check and the write all happen on a pool thread. The list is per signed-in
        // user because the key includes USER_USERID.
        ThreadUtils.executeFixedThread(() -> {
            String temp = SP.getString(App.getContext(), "chatUser2" + SugarConst.USER_USERID, "[]");
            // Presence is a comparison of array elements.
            if (!containsId(temp, id)) {
                JSONArray jsonArray = JSON.parseArray(temp);
                jsonArray.add(id);
                SP.putString(App.getContext(), "chatUser2" + SugarConst.USER_USERID, jsonArray.toJSONString());
            }
        });
    }

    /**
     * 判断是否能聊天
     */
    public static void readIsChatUser(String id, IsChatUserCallBack callBack) {
        // Reports through the callback with -1 for an empty id or a failure, 0 when the id is not
        // found and 1 when it is. On the local path the callback is called from the pool thread,
        // not the main thread.
        ThreadUtils.executeFixedThread(() -> {
            try {
                if (TextUtils.isEmpty(id)) {
                    if (callBack != null) {
                        callBack.isChatUser(id, -1);
                    }
                    return;
                }

                String temp = SP.getString(App.getContext(), "chatUser2" + SugarConst.USER_USERID, "[]");
                // A missing or empty list is taken as not yet loaded, so the server's list is
                // fetched. Once any id is stored, later calls answer locally.
                if (TextUtils.isEmpty(temp) || temp.equals("[]")) {
                    OkHttpUtils.get(true, "v15/user/userHaveChatted", null, new OkHttpUtils.ResultCallback<String>() {
                        @Override
                        public void onFailure(int code, String msg) {
                            if (callBack != null) {
                                callBack.isChatUser(id, -1);
                            }
                        }

                        @Override
                        public void onSuccess(String response) {
                            // An empty or "[]" server reply answers 0 without storing anything, so
                            // the next call asks the server again.
                            if (!TextUtils.isEmpty(response) && !response.equals("[]")) {
                                ThreadUtils.executeFixedThread(() -> {
                                    boolean temp_isChatUser;

                                    // The server reply replaces the local list as it is. The id is
                                    // then checked in it and, failing that, in the older list.
                                    SP.putString(App.getContext(), "chatUser2" + SugarConst.USER_USERID, response);
                                    Log.i("aaaaaaa", "response: " + response);
                                    temp_isChatUser = containsId(response, id);
                                    if (!temp_isChatUser) {
                                        String userIdStrOld = SP.getString(App.getContext(), "chatUser" + SugarConst.USER_USERID, "[]");
                                        Log.i("aaaaaaa", "userIdStrOld: " + userIdStrOld);
                                        if (!TextUtils.isEmpty(userIdStrOld)) {
                                            temp_isChatUser = containsId(userIdStrOld, id);
                                        }
                                    }

                                    if (callBack != null) {
                                        callBack.isChatUser(id, temp_isChatUser ? 1 : 0);
                                    }
                                });
                            } else {
                                if (callBack != null) {
                                    callBack.isChatUser(id, 0);
                                }
                            }
                        }
                    });
                } else {
                    boolean temp_isChatUser;

                    Log.i("aaaaaaa", "userIdStr: " + temp);
                    temp_isChatUser = containsId(temp, id);
                    if (!temp_isChatUser) {
                        String userIdStrOld = SP.getString(App.getContext(), "chatUser" + SugarConst.USER_USERID, "[]");
                        Log.i("aaaaaaa", "userIdStrOld: " + userIdStrOld);
                        if (!TextUtils.isEmpty(userIdStrOld)) {
                            temp_isChatUser = containsId(userIdStrOld, id);
                        }
                    }

                    if (callBack != null) {
                        callBack.isChatUser(id, temp_isChatUser ? 1 : 0);
                    }
                }
            } catch (Exception e) {
                ToastUtils.show("聊天异常 " + e.getMessage());

                if (callBack != null) {
                    callBack.isChatUser(id, -1);
                }
            }
        });
    }

    /**
     * Compares the string form of each array element, so numbers and strings match alike. For
     * "[123,\"45\"]", both id "123" and id "45" return true. A null parse result counts as absent,
     * and id must not be null.
     */
    private static boolean containsId(String json, String id) {
        JSONArray jsonArray = JSON.parseArray(json);
        if (jsonArray == null) return false;
        for (Object o : jsonArray) {
            if (o != null && id.equals(String.valueOf(o))) return true;
        }
        return false;
    }

    //保存用户协议
    public static void saveShowAgreement() {
        // The flag defaults to false, and this method only ever sets it to true.
        SP.putBoolean(App.getContext(), "showAgreement", true);
    }

    public static boolean readShowAgreement() {
        return SP.getBoolean(App.getContext(), "showAgreement", false);
    }

    //保存显示动态引导页
    public static void saveShowDynamicGuide() {
        // The flag defaults to true and saving clears it, so the guide shows until this is called
        // once.
        SP.putBoolean(App.getContext(), "showDynamicGuide", false);
    }

    public static boolean readShowDynamicGuide() {
        return SP.getBoolean(App.getContext(), "showDynamicGuide", true);
    }

}
