package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

/**
 * Reports the tapped category's list position and name.
 */
public interface ItemClickListener {
    void selectedItem(int pos, String name);
}
