/*
 * Single shared wrapper around one private SharedPreferences file. getInstance builds it lazily on
 * the first call. Each typed savePref overload writes one key through a shared editor and commits
 * at once. The getters read values with a default supplied by the caller. The key constants name
 * the stored settings, and checkSettings gathers three boolean settings into a map.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SharedPref {

    public static final String SHOW_QUIZ_OF_DAY = "show_quiz_of_day";
    public static final String SHOW_WORD_OF_DAY = "show_word_of_day";
    public static final String IS_KEEP_HISTORY = "is_keep_history";
    public static final String DB_VERSION = "db_version";
    public static final String WORD_DAY_NO = "word_day_no";
    public static final String QUIZ_DAY_NO = "quiz_day_no";
    public static final String WORD_DAY_DATE = "word_day_date";
    public static final String QUIZ_DAY_DATE = "quiz_day_date";
    public static final String WORD_DAY_ENG_TURN = "word_day_eng_turn";
    /**
     * Set by the first getInstance call and reused after that.
     */
    public static SharedPref sSharedPref;
    private static final String PREF_NAME = "SharedPref";
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private SharedPref(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to an
        // Activity.
        this._context = context.getApplicationContext();
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is created once and shared by every save and clear.
        editor = pref.edit();
    }

    /**
     * Not synchronized. The context from the first call builds the instance, and contexts passed
     * in later calls are ignored.
     */
    public static SharedPref getInstance(Context context) {
        if (sSharedPref == null) {
            sSharedPref = new SharedPref(context);
        }
        return sSharedPref;
    }
    /**
     * Each save commits immediately.
     */
    public void savePref(String key, String value){
        editor.putString(key, value);
        editor.commit();
    }
    public void savePref(String key, int value){
        editor.putInt(key, value);
        editor.commit();
    }
    public void savePref(String key, long value){
        editor.putLong(key, value);
        editor.commit();
    }
    public void savePref(String key, boolean value){
        editor.putBoolean(key, value);
        editor.commit();
    }
    public String getStringPref(String key, String defaultValue){
        return pref.getString(key,defaultValue);
    }
    public int getIntPref(String key, int defaultValue){
        return pref.getInt(key,defaultValue);
    }
    /**
     * defaultValue is an int that is widened to long before the lookup.
     */
    public long getLongPref(String key, int defaultValue){
        return pref.getLong(key,defaultValue);
    }
    public boolean getBooleanPref(String key, boolean defaultValue){
        return pref.getBoolean(key,defaultValue);
    }
    /**
     * Each flag defaults to true when it was never saved, so a fresh install reports all three as
     * enabled. Builds a new map on every call.
     */
    public HashMap<String,Boolean> checkSettings (){
        HashMap<String,Boolean> data=new HashMap<>();
        data.put(SHOW_WORD_OF_DAY,pref.getBoolean(SHOW_WORD_OF_DAY,true));
        data.put(SHOW_QUIZ_OF_DAY,pref.getBoolean(SHOW_QUIZ_OF_DAY,true));
        data.put(IS_KEEP_HISTORY,pref.getBoolean(IS_KEEP_HISTORY,true));
        return data;
    }
    /**
     * Removes every key in the file, including DB_VERSION and the day counters, then commits.
     */
    public void clearStoredData (){
        editor.clear();
        editor.commit();
    }
}
