/*
 * Shows one string per row from an array and reports taps to a ThesaurusItemClickListner as a
 * position with an empty tag. The array lives in a static field, so every ThesaurusAdapter
 * instance shows the array passed to the most recent constructor.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.ThesaurusItemClickListner;

public class ThesaurusAdapter extends RecyclerView.Adapter<ThesaurusAdapter.ViewHolder> {
    public static String[] alphabets;
    public static String[] mDummyList;
    int count = 0;
    ThesaurusItemClickListner clickListener;
    Context context;

    public ThesaurusAdapter(Context context, String[] alphabets) {
        this.context = context;
        // Assigning through this still sets the static field; the array is not copied, so later
        // edits to it show after a redraw.
        this.alphabets = alphabets;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thesaurus_recycler_layout, parent, false);
        return new ThesaurusAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // position runs from 0 to alphabets.length - 1, because getItemCount returns the array
        // length.
        holder.tv_word.setText(alphabets[position]);

        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setClickListener is called are ignored; the empty string is
                // passed as the action tag.
                if (clickListener != null)
                    clickListener.onClickThesaurus(v, position, "");
            }
        });

    }

    @Override
    public int getItemCount() {
        return alphabets.length;
    }

    public void setClickListener(ThesaurusItemClickListner itemClickListener) {
        clickListener = itemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_word;
        RelativeLayout main_layout;

        public ViewHolder(View itemView) {

            super(itemView);

            tv_word = itemView.findViewById(R.id.tv_word);
            main_layout = itemView.findViewById(R.id.main_layout);


        }

    }


}
