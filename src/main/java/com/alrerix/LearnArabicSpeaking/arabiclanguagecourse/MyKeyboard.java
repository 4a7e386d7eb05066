/*
 * Runs an input method that shows a themed keyboard with a horizontal suggestion strip, a mic
 * button and an emoji button. KeyboardView reports each key first to onPress, which switches
 * layouts, and then to onKey, which edits text, toggles shift or commits words. The word being
 * typed is kept in mComposing and mirrored to the editor as composing text. updateCandidates looks
 * up matching words through DBManager1 on a background task and feeds them to SuggestionAdapter,
 * and tapping a suggestion commits it. onCreateInputView must run before keys or suggestions are
 * handled, because it assigns kv, mSuggestionAdapter and the static views; onStartInput calls it
 * on every input start.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.CandidateView;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.adapter.SuggestionAdapter;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager1;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.Onclick;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;

import github.ankushsachdeva.emojicon.EmojiconGridView;
import github.ankushsachdeva.emojicon.EmojiconsPopup;
import github.ankushsachdeva.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One object receives both the keyboard's key callbacks and the speech recognizer's callbacks, so
 * both paths share mComposing, kv and the current input connection.
 */
public class MyKeyboard extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener, RecognitionListener {
    private String input = "";
    private String output = "";
    private String fcode;
    private String tcode;
    private String flang;
    private String tlang;
    /**
     * Layout switching compares kv.getKeyboard() with these fields by identity, so each layout
     * needs its own instance even where two are built from the same XML.
     */
    private LatinKeyboard keyboard;
    private LatinKeyboard mArabicKeyboard;
    private LatinKeyboard mArabicShiftedKeyboard;
    private LatinKeyboard mSymbolsKeyboard;
    private LatinKeyboard mSymbolsShiftedKeyboard;
    private LatinKeyboard numbers;
    /**
     * Assigned only in onCreateInputView, to the qwerty layout, so updateShiftIcon always edits
     * the shift key of that layout.
     */
    private Keyboard mCurKeyboard;
    InputConnection ic;
    /**
     * The typed word that is not yet committed; the editor shows it as composing text until
     * commitTyped, a selection change, or the start or end of input clears it.
     */
    private StringBuilder mComposing = new StringBuilder();
    LottieAnimationView loading;
    private StringBuilder mSpecialChar = new StringBuilder();
    /**
     * Flipped by shift on the English and Arabic layouts and kept across view rebuilds; layout
     * switches read it to choose the shifted Arabic layout or a shifted English layout.
     */
    private boolean caps = false;
    private EmojiconsPopup emojiconsPopup = null;
    private boolean mPredictionOn;
    private boolean mCompletionOn;
    private CompletionInfo[] mCompletions;
    private CandidateView mCandidateView;
    /**
     * Loaded once in onCreate; isWordSeparator checks key characters against it.
     */
    private String mWordSeparators;
    private boolean ismCompletionOn;
    private SuggestionAdapter mSuggestionAdapter;
    private RecyclerView mSuggestion_rcv;
    /**
     * The suggestions last shown. updateCandidates and SelectDataTask replace it,
     * pickSuggestionManually indexes it, and clearCandidateView empties it.
     */
    private ArrayList<String> list;
    /**
     * These statics are reassigned each time onCreateInputView builds a view, so static users such
     * as isNetworkConnected depend on that having run.
     */
    static LatinKeyboardView kv;
    static Context mContext;
    static PopupWindow popup;
    static TextView textView;
    static TextView mSpeakNow;
    SpeechRecognizer mSpeechRecognizer;
    Intent mSpeechRecognizerIntent;
    private RelativeLayout mInputLayout;
    public static String mlayoutcolor = "isWhite";
    /**
     * Holds "ar_SA" or "en_US"; it is the language sent to the speech recognizer and it picks the
     * word-lookup subtype.
     */
    public static String mActiveKeyboard;
    View root;
    public static ImageView settings, stickers;

