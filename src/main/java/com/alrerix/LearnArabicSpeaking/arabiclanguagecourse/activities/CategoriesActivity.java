/*
 * Builds the category list from the database and opens the details screen for a tapped row.
 * onCreate wraps each category name from DBManager.getAllCategories in a BasicConvModel, hands the
 * list to BasicConvAdapter and registers the activity as its click listener. onClick receives the
 * tapped row's category text and passes it on under the extra key "categName".
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.adapter.BasicConvAdapter;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.ItemClickListner;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.BasicConvModel;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.CategoriesModel;

import java.util.ArrayList;

/**
 * Lists the phrase categories; a tap opens CategoryDetailsActivity for that category.
 */
public class CategoriesActivity extends AppCompatActivity implements ItemClickListner {
    /**
     * Filled once in onCreate and handed to the adapter, so row positions index into this same
     * list.
     */
    ArrayList<BasicConvModel> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);

        // One row per category name, shown with the category list adapter.
        for (CategoriesModel model : DBManager.getInstance(this).getAllCategories()) {
            arrayList.add(new BasicConvModel(model.getCategories()));
        }

        RecyclerView recyclerView = findViewById(R.id.categ_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BasicConvAdapter adapter = new BasicConvAdapter(this, arrayList, false);
        recyclerView.setAdapter(adapter);
        // The adapter checks for a null listener, so taps are ignored until this line has run.
        adapter.setClickListener(this);
    }

    @Override
    public void onClick(View view, int position, String name) {
        Intent intent = new Intent(CategoriesActivity.this, CategoryDetailsActivity.class);
        // name is the row's category text, so the details screen receives the category itself, not
        // its list position.
        intent.putExtra("categName", name);
        startActivity(intent);
    }
}
