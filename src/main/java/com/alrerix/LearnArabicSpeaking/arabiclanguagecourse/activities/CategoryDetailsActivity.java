/*
 * onCreate wires the views, asks for the microphone permission if it is missing, and loads a
 * banner unless ads are removed. It then fills a RecyclerView from DBManager.getCategoryDetails
 * using the "categName" extra, which also becomes the title. Row taps arrive in onClick with a tag
 * naming the speaker button pressed. speakData stops any current speech, then either speaks at
 * once or, when the engine is not ready, initializes it and speaks from the init callback. Back
 * stops speech before leaving, and closead and showad hide and reload the banner when the app-open
 * manager asks.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.adapter.ContentDetailsAdapter;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.BannerCloseListener;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.ItemClickListner;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.CategoriesModel;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Global;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleMobileAdsConsentManager;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.TextToSpeechHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the phrases of one category, looked up by name. Each row can be spoken in Arabic, English
 * or Urdu through the shared TextToSpeechHelper instance.
 */
public class CategoryDetailsActivity extends AppCompatActivity implements ItemClickListner, BannerCloseListener {
    AdView adView;
    private RecyclerView recyclerView;
    private TextToSpeech textToSpeech;
    Intent intent;
    private TextView tvtitle;
    private ImageView ivBack;
    Context mContext;
    ContentDetailsAdapter categoriesDetailsAdapter;
    /**
     * Starts empty and is replaced in onCreate by the list from DBManager. onClick indexes it by
     * adapter position, so it must stay the same list the adapter was built with.
     */
    ArrayList<CategoriesModel> arrayList = new ArrayList<>();
    LinearLayout bannerContainer;
    public ExpnadableBanner expnadableBanner;
    private MediaPlayer mMediaPlayer;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details);
        mContext = CategoryDetailsActivity.this;
        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);


        initViews();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 5 is matched in onRequestPermissionsResult, which shows a toast if the
            // permission is refused.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 5);
        }
        if (!SharedPref.getInstance(mContext).getBooleanPref("removeads", false) && Constants.mbanner) {
            // The banner object exists only when this condition holds at creation; closead and
            // showad check the same condition before using it.
            expnadableBanner = new ExpnadableBanner(bannerContainer, this);
            expnadableBanner.loadBannerAd();
        }

        // Initializes the shared helper with no listener; speakData still checks isTtsInitialized
        // before each utterance.
        TextToSpeechHelper.getInstance().initialize(null);

        intent = getIntent();

        String categName = intent.getStringExtra("categName");
        tvtitle.setText(categName);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must run before setAdapter, which hands this list to the adapter.
        arrayList = DBManager.getInstance(mContext).getCategoryDetails(categName);


        setAdapter();

    }

    public void initViews() {
        bannerContainer = findViewById(R.id.bannerContainer);
        tvtitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.ivBack);
        recyclerView = findViewById(R.id.my_recycler);
    }

    public void setAdapter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        categoriesDetailsAdapter = new ContentDetailsAdapter(this, arrayList, false);
        recyclerView.setAdapter(categoriesDetailsAdapter);
        // The listener is set once the adapter is attached. Taps reach onClick below with the
        // position and a tag string.
        categoriesDetailsAdapter.setClickListener(CategoryDetailsActivity.this);


    }

    @Override
    public void onClick(View view, int position, String tag) {


        // Each tag picks a locale and the matching word of the tapped row. For example,
        // "UrduSpeaker" at position 2 speaks arrayList.get(2).getUrdu_word() with locale ur-PK.
        // Any other tag does nothing.
        switch (tag) {
            case "ArabicSpeaker":

                speakData(new Locale("ar", "SA"), arrayList.get(position).getArabic_word());

                break;
            case "EnglishSpeaker":
                speakData(new Locale("en", "US"), arrayList.get(position).getEnglish_word());

                break;
            case "UrduSpeaker":
                speakData(new Locale("ur", "PK"), arrayList.get(position).getUrdu_word());
                break;


        }

    }

    @Override
    public void onBackPressed() {
        // Stops the shared helper's speech first, so audio does not go on after this screen
        // closes.
        TextToSpeechHelper.getInstance().stopSpeech();
        super.onBackPressed();

    }


    private void initializeTts(Locale locale, String speakingSentence) {
        try {
            TextToSpeechHelper.getInstance().initializeTts(new TextToSpeechHelper.iTtsListener() {
                @Override
                public void onInitialized() {
                    // The sentence that was waiting for init is spoken by calling speakData again
                    // with the same locale; a null sentence skips this.
                    if (speakingSentence != null) {
                        CategoryDetailsActivity.this.speakData(locale, speakingSentence);
                    }
                }

                @Override
                public void onInitializationError() {

                }
            });
        } catch (Exception ignored) {

        }
    }

    private void speakData(Locale locale, String text) {
        // Stopping first means a new tap cuts off any speech already playing.
        TextToSpeechHelper.getInstance().stopSpeech();

        if (!TextToSpeechHelper.getInstance().isTtsInitialized()) {
            try {
                initializeTts(locale, text);
            } catch (Exception e) {
                Log.i("error : ", e.toString());
            }
        } else {
            // The locale is set on every call, because rows in three languages share one engine.
            TextToSpeechHelper.getInstance().setLocale(locale, true, false);
            TextToSpeechHelper.getInstance().speakData(text);
        }
    }


    /**
     * Builds a banner with the "collapsible" network extra set to "bottom". The view is added to
     * bannerContainer and loaded only when the consent manager allows ad requests.
     */
    private void loadBannerAd() {
        adView = new AdView(CategoryDetailsActivity.this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdRequest adRequest =
                    new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();

            bannerContainer.addView(adView);
            adView.loadAd(adRequest);
        }
    }

    /**
     * Returns an anchored adaptive size whose width is in dp.
     */
    private AdSize getAdSize() {

        Rect bounds = null;
        WindowMetrics windowMetrics = null;
        DisplayMetrics displayMetrics = null;

        // On API 30 and later the window bounds are read; older versions fill DisplayMetrics from
        // the default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();

        } else {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }
        float widthPixels = bannerContainer.getWidth();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Fall back to the window width while the container is not laid out yet
            if (widthPixels == 0) {
                widthPixels = bounds.width();
            }
        } else {
            // Below API 30 the container width is ignored and the full display width is used.
            widthPixels = displayMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        // Pixels are converted to dp by the screen density. For example, 1080 px at density 2.75
        // gives 392 dp, because the int cast drops the fraction.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 5) {
            // An empty result array means the request was cancelled; both that and a refusal show
            // the toast.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Please Allow Audio permission to play audio ", Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public void closead() {
        if (!SharedPref.getInstance(mContext).getBooleanPref("removeads", false) && Constants.mbanner) {
            expnadableBanner.closeBannerAd();
        }
    }

    @Override
    public void showad() {
        if (!SharedPref.getInstance(mContext).getBooleanPref("removeads", false) && Constants.mbanner) {
            expnadableBanner.loadBannerAd();
        }
    }
}
