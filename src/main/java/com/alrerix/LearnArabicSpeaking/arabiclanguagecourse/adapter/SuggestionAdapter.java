/*
 * Lists suggestion strings and forwards taps as positions through the Onclick callback.
 * updateAdapter copies the given strings into the adapter's own list, so later changes to the
 * caller's list do not show. On each bind, if the "isoffensive" preference is on and a word list
 * exists, a suggestion equal to a listed word (ignoring case) has its text view hidden instead of
 * filled.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.Onclick;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;

import java.util.ArrayList;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionHolder> {
    /**
     * Owned by the adapter and empty at start, so no rows show until updateAdapter is called.
     */
    private ArrayList<String> mSuggestionList;
    private Context mContext;
    private String[] offensiveWordList;
    private Onclick onclick;

    static class SuggestionHolder extends RecyclerView.ViewHolder {
        TextView mSuggestion_txtv;

        public SuggestionHolder(View itemView) {
            super(itemView);
            mSuggestion_txtv = itemView.findViewById(R.id.suggestion_txt);
        }
    }

    public SuggestionAdapter(Context context, Onclick onclickListener) {
        mContext = context;
        mSuggestionList = new ArrayList<>();
        this.onclick = onclickListener;
    }

    public void reset() {
        mSuggestionList.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears before copying, so the result equals mList instead of being appended to it; an empty
     * mList acts like reset.
     */
    public void updateAdapter(ArrayList<String> mList) {
        mSuggestionList.clear();
        mSuggestionList.addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public SuggestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.suggestion_item, parent, false);
        SuggestionHolder viewHolder = new SuggestionHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(SuggestionHolder holder, int position) {
        // Read on every bind, so changing the preference takes effect as rows are redrawn.
        boolean isoffensive = SharedPref.getInstance(mContext).getBooleanPref("isoffensive", false);

        // Without a word list there is nothing to filter out
        if (isoffensive && offensiveWordList != null) {
            boolean isOffensiveWord = false;
            for (int i = 0; i < offensiveWordList.length; i++) {
                if (offensiveWordList[i].equalsIgnoreCase(mSuggestionList.get(position))) {
                    // A hidden row keeps its old text; if the view is recycled for a word that
                    // does not match, the branch below makes it visible again.
                    holder.mSuggestion_txtv.setVisibility(View.GONE);
                    isOffensiveWord = true;
                    break;
                }
            }
            if (!isOffensiveWord) {
                holder.mSuggestion_txtv.setVisibility(View.VISIBLE);
                holder.mSuggestion_txtv.setText(mSuggestionList.get(position));
            }

        } else {
            holder.mSuggestion_txtv.setText(mSuggestionList.get(position));
        }

        // The position is captured at bind time; updateAdapter and reset redraw all rows, which
        // keeps it in step with the list.
        holder.mSuggestion_txtv.setOnClickListener(view -> onclick.onClick(position));
    }

    @Override
    public int getItemCount() {
        return mSuggestionList.size();
    }

}
