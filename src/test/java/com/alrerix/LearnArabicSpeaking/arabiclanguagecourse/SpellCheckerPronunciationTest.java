/*
 * Exercises SpellCheckerActivity and PronunciationActivity with Robolectric's shadowed speech
 * recognizer, text-to-speech, clipboard and toasts. Speech results are fed in through hear, which
 * hands the latest recognizer a results bundle. Engine readiness, the locale constants and the
 * ten-second looper drain come from VocabularySpeakingTest, so these tests depend on that class's
 * static helpers.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.PronunciationActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.SpellCheckerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The spell checker hears a phrase and says it back; Pronunciation says typed text. */
@RunWith(RobolectricTestRunner.class)
public class SpellCheckerPronunciationTest {

    @Before
    public void setUp() {
        // Runs the process-lifecycle initializer before each activity is built, as a normal app
        // start would.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    static String text(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_text)).getText().toString();
    }

    static void hear(String said) {
        Bundle results = new Bundle();
        // Two candidates are given and the screen ends up showing the first, so only the top
        // result is used.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(said, "other")));
        // This acts on the most recently created recognizer, so it must follow a mic tap that
        // started listening.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    @Test
    public void micAsksForPermissionThenShowsAndSpeaksTheResultInTheSwitchedLanguage() {
        // The device's recognition service, as a phone with a speech app has.
        ResolveInfo service = new ResolveInfo();
        // Registering a resolvable service for RecognitionService's interface lets a query for
        // recognition services find one; the package and class names only need to agree with each
        // other.
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = "speech.service";
        service.serviceInfo.name = "speech.service.Recognizer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), service);
        SpellCheckerActivity screen = Robolectric.buildActivity(SpellCheckerActivity.class).setup().get();
        ShadowTextToSpeech tts = VocabularySpeakingTest.engineReady();

        // Without RECORD_AUDIO the first tap only asks for the permission, seen as the last
        // permission requested.
        screen.findViewById(R.id.iv_mic).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Once the permission is granted the same tap starts recognition, in Urdu (ur_PK) by
        // default, and the result is both shown and spoken in that locale.
        screen.findViewById(R.id.iv_mic).performClick();
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals("ur_PK", recognizer.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        hear("آپ کیسے ہیں");
        VocabularySpeakingTest.idle();
        assertEquals("آپ کیسے ہیں", text(screen));
        assertEquals("آپ کیسے ہیں", tts.getLastSpokenText());
        assertEquals(VocabularySpeakingTest.UR, tts.getCurrentLanguage());

        // The switch clears the text and flips both recognition and speech to Arabic (ar_SA).
        screen.findViewById(R.id.switchButton).performClick();
        assertEquals("", text(screen));
        screen.findViewById(R.id.iv_mic).performClick();
        assertEquals("ar_SA", recognizer.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        hear("كيف حالك");
        VocabularySpeakingTest.idle();
        assertEquals("كيف حالك", text(screen));
        assertEquals("كيف حالك", tts.getLastSpokenText());
        assertEquals(VocabularySpeakingTest.AR, tts.getCurrentLanguage());
    }

    @Test
    public void blankTextToastsAndPasteReplacesTheText() {
        Activity screen = Robolectric.buildActivity(SpellCheckerActivity.class).setup().get();
        // With no text, the speaker and copy buttons show different toasts.
        screen.findViewById(R.id.iv_speaker).performClick();
        assertEquals("No Text Found", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.iv_copy).performClick();
        assertEquals("Please Speak Something First", ShadowToast.getTextOfLatestToast());

        ((TextView) screen.findViewById(R.id.tv_text)).setText("old");
        ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("t", "مرحبا"));
        // Paste replaces the existing "old" text rather than appending to it, and clear empties
        // the field.
        screen.findViewById(R.id.iv_paste).performClick();
        assertEquals("مرحبا", text(screen));
        screen.findViewById(R.id.iv_clear).performClick();
        assertEquals("", text(screen));
    }

    @Test
    public void pronunciationSpeaksTypedTextInArabicAndToastsOnEmptyText() {
        Activity screen = Robolectric.buildActivity(PronunciationActivity.class).setup().get();
        ShadowTextToSpeech tts = VocabularySpeakingTest.engineReady();
        // Empty input shows a toast and nothing reaches the engine, so its spoken list stays
        // empty.
        screen.findViewById(R.id.speak_now).performClick();
        assertEquals("No Text Found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tts.getSpokenTextList().size());

        ((EditText) screen.findViewById(R.id.et_input)).setText("شكراً");
        screen.findViewById(R.id.speak_now).performClick();
        // Typed text is spoken as is, in the Arabic locale.
        assertEquals("شكراً", tts.getLastSpokenText());
        assertEquals(VocabularySpeakingTest.AR, tts.getCurrentLanguage());
    }
}
