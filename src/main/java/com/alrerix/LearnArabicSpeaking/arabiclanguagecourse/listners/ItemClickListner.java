package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners;

import android.view.View;

/**
 * Receives the clicked view, its list position and a string from the adapter: an action tag
 * such as "delete", the row's text, or "" for a plain row click.
 */
public interface ItemClickListner {
    void onClick(View v, int pos, String value);
}
