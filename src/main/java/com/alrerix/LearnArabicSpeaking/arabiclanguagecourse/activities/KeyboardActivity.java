/*
 * Walks the user through turning on this app's keyboard. The first layout asks them to enable it
 * in system settings and then pick it as the default. The second layout appears once the secure
 * default-input-method setting names the app's keyboard. onResume re-checks enablement on every
 * return from settings. The picker path registers an ACTION_INPUT_METHOD_CHANGED receiver whose
 * callback re-runs the default check, so registration must come before the picker opens. A banner
 * is loaded, closed and reshown through the app open manager's BannerCloseListener callbacks,
 * gated on the removeads preference and Constants.mbanner.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.ui.AppBarConfiguration;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.ImeBroadCastRaciever;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager1;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.BannerCloseListener;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Global;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleAds;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleMobileAdsConsentManager;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class KeyboardActivity extends AppCompatActivity implements View.OnClickListener, BannerCloseListener {
    DrawerLayout drawer;
    Toolbar toolbar;
    private AppBarConfiguration mAppBarConfiguration;
    NavigationView navigationView;

    RelativeLayout mEnableKeyboard, mSelectKeyboard, mDisableKeyboard, mThemeKeyboard, firstlay;
    LinearLayout secondlay;
    TextView mEnableKeyboard_txtv;
    private Context mContext;
    private ImeBroadCastRaciever mReceiver;
    /**
     * Set only in selectKeyboard and never cleared; onDestroy checks it so unregisterReceiver is
     * not called for a receiver that was never registered.
     */
    private boolean mReceiverRegistered;
    private TextView txtFrom;
    private TextView txtTo;
    RelativeLayout fromImg;
    RelativeLayout toImg;
    ImageView imgSwape;
    private String fromLanguageName;
    private String toLanguageName;
    private Boolean isToFlag = false, isReturnFromLeft = true, isItMike = false;
    private static final String SAVED_INSTANCE_RESULT = "result";
    private static final String SAVED_INSTANCE_URI = "uri";
    private static final int commingfromSelectLang = 25;
    private int c = 0;
    private TextView btnTransalate;
    private TextView clrRecent, dictionaryarabic, speachtotext;
    int count = 0;
    TextView labeltext, labeltextdetail, doneTxt;

    AdView adView;
    LinearLayout bannerContainer;

    int check = 0;
    String tolangname, fromlangname;
    private String commingfrom = "";
    private boolean isBreakAd = false;

    //ads
    public ExpnadableBanner expnadableBanner;

    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    protected GoogleAds mGoogleAds;
    private boolean mOpenActivity = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard);

        mEnableKeyboard = findViewById(R.id.enable_keyboard);
        mSelectKeyboard = findViewById(R.id.select_keyboard);
        mThemeKeyboard = findViewById(R.id.select_theme);
        firstlay = findViewById(R.id.firstlay);
        secondlay = findViewById(R.id.sencondlay);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        bannerContainer = findViewById(R.id.bannerContainer);

        // Registers this activity so the app open manager can call closead and showad on it.
        Global.getInstance().getAppOpenManager().addBannerCloseListener(KeyboardActivity.this);

        // Kept for loadBannerAd, whose canRequestAds check decides whether a request is sent at
        // all.
        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(this);

        // The banner is created only when ads are not removed and Constants.mbanner is on.
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false)) {
            if (Constants.mbanner) {
                expnadableBanner = new ExpnadableBanner(bannerContainer, KeyboardActivity.this);
                expnadableBanner.loadBannerAd();
            }
        }


        doneTxt = findViewById(R.id.donet);

        mContext = this;
        labeltext = findViewById(R.id.lable_txt);
        labeltextdetail = findViewById(R.id.lable_txtdetail);
        mDisableKeyboard = findViewById(R.id.disable_keyboard);
        mEnableKeyboard_txtv = findViewById(R.id.enable_txt);

        mEnableKeyboard.setOnClickListener(this);
        mSelectKeyboard.setOnClickListener(this);
        mDisableKeyboard.setOnClickListener(this);
        mThemeKeyboard.setOnClickListener(this);

        // Creates the local database when the screen opens; an IOException is only printed, so the
        // activity still continues.
        try {
            DBManager1.getInstance(mContext).createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        doneTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sets the starting layout from the current default input method before any picker has
        // been shown.
        checkSelectedKeyboard();
        // Created here but registered only in selectKeyboard; each input method change re-runs
        // checkSelectedKeyboard, so the layout switches as soon as the user picks a keyboard in
        // the picker.
        mReceiver = new ImeBroadCastRaciever() {
            @Override
            public void onReceive(Context context, Intent intent) {
                checkSelectedKeyboard();
            }
        };
    }


    /**
     * Enable opens the system input method settings; disable and select both open the system
     * keyboard picker; the theme row opens ThemeActivity.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.enable_keyboard) {
            Intent mIntent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
            // Settings opens as a new task; when the user comes back, onResume runs
            // checkEnableKeyboard to pick up the change.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
        } else if (id == R.id.disable_keyboard) {
            selectKeyboard();
        } else if (id == R.id.select_keyboard) {
            selectKeyboard();
        } else if (id == R.id.select_theme) {
            startActivity(new Intent(this, ThemeActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume because enabling happens in system settings, outside this
        // activity.
        checkEnableKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiverRegistered) {
            unregisterReceiver(mReceiver);
        }
    }

    /**
     * If any enabled input method belongs to this package, the text moves to step 2 and the enable
     * row is swapped for the select row.
     */
    private void checkEnableKeyboard() {
        // check if keyboard enabled
        String searchString = getPackageName();
        // Compares each enabled input method's package name with this app's. The step-2 texts and
        // the row swap run once per matching entry, so several matches only repeat the same
        // updates. When no entry matches, the layout is left as it was.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        List<InputMethodInfo> mInputMethodProperties = Objects.requireNonNull(imm).getEnabledInputMethodList();
        for (InputMethodInfo mInputMethodProperty : mInputMethodProperties) {
            if (mInputMethodProperty.getPackageName().equals(searchString)) {
                mEnableKeyboard_txtv.setText("Keyboard enabled");
                labeltext.setText("Step 2");
                labeltextdetail.setText("Now set Arabic Keyboard as Default");
                mEnableKeyboard.setVisibility(View.GONE);
                mSelectKeyboard.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Registers mReceiver before showing the system picker, because showInputMethodPicker returns
     * nothing and the user's choice is only seen through the broadcast.
     */
    public void selectKeyboard() {
        IntentFilter mFilter = new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED);
        registerReceiver(mReceiver, mFilter);
        mReceiverRegistered = true;
        InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        Objects.requireNonNull(imeManager).showInputMethodPicker();
    }

    /**
     * Reads the secure default input method id and compares it, ignoring case, with the component
     * id of this package's MyKeyboard. A match shows the second layout and requests RECORD_AUDIO
     * if it is not yet granted, using request code 5, which onRequestPermissionsResult checks. Any
     * other id shows the first layout again.
     */
    public void checkSelectedKeyboard() {
        String current_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (current_id.equalsIgnoreCase("com.alrerix.LearnArabicSpeaking.arabiclanguagecourse/.MyKeyboard")) {
            secondlay.setVisibility(View.VISIBLE);
            firstlay.setVisibility(View.GONE);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 5);
            }

        } else {
            secondlay.setVisibility(View.GONE);
            firstlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a banner marked collapsible at the bottom through AdMob network extras. The AdView is
     * added to bannerContainer and loaded only when the consent manager allows ad requests.
     */
    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");

        // Create an ad request.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdRequest adRequest =
                    new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
            bannerContainer.addView(adView);
            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        }
    }


    /**
     * Computes the banner width in dp. On API 30 and up it uses the container's width, falling
     * back to the window bounds while the container is not yet laid out (width 0). Below 30 it
     * uses the display's pixel width. Example: 1080 px at density 2.625 gives an adWidth of 411
     * after truncation.
     */
    private AdSize getAdSize() {
        DisplayMetrics displayMetrics = null;
        WindowMetrics windowMetrics = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = this.getWindowManager().getCurrentWindowMetrics();
        } else {
            // This should be used for API levels below 30
            displayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        // Determine the screen width (less decorations) to use for the ad width.
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }
        float widthPixels = 0;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            widthPixels = bannerContainer.getWidth();
            if (widthPixels == 0) {
                widthPixels = bounds.width();
            }
        } else {
            widthPixels = displayMetrics.widthPixels;
        }
        float density = getResources().getDisplayMetrics().density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Uses the same removeads and mbanner gate as onCreate, the condition under which
     * expnadableBanner was created there.
     */
    @Override
    public void closead() {
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false)) {
            if (Constants.mbanner) {
                expnadableBanner.closeBannerAd();
            }
        }

    }

    /**
     * Reloads the banner under the same gate that closead uses.
     */
    @Override
    public void showad() {
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false)) {
            if (Constants.mbanner) {
                expnadableBanner.loadBannerAd();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 5, the one sent from checkSelectedKeyboard, is handled. An empty
        // result array, which an interrupted request can produce, shows no message.
        if (requestCode == 5)
            if (grantResults.length > 0) {
                if (grantResults[0] != (PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(KeyboardActivity.this, "Allow Audio Permission to Use Mic", Toast.LENGTH_SHORT).show();
                }
            }
    }
}
