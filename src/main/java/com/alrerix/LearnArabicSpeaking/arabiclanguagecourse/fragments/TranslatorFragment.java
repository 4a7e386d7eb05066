/*
 * Translates text typed, pasted or spoken between Urdu and Arabic, in the direction set by
 * changeView, then shows, speaks, copies, stores and favorites the result. A translate click
 * checks the network and the input and shows a progress dialog. It then either runs getTranslation
 * at once or first shows an interstitial every adInterval clicks; in that case adClosed or
 * AdFailed starts the translation afterwards. The Translator task reports back through
 * onGetTranslation, which fills the output, saves a history record and speaks it. Later clicks
 * rely on shared state set by earlier steps: isArabic, the locales, output and translatorRecord.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.TranslatorActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.InterstitialAdListener;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.TranslatorRecord;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleAds;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleMobileAdsConsentManager;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.TextToSpeechHelper;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Translator;

import java.util.ArrayList;
import java.util.Locale;

public class TranslatorFragment extends Fragment implements Translator.TranslateListener , InterstitialAdListener {
    View view;
    Context mContext;

    private ImageView ivPaste, ivMic, ivCopy, ivFavorite, ivSpeakerTranslated, ivCopyTranslated, ivSpeaker;
    private TextView tvTop, tvBottom, tvOutput, btnTranslate;
    /**
     * Static, so it always holds the field of the most recently created view; initViews reassigns
     * it on every onCreateView.
     */
    public static EditText etInput;
    /**
     * Country parts of the source and target locales, set together with them in getTranslation.
     */
    String mFromToLanguageCode, mToLanguageCode;
    Locale mFromLocale;
    Locale mToLocale;
    MediaPlayer mMediaPlayer;
    TextToSpeech textToSpeech;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to pick out
     * speech results.
     */
    final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Set by changeView. When true, touches on the input are consumed and show the activity's
     * keyboard instead of the system one.
     */
    public boolean arabicInput = false;
    /**
     * Favorite toggle for the current translation: 0 means not saved as favorite, 1 means saved.
     * Each successful translation resets it to 0.
     */
    int click = 0;
    /**
     * Last successful translation, null until one arrives. The copy button and the translated-text
     * speaker act on it.
     */
    private String output;
    /**
     * Number of accepted translate clicks per interstitial, parsed from the madcount string
     * preference.
     */
    int adInterval;
    TranslatorRecord translatorRecord;
    ProgressDialog progressdialog;
    ArrayList<TranslatorRecord> arrayList = new ArrayList<>();
    /**
     * Translation direction read by getTranslation and promptSpeechInput; changeView keeps it
     * equal to arabicInput.
     */
    boolean isArabic = false;
    /**
     * Flipped each time changeFavorite saves a favorite with a positive row id.
     */
    boolean mIsFavorite = false;

    GoogleAds mGoogleAds;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * Counts translate clicks that passed the network and empty-text checks, whether or not an ad
     * was shown for them.
     */
    int count = 0;
    /**
     * True while a translation waits behind an interstitial. Whichever of adClosed or AdFailed
     * arrives first clears it, so the translation starts only once.
     */
    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;

    public TranslatorFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_translator, container, false);
        mContext = getActivity();

        initViews(view);

        // Starts the shared speech helper with no listener. If it is still not ready when
        // something must be spoken, speakData initializes it again with a listener that speaks the
        // text.
        TextToSpeechHelper.getInstance().initialize(null);

        mGoogleAds = new GoogleAds(getActivity(), getActivity());
        // Interstitials are set up only when the removeads preference is false. The same check
        // guards showing ads on click and reloading them in onResume.
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("removeads", false)) {
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            mGoogleAds.setInterstitialAdListener(this);
        }

        // Example with the default "2": count is 0, 1, 2, 3 on successive accepted clicks, so the
        // clicks at 0 and 2 show an ad and the others translate at once. This means the very first
        // translate click shows an ad.
        adInterval = Integer.parseInt(SharedPref.getInstance(getActivity()).getStringPref("madcount", "2"));

        // The dialog is built once here and reused for every translation.
        progressdialog = new ProgressDialog(getContext());
        progressdialog.setMax(100);
        progressdialog.setMessage("Translating....");
        progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        btnTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constants.isNetworkConnected(getActivity())) {
                    if (!etInput.getText().toString().equals("")) {
                        // Shown before either path starts. It is dismissed in onGetTranslation.
                        progressdialog.show();

                        if (!SharedPref.getInstance(getActivity()).getBooleanPref("removeads", false)) {
                            // On an ad click the translation runs later from adClosed or
                            // AdFailed, guarded by mOpenActivity.
                            if (count % adInterval == 0) {
                                mOpenActivity = true;
                                mGoogleAds.showInterstitialAds(false);
                            } else {
                                getTranslation();
                            }
                        } else {
                            getTranslation();
                        }
                        // Incremented after the branch, so the ad decision above uses the count
                        // from before this click.
                        count++;

                    } else {
                        Toast.makeText(getActivity(), "Please type something...", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFavorite();
            }
        });

        ivSpeakerTranslated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakData(mToLocale, output);
            }
        });

        // Each of these helpers only attaches a click listener. They must run after initViews has
        // found the views.
        speakText();

        speechInput();

        copyTranslatedText();

        pasteCopiedText();

        return view;
    }

    /**
     * Looks up every view the listeners use, so it has to run before any of them are attached.
     */
    public void initViews(View view) {
        tvTop = view.findViewById(R.id.tv_top);
        tvBottom = view.findViewById(R.id.tv_bottom);
        tvOutput = view.findViewById(R.id.tv_output);
        btnTranslate = view.findViewById(R.id.btn_translate);
        etInput = view.findViewById(R.id.et_input);
        ivPaste = view.findViewById(R.id.iv_paste);
        ivMic = view.findViewById(R.id.iv_mic);
        ivCopy = view.findViewById(R.id.iv_copy);
        ivFavorite = view.findViewById(R.id.iv_favorite);
        ivSpeakerTranslated = view.findViewById(R.id.iv_speaker_translated);
        ivCopyTranslated = view.findViewById(R.id.iv_copy_translated);
        ivSpeaker = view.findViewById(R.id.iv_speaker);

        // In Arabic mode the touch is consumed and only reveals the activity's custom keyboard;
        // in Urdu mode the EditText handles it and the system keyboard opens.
        etInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (arabicInput) {
                    TranslatorActivity.keyboardView.setVisibility(View.VISIBLE);
                }
                return arabicInput;
            }
        });
    }

    /**
     * Copies the last translation under the clipboard label "Translated Text".
     */
    public void copyTranslatedText() {
        ivCopyTranslated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.copyText(getActivity(), "Translated Text", output);
            }
        });
    }

    /**
     * Appends the clipboard text after whatever is already typed rather than replacing it.
     */
    public void pasteCopiedText() {
        ivPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etInput.append(Constants.getClipboardText(getActivity()));
            }
        });
    }

    /**
     * arabicInput true means Arabic input translated to Urdu. Result controls stay hidden and
     * both texts are cleared until the next successful translation shows them again.
     */
    public void changeView(boolean arabicInput) {
        this.arabicInput = arabicInput;
        ivSpeaker.setVisibility(View.GONE);
        ivFavorite.setVisibility(View.GONE);
        ivCopyTranslated.setVisibility(View.GONE);
        ivSpeakerTranslated.setVisibility(View.GONE);

        if (arabicInput) {
            isArabic = arabicInput;
            tvTop.setText("Arabic");
            tvBottom.setText("Urdu");
            etInput.setText("");
            tvOutput.setText("");
            etInput.setHint("اكتب شيئا هنا .....");
            tvOutput.setHint("Translation");
            // Stops focus from raising the system keyboard, hides one that is already open, then
            // has the activity's keyboard build its input view.
            onEditDisable(getActivity());
            hideSoftKeyboard(etInput);
            TranslatorActivity.myKeyboard.onCreateInputView();
        } else {
            isArabic = arabicInput;
            tvTop.setText("Urdu");
            tvBottom.setText("Arabic");
            etInput.setText("");
            tvOutput.setText("");
            etInput.setHint("یہاں ٹائپ کریں .....");
            tvOutput.setHint("ترجمة");
            // Urdu mode lets focus open the system keyboard again and hides the activity's
            // keyboard view.
            onEditEnable();
            TranslatorActivity.keyboardView.setVisibility(View.GONE);

        }
    }

    public void hideSoftKeyboard(View view) {
        // Hides the keyboard attached to the window of the given view.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void onEditDisable(Context context) {
        // Only stops focus from opening the system keyboard. The touch listener set in initViews
        // shows the custom keyboard.
        etInput.setShowSoftInputOnFocus(false);
    }

    public void onEditEnable() {
        etInput.setShowSoftInputOnFocus(true);
    }

    /**
     * Speaks the current input using the source locale from the most recent getTranslation call.
     */
    public void speakText() {
        ivSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakData(mFromLocale, etInput.getText().toString());
            }
        });
    }

    /**
     * Locales are recomputed from isArabic on every call. mToLocale and mFromLocale are what the
     * speaker buttons use afterwards.
     */
    private void getTranslation() {
        String from, to;

        if (isArabic) {
            mFromLocale = new Locale("ar", "SA");
            mToLocale = new Locale("ur", "PK");
            from = "ar";
            to = "ur";
            mToLanguageCode = "PK";
            mFromToLanguageCode = "SA";

        } else {
            mFromLocale = new Locale("ur", "PK");
            mToLocale = new Locale("ar", "SA");
            from = "ur";
            to = "ar";
            mToLanguageCode = "SA";
            mFromToLanguageCode = "PK";

        }

        String word = etInput.getText().toString();
        // A new Translator is made on each call with this fragment as its listener, so the result
        // comes back through onGetTranslation.
        Translator translateAsyncTask = new Translator(getActivity(), this);
        // Text and language codes are handed over before execute starts the task.
        translateAsyncTask.getTranslation(word, from, to);
        translateAsyncTask.execute("");

    }

    @Override
    public void onGetTranslation(String result) {
        try {
            // Dismissed first so the dialog closes for both a filled and an empty result.
            progressdialog.dismiss();
            // The user is told an empty result is a connection problem.
            if (!result.isEmpty()) {
                Log.i("Translation", result);
                // A new translation is a new record, so the favorite toggle and the star start
                // unset.
                click = 0;
                ivFavorite.setImageResource(R.drawable.ic_star_empty);
                ivSpeaker.setVisibility(View.VISIBLE);
                ivFavorite.setVisibility(View.VISIBLE);
                ivCopyTranslated.setVisibility(View.VISIBLE);
                ivSpeakerTranslated.setVisibility(View.VISIBLE);
                output = result;
                tvOutput.setText(output);
                // This record is the one changeFavorite later updates or deletes, and it is saved
                // right away.
                translatorRecord = new TranslatorRecord(output, etInput.getText().toString(), isArabic, false, true);//save in history
                translatorRecord.saveRecord(getActivity());
                // The translation is spoken automatically in the target locale.
                speakData(mToLocale, output);
            } else {
                try {
                    Toast.makeText(getActivity(), "No internet Connection", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        } catch (IllegalArgumentException e) {
            // Catches IllegalArgumentException, which dismissing a dialog whose window is already
            // gone can raise.
            e.printStackTrace();
        }
    }

    /**
     * Builds a standalone TextToSpeech engine, separate from TextToSpeechHelper. Its language is
     * chosen in onInit, and only after the engine reports SUCCESS.
     */
    public void TTS() {
        textToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Arabic mode sets plain "ar" with a 0.7 speech rate. It only logs when
                    // language data is missing or unsupported.
                    if (isArabic) {
                        Locale result = Locale.forLanguageTag("ar");
                        int status1 = textToSpeech.setLanguage(result);
                        textToSpeech.setSpeechRate(0.7f);
                        if (status1 == TextToSpeech.LANG_MISSING_DATA || status1 == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("TTS", "Language not Supported: ");
                        }
                    } else {
                        // Otherwise it checks ar-SA support. Availability of the language alone
                        // sets plain "ar", country-level availability sets ar-SA, and any other
                        // result leaves the engine's default language.
                        Locale locale = new Locale("ar", "SA");
                        int result;
                        if ((result = textToSpeech.isLanguageAvailable(locale)) == TextToSpeech.LANG_AVAILABLE) {
                            textToSpeech.setLanguage(Locale.forLanguageTag("ar"));
                        } else if (result == TextToSpeech.LANG_COUNTRY_AVAILABLE || result == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                            textToSpeech.setLanguage(locale);
                        }
                    }
                } else {
                    Log.e("TTS", "INITIALIZATION failed ");
                }
            }
        });
    }

    /**
     * Two-state toggle driven by click. At 0 it saves the current record as a favorite and fills
     * the star; at 1 it deletes that favorite and empties the star. It needs a translation done
     * first, because translatorRecord is set only in onGetTranslation.
     */
    private void changeFavorite() {
        if (getActivity() != null && etInput != null) {
            if (click == 0) {
                click = 1;
                translatorRecord.setFavorite(true);
                // The value returned by updateRecord is used as the row id. Only a positive id
                // fills the star and stores the id for the later delete, while click stays 1
                // either way.
                int rowId = translatorRecord.updateRecord(getActivity());
                if (rowId > 0) {
                    mIsFavorite = !mIsFavorite;
                    translatorRecord.setWordId(rowId);
                    ivFavorite.setImageResource(R.drawable.ic_star_filled);
                }
            } else {
                arrayList = DBManager.getInstance(getActivity()).getAllFav(true);
                ivFavorite.setImageResource(R.drawable.ic_star_empty);
                // Deletes using the word id stored when the favorite was saved, with the
                // is_favorite column and value 1 as the match.
                DBManager.getInstance(getActivity()).deleteFavRecord(translatorRecord.getWordId(), "is_favorite", 1);
                click = 0;
            }
        }
    }

    public void speechInput() {
        ivMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom keyboard is hidden before the recognizer screen opens.
                TranslatorActivity.keyboardView.setVisibility(View.GONE);
                promptSpeechInput();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the speech request code is handled; any other result is ignored.
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                if (resultCode == Activity.RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    // The first entry is taken as the recognized text. The programmatic click then
                    // runs the normal translate path, with its network check, ad counting and
                    // dialog.
                    String resultText = result.get(0);
                    etInput.setText(resultText);
                    btnTranslate.performClick();
                }
                break;
            }

        }
    }

    /**
     * The recognition language follows isArabic: ur_PK with an Urdu prompt when translating from
     * Urdu, ar_SA with an Arabic prompt otherwise. A device with no recognizer activity gets a
     * toast instead.
     */
    public void promptSpeechInput() {

        if (isArabic == false) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ur_PK");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "کچھ بولیں ...");

            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getContext(), "Sorry your device not supported",
                        Toast.LENGTH_SHORT).show();
            }

        } else {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

            intent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar_SA");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "مرحبا قل شيئا ...");

            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getContext(), "Sorry your device not supported",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loading an ad does not start anything; only closing or failing releases a waiting
     * translation.
     */
    @Override
    public void adLoaded() {

    }

    /**
     * Runs the translation that was held back when the interstitial was shown on click.
     */
    @Override
    public void adClosed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            getTranslation();
        }
    }

    /**
     * A failed ad must release the waiting translation too, or the dialog shown on click would
     * stay open with nothing to dismiss it.
     */
    @Override
    public void AdFailed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            getTranslation();
        }
    }

    /**
     * Initializes the shared helper with a listener that speaks the text once ready.
     * Initialization errors are swallowed and nothing is spoken.
     */
    private void initializeTts(Locale locale, String text) {
        try {
            TextToSpeechHelper.getInstance().initializeTts(new TextToSpeechHelper.iTtsListener() {
                @Override
                public void onInitialized() {
                    if (text != null) {
                        speakData(locale, text);
                    }
                }

                @Override
                public void onInitializationError() {
                }
            });
        } catch (Exception e) {

        }
    }

    private void speakData(Locale locale, String data) {
        // Any current speech is stopped first, so a new request replaces it. If the helper is not
        // ready it is initialized and the text is spoken from the callback; otherwise the locale
        // is set and the text is spoken at once.
        TextToSpeechHelper.getInstance().stopSpeech();
        if (!TextToSpeechHelper.getInstance().isTtsInitialized()) {
            try {
                initializeTts(locale, data);
            } catch (Exception e) {
                Log.i("error : ", e.toString());
            }
        } else {
            TextToSpeechHelper.getInstance().setLocale(locale, true, false);
            TextToSpeechHelper.getInstance().speakData(data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the interstitial when returning to the screen if none is loaded.
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("removeads", false)) {
            if (mGoogleAds != null) {
                if (!mGoogleAds.isInterstitialAdLoaded()) {
                    mGoogleAds.callInterstitialAds(false);
                }
            }
        }
    }

}
