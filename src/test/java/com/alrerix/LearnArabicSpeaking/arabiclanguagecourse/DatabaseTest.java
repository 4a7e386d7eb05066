/*
 * Runs against the real asset databases under Robolectric, so the expected counts follow the
 * bundled data, and changing the assets changes these numbers.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.DBHelper;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The asset databases: the phrase helper on first start, and the shared managers after a close. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Before
    public void setUp() {
        // Sets up the process-lifecycle initializer provider by hand before each test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    @Test
    public void phraseHelperWritesOnTheFirstStartThatCopiesTheDatabase() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // Writes through the phrase helper on a fresh start, then reads back one favourite for the
        // same id.
        db.updateFavorite("Hello", 1);
        assertEquals(1, db.getFavoriteCount(1));
    }

    @Test
    public void aClosedManagerOpensAgainForTheNextCaller() {
        Context app = RuntimeEnvironment.getApplication();
        // After a close, the next getInstance call must still query; the expected results are 4
        // categories and 57 dictionary words.
        DBManager.getInstance(app).close();
        assertEquals(4, DBManager.getInstance(app).getAllCategories().size());
        DBManager2.getInstance(app).close();
        assertEquals(57, DBManager2.getInstance(app).getDictionaryAllWords().size());
    }
}
