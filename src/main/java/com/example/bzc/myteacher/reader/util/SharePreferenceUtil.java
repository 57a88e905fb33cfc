/*
 * Reads and writes one private preferences file for the app through static helpers. Every accessor
 * goes through a lazily cached SharedPreferences handle, so the first Context passed in opens the
 * file and later calls reuse it. Each setter writes one key and commits synchronously. Each getter
 * falls back to "", false or 0 when the key is absent, so a stored default looks the same as a
 * missing one. clearUserInfo blanks the user info and token rather than removing them.
 */
package com.example.bzc.myteacher.reader.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.bzc.myteacher.reader.SoftApplication;

public class SharePreferenceUtil {

    /**
     * Cached handle shared by every method; null until the first call to getSharedPreferences.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * Name of the single file where every key in this class is stored.
     */
    private static final String FILE_NAME = "yueban_student";
    // key
    public static final String USER_INFO = "user_info";
    public static final String KEY_WORDS = "key_words";
    public static final String MY_CLASS_ID = "class_id";
    public static final String STUDENT_GUIDANCE = "student_guidance";
    public static final String CLASS_DETAIL_GUIDE="class_detail_guide";
    public static final String ACCESS_TOKEN="access_token";
    public static final String MANAGE_PASS_GUIDE="manage_pass_guide";
    public static final String PRIVATY_CONFIRM =  "privaty_confirm";
    public static final String HISTORY_SEARCH_WORD="history_search_word";
    public static final String STUDENT_TOGETHER_MORE = "student_together_more";

    private SharePreferenceUtil(){

    }

    /**
     * Opens the file in private mode on first use and returns the same object afterwards; once the
     * handle exists, the context argument is ignored.
     */
    private static SharedPreferences getSharedPreferences(Context context){
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }
    /**
     * 保存数据
     */
    public static void setStringValue(Context context, String key, String value){
        // commit writes to storage before returning, and its boolean result is not checked here.
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
    public static String getStringValue(Context context, String key){
        String value = "";
        SharedPreferences preferences = getSharedPreferences(context);
        // A missing key yields "", which is also what clearUserInfo stores, so a cleared value
        // reads the same as one never set.
        value = preferences.getString(key, "");
        return value;
    }
    public static void setBooleanValue(Context context, String key, boolean value){
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    public static boolean getBooleanValue(Context context, String key){
        boolean value = false;
        SharedPreferences preferences = getSharedPreferences(context);
        value = preferences.getBoolean(key, false);
        return value;
    }

    public static void clearUserInfo() {
        // Uses the application instance as context, so no caller-supplied Context is needed; both
        // keys go through one editor and are committed together.
        SharedPreferences preferences = getSharedPreferences(SoftApplication.getInstance());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USER_INFO,"");
        editor.putString(ACCESS_TOKEN,"");
        editor.commit();
    }

    public static void setIntegerValue(Context context, String key, int value) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key,value);
        editor.commit();

    }

    public static int getIntegerValue(Context context,String key){
        int value = 0;
        SharedPreferences preferences = getSharedPreferences(context);
        // Defaults to 0; like the other typed getters, it throws ClassCastException if the key was
        // stored with a different type.
        value =preferences.getInt(key,0);
        return value;
    }

    public static void setLongValue(Context context, String key, long value) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key,value);
        editor.commit();
    }

    public static long getLongValue(Context context,String key){
        long value = 0;
        SharedPreferences preferences = getSharedPreferences(context);
        // Returns 0 when the key is absent, the same as a stored zero.
        value =preferences.getLong(key,0);
        return value;
    }
}
