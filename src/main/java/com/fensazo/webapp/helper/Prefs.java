/*
 * Keeps the messaging token in the app_prefs file under one key, so any context reads the value
 * last saved.
 */
package com.fensazo.webapp.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private static final String NAME = "app_prefs";
    private static final String KEY_FCM = "fcm_token";

    public static void saveFcmToken(Context ctx, String token) {
        SharedPreferences sp = ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once; getFcmToken returns null until a save.
        sp.edit().putString(KEY_FCM, token).apply();
    }

    public static String getFcmToken(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sp.getString(KEY_FCM, null);
    }
}
