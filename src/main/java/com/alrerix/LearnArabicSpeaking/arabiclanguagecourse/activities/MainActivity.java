/*
 * Launcher screen: loads every dictionary word into the shared Constants list and then advances
 * the stored word-of-the-day index. The index and the day it was set are kept in SharedPref. The
 * options menu opens SubscriptionActivity.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager2;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Launcher. Shows the home cards, loads the dictionary words and picks the word of the day.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before saveWordOfTheDay, which takes its size from this list.
        Constants.arrayListDictionary1 = DBManager2.getInstance(this).getDictionaryAllWords();
        saveWordOfTheDay();
    }

    // The word of the day is an index into arrayListDictionary1; it moves on once a day.
    private void saveWordOfTheDay() {
        SharedPref pref = SharedPref.getInstance(this);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        int size = Constants.arrayListDictionary1.size();
        int wordNo = pref.getIntPref(SharedPref.WORD_DAY_NO, -1);
        // Advances when the stored day differs from today or the stored index is out of range for
        // the current list; with size 0 nothing is stored, which also avoids a modulo by zero
        // below.
        if (size > 0 && (!today.equals(pref.getStringPref(SharedPref.WORD_DAY_DATE, "")) || wordNo >= size)) {
            // With 10 words, the first run stores -1, giving (-1+1)%10 = 0; the next day 0 becomes
            // 1, and after 9 it wraps to 0. If the list shrinks to 5 with 7 stored, (7+1)%5 = 3 on
            // the same day.
            pref.savePref(SharedPref.WORD_DAY_NO, (wordNo + 1) % size);
            pref.savePref(SharedPref.WORD_DAY_DATE, today);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_buy, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.removeads) {
            startActivity(new Intent(this, SubscriptionActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
