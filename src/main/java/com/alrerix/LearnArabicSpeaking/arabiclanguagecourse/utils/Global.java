/*
 * Stores itself in a static field so that globalContext and getInstance work from code that has no
 * Context; both return usable values only after onCreate has run.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils;

import android.app.Application;
import android.content.Context;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.AppOpenManager;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager2;

import java.io.IOException;

/**
 * The application. At start it copies the asset databases, before any getInstance opens them,
 * and makes the one AppOpenManager.
 */
public class Global extends Application {

    private static Global instance;
    private AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            new DBManager(this).createDataBase();
            new DBManager2(this).createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        appOpenManager = new AppOpenManager(this);
    }

    public static Global getInstance() {
        return instance;
    }

    /**
     * Returns the application context, which outlives activities; it throws NullPointerException
     * if called before onCreate sets instance.
     */
    public static Context globalContext() {
        return instance.getApplicationContext();
    }

    public AppOpenManager getAppOpenManager() {
        return appOpenManager;
    }
}
