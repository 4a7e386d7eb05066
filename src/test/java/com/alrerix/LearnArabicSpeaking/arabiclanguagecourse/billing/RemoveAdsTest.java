package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.HomeScreenTest;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.MainActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.SubscriptionActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.TermserviceActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.ui.home.HomeFragment;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The remove-ads screen, reached from MainActivity's menu, on the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    @After
    public void forget() {
        BillingProcessor.ownedProducts.clear();
    }

    private static SubscriptionActivity openRemoveAds(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.removeads);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), intent.getComponent().getClassName());
        SubscriptionActivity sub = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return sub;
    }

    private static MainActivity backToMain(SubscriptionActivity sub) {
        Intent intent = shadowOf(sub).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(sub.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void unpaidPurchaseEndsInErrorAndAdsStayOn() {
        MainActivity main = HomeScreenTest.launch(null).get();
        SharedPref pref = SharedPref.getInstance(main);
        // Saved as ad-free before: only the purchase's error (not the offline tap) turns ads back on.
        pref.savePref("removeads", true);
        SubscriptionActivity sub = openRemoveAds(main);
        // Initialised, asked for the lifetime listing, which the store does not have.
        assertEquals("Failed to load SKU details", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) sub.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        sub.findViewById(R.id.layoutlifetime).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You can not use this feature without Internet"));
        assertTrue(pref.getBooleanPref("removeads", false));
        shadowOf(cm).setActiveNetworkInfo(network);
        sub.findViewById(R.id.layoutlifetime).performClick();
        assertFalse(pref.getBooleanPref("removeads", true));

        sub.findViewById(R.id.tv_termofservice).performClick();
        Intent terms = shadowOf(sub).getNextStartedActivity();
        assertEquals(TermserviceActivity.class.getName(), terms.getComponent().getClassName());
        Robolectric.buildActivity(TermserviceActivity.class, terms).setup();

        sub.onBackPressed();
        assertTrue(HomeScreenTest.hasBanner(backToMain(sub)));
    }

    @Test
    public void ownedProductRemovesInterstitialsAndBanners() throws Exception {
        BillingProcessor.ownedProducts.add(Constants.ITEM_SKU_ADREMOVAL);
        SubscriptionActivity sub = openRemoveAds(HomeScreenTest.launch(null).get());
        assertTrue(SharedPref.getInstance(sub).getBooleanPref("removeads", false));
        MainActivity main = backToMain(sub);
        HomeFragment home = HomeScreenTest.home(main);
        int[] asked = HomeScreenTest.countInterstitials(home);
        assertFalse(HomeScreenTest.hasBanner(main));
        assertEquals(0, HomeScreenTest.tapEveryCard(main, true));
        assertEquals(0, asked[0]);
        assertEquals(1, HomeScreenTest.adCounter(home));
    }
}
