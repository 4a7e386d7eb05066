/*
 * Exercises the app's input method, MyKeyboard, and the screens that set it up. setUp makes
 * AsyncTask background work run inline, sets the stock keyboard as default and runs the
 * lifecycle-process provider. startInput builds the service once per test, and on each call binds
 * it to a new focused EditText through the framework's non-public doStartInput. tap then feeds key
 * codes as KeyboardView would and idles the main looper. The first key of the static MyKeyboard.kv
 * shows which layout is up: 'ض' for Arabic, 'q' for English and '1' for the symbol sheet.
 * suggestions lays out the IME root so the suggestion list has rows to read and click.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.DictionaryActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.KeyboardActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.MainActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.ThemeActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.fragments.DictionaryFragment;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

/** Keyboard setup, themes and the input method bound to an editor. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    /**
     * Component id in package/.Class form; writing it to default_input_method makes this keyboard
     * the system default.
     */
    private static final String IME_ID = "com.alrerix.LearnArabicSpeaking.arabiclanguagecourse/.MyKeyboard";
    private Application app;
    private MyKeyboard ime;
    private EditText editor;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // AsyncTask background work runs inline on the calling thread instead of on a pool thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The stock keyboard is the default at the start, so KeyboardActivity begins at its first
        // step.
        Settings.Secure.putString(app.getContentResolver(), "default_input_method", "com.android.inputmethod.latin/.LatinIME");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds the IME to a focused editor in a focused window as the system does (InputMethodService.doStartInput). */
    private void startInput() throws Exception {
        // One service per test: later calls rebind the same instance, so state kept in the service
        // survives a new editor.
        if (ime == null) {
            ime = Robolectric.setupService(MyKeyboard.class);
        }
        editor = new EditText(app);
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        host.get().setContentView(editor);
        // The editor takes focus and its window gains focus, the state an editor is in when a
        // keyboard binds to it.
        editor.requestFocus();
        host.windowFocusChanged(true);
        EditorInfo info = new EditorInfo();
        InputConnection ic = editor.onCreateInputConnection(info);
        Method m = InputMethodService.class.getDeclaredMethod("doStartInput", InputConnection.class, EditorInfo.class, boolean.class);
        m.setAccessible(true);
        // With restarting false this is a fresh input session, not a restart on the same editor.
        m.invoke(ime, ic, info, false);
        // Lets work posted by the binding finish before the test reads the keyboard.
        idle();
    }

    /** What KeyboardView does for a key tap. */
    private void tap(int... codes) {
        for (int code : codes) {
            // Press and release wrap the key in the same way KeyboardView calls its listener.
            ime.onPress(code);
            ime.onKey(code, new int[]{code});
            ime.onRelease(code);
            // Idles after each key, so lookups and commits land before the next key.
            idle();
        }
    }

    private static int firstKey() {
        return MyKeyboard.kv.getKeyboard().getKeys().get(0).codes[0];
    }

    private String text() {
        return editor.getText().toString();
    }

    private RecyclerView suggestions() {
        View root = ime.root;
        // Width is fixed at 1080 and height is capped at 1500. Measuring and laying out here makes
        // the RecyclerView bind its visible rows; without this it has no children.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return root.findViewById(R.id.suggestion_list);
    }

    private static String row(RecyclerView rv, int i) {
        // Each row is itself a TextView.
        return ((TextView) rv.getChildAt(i)).getText().toString();
    }

    @Test
    public void keyboardCardSetsUpTheInputMethod() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.card_keyboard).performClick();
        idle();
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(KeyboardActivity.class.getName(), card.getComponent().getClassName());
        ActivityController<KeyboardActivity> c = Robolectric.buildActivity(KeyboardActivity.class, card).setup();
        KeyboardActivity a = c.get();
        // Opening the keyboard screen leaves the word database on disk.
        assertTrue(app.getDatabasePath("words.db").exists());
        // First step: the keyboard is not enabled yet.
        assertEquals(View.VISIBLE, a.findViewById(R.id.firstlay).getVisibility());
        a.findViewById(R.id.enable_keyboard).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        // The user enables the input method in the system settings and comes back.
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Activity.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(app.getPackageName(), MyKeyboard.class.getName(), "Arabic", null)));
        // Pausing and resuming makes the screen read the enabled list again.
        c.pause().resume();
        assertEquals("Step 2", ((TextView) a.findViewById(R.id.lable_txt)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.enable_keyboard).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.select_keyboard).getVisibility());

        // It picks this keyboard in the system picker, which broadcasts the change.
        a.findViewById(R.id.select_keyboard).performClick();
        // The picker's result is simulated by setting the default and then broadcasting the change
        // the screen listens for.
        Settings.Secure.putString(app.getContentResolver(), "default_input_method", IME_ID);
        app.sendBroadcast(new Intent("android.intent.action.INPUT_METHOD_CHANGED"));
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.firstlay).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.sencondlay).getVisibility());
        a.findViewById(R.id.select_theme).performClick();
        assertEquals(ThemeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Already the default: the second layout shows at once.
        assertEquals(View.VISIBLE, Robolectric.buildActivity(KeyboardActivity.class, card).setup().get()
                .findViewById(R.id.sencondlay).getVisibility());
    }

    @Test
    public void themeTapSavesOneFlagAndKeyboardUsesIt() throws Exception {
        ThemeActivity t = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        RecyclerView rv = t.findViewById(R.id.recycler);
        // Five themes; position 2 is the red one.
        assertEquals(5, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        SharedPref p = SharedPref.getInstance(app);
        assertTrue(p.getBooleanPref("isRed", false));
        // Picking one leaves the other four flags false, so exactly one is set.
        for (String s : new String[]{"isGreen", "isBlue", "isBlack", "isWhite"}) assertFalse(s, p.getBooleanPref(s, false));
        assertEquals(2, p.getIntPref("pos", 0));
        // The screen finishes and starts itself again, so the tick moves to the picked row.
        assertTrue(t.isFinishing());
        Intent again = shadowOf(t).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), again.getComponent().getClassName());
        RecyclerView rv2 = Robolectric.buildActivity(ThemeActivity.class, again).setup().get().findViewById(R.id.recycler);
        for (int i = 0; i < 5; i++) {
            View tick = rv2.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imgtick);
            // Only the row at the saved position, 2, shows its tick.
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, tick.getVisibility());
        }

        startInput();
        // The keyboard reads the saved flag when it binds and paints its view in that theme's
        // colour.
        assertEquals("isRed", MyKeyboard.mlayoutcolor);
        assertEquals(0xFFC62828, ((android.graphics.drawable.ColorDrawable) MyKeyboard.kv.getBackground()).getColor());
    }

    @Test
    public void typesArabicWordAndCommitsPickedSuggestion() throws Exception {
        startInput();
        // Arabic is the layout when no language has been saved.
        assertEquals('ض', firstKey());
        tap('م', 'ر');
        assertEquals("مر", text());
        RecyclerView rv = suggestions();
        // The prefix "مر" matches one word in the Arabic table.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("مرحبا", row(rv, 0));
        // Clicking the row replaces the composing text with the word followed by a space.
        rv.getChildAt(0).performClick();
        idle();
        assertEquals("مرحبا ", text());
        // Space and separators commit what is composed; delete removes the last letter.
        tap('ك', 'ت', 'ب', Keyboard.KEYCODE_DELETE, ' ', 'ش', '،');
        // Trace: 'ك' 'ت' 'ب' compose "كتب" and delete leaves "كت". Space commits that with the
        // space, 'ش' composes, and '،' commits it and follows it, giving "مرحبا كت ش،".
        assertEquals("مرحبا كت ش،", text());
    }

    @Test
    public void languageSwitchIsRememberedAndPicksTheWordTable() throws Exception {
        startInput();
        // -101 swaps the language, and the choice is stored in "isarabic_key", false meaning
        // English.
        tap(-101);
        assertEquals('q', firstKey());
        assertFalse(SharedPref.getInstance(app).getBooleanPref("isarabic_key", true));
        // A fresh binding still shows English, so the layout comes from the saved flag.
        startInput();
        assertEquals('q', firstKey());
        tap('h', 'e', 'l');
        RecyclerView rv = suggestions();
        // The English prefix "hel" gives two words, shown in the order "hello", "help".
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("hello", row(rv, 0));
        assertEquals("help", row(rv, 1));
        tap(-101);
        assertEquals('ض', firstKey());
        assertTrue(SharedPref.getInstance(app).getBooleanPref("isarabic_key", false));
    }

    @Test
    public void everyLayoutSwitchSetsTheSuggestionAndVoiceLanguage() throws Exception {
        startInput();
        // From Arabic, 1111 opens the symbol sheet and 505 leaves it for English, so "hel" is
        // looked up among English words.
        tap(1111, 505, 'h', 'e', 'l');
        assertEquals("hello", row(suggestions(), 0));
        // -3 also opens the symbol sheet, and 500 leaves it for Arabic; the lookup follows, to the
        // Arabic table.
        tap(' ', -3, 500, 'م', 'ر');
        assertEquals("مرحبا", row(suggestions(), 0));
        // Shift does not change the language; -101 then switches from Arabic to English.
        tap(' ', Keyboard.KEYCODE_SHIFT, -101, 'h', 'e', 'l');
        assertEquals("hello", row(suggestions(), 0));
        // -101 goes to Arabic, -3 to symbols, and -101 from the sheet to English. The first key
        // confirms English, and the voice language follows it.
        tap(' ', -101, -3, -101);
        assertEquals('q', firstKey());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ime.root.findViewById(R.id.mic).performClick();
        SpeechRecognizer sr = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // The recognizer is asked for en_US, matching the last layout.
        assertEquals("en_US", shadowOf(sr).getLastRecognizerIntent().getStringExtra("android.speech.extra.LANGUAGE"));
    }

    @Test
    public void sheetsShiftAndLongPress() throws Exception {
        startInput();
        // -3 shows the symbol sheet, whose first key is '1'.
        tap(-3);
        assertEquals('1', firstKey());
        // '7' is typed from the sheet, then 500 returns to Arabic.
        tap('7', 500);
        assertEquals('ض', firstKey());
        tap(1111);
        assertEquals('1', firstKey());
        // 505 leads to English, shift turns 'a' into 'A', and -3 goes back to the sheet.
        tap(505, Keyboard.KEYCODE_SHIFT, 'a', -3);
        assertEquals('1', firstKey());
        tap(505);
        assertEquals('q', firstKey());
        // The text so far is '7' from the sheet and 'A' from the shifted English layout.
        assertEquals("7A", text());
        // -101 from English goes to Arabic. A long press on its key with code 1575 then adds 'أ'
        // at the end.
        tap(-101);
        for (Keyboard.Key k : MyKeyboard.kv.getKeyboard().getKeys()) {
            if (k.codes[0] == 1575) MyKeyboard.kv.onLongPress(k);
        }
        idle();
        assertEquals("7Aأ", text());
    }

    @Test
    public void emojiAndMicCommitText() throws Exception {
        startInput();
        // The emoji button opens a popup window; its content holds a control at index 0 and the
        // emoji grid at index 1.
        ime.root.findViewById(R.id.stickers).performClick();
        LinearLayout popup = (LinearLayout) shadowOf(app).getLatestPopupWindow().getContentView();
        GridView grid = (GridView) popup.getChildAt(1);
        // Clicking the first grid cell commits that emoji.
        grid.performItemClick(null, 0, 0);
        assertEquals("\uD83D\uDE00", text());
        // Clicking the popup's first child and idling leaves the editor empty again.
        popup.getChildAt(0).performClick();
        idle();
        assertEquals("", text());
        // The emoji goes back in, so the speech result can be seen landing after it.
        grid.performItemClick(null, 0, 0);

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ime.root.findViewById(R.id.mic).performClick();
        SpeechRecognizer sr = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // With the Arabic layout, the recognizer is asked for ar_SA.
        assertEquals("ar_SA", shadowOf(sr).getLastRecognizerIntent().getStringExtra("android.speech.extra.LANGUAGE"));
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(java.util.Arrays.asList("شكرا", "شكر")));
        // Only the first candidate, "شكرا", is committed, after the emoji.
        shadowOf(sr).triggerOnResults(b);
        assertEquals("\uD83D\uDE00شكرا", text());
    }

    @Test
    public void tappedSuggestionIsTheOneCommittedWhileTheLookupRuns() throws Exception {
        startInput();
        tap('م', 'ر');
        // Opening the emoji popup drops the suggestions, so none is left to tap.
        ime.root.findViewById(R.id.stickers).performClick();
        assertEquals(0, suggestions().getChildCount());
        // Space commits "مر", -101 switches to English, and "hel" brings back two suggestions.
        tap(' ', -101, 'h', 'e', 'l');
        assertEquals(2, suggestions().getChildCount());
        // Another letter, tapped before its lookup has come back.
        ime.onKey('p', new int[]{'p'});
        RecyclerView rv = suggestions();
        // The last row's text is read at tap time, so the test holds whichever lookup's list that
        // row shows. That word and a space must replace the composing letters.
        String shown = row(rv, rv.getChildCount() - 1);
        rv.getChildAt(rv.getChildCount() - 1).performClick();
        idle();
        assertEquals("مر " + shown + " ", text());
    }

    @Test
    public void wordAndSpeechCommittedInsideTextLeaveTheCursorAfterThem() throws Exception {
        startInput();
        // The cursor sits between 'a' and 'b'.
        editor.setText("ab");
        editor.setSelection(1);
        tap('ك', 'ت', ' ');
        // The word is composed and committed at the cursor, and the space leaves the cursor after
        // it, still before 'b'.
        assertEquals("aكت b", text());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ime.root.findViewById(R.id.mic).performClick();
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList("شكرا")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(b);
        // The speech result went in at the cursor, so this space follows it, giving "aكت شكرا b".
        tap(' ');
        assertEquals("aكت شكرا b", text());
    }

    @Test
    public void textKeyOfTheDictionaryKeyboardLeavesTheCursorAfterTheText() throws Exception {
        // setUp has already run the provider, so MainActivity is built directly.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.card_dictionary).performClick();
        idle();
        // Opening the dictionary screen fills the static DictionaryFragment fields read below.
        Robolectric.buildActivity(DictionaryActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        idle();
        // What KeyboardView does for a key that sends text, then for a letter key.
        Method m = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        m.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) m.invoke(DictionaryFragment.mKeyboardView);
        keys.onText("bo");
        keys.onKey('y', new int[]{'y'});
        // 'y' lands after the text sent by onText, so the cursor had moved past "bo".
        assertEquals("boy", DictionaryFragment.etSearch.getText().toString());
    }
}