    /**
     * Uses mContext, which onCreateInputView sets. It returns false when there is no active
     * network, and requireNonNull throws if the system has no connectivity service.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = Objects.requireNonNull(cm).getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The separator set is read once for the life of the service.
        mWordSeparators = getResources().getString(R.string.word_separators);
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        // The whole view is rebuilt on every input start, so theme and language prefs are read
        // again and all layouts start fresh.
        setInputView(onCreateInputView());
        // The buffer is emptied first so that updateCandidates takes its empty branch and resets
        // the suggestion strip.
        mComposing.setLength(0);
        updateCandidates();
    }

    @Override
    public void onFinishInput() {
        super.onFinishInput();
        // Suggestions are cleared before the buffer, so a finished field leaves no stale words
        // behind for the next one.
        clearCandidateView();
        mComposing.setLength(0);
        setCandidatesViewShown(false);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateInputView() {
        mContext = this;
        // With a non-null root, inflate attaches k_layout to the new FrameLayout and returns that
        // frame; the frame becomes the popup content, and onRelease dismisses the popup.
        View view = LayoutInflater.from(this).inflate(R.layout.k_layout, new FrameLayout(mContext));
        textView = view.findViewById(R.id.text_slideshow);
        popup = new PopupWindow(mContext);
        popup.setContentView(view);
        // Theme flags are checked in this order and the first true one wins.
        if (SharedPref.getInstance(mContext).getBooleanPref("isWhite", false)) {
            mlayoutcolor = "isWhite";
            // "isWhite" and the fallback both use the grey layout. The fallback leaves
            // mlayoutcolor at whatever value it held before.
            root = getLayoutInflater().inflate(R.layout.popup_layout_grey, null);
        } else if (SharedPref.getInstance(mContext).getBooleanPref("isBlack", false)) {
            root = getLayoutInflater().inflate(R.layout.popup_layout_black, null);
            mlayoutcolor = "isBlack";
        } else if (SharedPref.getInstance(mContext).getBooleanPref("isRed", false)) {
            root = getLayoutInflater().inflate(R.layout.popup_layout_red, null);
            mlayoutcolor = "isRed";
        } else if (SharedPref.getInstance(mContext).getBooleanPref("isBlue", false)) {
            root = getLayoutInflater().inflate(R.layout.popup_layout_blue, null);
            mlayoutcolor = "isBlue";
        } else if (SharedPref.getInstance(mContext).getBooleanPref("isGreen", false)) {
            root = getLayoutInflater().inflate(R.layout.popup_layout_green, null);
            mlayoutcolor = "isGreen";
        } else {
            root = getLayoutInflater().inflate(R.layout.popup_layout_grey, null);
        }
        // Dismisses an emoji popup left open from a view built earlier.
        closeEmoticons();
        settings = root.findViewById(R.id.setting);
        stickers = root.findViewById(R.id.stickers);
        mSpeakNow = root.findViewById(R.id.speak_now);
        loading = root.findViewById(R.id.lootieload);
        ImageView mic = root.findViewById(R.id.mic);
        mInputLayout = root.findViewById(R.id.input_layout);
        kv = root.findViewById(R.id.keyboardview);
        mSuggestion_rcv = root.findViewById(R.id.suggestion_list);
        // New instances on every call, so shifted flags set on the old layouts are not carried
        // over, though caps is.
        keyboard = new LatinKeyboard(this, R.xml.qwerty);
        numbers = new LatinKeyboard(this, R.xml.symbols);
        mArabicKeyboard = new LatinKeyboard(this, R.xml.english);
        mSymbolsKeyboard = new LatinKeyboard(this, R.xml.symbols);
        mArabicShiftedKeyboard = new LatinKeyboard(this, R.xml.english);
        mSymbolsShiftedKeyboard = new LatinKeyboard(this, R.xml.symbols);
        stickers = root.findViewById(R.id.stickers);
        mCurKeyboard = keyboard;
        // The default of true means a first run starts on the Arabic layout.
        if (SharedPref.getInstance(mContext).getBooleanPref("isarabic_key", true)) {
            kv.setKeyboard(mArabicKeyboard);
            // "mLoc" is written on each view build to match the starting layout.
            SharedPref.getInstance(mContext).savePref("mLoc", "ar_SA");
            mActiveKeyboard = "ar_SA";
        } else {
            kv.setKeyboard(keyboard);
            SharedPref.getInstance(mContext).savePref("mLoc", "en_US");
            mActiveKeyboard = "en_US";
        }
        kv.setOnKeyboardActionListener(this);
        // Other methods fetch getCurrentInputConnection() again when they need it instead of using
        // this stored value.
        ic = getCurrentInputConnection();
        // Voice input needs the network.
        mic.setOnClickListener(v -> {
            // Before recording, the local buffer and suggestions are reset; doPermAudio then
            // starts the recognizer only if audio permission is already granted.
            if (isNetworkConnected()) {
                mComposing.setLength(0);
                clearCandidateView();
                updateCandidates();
                doPermAudio();
            } else {
                Toast.makeText(mContext, "Internet Connection required!", Toast.LENGTH_LONG).show();
            }
        });
        stickers.setOnClickListener(v -> {
            showEmoticons();
            clearCandidateView();
        });
        // This must come before any setSuggestions call with a non-empty list, because that path
        // uses mSuggestionAdapter without a null check.
        setAdapter();
        // Preview starts off; onPress turns it on for ordinary keys and onRelease turns it off
        // after each key.
        kv.setPreviewEnabled(false);
        kv.setOnKeyboardActionListener(this);
        return root;
    }

    @Override
    public View onCreateCandidatesView() {
        // Suggestions go to mSuggestion_rcv through setSuggestions; this view only receives a
        // reference to the service.
        mCandidateView = new CandidateView(this, null);
        mCandidateView.setService(this);
        return mCandidateView;
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart,
                                  int newSelEnd, int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd,
                candidatesStart, candidatesEnd);
        // A cursor that leaves the end of the composing region ends the composition. For example,
        // with composing text from 5 to 7 and the cursor moved to 3, newSelStart 3 differs from 7,
        // so the buffer resets and finishComposingText keeps the typed text in place as plain
        // text.
        if (mComposing.length() > 0 && (newSelStart != candidatesEnd ||
                newSelEnd != candidatesEnd)) {
            mComposing.setLength(0);
            updateCandidates();
            InputConnection ic = getCurrentInputConnection();
            if (ic != null) {
                ic.finishComposingText();
            }
        }
    }

    @Override
    public void onDisplayCompletions(CompletionInfo[] completions) {
        // Works only while mCompletionOn is set. A null array clears the strip, and null entries
        // are skipped, so strip positions may not line up with mCompletions indexes.
        if (mCompletionOn) {
            mCompletions = completions;
            if (completions == null) {
                setSuggestions(null, false, false);
                return;
            }

            ArrayList<String> stringList = new ArrayList<>();
            for (CompletionInfo ci : completions) {
                if (ci != null) stringList.add(ci.getText().toString());
            }
            setSuggestions(stringList, true, true);
        }
    }

    private void updateCandidates() {
        // The typed word is shown at once as the only suggestion, and the database result replaces
        // it when the task finishes. Typing "ka" first shows ["ka"] and then whatever rows
        // getAllRow returns for "ka".
        if (mComposing.length() > 0) {
            SelectDataTask task = new SelectDataTask();
            list = new ArrayList<>();
            list.add(mComposing.toString());
            setSuggestions(list, true, true);
            // Each call builds a new task, because an AsyncTask instance can run only once.
            task.chooseSubtype(mCurKeyboard);
            task.execute(mComposing.toString());
        } else {
            setSuggestions(null, false, false);
        }
    }

    /**
     * doInBackground runs the database query off the UI thread; onPostExecute runs on the UI
     * thread and may touch the adapter.
     */
    private class SelectDataTask extends AsyncTask<String, Void, ArrayList<String>> {
        private String subType;

