/*
 * Shows the fixed list of conversation categories with each one's favorite percentage, and routes
 * taps to CategoryDetail with interstitial and banner ads placed around that flow. onCreate reads
 * the ad interval, sets up both ads, computes percentages through DBHelper, and hands them with
 * prepareData's items to ConversationCateAdapter, which calls selectedItem back on a tap. On an ad
 * tap, selectedItem stores the adjusted id in mpos and raises mOpenActivity; adClosed or AdFailed
 * later read those two fields to finish the navigation. The app open manager calls closead and
 * showad to hide or reload the banner.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.BannerCloseListener;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.InterstitialAdListener;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Global;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the conversation categories. A tap opens CategoryDetail with a "cat_id" extra. Unless
 * "removeads" is set, every adInterval-th tap shows an interstitial first, and navigation waits for
 * adClosed or AdFailed.
 */
public class ConversationCatActivity extends AppCompatActivity implements ItemClickListener, InterstitialAdListener, BannerCloseListener
{
    RecyclerView phrase_recycler;
    private boolean isBreakAd = false;
    /**
     * Raised only when selectedItem shows an interstitial. adClosed and AdFailed lower it before
     * opening CategoryDetail, so ad callbacks that follow no tap open nothing, and one ad opens at
     * most one screen.
     */
    private boolean mOpenActivity = false;
    private GoogleAds mGoogleAds;
    ConversationCateAdapter mPhrasesAdapter;
    private int[] imageResources;
    Context mContext;
    /**
     * Used as the divisor in selectedItem's modulus, so the "madcount" string must parse to a
     * nonzero int; with 3, taps 3, 6 and 9 show the ad.
     */
    int adInterval;
    /**
     * The adjusted category id of the last tap, kept for adClosed or AdFailed once the
     * interstitial is gone.
     */
    int mpos =0;
    /**
     * onResume does not reset this counter, so the ad rhythm carries over after returning from
     * CategoryDetail.
     */
    int adCheck = 1;
    public ExpnadableBanner expnadableBanner;
    LinearLayout bannerContainer;

