/*
 * Static wrapper over the app's default SharedPreferences for reading and writing string, int,
 * float, boolean and long values. The preferences object is created lazily from the application
 * context on first use. One Editor is also created lazily and then shared by every setter. Each
 * setter commits synchronously right after its put, so the write has finished when the call
 * returns, and getters return the caller's default for missing keys.
 */
package com.veltavia.coreres.http;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.blankj.utilcode.util.Utils;

public class Preferences {
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    private Preferences() {
    }

    /**
     * Double-checked lazy creation: the outer check avoids taking the lock once the object exists,
     * and the inner check stops two threads that both saw null from creating it twice.
     */
    private static SharedPreferences getInstance() {
        if(sharedPreferences==null)
            synchronized(Preferences.class){
                if(sharedPreferences==null)
                    sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(Utils.getApp());
            }
        return sharedPreferences;
    }

    /**
     * Created on first use and then reused, so every setter writes through this same Editor
     * instance.
     */
    public static SharedPreferences.Editor getEditor()
    {
        if(editor==null)
            editor = getInstance().edit();
        return editor;
    }

    public static String getValue(String key, String defValue) {
        return getInstance().getString(key, defValue);
    }

    /**
     * The boolean returned by commit is ignored, so callers are not told whether the write
     * succeeded.
     */
    public static void setValue(String key, String value) {
        getEditor().putString(key, value).commit();
    }

    /**
     * Reading a key that was stored with a different type, such as an int read from a string
     * entry, throws ClassCastException from SharedPreferences.
     */
    public static int getValue(String key, int defValue) {
        return getInstance().getInt(key, defValue);
    }

    public static void setValue(String key, int value) {
        getEditor().putInt(key, value).commit();
    }

    public static void setFloat(String key, float value) {
        getEditor().putFloat(key, value).commit();
    }

    public static float getFloat(String key, float defValue) {
        return getInstance().getFloat(key, defValue);
    }

    public static boolean getValue(String key, boolean defValue) {
        return getInstance().getBoolean(key, defValue);
    }

    public static void setValue(String key, boolean value) {
        getEditor().putBoolean(key, value).commit();
    }

    public static long getValue(String key, long defValue) {
        return getInstance().getLong(key, defValue);
    }

    public static void setValue(String key, long value) {
        getEditor().putLong(key, value).commit();
    }
}
