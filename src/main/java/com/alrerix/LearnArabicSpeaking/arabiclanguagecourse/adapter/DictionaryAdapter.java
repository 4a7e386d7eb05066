/*
 * Adapter for dictionary search rows that shows each DictionaryRecord in one of two orders fixed
 * in the constructor. A tap on a row sends only its position, with an empty name, so the listener
 * must find the record by position in the list it passed in.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.ItemClickListner;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.DictionaryRecord;

import java.util.ArrayList;

/**
 * Lists search results. isArabic puts the Arabic word first and the English meaning under it.
 */
public class DictionaryAdapter extends RecyclerView.Adapter<DictionaryAdapter.ViewHolder> {
    ArrayList<DictionaryRecord> arrayList;
    ItemClickListner clickListener;
    Context context;
    /**
     * Fixed for the adapter's life; switching languages needs a new adapter.
     */
    boolean isArabic;

    public DictionaryAdapter(Context context, ArrayList<DictionaryRecord> arrayList, boolean isArabic) {
        this.context = context;
        this.arrayList = arrayList;
        this.isArabic = isArabic;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dictionary_recycler_layout, parent, false);
        return new DictionaryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DictionaryRecord record = arrayList.get(position);
        // With isArabic true, a record whose English word is "book" shows its Arabic word on top
        // and "book" below; with false the order is reversed.
        holder.tv_word.setText(isArabic ? record.getArabicWord() : record.getEngWord());
        holder.tv_urdu_meaning.setText(isArabic ? record.getEngWord() : record.getArabicWord());

        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes "" rather than a word; only the position identifies the record.
                if (clickListener != null)
                    clickListener.onClick(v, position, "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setClickListener(ItemClickListner itemClickListener) {
        clickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_word, tv_urdu_meaning;
        LinearLayout main_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            // tv_urdu_meaning holds the second line, which shows the English or the Arabic word
            // depending on isArabic.
            tv_word = itemView.findViewById(R.id.tv_word);
            tv_urdu_meaning = itemView.findViewById(R.id.tv_urdu_meaning);
            main_layout = itemView.findViewById(R.id.main_layout);
        }
    }
}
