/*
 * Manages one collapsible banner anchored at the bottom of a given LinearLayout. loadBannerAd
 * creates and sizes it and, when the consent manager allows, adds it to the container and loads
 * it; closeBannerAd removes and destroys it. The adView field links the two calls: a second load
 * does nothing until a close resets the field to null.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowMetrics;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleMobileAdsConsentManager;

public class ExpnadableBanner {
    Activity activity;
    LinearLayout bannerContainer;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    public ExpnadableBanner(LinearLayout bannerContainer,Activity activity){
        this.activity=activity;
        this.bannerContainer=bannerContainer;
        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(activity);
    }

    /**
     * Null means no banner exists. loadBannerAd sets it and only closeBannerAd clears it.
     */
    AdView adView = null;

    public void loadBannerAd() {
        if (adView == null) {
            // adView is assigned before the consent check, so if ads cannot be requested the view
            // is kept but never attached, and later calls return at once until closeBannerAd
            // clears it.
            adView = new AdView(activity);
            adView.setAdUnitId(activity.getString(R.string.admob_banner_id));
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            Bundle extras = new Bundle();
            extras.putString("collapsible", "bottom");
            if (googleMobileAdsConsentManager.canRequestAds()) {
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                bannerContainer.addView(adView);
                adView.loadAd(adRequest);
            }
        }
    }

    private AdSize getAdSize() {
        DisplayMetrics metrics = null;
        WindowMetrics windowMetrics = null;

        // Determine the screen width (less decorations) to use for the ad width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
        } else {
            metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }

        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        // This is 0 until the container has been laid out, and on R and later a 0 switches to the
        // window-bounds width.
        float adWidthPixels = bannerContainer.getWidth();

        // On R and above, fall back to the window width only if the container hasn't been laid out;
        // on older versions always use the display width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }
        } else {
            adWidthPixels = metrics.widthPixels;
        }

        float density = activity.getResources().getDisplayMetrics().density;
        // Truncates pixels to whole dp.
        int adWidth = (int) (adWidthPixels / density);

        // With 1080 px at a density of 2.75, adWidth is 392, and the library returns an anchored
        // banner size of that width for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
    public void closeBannerAd() {
        // Does nothing when no banner exists, so a second call in a row has no effect. Setting the
        // field to null lets the next loadBannerAd build a fresh banner.
        if (adView != null && bannerContainer != null) {
            bannerContainer.removeView(adView);
            adView.destroy();
            adView = null;
        }
    }
}
