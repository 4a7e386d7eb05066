/*
 * Tests TranslatorActivity against a local HTTP translation server that is started once per class
 * from a glossary file. Before each test the server address is saved to SharedPref under
 * "translate_url". AsyncTask work runs inline, so a translation completes within the click and its
 * result is delivered when the main looper drains. Each test opens the translator, marks its
 * engine ready, then drives typing, the in-app keyboard, mic results, the clipboard and the
 * history and favourite tabs, checking saved rows through DBManager.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.MainActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.TranslatorActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.TranslatorRecord;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kyleduo.switchbutton.SwitchButton;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Locale;

import translation.TranslationServer;

/** The Urdu–Arabic translator against the translation stand-in, with history and favourites. */
@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {
    /**
     * Shared by every test in the class; setUp reads its port back from the bound address, so no
     * fixed port is needed.
     */
    private static HttpServer server;
    private Activity activity;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = TranslationServer.start(0, Paths.get("stubs/translation/glossary.tsv"));
    }

    @AfterClass
    public static void stopStandIn() {
        // A delay of zero closes the server without waiting for open exchanges.
        server.stop(0);
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Translator's background work runs at once; its result still comes back through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Points the app at this class's server for each test; the failure test later overwrites
        // it with an unreachable port.
        SharedPref.getInstance(RuntimeEnvironment.getApplication())
                .savePref("translate_url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private void openTranslator(Intent intent) {
        activity = Robolectric.buildActivity(TranslatorActivity.class, intent).setup().get();
        idle();
        // The speech engine the screen made reports it is ready, as the real one does after binding.
        tts().getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    private static ShadowTextToSpeech tts() {
        // Takes the last engine created, so it must be called after the activity that made it.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private String output() {
        return view(R.id.tv_output).getText().toString();
    }

    /** Types text, taps Translate and returns the result the stand-in's answer shows. */
    private String translate(String text) {
        // The click drains the looper, so the output already holds the server's answer when it is
        // read.
        view(R.id.et_input).setText(text);
        click(R.id.btn_translate);
        return output();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void tap(int id) {
        View v = activity.findViewById(id);
        // A raw down and up pair at (5, 5) goes through the view's touch handling, which
        // performClick would skip, and that is where the field picks which keyboard to show.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5, 5, 0));
        }
        idle();
    }

    private ArrayList<TranslatorRecord> rows(boolean favourites) {
        // Favourites and history come from separate DBManager queries; the boolean arguments are
        // passed exactly as the app's code expects.
        return favourites ? DBManager.getInstance(activity).getAllFav(true) : DBManager.getInstance(activity).getAllRecords(false);
    }

    private static boolean has(ArrayList<TranslatorRecord> rows, String source, String result) {
        for (TranslatorRecord r : rows) {
            // A row counts only when both the source and the result match exactly.
            if (r.getEngWord().equals(source) && r.getArabicWord().equals(result)) return true;
        }
        return false;
    }

    /** The saved row's is_arabic: 1 when the text typed was Arabic. */
    private static int typedArabic(ArrayList<TranslatorRecord> rows, String source) {
        // The first row with that source decides the result; -1 means no row has it.
        for (TranslatorRecord r : rows) {
            if (r.getEngWord().equals(source)) return r.isArabic;
        }
        return -1;
    }

    /** Opens a bottom tab and returns its list, laid out as on screen. */
    private RecyclerView tab(int menuId) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(menuId);
        idle();
        RecyclerView list = activity.findViewById(R.id.myrecycler);
        // Measuring and laying out at 480 by 800 creates the visible row views that rowText reads
        // by child index.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String rowText(RecyclerView list, int i) {
        View row = list.getChildAt(i);
        // Word and meaning are joined with "=", which the deletion test splits apart again; that
        // only works when neither text contains "=".
        return ((TextView) row.findViewById(R.id.tv_word)).getText() + "=" + ((TextView) row.findViewById(R.id.tv_urdu_meaning)).getText();
    }

    @Test
    public void urduToArabicFromHomeCardSavesHistorySpeaksAndStarsFavourite() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The translate card on the home screen starts TranslatorActivity, and that intent is used
        // to open it.
        home.findViewById(R.id.card_trans).performClick();
        idle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(TranslatorActivity.class.getName(), opened.getComponent().getClassName());
        openTranslator(opened);
        // The translator opens in the Urdu direction.
        assertEquals("Urdu", view(R.id.tv_top).getText().toString());
        // Urdu is typed on the system keyboard: a tap on the field brings it up.
        tap(R.id.et_input);
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());

        // One translation adds exactly one history row, saved with is_arabic 0 for Urdu input, and
        // the result is spoken in ar_SA.
        int history = rows(false).size();
        assertEquals("ماء كتاب", translate("پانی کتاب"));
        assertEquals(history + 1, rows(false).size());
        assertTrue(has(rows(false), "پانی کتاب", "ماء كتاب"));
        assertEquals(0, typedArabic(rows(false), "پانی کتاب"));
        assertEquals("ماء كتاب", tts().getLastSpokenText());
        assertEquals(new Locale("ar", "SA"), tts().getCurrentLanguage());

        click(R.id.iv_favorite);
        assertTrue(has(rows(true), "پانی کتاب", "ماء كتاب"));
        RecyclerView favourites = tab(R.id.action_favorite);
        assertEquals(rows(true).size(), favourites.getAdapter().getItemCount());
        // The last laid-out row shows the new favourite, so within the 800-pixel window the newest
        // favourite is at the bottom.
        assertEquals("پانی کتاب=ماء كتاب", rowText(favourites, favourites.getChildCount() - 1));
    }

    @Test
    public void arabicToUrduTypedOnTheInAppKeyboard() throws Exception {
        openTranslator(null);
        ((SwitchButton) activity.findViewById(R.id.switchButton)).setChecked(true);
        idle();
        assertEquals("Arabic", view(R.id.tv_top).getText().toString());
        tap(R.id.et_input);
        assertEquals(View.VISIBLE, TranslatorActivity.keyboardView.getVisibility());
        // ش ك, a switch to the number layout and back to letters (no character), ر ا, a typo and backspace.
        for (int code : new int[]{1588, 1603, -1234, 16, 1585, 1575, 1576, -5}) {
            // onKey is called directly with each code; the second argument is null because no
            // key-code array is needed.
            TranslatorActivity.myKeyboard.onKey(code, null);
        }
        assertEquals("شكرا", view(R.id.et_input).getText().toString());

        click(R.id.btn_translate);
        // Arabic input is saved with is_arabic 1 and the Urdu result is spoken in ur_PK.
        assertEquals("شکریہ", output());
        assertTrue(has(rows(false), "شكرا", "شکریہ"));
        assertEquals(1, typedArabic(rows(false), "شكرا"));
        assertEquals(new Locale("ur", "PK"), tts().getCurrentLanguage());
    }

    @Test
    public void historyAndFavouriteTabsDeleteTheTappedRow() throws Exception {
        openTranslator(null);
        // Two translations give two history rows, and the second is starred, so each tab has a row
        // to delete.
        translate("دن");
        translate("رات");
        click(R.id.iv_favorite);
        for (int tabId : new int[]{R.id.action_history, R.id.action_favorite}) {
            boolean favourites = tabId == R.id.action_favorite;
            int before = rows(favourites).size();
            RecyclerView list = tab(tabId);
            assertEquals(before, list.getAdapter().getItemCount());
            int last = list.getChildCount() - 1;
            String shown = rowText(list, last);
            // The last visible row is deleted; the database and a freshly opened tab both drop by
            // one, and that exact pair is gone.
            list.getChildAt(last).findViewById(R.id.iv_delete).performClick();
            idle();
            assertEquals(before - 1, rows(favourites).size());
            assertEquals(before - 1, tab(tabId).getAdapter().getItemCount());
            String[] pair = shown.split("=");
            assertFalse(has(rows(favourites), pair[0], pair[1]));
        }
    }

    @Test
    public void micResultIsTranslatedAndCopyPasteUseTheClipboard() throws Exception {
        openTranslator(null);
        // The mic starts a speech-recognition activity for a result, in ur_PK for the default
        // direction.
        click(R.id.iv_mic);
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, ask.getAction());
        assertEquals("ur_PK", ask.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        ArrayList<String> heard = new ArrayList<>();
        heard.add("گھر");
        // The first heard string is placed in the input and translated in the same result
        // callback.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        idle();
        assertEquals("بيت", output());
        assertEquals("گھر", view(R.id.et_input).getText().toString());

        // Copy puts the translated text on the clipboard, and paste writes it back into the
        // emptied input.
        click(R.id.iv_copy_translated);
        assertEquals("بيت", Constants.getClipboardText(activity));
        view(R.id.et_input).setText("");
        click(R.id.iv_paste);
        assertEquals("بيت", view(R.id.et_input).getText().toString());
    }

    @Test
    public void emptyTextNoNetworkAndFailedCallShowToastsAndSaveNothing() throws Exception {
        openTranslator(null);
        int history = rows(false).size();
        // Empty input shows a toast before any network work is done.
        view(R.id.et_input).setText("");
        click(R.id.btn_translate);
        assertEquals("Please type something...", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the screen shows a toast instead of calling the server; the
        // network is restored so the next call reaches the server path.
        shadowOf(cm).setActiveNetworkInfo(null);
        view(R.id.et_input).setText("دن");
        click(R.id.btn_translate);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);

        // A service that cannot be reached: the translator reports "" and the progress dialog closes.
        SharedPref.getInstance(activity).savePref("translate_url", "http://127.0.0.1:1");
        click(R.id.btn_translate);
        // This toast differs in case from the offline one; the output is empty and no history row
        // is added.
        assertEquals("No internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", output());
        assertEquals(history, rows(false).size());
    }

    @Test
    public void starMarksEachNewTranslationAndUnstarRemovesOnlyItsRow() throws Exception {
        openTranslator(null);
        // The first translation is starred, then a second translation follows.
        translate("دن");
        click(R.id.iv_favorite);
        translate("رات");
        // The star of the new translation is empty again, and tapping it saves that translation too.
        assertEquals(R.drawable.ic_star_empty, shadowOf(((ImageView) activity.findViewById(R.id.iv_favorite)).getDrawable()).getCreatedFromResId());
        click(R.id.iv_favorite);
        assertTrue(has(rows(true), "رات", "ليل"));
        // A second tap on the star removes the current translation's favourite, while the earlier
        // favourite stays.
        click(R.id.iv_favorite);
        assertFalse(has(rows(true), "رات", "ليل"));
        assertTrue(has(rows(true), "دن", "يوم"));
    }
}
