package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners;

import android.view.View;

/**
 * Click callback for rows of the thesaurus letter index. The string argument is always "".
 */
public interface ThesaurusItemClickListner {
    void onClickThesaurus(View v,int pos,String ids);
}
