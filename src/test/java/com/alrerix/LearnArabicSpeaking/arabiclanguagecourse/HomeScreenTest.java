/*
 * Drives MainActivity's home screen in Robolectric and checks four things: where each card leads,
 * when HomeFragment asks for an interstitial, which screens carry a banner, and how the app-open
 * ad treats banners. launch() prepares the process the way the system would and builds
 * MainActivity. The other helpers either read or replace HomeFragment's private fields by
 * reflection, or click through CARDS. The app-open tests move activity controllers through pause,
 * stop, restart and resume in the order the system uses. They also put a fake AppOpenAd into
 * AppOpenManager, which lets them capture its full-screen callbacks and fire them by hand.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.*;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.ui.home.HomeFragment;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Global;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleAds;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;

/** Home cards, interstitial gating, screen banners and the app-open ad, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** Card id, the screen HomeFragment opens for it, its "categName" extra. */
    public static final Object[][] CARDS = {
            {R.id.card_learnArabic, CategoriesActivity.class, null},
            {R.id.card_speakingpractice, SpeakingAtivity.class, null},
            {R.id.card_keyboard, KeyboardActivity.class, null},
            {R.id.card_spellcheckertop, SpellCheckerActivity.class, null},
            {R.id.card_pronunciation, PronunciationActivity.class, null},
            {R.id.Rl_translator, TranslatorActivity.class, null},
            {R.id.card_dictionary, DictionaryActivity.class, null},
            {R.id.card_trans, TranslatorActivity.class, null},
            {R.id.card_vocabulary, CategoryDetailsActivity.class, "Vocabulary"},
            {R.id.card_conversations, CategoryDetailsActivity.class, "Conversations"},
            {R.id.card_conv, ConversationCatActivity.class, null}};

    /** Starts MainActivity as the host does. */
    public static ActivityController<MainActivity> launch(Intent intent) {
        // The lifecycle-process provider needs the application, so it runs here rather than in
        // FreshProcess. It runs before the activity is built so that ProcessLifecycleOwner counts
        // that activity's start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // The device's own keyboard is the default input method, as on any device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME");
        // setup() takes the activity through create, start, resume and visible, so HomeFragment is
        // attached by the time this returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    public static HomeFragment home(Activity main) {
        // Assumes the nav host container holds HomeFragment itself; any other fragment there makes
        // the cast throw.
        return (HomeFragment) ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    public static boolean hasBanner(Activity screen) {
        ViewGroup box = screen.findViewById(R.id.bannerContainer);
        // A screen counts as bannered only if its container exists and holds exactly one child, an
        // AdView; a layout without the container gives false.
        return box != null && box.getChildCount() == 1 && box.getChildAt(0) instanceof AdView;
    }

    /** Counts the interstitials HomeFragment asks for; they still go to its own GoogleAds. */
    public static int[] countInterstitials(HomeFragment home) throws Exception {
        Field f = HomeFragment.class.getDeclaredField("mGoogleAds");
        f.setAccessible(true);
        GoogleAds ads = (GoogleAds) f.get(home);
        // A one-element array, so the anonymous subclass can raise the count and the caller can
        // read it after the taps.
        int[] asked = {0};
        // The replacement counts each request and then hands it on to the original GoogleAds, so
        // the ad flow behind it is unchanged.
        f.set(home, new GoogleAds(null, null) {
            @Override
            public void showInterstitialAds(boolean isSplash) {
                asked[0]++;
                ads.showInterstitialAds(isSplash);
            }
        });
        return asked;
    }

    public static int adCounter(HomeFragment home) throws Exception {
        // Reads HomeFragment's private adCheck, the counter that the first test traces.
        Field f = HomeFragment.class.getDeclaredField("adCheck");
        f.setAccessible(true);
        return f.getInt(home);
    }

    /** Taps every card, checks the screen it starts and (if open) builds it; returns how many added a banner. */
    @SuppressWarnings("unchecked")
    public static int tapEveryCard(Activity main, boolean open) {
        int banners = 0;
        for (Object[] card : CARDS) {
            main.findViewById((int) card[0]).performClick();
            // Runs posted work, so that a screen opened later from the interstitial's failure
            // callback has started before the check.
            shadowOf(Looper.getMainLooper()).idle();
            // Pops the next started intent; if a tap started nothing, this is null and the next
            // line throws.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) card[1]).getName(), next.getComponent().getClassName());
            assertEquals(card[2], next.getStringExtra("categName"));
            // Only when open is true is the target screen built, from the same intent, to look for
            // its banner.
            if (open && hasBanner(Robolectric.buildActivity((Class<Activity>) card[1], next).setup().get())) {
                banners++;
            }
        }
        return banners;
    }

    @Test
    public void everyCardOpensItsScreenDirectlyOrAfterTheInterstitialFails() throws Exception {
        MainActivity main = launch(null).get();
        HomeFragment home = home(main);
        int[] asked = countInterstitials(home);
        // "madcount" 2 and a counter starting at 1: taps 2, 4, ... ask for the interstitial, which
        // fails (no fill) and opens the screen from AdFailed. Two rounds give every card both paths.
        assertEquals(9, tapEveryCard(main, true));
        // First round: of taps 1 to 11, the even ones (2, 4, 6, 8 and 10) ask, which makes 5.
        assertEquals(5, asked[0]);
        tapEveryCard(main, false);
        // Second round: taps 12 to 22 contain six more even taps, 11 in all.
        assertEquals(11, asked[0]);
        // The counter starts at 1 and the 22 taps each add one: 1 + 22 = 23.
        assertEquals(23, adCounter(home));
        // MainActivity keeps its own banner after all the taps.
        assertTrue(hasBanner(main));
    }

    @Test
    public void backInTheForegroundWithNoAppOpenAdAsksForOneAndShowsNothing() {
        ActivityController<MainActivity> home = launch(null);
        MainActivity main = home.get();
        main.findViewById(R.id.card_dictionary).performClick();
        // The screen is built from the intent the card started, as the system would open it.
        ActivityController<DictionaryActivity> screen = Robolectric.buildActivity(DictionaryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // The app goes to the background behind another app and comes back.
        ShadowLog.clear();
        // Home stops first, then the screen; once both are stopped, no activity of the process is
        // started.
        home.pause().stop();
        screen.pause().stop();
        // ProcessLifecycleOwner sends its process-wide stop only after a short delay on the main
        // looper. A second of looper time must pass before the app counts as in the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Restarting the screen brings the process back to started, and AppOpenManager then asks
        // for an ad. The load fails and logs "No fill." under tag "err", the only entry since the
        // clear above.
        screen.restart().resume();
        assertEquals("No fill.", ShadowLog.getLogsForTag("err").get(0).msg);
        assertFalse(Global.getInstance().getAppOpenManager().isAdAvailable());
        assertTrue(hasBanner(screen.get()));
    }

    @Test
    public void appOpenAdOverAScreenHidesItsBannerUntilClosedAndALeftScreenGetsNoCallbacks() {
        ActivityController<MainActivity> home = launch(null);
        MainActivity main = home.get();
        main.findViewById(R.id.card_vocabulary).performClick();
        ActivityController<CategoryDetailsActivity> screen = Robolectric.buildActivity(CategoryDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        home.pause().stop();
        AppOpenManager manager = Global.getInstance().getAppOpenManager();
        // Holds the callback the manager hands to the ad, so the test can fire the ad's events
        // itself.
        FullScreenContentCallback[] callback = new FullScreenContentCallback[1];
        // A loaded ad, as the ad service would hand it over; here it only keeps its callback.
        AppOpenAd loaded = new AppOpenAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback c) { callback[0] = c; }

            @Override
            public void show(Activity activity) { }
        };
        // Puts the fake ad where the manager keeps a loaded one, with loadTime set to now so it
        // reads as just loaded.
        ReflectionHelpers.setField(manager, "appOpenAd", loaded);
        ReflectionHelpers.setField(manager, "loadTime", System.currentTimeMillis());
        manager.showAdIfAvailable();
        // The ad's own full-screen activity covers the screen, then closes.
        ActivityController<Activity> ad = Robolectric.buildActivity(Activity.class).setup();
        // The ad activity is resumed before the screen stops, the order the system uses when one
        // activity covers another.
        screen.pause().stop();
        // Fired while the screen is covered; the banner leaves that screen.
        callback[0].onAdShowedFullScreenContent();
        assertFalse(hasBanner(screen.get()));
        // Closing follows the system order too: the ad pauses, the screen comes back, then the ad
        // stops.
        ad.pause();
        screen.restart().resume();
        ad.stop().destroy();
        // Dismissal puts the banner back on the screen.
        callback[0].onAdDismissedFullScreenContent();
        assertTrue(hasBanner(screen.get()));

        // Back on the home screen, the next ad leaves the closed screen alone.
        screen.pause();
        home.restart().resume();
        screen.stop().destroy();
        // The same fake ad is put back for a second showing, this time with home in front.
        ReflectionHelpers.setField(manager, "appOpenAd", loaded);
        manager.showAdIfAvailable();
        callback[0].onAdShowedFullScreenContent();
        // The destroyed screen still has its banner, so the ad's callback no longer reaches it.
        assertTrue(hasBanner(screen.get()));
    }
}
