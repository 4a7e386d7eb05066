/*
 * mInterstitialAd is the whole load state: non-null means a loaded ad that has not been shown.
 * callInterstitialAds fills it, showInterstitialAds uses it up, and dismissal clears it and starts
 * the next load so that an ad is ready for the next call. Consent is checked before each load
 * request, and the unit id must first be set through initializeInterstitialAd. Set the listener
 * before loading so that adLoaded reaches it.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.InterstitialAdListener;

/**
 * Loads one interstitial at a time and shows it on request. A screen waiting on the ad is told
 * adClosed when it is dismissed, or AdFailed when none could be shown.
 */
public class GoogleAds {

    private final Context mContext;
    private final Activity mActivity;
    private String mUnitId;
    private InterstitialAd mInterstitialAd;
    private InterstitialAdListener mListener;

    public GoogleAds(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    public void initializeInterstitialAd(String unitId) {
        mUnitId = unitId;
        callInterstitialAds(false);
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public boolean isInterstitialAdLoaded() {
        return mInterstitialAd != null;
    }

    /**
     * Returns without a request when no unit id has been set, when an ad is already held, or when
     * consent does not allow ads, so calling it again while an ad is held does nothing.
     */
    public void callInterstitialAds(boolean isSplash) {
        if (mUnitId == null || isInterstitialAdLoaded()
                || !GoogleMobileAdsConsentManager.getInstance(mContext).canRequestAds()) {
            return;
        }
        InterstitialAd.load(mContext, mUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        if (mListener != null) mListener.adLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load tells no listener; a waiting screen hears AdFailed only on
                        // its next show call.
                        mInterstitialAd = null;
                    }
                });
    }

    public void showInterstitialAds(boolean isSplash) {
        if (!isInterstitialAdLoaded()) {
            if (mListener != null) mListener.AdFailed();
            return;
        }
        // The callback is attached before show so that both dismissal and failure are reported for
        // this ad.
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared before notifying, so the reload below isn't skipped as already loaded.
                mInterstitialAd = null;
                if (mListener != null) mListener.adClosed();
                callInterstitialAds(false);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                mInterstitialAd = null;
                if (mListener != null) mListener.AdFailed();
            }
        });
        mInterstitialAd.show(mActivity);
    }
}
