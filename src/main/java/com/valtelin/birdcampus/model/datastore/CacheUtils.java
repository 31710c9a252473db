/*
 * Wraps the app-wide ACache, obtained from App.getContext(), with string get, put and remove
 * helpers and Gson-backed caches for province, grade and publisher lists. Each list is stored as
 * JSON under a fixed key with its own lifetime constant and read back through getValue, so a list
 * getter returns null whenever no non-empty string is found for its key.
 */
package com.valtelin.birdcampus.model.datastore;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.entity.Province;
import com.valtelin.birdcampus.model.entity.Publisher;
import com.valtelin.birdcampus.model.entity.TypeGroup;

import java.lang.reflect.Type;
import java.util.List;

public class CacheUtils {


    public static final String KEY_PROVINCE = "province";
    public static final String KEY_GRADE = "grade";

    /**
     * An empty or null key returns null without touching the cache.
     */
    public static String getValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return ACache.get(App.getContext()).getAsString(key);
    }

    public static void putValue(String key, String value) {
        // Empty or null values are skipped, leaving any existing entry unchanged.
        if (!TextUtils.isEmpty(value)) {
            ACache.get(App.getContext()).put(key, value);
        }
    }

    public static void removeValue(String key) {
        // Removes only when a value is found; an empty key short-circuits through the null that
        // getValue returns.
        if (getValue(key) != null) {
            ACache.get(App.getContext()).remove(key);
        }
    }

    /**
     * 2 hours
     */
    public static final int PROVINCE_DEAD_TIME = 1 * 60 * 60 * 2;

    public static void putProvince(List<Province> provinceList) {
        // A null list writes nothing, so an existing cached entry stays.
        if (provinceList != null) {
            Gson gson = new Gson();
            String value = gson.toJson(provinceList);
            ACache.get(App.getContext()).put(KEY_PROVINCE, value, PROVINCE_DEAD_TIME);
        }
    }

    public static List<Province> getProvince() {
        String value = getValue(KEY_PROVINCE);
        if (!TextUtils.isEmpty(value)) {
            // The anonymous TypeToken subclass keeps the List<Province> element type for Gson
            // despite erasure.
            Type type = new TypeToken<List<Province>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(value, type);
        }
        return null;
    }

    /**
     * 3 hours
     */
    public  static final int GRADE_DEAD_TIME = 1 * 60 * 60 * 3;
    @Deprecated
    public static void putGrade(List<TypeGroup> typeGroupList) {
        if (typeGroupList != null) {
            Gson gson = new Gson();
            String value = gson.toJson(typeGroupList);
            ACache.get(App.getContext()).put(KEY_GRADE, value, GRADE_DEAD_TIME);
        }
    }

    @Deprecated
    public static List<TypeGroup> getGrade() {
        String value = getValue(KEY_GRADE);
        if (!TextUtils.isEmpty(value)) {
            Type type = new TypeToken<List<TypeGroup>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(value, type);
        }
        return null;
    }

    private static final String PUBLISHER = "publisher";
    /**
     * 1 * 60 * 60 * 24 = 86400, a one-day lifetime in the same units as the other constants.
     */
    private static final int PUBLISHER_CACHE_TIME = 1 * 60 * 60 * 24;

    public static void putChachPublisher(List<Publisher> publisherList) {
        if (publisherList != null) {
            Gson gson = new Gson();
            String value = gson.toJson(publisherList);
            ACache.get(App.getContext()).put(PUBLISHER, value, PUBLISHER_CACHE_TIME);
        }
    }

    public static List<Publisher> getCachePublisher() {
        String value = getValue(PUBLISHER);
        if (!TextUtils.isEmpty(value)) {
            Type type = new TypeToken<List<Publisher>>() {}.getType();
            Gson gson = new Gson();
            return gson.fromJson(value, type);
        }
        return null;
    }
}
