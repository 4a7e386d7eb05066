/*
 * Adapter for the phrase rows of one category, each with Arabic, transliteration, English and Urdu
 * text plus three speaker views. Binding fills the four texts from the CategoriesModel at that
 * position. It also gives each speaker view a listener that calls report with that speaker's tag.
 * The listener learns which language to speak from the tag and which phrase from the position, and
 * must look the phrase up by position itself.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.ItemClickListner;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.CategoriesModel;

import java.util.ArrayList;

/**
 * Lists the phrases of a category in Arabic, transliteration, English and Urdu. Each speaker
 * button reports its row with the tag "ArabicSpeaker", "EnglishSpeaker" or "UrduSpeaker".
 */
public class ContentDetailsAdapter extends RecyclerView.Adapter<ContentDetailsAdapter.ViewHolder> {
    ArrayList<CategoriesModel> arrayList;
    ItemClickListner clickListener;
    Context context;

    /**
     * No row reads the isUrdu flag.
     */
    public ContentDetailsAdapter(Context context, ArrayList<CategoriesModel> arrayList, boolean isUrdu) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.categories_details_recycler_layout, parent, false);
        return new ContentDetailsAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Fetched once and used for all four text fields.
        CategoriesModel model = arrayList.get(position);
        holder.tv_arabic.setText(model.getArabic_word());
        holder.tv_transliteration.setText(model.getTransliteration_word());
        holder.tv_english.setText(model.getEnglish_word());
        holder.tv_urdu.setText(model.getUrdu_word());

        // The tag travels in the listener's name argument, so any listener that tells the three
        // buttons apart must match these exact strings.
        holder.iv_arabicSpeaker.setOnClickListener(v -> report(v, position, "ArabicSpeaker"));
        holder.iv_englishSpeaker.setOnClickListener(v -> report(v, position, "EnglishSpeaker"));
        holder.iv_urduSpeaker.setOnClickListener(v -> report(v, position, "UrduSpeaker"));

    }

    /**
     * One null check for all three buttons, so taps before setClickListener are ignored the same
     * way.
     */
    private void report(View v, int position, String tag) {
        if (clickListener != null)
            clickListener.onClick(v, position, tag);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setClickListener(ItemClickListner itemClickListener) {
        clickListener = itemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_arabic, tv_transliteration, tv_english, tv_urdu;
        /**
         * The speaker controls are held as TextView, so the matching views in the layout must be
         * TextView or a subclass, or the assignments fail with a ClassCastException.
         */
        TextView iv_arabicSpeaker, iv_englishSpeaker, iv_urduSpeaker;

        public ViewHolder(View itemView) {

            super(itemView);

            tv_arabic = itemView.findViewById(R.id.tv_arabic);
            tv_transliteration = itemView.findViewById(R.id.tv_transliteration);
            tv_english = itemView.findViewById(R.id.tv_english);
            tv_urdu = itemView.findViewById(R.id.tv_urdu);
            iv_arabicSpeaker = itemView.findViewById(R.id.iv_arabicSpeaker);
            iv_englishSpeaker = itemView.findViewById(R.id.iv_englishSpeaker);
            iv_urduSpeaker = itemView.findViewById(R.id.iv_urduSpeaker);


        }

    }


}
