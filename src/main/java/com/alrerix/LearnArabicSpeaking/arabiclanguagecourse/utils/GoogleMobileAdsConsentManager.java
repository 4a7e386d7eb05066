/*
 * Lazily creates one process-wide instance from the application context, so no activity is held;
 * later calls ignore the context they pass.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * One shared wrapper over the consent state that ad requests check first.
 */
public class GoogleMobileAdsConsentManager {

    private static GoogleMobileAdsConsentManager instance;
    private final ConsentInformation consentInformation;

    private GoogleMobileAdsConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Delegates to the consent SDK's stored state, so it reports false until consent has been
     * gathered or found not to be required.
     */
    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }
}
