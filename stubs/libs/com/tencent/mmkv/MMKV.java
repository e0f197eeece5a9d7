// Stands in for MMKV (com.tencent.mmkv.MMKV); hands the work on to the app's SharedPreferences
// file "mmkv.default".
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static SharedPreferences preferences;
    private final SharedPreferences store;

    private MMKV(SharedPreferences store) {
        this.store = store;
    }

    /** Returns the folder the values are said to live under. */
    public static String initialize(Context context) {
        preferences = context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        if (preferences == null) throw new IllegalStateException("call MMKV.initialize() first");
        return new MMKV(preferences);
    }

    public String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    public boolean encode(String key, String value) {
        return store.edit().putString(key, value).commit();
    }
}
