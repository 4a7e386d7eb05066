package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

/**
 * Click callback from ThemeAdapter carrying the tapped row's position.
 */
public interface adapterclicklistner {
    void myadapterclick(int position);
}
