/*
 * Lists the words saved as favorites and opens the details screen for a tapped one. onCreateView
 * only inflates the layout and looks up the list and the empty-state label. The records are
 * fetched in onResume from DBManager2 with the "favorite" key, so each return to the foreground
 * reloads them from the database. A tap reads the record at the row position from the same list
 * the adapter was built from, and passes its id and both words to DictionaryDetailsActivity.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.DictionaryDetailsActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.adapter.FavoriteAdapter;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager2;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.ItemClickListner;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.DictionaryRecord;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleMobileAdsConsentManager;

import java.util.ArrayList;

public class FavoriteFragment extends Fragment implements ItemClickListner {
    RecyclerView myrecycler;
    private TextView tvNotFound;
    /**
     * Replaced on each resume; onClick indexes it by row position, so it must stay the list given
     * to the adapter.
     */
    ArrayList<DictionaryRecord> arrayList = new ArrayList<>();
    FavoriteAdapter favoriteAdapter;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    FrameLayout mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fravorite, container, false);
        tvNotFound = view.findViewById(R.id.tvNotFound);

        myrecycler = view.findViewById(R.id.myrecycler);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        arrayList = DBManager2.getInstance(getActivity()).getAllFavHisRecords("favorite");
        // An empty result shows the not-found label but still binds an empty adapter, so rows from
        // an earlier load disappear.
        if (arrayList.size() == 0) {
            tvNotFound.setVisibility(View.VISIBLE);
        } else {
            tvNotFound.setVisibility(View.GONE);
        }


        setAdapter(arrayList);
    }

    /**
     * Rebuilds the layout manager and the adapter on every call, with this fragment receiving row
     * clicks.
     */
    public void setAdapter(ArrayList<DictionaryRecord> arrayList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        myrecycler.setLayoutManager(linearLayoutManager);

        favoriteAdapter = new FavoriteAdapter(getActivity(), arrayList);
        myrecycler.setAdapter(favoriteAdapter);
        favoriteAdapter.setClickListener(this);
    }


    @Override
    public void onClick(View view, int position, String name) {
        // The position comes from the adapter and indexes the list loaded in the last onResume.
        String eng_word = arrayList.get(position).getEngWord();
        String arabic_meaning = arrayList.get(position).getArabicWord();
        int word_id = arrayList.get(position).getId();


        Intent detailsIntent = new Intent(getActivity(), DictionaryDetailsActivity.class);
        // Carries the record id, not the list index.
        detailsIntent.putExtra("word_position", word_id);
        detailsIntent.putExtra("eng_word", eng_word);
        detailsIntent.putExtra("arabic_meaning", arabic_meaning);
        startActivity(detailsIntent);

    }
}
