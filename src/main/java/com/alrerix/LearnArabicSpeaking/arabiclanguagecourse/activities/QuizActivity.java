/*
 * Opens the quiz screen for one category. The intent's cat value selects a title and header image.
 * cat, id, word and eng are repackaged as arguments for FirstFragment, which is placed in the
 * content container. A banner object is created whenever ads are not removed, but it is loaded
 * only when Constants.mbanner is on. Afterwards the app open manager drives closead and showad.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.BannerCloseListener;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Global;

public class QuizActivity extends AppCompatActivity implements BannerCloseListener {

    ImageView imageView;
    LinearLayout bannerContainer;
    public ExpnadableBanner expnadableBanner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        TextView textview = findViewById(R.id.tv_title);

        Intent intent = getIntent();
        // Registers this activity for closead and showad calls before expnadableBanner is assigned
        // further down.
        Global.getInstance().getAppOpenManager().addBannerCloseListener(QuizActivity.this);
        // cat defaults to 0 when the extra is absent, which shows the Greetings header; id
        // likewise defaults to 0.
        int cat = intent.getIntExtra("cat", 0);
        int id = intent.getIntExtra("id",0);
        // word and eng are null when the extras are absent and are passed to the fragment
        // unchanged.
        String word = intent.getStringExtra("word");
        String eng = intent.getStringExtra("eng");

        imageView = findViewById(R.id.img);

        // Each category number from 0 to 19 maps to a fixed title and drawable; numbers 1 and 13
        // both show Family with the same image. Any other value leaves the title and image as the
        // layout defines them.
        if (cat == 0) {
            imageView.setImageDrawable(getDrawable(R.drawable.greeting));
            textview.setText("Greetings");
        } else if (cat == 1) {
            imageView.setImageDrawable(getDrawable(R.drawable.family));
            textview.setText("Family");
        } else if (cat == 2) {
            textview.setText("Numbers");
            imageView.setImageDrawable(getDrawable(R.drawable.numbers));
        } else if (cat == 3) {
            textview.setText("Time");
            imageView.setImageDrawable(getDrawable(R.drawable.time));
        } else if (cat == 4) {
            textview.setText("Directions");
            imageView.setImageDrawable(getDrawable(R.drawable.direction));
        } else if (cat == 5) {
            textview.setText("Transportation");
            imageView.setImageDrawable(getDrawable(R.drawable.transportation));
        } else if (cat == 6) {
            textview.setText("Accommodation");
            imageView.setImageDrawable(getDrawable(R.drawable.accomodation));
        } else if (cat == 7) {
            textview.setText("Eatings");
            imageView.setImageDrawable(getDrawable(R.drawable.eating));
        } else if (cat == 8) {
            textview.setText("Shopping");
            imageView.setImageDrawable(getDrawable(R.drawable.shopping));
        } else if (cat == 9) {
            textview.setText("Colours");
            imageView.setImageDrawable(getDrawable(R.drawable.colours));
        } else if (cat == 10) {
            textview.setText("Regions and Towns");
            imageView.setImageDrawable(getDrawable(R.drawable.regions));
        } else if (cat == 11) {
            textview.setText("Countries");
            imageView.setImageDrawable(getDrawable(R.drawable.countries));
        } else if (cat == 12) {
            textview.setText("Tourist Attractions");
            imageView.setImageDrawable(getDrawable(R.drawable.tourist));
        } else if (cat == 13) {
            textview.setText("Family");
            imageView.setImageDrawable(getDrawable(R.drawable.family));
        } else if (cat == 14) {
            textview.setText("Dating");
            imageView.setImageDrawable(getDrawable(R.drawable.dating));
        } else if (cat == 15) {
            textview.setText("Emergency");
            imageView.setImageDrawable(getDrawable(R.drawable.emergency));
        } else if (cat == 16) {
            textview.setText("Feeling Sick");
            imageView.setImageDrawable(getDrawable(R.drawable.feelingsick));
        } else if (cat == 17) {
            textview.setText("Tounge And Twiters");
            imageView.setImageDrawable(getDrawable(R.drawable.tounge));
        } else if (cat == 18) {
            textview.setText("Occasional Phrases");
            imageView.setImageDrawable(getDrawable(R.drawable.phrases));
        } else if (cat == 19) {
            textview.setText("Body Parts");
            imageView.setImageDrawable(getDrawable(R.drawable.bodyparts));
        }
        bannerContainer = findViewById(R.id.bannerContainer);
        // Unlike KeyboardActivity, the banner object exists whenever ads are not removed, and only
        // the loading step waits on Constants.mbanner.
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false))
        {
            expnadableBanner = new ExpnadableBanner(bannerContainer, QuizActivity.this);
            if(Constants.mbanner) {
                expnadableBanner.loadBannerAd();
            }
        }
        // The fragment gets the same four values under the same keys the intent used.
        Fragment fragment = new FirstFragment();
        Bundle arg = new Bundle();
        arg.putString("word",word);
        arg.putString("eng",eng);
        arg.putInt("id",id);
        arg.putInt("cat",cat);
        fragment.setArguments(arg);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace swaps out any fragment already in R.id.content, so only this new FirstFragment
        // remains in that container.
        fragmentManager.beginTransaction().replace(R.id.content,fragment).commit();
    }

    /**
     * Same gate as onCreate, so closeBannerAd is reached only when the not-removed condition under
     * which the banner was built holds and mbanner is on.
     */
    @Override
    public void closead() {
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false))
        {
            if(Constants.mbanner) {
                expnadableBanner.closeBannerAd();
            }
        }

    }

    /**
     * Reloads the banner under the same two checks that closead uses.
     */
    @Override
    public void showad() {
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false))
        {
            if(Constants.mbanner) {
                expnadableBanner.loadBannerAd();
            }
        }
    }
}
