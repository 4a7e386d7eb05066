/*
 * Displays the static terms-of-service layout opened from the subscription screen; the close
 * button finishes it, returning to the previous screen.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;

public class TermserviceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termservice);

    }

    public void onCloseClik(View view) {
        finish();
    }
}
