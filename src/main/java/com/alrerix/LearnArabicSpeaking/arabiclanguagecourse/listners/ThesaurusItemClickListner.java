package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners;

import android.view.View;

/**
 * Click callback for thesaurus rows; the row's ids are passed as a String.
 */
public interface ThesaurusItemClickListner {
    void onClickThesaurus(View v,int pos,String ids);
}
