/*
 * Shows theme choices in a RecyclerView filled by ThemeAdapter and saves the pick as boolean
 * preferences through SharedPref. A row tap reaches myadapterclick, which maps the position
 * through themeKeys to a key, stores that key's flag as the only true one of five, saves the
 * position under "pos", then restarts the activity without animation.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.adapter.ThemeAdapter;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;

public class ThemeActivity extends AppCompatActivity implements adapterclicklistner{
    private Context mContext;
    ThemeAdapter myAdapter;
    RecyclerView recyclerView;
    /**
     * Adapter positions index this array, so the order decides which flag each row sets.
     */
    String[] themeKeys={"isGreen","isBlue","isRed","isBlack","isWhite"};
    boolean iskeysSelected=false;
    Toolbar mToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        mContext=this;
        recyclerView = findViewById(R.id.recycler);
        myAdapter = new ThemeAdapter(this);

        // The third argument reverses the layout, so position 0 sits at the bottom and later
        // positions stack upward.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        myAdapter.setOnItemClickListnerInterface(this);
        recyclerView.setAdapter(myAdapter);

        // Toggles the soft keyboard as the screen opens: if hidden it is shown with SHOW_FORCED,
        // and if shown it is hidden only when it was shown implicitly.
        InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
    /**
     * Writes only the "isblack" flag: false when the key equals "grey" ignoring case, true for any
     * other key.
     */
    private void selectTheme(String themeKey)
    {

        if (themeKey.equalsIgnoreCase("grey")){
            SharedPref.getInstance(mContext).savePref("isblack", false);
        }else {
            SharedPref.getInstance(mContext).savePref("isblack", true);
        }
    }
    /**
     * Matches the key case-insensitively and rewrites all five flags so exactly the matched one is
     * true; "isRed" stores isRed=true and isWhite, isBlack, isBlue, isGreen=false. A key matching
     * none of the five writes nothing and leaves the old flags as they were.
     */
    private void selectKeytheme(String themeKey)
    {

        if (themeKey.equalsIgnoreCase("isWhite")){

            SharedPref.getInstance(mContext).savePref("isWhite", true);
            SharedPref.getInstance(mContext).savePref("isBlack", false);
            SharedPref.getInstance(mContext).savePref("isRed", false);
            SharedPref.getInstance(mContext).savePref("isBlue", false);
            SharedPref.getInstance(mContext).savePref("isGreen", false);

        }else if (themeKey.equalsIgnoreCase("isBlack")){
            SharedPref.getInstance(mContext).savePref("isWhite", false);
            SharedPref.getInstance(mContext).savePref("isBlack", true);
            SharedPref.getInstance(mContext).savePref("isRed", false);
            SharedPref.getInstance(mContext).savePref("isBlue", false);
            SharedPref.getInstance(mContext).savePref("isGreen", false);


        }
        else if (themeKey.equalsIgnoreCase("isBlue")){
            SharedPref.getInstance(mContext).savePref("isWhite", false);
            SharedPref.getInstance(mContext).savePref("isBlack", false);
            SharedPref.getInstance(mContext).savePref("isRed", false);
            SharedPref.getInstance(mContext).savePref("isBlue", true);
            SharedPref.getInstance(mContext).savePref("isGreen", false);


        }
        else if (themeKey.equalsIgnoreCase("isRed")){
            SharedPref.getInstance(mContext).savePref("isWhite", false);
            SharedPref.getInstance(mContext).savePref("isBlack", false);
            SharedPref.getInstance(mContext).savePref("isRed", true);
            SharedPref.getInstance(mContext).savePref("isBlue", false);
            SharedPref.getInstance(mContext).savePref("isGreen", false);


        }
        else if (themeKey.equalsIgnoreCase("isGreen")){
            SharedPref.getInstance(mContext).savePref("isWhite", false);
            SharedPref.getInstance(mContext).savePref("isBlack", false);
            SharedPref.getInstance(mContext).savePref("isRed", false);
            SharedPref.getInstance(mContext).savePref("isBlue", false);
            SharedPref.getInstance(mContext).savePref("isGreen", true);


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void myadapterclick(int position) {
        // Position must lie in 0..4, the length of themeKeys, or the array access throws; position
        // 2 selects "isRed".
        selectKeytheme(themeKeys[position]);
        SharedPref.getInstance(mContext).savePref("pos",position);
        // Restart the activity so the new theme is applied
        finish();
        // Finishing first and then starting the same intent rebuilds the screen from onCreate, and
        // overridePendingTransition(0,0) drops both animations so the swap looks instant.
        startActivity(getIntent());
        overridePendingTransition(0,0);
    }

    /**
     * Asks for the keyboard only when the view takes focus; SHOW_IMPLICIT marks the request as not
     * made directly by the user, so the system may decline it.
     */
    public void showSoftKeyboard(View view){
        if(view.requestFocus()){
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
