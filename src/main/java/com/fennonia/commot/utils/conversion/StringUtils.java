/*
 * Small text helpers: a null-or-empty check, a random alphanumeric string, and null-safe reads of
 * an EditText's text, a TextView's trimmed text and a view's tag as text.
 */
package com.fennonia.commot.utils.conversion;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Random;

public class StringUtils {

    /**
     * Holds 62 characters; each random pick is uniform among them.
     */
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random random = new Random();

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 指定长度的随机字母数字串
     */
    public static String createRandomCharData(int length) {
        // A length of 0 gives ""; a negative length makes the StringBuilder constructor throw.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    public static String getTextString(EditText editText) {
        if (editText == null || editText.getText() == null) return "";
        // Returned untrimmed, unlike getTextStringTrim.
        return editText.getText().toString();
    }

    public static String getTextStringTrim(TextView textView) {
        if (textView == null || textView.getText() == null) return "";
        return textView.getText().toString().trim();
    }

    public static String getTextTag(View view) {
        if (view == null || view.getTag() == null) return "";
        // Any tag object is turned into text through its toString.
        return view.getTag().toString();
    }

}
