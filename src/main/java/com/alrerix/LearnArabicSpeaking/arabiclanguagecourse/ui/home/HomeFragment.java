/*
 * Shows the home menu: a set of tappable cards, each of which opens one learning screen, sometimes
 * after a full-screen interstitial ad. Each tap stores a screen number in pos. Unless the
 * "removeads" preference is true, the tap also checks the counter adCheck against adInterval. On a
 * hit, mOpenActivity is set and the ad is shown, and the screen opens later from adClosed or
 * AdFailed, which read the same pos. onCreateView sets up the counters, the ad helper and an
 * expandable banner, and onResume asks for a new interstitial whenever none is loaded.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.CategoriesActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.CategoryDetailsActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.ConversationCatActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.DictionaryActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.ExpnadableBanner;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.KeyboardActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.PronunciationActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.SpeakingAtivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.SpellCheckerActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.TranslatorActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.InterstitialAdListener;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleAds;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleMobileAdsConsentManager;

/**
 * Implements InterstitialAdListener so that GoogleAds can call adLoaded, adClosed and AdFailed
 * here, and those callbacks finish a tap that was held back for an ad.
 */
public class HomeFragment extends Fragment implements InterstitialAdListener {
    /**
     * Card fields filled by initViews; each one gets a click listener in onCreateView that sets
     * its own pos value.
     */
    private CardView card_conv, cardLearnArabic, cardSpellcheckertop, cardSpeakingpractice, cardPronunciation, cardTranslator, cardDictionary, cardVocabulary, cardConversations, card_keyboard;

    /**
     * The translator row uses pos 6 and cardTranslator uses pos 8; both open TranslatorActivity.
     */
    private RelativeLayout rlTranslator;
    private HomeViewModel homeViewModel;
    private GoogleAds mGoogleAds;
    /**
     * Reused for every launch; openChosenScreen overwrites it each time before calling
     * startActivity.
     */
    private Intent intent;
    /**
     * mOpenActivity is true only between showing an ad for a tap and the ad callback that opens
     * the owed screen.
     */
    private boolean mOpenActivity = false, mIsBreakAd = false, mIsDailyAlarm;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    private int count = 0;
    /**
     * 0 until the first tap, then 1 to 11; it keeps its last value so an ad callback that arrives
     * later can still find the tapped screen.
     */
    private int pos = 0;
    public LinearLayout bannerContainer;
    /**
     * Static, so it holds the banner most recently built by any instance of this fragment.
     */
    public static ExpnadableBanner expnadableBanner;
    Context context;
    public Activity activity;
    /**
     * Tap counter tested with adCheck % adInterval; it only advances while ads are enabled.
     */
    int adCheck=1;
    /**
     * Defaults to 2 but is replaced in onCreateView by the "madcount" preference, which must hold
     * an integer string.
     */
    int adInterval=2;
    static AdRequest adRequest;
    private static boolean isBannerExpanded;
    private static AdView savedAdView;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Both fields hold the host activity; the click listeners and onResume use context for
        // preference lookups.
        context=getActivity();
        activity=getActivity();
        // Must run before any setOnClickListener call below, since the card fields are null until
        // initViews fills them.
        initViews(view);

        // The starting count decides which tap gets the first ad.
        if (Constants.splahAdCheck ==1){

            // Starting at 0 puts the first tap on an ad for any positive interval, because 0 % n
            // == 0.
            adCheck =0;


        }
        else {
            // Starting at 1 with interval 2: tap 1 tests 1 % 2 = 1 and opens the screen directly,
            // and tap 2 tests 2 % 2 = 0 and shows the ad.
            adCheck=1;


        }

