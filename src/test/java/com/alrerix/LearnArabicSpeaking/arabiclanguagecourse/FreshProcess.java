package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * The host's part, run by Robolectric before each test makes its application: a fresh process.
 * Here one JVM outlives every test's Global. ProcessLifecycleOwner would stay started by an earlier
 * test, so a new AppOpenManager would get ON_START before any activity exists; it is put back as new
 * (no observers, nothing started). SharedPref's instance would still hold the last test's preferences.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        set(owner, "mRegistry", new LifecycleRegistry(owner));
        set(owner, "mStartedCounter", 0);
        set(owner, "mResumedCounter", 0);
        set(owner, "mPauseSent", true);
        set(owner, "mStopSent", true);
        SharedPref.sSharedPref = null;
    }

    private static void set(Object owner, String name, Object value) {
        try {
            Field f = ProcessLifecycleOwner.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
