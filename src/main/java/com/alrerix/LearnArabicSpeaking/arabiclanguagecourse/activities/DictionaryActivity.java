/*
 * Screen that shows one of three fragments in my_frame, swapped by a bottom navigation bar that
 * also sets the title text. onCreate finds the views, builds an ExpnadableBanner unless the
 * "removeads" preference is set or Constants.mbanner is false, and registers with the app-open
 * manager, which can then hide and restore that banner through closead and showad. The inner
 * MyKeyboard turns key presses on the static keyboardView into edits of
 * DictionaryFragment.etSearch. The back button hides any visible keyboard before it leaves the
 * screen.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.fragments.DictionaryFragment;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.fragments.FavoriteFragment;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.fragments.ThesaurusFragment;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.BannerCloseListener;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.ItemClickListner;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Global;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleMobileAdsConsentManager;

import java.util.Objects;

public class DictionaryActivity extends AppCompatActivity implements ItemClickListner, BannerCloseListener {
    private BottomNavigationView bottomNavigation;
    private FrameLayout myFrame;
    FragmentTransaction transaction;
    TextView tvTitle;
    /**
     * Built in onCreate only when ads are not removed and Constants.mbanner is true; otherwise it
     * stays null, which is why closead and showad check the same two conditions before using it.
     */
    public ExpnadableBanner expnadableBanner;
    AdView adView;
    LinearLayout bannerContainer;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    int mMenuId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);
        tvTitle = findViewById(R.id.tv_title);
        // Has to run before the banner and keyboard setup below, because ExpnadableBanner is
        // handed bannerContainer and MyKeyboard draws into the static keyboardView, and both are
        // found here.
        initViews();
        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(this);
        if (!SharedPref.getInstance(DictionaryActivity.this).getBooleanPref("removeads", false)) {
            if (Constants.mbanner) {
                expnadableBanner = new ExpnadableBanner(bannerContainer, DictionaryActivity.this);
                expnadableBanner.loadBannerAd();
            }
        }
        // Adds this activity as a BannerCloseListener, so the app-open manager can call closead
        // and showad on it.
        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);
        myKeyboard = new MyKeyboard(this);
        // Shows DictionaryFragment before the navigation listener is set; the title is not set
        // here, so tv_title keeps the text the layout gives it.
        setDefaultFragment();
        setupBottomNavigation();
    }

    public void initViews() {
        myFrame = findViewById(R.id.my_frame);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        keyboardView = findViewById(R.id.keyboardview);
        bannerContainer = findViewById(R.id.bannerContainer);
    }

    private void setDefaultFragment() {

        DictionaryFragment fragment = new DictionaryFragment();
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.my_frame, fragment);
        transaction.commit();
    }

    public void setupBottomNavigation() {
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                mMenuId = item.getItemId();
                // Sets the checked state of every menu item, so only the tapped item ends up
                // checked; returning true below also lets the view select it.
                for (int i = 0; i < bottomNavigation.getMenu().size(); i++) {
                    MenuItem menuItem = bottomNavigation.getMenu().getItem(i);
                    boolean isChecked = menuItem.getItemId() == item.getItemId();
                    menuItem.setChecked(isChecked);
                }
                // Each case replaces the fragment in my_frame with a new instance and sets the
                // title. Thesaurus and Favourites also hide the custom keyboard; Dictionary leaves
                // its visibility as it is.
                switch (item.getItemId()) {
                    case R.id.action_Dictionary:
                        tvTitle.setText("Dictionary");
                        DictionaryFragment fragment = new DictionaryFragment();
                        transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.my_frame, fragment);
                        transaction.commit();
                        break;
                    case R.id.action_history:
                        keyboardView.setVisibility(View.GONE);
                        tvTitle.setText("Thesaurus");
                        ThesaurusFragment thesaurusFragment = new ThesaurusFragment();
                        transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.my_frame, thesaurusFragment);
                        transaction.commit();
                        break;
                    case R.id.action_favorite:
                        keyboardView.setVisibility(View.GONE);
                        tvTitle.setText("Favourites");
                        FavoriteFragment favoriteFragment = new FavoriteFragment();
                        transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.my_frame, favoriteFragment);
                        transaction.commit();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Static, so the single view set in initViews is shared by every instance of this activity and
     * outlives the instance that set it.
     */
    public static KeyboardView keyboardView;
    public static MyKeyboard myKeyboard;
    Keyboard keyboard;

    /**
     * Inner key handler that applies keys from keyboardView to DictionaryFragment.etSearch and
     * swaps between three keyboard layouts; onCreate creates it with new rather than it being
     * started as an input service.
     */
    public class MyKeyboard extends InputMethodService implements android.inputmethodservice.KeyboardView.OnKeyboardActionListener {

        public MyKeyboard(Context ctx) {
            this.ctx = ctx;
        }

        Context ctx;

        @Override
        public View onCreateInputView() {
            // Each call builds a fresh Keyboard from R.xml.keyboard, puts it on the shared view
            // and registers this handler as that view's listener.
            keyboard = new Keyboard(DictionaryActivity.this.getApplicationContext(), R.xml.keyboard);
            keyboardView.setKeyboard(keyboard);
            keyboardView.setOnKeyboardActionListener(this);
            return keyboardView;
        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Each key code other than delete and the layout codes of the switch below is inserted
            // into the text as a char.
            char code = (char) primaryCode;
            // Reads the search field that DictionaryFragment exposes statically, so that fragment
            // must have set etSearch before any key arrives.
            Editable editable = DictionaryFragment.etSearch.getText();
            int start = DictionaryFragment.etSearch.getSelectionStart();
            // Delete removes the one character before the cursor: "abc" with the cursor at 3
            // becomes "ab". At position 0, or when there is no text object, nothing happens.
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (editable != null && start > 0)
                    editable.delete(start - 1, start);
            } else if (primaryCode != -1234 && primaryCode != 6 && primaryCode != 16 && primaryCode != 26) {
                Objects.requireNonNull(editable).insert(start, Character.toString(code));
            }

            // -1234, 6 and 16 load the english_number, arabic_numbers and keyboard layouts, each
            // as a new Keyboard with the listener registered again; any other code leaves the
            // layout unchanged.
            switch (primaryCode) {
                case -1234:
                    keyboard = new Keyboard(DictionaryActivity.this.getApplicationContext(), R.xml.english_number);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;

                case 6:
                    keyboard = new Keyboard(DictionaryActivity.this.getApplicationContext(), R.xml.arabic_numbers);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;
                case 16:
                    keyboard = new Keyboard(DictionaryActivity.this.getApplicationContext(), R.xml.keyboard);
                    keyboardView.setKeyboard(keyboard);
                    keyboardView.setOnKeyboardActionListener(this);
                    break;
                case 26:
                    // The newline goes at the end of the text, not at the cursor position used for
                    // other keys.
                    editable.append("\n");
                    break;
            }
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

    @Override
    public void onClick(View view, int position, String name) {

    }

    @Override
    public void onBackPressed() {
        // Each back press closes one thing: first this activity's keyboard, then
        // DictionaryFragment's static mKeyboardView. The screen closes only when neither keyboard
        // is visible.
        if (keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
        } else if (DictionaryFragment.mKeyboardView.getVisibility() == View.VISIBLE) {
            DictionaryFragment.mKeyboardView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Makes a new AdView on every call and adds it to bannerContainer and loads it only when the
     * consent manager allows ad requests; otherwise the view is built but never attached.
     */
    private void loadBannerAd() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Request a collapsible banner anchored at the bottom.
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            // Add the AdView to the parent layout, and kick off a request to load the banner ad.
            bannerContainer.addView(adView);
            adView.loadAd(adRequest);
        }
    }

    /**
     * Returns an adaptive anchored banner size whose width is in dp. For example, 1080 px at a
     * density of 2.75 gives 392.7, which the int cast truncates to 392.
     */
    private AdSize getAdSize() {
        DisplayMetrics metrics = null;
        WindowMetrics windowMetrics = null;

        // Determine the screen width (less decorations) to use for the ad width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        } else {
            metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }

        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // bounds is read only inside the same R check, so on older versions its null value is
            // never dereferenced.
            bounds = windowMetrics.getBounds();
        }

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

        float density = getResources().getDisplayMetrics().density;
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void closead() {
        // Uses the same two checks as onCreate, where expnadableBanner is built, so closeBannerAd
        // is called only on a banner object that onCreate created.
        if (!SharedPref.getInstance(DictionaryActivity.this).getBooleanPref("removeads", false)) {
            if (Constants.mbanner) {
                expnadableBanner.closeBannerAd();
            }
        }
    }

    @Override
    public void showad() {
        // Asks for the banner again after closead; ExpnadableBanner builds a new one only after
        // closeBannerAd has cleared the old one.
        if (!SharedPref.getInstance(DictionaryActivity.this).getBooleanPref("removeads", false)) {
            if (Constants.mbanner) {
                expnadableBanner.loadBannerAd();
            }
        }
    }
}
