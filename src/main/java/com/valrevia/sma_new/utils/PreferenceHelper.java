/*
 * Stores one object per class as JSON in the default SharedPreferences, keyed by the class's full
 * name, so a newer save replaces the older one.
 */
package com.valrevia.sma_new.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

public class PreferenceHelper {
    private static final Gson GSON = new Gson();

    /**
     * With nothing saved this parses "{}", so a User comes back with null and zero fields rather
     * than as null.
     */
    public static <T> T getEntity(Context context, Class<T> cls) {
        return GSON.fromJson(PreferenceManager.getDefaultSharedPreferences(context).getString(cls.getName(), "{}"), cls);
    }

    public static void saveEntity(Context context, Object entity) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(entity.getClass().getName(), GSON.toJson(entity)).apply();
    }
}
