/*
 * Converts a JSON array, given as text or as a parsed fastjson JSONArray, into a typed list, and
 * returns a new empty ArrayList instead of null.
 */
package com.fennonia.commot.help;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * fastjson 数组转对象列表；空数据返回空列表
 */
public class FastJson {

    public static <T> List<T> toJsonArr(String json, Class<T> clazz) {
        // parseArray yields null for null or empty text, which the next line turns into an empty
        // list.
        List<T> list = JSON.parseArray(json, clazz);
        return list == null ? new ArrayList<>() : list;
    }

    public static <T> List<T> toJsonArr(JSONArray array, Class<T> clazz) {
        return array == null ? new ArrayList<>() : array.toJavaList(clazz);
    }

}
