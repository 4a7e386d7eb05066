/*
 * Pager adapter that inflates one page per DataModel and forwards its two buttons to the listener.
 * instantiateItem builds the page, adds it to the container and returns that view as the page key.
 * isViewFromObject compares by identity, and destroyItem removes the same view.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;

import java.util.ArrayList;

/**
 * One page per phrase of the category: the English phrase (name) and its Arabic, with a
 * quiz button and a next button that report to the ItemRefreshListner.
 */
public class ViewPagerAdapter extends PagerAdapter {
    Context context;
    ArrayList<DataModel> dataModels;
    ItemRefreshListner listner;

    public ViewPagerAdapter(Context context, ArrayList<DataModel> dataModels, ItemRefreshListner listner) {
        this.context = context;
        this.dataModels = dataModels;
        this.listner = listner;
    }

    @Override
    public int getCount() {
        return dataModels.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity is enough because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.pager_layout, container, false);
        TextView tvEnglish = view.findViewById(R.id.tv_english);
        TextView tvArabic = view.findViewById(R.id.tv_arabic);
        Button btnQuiz = view.findViewById(R.id.start);
        Button btnNext = view.findViewById(R.id.btNext);
        // English comes from getName and Arabic from getArabic; both go to the listener, so it
        // need not look the model up again.
        String english = dataModels.get(position).getName();
        String word = dataModels.get(position).getArabic();
        tvEnglish.setText(english);
        tvArabic.setText(word);
        // position is fixed when the page is built, so the listener always gets the index this
        // page was created for.
        btnQuiz.setOnClickListener(v -> listner.onClick(position, english, word));
        btnNext.setOnClickListener(v -> listner.onClicknext(position));
        // PagerAdapter expects the page to be added to the container here; returning it without
        // adding would leave the page empty.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }
}
