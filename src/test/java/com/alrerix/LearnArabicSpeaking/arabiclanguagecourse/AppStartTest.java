/*
 * Resolves the launcher intent through the package manager, starts that activity through
 * HomeScreenTest.launch and checks that each home card is on screen. It also checks that the
 * manifest's application class is Global, whose onCreate has therefore already run.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.MainActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from its launcher through the real Global and shows the eleven home cards. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsTheElevenHomeCards() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity main = HomeScreenTest.launch(launch).get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof Global);
        // Each card's first element is a view id, and isShown is true only when that view and
        // every one of its ancestors are visible.
        for (Object[] card : HomeScreenTest.CARDS) {
            assertTrue(main.findViewById((int) card[0]).isShown());
        }
    }
}
