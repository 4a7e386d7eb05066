/*
 * Drives the dictionary screens under Robolectric the way a user would: it opens them from the
 * home card, types on the on-screen keyboards, switches tabs and opens word details, then reads
 * what the rows, clipboard, speech and share intents show. AsyncTasks run inline, and each step
 * ends with idle() so that posted UI work has landed before each assertion. Static views on
 * DictionaryFragment and DictionaryActivity give the tests access to the search box and the
 * keyboards. The expected words come from the bundled dictionary data.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.DictionaryActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.DictionaryDetailsActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.MainActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.fragments.DictionaryFragment;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The Dictionary card's three tabs, word details and favourites, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    /**
     * Kept so that a test can pause and resume the dictionary screen to make it reload.
     */
    private ActivityController<DictionaryActivity> ctrl;
    private DictionaryActivity dict;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Each AsyncTask runs synchronously on the calling thread at execute, so its onPostExecute
        // is queued on the main looper and delivered by idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Runs every task queued on the paused main looper; it is called after each action so that
     * posted updates, fragment switches and async results are visible.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home screen, then the Dictionary card, as a new user would. */
    private void openDictionary() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.card_dictionary).performClick();
        idle();
        // The dictionary is built from the intent that the home screen actually started, so it
        // receives the same extras a tap would give it.
        ctrl = Robolectric.buildActivity(DictionaryActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        dict = ctrl.get();
        idle();
    }

    private void tab(int id) {
        ((BottomNavigationView) dict.findViewById(R.id.bottom_navigation)).setSelectedItemId(id);
        idle();
    }

    /** Taps the key with this code where it is drawn, as a finger would. */
    private static void tap(KeyboardView kv, int code) {
        for (Keyboard.Key k : kv.getKeyboard().getKeys()) {
            if (k.codes[0] == code) {
                // Aims at the key's centre in view coordinates: a key at x 0 with width 100, in a
                // view with left padding 4, is tapped at x 54.
                float x = k.x + k.width / 2f + kv.getPaddingLeft(), y = k.y + k.height / 2f + kv.getPaddingTop();
                long t = SystemClock.uptimeMillis();
                // A down event and an up event 50 ms later make a short press, so the key's code
                // is sent once.
                kv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                kv.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                idle();
                return;
            }
        }
        // Reached when the current layout has no key whose first code matches, for example a
        // letter after switching to digits.
        throw new AssertionError("no key " + code);
    }

    private static boolean hasKey(KeyboardView kv, int code) {
        // Compares only each key's first code; it is used to tell which layout is showing.
        for (Keyboard.Key k : kv.getKeyboard().getKeys()) if (k.codes[0] == code) return true;
        return false;
    }

    private static RecyclerView.ViewHolder row(RecyclerView r, int i) {
        // Each row is created and bound directly through the adapter, so every item can be read
        // whether or not the list laid it out on screen.
        RecyclerView.ViewHolder h = r.getAdapter().createViewHolder(r, r.getAdapter().getItemViewType(i));
        r.getAdapter().bindViewHolder(h, i);
        return h;
    }

    /** The texts each row of the list shows, e.g. "book كتاب". */
    private static List<String> rows(RecyclerView r) {
        List<String> out = new ArrayList<>();
        // An unset adapter yields an empty list rather than failing.
        for (int i = 0; r.getAdapter() != null && i < r.getAdapter().getItemCount(); i++) out.add(text(row(r, i).itemView).trim());
        return out;
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        String s = "";
        // Visits children depth-first in order and adds a space after each TextView, so a row with
        // the texts "book" and "كتاب" gives "book كتاب ", which rows then trims.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += text(((ViewGroup) v).getChildAt(i));
        return s;
    }

    private String shown(int id) {
        return ((TextView) dict.findViewById(id)).getText().toString();
    }

    private static String clipboard() {
        // Reads the first item of the primary clip, so it fails if nothing was copied.
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String spoken() {
        // Reads from the most recently created speech engine, which belongs to the screen created
        // last.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    /** The host's speech engine reports it is ready. */
    private static void ttsReady() {
        // The shadow never calls this listener on its own, so without this call the screen's
        // engine is never reported ready.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    private static String sharedText(Activity a) {
        // Constants.share starts a chooser, so the send intent is unwrapped from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Taps a list row and follows the details intent the screen starts. */
    private DictionaryDetailsActivity openRow(RecyclerView r, int i) {
        row(r, i).itemView.performClick();
        idle();
        Intent details = shadowOf(dict).getNextStartedActivity();
        // Checks that the tap started the details screen, then builds that screen from the very
        // same intent so it shows the word the row passed.
        assertEquals(DictionaryDetailsActivity.class.getName(), details.getComponent().getClassName());
        DictionaryDetailsActivity d = Robolectric.buildActivity(DictionaryDetailsActivity.class, details).setup().get();
        idle();
        return d;
    }

    private static boolean starred(DictionaryDetailsActivity d) {
        // Compares the resource the star drawable was made from, not its pixels.
        return shadowOf(((ImageView) d.findViewById(R.id.iv_favorite)).getDrawable()).getCreatedFromResId() == R.drawable.ic_star_filled;
    }

    @Test
    public void wordOfTheDayPanelShowsSpeaksCopiesAndSharesTheSavedWord() {
        SharedPref pref = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        // With today's date saved beside it, index 5 is taken as today's word; counting from 0 in
        // the order below, that word is boy.
        pref.savePref(SharedPref.WORD_DAY_NO, 5);
        // Formatted with a fixed locale so that the digits of the saved date don't depend on the
        // device's locale.
        pref.savePref(SharedPref.WORD_DAY_DATE, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        openDictionary();
        // dicc.db's words in English order: air, animal, answer, apple, book, boy, ...
        assertEquals("boy", shown(R.id.eng_word));
        assertEquals("ولد", shown(R.id.arabic_word));
        assertEquals(View.VISIBLE, dict.findViewById(R.id.wordoftheday_linear).getVisibility());
        // The engine is reported ready before the speaker tap so that the word reaches it.
        ttsReady();
        dict.findViewById(R.id.iv_speaker).performClick();
        assertEquals("ولد", spoken());
        dict.findViewById(R.id.iv_copy).performClick();
        assertEquals("ولد", clipboard());
        dict.findViewById(R.id.share_word).performClick();
        // Only the start of the text is checked, so text appended after the meaning doesn't break
        // the test.
        assertTrue(sharedText(dict).startsWith("Word: boy\n\nالمعنى: ولد"));
    }

    @Test
    public void keyboardsTypeIntoTheSearchWhichListsPrefixMatches() {
        openDictionary();
        RecyclerView list = dict.findViewById(R.id.myrecycler);
        // Before the language switch, this keyboard of the fragment is the one typing into the
        // search.
        KeyboardView urdu = DictionaryFragment.mKeyboardView;
        tap(urdu, 'b');
        tap(urdu, 'o');
        assertEquals("bo", DictionaryFragment.etSearch.getText().toString());
        // "bo" matches only book and boy, listed in English order, and any search text hides the
        // word-of-the-day panel.
        assertEquals(Arrays.asList("book كتاب", "boy ولد"), rows(list));
        assertEquals(View.GONE, dict.findViewById(R.id.wordoftheday_linear).getVisibility());
        // Deleting back to "b" widens the match to every b-word; typing x after that leaves "bx",
        // which matches nothing.
        tap(urdu, Keyboard.KEYCODE_DELETE);
        assertEquals(Arrays.asList("book كتاب", "boy ولد", "bread خبز", "brother أخ"), rows(list));
        tap(urdu, 'x');
        assertEquals(new ArrayList<String>(), rows(list));

        // Switched to Arabic: the activity's Arabic keyboard replaces the Urdu/English one.
        ((SwitchButton) dict.findViewById(R.id.switchButton)).setChecked(true);
        idle();
        // Switching the language also empties the search.
        assertEquals("", DictionaryFragment.etSearch.getText().toString());
        KeyboardView arabic = DictionaryActivity.keyboardView;
        assertEquals(View.VISIBLE, arabic.getVisibility());
        assertEquals(View.GONE, urdu.getVisibility());
        tap(arabic, 'ك');
        // Arabic mode lists the Arabic word first and matches on the Arabic side.
        assertEquals(Arrays.asList("كتاب book", "كلب dog", "كلمة word"), rows(list));
        // The layout keys switch layouts and type nothing.
        tap(arabic, -1234);
        // Each layout is checked by a key it holds: the digit 1, then the Arabic-Indic digit one,
        // then a letter again.
        assertTrue(hasKey(arabic, '1'));
        tap(arabic, 6);
        assertTrue(hasKey(arabic, '١'));
        tap(arabic, 16);
        assertTrue(hasKey(arabic, 'ك'));
        assertEquals("ك", DictionaryFragment.etSearch.getText().toString());
        assertEquals(3, rows(list).size());
        tap(arabic, 'ت');
        // "كت" narrows the three ك-words down to one.
        assertEquals(Arrays.asList("كتاب book"), rows(list));
        tap(arabic, Keyboard.KEYCODE_DELETE);
        tap(arabic, Keyboard.KEYCODE_DELETE);
        // Two deletes empty the search, which brings the word-of-the-day panel back.
        assertEquals(View.VISIBLE, dict.findViewById(R.id.wordoftheday_linear).getVisibility());

        // The mic's recognition result fills the search.
        dict.findViewById(R.id.iv_voice).performClick();
        // The mic starts recognition for a result, so the test answers it with a one-item result
        // list.
        Intent speech = shadowOf(dict).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        shadowOf(dict).receiveResult(speech, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("ماء"))));
        idle();
        assertEquals("ماء", DictionaryFragment.etSearch.getText().toString());
        // The recognized text is searched just like typed text.
        assertEquals(Arrays.asList("ماء water"), rows(list));
    }

    @Test
    public void thesaurusIndexListsEnglishLettersAndALetterListsItsWords() {
        openDictionary();
        tab(R.id.action_history);
        // The word list keeps the same myrecycler id it has on the other tabs.
        RecyclerView index = dict.findViewById(R.id.eng_index_recycler);
        RecyclerView words = dict.findViewById(R.id.myrecycler);
        List<String> letters = rows(index);
        assertEquals(26, letters.size());
        assertEquals("A", letters.get(0));
        assertEquals("Z", letters.get(25));
        // Before any tap, the index starts on A and lists A's words.
        assertEquals(Arrays.asList("air", "animal", "answer", "apple"), rows(words));
        // Counting from A at 0, index 19 is T.
        row(index, 19).itemView.performClick();
        idle();
        assertEquals(Arrays.asList("teacher", "time", "tree"), rows(words));
        // Counting from 0, row 2 of teacher, time and tree is tree.
        DictionaryDetailsActivity d = openRow(words, 2);
        assertEquals("tree", ((TextView) d.findViewById(R.id.eng_word)).getText().toString());
        assertEquals("شجرة", ((TextView) d.findViewById(R.id.arabic_word)).getText().toString());
        // Every index letter lists words, so a tap after any letter opens a word.
        row(index, 16).itemView.performClick();
        idle();
        assertEquals(Arrays.asList("question"), rows(words));
        assertEquals("سؤال", ((TextView) openRow(words, 0).findViewById(R.id.arabic_word)).getText().toString());
    }

    @Test
    public void detailsStarAddsAndRemovesFavouritesListedNewestFirst() {
        openDictionary();
        tab(R.id.action_favorite);
        // With no favourites yet, the empty message shows and the list has no rows.
        assertEquals(View.VISIBLE, dict.findViewById(R.id.tvNotFound).getVisibility());
        assertEquals(0, rows(dict.findViewById(R.id.myrecycler)).size());

        tab(R.id.action_Dictionary);
        // Setting the text directly runs the same search as typing.
        DictionaryFragment.etSearch.setText("b");
        RecyclerView list = dict.findViewById(R.id.myrecycler);
        DictionaryDetailsActivity book = openRow(list, 0);
        assertEquals("book", ((TextView) book.findViewById(R.id.eng_word)).getText().toString());
        ttsReady();
        // The English speaker reads the English word, while the copy below takes the Arabic
        // meaning.
        book.findViewById(R.id.iv_englishSpeaker).performClick();
        assertEquals("book", spoken());
        book.findViewById(R.id.iv_copy).performClick();
        assertEquals("كتاب", clipboard());
        book.findViewById(R.id.iv_share).performClick();
        assertTrue(sharedText(book).startsWith("Word: book\n\nالمعنى: كتاب"));
        assertFalse(starred(book));
        // Tapping the star turns it filled at once, without leaving the screen.
        book.findViewById(R.id.iv_favorite).performClick();
        assertTrue(starred(book));
        // A second favourite, with a lower word id, starred later.
        DictionaryFragment.etSearch.setText("a");
        openRow(list, 0).findViewById(R.id.iv_favorite).performClick();
        // Another word stays unmarked.
        DictionaryFragment.etSearch.setText("boy");
        // boy was never starred, so it opens with an empty star.
        assertFalse(starred(openRow(list, 0)));

        tab(R.id.action_favorite);
        RecyclerView favs = dict.findViewById(R.id.myrecycler);
        // air, starred second, is listed above book, and the empty message is hidden once a row
        // exists.
        assertEquals(Arrays.asList("air هواء", "book كتاب"), rows(favs));
        assertEquals(View.GONE, dict.findViewById(R.id.tvNotFound).getVisibility());
        // Row 1 of the favourites is book, which opens from this list with its star filled.
        DictionaryDetailsActivity fromFav = openRow(favs, 1);
        assertEquals("كتاب", ((TextView) fromFav.findViewById(R.id.arabic_word)).getText().toString());
        assertTrue(starred(fromFav));
        fromFav.findViewById(R.id.iv_favorite).performClick();
        assertFalse(starred(fromFav));
        // Pausing and resuming the dictionary reloads the favourites, which drops the unstarred
        // book.
        ctrl.pause().resume();
        idle();
        assertEquals(Arrays.asList("air هواء"), rows(favs));
    }
}
