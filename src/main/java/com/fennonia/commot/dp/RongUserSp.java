/*
 * Caches each chat user's head image URL, display name and note in three SharedPreferences files
 * keyed by user id, and pushes them into the RongIM user info cache. putAll writes only changed
 * values and then calls refreshUser. refreshUser either refreshes RongIM from the cache or, when
 * head or name is missing, falls back to httpNameHead. That request writes back through putAll or,
 * for a deleted account, through removeUser. Readers use getUserInfo, where a non-empty note is
 * shown in place of the name.
 */
package com.fennonia.commot.dp;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.commot.dp.listener.UserInfoCallBack;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.conversion.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.LinkedHashMap;

/**
 * 融云  用户名  头像  管理工具
 */
public class RongUserSp {

    /**
     * Created by getSingleton on its first call and reused afterwards, so the three preference
     * files are opened once.
     */
    private static RongUserSp singleton;
    private SharedPreferences headSp;
    private SharedPreferences nameSp;
    private SharedPreferences noteSp;

    public static RongUserSp getSingleton() {
        if (singleton == null) {
            singleton = new RongUserSp();
        }
        return singleton;
    }

    private RongUserSp() {
        if (headSp == null) headSp = App.getContext().getSharedPreferences("headSp",
                Context.MODE_PRIVATE);
        if (nameSp == null) nameSp = App.getContext().getSharedPreferences("nameSp",
                Context.MODE_PRIVATE);
        if (noteSp == null) noteSp = App.getContext().getSharedPreferences("noteSp",
                Context.MODE_PRIVATE);
    }

    /**
     * 添加用户缓存
     */
    public void putAll(String id, String headUrl, String name) {
        putAll(id, headUrl, name, null);
    }

    /**
     * 添加用户缓存
     */
    public void putAll(String id, String headUrl, String name, String note) {
        // A null name or note leaves that stored value as it is, so the three-argument overload
        // never touches the note. The changes collected in temp decide whether a refresh runs.
        if (StringUtils.isEmpty(id)) return;
        String temp = "";
        if (!getName(id).equals(name) && name != null) {
            putName(id, name);
            temp = temp + "\t名字：" + name;
        }
        if (!getNote(id).equals(note) && note != null) {
            putNote(id, note);
            temp = temp + "\t备注：" + note;
        }

        // The resized form is what gets stored and compared. Example: if dp48 resolves to 144 px,
        // "a.jpg" becomes "a.jpg?imageView2/1/w/144/h/144". A URL that already has a query, such
        // as "a.jpg?x=1", gets the size appended after a "|" instead of a second "?".
        if (!TextUtils.isEmpty(headUrl)) {
            int dp48 = App.getContext().getResources().getDimensionPixelOffset(R.dimen.dp48);
            String sizeUrl = "imageView2/1/w/" + dp48 + "/h/" + dp48;
            if (headUrl.contains("?")) {
                sizeUrl = headUrl + "|" + sizeUrl;
            } else {
                sizeUrl = headUrl + "?" + sizeUrl;
            }

            if (!getHeadUrl(id).equals(sizeUrl)) {
                temp = temp + "\t头像：" + sizeUrl;
                putHeadUrl(id, sizeUrl);
            }
        }
        // Refreshes only when at least one value was written, so repeated calls with the same data
        // do not touch RongIM.
        if (!TextUtils.isEmpty(temp)) {
            Logger.d("添加到缓存并刷新 信息: " + id + temp);

            refreshUser(id);
        }
    }

    private void putHeadUrl(String id, String headUrl) {
        headSp.edit().putString(id, headUrl).apply();
    }

    private void putName(String id, String name) {
        nameSp.edit().putString(id, name).apply();
    }

    private void putNote(String id, String name) {
        noteSp.edit().putString(id, name).apply();
    }