    /**
     * Paired with cat_name by index.
     */
    private final String[] urdu_name = {
            "\u0633\u0644\u0627\u0645",
            "\u0639\u0645\u0648\u0645\u06cc \u06af\u0641\u062a\u06af\u0648",
            "\u0646\u0645\u0628\u0631\u0632",
            "\u0648\u0642\u062a \u0627\u0648\u0631 \u062a\u0627\u0631\u06cc\u062e" ,
            "\u06c1\u062f\u0627\u06cc\u0627\u062a \u0627\u0648\u0631 \u0645\u0642\u0627\u0645\u0627\u062a",
            "\u0646\u0642\u0644 \u0648 \u062d\u0645\u0644"  ,
            "\u0631\u06c1\u0627\u0626\u0634",
            "\u0628\u0627\u06c1\u0631 \u06a9\u06be\u0627\u0646\u0627" ,
            "\u062e\u0631\u06cc\u062f\u0627\u0631\u06cc"  ,
            "\u0631\u0646\u06af",
            "\u0639\u0644\u0627\u0642\u06d2 \u0627\u0648\u0631 \u0642\u0635\u0628\u06d2" ,
            "\u0645\u0645\u0627\u0644\u06a9",
            "\u0633\u06cc\u0627\u062d\u0648\u06ba \u06a9\u06d2 \u0644\u06cc\u06d2 \u067e\u0631\u06a9\u0634\u0634 \u0645\u0642\u0627\u0645\u0627\u062a",
            "\u062e\u0627\u0646\u062f\u0627\u0646",
            "\u0688\u06cc\u0679\u0646\u06af" ,
            "\u0627\u06cc\u0645\u0631\u062c\u0646\u0633\u06cc"  ,
            "\u0628\u06cc\u0645\u0627\u0631 \u0645\u062d\u0633\u0648\u0633 \u06a9\u0631\u0646\u0627",
            "\u0645\u0648\u0642\u0639 \u06a9\u06d2 \u062c\u0645\u0644\u06d2",
            "\u062c\u0633\u0645 \u06a9\u06d2 \u062d\u0635\u06d2"



    };
    private final String[] cat_name = {
            "\u062a\u062d\u064a\u0627\u062a",
            "\u0645\u062d\u0627\u062f\u062b\u0629 \u0639\u0627\u0645\u0629",
            "\u0623\u0631\u0642\u0627\u0645",
            "\u0627\u0644\u0648\u0642\u062a \u0648\u0627\u0644\u062a\u0627\u0631\u064a\u062e",
            "\u0627\u0644\u0627\u062a\u062c\u0627\u0647\u0627\u062a \u0648\u0627\u0644\u0623\u0645\u0627\u0643\u0646",
            "\u0645\u0648\u0627\u0635\u0644\u0627\u062a",
            "\u0625\u0642\u0627\u0645\u0629",
            "\u062a\u0646\u0627\u0648\u0644 \u0627\u0644\u0637\u0639\u0627\u0645 \u0628\u0627\u0644\u062e\u0627\u0631\u062c",
            "\u0627\u0644\u062a\u0633\u0648\u0642",
            "\u0627\u0644\u0623\u0644\u0648\u0627\u0646",
            "\u0627\u0644\u0645\u0646\u0627\u0637\u0642 \u0648\u0627\u0644\u0645\u062f\u0646",
            "\u0628\u0644\u062f\u0627\u0646",
            "\u0645\u0646\u0627\u0637\u0642 \u0627\u0644\u062c\u0630\u0628 \u0627\u0644\u0633\u064a\u0627\u062d\u064a",
            "\u0639\u0627\u0626\u0644\u0629",
            "\u0645\u0648\u0627\u0639\u062f\u0629",
            "\u0637\u0627\u0631\u0626",
            "\u0627\u0644\u0634\u0639\u0648\u0631 \u0628\u0627\u0644\u0645\u0631\u0636",
            "\u0639\u0628\u0627\u0631\u0627\u062a \u0627\u0644\u0645\u0646\u0627\u0633\u0628\u0627\u062a",
            "\u0623\u062c\u0632\u0627\u0621 \u0627\u0644\u062c\u0633\u0645"



    };
    public List<String> mMostPhrasesModellist = new ArrayList<>();
    private String concat = "";


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        bannerContainer = findViewById(R.id.bannerContainer);
        mContext = ConversationCatActivity.this;
        // The ad interval is stored as a string and defaults to "3".
        adInterval= Integer.parseInt(SharedPref.getInstance(this).getStringPref("madcount", "3"));

        // The interstitial is set up before any tap can reach selectedItem; this activity is the
        // listener that receives adClosed and AdFailed.
        mGoogleAds = new GoogleAds(mContext,this);
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(this);