        void chooseSubtype(Keyboard mCurKeyboard) {
            // Only mActiveKeyboard decides the subtype.
            if (mActiveKeyboard == "en_US") {
                subType = "english";
            } else {
                subType = "urdu";
            }
        }

        @Override
        protected ArrayList<String> doInBackground(String... params) {
            // params[0] is the composing text passed to execute, used as the lookup prefix.
            return DBManager1.getInstance(mContext).getAllRow(params[0], subType);
        }

        @Override
        protected void onPostExecute(ArrayList<String> words) {
            // Replaces the shared list, so later strip taps index these words. A null result makes
            // setSuggestions reset the adapter.
            list = words;
            setSuggestions(list, true, true);
        }
    }

    private void handleCharacter(int primaryCode, int[] keyCodes) {
        // Character.toUpperCase changes only letters that have case, so shift leaves Arabic
        // letters unchanged.
        if (kv.isShifted()) {
            primaryCode = Character.toUpperCase(primaryCode);
        }
        mComposing.append((char) primaryCode);
        // A newCursorPosition of 1 places the cursor just after the composing text.
        getCurrentInputConnection().setComposingText(mComposing, 1);
        updateCandidates();
    }

    public void setSuggestions(ArrayList<String> list, boolean completions, boolean typedWordValid) {
        // Only the list argument is used. A non-empty list updates the adapter; null or empty
        // resets it, if the adapter exists.
        if (list != null && list.size() > 0) {
            mSuggestionAdapter.updateAdapter(list);
        } else if (mSuggestionAdapter != null) {
            mSuggestionAdapter.reset();
        }
    }


