/*
 * Lists the speaking categories from DBManager in a one-column RecyclerView and opens
 * SpeakingDetailsActivity for the tapped one. onCreate registers the activity with Global's app
 * open manager as a BannerCloseListener and, when the "removeads" pref is false and
 * Constants.mbanner is true, builds an ExpnadableBanner in bannerContainer and loads it. closead
 * and showad close or reload that banner under the same guard. A private loadBannerAd with
 * getAdSize builds an anchored adaptive AdMob banner marked collapsible at the bottom.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.adapter.BasicConvAdapter;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.BannerCloseListener;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.ItemClickListner;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.BasicConvModel;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Global;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleMobileAdsConsentManager;

import java.util.ArrayList;

public class SpeakingAtivity extends AppCompatActivity implements ItemClickListner, BannerCloseListener {

  Context mContext;
  ArrayList<BasicConvModel> arrayList = new ArrayList<>();
  private RecyclerView categRecycler;
  private ImageView ivBack;
  Intent intent;

  BasicConvAdapter basicConvAdapter;

  LinearLayout bannerContainer;

  AdView adView;

  private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
 /**
  * Stays null unless onCreate's ads guard held; closead and showad repeat that guard before using
  * it.
  */
 public ExpnadableBanner expnadableBanner;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_speaking_ativity);
    mContext = this;
    initViews();

    Global.getInstance().getAppOpenManager().addBannerCloseListener(this);
    googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);


    if(!SharedPref.getInstance(this).getBooleanPref("removeads",false) && Constants.mbanner) {
      expnadableBanner = new ExpnadableBanner(bannerContainer,this);
      expnadableBanner.loadBannerAd();
    }

    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    // Runs before the query so the list is read after deleteNullFields has changed the table.
    DBManager.getInstance(mContext).deleteNullFields();
    arrayList = DBManager.getInstance(mContext).getAllSpeakingCategories();
    setGridAdapter();
  }

  public void initViews() {
    ivBack = findViewById(R.id.ivBack);
    bannerContainer = findViewById(R.id.bannerContainer);
    categRecycler = findViewById(R.id.categ_recycler);
  }


  public void setGridAdapter() {
    // Create a grid layout with a single column
    GridLayoutManager layoutManager = new GridLayoutManager(this, 1);

    // Set the layout manager to the recycler view
    categRecycler.setHasFixedSize(true);
    categRecycler.setLayoutManager(layoutManager);

    // Sets the adapter for the recycler view
    basicConvAdapter = new BasicConvAdapter(this, arrayList, false);
    categRecycler.setAdapter(basicConvAdapter);

    basicConvAdapter.setClickListener(this);
  }

  @Override
  public void onClick(View view, int position, String name) {
    intent = new Intent(SpeakingAtivity.this, SpeakingDetailsActivity.class);
    intent.putExtra("categName", arrayList.get(position).getCategory());
    // Sends a 1-based position: tapping the first row (position 0) passes 1.
    intent.putExtra("position", (position + 1));
    startActivity(intent);
  }

  private void loadBannerAd(){
    adView = new AdView(this);
    adView.setAdUnitId(getString(R.string.admob_banner_id));
    AdSize adSize = getAdSize();
    adView.setAdSize(adSize);
    Bundle extras = new Bundle();
    // The "collapsible" extra with value "bottom" goes to the AdMob adapter as a network extras
    // bundle.
    extras.putString("collapsible","bottom");

    // The AdView is added to the container and loaded only when the consent manager allows
    // requests; otherwise it is built but never shown.
    if(googleMobileAdsConsentManager.canRequestAds()) {
      AdRequest adRequest = new AdRequest.Builder()
              .addNetworkExtrasBundle(AdMobAdapter.class, extras)
              .build();
      bannerContainer.addView(adView);
      adView.loadAd(adRequest);
    }
  }

  /**
   * Width in dp is pixels divided by density, truncated.
   */
  private AdSize getAdSize(){
    WindowMetrics windowMetrics = null;
    DisplayMetrics display = null;
    // Determine the screen width (less decorations) to use for the ad width.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      windowMetrics = this.getWindowManager().getCurrentWindowMetrics();
    }else {
       display = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(display);
    }

    Rect bounds=null;
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
      // windowMetrics is set only on API 30 and above, matching this branch.
      bounds = windowMetrics.getBounds();
    }

    // bannerContainer.getWidth() is 0 before layout; on API 30 and above the window bounds width
    // then replaces it.
    float adWidthPixels = bannerContainer.getWidth();

    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
      if (adWidthPixels == 0) {
        adWidthPixels = bounds.width();
      }
    }else {
      // Below API 30 the display width is always used, whatever the container width is.
      adWidthPixels = display.widthPixels;
    }

    float density = getResources().getDisplayMetrics().density;
    // For example, 1080 pixels at density 2.75 gives 392.7, truncated to 392 dp.
    int adWidth = (int) (adWidthPixels / density);

    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
  }

  @Override
  public void closead() {
    // Same check as onCreate, under which expnadableBanner was created.
    if(!SharedPref.getInstance(this).getBooleanPref("removeads",false) && Constants.mbanner) {
      expnadableBanner.closeBannerAd();
    }
  }

  @Override
  public void showad() {
    if(!SharedPref.getInstance(this).getBooleanPref("removeads",false) && Constants.mbanner) {
      // Loads the banner again through the same ExpnadableBanner created in onCreate.
      expnadableBanner.loadBannerAd();
    }
  }
}
