/*
 * Shows the conversation script lines stored for one category in a list and reads them aloud in
 * Arabic through a shared text-to-speech helper. Tapping a row speaks that line alone. The speaker
 * button starts "listen all", a chain in which each completed utterance posts playNextLine after
 * 100 ms, and that runnable advances mPos and speaks the next row until the list ends. The row
 * taps, the button, the speech callbacks and the runnable all read and change mPos and
 * mIsListenAll, and all run on the handler's thread. When ads are not removed and the banner flag
 * is on, a banner is created, and the app-open manager can later close or reload it through
 * closead and showad.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.Display;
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
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.adapter.ScriptConversationDataAdapter;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.BannerCloseListener;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.BasicConvModel;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Global;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleMobileAdsConsentManager;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.TextToSpeechHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements the adapter's row-selection callback, the speaker button click, and the banner
 * close/show callbacks that are registered with the app-open manager in onCreate.
 */
public class SpeakingDetailsActivity extends AppCompatActivity implements ScriptConversationDataAdapter.iSelection, View.OnClickListener, BannerCloseListener {
    public ExpnadableBanner expnadableBanner;
    LinearLayout bannerContainer;
    private Context mContext;
    private RecyclerView categRecycler;
    private TextView tvTitle,tvLessonall, tvTaptopause;
    private ArrayList<BasicConvModel> arrayList = new ArrayList<>();
    private Intent intent;
    private ImageView ivBack, imgvSpeaker;
    private TextToSpeech textToSpeech;
    /**
     * mPos starts at -1 because no row has been spoken yet; onClick clamps it to 0. mScriptPos is
     * the script index from the intent, and setVoice uses it to pick which voice starts.
     */
    private int mPos = -1, mScriptPos;
    /**
     * playNextLine only advances while this is true, so a tapped single line never goes on to the
     * next row.
     */
    private boolean mIsListenAll = false;
    private boolean mIsSelected = false;
    private ScriptConversationDataAdapter lessonScriptAdapter;
    private Handler handler;
    AdView adView;
    private LinearLayout listenAll_ll;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaking_details);
        mContext = this;
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);

        initViews();
        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);

        // Asks for microphone access when the screen opens, using request code 5.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    5);
        }
        // The banner is created only when the "removeads" preference is false and
        // Constants.mbanner is true; closead and showad use the same check before calling into
        // expnadableBanner.
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false)) {
            if (Constants.mbanner) {
                expnadableBanner = new ExpnadableBanner( bannerContainer,  this);
                expnadableBanner.loadBannerAd();
            }
        }
        handler = new Handler();
        intent = getIntent();
        String categName = intent.getStringExtra("categName");
        // Defaults to 0 when the extra is absent, which puts setVoice in its default male-first
        // order.
        mScriptPos = intent.getIntExtra("position", 0);
        tvTitle.setText(categName);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // The helper is shared, so a running engine only needs the Arabic (Saudi Arabia) locale.
        // Otherwise it is initialized with a null record, so nothing is spoken when it becomes
        // ready.
        if (TextToSpeechHelper.getInstance().isTtsInitialized()) {
            Locale lang = new Locale("ar", "SA");
            TextToSpeechHelper.getInstance().setLocale(lang);
        } else {
            initializeTts(0, null);
        }
        // Replaces the empty initial list with the rows for this category; onClick and
        // playNextLine index into this same list, so it must be the list given to the adapter.
        arrayList = DBManager.getInstance(mContext).getSpeakingDetails(categName);
        setAdapter(arrayList);
        imgvSpeaker.setOnClickListener(this);
    }

    public void initViews() {
        ivBack = findViewById(R.id.ivBack);
        imgvSpeaker = findViewById(R.id.imgv_speaker);
        tvTitle = findViewById(R.id.tv_title);
        tvLessonall = findViewById(R.id.tv_lessonall);
        tvTaptopause = findViewById(R.id.tv_taptopause);
        categRecycler = findViewById(R.id.categ_recycler);
        bannerContainer = findViewById(R.id.bannerContainer);
        listenAll_ll = findViewById(R.id.listen_all_ll);
    }

    public void setAdapter(ArrayList<BasicConvModel> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        categRecycler.setLayoutManager(layoutManager);

        // The activity is passed as the selection listener, so row taps come back to onSelected.
        lessonScriptAdapter = new ScriptConversationDataAdapter(this, list, this);
        categRecycler.setAdapter(lessonScriptAdapter);
    }

    /**
     * pos and record hold a line waiting for the engine to start. On success the locale is set and
     * any waiting line is spoken after stopping current speech without clearing the row position.
     * On failure listen-all is turned off and the labels restored, so the scheduled playNextLine
     * finds mIsListenAll false and does nothing.
     */
    private void initializeTts(int pos, BasicConvModel record) {

        TextToSpeechHelper.getInstance().initialize(new TextToSpeechHelper.iTtsListener() {
            @Override
            public void onInitialized() {
                Locale lang = new Locale("ar", "SA");
                TextToSpeechHelper.getInstance().setLocale(lang);
                if (record !=null) {
                    stopSpeech(false);
                    speakData(pos, record);
                }
            }

            @Override
            public void onInitializationError() {
                mIsListenAll = false;
                tvLessonall.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvTaptopause.setTextColor(getResources().getColor(R.color.grey_light2));
                scheduleNextLine();
            }
        });
    }


    /**
     * The completion callback keeps listen-all running; the error callback leaves listen-all mode
     * first, so the runnable it schedules ends the chain instead of moving on.
     */
    TextToSpeechHelper.iTextToSpeechHelper iTextToSpeechHelper = new TextToSpeechHelper.iTextToSpeechHelper() {
        @Override
        public void onSpeechStart(String utteranceId) {

        }

        @Override
        public void onSpeechStop() {
            Toast.makeText(mContext, "pause", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSpeechComplete(String utteranceId) {
            scheduleNextLine();
        }

        @Override
        public void onSpeechError(String utteranceId) {
            mIsListenAll = false;
            tvLessonall.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvTaptopause.setTextColor(getResources().getColor(R.color.grey_light2));
            scheduleNextLine();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume, so callbacks from the shared helper reach this screen
        // when it returns to the foreground.
        TextToSpeechHelper.getInstance().setTextToSpeechListener(this, iTextToSpeechHelper);
    }

    // Alternates the speaker voice per line; some scripts start with a female speaker.
    private void setVoice(int position) {
        switch (mScriptPos) {
            case 17:
            case 16:
            case 30:
            case 29:
            case 24:
            case 22:
            case 12:
            case 27:
            case 4:
                if (position % 2 == 0) {
                    TextToSpeechHelper.getInstance().setDefaultFemaleVoice();
                } else {
                    TextToSpeechHelper.getInstance().setDefaultMaleVoice();
                }
                break;
            default:
                if (position % 2 == 0) {
                    TextToSpeechHelper.getInstance().setDefaultMaleVoice();
                } else {
                    TextToSpeechHelper.getInstance().setDefaultFemaleVoice();
                }
                break;
        }
    }

    /**
     * Sets the voice before anything else. If the engine is not ready, initializeTts calls back
     * into this method with the same pos and record once it is, so the voice is set again.
     * Otherwise the list scrolls to the row and its Arabic text is spoken.
     */
    private void speakData(final int pos, final BasicConvModel record) {
        setVoice(pos);
        if (!TextToSpeechHelper.getInstance().isTtsInitialized()) {
            initializeTts(pos, record);
        } else {
            categRecycler.smoothScrollToPosition(pos);
            TextToSpeechHelper.getInstance().speakData(record.getArabic());
        }

    }


    /**
     * Removes any pending playNextLine first, so stopping is not followed by an automatic advance.
     * With true, it also passes -1 to the adapter's resetPosition, the same value used when
     * listen-all ends.
     */
    public void stopSpeech(boolean isAllResetRequired) {
        handler.removeCallbacks(playNextLine);
        TextToSpeechHelper.getInstance().stopSpeech();
        if (isAllResetRequired) lessonScriptAdapter.resetPosition(-1);
    }

    /**
     * Removing before posting keeps at most one playNextLine pending, so two quick callbacks
     * cannot skip a row. The 100 ms delay separates consecutive lines.
     */
    private void scheduleNextLine() {
        mIsSelected = false;
        handler.removeCallbacks(playNextLine);
        handler.postDelayed(playNextLine, 100);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stops speech and resets the adapter position, mode, labels and button icon before finishing,
     * so the shared helper does not keep speaking after the screen closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopSpeech(true);
        mIsListenAll = false;
        tvLessonall.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvTaptopause.setTextColor(getResources().getColor(R.color.grey_light2));
        imgvSpeaker.setImageResource(R.drawable.ic_play);
        finish();
    }

    /**
     * A tap ends listen-all mode. mPos keeps the tapped row, so a later listen-all resumes from
     * it: after tapping row 3, starting listen-all while the engine is idle speaks row 3 first.
     */
    @Override
    public void onSelected(int pos, BasicConvModel model) {
        mPos = pos;
        mIsSelected = true;
        if (mIsListenAll) {
            mIsListenAll = false;
            tvLessonall.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvTaptopause.setTextColor(getResources().getColor(R.color.grey_light2));
            imgvSpeaker.setImageResource(R.drawable.ic_play);
        }
        stopSpeech(false);
        speakData(pos, model);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgv_speaker) {
            try {
                if (mIsListenAll) {
                    stopSpeech(false);
                    mIsListenAll = false;
                    lessonScriptAdapter.resetPosition(-1);
                    tvLessonall.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    tvTaptopause.setTextColor(ContextCompat.getColor(mContext, R.color.grey_light2));
                    imgvSpeaker.setImageResource(R.drawable.ic_play);
                } else if (!arrayList.isEmpty()) {
                    handler.removeCallbacks(playNextLine);
                    tvLessonall.setTextColor(ContextCompat.getColor(mContext, R.color.grey_light2));
                    tvTaptopause.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    mIsListenAll = true;
                    imgvSpeaker.setImageResource(R.drawable.ic_stop);
                    // If a tapped line is still playing, nothing is spoken now; its completion
                    // callback calls scheduleNextLine, and because mIsListenAll is now true the
                    // chain continues from mPos + 1.
                    if (!TextToSpeechHelper.getInstance().isSpeaking()) {
                        // Clamps mPos into the list.
                        if (mPos < 0) mPos = 0;
                        // After a full run mPos is left equal to the list size, for example 5 for
                        // five rows, so it is reset to 0 and playback starts over.
                        if(mPos >= arrayList.size()){
                            mPos = 0;
                        }
                        lessonScriptAdapter.resetPosition(mPos);
                        speakData(mPos, arrayList.get(mPos));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Advances to the next line while "listen all" is active.
    private Runnable playNextLine = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(playNextLine);
            if (mIsListenAll) {
                // mPos is incremented before the bounds check, so on the last row it becomes the
                // list size and the else branch ends listen-all and restores the play icon.
                mPos++;

                if (mPos < arrayList.size()) {
                    lessonScriptAdapter.resetPosition(mPos);
                    speakData(mPos, arrayList.get(mPos));
                } else {
                    mIsListenAll = false;
                    tvLessonall.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvTaptopause.setTextColor(getResources().getColor(R.color.grey_light2));
                    lessonScriptAdapter.resetPosition(-1);
                    imgvSpeaker.setImageResource(R.drawable.ic_play);
                }
            }
        }
    };
    private void loadBannerAd() {
        adView= new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Create an extra parameter that aligns the bottom of the expanded ad to the
        // bottom of the bannerView.
        Bundle extras =
                new Bundle();
        extras.putString("collapsible", "bottom");
        // Create a new ad request that includes the collapsible banner extra
        // parameters.
        if (googleMobileAdsConsentManager.canRequestAds() ) {
            AdRequest adRequest =
                    new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
            bannerContainer.addView(adView);
            adView.loadAd(adRequest);
        }
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display;
        WindowMetrics windowMetrics = null;
        DisplayMetrics outMetrics = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        }
        else {
            outMetrics = new DisplayMetrics();
            display = getWindowManager().getDefaultDisplay();
            display.getMetrics(outMetrics);
        }

        Rect bounds=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        float widthPixels = bannerContainer.getWidth();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if(widthPixels == 0) {
                widthPixels = bounds.width();
            }
        }
        else {
            widthPixels = outMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;

        // Pixels to dp.
        int adWidth = (int) (widthPixels / density);

        return AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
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
}
