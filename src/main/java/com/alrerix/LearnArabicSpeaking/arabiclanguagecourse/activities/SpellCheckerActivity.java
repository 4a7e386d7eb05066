/*
 * Lets the user speak a phrase, shows it as text in Arabic (ar-SA) or Urdu (ur-PK), and reads it
 * back aloud; the isArabic switch picks the locale used for both. A mic tap checks network and
 * RECORD_AUDIO, then startListening either runs the in-process SpeechRecognizer (API 23 and up),
 * with results arriving in SpeechRecognitionListener.onResults, or launches the system recognizer
 * screen, with results arriving in onActivityResult. Both result paths put the top hypothesis in
 * tvText and pass it to speakData, which uses the shared TextToSpeechHelper singleton and
 * initializes it on first use. A banner is shown unless the removeads preference is set, and the
 * activity registers with the app-open manager so that manager can close and reload the banner
 * through closead and showad.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.BannerCloseListener;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Global;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleAds;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleMobileAdsConsentManager;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.TextToSpeechHelper;

import java.util.ArrayList;
import java.util.Locale;

public class SpellCheckerActivity extends AppCompatActivity implements BannerCloseListener {

    /**
     * Request code for the recognizer activity launched on API 22 and below; matched in
     * onActivityResult and different from the code 1 used for the permission request.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 100;
    private ImageView ivBack;
    private ImageView ivClear;
    private ImageView ivCopy;
    private ImageView ivPaste;
    private ImageView ivMic;
    private ImageView ivSpeaker;
    private TextView tvText;
    private SwitchButton switchButton;

    private TextToSpeech textToSpeech;

    /**
     * Text last placed in tvText by a recognition result; shared by the listener and
     * onActivityResult.
     */
    private String note;

    private MediaPlayer mMediaPlayer;
    /**
     * Reassigned before each listen or speak from isArabic, so it always reflects the switch at
     * that moment.
     */
    private Locale mLocale;

    private SpeechRecognizer mSpeechRecognizer;
    private Intent mSpeechRecognizerIntent;
    /**
     * Hypotheses from the last recognition, best first; element 0 is the only one used.
     */
    private ArrayList<String> result;

    private GoogleAds mGoogleAds;
    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;
    private int countAds = 0;

    public ExpnadableBanner expnadableBanner;

    LinearLayout bannerContainer;
    /**
     * False means Urdu (ur-PK) and true means Arabic (ar-SA); toggled only by switchButton.
     */
    private boolean isArabic = false;

    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_spell_checker);

        TextToSpeechHelper.getInstance().initialize(null);

        initViews();

        // Registering here lets the app-open manager call closead and showad on this activity.
        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);

        // The banner is created only when ads are not removed and Constants.mbanner is set;
        // closead and showad repeat the same guard.
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false)) {
            if (Constants.mbanner) {
                expnadableBanner = new ExpnadableBanner(bannerContainer, this);
                expnadableBanner.loadBannerAd();

            }
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Built before any click listener can run, so listenAudio always finds a recognizer and
        // intent.
        initializeSpeechRecognizer();

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvText.setText("");
            }
        });

        ivMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks happen before startListening, so its own permission check only
                // matters if permission is revoked between these calls.
                if (Constants.isNetworkConnected(SpellCheckerActivity.this)) {
                    if (ContextCompat.checkSelfPermission(SpellCheckerActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        // Swaps in the active-mic image; onEndOfSpeech, onError and onResults
                        // switch it back to micstt.
                        Glide.with(SpellCheckerActivity.this).load(R.drawable.spellcheckermic).into(ivMic);
                        startListening();
                    } else {
                        makeRequest();
                    }
                } else {
                    Constants.showToast(SpellCheckerActivity.this, "Internet Required");
                }
            }
        });


        ivSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = tvText.getText().toString();
                // Text made only of whitespace counts as empty and gives a toast instead of
                // speech.
                if (!(data.trim().length() > 0)) {
                    Constants.showToast(SpellCheckerActivity.this, "No Text Found");
                } else {
                    if (isArabic) {
                        mLocale = new Locale("ar", "SA");
                        speakData(mLocale, data);
                    } else {
                        mLocale = new Locale("ur", "PK");
                        speakData(mLocale, data);
                    }

                }
            }
        });
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(tvText.getText().toString().trim().length() > 0)) {
                    Constants.showToast(SpellCheckerActivity.this, "Please Speak Something First");
                } else {
                    // Copies the untrimmed text under the clip label "text".
                    Constants.copyText(SpellCheckerActivity.this, "text", tvText.getText().toString());
                }
            }
        });

        ivPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing before append makes the paste replace the current text rather than add
                // to it.
                tvText.setText("");
                tvText.append(Constants.getClipboardText(SpellCheckerActivity.this));
            }
        });

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle clears the text so a result in one language is not read back with
                // the other locale.
                if (isChecked) {
                    isArabic = true;
                    tvText.setText("");
                    tvText.setHint("قل شيئا للتحقق من الهجاء");
                } else {
                    isArabic = false;
                    tvText.setText("");
                    tvText.setHint("Say Something To Check Spellings");
                }

            }
        });


    }

    public void initViews() {

        ivBack = findViewById(R.id.ivBack);
        ivClear = findViewById(R.id.iv_clear);
        ivCopy = findViewById(R.id.iv_copy);
        ivPaste = findViewById(R.id.iv_paste);
        ivMic = findViewById(R.id.iv_mic);
        ivSpeaker = findViewById(R.id.iv_speaker);
        tvText = findViewById(R.id.tv_text);
        bannerContainer = findViewById(R.id.bannerContainer);
        switchButton = findViewById(R.id.switchButton);
    }

    /**
     * Registers a one-shot listener whose onInitialized calls speakData again with the same
     * arguments; by then isTtsInitialized is expected to be true, so the second call takes the
     * speak branch. Initialization failures reach neither callback and are swallowed.
     */
    private void initializeTts(Locale locale, String speakingSentence) {
        try {
            TextToSpeechHelper.getInstance().initializeTts(new TextToSpeechHelper.iTtsListener() {
                @Override
                public void onInitialized() {
                    if (speakingSentence != null) {
                        speakData(locale, speakingSentence);
                    }
                }

                @Override
                public void onInitializationError() {

                }
            });
        } catch (Exception e) {
            // Tts initialization errors are ignored
        }
    }

    /**
     * Stops any current speech first, so a new sentence replaces the old one instead of queueing
     * behind it.
     */
    private void speakData(final Locale locale, final String speakingSentence) {

        TextToSpeechHelper.getInstance().stopSpeech();

        if (!TextToSpeechHelper.getInstance().isTtsInitialized()) {
            try {
                initializeTts(locale, speakingSentence);
            } catch (Exception e) {
                Log.i("error : ", e.toString());
            }
        } else {
            // The locale is set on every call because the same helper may have been left in the
            // other language by a previous call.
            TextToSpeechHelper.getInstance().setLocale(locale, true, false);
            TextToSpeechHelper.getInstance().speakData(speakingSentence);
        }
    }

    private void startListening() {

        // Recomputed here, not cached, so a switch flipped since the last listen takes effect.
        if (isArabic) {
            mLocale = new Locale("ar", "SA");
        } else {
            mLocale = new Locale("ur", "PK");
        }

        // LOLLIPOP_MR1 is API 22, which has no runtime permissions, so that path skips the check
        // and uses the recognizer activity; API 23 and up need RECORD_AUDIO granted before
        // listenAudio.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Glide.with(SpellCheckerActivity.this).load(R.drawable.spellcheckermic).into(ivMic);
            startVoiceInput(mLocale);
        } else {
            if (ContextCompat.checkSelfPermission(SpellCheckerActivity.this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                Log.i("permission", "Permission to record denied");
                makeRequest();
            } else {
                listenAudio(mLocale);
            }
        }
    }

    private void listenAudio(Locale locale) {
        // Only the language extra changes per call; with mLocale ar-SA this puts the string
        // "ar_SA" into the shared intent built in initializeSpeechRecognizer.
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toString());
        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
            // The mic stays unclickable until the listener reports speech start, buffered audio,
            // or an error, which blocks a second startListening while one session runs.
            ivMic.setClickable(false);
        } else {
            Toast.makeText(this, "Error Occurred. Please try Again!", Toast.LENGTH_SHORT).show();
        }
    }

    private void startVoiceInput(Locale locale) {
        // A second network check, because this path can be reached from startListening regardless
        // of how it was entered.
        if (Constants.isNetworkConnected(this)) {
            promptSpeechInput(locale);
        } else {
            Toast.makeText(this, "Please connect internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void promptSpeechInput(Locale locale) {
        // Replaces the shared intent field with a new one, so the partial-results and
        // calling_package extras from initializeSpeechRecognizer are not set here; on API 22 and
        // below listenAudio never reads the field again.
        mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Given an hint to the recognizer about what the user is going to say
        //There are two form of language model available
        //1.LANGUAGE_MODEL_WEB_SEARCH : For short phrases
        //2.LANGUAGE_MODEL_FREE_FORM  : If not sure about the words or phrases and its domain.
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toString());
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(mSpeechRecognizerIntent, REQ_CODE_SPEECH_INPUT);
            // Re-enabled in onActivityResult when the recognizer screen returns.
            ivMic.setClickable(false);
        } catch (ActivityNotFoundException a) {
            // Also disabled when no recognizer activity exists, so the mic stays unclickable after
            // the toast.
            ivMic.setClickable(false);
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A single recognizer and intent are built once in onCreate; listenAudio only updates the
     * language extra on each start.
     */
    private void initializeSpeechRecognizer() {

        // One listener instance serves every session on this recognizer and writes straight into
        // this activity's views and fields.
        SpeechRecognitionListener listner = new SpeechRecognitionListener();
        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        mSpeechRecognizer.setRecognitionListener(listner);

        mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        // Given an hint to the recognizer about what the user is going to say
        //There are two form of language model available
        //1.LANGUAGE_MODEL_WEB_SEARCH : For short phrases
        //2.LANGUAGE_MODEL_FREE_FORM  : If not sure about the words or phrases and its domain.
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The prompt is shown only by recognizer UIs; the in-process recognizer has none.
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        // If the recognizer should attempt to provide live results to the caller's speech input. For some recognizers, this could result in a lower quality final result, especially in the presence of background noise.
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        // Specify the calling package to identify your application
        mSpeechRecognizerIntent.putExtra("calling_package", this.getPackageName());
    }

    class SpeechRecognitionListener implements RecognitionListener {

        @Override
        public void onReadyForSpeech(Bundle params) {
            Log.d("onReady", "service");

        }

        @Override
        public void onBeginningOfSpeech() {
            // First point where the session is known to be running, so the mic is clickable again.
            ivMic.setClickable(true);
            Log.d("onReady", "begining");

        }

        @Override
        public void onRmsChanged(float rmsdB) {

        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            ivMic.setClickable(true);
            Log.d("onBufferReceived", "onBufferReceived");

        }

        @Override
        public void onEndOfSpeech() {
            // Restores the idle mic image as soon as the speaker stops, before results arrive.
            Glide.with(SpellCheckerActivity.this).load(R.drawable.micstt).into(ivMic);
            Log.d("onEndOfSpeech", "endOfSpeech");
        }

        @Override
        public void onError(int error) {
            // Any error code is handled the same way: the mic is re-enabled and reset, and tvText
            // is left unchanged.
            ivMic.setClickable(true);
            Log.d("ERROR", "ERROR");
            Glide.with(SpellCheckerActivity.this).load(R.drawable.micstt).into(ivMic);

        }

        @Override
        public void onResults(Bundle results) {
            Log.d("Results", "onResults");
            Glide.with(SpellCheckerActivity.this).load(R.drawable.micstt).into(ivMic);

            // Null when the recognizer returned no recognition list, in which case the text and
            // speech are left untouched.
            result = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

            if (result != null) {

                // Clearing first leaves note empty after the trim, so the isEmpty branch always
                // runs and the shown text becomes result.get(0).
                tvText.setText("");
                note = tvText.getText().toString().trim();
                if (TextUtils.isEmpty(note)) {
                    note = result.get(0);
                }
                tvText.setText(note);
                if (isArabic) {
                    mLocale = new Locale("ar", "SA");
                    // Speaks the same top hypothesis that was just shown, in the locale currently
                    // chosen by the switch.
                    speakData(mLocale, result.get(0));
                } else {
                    mLocale = new Locale("ur", "PK");
                    speakData(mLocale, result.get(0));
                }
            }

        }

        @Override
        public void onPartialResults(Bundle partialResults) {

        }

        @Override
        public void onEvent(int eventType, Bundle params) {

        }
    }

    protected void makeRequest() {
        // Below API 23 permissions are granted at install time, so nothing is requested there; the
        // request uses code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                    1);
        }
    }

    /**
     * Reached only through the API 22 and below path in promptSpeechInput.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Re-enabled for every outcome, including cancel, before the result is checked.
                ivMic.setClickable(true);
                Toast.makeText(getApplicationContext(), "show", Toast.LENGTH_SHORT).show();
                // A cancelled or failed recognition (resultCode other than RESULT_OK) leaves the
                // text unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    if (result != null) {

                        // Same sequence as onResults: note ends up as result.get(0), which is
                        // displayed and then spoken.
                        tvText.setText("");
                        note = tvText.getText().toString().trim();
                        if (TextUtils.isEmpty(note)) {
                            note = result.get(0);
                        }
                        tvText.setText(note);
                        if (isArabic) {
                            mLocale = new Locale("ar", "SA");
                            speakData(mLocale, result.get(0));
                        } else {
                            mLocale = new Locale("ur", "PK");
                            speakData(mLocale, result.get(0));
                        }

                    }
                }
                break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Super runs first; the recognizer is destroyed and speech is stopped afterwards.
        super.onBackPressed();
        if (mSpeechRecognizer != null)
            mSpeechRecognizer.destroy();

        // Only an active utterance is stopped, so the shared helper is left untouched when idle.
        if (TextToSpeechHelper.getInstance().isSpeaking()) {
            TextToSpeechHelper.getInstance().stopSpeech();

        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the recognizer is released while the activity still
        // exists.
        if (mSpeechRecognizer != null)
            mSpeechRecognizer.destroy();
        super.onDestroy();
    }

    /**
     * The guard repeats the removeads and mbanner checks from onCreate, so expnadableBanner was
     * created whenever this branch runs.
     */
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
        // Reloads through the same ExpnadableBanner created in onCreate rather than building a new
        // one.
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false)) {
            if (Constants.mbanner) {
                expnadableBanner.loadBannerAd();

            }
        }
    }

    /**
     * Used only by loadBannerAd, which adds it to bannerContainer.
     */
    AdView adView;

    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        // Passes the AdMob collapsible-banner extra, asking for a banner that collapses toward the
        // bottom.
        extras.putString("collapsible", "bottom");

        // With no consent to request ads, the AdView is never added or loaded, so the container
        // stays empty.
        if (googleMobileAdsConsentManager.canRequestAds()) {

            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            bannerContainer.addView(adView);
            adView.loadAd(adRequest);
        }
    }

    /**
     * Returns an adaptive banner size for the current orientation, with the width converted from
     * pixels to dp.
     */
    private AdSize getAdSize() {
        // Each of these is filled on only one SDK branch below and read only on that same branch.
        DisplayMetrics displayMetrics = null;
        WindowMetrics windowMetrics = null;
        Rect bounds = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        // Zero if the container has not been laid out yet.
        float adWidthPixels = bannerContainer.getWidth();

        // On API 30 and up the container width wins and the window bounds are only a fallback for
        // zero; below that the display width always replaces the container width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }
        } else {
            adWidthPixels = displayMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        // Pixels to dp, truncated: for example 1080 px at density 2.625 gives 411.4, so adWidth is
        // 411.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
