package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners;

import android.view.View;

/**
 * Receives the clicked view, its list position and the item's string value.
 */
public interface ItemClickListner {
    void onClick(View v, int pos, String value);
}
