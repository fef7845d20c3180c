/*
 * Regex checks for email form, for letters-and-digits-only text and for any listed ASCII or
 * full-width punctuation; null always yields false.
 */
package com.fennonia.commot.utils;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class CheckRegularUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * Used with find(), so one listed character anywhere is enough; '-', '_' and spaces are not in
     * the set.
     */
    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\\\\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\"]");

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /**
     * 只含字母和数字
     */
    public static boolean isLetterDigit(String str) {
        // An empty string fails because of the '+'.
        return str != null && str.matches("^[A-Za-z0-9]+$");
    }

    /**
     * 是否含特殊字符
     */
    public static boolean isSpecialStr(String str) {
        return str != null && SPECIAL.matcher(str).find();
    }

}
