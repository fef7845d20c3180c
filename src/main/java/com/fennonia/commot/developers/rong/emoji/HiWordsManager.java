/*
 * Supplies a list of short texts. It looks first in memory, then in JSON text kept in shared
 * preferences, and only then asks the server. Each server entry is a JSON object whose "info"
 * field gives one text. One lazily created instance holds the list and the preferences.
 */
package com.fennonia.commot.developers.rong.emoji;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.app.App;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class HiWordsManager {
    private final SharedPreferences preference;
    private List<String> words;
    private static HiWordsManager manager;

    public static HiWordsManager getInstance() {
        if (manager == null) {
            manager = new HiWordsManager();
        }
        return manager;
    }

    private HiWordsManager() {
        preference = SP.getPreference(App.getContext(), "sugar_hi_words");
    }

    /**
     * Replaces words with a new list of each element's "info" value. A parse error is printed and
     * leaves only the texts added before it.
     */
    private void parse(String json) {
        try {
            words = new ArrayList<>();
            JSONArray array = JSON.parseArray(json);
            int size = array.size();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                String string = jsonObject.getString("info");
                words.add(string);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cached paths run only with a non-null callback; a null callback always fetches and
     * stores. If the request fails, the callback is never called.
     */
    public void getWords(WordCallBack callBack) {
        if (!CollectionUtils.isEmpty(words) && callBack != null) {
            callBack.getWord(words);
            return;
        }
        if (callBack != null) {
            String string = SP.getString(preference, "hi_words", null);
            // Stored text is used even if it no longer parses, so the callback gets an empty list
            // and no server request is made.
            if (!TextUtils.isEmpty(string)) {
                parse(string);
                callBack.getWord(words);
                return;
            }
        }
        OkHttpUtils.get("v16/user/listBreakIceChat", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw response is stored only when it parses to words, so later calls reuse this
                // text; otherwise the stored copy is removed and later calls fetch again.
                parse(result);
                SP.putString(preference, "hi_words", CollectionUtils.isEmpty(words) ? null : result);
                if (callBack != null) {
                    callBack.getWord(words);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    public interface WordCallBack {
        void getWord(List<String> words);
    }
}
