/*
 * Shows one dictionary word from the intent, speaks either side, copies or shares the meaning, and
 * toggles its favorite state. The extras word_position, eng_word and arabic_meaning are read once
 * into fields that every button handler uses. The star mirrors a DBManager2 lookup by word id,
 * repeated after each insert or delete. Speech goes through the shared TextToSpeechHelper
 * singleton: speakData stops current speech and either speaks at once or starts initialization and
 * speaks from its callback, and onDestroy stops speech when the screen closes.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager2;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.TextToSpeechHelper;

import java.util.Locale;

/**
 * Shows one dictionary word and its Arabic meaning. word_position is the record id, which keys
 * the word in the favorite table.
 */
public class DictionaryDetailsActivity extends AppCompatActivity {
    private int wordId;
    private String engWord, arabicMeaning;
    private ImageView ivFavorite;
    private boolean isFavorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary_details);
        TextToSpeechHelper.getInstance().initialize(null);

        // Falls back to 0 when the extra is missing, and that id is then used for the favorite
        // lookup, insert and delete.
        wordId = getIntent().getIntExtra("word_position", 0);
        engWord = getIntent().getStringExtra("eng_word");
        arabicMeaning = getIntent().getStringExtra("arabic_meaning");

        ((TextView) findViewById(R.id.eng_word)).setText(engWord);
        ((TextView) findViewById(R.id.arabic_word)).setText(arabicMeaning);

        findViewById(R.id.iv_englishSpeaker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speakData(Locale.US, engWord);
            }
        });
        findViewById(R.id.iv_arabicSpeaker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speakData(new Locale("ar", "SA"), arabicMeaning);
            }
        });
        findViewById(R.id.iv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.copyText(DictionaryDetailsActivity.this, "Text Copied", arabicMeaning);
            }
        });
        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The subject argument is left empty; the body holds the English word, the Arabic
                // meaning and the store link, separated by blank lines.
                Constants.share(DictionaryDetailsActivity.this, "", "Word: " + engWord + "\n\n"
                        + "المعنى: " + arabicMeaning + "\n\n" + "App Link:\n" + Constants.marketLink2);
            }
        });

        ivFavorite = findViewById(R.id.iv_favorite);
        // Read before setStar so the first icon already matches the stored state.
        isFavorite = DBManager2.getInstance(this).checkIsFavorite(wordId);
        setStar();
        ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decides on the cached flag: a favorite is deleted by id, otherwise a row with
                // the id, English word and Arabic meaning is inserted.
                if (isFavorite) {
                    DBManager2.getInstance(DictionaryDetailsActivity.this).deleteFavoriteRecord(wordId);
                } else {
                    ContentValues values = new ContentValues();
                    values.put(DBManager2.FLD_FAV_WORD_ID, wordId);
                    values.put(DBManager2.FLD_FAV_ENG, engWord);
                    values.put(DBManager2.FLD_FAV_ARABIC, arabicMeaning);
                    DBManager2.getInstance(DictionaryDetailsActivity.this).insert(DBManager2.TBL_FAVORITES, null, values);
                }
                // Re-reads the table instead of flipping isFavorite, so the star shows what was
                // actually stored even if the insert or delete had no effect.
                isFavorite = DBManager2.getInstance(DictionaryDetailsActivity.this).checkIsFavorite(wordId);
                setStar();
            }
        });
    }

    private void setStar() {
        ivFavorite.setImageResource(isFavorite ? R.drawable.ic_star_filled : R.drawable.ic_star_empty);
    }

    @Override
    protected void onDestroy() {
        TextToSpeechHelper.getInstance().stopSpeech();
        super.onDestroy();
    }

    /**
     * Speaks once the engine reports it is initialized; on an init error nothing is spoken.
     */
    private void initializeTts(final Locale locale, final String sentence) {
        TextToSpeechHelper.getInstance().initializeTts(new TextToSpeechHelper.iTtsListener() {
            @Override
            public void onInitialized() {
                speakData(locale, sentence);
            }

            @Override
            public void onInitializationError() {
            }
        });
    }

    private void speakData(Locale locale, String talk) {
        // Stopping first lets a new tap cut off speech that is still playing.
        TextToSpeechHelper.getInstance().stopSpeech();
        if (!TextToSpeechHelper.getInstance().isTtsInitialized()) {
            // Nothing is spoken on this call; once initialization ends the listener calls
            // speakData again, which speaks only if the helper then reports initialized.
            initializeTts(locale, talk);
        } else {
            TextToSpeechHelper.getInstance().setLocale(locale, true, false);
            // Speed is set on every call because the helper is a singleton shared with other
            // screens.
            TextToSpeechHelper.getInstance().setSpeechSpeed(TextToSpeechHelper.SPEED_NORMAL);
            TextToSpeechHelper.getInstance().speakData(talk);
        }
    }
}
