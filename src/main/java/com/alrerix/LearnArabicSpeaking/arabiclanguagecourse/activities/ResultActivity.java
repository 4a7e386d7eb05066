/*
 * Shows the English text of the answered item and offers two exits. Continue advances the shared
 * Constants.pos counter, saves it under "pos" and reopens CategoryDetail for the same category.
 * The other button resets pos to 0 and closes. cat defaults to 1 when the extra is absent.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;

public class ResultActivity extends AppCompatActivity {


    Button btnContinue,btnNext;
    TextView textViewresult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        btnContinue = findViewById(R.id.btnContinue);
        btnNext = findViewById(R.id.btnNew);





        Intent intent = getIntent();
        // Forwarded to CategoryDetail under the key "cat_id".
        int cat_id = intent.getIntExtra("cat",1);
        String eng = intent.getStringExtra("eng");
        textViewresult = findViewById(R.id.description);
        textViewresult.setText(eng);

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Incremented before saving, so the stored value is the next position; for
                // example, pos 3 becomes 4 both in memory and in the preference.
                Constants.pos++;
                SharedPref.getInstance(ResultActivity.this).savePref("pos",Constants.pos) ;
                Intent intent = new Intent(ResultActivity.this,CategoryDetail.class);
                intent.putExtra("cat_id",cat_id);
               startActivity(intent);
               // Finishing keeps this result screen from staying beneath the new CategoryDetail.
               finish();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the in-memory counter is reset; the saved "pos" preference keeps its last
                // value.
                Constants.pos=0;
                finish();
            }
        });



    }
}