        // Registers this screen for closead and showad, so the banner can be hidden and reloaded
        // from outside it.
        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);
        expnadableBanner = new ExpnadableBanner(bannerContainer,ConversationCatActivity.this);
        // The banner loads only when ads are not removed and Constants.mbanner is on; closead and
        // showad apply the same two checks.
        if(!SharedPref.getInstance(mContext).getBooleanPref("removeads",false)){
            if(Constants.mbanner){
                expnadableBanner.loadBannerAd();
            }
        }

        phrase_recycler = findViewById(R.id.phrase_recycler);
        // Constructing DBHelper copies the prebuilt database from assets on first run, so the
        // counts below read that file.
        DBHelper databaseHelper = new DBHelper(this);
        ArrayList<Categories> cModelList = prepareData();

        Map<Integer, Integer> favoriteCounts = new HashMap<>();

        // Builds a favorite percentage for category ids 1 to 20.
        for (int i = 1; i < 21; i++)
        {
            int favoriteCount = databaseHelper.getFavoriteCount(i);
            int totalCount = databaseHelper.getCountByCategoryId(i);
            int percentageFavorite = 0;
            if(totalCount > 0){
                // Integer division truncates: 3 favorites out of 7 phrases gives 300 / 7 = 42. Ids
                // with no phrases stay at 0, and no division by zero happens.
                percentageFavorite = (favoriteCount * 100) / totalCount;
            }
            // Keys are category ids 1 to 20; the adapter converts list positions back into these
            // keys.
            favoriteCounts.put(i, percentageFavorite);
        }
        // prepareData always returns 19 items, so this check always passes and the adapter is
        // always set.
        if (cModelList.size() > 0)
        {
            mPhrasesAdapter = new ConversationCateAdapter(this, favoriteCounts, cModelList, this, this);
            phrase_recycler.setAdapter(mPhrasesAdapter);
        }
    }


    @Override
    public void selectedItem(int pos, String name) {

        // Positions above 16 skip one id.
        if (pos > 16) {
            // Example: position 16 sends cat_id 16 and position 17 sends 18, so cat_id 17 is never
            // sent; the adapter's percentage lookup also jumps one key at this position.
            pos++;
        }
        this.mpos = pos;
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false)) {
            // adCheck starts at 1 and grows on every tap.
            if(adCheck % adInterval == 0) {
                mOpenActivity = true;
                mGoogleAds.showInterstitialAds(false);
            }else {
                Intent intent = new Intent(ConversationCatActivity.this, CategoryDetail.class);
                intent.putExtra("cat_id", pos);
                startActivity(intent);
            }
        }else {
            Intent intent = new Intent(ConversationCatActivity.this, CategoryDetail.class);
            intent.putExtra("cat_id", pos);
            startActivity(intent);
        }
        // Runs on every branch, including when removeads is set.
        adCheck++;
    }

    @Override
    public void onResume() {
        super.onResume();
        Constants.pos=0;
        if(!SharedPref.getInstance(this).getBooleanPref("removeads",false)){
            if(mGoogleAds!=null){
                // Repeated on every resume, including the return from CategoryDetail after an ad
                // was shown, so the check runs each time the list reappears.
                if(!mGoogleAds.isInterstitialAdLoaded()){
                    mGoogleAds.callInterstitialAds(false);
                }
            }
        }

    }


    /**
     * Does nothing; navigation depends only on adClosed or AdFailed.
     */
    @Override
    public void adLoaded() {

    }

    /**
     * Always returns 19 items. cat_name supplies the category name, and urdu_name the Urdu name,
     * which the adapter shows as a second line of text.
     */
    public ArrayList<Categories> prepareData() {

        ArrayList<Categories> categories = new ArrayList<>();
        // The bound 19 matches the length of both name arrays. A longer array would have its extra
        // entries ignored, and a shorter one would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 19; i++)
        {
            Categories category = new Categories();
            category.setCategory_name(cat_name[i]);
            category.setUrdu_name(urdu_name[i]);
            categories.add(category);
        }
        return categories;
    }

    @Override
    public void adClosed() {
        // adClosed and AdFailed share this body, so a closed ad and a failed ad both lead to the
        // same screen with the tapped id.
        if(mOpenActivity){
            mOpenActivity=false;
            Intent intent = new Intent(ConversationCatActivity.this, CategoryDetail.class);
            intent.putExtra("cat_id", mpos);
            startActivity(intent);
        }
    }

    @Override
    public void AdFailed() {
        // Lowering the flag before starting the Intent means a later callback for the same ad does
        // nothing.
        if(mOpenActivity){
            mOpenActivity=false;
            Intent intent = new Intent(ConversationCatActivity.this, CategoryDetail.class);
            intent.putExtra("cat_id", mpos);
            startActivity(intent);
        }
    }

    @Override
    public void closead() {

        // Hides the banner only under the same two conditions that let it load in onCreate.
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false)) {
            if(Constants.mbanner){
                expnadableBanner.closeBannerAd();
            }

        }
    }

    @Override
    public void showad() {

        // Calls loadBannerAd again, the same call onCreate uses, under the same two checks.
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false)) {
            if(Constants.mbanner){
                expnadableBanner.loadBannerAd();
            }

        }
    }
}