    private void setAdapter() {
        // The strip scrolls horizontally, and each tap passes the adapter position to
        // pickSuggestionManually.
        mSuggestion_rcv.setVisibility(View.VISIBLE);
        mSuggestionAdapter = new SuggestionAdapter(mContext, new Onclick() {
            @Override
            public void onClick(int position) {
                pickSuggestionManually(position);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSuggestion_rcv.setLayoutManager(mLayoutManager);
        mSuggestion_rcv.setItemAnimator(new DefaultItemAnimator());
        mSuggestion_rcv.setAdapter(mSuggestionAdapter);
    }

    public void pickSuggestionManually(int pos) {
        // The completion path is bounds-checked and hides the strip after committing.
        if (mCompletionOn && mCompletions != null && pos >= 0 && pos < mCompletions.length) {
            CompletionInfo ci = mCompletions[pos];
            getCurrentInputConnection().commitCompletion(ci);
            if (mSuggestion_rcv != null) {
                mSuggestionAdapter.reset();
                mSuggestion_rcv.setVisibility(View.GONE);
            }
        } else if (mComposing.length() > 0) {
            mComposing.setLength(pos);
            mComposing = new StringBuilder(list.get(pos) + " ");
            commitTyped(getCurrentInputConnection());
        }
     }

    private void commitTyped(InputConnection inputConnection) {
        // commitText replaces the editor's composing region with the final text; the buffer is
        // then emptied, which makes updateCandidates reset the strip.
        if (mComposing.length() > 0) {
            inputConnection.commitText(mComposing, 1);
            mComposing.setLength(0);
            updateCandidates();
        }
    }

    /**
     * Reads at most 50 characters before the cursor and returns what follows the last space.
     */
    public String getLastWord() {
        String input_editor = String.valueOf(getCurrentInputConnection().
                getTextBeforeCursor(50, 0));
        // For "hello wor" the last space is at index 5, so the result is "wor". With no space,
        // lastIndexOf gives -1 and the whole text comes back.
        int end = input_editor.lastIndexOf(" ");
        return input_editor.substring(end + 1);
    }

    /**
     * A new recognizer is created on each call, after the previous one is destroyed. The "speak
     * now" label and loading animation stay visible until onEndOfSpeech or onError hides them.
     */
    public void speechRecognizer() {
        // Destroying the old recognizer first keeps only one instance listening.
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext);
        mSpeechRecognizer.setRecognitionListener(this);
        mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The recognizer listens in the locale of the keyboard that is active, "ar_SA" or "en_US".
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, mActiveKeyboard);
        mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
        mSpeakNow.setVisibility(View.VISIBLE);
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * A new popup is built on each call and anchored to the bottom of the keyboard's root view.
     */
    public void showEmoticons() {
        LayoutInflater inflater = (LayoutInflater) this.getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            final View controlView = inflater.inflate(R.layout.emoji_listview_layout, null);
            emojiconsPopup = new EmojiconsPopup(controlView, this);
            emojiconsPopup.setSizeForSoftKeyboard();
            emojiconsPopup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            emojiconsPopup.showAtLocation(kv.getRootView(), Gravity.BOTTOM, 0, 0);
            emojiconsPopup.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener() {
                @Override
                public void onKeyboardOpen(int keyBoardHeight) {
                }

                @Override
                public void onKeyboardClose() {
                    // Closes the emoji popup when the soft keyboard reports it has closed.
                    if (emojiconsPopup.isShowing())
                        emojiconsPopup.dismiss();
                }
            });
            emojiconsPopup.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener() {
                @Override
                public void onEmojiconClicked(Emojicon emojicon) {
                    // The emoji is appended to the buffer and committed at once, so a word being
                    // composed is committed together with it, and the suggestions are not
                    // refreshed.
                    mComposing.append(emojicon.getEmoji());
                    if (mComposing.length() > 0) {
                        getCurrentInputConnection().commitText(mComposing, 1);
                        mComposing.setLength(0);
                    }
                }
            });
            emojiconsPopup.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener() {
                @Override
                public void onEmojiconBackspaceClicked(View v) {
                    KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                            KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    // The editor's own backspace removes the whole emoji before the cursor.
                    // mComposing is left as it is.
                    getCurrentInputConnection().sendKeyEvent(event);
                }
            });
        }
    }

    /**
     * Only dismisses the popup; the field still refers to it, and showEmoticons builds a fresh
     * one.
     */
    public void closeEmoticons() {
        if (emojiconsPopup != null) {
            emojiconsPopup.dismiss();
        }
    }

    private void playVibration() {
        Vibrator vib = (Vibrator) MyKeyboard.this.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 70 milliseconds.
        vib.vibrate(70);
    }

    private void playClick(int keyCode) {
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (am != null) {
            // Code 32 is space and 10 is newline. Done plays no sound; shift falls through to the
            // standard click.
            switch (keyCode) {
                case 32:
                    am.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR);
                    break;
                case Keyboard.KEYCODE_DELETE:
                    am.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE);
                    break;
                case Keyboard.KEYCODE_DONE:
                    break;
                case 10:
                    am.playSoundEffect(AudioManager.FX_KEYPRESS_RETURN);
                    break;
                case Keyboard.KEYCODE_SHIFT:
                default:
                    am.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
            }
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Sound is on unless "issound" is set to false, and vibration is off unless "isvibration"
        // is set to true.
        if (SharedPref.getInstance(mContext).getBooleanPref("issound", true)) {
            playClick(primaryCode);
        }
        if (SharedPref.getInstance(mContext).getBooleanPref("isvibration", false)) {
            playVibration();
        }
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // Trims the buffer and also sends a real delete, so the editor removes a character
                // even when nothing is composing.
                int length = mComposing.length();
                if (length > 0) {
                    mComposing.delete(length - 1, length);
                }
                keyDownUp(KeyEvent.KEYCODE_DEL);
                updateCandidates();
                break;
            case Keyboard.KEYCODE_SHIFT:
                // English toggles shift on the same instance. Symbols swap between their two
                // instances, and Arabic swaps between its plain and shifted instances while
                // flipping caps.
                if (kv.getKeyboard() == keyboard) {
                    caps = !caps;
                    keyboard.setShifted(caps);
                    kv.setShifted(caps);
                    kv.invalidateAllKeys();
                } else if (kv.getKeyboard() == mSymbolsKeyboard) {
                    mSymbolsKeyboard.setShifted(true);
                    kv.setKeyboard(mSymbolsShiftedKeyboard);
                    mSymbolsShiftedKeyboard.setShifted(true);
                } else if (kv.getKeyboard() == mSymbolsShiftedKeyboard) {
                    mSymbolsShiftedKeyboard.setShifted(false);
                    kv.setKeyboard(mSymbolsKeyboard);
                    mSymbolsKeyboard.setShifted(false);
                } else if (kv.getKeyboard() == mArabicKeyboard) {
                    caps = !caps;
                    kv.setKeyboard(mArabicShiftedKeyboard);
                    mArabicShiftedKeyboard.setShifted(true);
                } else if (kv.getKeyboard() == mArabicShiftedKeyboard) {
                    caps = !caps;
                    kv.setKeyboard(mArabicKeyboard);
                    mArabicShiftedKeyboard.setShifted(true);
                }
                // Runs after every shift press to update the shift key icon.
                updateShiftIcon();
                break;
            case Keyboard.KEYCODE_DONE:
                // Sends Enter, shows the input layout and clears the suggestions.
                keyDownUp(KeyEvent.KEYCODE_ENTER);
                mInputLayout.setVisibility(View.VISIBLE);
                clearCandidateView();
                break;
            // Layout codes. 502 selects Arabic, 505 selects English, and 500 selects shifted or
            // plain Arabic by caps. The language switch, -3 and 1111 do nothing here because
            // their switches run in onPress.
            case 500:
            case 502:
            case 505:
            case LatinKeyboardView.KEYCODE_LANGUAGE_SWITCH:
            case -3:
            case 1111:
                // KeyboardView calls onPress when a key goes down and onKey when it is released,
                // so for 500 onKey runs after onPress has set plain Arabic and can then pick the
                // shifted layout when caps is on.
                if (primaryCode == 502) {
                    mActiveKeyboard = "ar_SA";
                    kv.setKeyboard(mArabicKeyboard);
                    kv.setOnKeyboardActionListener(this);
                }
                if (primaryCode == 505) {
                    mActiveKeyboard = "en_US";
                    kv.setKeyboard(keyboard);
                    kv.setOnKeyboardActionListener(this);
                }
                if (primaryCode == 500) {
                    mActiveKeyboard = "ar_SA";
                    if (caps) {
                        kv.setKeyboard(mArabicShiftedKeyboard);
                        kv.setOnKeyboardActionListener(this);

                    } else {
                        kv.setKeyboard(mArabicKeyboard);
                        kv.setOnKeyboardActionListener(this);
                    }
                }
                break;
            default:
                // A separator first commits the composing word and then sends itself. With "salam"
                // composing, space commits "salam" and then sendKey commits " ".
                if (isWordSeparator(primaryCode)) {
                    if (mComposing.length() > 0) {
                        commitTyped(getCurrentInputConnection());
                    }
                    // A space also clears the strip, but only when some suggestion list exists.
                    if (primaryCode == 32 && list != null) {
                        clearCandidateView();
                    }
                    sendKey(primaryCode);
                } else {
                    handleCharacter(primaryCode, keyCodes);
                }
                break;
        }
    }

    private String getWordSeparators() {
        return mWordSeparators;
    }

    public boolean isWordSeparator(int code) {
        String separators = getWordSeparators();
        // The key code is cast to a char and looked up as a one-character string in the separator
        // set.
        return separators.contains(String.valueOf((char) code));
    }

    private void keyDownUp(int keyEventCode) {
        // Sends a down and an up event so the editor sees a complete keystroke.
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
    }

    private void updateShiftIcon() {
        // Searches the keys for the first shift key, drops its label and sets its icon from the
        // view's shifted flag or caps.
        List<Keyboard.Key> keys = mCurKeyboard.getKeys();
        for (int i = 0, l = keys.size() - 1; i < l; i++) {
            Keyboard.Key key = keys.get(i);
            kv.invalidateAllKeys();
            if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                key.label = null;
                if (kv.isShifted() || caps) {
                    key.icon = getResources().getDrawable(R.drawable.ic_capson);
                } else {
                    key.icon = getResources().getDrawable(R.drawable.ic_capsoff);
                }
                break;
            }
        }
    }

    @Override
    public void onRelease(int primaryCode) {
        // Runs after each key and hides both the popup and the key preview.
        popup.dismiss();
        kv.setPreviewEnabled(false);
    }

    @Override
    public void onPress(int primaryCode) {
        // -3 moves between letters and symbols. Arabic, plain or shifted, goes to numbers and
        // back; English goes to mSymbolsKeyboard and back. So numbers is the Arabic symbol page
        // and mSymbolsKeyboard the English one.
        if (primaryCode == -3) {
            Keyboard current = kv.getKeyboard();
            if (current == mArabicKeyboard) {
                kv.setKeyboard(numbers);
                kv.setOnKeyboardActionListener(this);
            } else if (current == keyboard) {
                kv.setKeyboard(mSymbolsKeyboard);
                kv.setOnKeyboardActionListener(this);
            } else if (current == mArabicShiftedKeyboard) {
                kv.setKeyboard(numbers);
                kv.setOnKeyboardActionListener(this);
            } else if (current == mSymbolsKeyboard || current == mSymbolsShiftedKeyboard) {
                mActiveKeyboard = "en_US";
                kv.setKeyboard(keyboard);
                kv.setOnKeyboardActionListener(this);
            } else if (current == numbers) {
                mActiveKeyboard = "ar_SA";
                kv.setKeyboard(mArabicKeyboard);
                kv.setOnKeyboardActionListener(this);
            }
        }
        // 1111 always opens the unshifted symbols layout.
        if (primaryCode == 1111) {
            kv.setKeyboard(mSymbolsKeyboard);
            kv.setOnKeyboardActionListener(this);
        }
        // Only direct Arabic-to-English and English-to-Arabic switches save "mLoc" and
        // "isarabic_key". Every switch sets mActiveKeyboard to the language of the letters it shows.
        if (primaryCode == LatinKeyboardView.KEYCODE_LANGUAGE_SWITCH) {
            // From a symbol page the switch goes to the other language's letters. On numbers it
            // goes to English, and on either symbols layout it goes to Arabic, shifted when caps
            // is on.
            Keyboard current = kv.getKeyboard();
            if (current == mArabicKeyboard) { //arabic to english
                SharedPref.getInstance(mContext).savePref("mLoc", "en_US");
                mActiveKeyboard = "en_US";
                if (caps) {
                    kv.setKeyboard(keyboard);
                    kv.setOnKeyboardActionListener(this);
                    keyboard.setShifted(caps);
                    kv.setShifted(caps);
                    kv.invalidateAllKeys();
                } else {
                    kv.setKeyboard(keyboard);
                    kv.setOnKeyboardActionListener(this);
                }
                SharedPref.getInstance(mContext).savePref("isarabic_key", false);
            } else if (current == mArabicShiftedKeyboard) { //shifted arabic to english
                mActiveKeyboard = "en_US";
                kv.setKeyboard(keyboard);
                kv.setOnKeyboardActionListener(this);
            } else if (current == keyboard) { //english to arabic
                mActiveKeyboard = "ar_SA";
                SharedPref.getInstance(mContext).savePref("mLoc", "ar_SA");
                kv.setKeyboard(mArabicKeyboard);
                kv.setOnKeyboardActionListener(this);
                SharedPref.getInstance(mContext).savePref("isarabic_key", true);
            } else if (current == numbers) {
                mActiveKeyboard = "en_US";
                if (caps) {
                    kv.setKeyboard(keyboard);
                    kv.setOnKeyboardActionListener(this);
                    keyboard.setShifted(caps);
                    kv.setShifted(caps);
                    kv.invalidateAllKeys();
                } else {
                    kv.setKeyboard(keyboard);
                    kv.setOnKeyboardActionListener(this);
                }
            } else if (current == mSymbolsKeyboard) {
                mActiveKeyboard = "ar_SA";
                if (caps) {
                    kv.setKeyboard(mArabicShiftedKeyboard);
                    kv.setOnKeyboardActionListener(this);
                } else {
                    kv.setKeyboard(mArabicKeyboard);
                    kv.setOnKeyboardActionListener(this);
                }
            } else if (current == mSymbolsShiftedKeyboard) { // shifted symbols to arabic
                mActiveKeyboard = "ar_SA";
                if (caps) {
                    kv.setKeyboard(mArabicShiftedKeyboard);
                    kv.setOnKeyboardActionListener(this);
                } else {
                    kv.setKeyboard(mArabicKeyboard);
                    kv.setOnKeyboardActionListener(this);
                }
            }
        }
        // Sets plain Arabic on press; onKey may then move to the shifted layout on release.
        if (primaryCode == 500) {
            mActiveKeyboard = "ar_SA";
            kv.setKeyboard(mArabicKeyboard);
            kv.setOnKeyboardActionListener(this);
        }
        // Enables the preview for character keys only; layout, space, delete, done and newline
        // keys get no preview.
        switch (primaryCode) {
            case 32:
            case Keyboard.KEYCODE_DELETE:
            case Keyboard.KEYCODE_DONE:
            case 505:
            case 502:
            case 10:
            case LatinKeyboardView.KEYCODE_LANGUAGE_SWITCH:
            case -3:
                break;
            default:
                kv.setPreviewEnabled(true);
                break;
        }
    }

    /**
     * Newline is sent as Enter key events. Digits are sent as key events. Anything else is
     * committed as text.
     */
    private void sendKey(int keyCode) {
        switch (keyCode) {
            case 10:
                keyDownUp(KeyEvent.KEYCODE_ENTER);
                break;
            default:
                // Digits become the matching key codes, since KEYCODE_0 to KEYCODE_9 are
                // consecutive. For '7' (55): 55 - 48 + 7 = 14, which is KEYCODE_7.
                if (keyCode >= '0' && keyCode <= '9') {
                    keyDownUp(keyCode - '0' + KeyEvent.KEYCODE_0);
                } else {
                    getCurrentInputConnection().commitText(String.valueOf((char) keyCode), 1);
                }
                break;
        }
    }

    @Override
    public void onText(CharSequence charSequence) {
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

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        // Hides the listening indicators; the text arrives later through onResults.
        mSpeakNow.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onError(int error) {
        // Any recognizer error hides the indicators and destroys the recognizer; speechRecognizer
        // makes a new one on the next mic press.
        mSpeakNow.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        mSpeechRecognizer.destroy();
        mSpeechRecognizer.stopListening();
    }

    @Override
    public void onResults(Bundle results) {
        Log.d("Results", "onResults");
        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // The first match is committed and the rest are only logged; requireNonNull throws if the
        // bundle has no result list.
        String text = Objects.requireNonNull(matches).get(0);
        for (int i = 0; i < matches.size(); i++) {
            Log.d("ContentValues", "result " + matches.get(i));
        }
        mSpeechRecognizer.destroy();
        mSpeechRecognizer.stopListening();
        // Commits straight to the editor without going through mComposing or the suggestion strip.
        getCurrentInputConnection().commitText(String.valueOf(text), 1);
    }

    public void addUpdateWord() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    public void doPermAudio() {
        // A service cannot show the permission dialog, so without permission only a toast appears
        // and recording does not start.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(mContext, "Please Allow Audio Record Permission", Toast.LENGTH_SHORT).show();
        } else {
            speechRecognizer();
        }
    }

    /**
     * Empties the shared list in place and resets the adapter with it.
     */
    public void clearCandidateView() {
        if (list != null) {
            list.clear();
        }
        // Passing null makes setSuggestions reset the adapter.
        setSuggestions(null, false, false);
    }
}
