/*
 * Lists the saved translation history and lets the user delete entries. onCreateView loads all
 * records from DBManager once, toggles the empty label and hands the list to a
 * TranslatorHistoryAdapter. The adapter reports row actions back through onClick, which handles
 * only "delete" by clearing the record's history row in the database and rebuilding the adapter.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.adapter.TranslatorHistoryAdapter;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.ItemClickListner;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.TranslatorRecord;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.GoogleMobileAdsConsentManager;

import java.util.ArrayList;

public class TranslatorHistoryFragment extends Fragment implements ItemClickListner {
    private RecyclerView myrecycler;
    TranslatorHistoryAdapter translatorHistoryAdapter;
    /**
     * History records as loaded in onCreateView. The adapter and the delete handler share this
     * list.
     */
    ArrayList<TranslatorRecord> arrayList = new ArrayList<>();
    private TextView tvNotFound;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_translator_history, container, false);

        tvNotFound = view.findViewById(R.id.tvNotFound);
        myrecycler = view.findViewById(R.id.myrecycler);

        // Loads the history with false as the argument. An empty result shows the not-found label
        // in place of the list.
        arrayList = DBManager.getInstance(getActivity()).getAllRecords(false);

        if (arrayList.size() == 0) {
            tvNotFound.setVisibility(View.VISIBLE);
        } else {
            tvNotFound.setVisibility(View.GONE);
        }

        setAdapter(arrayList, false);

        return view;
    }

    /**
     * Each call builds a new layout manager and adapter and registers this fragment as listener,
     * so rows keep reporting actions after a rebuild. Both callers pass isFav as false.
     */
    public void setAdapter(ArrayList<TranslatorRecord> arrayList, boolean isFav) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        myrecycler.setLayoutManager(layoutManager);

        translatorHistoryAdapter = new TranslatorHistoryAdapter(getActivity(), arrayList, isFav);
        myrecycler.setAdapter(translatorHistoryAdapter);
        translatorHistoryAdapter.setClickListener(this);
    }

    @Override
    public void onClick(View view, int position, String methodName) {
        switch (methodName) {
            case "delete":
                // position indexes the same list the adapter was built from.
                long wordId = arrayList.get(position).getWordId();
                DBManager.getInstance(getActivity()).deleteFavHistoryRecord(wordId, "is_history", 1);
                setAdapter(arrayList, false);
                // The list keeps its size after the delete, so a size of 1 means the entry just
                // removed was the last, and the empty label is shown.
                if (arrayList.size() == 1) {
                    tvNotFound.setVisibility(View.VISIBLE);
                } else {
                    tvNotFound.setVisibility(View.GONE);
                }
                break;

        }
    }
}
