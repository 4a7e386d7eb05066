/*
 * Reads text from an input field and speaks it with the Arabic locale through the shared
 * TextToSpeechHelper. A button tap rejects blank input with a toast and otherwise calls speakData.
 * speakData stops current speech and either speaks at once or starts initialization and retries
 * from its callback. Leaving with Back stops speech.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.TextToSpeechHelper;

import java.util.Locale;

/**
 * Speaks the typed text in Arabic (ar-SA) through the shared TextToSpeechHelper.
 */
public class PronunciationActivity extends AppCompatActivity {
    private EditText etInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pronunciation);

        TextToSpeechHelper.getInstance().initialize(null);

        etInput = findViewById(R.id.et_input);
        findViewById(R.id.speak_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = etInput.getText().toString();
                // Blank means empty or only whitespace, such as "   "; text that passes is spoken
                // untrimmed.
                if (!(data.trim().length() > 0)) {
                    Constants.showToast(PronunciationActivity.this, "No Text Found");
                } else {
                    speakData(new Locale("ar", "SA"), data);
                }
            }
        });
    }

    /**
     * When the engine is not ready yet, the text is spoken from its init callback.
     */
    private void speakData(final Locale locale, final String text) {
        // Stops before the readiness check, so even a tap that only starts initialization silences
        // earlier speech.
        TextToSpeechHelper.getInstance().stopSpeech();

        if (!TextToSpeechHelper.getInstance().isTtsInitialized()) {
            TextToSpeechHelper.getInstance().initializeTts(new TextToSpeechHelper.iTtsListener() {
                @Override
                public void onInitialized() {
                    speakData(locale, text);
                }

                @Override
                public void onInitializationError() {

                }
            });
        } else {
            // Unlike DictionaryDetailsActivity, no speed is set here, so the speed stays as the
            // shared helper has it.
            TextToSpeechHelper.getInstance().setLocale(locale, true, false);
            TextToSpeechHelper.getInstance().speakData(text);
        }
    }

    @Override
    public void onBackPressed() {
        TextToSpeechHelper.getInstance().stopSpeech();
        super.onBackPressed();
    }
}
