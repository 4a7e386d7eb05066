package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse;

import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.getStaticField;
import static org.robolectric.util.ReflectionHelpers.setField;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager1;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager2;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.fragments.DictionaryFragment;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Global;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleMobileAdsConsentManager;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.TextToSpeechHelper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

/**
 * What a new process and the host give every test, run by Robolectric before each test makes its
 * application. One JVM outlives every test's Global, so its process-wide state is put back as a new
 * process has it: ProcessLifecycleOwner as new (no observers, nothing started; else a new
 * AppOpenManager would get ON_START before any activity exists), none of the app's singletons (they
 * would hold the last test's preferences, open databases, speech engine and consent), the Dictionary
 * in English. The host's speech engine has Arabic, English and Urdu voices. The lifecycle-process
 * provider needs the application, which does not exist yet here, so tests still run it
 * (Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class)).
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        setField(owner, "mRegistry", new LifecycleRegistry(owner));
        setField(owner, "mStartedCounter", 0);
        setField(owner, "mResumedCounter", 0);
        setField(owner, "mPauseSent", true);
        setField(owner, "mStopSent", true);

        for (Class<?> c : new Class<?>[]{DBManager.class, DBManager1.class, DBManager2.class}) {
            Object manager = getStaticField(c, "manager");
            SQLiteDatabase db = manager == null ? null : getField(manager, "db");
            if (db != null && db.isOpen()) db.close();
            SQLiteOpenHelper helper = getStaticField(c, "DBHelper");
            if (helper != null) helper.close();
            setStaticField(c, "manager", null);
            setStaticField(c, "DBHelper", null);
        }
        SharedPref.sSharedPref = null;
        setStaticField(TextToSpeechHelper.class, "sTtsHelper", null);
        setStaticField(GoogleMobileAdsConsentManager.class, "instance", null);
        setStaticField(Global.class, "instance", null);
        DictionaryFragment.isArabic = false;

        for (String voice : new String[]{"ar-SA", "en-US", "ur-PK"}) {
            ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag(voice));
        }
    }
}
