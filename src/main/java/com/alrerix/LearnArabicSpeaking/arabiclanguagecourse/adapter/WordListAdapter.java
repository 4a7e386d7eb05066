/*
 * Lists dictionary records, one word per row, and lets the caller narrow them by an English prefix
 * through filterData. arrayList is the caller's list and is what the rows show. mDummyList is a
 * copy of its records taken in the constructor, and every filter rebuilds from it. Both fields are
 * static, so building another WordListAdapter replaces the lists that every instance reads. Taps
 * report the row position with an empty tag to ItemClickListner.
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
 * Lists dictionary words. isArabic selects whether the Arabic or the English word is shown.
 */
public class WordListAdapter extends RecyclerView.Adapter<WordListAdapter.ViewHolder> {
    public static ArrayList<DictionaryRecord> arrayList;
    public static ArrayList<DictionaryRecord> mDummyList;
    int count = 0;
    ItemClickListner clickListener;
    Context context;
    boolean isArabic;

    public WordListAdapter(Context context, ArrayList<DictionaryRecord> arrayList, boolean isArabic) {
        this.context = context;
        this.isArabic = isArabic;
        // Stored by reference, so the caller's list is the one filterData clears and refills.
        this.arrayList = arrayList;
        mDummyList = new ArrayList<>();
        // The snapshot holds only the records present now; records added to the caller's list
        // later are dropped by the next filterData call.
        mDummyList.addAll(arrayList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thesaurus_words_recycler_layout, parent, false);
        return new WordListAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // isArabic is set only in the constructor, so showing the other language needs a new
        // adapter.
        if (isArabic) {
            holder.tv_word.setText(arrayList.get(position).getArabicWord());
        } else {
            holder.tv_word.setText(arrayList.get(position).getEngWord());
        }

        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position indexes the filtered arrayList; look the record up there, not in
                // mDummyList.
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

    /**
     * Rebuilds the shown rows from the snapshot and returns how many are shown. An empty value
     * restores all rows. Otherwise it keeps records whose English word starts with value, ignoring
     * case, even when Arabic words are displayed. The value must be non-null.
     */
    public int filterData(String value) {
        // Example: with Apple, Banana and apricot, value "AP" is lowercased to "ap" and keeps
        // Apple and apricot, while value "" restores all three.
        arrayList.clear();
        if (value.length() == 0) {
            arrayList.addAll(mDummyList);
        } else {
            for (DictionaryRecord record : mDummyList) {
                if (record.getEngWord().toLowerCase().startsWith(value.toLowerCase()) || record.getEngWord().startsWith(value.toLowerCase())) {
                    arrayList.add(record);
                    notifyDataSetChanged();
                }
            }
        }
        notifyDataSetChanged();

        // Returns the number of rows now shown, 0 when nothing matches.
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_word;
        LinearLayout main_layout;

        public ViewHolder(View itemView) {

            super(itemView);

            tv_word = itemView.findViewById(R.id.tv_word);
            main_layout = itemView.findViewById(R.id.main_layout);


        }

    }


}
