/*
 * Keeps a process-wide cache in a private preferences file named "cache", holding plain strings,
 * flags, longs and Gson-serialized objects under names the caller chooses. getInstance() lazily
 * creates the single instance, and init() must run once with a Context before any put or get,
 * because gson and sp stay null until then. Objects go in as JSON text through putJson and come
 * back through getObject or getListObject, both of which treat an empty stored string as absent
 * and return null.
 */
package com.wy.baihe.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存相关方法工具类
 *
 */
public class CacheProvider {
    private Gson gson;
    private static CacheProvider instance;
    private SharedPreferences sp;

    public static CacheProvider getInstance() {
        if (instance == null) {
            instance = new CacheProvider();
        }
        return instance;
    }

    public void init(Context mContext) {
        // Dates inside cached objects are written with this pattern.
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        sp = mContext.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public void putJson(String cacheName, Object json) {
        // A null object is stored as "", which get returns just as it does for a missing key, so
        // getObject then yields null.
        put(cacheName, json != null ? gson.toJson(json) : "");
    }

    public void put(String name, String value) {
        // commit() writes synchronously on the calling thread before it returns.
        sp.edit().putString(name, value).commit();
    }

    public void putBoolean(String name, boolean value) {
        sp.edit().putBoolean(name, value).commit();
    }

    public boolean getBoolean(String name) {
        return sp.getBoolean(name, false);
    }

    public void putLong(String name, long value) {
        sp.edit().putLong(name, value).commit();
    }

    public long getLong(String name) {
        return sp.getLong(name, 0l);
    }

    public String get(String name) {
        return sp.getString(name, "");
    }

    @SuppressWarnings("unchecked")
    public <T> T getObject(String name, Type claxx) {
        String json = get(name);
        if (TextUtils.isEmpty(json))
            return null;
        return (T) gson.fromJson(json, claxx);
    }

    public <T> List<T> getListObject(String name, Class<T> clazz) {
        String json = get(name);
        if (TextUtils.isEmpty(json))
            return null;
        return jsonStrToObjectList(json, clazz);
    }

    /**
     * Each array element must be a JSON object. Parsing stops at the first malformed text or
     * non-object element, and the objects already converted are returned, e.g. [{"a":1}, 5] gives
     * a one-item list.
     */
    private <T> List<T> jsonStrToObjectList(String jsonStr, Class<T> clazz) {
        List<T> objs = new ArrayList<T>();
        try {
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObj = array.getJSONObject(i);
                objs.add(gson.fromJson(jsonObj.toString(), clazz));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objs;
    }
}
