/*
 * Shows a letter index, either English or Arabic as picked by a switch, and for the chosen letter
 * a list of words that a background task loads from the thesaurus database. onCreateView reads the
 * ad interval, sets up an interstitial unless ads are removed, and builds the English index, which
 * at once loads the first letter's words. Tapping a letter reloads the word list. Tapping a word
 * opens a details screen, showing an interstitial first on every adInterval-th tap and then
 * opening the screen from adClosed or AdFailed. The isArabic flag and the wordsData list are
 * shared between the UI callbacks and the background task.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.DictionaryDetailsActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.adapter.ThesaurusAdapter;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.adapter.WordListAdapter;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager2;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.InterstitialAdListener;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.ItemClickListner;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.ThesaurusItemClickListner;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.DictionaryRecord;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleAds;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleMobileAdsConsentManager;

import java.util.ArrayList;

public class ThesaurusFragment extends Fragment implements ItemClickListner, ThesaurusItemClickListner, InterstitialAdListener {

    private TextView tvTitle;
    private RecyclerView myrecycler;
    private RecyclerView engIndexRecycler;
    private RecyclerView arabicIndexRecycler;
    WordListAdapter wordListAdapter;
    String[] urdu_index_array, eng_index_array;
    ProgressDialog mProgressDialog;
    ArrayList<DictionaryRecord> wordsData = new ArrayList<>();

    private SwitchButton switchButton;
    boolean isArabic = false;
    Intent intent;
    String eng_word, arabic_meaning;
    int wordId;
    GoogleAds mGoogleAds;
    FrameLayout mAdView;
    ThesaurusAdapter thesaurusAdapter;
    /**
     * adInterval comes from the "madcount" preference, default 2, and count tallies word taps for
     * the life of the fragment; with an interval of 2, taps number 0, 2, 4 and so on go through
     * the ad.
     */
    int adInterval, count = 0;
    /**
     * mOpenActivity is set only when a word tap asks for an ad, so the ad callbacks know whether
     * to open the details screen.
     */
    private boolean mOpenActivity = false, mIsBreakAd = false;
    private FrameLayout adView;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thesaurus, container, false);
        initViews(view);
        // The stored value must parse as a positive integer, because onClick takes count modulo
        // it.
        adInterval = Integer.parseInt(SharedPref.getInstance(getActivity()).getStringPref("madcount", "2"));

        mGoogleAds = new GoogleAds(getActivity(), getActivity());
        // The interstitial is prepared only when "removeads" is false; onClick checks the same
        // preference, so it only shows an ad that was set up here.
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("removeads", false)) {
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            mGoogleAds.setInterstitialAdListener(this);
        }
        // getIndexList must run first because setAdapter reads eng_index_array, which getIndexList
        // fills; isArabic is still false, so setAdapter takes the English branch.
        getIndexList(false);
        setAdapter(eng_index_array);

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isArabic must be set before setAdapter, since setAdapter and the background task
                // pick the recycler and the table from the field, not from the array passed in.
                if (isChecked) {
                    isArabic = true;
                    getIndexList(isArabic);
                    setAdapter(urdu_index_array);
                } else {
                    isArabic = false;
                    getIndexList(isArabic);
                    setAdapter(eng_index_array);
                }
            }
        });
        return view;
    }

    public void initViews(View view) {
        switchButton = view.findViewById(R.id.switchButton);
        tvTitle = view.findViewById(R.id.tv_title);
        myrecycler = view.findViewById(R.id.myrecycler);
        engIndexRecycler = view.findViewById(R.id.eng_index_recycler);
        arabicIndexRecycler = view.findViewById(R.id.urdu_index_recycler);
    }

    /**
     * The parameter shadows the field; only the chosen language's recycler is made visible and
     * only its resource array is loaded, so the other array keeps its old value or stays null.
     */
    private void getIndexList(boolean isArabic) {
        if (isArabic) {
            arabicIndexRecycler.setVisibility(View.VISIBLE);
            engIndexRecycler.setVisibility(View.GONE);
            urdu_index_array = getResources().getStringArray(R.array.urdu_index_array);
        } else {
            engIndexRecycler.setVisibility(View.VISIBLE);
            arabicIndexRecycler.setVisibility(View.GONE);
            eng_index_array = getResources().getStringArray(R.array.eng_index_array);
        }
    }

    /**
     * alphabets must not be empty, as alphabets[0] is read; each call replaces thesaurusAdapter,
     * so switching language resets the word list to the first letter.
     */
    public void setAdapter(String[] alphabets) {
        if (isArabic) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            arabicIndexRecycler.setLayoutManager(layoutManager);
            thesaurusAdapter = new ThesaurusAdapter(getActivity(), alphabets);
            arabicIndexRecycler.setAdapter(thesaurusAdapter);
            thesaurusAdapter.setClickListener(this);
            // Loads the first letter's words right away.
            startAsyncTask(alphabets[0]);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            engIndexRecycler.setLayoutManager(layoutManager);
            thesaurusAdapter = new ThesaurusAdapter(getActivity(), alphabets);
            engIndexRecycler.setAdapter(thesaurusAdapter);
            thesaurusAdapter.setClickListener(this);
            startAsyncTask(alphabets[0]);
        }

    }

    /**
     * A fresh adapter and layout manager are built on every load rather than updating the old
     * adapter.
     */
    public void setWordListAdapter(ArrayList<DictionaryRecord> data, boolean isArabic) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        myrecycler.setLayoutManager(layoutManager);
        wordListAdapter = new WordListAdapter(getActivity(), data, isArabic);
        myrecycler.setAdapter(wordListAdapter);
        wordListAdapter.setClickListener(this);
    }

    @Override
    public void onClick(View view, int position, String text) {

        // position indexes wordsData, the list the latest background load assigned; the word's
        // values are copied into fields so the ad callbacks can build the intent later.
        eng_word = wordsData.get(position).getEngWord();
        arabic_meaning = wordsData.get(position).getArabicWord();
        wordId = wordsData.get(position).getId();

        if (!SharedPref.getInstance(getActivity()).getBooleanPref("removeads", false)) {
            // count is still the value from before this tap, so the very first tap (count 0) goes
            // through the ad.
            if (count % adInterval == 0) {
                // The details screen then opens from adClosed or AdFailed, not here.
                mOpenActivity = true;
                mGoogleAds.showInterstitialAds(false);
            } else {
                startActivity();
            }
        } else {
            startActivity();
        }
        count++;
    }

    public void startActivity() {
        intent = new Intent(getActivity(), DictionaryDetailsActivity.class);
        // "word_position" carries the record's database id, not its place in the list.
        intent.putExtra("word_position", wordId);
        intent.putExtra("eng_word", eng_word);
        intent.putExtra("arabic_meaning", arabic_meaning);
        startActivity(intent);
    }


    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        // The flag is cleared before launching, so the screen opens only when a word tap asked for
        // the ad and a second callback cannot open it again.
        if (mOpenActivity) {
            mOpenActivity = false;
            intent = new Intent(getActivity(), DictionaryDetailsActivity.class);
            intent.putExtra("word_position", wordId);
            intent.putExtra("eng_word", eng_word);
            intent.putExtra("arabic_meaning", arabic_meaning);
            startActivity(intent);
        }
    }

    @Override
    public void AdFailed() {
        // On failure the same launch runs, so the user still reaches the details screen when no ad
        // can show.
        if (mOpenActivity) {
            mOpenActivity = false;
            intent = new Intent(getActivity(), DictionaryDetailsActivity.class);
            intent.putExtra("word_position", wordId);
            intent.putExtra("eng_word", eng_word);
            intent.putExtra("arabic_meaning", arabic_meaning);
            startActivity(intent);
        }
    }

    @Override
    public void onClickThesaurus(View view, int position, String text) {
        // position indexes the current language's array, so isArabic must match the index adapter
        // on screen.
        startAsyncTask(isArabic ? urdu_index_array[position] : eng_index_array[position]);
    }

    public void startAsyncTask(String letter) {
        new AsyncTaskHandler().execute(letter);
    }

    /**
     * The String result is unused; the loaded words reach the UI through the shared wordsData
     * field.
     */
    private class AsyncTaskHandler extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is made per load; it cannot be cancelled, so it blocks input until
            // onPostExecute dismisses it.
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Getting Data. Please Wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... letters) {
            try {
                // isArabic is read on the background thread when the task runs, choosing the
                // "arabic" or "eng" lookup.
                if (isArabic) {
                    wordsData = DBManager2.getInstance(getActivity()).getThesaurus("arabic", letters[0]);
                } else {
                    wordsData = DBManager2.getInstance(getActivity()).getThesaurus("eng", letters[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String data) {
            try {
                // The dialog is dismissed before the null check, so it closes whether or not a
                // list came back.
                mProgressDialog.dismiss();
                if (wordsData != null) {
                    setWordListAdapter(wordsData, isArabic);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
