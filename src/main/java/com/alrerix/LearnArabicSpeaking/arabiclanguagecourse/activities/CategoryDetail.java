/*
 * Shows one category's phrases in a ViewPager. onCreate reads cat_id from the intent, sets the
 * header image and title from it, loads that category's words from DBHelper into the static
 * Constants.dataModels, and opens the pager at a stored position. The adapter calls back through
 * onClick to start the quiz for a phrase, or through onClicknext to move one page on. A banner is
 * loaded unless the "removeads" preference is set or Constants.mbanner is off. The activity
 * registers with the app-open manager so that closead and showad can hide and reload that banner.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.BannerCloseListener;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Global;

public class CategoryDetail extends AppCompatActivity implements ItemRefreshListner, BannerCloseListener {
    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Category index from the "cat_id" extra. Values 0 to 19 pick a header below; any other value
     * keeps the layout's own image and title.
     */
    int cat_id;
    TextView  title;
    public ExpnadableBanner expnadableBanner;
    LinearLayout bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);
        bannerContainer=findViewById(R.id.bannerContainer);
        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);
        // The banner object is created whatever the ad settings, so closead and showad always have
        // one to call; only loading it depends on the condition.
        expnadableBanner=new ExpnadableBanner(bannerContainer, CategoryDetail.this);
        if(!SharedPref.getInstance( CategoryDetail.this).getBooleanPref("removeads",false) && Constants.mbanner) {
            expnadableBanner.loadBannerAd();
        }
        viewPager = findViewById(R.id.viewpager);
        // Without the extra, the screen opens the category with index 1.
        cat_id = getIntent().getIntExtra("cat_id", 1);
        ImageView img = findViewById(R.id.img);
        title = findViewById(R.id.tv_title);
        if (cat_id == 0) {
            img.setImageDrawable(getDrawable(R.drawable.greeting));
            title.setText("Greetings");

        } else if (cat_id == 1) {
            img.setImageDrawable(getDrawable(R.drawable.family));
            title.setText("Family");

        }else if (cat_id == 2) {
            title.setText("Numbers");
            img.setImageDrawable(getDrawable(R.drawable.numbers));

        }else if (cat_id == 3) {
            title.setText("Time");
            img.setImageDrawable(getDrawable(R.drawable.time));

        }else if (cat_id == 4) {
            title.setText("Directions");
            img.setImageDrawable(getDrawable(R.drawable.direction));

        }else if (cat_id == 5) {
            title.setText("Transportation");
            img.setImageDrawable(getDrawable(R.drawable.transportation));

        }else if (cat_id == 6) {
            title.setText("Accommodation");
            img.setImageDrawable(getDrawable(R.drawable.accomodation));

        }else if (cat_id == 7) {
            title.setText("Eatings");
            img.setImageDrawable(getDrawable(R.drawable.eating));

        }else if (cat_id == 8) {
            title.setText("Shopping");
            img.setImageDrawable(getDrawable(R.drawable.shopping));

        }else if (cat_id == 9) {
            title.setText("Colours");
            img.setImageDrawable(getDrawable(R.drawable.colours));

        }else if (cat_id == 10) {
            title.setText("Regions and Towns");
            img.setImageDrawable(getDrawable(R.drawable.regions));

        }else if (cat_id == 11) {
            title.setText("Countries");
            img.setImageDrawable(getDrawable(R.drawable.countries));

        }else if (cat_id == 12) {
            title.setText("Tourist Attractions");
            img.setImageDrawable(getDrawable(R.drawable.tourist));

        }else if (cat_id == 13) {
            title.setText("Family");
            img.setImageDrawable(getDrawable(R.drawable.family));

        }else if (cat_id == 14) {
            title.setText("Dating");
            img.setImageDrawable(getDrawable(R.drawable.dating));

        }else if (cat_id == 15) {
            title.setText("Emergency");
            img.setImageDrawable(getDrawable(R.drawable.emergency));

        }else if (cat_id == 16) {
            title.setText("Feeling Sick");
            img.setImageDrawable(getDrawable(R.drawable.feelingsick));

        }else if (cat_id == 17) {
            title.setText("Tounge And Twiters");
            img.setImageDrawable(getDrawable(R.drawable.tounge));

        }else if (cat_id == 18) {
            title.setText("Occasional Phrases");
            img.setImageDrawable(getDrawable(R.drawable.phrases));

        }else if (cat_id == 19) {
            title.setText("Body Parts");
            img.setImageDrawable(getDrawable(R.drawable.bodyparts));

        }


        DBHelper db = new DBHelper(CategoryDetail.this);
        // The list goes into a static field, replacing any list stored earlier; onClick reads it
        // back by pager position to find a phrase's id.
        Constants.dataModels = db.getAllEngWordsofCategory(cat_id);
        viewPagerAdapter = new ViewPagerAdapter(CategoryDetail.this, Constants.dataModels, CategoryDetail.this);
        viewPager.setAdapter(viewPagerAdapter);
        // The count read for cat_id + 1 becomes the page the pager opens on.
        int pos = db.getFavoriteCount(cat_id + 1);

        viewPagerAdapter.notifyDataSetChanged();
        // The start page is also kept in the static Constants.pos. ViewPager clamps a value past
        // the last page to the last page.
        Constants.pos = pos;
        viewPager.setCurrentItem(Constants.pos);
    }

    @Override
    public void onClick(int pos, String english, String word) {
        // Passes the category, the phrase's _id (for updateFavorite) and both words to the quiz.
        // finish() removes this screen, so Back from the quiz does not return here.
        Intent i = new Intent(CategoryDetail.this, QuizActivity.class);
        i.putExtra("cat", cat_id);
        i.putExtra("id", Constants.dataModels.get(pos).id);
        i.putExtra("eng", english);
        i.putExtra("word", word);
        startActivity(i);
        finish();

    }

    @Override
    public void onClicknext(int pos) {
        // For example, with 10 pages and pos 9, nextItem is 10, which is not less than 10, so the
        // pager does not move.
        int itemCount = viewPager.getAdapter().getCount();
        int nextItem = pos + 1;

        // Stops at the last page.
        if (nextItem < itemCount) {
            viewPager.setCurrentItem(nextItem);
        }
    }

    @Override
    public void closead() {
        // Same check as in onCreate, so nothing is closed when ads are turned off.
        if(!SharedPref.getInstance( CategoryDetail.this).getBooleanPref("removeads",false) && Constants.mbanner) {
            expnadableBanner.closeBannerAd();
        }
    }

    @Override
    public void showad() {
        // Reloads the banner when the app-open manager asks for it, under the same ad conditions
        // as onCreate.
        if(!SharedPref.getInstance( CategoryDetail.this).getBooleanPref("removeads",false) && Constants.mbanner) {
            expnadableBanner.loadBannerAd();
        }
    }
}