    public void removeUser(String id) {
        if (TextUtils.isEmpty(id)) return;

        Logger.d("删除该用户：" + id);

        // Messages are deleted first. The cached head, name and note are dropped only when the
        // conversation removal reports success, and they stay on error.
        RongIM.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE, id, null);
        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, id, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Logger.d("删除该用户会话----成功");
                headSp.edit().remove(id).apply();
                nameSp.edit().remove(id).apply();
                noteSp.edit().remove(id).apply();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Logger.d("删除该用户会话----失败：" + e.getMessage());
            }
        });
    }

    /**
     * 刷新用户
     */
    public void refreshUser(String id) {
        // A cached user needs both head and name. Missing either triggers a network fetch, which
        // calls putAll and, through it, this method again.
        String url = getHeadUrl(id);
        String name = getName(id);

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            httpNameHead(id);
        } else {
            String note = getNote(id);
            if (!TextUtils.isEmpty(note)) {
                name = note;
            }
            // The note, when set, is shown in place of the name.
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(id, name, Uri.parse(url)));
            Logger.d("刷新信息  本地缓存 : " + id + "\t" + name + "\t" + url);
        }
    }

    /**
     * 获取头像url
     */
    public String getHeadUrl(String id) {
        return headSp.getString(id, "");
    }

    /**
     * 获取用户名
     */
    public String getName(String id) {
        return nameSp.getString(id, "");
    }

    /**
     * 获取备注
     */
    public String getNote(String id) {
        return noteSp.getString(id, "");
    }

    /**
     * 请求用户名和头像
     */
    public void httpNameHead(String id) {
        httpNameHead(id, null);
    }

    /**
     * 请求用户名和头像
     */
    public void httpNameHead(final String id, final UserInfoCallBack callBack) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("ryId", id);
        // The response is read as a JSON object, where isDeleted 0 marks an active account. An
        // empty response body ends here without calling the callback.
        OkHttpUtils.get("v10/user/findUserNameHead", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null) {
                    callBack.getUserInfo(null);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (!StringUtils.isEmpty(response)) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    int isDeleted = jsonObject.getIntValue("isDeleted");
                    if (isDeleted == 0) {
                        String name = jsonObject.getString("name");
                        String headPortrait = jsonObject.getString("headPortrait");
                        String nickname = jsonObject.getString("nickname");
                        // The nickname field is stored as the note, so it takes priority over name
                        // in every UserInfo built from the cache.
                        putAll(id, headPortrait, name, nickname);
                        if (callBack != null) {
                            // Built from the cache after putAll, so it reflects the values just
                            // written.
                            callBack.getUserInfo(getUserInfo(id));
                        }
                    } else {
                        // Any non-zero isDeleted removes the conversation and the cached entries,
                        // and reports null.
                        removeUser(id);

                        if (callBack != null) {
                            callBack.getUserInfo(null);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    public UserInfo getUserInfo(String id) {
        String name = getName(id);
        String note = getNote(id);
        String url = getHeadUrl(id);

        // Reads only the cache and makes no request; use the callback overload when the user may
        // not be cached yet.
        return new UserInfo(id, !TextUtils.isEmpty(note) ? note : name, Uri.parse(url));
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(final String id, final UserInfoCallBack callBack) {
        // With no callback or no id nothing happens. Otherwise the callback gets the cached info
        // at once, or the fetched result after the request.
        if (callBack == null || TextUtils.isEmpty(id)) return;
        String url = getHeadUrl(id);
        String name = getName(id);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            httpNameHead(id, callBack);
        } else {
            String note = getNote(id);
            callBack.getUserInfo(new UserInfo(id, !TextUtils.isEmpty(note) ? note : name, Uri.parse(url)));
        }
    }

    /**
     * 清除所有的头像
     */
    public void clearHeadUrl() {
        // Only head URLs are cleared; names and notes stay cached.
        headSp.edit().clear().apply();
    }

    /**
     * 清除所有的名字
     */
    public void clearName() {
        nameSp.edit().clear().apply();
    }
}
