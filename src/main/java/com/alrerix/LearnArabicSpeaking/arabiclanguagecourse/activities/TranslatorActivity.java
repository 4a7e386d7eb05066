/*
 * Hosts the translator screens: a FrameLayout swaps between translator, favourites and history
 * fragments as bottom navigation items are chosen, and a switch shown only on the translator tab
 * forwards its state to TranslatorFragment. An inner MyKeyboard drives the static keyboardView and
 * types into TranslatorFragment.etInput, changing between three XML key layouts on special codes.
 * The banner loads through ExpnadableBanner only when "removeads" is false and Constants.mbanner
 * is true, and the app open manager can close and reload it through the listener callbacks.
 * Microphone permission is requested at start with request code 5.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kyleduo.switchbutton.SwitchButton;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.fragments.TranslatorFragment;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.fragments.TranslatorFravoriteFragment;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.fragments.TranslatorHistoryFragment;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.BannerCloseListener;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Global;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleMobileAdsConsentManager;

import java.util.Objects;

public class TranslatorActivity extends AppCompatActivity implements BannerCloseListener {
    private SwitchButton switchButton;
    private BottomNavigationView bottomNavigation;
    private int mMenuId;
    private ImageView ivBack;
    /**
     * Static so code outside this activity can reach the key view and its handler; each onCreate
     * reassigns both, through initViews and the MyKeyboard construction.
     */
    public static KeyboardView keyboardView;
    public static MyKeyboard myKeyboard;
    Keyboard keyboard;
    public ExpnadableBanner expnadableBanner;
    private TextView tvTitle;
    private FrameLayout myFrame;
    public boolean check = false, isUrdu = false;
    public TranslatorFragment translatorFragment;
    FragmentTransaction transaction;
    LinearLayout bannerContainer;
    AdView adView;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator);
        initViews();
        // Request code 5 is the value onRequestPermissionsResult checks; no request is made when
        // RECORD_AUDIO is already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 5);
        }
        // Registering lets the app open manager call closead and showad on this activity.
        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);
        // When either check fails expnadableBanner stays null, which is why closead and showad
        // repeat the same two checks before touching it.
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false)) {
            if (Constants.mbanner) {
                expnadableBanner = new ExpnadableBanner(bannerContainer, this);
                expnadableBanner.loadBannerAd();
            }

        }
        // Made with a plain constructor rather than bound by the system as an input service; as an
        // inner instance it writes this activity's keyboard field and uses keyboardView.
        myKeyboard = new MyKeyboard(this);
        // translatorFragment is set here before the switch listener below is attached, since that
        // listener calls into it.
        setDefaultFragment();
        setupBottomNavigation();

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                translatorFragment.changeView(isChecked);


            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing through onBackPressed makes the toolbar arrow act like the system back
                // key, hiding the custom keyboard before leaving.
                onBackPressed();
            }
        });


    }

    public void initViews() {
        ivBack = findViewById(R.id.ivBack);
        switchButton = findViewById(R.id.switchButton);
        myFrame = findViewById(R.id.my_frame);
        bannerContainer = findViewById(R.id.bannerContainer);
        tvTitle = findViewById(R.id.tv_title);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        keyboardView = findViewById(R.id.keyboardview);
    }

    /**
     * The instance is kept in translatorFragment so the switch listener reaches the fragment
     * placed in my_frame.
     */
    private void setDefaultFragment() {
        translatorFragment = new TranslatorFragment();
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.my_frame, translatorFragment);
        transaction.commit();
    }

    public void setupBottomNavigation() {

        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                mMenuId = item.getItemId();
                // Checks only the tapped item and, on that match, turns the switch off, so every
                // tab change starts with the switch unchecked.
                for (int i = 0; i < bottomNavigation.getMenu().size(); i++) {
                    MenuItem menuItem = bottomNavigation.getMenu().getItem(i);
                    boolean isChecked = menuItem.getItemId() == item.getItemId();
                    menuItem.setChecked(isChecked);
                    if (isChecked) {
                        switchButton.setChecked(false);
                    }
                }
                // Each branch builds a fresh fragment and replaces whatever my_frame holds; only
                // the Dictionary branch shows the switch and refreshes translatorFragment, the
                // other two hide it. An id matching no case changes only the check marks and the
                // switch.
                switch (item.getItemId()) {

                    case R.id.action_Dictionary: {
                        switchButton.setVisibility(View.VISIBLE);

                        tvTitle.setText("Translator");
                        translatorFragment = new TranslatorFragment();
                        transaction = getSupportFragmentManager().beginTransaction();
                        // replacing the fragment
                        transaction.replace(R.id.my_frame, translatorFragment);
                        transaction.commit();
                        break;
                    }
                    case R.id.action_favorite: {
                        switchButton.setVisibility(View.GONE);

                        tvTitle.setText("Translator Fravorite");
                        TranslatorFravoriteFragment translatorFavoriteFragment = new TranslatorFravoriteFragment();
                        transaction = getSupportFragmentManager().beginTransaction();
                        // replacing the fragment
                        transaction.replace(R.id.my_frame, translatorFavoriteFragment);
                        transaction.commit();
                        break;
                    }
                    case R.id.action_history: {
                        switchButton.setVisibility(View.GONE);

                        tvTitle.setText("Translator History");
                        TranslatorHistoryFragment translatorHistoryFragment = new TranslatorHistoryFragment();
                        transaction = getSupportFragmentManager().beginTransaction();
                        // replacing the fragment
                        transaction.replace(R.id.my_frame, translatorHistoryFragment);
                        transaction.commit();
                        break;
                    }



                }
                // Returning true for any item lets the navigation view show it as selected.
                return true;
            }
        });

    }

    @Override
    public void closead() {
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false)) {
            if (Constants.mbanner) {

                expnadableBanner.closeBannerAd();

            }
        }
    }

    @Override
    public void showad() {
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false)) {
            if (Constants.mbanner) {

                expnadableBanner.loadBannerAd();

            }
        }
    }

    /**
     * Non-static inner class so key handling can replace the enclosing activity's keyboard field
     * and reuse the shared keyboardView.
     */
    public class MyKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

        Context ctx;

        public MyKeyboard(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public View onCreateInputView() {
            // Loads the main R.xml.keyboard layout into the shared view and makes this object its
            // key listener.
            keyboard = new Keyboard(TranslatorActivity.this.getApplicationContext(), R.xml.keyboard);
            keyboardView.setKeyboard(keyboard);
            keyboardView.setOnKeyboardActionListener(this);
            return keyboardView;
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Every code other than KEYCODE_DELETE and the layout codes of the switch below is
            // inserted as a char.
            char code = (char) primaryCode;
            // etInput is a static field of TranslatorFragment, so that fragment must have set it
            // before keys arrive; text and cursor are read once per key.
            Editable editable = TranslatorFragment.etInput.getText();
            int start = TranslatorFragment.etInput.getSelectionStart();

            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (editable != null && start > 0)
                    editable.delete(start - 1, start);
            } else if (primaryCode != -1234 && primaryCode != 16 && primaryCode != 6 && primaryCode != 26) {
                Objects.requireNonNull(editable).insert(start, Character.toString(code));
            }
            // Runs after the insert step; the four special codes were kept out of insertion so
            // they act only here. Each layout change builds a new Keyboard and attaches this
            // listener again.
            switch (primaryCode) {
                case -1234:
                    // switch to the English numbers layout
                    keyboard = new Keyboard(TranslatorActivity.this.getApplicationContext(), R.xml.english_number);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;
                // 16 returns to the main letter layout that onCreateInputView loads.
                case 16:
                    keyboard = new Keyboard(TranslatorActivity.this.getApplicationContext(), R.xml.keyboard);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;
                case 6:
                    keyboard = new Keyboard(TranslatorActivity.this.getApplicationContext(), R.xml.arabic_numbers);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;
                // 26 adds a line break at the end of the text, not at the cursor.
                case 26:
                    editable.append("\n");
                    break;
            }
        }


        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }

    }

    /**
     * While the custom keyboard is visible, back only hides it; the next back press goes to the
     * default handling.
     */
    @Override
    public void onBackPressed() {
        if (keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
        } else {

            super.onBackPressed();
        }

    }

    /**
     * Builds an adaptive banner sized by getAdSize and asks for a collapsible one anchored at the
     * bottom through the AdMob extras bundle; the view is added to bannerContainer and loaded only
     * when the consent manager allows ad requests, otherwise nothing is added.
     */
    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdRequest adRequest =
                    new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            bannerContainer.addView(adView);
            adView.loadAd(adRequest);

        }

    }

    /**
     * Width comes from bannerContainer in pixels; from API level R a zero width, meaning not yet
     * laid out, falls back to the window bounds, while below R the display width is always used.
     * Dividing by density gives dp: 1080 px at density 2.75 gives 392 after truncation.
     */
    private AdSize getAdSize() {

        DisplayMetrics displayMetrics = null;
        WindowMetrics windowMetrics = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();

        } else {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        }

        Rect rect = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            rect = windowMetrics.getBounds();
        }
        // Determine the screen width (in pixels) to use for the ad width.
        float adWidthPixels = bannerContainer.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (adWidthPixels == 0) {
                adWidthPixels = rect.width();
            }
        } else {
            adWidthPixels = displayMetrics.widthPixels;
        }

        // Determine the ad size to use.
        float density = getResources().getDisplayMetrics().density;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 5) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Please Allow Audio permission to play audio ", Toast.LENGTH_SHORT).show();
            }


        }

    }
}
