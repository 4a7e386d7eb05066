/*
 * Shows translation history records as an English word beside its Arabic word, and supports
 * deleting rows and prefix search. Two static lists are shared by all instances. arrayList is the
 * list passed in and shown, and mDummyList is a separate copy of its records that filterData
 * rebuilds from. A delete removes the record from both lists, so a later filter does not bring it
 * back. Taps report the row position and a tag, "delete" or empty, to ItemClickListner.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.ItemClickListner;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.TranslatorRecord;

import java.util.ArrayList;

public class TranslatorHistoryAdapter extends RecyclerView.Adapter<TranslatorHistoryAdapter.ViewHolder> {
    public static ArrayList<TranslatorRecord> arrayList;
    public static ArrayList<TranslatorRecord> mDummyList;
    int count = 0;
    ItemClickListner clickListener;
    Context context;
    boolean isUrdu;


    public TranslatorHistoryAdapter(Context context, ArrayList<TranslatorRecord> arrayList, boolean isUrdu) {
        this.context = context;
        this.isUrdu = isUrdu;
        // The caller's list itself is stored, so filterData and delete change the caller's list
        // too.
        this.arrayList = arrayList;
        // A snapshot of the contents; filterData rebuilds the shown rows from it.
        mDummyList = new ArrayList<>();
        mDummyList.addAll(arrayList);
    }

    /**
     * Rebinds a single row, for example after its record was changed in place.
     */
    public void refreshView(int position) {
        notifyItemChanged(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.translator_history_recycler_layout, parent, false);
        return new TranslatorHistoryAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tv_word.setText(arrayList.get(position).getEngWord());
        holder.tv_urdu_meaning.setText(arrayList.get(position).getArabicWord());
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickListener != null) {
                    // The listener runs before the removal, so it still finds the record at this
                    // position in arrayList.
                    clickListener.onClick(v, position, "delete");
                    // remove(int) returns the removed record, and remove(Object) then drops the
                    // first equal record from the snapshot.
                    mDummyList.remove(arrayList.remove(position));
                    notifyItemRemoved(position);
                    // Rows after the deleted one captured old positions, and rebinding them
                    // refreshes those positions. Example: with 5 rows, deleting position 1 leaves
                    // 4, so the count is 4 - 1 = 3 and rows 1 to 3 are rebound.
                    notifyItemRangeChanged(position, arrayList.size() - position);
                }
            }
        });

        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position indexes the current filtered list, not the snapshot.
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
     * case. The value must be non-null.
     */
    public int filterData(String value) {
        // Clearing first means each query is matched against the whole snapshot, not the current
        // rows, so a shorter query widens the results again.
        arrayList.clear();
        if (value.length() == 0) {
            arrayList.addAll(mDummyList);
        } else {
            for (TranslatorRecord record : mDummyList) {
                // Example: value "AP" is lowercased to "ap" and keeps "Apple" and "apricot" but
                // not "grape", since only the start of the word is compared.
                if (record.getEngWord().toLowerCase().startsWith(value.toLowerCase()) || record.getEngWord().startsWith(value.toLowerCase())) {
                    arrayList.add(record);
                    notifyDataSetChanged();
                }
            }
        }
        notifyDataSetChanged();

        // Returns 0 when no record matches.
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_word, tv_urdu_meaning;
        ImageView iv_delete;
        LinearLayout main_layout;

        public ViewHolder(View itemView) {

            super(itemView);

            tv_word = itemView.findViewById(R.id.tv_word);
            tv_urdu_meaning = itemView.findViewById(R.id.tv_urdu_meaning);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            main_layout = itemView.findViewById(R.id.main_layout);


        }

    }


}
