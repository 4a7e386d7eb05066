/*
 * Lets the user search the dictionary by typing or speaking, and shows a word of the day while the
 * search box is empty. Each change to etSearch reaches onTextChanged, which queries DBManager2 in
 * the current mode (getArabic when isArabic is set, getEnglish otherwise), replaces the static
 * arrayListDictionary and binds a fresh DictionaryAdapter. A row click then reads that same list
 * by position. The switch flips isArabic and swaps which custom keyboard is shown:
 * DictionaryActivity.keyboardView in Arabic mode, and mKeyboardView loaded from R.xml.urdu
 * otherwise. Row clicks count toward an interstitial interval, and the details screen opens either
 * at once or from the ad's closed or failed callback.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.BasicOnKeyboardActionListener;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.CustomKeyboardView;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.DictionaryActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.DictionaryDetailsActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.adapter.DictionaryAdapter;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager2;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.InterstitialAdListener;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.ItemClickListner;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.DictionaryRecord;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleAds;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleMobileAdsConsentManager;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.TextToSpeechHelper;

import java.util.ArrayList;
import java.util.Locale;

public class DictionaryFragment extends Fragment implements ItemClickListner, InterstitialAdListener, TextWatcher {
    /**
     * Static, so every instance shares it, and each search and AsyncTaskHandler replace it
     * wholesale. onClick indexes it by the adapter's row position, so it must hold the list the
     * current adapter was built from.
     */
    public static ArrayList<DictionaryRecord> arrayListDictionary = new ArrayList<>();
    ImageView ivMic;
    /**
     * Record id of the last clicked row. Together with eng_word_click and arabic_meaning_click it
     * fills the details intent, whether the screen opens at once or after an ad.
     */
    int word_id_click;
    LinearLayout wordOfTheDayLayout;
    private DictionaryRecord record;
    private DictionaryAdapter dictionaryAdapter;
    //Keyboard
    private Keyboard mKeyboard;
    private TextToSpeech textToSpeech;
    private ImageView shareWord;
    private TextView engWord, arabicWord;
    private ImageView ivSpeaker, ivCopy;
    private ProgressDialog mProgressDialog;
    /**
     * Index into Constants.arrayListDictionary1 used by the word-of-the-day labels and by the
     * speaker, copy and share actions.
     */
    int wordDayNo;
    //Google mobile ads consent
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * The interstitial is shown on clicks whose zero-based count is a multiple of this value; for
     * example, 2 shows it on the 1st, 3rd and 5th click.
     */
    int adInterval;
    private GoogleAds mGoogleAds;
    private FrameLayout adView;
    String arabic_meaning_click;
    String eng_word_click;
    /**
     * The keyboard view, search box and mode flag are static, so they outlive this instance and
     * other classes can read them; isArabic keeps its value when the fragment is recreated.
     */
    public static  CustomKeyboardView mKeyboardView;
    public static EditText etSearch;
    private RecyclerView myrecycler;
    public static boolean isArabic = false;
    private SwitchButton switchButton;
    private boolean mIsBreakAd = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dictionary, container, false);
        // Initializes the shared TTS helper with no listener; speakData later checks
        // isTtsInitialized and initializes again if needed.
        TextToSpeechHelper.getInstance().initialize(null);
        // initViews must run first, because selectKeyboard and the listeners below use
        // mKeyboardView, etSearch and the other views it looks up.
        initViews(view);

        selectKeyboard() ;



        // Parsed once per view creation; a saved value that is not an integer throws here.
        adInterval = Integer.parseInt(SharedPref.getInstance(getActivity()).getStringPref( "madcount", "2"));

        // mGoogleAds is created either way, but the interstitial and its listener are set up only
        // when the "removeads" flag is false.
        mGoogleAds = new GoogleAds(getActivity(), getActivity());
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("removeads", false)) {
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            mGoogleAds.setInterstitialAdListener(this);
        }

        // From here on, each edit of the search box runs a database query through onTextChanged.
        etSearch.addTextChangedListener(this);

        // Defaults to -1 when no word of the day was saved.
        wordDayNo = SharedPref.getInstance(getActivity()).getIntPref(SharedPref.WORD_DAY_NO, -1);

        ivSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Speaks the word of the day's Arabic form with the ar-SA locale; any
                    // exception, such as an index out of range, is caught and nothing is spoken.
                    String wordToSpeak = Constants.arrayListDictionary1.get(wordDayNo).getArabicWord();

                    if (!wordToSpeak.equals("")) {
                        Locale language = new Locale("ar", "SA");

                        speakData(language, wordToSpeak);
                    }
                } catch (Exception e) {

                }
            }
        });

        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Copies the same Arabic word through Constants.copyText; an empty word is
                    // skipped.
                    String wordToCopy = Constants.arrayListDictionary1.get(wordDayNo).getArabicWord();

                    if (!wordToCopy.equals("")) {
                        Constants.copyText(getActivity(), "Text Copied", wordToCopy);
                    }
                } catch (Exception e) {
                }
            }
        });



        // Only one keyboard is visible at a time: the activity's keyboard for Arabic, and
        // mKeyboardView otherwise.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Arabic mode clears the text first, which runs onTextChanged with an empty string
                // and shows the word of the day. It then hides the system soft keyboard before
                // showing the activity's keyboard.
                if(isChecked) {
                    isArabic = true;
                    etSearch.setText("");
                    etSearch.setHint("ابحث هنا...");

                    arrayListDictionary.clear();
                    onEditDisable(getActivity(), view);
                    myrecycler.setVisibility(View.GONE);
                    wordOfTheDayLayout.setVisibility(View.VISIBLE);
                    DictionaryActivity.myKeyboard.onCreateInputView();

                    DictionaryActivity.keyboardView.setVisibility(View.VISIBLE);
                    mKeyboardView.setVisibility(View.GONE);
                }
                else {
                    // Leaving Arabic mode clears the list and hides the results but keeps the
                    // typed text; the next keystroke queries getEnglish.
                    isArabic = false;
                    myrecycler.setVisibility(View.GONE);
                    wordOfTheDayLayout.setVisibility(View.VISIBLE);
                    etSearch.setHint("یہاں ٹائپ کریں...");

                    mKeyboardView.setVisibility(View.VISIBLE);
                    arrayListDictionary.clear();
                    DictionaryActivity.keyboardView.setVisibility(View.GONE);

                }
            }
        });

        // Replaces selectKeyboard()'s listener; consuming the touch keeps the system keyboard down.
        etSearch.setOnTouchListener(new View.OnTouchListener() {
              @Override
              public boolean onTouch(View v, MotionEvent event) {
                  // A tap outside Arabic mode shows the fragment's own keyboard. In Arabic mode
                  // the tap first hides the system soft keyboard, then shows the activity's
                  // keyboard.
                  if (!isArabic) {
                      mKeyboardView.setVisibility(View.VISIBLE);
                      DictionaryActivity.keyboardView.setVisibility(View.GONE);
                      etSearch.setLongClickable(true);

                  } else {
                      onEditDisable(getActivity(), v);
                      mKeyboardView.setVisibility(View.GONE);

                      DictionaryActivity.myKeyboard.onCreateInputView();

                      DictionaryActivity.keyboardView.setVisibility(View.VISIBLE);
                  }
                  return true;
              }
          });



        // Runs after wordDayNo has been read, so the labels and the share action use the stored
        // index.
        showWordOfTheDay();

        return view;
    }


    /**
     * Looks up every view this fragment uses and must run before any of them is touched. It also
     * focuses the search box with the cursor at the start.
     */
    public void initViews(View view) {
        //Keyboard View
        mKeyboardView = view.findViewById(R.id.keyboardView);
        etSearch = view.findViewById(R.id.et_search);

        etSearch.setSelection(0);
        etSearch.requestFocus();
        ivMic = view.findViewById(R.id.iv_voice);

        switchButton = view.findViewById(R.id.switchButton);
        wordOfTheDayLayout = view.findViewById(R.id.wordoftheday_linear);
        myrecycler = view.findViewById(R.id.myrecycler);
        shareWord = view.findViewById(R.id.share_word);
        ivSpeaker = view.findViewById(R.id.iv_speaker);
        ivCopy = view.findViewById(R.id.iv_copy);
        engWord = view.findViewById(R.id.eng_word);
        arabicWord = view.findViewById(R.id.arabic_word);

        // Hides both custom keyboards before starting speech recognition; the recognized text
        // comes back through onActivityResult.
        ivMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DictionaryActivity.keyboardView.setVisibility(View.GONE);
                mKeyboardView.setVisibility(View.GONE);
                promptSpeechInput();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        myrecycler.setLayoutManager(linearLayoutManager);
    }

    /**
     * Hides the system soft keyboard for the window holding the given view.
     */
    public void onEditDisable(Context context, View view) {
        //Disable keyboard on Edit Text
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Lets the system soft keyboard open again when the search box gains focus.
     */
    public void onEditEnable() {
        etSearch.setShowSoftInputOnFocus(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // On each resume, when ads are on and no interstitial is loaded, it requests one so an ad
        // can be ready for the next counted click.
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("removeads", false)) {
            if (mGoogleAds != null) {
                if (!mGoogleAds.isInterstitialAdLoaded()) {
                    mGoogleAds.callInterstitialAds(false);
                }
            }
        }
    }

    /**
     * Binds a new layout manager and adapter for the given list, with this fragment as the click
     * listener. For clicks to resolve to the row shown, the list passed must be
     * arrayListDictionary, because onClick indexes that list.
     */
    public void setAdapter(ArrayList<DictionaryRecord> arrayList,boolean isArabic) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        myrecycler.setLayoutManager(linearLayoutManager);

        dictionaryAdapter = new DictionaryAdapter(getActivity(), arrayList, isArabic);
        myrecycler.setAdapter(dictionaryAdapter);
        dictionaryAdapter.setClickListener(this);
    }

    /**
     * Does nothing when the fragment is detached, when wordDayNo is negative or when the shared
     * list is empty; in those cases the share icon gets no listener.
     */
    private void showWordOfTheDay() {
        if (getActivity() == null) {
            return;
        }


        if (wordDayNo >= 0 && Constants.arrayListDictionary1.size() > 0) {
            engWord.setText(Constants.arrayListDictionary1.get(wordDayNo).getEngWord());
            arabicWord.setText(Constants.arrayListDictionary1.get(wordDayNo).getArabicWord());

            // The share text is built once here, so it reflects the word as it was when the view
            // was created.
            String shareString = "Word: " + Constants.arrayListDictionary1.get(wordDayNo).getEngWord() + "\n\n" +

                    "المعنى: " + Constants.arrayListDictionary1.get(wordDayNo).getArabicWord() + "\n\n" +
                    "App Link:\n" + Constants.marketLink2;

            shareWord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() != null) {
                        Constants.share(getActivity(), "", shareString);
                    }
                }
            });

        }
    }

    /**
     * Loads all words in the background; AsyncTaskHandler shows and dismisses the progress dialog.
     */
    public void startAsyncTask() {
        new AsyncTaskHandler().execute("");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Every change runs a fresh query on the whole current text and binds a new adapter;
            // for example, typing "cat" queries "c", "ca", then "cat". Empty text hides the
            // results and shows the word of the day. Any exception from the query or the views is
            // caught and ignored.
            if (s.length() > 0) {
                wordOfTheDayLayout.setVisibility(View.GONE);
                myrecycler.setVisibility(View.VISIBLE);

                if(isArabic){
                    arrayListDictionary = DBManager2.getInstance(getActivity()).getArabic(s.toString());
                    dictionaryAdapter = new DictionaryAdapter(getActivity(), arrayListDictionary, isArabic);
                    myrecycler.setAdapter(dictionaryAdapter);
                    dictionaryAdapter.setClickListener(this);

                } else {
                    arrayListDictionary = DBManager2.getInstance(getActivity()).getEnglish(s.toString());
                    dictionaryAdapter = new DictionaryAdapter(getActivity(), arrayListDictionary, isArabic);
                    myrecycler.setAdapter(dictionaryAdapter);
                    dictionaryAdapter.setClickListener(this);

                }

            } else {
                wordOfTheDayLayout.setVisibility(View.VISIBLE);
                myrecycler.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view, int position, String name) {
        // The selection is kept in fields because the details screen may open later, from an ad
        // callback.
        try {
            // If reading the row fails, the fields keep the previous click's values, and those
            // values go to the details screen.
            eng_word_click = arrayListDictionary.get(position).getEngWord();
            arabic_meaning_click = arrayListDictionary.get(position).getArabicWord();
            word_id_click = arrayListDictionary.get(position).getId();
        } catch (Exception e) {
        }
        // With ads on, the zero-based click count decides. When count % adInterval is 0, the
        // interstitial is shown and mOpenActivity makes adClosed or AdFailed open the details;
        // otherwise the details open at once. For example, with adInterval 3, clicks 0, 3 and 6 go
        // through the ad.
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("removeads", false)) {
            if (count % adInterval == 0) {
                mOpenActivity = true;
                mGoogleAds.showInterstitialAds(false);
            } else {
                startActivity();
            }
        } else {
            startActivity();
        }
        // count rises on every click, whether or not an ad was shown, and also when ads are
        // removed.
        count++;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the text runs onTextChanged with an empty string, so the fragment comes back
        // showing the word of the day.
        etSearch.setText("");
    }

    /**
     * Zero-based number of row clicks handled so far; with ads on, the first click (count 0) takes
     * the ad branch.
     */
    int count = 0;
    /**
     * Set just before an ad is shown. The first of adClosed or AdFailed to see it true opens the
     * details and clears it, so one click opens at most one details screen.
     */
    private boolean mOpenActivity = false;

    /**
     * Overload with no parameters that builds the details intent from the stored click fields;
     * "word_position" carries the record id, not the row index.
     */
    public void startActivity() {
        Intent detailsIntent = new Intent(getActivity(), DictionaryDetailsActivity.class);
        detailsIntent.putExtra("word_position", word_id_click);
        detailsIntent.putExtra("eng_word", eng_word_click);
        detailsIntent.putExtra("arabic_meaning", arabic_meaning_click);
        startActivity(detailsIntent);
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        // Opens the same details intent as startActivity() when a click was waiting on the ad.
        if (mOpenActivity) {
            mOpenActivity = false;
            Intent detailsIntent = new Intent(getActivity(), DictionaryDetailsActivity.class);
            detailsIntent.putExtra("word_position", word_id_click);
            detailsIntent.putExtra("eng_word", eng_word_click);
            detailsIntent.putExtra("arabic_meaning", arabic_meaning_click);
            startActivity(detailsIntent);
        }
    }

    @Override
    public void AdFailed() {
        // A failed ad still opens the waiting details screen, so the click is not lost.
        if (mOpenActivity) {
            mOpenActivity = false;
            Intent detailsIntent = new Intent(getActivity(), DictionaryDetailsActivity.class);
            detailsIntent.putExtra("word_position", word_id_click);
            detailsIntent.putExtra("eng_word", eng_word_click);
            detailsIntent.putExtra("arabic_meaning", arabic_meaning_click);
            startActivity(detailsIntent);
        }

    }

    @Override
    public void onDestroy() {
        // Stops any speech from the shared helper when the fragment is destroyed.
        TextToSpeechHelper.getInstance().stopSpeech();
        super.onDestroy();
    }

    /**
     * Initializes the helper and, once it reports ready, calls speakData again with the same
     * sentence, which now takes the initialized branch. An initialization error leaves it silent.
     */
    private void initializeTts(final Locale locale, final String sentence) {
        try {
            TextToSpeechHelper.getInstance().initializeTts(new TextToSpeechHelper.iTtsListener() {
                @Override
                public void onInitialized() {
                    if (sentence != null) {
                        speakData(locale, sentence);
                    }
                }

                @Override
                public void onInitializationError() {

                }
            });
        } catch (Exception e) {

        }
    }

    private void speakData(Locale locale, String talk) {
        // Stops the current speech first, so a new tap restarts it. Before initialization the text
        // is handed to initializeTts; otherwise the locale and normal speed are set on every call
        // before speaking.
        TextToSpeechHelper.getInstance().stopSpeech();
        if (!TextToSpeechHelper.getInstance().isTtsInitialized()) {
            try {
                initializeTts(locale, talk);
            } catch (Exception e) {
                Log.i("error : ", e.toString());
            }
        } else {
            TextToSpeechHelper.getInstance().setLocale(locale, true, false);
            TextToSpeechHelper.getInstance().setSpeechSpeed(TextToSpeechHelper.SPEED_NORMAL);
            TextToSpeechHelper.getInstance().speakData(talk);
        }
    }




    /**
     * Attaches the R.xml.urdu keyboard to mKeyboardView with key previews off, and
     * BasicOnKeyboardActionListener receives its key presses with etSearch as the target. Outside
     * Arabic mode it also installs a touch listener that places the cursor where the user tapped.
     */
    public void selectKeyboard(){

        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setLeft(0);
        mKeyboardView.setRight(0);



        mKeyboard = new Keyboard(getActivity(), R.xml.urdu);

        mKeyboardView.setOnKeyboardActionListener(new BasicOnKeyboardActionListener(getActivity(), etSearch, mKeyboardView));


        if(!isArabic){
            etSearch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Each touch runs selectKeyboard again, which rebuilds the keyboard and
                    // installs this listener anew.
                    if (!isArabic)
                        selectKeyboard();

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        EditText edittext = (EditText) v;
                        Layout layout = edittext.getLayout();
                        // Adding the scroll offsets converts the tap from view coordinates to
                        // text-layout coordinates before the line and character offset are found.
                        float x = event.getX() + etSearch.getScrollX();
                        int offset;
                        int line = layout.getLineForVertical((int) (event.getY() + etSearch.getScrollY()));
                        offset = layout.getOffsetForHorizontal(line, x);


                        // A tap mapping to offset 0 leaves the cursor where it is. A tap past the
                        // first line's text puts the cursor at the offset; otherwise it goes one
                        // character before it.
                        if (offset > 0) {
                            if (x > layout.getLineMax(0))
                                etSearch.setSelection(offset);
                            else
                                etSearch.setSelection(offset - 1);
                        }
                        etSearch.setCursorVisible(true);

                    }
                    // Returning true consumes the touch, so the EditText's default touch handling
                    // does not run.
                    return true;
                }
            });
        }

        mKeyboardView.setKeyboard(mKeyboard);
    }



    /**
     * Starts the platform speech recognizer in free-form mode, using ur_PK outside Arabic mode and
     * ar_SA in it. A device with no recognizer gets a toast instead.
     */
    public void promptSpeechInput(){
        if(!isArabic) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ur_PK");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "کچھ بولیں ...");
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getContext(), "Sorry your device not supported", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar_SA");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "مرحبا قل شيئا ...");
            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getContext(), "Sorry your device not supported", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Request code that ties the recognizer launch to the check in onActivityResult.
     */
    final int REQ_CODE_SPEECH_INPUT = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful recognizer result that carries data is used; cancelled results and
        // other request codes are ignored.
        if (requestCode == REQ_CODE_SPEECH_INPUT && resultCode == Activity.RESULT_OK && null != data) {

            ArrayList<String> result = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Takes the first recognition result. setText triggers onTextChanged, so the search
            // runs at once, and the cursor then moves to the end.
            etSearch.setText(result.get(0));
            etSearch.setSelection(etSearch.getText().length());
        }
    }

    /**
     * Loads every dictionary word into the static list behind a dialog the user cannot cancel.
     */
    private class AsyncTaskHandler extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Getting Data. Please Wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                // Runs off the main thread and replaces the static list; on failure the previous
                // list stays and the stack trace is printed.
                arrayListDictionary = DBManager2.getInstance(getActivity()).getDictionaryAllWords();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // Runs on the main thread after the load; any error while dismissing is printed
                // and ignored.
                mProgressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }
}
