/*
 * Tests vocabulary and conversation screens that read LearnArabic.db, using a tall screen
 * qualifier so the recyclers bind the positions the tests read. Its static helpers, the three
 * locales, engineReady, a ten-second idle, row and texts, are also used by
 * SpellCheckerPronunciationTest. Tests open category and speaking screens with a "categName"
 * extra, tap speaker icons or lines, then check the spoken text and language on the shadow engine.
 * One test uses a custom shadow whose first speak call fails.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.CategoriesActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.CategoryDetailsActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.SpeakingAtivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.SpeakingDetailsActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Phrase categories and speaking practice, read from LearnArabic.db and spoken aloud. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VocabularySpeakingTest {
    /**
     * These are the locales the screens speak in, compared with the engine's current language.
     */
    static final Locale AR = new Locale("ar", "SA"), EN = new Locale("en", "US"), UR = new Locale("ur", "PK");

    /** The engine the helper made reports it is ready, as the real one does after binding. */
    static ShadowTextToSpeech engineReady() {
        // Takes the last engine created, so it must run after the activity that made it; after
        // success, queued speech can proceed.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    static void idle() {
        // idleFor also advances the clock by ten seconds, so delayed posts run too, which
        // listen-all needs to move through every line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    static View row(Activity a, int recyclerId, int pos) {
        // Draining first lets the recycler finish layout; an unbound position gives a null holder
        // and the call throws.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) a.findViewById(recyclerId)).findViewHolderForAdapterPosition(pos).itemView;
    }

    static List<String> texts(Activity a, int recyclerId, int textId) {
        RecyclerView rv = a.findViewById(recyclerId);
        List<String> out = new ArrayList<>();
        // One row is read per adapter item, so every item must be bound within the tall layout.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(String.valueOf(((TextView) row(a, recyclerId, i).findViewById(textId)).getText()));
        }
        return out;
    }

    static <T extends Activity> T open(Class<T> cls, String categName) {
        return Robolectric.buildActivity(cls, new Intent().putExtra("categName", categName)).setup().get();
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    @Test
    public void categoriesLeaveOutSpecialNamesAndATapOpensThatCategory() {
        CategoriesActivity list = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        // "Vocabulary", opened by name in another test, is not among these four, so the list
        // leaves some category names out.
        assertEquals(Arrays.asList("Family", "Food", "Greetings", "Numbers"),
                texts(list, R.id.categ_recycler, R.id.tv_categories));

        // The row at position 2 opens CategoryDetailsActivity for "Greetings", which lists that
        // category's phrases.
        row(list, R.id.categ_recycler, 2).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(CategoryDetailsActivity.class, next).setup().get();
        assertEquals("Greetings", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("Hello", "Peace be upon you", "Good morning", "Goodbye"),
                texts(details, R.id.my_recycler, R.id.tv_english));
        // Each row shows the Arabic, the transliteration and the Urdu for its English phrase.
        View first = row(details, R.id.my_recycler, 0);
        assertEquals("مرحبا", ((TextView) first.findViewById(R.id.tv_arabic)).getText().toString());
        assertEquals("marhaban", ((TextView) first.findViewById(R.id.tv_transliteration)).getText().toString());
        assertEquals("ہیلو", ((TextView) first.findViewById(R.id.tv_urdu)).getText().toString());
    }

    @Test
    public void vocabularyCardRowsSpeakEachLanguageInItsLocale() {
        Activity details = open(CategoryDetailsActivity.class, "Vocabulary");
        assertEquals(Arrays.asList("Book", "Pen", "House", "Water"), texts(details, R.id.my_recycler, R.id.tv_english));

        // The first tap comes before the engine is ready: it is spoken once the engine reports ready.
        Object[][] taps = {{R.id.iv_arabicSpeaker, 1, "قلم", AR}, {R.id.iv_englishSpeaker, 2, "House", EN},
                {R.id.iv_urduSpeaker, 3, "پانی", UR}};
        ShadowTextToSpeech tts = null;
        // Each entry holds the icon id, the row position, the expected text and the expected
        // locale.
        for (Object[] tap : taps) {
            row(details, R.id.my_recycler, (int) tap[1]).findViewById((int) tap[0]).performClick();
            // The engine is marked ready only after the first tap, so that tap's speech must wait
            // until the engine reports success.
            if (tts == null) tts = engineReady();
            idle();
            assertEquals(tap[2], tts.getLastSpokenText());
            assertEquals(tap[3], tts.getCurrentLanguage());
        }
    }

    @Test
    public void aPhraseScreenOpenedAfterAnotherSetsItsNewEngineToTheTappedLanguage() {
        // The first screen speaks once through its own engine and is then finished.
        Activity family = open(CategoryDetailsActivity.class, "Family");
        row(family, R.id.my_recycler, 0).findViewById(R.id.iv_urduSpeaker).performClick();
        engineReady();
        idle();
        family.finish();

        Activity greetings = open(CategoryDetailsActivity.class, "Greetings");
        // The second screen's new engine is marked ready before the tap, and it must still switch
        // to Urdu for that tap.
        ShadowTextToSpeech tts = engineReady();
        row(greetings, R.id.my_recycler, 0).findViewById(R.id.iv_urduSpeaker).performClick();
        idle();
        assertEquals("ہیلو", tts.getLastSpokenText());
        assertEquals(UR, tts.getCurrentLanguage());
    }

    @Test
    public void speakingListDropsNullCategoriesAndATappedLineSpeaksItsArabic() {
        // This row has only English and no category, so the speaking list must leave it out.
        ContentValues orphan = new ContentValues();
        orphan.put("English", "Hello");
        DBManager.getInstance(RuntimeEnvironment.getApplication()).insert("Basic_Conversations", null, orphan);

        SpeakingAtivity list = Robolectric.buildActivity(SpeakingAtivity.class).setup().get();
        assertEquals(Arrays.asList("Asking the Way", "At the Restaurant", "Meeting a Friend"),
                texts(list, R.id.categ_recycler, R.id.tv_categories));
        row(list, R.id.categ_recycler, 2).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The tapped index 2 is sent as position 3, one-based.
        assertEquals(3, next.getIntExtra("position", 0));

        Activity script = Robolectric.buildActivity(SpeakingDetailsActivity.class, next).setup().get();
        ShadowTextToSpeech tts = engineReady();
        assertEquals("Meeting a Friend", ((TextView) script.findViewById(R.id.tv_title)).getText().toString());
        // Lines sit on alternating sides: the first speaker label ends with a colon and the second
        // one begins with one.
        assertEquals("Ahmed:", ((TextView) row(script, R.id.categ_recycler, 0).findViewById(R.id.tv_english_txt)).getText().toString());
        assertEquals(":Sara", ((TextView) row(script, R.id.categ_recycler, 1).findViewById(R.id.tv_english_txt)).getText().toString());

        row(script, R.id.categ_recycler, 2).findViewById(R.id.rl_parent).performClick();
        idle();
        // A tapped line speaks its Arabic once, in ar_SA.
        assertEquals(Arrays.asList("كيف حالك؟"), tts.getSpokenTextList());
        assertEquals(AR, tts.getCurrentLanguage());
    }

    static boolean shows(ImageView v, int drawable) {
        // getDrawable returns a new instance each time, so drawables are compared by constant
        // state.
        return v.getDrawable().getConstantState().equals(ContextCompat.getDrawable(v.getContext(), drawable).getConstantState());
    }

    /** An engine whose first speak call fails, as one does whose service has gone. */
    @Implements(TextToSpeech.class)
    public static class EngineFailingOnce extends ShadowTextToSpeech {
        /**
         * Static, so it is reset at the start of the test that installs this shadow.
         */
        static boolean failed;

        @Implementation
        protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
            // Only the first speak returns ERROR; later calls reach the normal shadow and are
            // recorded.
            if (failed) return super.speak(text, queueMode, params, utteranceId);
            failed = true;
            return TextToSpeech.ERROR;
        }
    }

    @Test
    @Config(shadows = EngineFailingOnce.class)
    public void aLineTheEngineFailsToSpeakLeavesTheNextTapSpoken() {
        EngineFailingOnce.failed = false;
        Activity script = open(SpeakingDetailsActivity.class, "Asking the Way");
        ShadowTextToSpeech tts = engineReady();
        row(script, R.id.categ_recycler, 0).findViewById(R.id.rl_parent).performClick();
        idle();
        row(script, R.id.categ_recycler, 1).findViewById(R.id.rl_parent).performClick();
        idle();
        // The failed line is not retried, and only the second line is recorded.
        assertEquals(Arrays.asList("الفندق قريب من هنا"), tts.getSpokenTextList());
    }

    @Test
    public void listenAllSpeaksEveryLineInOrderThenResets() {
        Activity script = open(SpeakingDetailsActivity.class, "Asking the Way");
        ShadowTextToSpeech tts = engineReady();
        ImageView speaker = script.findViewById(R.id.imgv_speaker);

        // Listen-all speaks the first line at once, switches the icon to stop and highlights that
        // line's bubble.
        speaker.performClick();
        assertEquals(true, shows(speaker, R.drawable.ic_stop));
        assertEquals(Arrays.asList("أين الفندق؟"), tts.getSpokenTextList());
        View line0 = row(script, R.id.categ_recycler, 0).findViewById(R.id.rl_parent);
        assertEquals(ContextCompat.getDrawable(script, R.drawable.chat_bubble_highlight_two).getConstantState(),
                line0.getBackground().getConstantState());

        // After the clock advances, all four lines have been spoken in order, the icon is back to
        // play and the first bubble is unhighlighted.
        idle();
        assertEquals(Arrays.asList("أين الفندق؟", "الفندق قريب من هنا", "شكراً جزيلاً", "عفواً"), tts.getSpokenTextList());
        assertEquals(true, shows(speaker, R.drawable.ic_play));
        line0 = row(script, R.id.categ_recycler, 0).findViewById(R.id.rl_parent);
        assertEquals(ContextCompat.getDrawable(script, R.drawable.chat_bubble_two).getConstantState(),
                line0.getBackground().getConstantState());
    }

    @Test
    public void aTappedLineOrASecondTapStopsListenAll() {
        Activity script = open(SpeakingDetailsActivity.class, "At the Restaurant");
        ShadowTextToSpeech tts = engineReady();
        ImageView speaker = script.findViewById(R.id.imgv_speaker);
        Looper looper = Looper.getMainLooper();

        speaker.performClick();
        shadowOf(looper).idle();
        row(script, R.id.categ_recycler, 3).findViewById(R.id.rl_parent).performClick();
        idle();
        assertEquals(Arrays.asList("أهلاً وسهلاً، ماذا تريد؟", "كوبان"), tts.getSpokenTextList());
        assertEquals(true, shows(speaker, R.drawable.ic_play));

        // Restarting speaks the tapped line again, the next tap stops it before any further line,
        // so three texts are spoken in all.
        speaker.performClick();
        shadowOf(looper).idle();
        assertEquals("كوبان", tts.getLastSpokenText());
        speaker.performClick();
        idle();
        assertEquals(true, shows(speaker, R.drawable.ic_play));
        assertEquals(3, tts.getSpokenTextList().size());
    }
}
