package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.BannerCloseListener;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Global;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleMobileAdsConsentManager;

import java.util.Date;

/**
 * Shows an app open ad when the app returns to the foreground and hides or restores the banner
 * around it. It tracks the started activity itself, because the ad needs an activity to show in.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

	LinearLayout linearLayout;
	private AppOpenAd.AppOpenAdLoadCallback loadCallback;
	private BannerCloseListener bannerCloseListener = null;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private long loadTime = 0;
	private static boolean isShowingAd = false;
	private AppOpenAd appOpenAd = null;
	private final Global myApplication;
	private Activity currentActivity;
	private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;


	public void addBannerCloseListener(BannerCloseListener bannerCloseListener) {
		this.bannerCloseListener = bannerCloseListener;
	}

	public AppOpenManager(Global myApplication) {
		this.myApplication = myApplication;
		// Registered here so currentActivity is set by onActivityStarted before any ad is shown.
		this.myApplication.registerActivityLifecycleCallbacks(this);
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
		this.googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(myApplication);



	}



	private AdRequest getAdRequest() {
		return new AdRequest.Builder().build();
	}

	/** Utility method to check if a loaded ad is held and was loaded less than four hours ago. */
	public boolean isAdAvailable() {
		return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
	}

	/**
	 * Loads at most one ad at a time. Returns at once if an ad is already held or consent does not
	 * allow requests.
	 */
	public void fetchAd() {
		// Have unused ad, no need to fetch another.
		if (isAdAvailable()) {
			return;
		}

		if (googleMobileAdsConsentManager.canRequestAds()) {

			loadCallback =
					new AppOpenAd.AppOpenAdLoadCallback() {
						/**
						 * Called when an app open ad has loaded.
						 *
						 * @param ad the loaded app open ad.
						 */
						@Override
						public void onAdLoaded(AppOpenAd ad) {
							AppOpenManager.this.appOpenAd = ad;
							AppOpenManager.this.loadTime = (new Date()).getTime();
						}

						/**
						 * Called when an app open ad has failed to load.
						 *
						 * @param loadAdError the error.
						 */
						@Override
						public void onAdFailedToLoad(LoadAdError loadAdError) {

							Log.d("err",loadAdError.getMessage());

						}
					};
			AdRequest request = getAdRequest();

			AppOpenAd.load(
					myApplication, AD_UNIT_ID,  request,
					AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
					loadCallback);
		}
	}

	/** Utility method to check if ad was loaded less than n hours ago. */
	private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
		long dateDifference = (new Date()).getTime() - this.loadTime;
		long numMilliSecondsPerHour = 3600000;
		return (dateDifference < (numMilliSecondsPerHour * numHours));
	}

	/** Shows the ad if one isn't already showing. */
	public void showAdIfAvailable() {
		// Only show ad if there is not already an app open ad currently showing
		// and an ad is available.
		if (!isShowingAd && isAdAvailable()) {

			FullScreenContentCallback fullScreenContentCallback =
					new FullScreenContentCallback() {
						@Override
						public void onAdDismissedFullScreenContent() {
							// Set the reference to null so isAdAvailable() returns false.
							AppOpenManager.this.appOpenAd = null;
							isShowingAd = false;

							fetchAd();

							// Restore the banner once the ad is gone.
							showOrHideBanner(0);



						}

						@Override
						public void onAdFailedToShowFullScreenContent(AdError adError) {
							AppOpenManager.this.appOpenAd = null;
							isShowingAd = false;


							showOrHideBanner(0);

						}

						@Override
						public void onAdShowedFullScreenContent() {
							isShowingAd = true;


							// Hide the banner while the full-screen ad covers the screen.
							showOrHideBanner(1);
						}
					};

			appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
			appOpenAd.show(currentActivity);
		}else{

			// Nothing showable, so start a load for the next foreground event.
			fetchAd();

		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onStart() {
		if(!currentActivity.getLocalClassName().equals("activities.SplashActivity")  ) {
			if(!SharedPref.getInstance(currentActivity).getBooleanPref("removeads",false)){
				if(Constants.mappopen && !Constants.drawercheck)showAdIfAvailable();
			}
		}

	}

	/** ActivityLifecycleCallback methods. */
	@Override
	public void onActivityCreated(Activity activity,
								  Bundle savedInstanceState) {}

	@Override
	public void onActivityStarted(Activity activity) { currentActivity = activity; }

	@Override
	public void onActivityResumed(Activity activity) {}

	@Override
	public void onActivityStopped(Activity activity) {}

	@Override
	public void onActivityPaused(Activity activity) {}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

	@Override
	public void onActivityDestroyed(Activity activity) {
		if (currentActivity == activity) currentActivity = null;
		if (bannerCloseListener == activity) bannerCloseListener = null; }


	/** Shows the banner when hide is 0, hides it otherwise. */
	private void showOrHideBanner(int hide){
		Log.e("openpoos", hide + "");

		Log.e("openpoos", currentActivity.getLocalClassName() + "");
		try {
			if (Constants.mbanner) {

				if (hide == 0) {
					if (bannerCloseListener != null) {
						this.bannerCloseListener.showad();
					}
				} else {
					if (bannerCloseListener != null) {
						this.bannerCloseListener.closead();
					}
				}
			}
		}catch (Exception e){

		}


	}
}
