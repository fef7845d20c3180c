/*
 * Converts loose values to int or float, returning a default when parsing fails, and picks random
 * integers in a half-open range.
 */
package com.fennonia.commot.utils.conversion;

import java.util.Random;

/**
 * 数字转换；无法转换时返回默认值
 */
public class NumberUtils {

    private static final Random random = new Random();

    /**
     * [min, max) 内的随机整数
     */
    public static int getRandomInteger(int min, int max) {
        // An empty or inverted range returns min: (5,5) and (5,3) both give 5, while (1,4) gives
        // 1, 2 or 3.
        if (max <= min) return min;
        // For very wide ranges max - min overflows to a non-positive number, and nextInt then
        // throws IllegalArgumentException.
        return min + random.nextInt(max - min);
    }

    public static int toInt(Object value) {
        return toInt(value, 0);
    }

    public static int toInt(Object value, int def) {
        // Numbers are truncated toward zero, so 3.9 gives 3.
        if (value instanceof Number) return ((Number) value).intValue();
        if (value == null) return def;
        String str = value.toString().trim();
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            try {
                // A decimal string such as "12.7" gives 12 through the double path, while "abc" or
                // "" gives def.
                return (int) Double.parseDouble(str);
            } catch (NumberFormatException e1) {
                return def;
            }
        }
    }

    public static float toFloat(Object value) {
        if (value instanceof Number) return ((Number) value).floatValue();
        if (value == null) return 0f;
        try {
            // Any Number converts directly; strings are trimmed, and "1,5" or "abc" gives 0f.
            return Float.parseFloat(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

}
