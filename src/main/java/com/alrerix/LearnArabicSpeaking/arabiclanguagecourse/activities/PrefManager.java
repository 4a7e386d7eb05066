/*
 * Works with two separate preference stores. An instance is bound to a private named file and
 * holds an editor opened in the constructor. The static helpers read and write a "dbcopied" flag
 * in the default shared preferences instead. The helpers use none of the instance fields, so they
 * can be called without constructing a PrefManager.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefManager
{

    // Shared Preferences
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared preferences file name
    private static final String PREF_NAME = "androidhive-welcome";

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    public PrefManager(Context context)
    {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is created per instance; edits made through it are saved only when apply or
        // commit is called on it.
        editor = pref.edit();
    }

    public static SharedPreferences getSharedPreferences(Context ctx)
    {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static void setFirstDownload(Context ctx, boolean copied)
    {
        // Saving boolean - true/false
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        // apply writes asynchronously, but getFirstDownload sees the new value immediately from
        // memory.
        editor.putBoolean("dbcopied", copied);
        editor.apply();
    }

    public static boolean getFirstDownload(Context ctx)
    {
        // Returns false until setFirstDownload has stored a value.
        return getSharedPreferences(ctx).getBoolean("dbcopied", false);
    }




}
