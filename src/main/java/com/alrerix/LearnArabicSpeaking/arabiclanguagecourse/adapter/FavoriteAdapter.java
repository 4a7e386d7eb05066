package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.adapter;

import android.content.Context;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.DictionaryRecord;

import java.util.ArrayList;

/**
 * Lists favourite words as the dictionary lists them: each English word with its Arabic meaning.
 */
public class FavoriteAdapter extends DictionaryAdapter {

    public FavoriteAdapter(Context context, ArrayList<DictionaryRecord> arrayList) {
        super(context, arrayList, false);
    }
}