        // An interstitial is shown on every adInterval-th tap
        adInterval=Integer.parseInt(SharedPref.getInstance(getActivity()).getStringPref("madcount","2"));
        // Built on every view creation; the interstitial is prepared only when ads are not
        // removed.
        mGoogleAds = new GoogleAds(context,activity);
        if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            // Registering this fragment is what routes adClosed and AdFailed back to
            // openChosenScreen.
            mGoogleAds.setInterstitialAdListener(this);
        }
        // Set to true just before it is tested, so the banner loads whenever "removeads" is false.
        Constants.mbanner=true;
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("removeads", false)) {
            if (Constants.mbanner){
                // bannerContainer must already be found by initViews, or the banner has no parent
                // view.
                expnadableBanner = new ExpnadableBanner(bannerContainer, activity);
                expnadableBanner.loadBannerAd();

            }

        }

        // The eleven listeners below share this pattern and differ only in the pos value they
        // store.
        cardLearnArabic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                pos = 1;
                // The preference is read on every tap, so turning on "removeads" takes effect
                // without rebuilding the fragment. Example with interval 3 and a start of 1: taps
                // 1 and 2 open directly (1 % 3, 2 % 3), and tap 3 shows the ad (3 % 3 = 0).
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {

                    // adInterval must be a positive integer.
                    if (adCheck%adInterval==0) {

                        // Set before showing the ad so that whichever callback fires next knows a
                        // screen is still owed.
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);

                    } else {
                        openChosenScreen();

                    }
                    // Incremented after either branch, so ad and non-ad taps both count toward the
                    // next ad.
                    adCheck++;

                } else {
                    // With ads removed, the screen opens at once and adCheck is left unchanged.
                    openChosenScreen();
                }


            }
        });

        cardSpeakingpractice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // pos 2 leads to SpeakingAtivity.
                pos = 2;
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {

                    if (adCheck%adInterval==0) {

                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);

                    } else {
                        openChosenScreen();

                    }
                    adCheck++;

                } else {
                    openChosenScreen();
                }


            }
        });
        card_keyboard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // pos 3 leads to KeyboardActivity.
                pos=3;
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {

                    if (adCheck%adInterval==0) {

                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);

                    } else {
                        openChosenScreen();

                    }
                    adCheck++;

                } else {
                    openChosenScreen();
                }


            }
        });
        cardSpellcheckertop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // pos 4 leads to SpellCheckerActivity.
                pos=4;
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {

                    if (adCheck%adInterval==0) {

                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);

                    } else {
                        openChosenScreen();

                    }
                    adCheck++;

                } else {
                    openChosenScreen();
                }


            }
        });

        cardPronunciation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // pos 5 leads to PronunciationActivity.
                pos=5;
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {

                    if (adCheck%adInterval==0) {

                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);

                    } else {
                        openChosenScreen();

                    }
                    adCheck++;

                } else {
                    openChosenScreen();
                }


            }
        });
        rlTranslator.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // pos 6 leads to TranslatorActivity, the same target as pos 8.
                pos=6;
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {

                    if (adCheck%adInterval==0) {

                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);

                    } else {
                        openChosenScreen();

                    }
                    adCheck++;

                } else {
                    openChosenScreen();
                }


            }
        });

        cardDictionary.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // pos 7 leads to DictionaryActivity.
                pos=7;
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {

                    if (adCheck%adInterval==0) {

                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);

                    } else {
                        openChosenScreen();

                    }
                    adCheck++;

                } else {
                    openChosenScreen();
                }


            }
        });
        cardTranslator.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // pos 8 leads to TranslatorActivity.
                pos=8;
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {

                    if (adCheck%adInterval==0) {

                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);

                    } else {
                        openChosenScreen();

                    }
                    adCheck++;

                } else {
                    openChosenScreen();
                }


            }
        });
        cardVocabulary.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // pos 9 opens CategoryDetailsActivity with categName "Vocabulary".
                pos=9;
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {

                    if (adCheck%adInterval==0) {

                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);

                    } else {
                        openChosenScreen();

                    }
                    adCheck++;

                } else {
                    openChosenScreen();
                }


            }
        });
        cardConversations.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // pos 10 opens CategoryDetailsActivity with categName "Conversations".
                pos=10;
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {

                    if (adCheck%adInterval==0) {

                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);

                    } else {
                        openChosenScreen();

                    }
                    adCheck++;

                } else {
                    openChosenScreen();
                }


            }
        });
        card_conv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // pos 11 leads to ConversationCatActivity.
                pos=11;
                if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {

                    if (adCheck%adInterval==0) {

                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);

                    } else {
                        openChosenScreen();

                    }
                    adCheck++;

                } else {
                    openChosenScreen();
                }


            }
        });


        return view;
    }

    /**
     * Looks up each view by id in the inflated layout; the fields stay null if an id is absent
     * from fragment_home.
     */
    public void initViews(View v) {
        card_conv = v.findViewById(R.id.card_conv);
        rlTranslator = v.findViewById(R.id.Rl_translator);
        cardSpellcheckertop = v.findViewById(R.id.card_spellcheckertop);
        cardSpeakingpractice = v.findViewById(R.id.card_speakingpractice);
        cardPronunciation = v.findViewById(R.id.card_pronunciation);
        cardLearnArabic = v.findViewById(R.id.card_learnArabic);
        cardDictionary = v.findViewById(R.id.card_dictionary);
        cardTranslator = v.findViewById(R.id.card_trans);
        cardVocabulary = v.findViewById(R.id.card_vocabulary);
        card_keyboard = v.findViewById(R.id.card_keyboard);
        cardConversations = v.findViewById(R.id.card_conversations);
        // Parent for the expandable banner created in onCreateView.
        bannerContainer = v.findViewById(R.id.bannerContainer);


    }

    // Opens the screen chosen by the last tapped card
    private void openChosenScreen() {
        // A pos outside 1 to 11, such as the initial 0, opens nothing.
        if (pos==1){
            // Builds each Intent from getActivity(), so it relies on the fragment still being
            // attached when an ad callback calls this method.
            intent = new Intent(getActivity(), CategoriesActivity.class);
            startActivity(intent);
        }
        else if (pos==2){
            intent = new Intent(getActivity(), SpeakingAtivity.class);
            startActivity(intent);
        }
        else if (pos==3){
            intent = new Intent(getActivity(), KeyboardActivity.class);
            startActivity(intent);
        }
        else if (pos==4){
            intent = new Intent(getActivity(), SpellCheckerActivity.class);
            startActivity(intent);
        }
        else if (pos==5){
            intent = new Intent(getActivity(), PronunciationActivity.class);
            startActivity(intent);
        }
        else if (pos==6){
            intent = new Intent(getActivity(), TranslatorActivity.class);
            startActivity(intent);
        }
        else if (pos==7){
            intent = new Intent(getActivity(), DictionaryActivity.class);
            startActivity(intent);
        }
        else if (pos==8){
            // Same target as pos 6, reached from a different card.
            intent = new Intent(getActivity(), TranslatorActivity.class);
            startActivity(intent);
        }
        else if (pos==9){
            intent = new Intent(getActivity(), CategoryDetailsActivity.class);
            // The "categName" extra is the only difference between pos 9 and pos 10, which both
            // start CategoryDetailsActivity.
            intent.putExtra("categName", "Vocabulary");
            startActivity(intent);
        }
        else if (pos==10){
            intent = new Intent(getActivity(), CategoryDetailsActivity.class);
            intent.putExtra("categName", "Conversations");
            startActivity(intent);
        }
        else if (pos==11){
            intent = new Intent(getActivity(), ConversationCatActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Loading alone opens nothing; screens open only after a tap and then a close or a failure.
     */
    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        // Cleared before opening, so a later callback for the same ad cannot launch the screen a
        // second time.
        if (mOpenActivity) {
            mOpenActivity = false;
            openChosenScreen();
        }
    }

    @Override
    public void AdFailed() {
        // A failed ad still opens the tapped screen, so a tap that hit the ad turn is never lost.
        if (mOpenActivity) {
            mOpenActivity = false;
            openChosenScreen();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Preloads the next interstitial only while ads are enabled.
        if (!SharedPref.getInstance(context).getBooleanPref("removeads", false)) {
            // mGoogleAds is created in onCreateView; this guard skips the request if that has not
            // happened.
            if (mGoogleAds != null) {
                // Requests a new ad only when none is ready, so an ad that is already loaded is
                // not replaced.
                if (!mGoogleAds.isInterstitialAdLoaded())
                    mGoogleAds.callInterstitialAds(false);
            }
        }
    }

}
