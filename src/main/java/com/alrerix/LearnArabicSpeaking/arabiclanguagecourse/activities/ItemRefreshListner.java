package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

/**
 * Page buttons of ViewPagerAdapter: onClick starts the quiz for the page's phrase, onClicknext
 * moves to the next page.
 */
public interface ItemRefreshListner {
    void onClick(int pos, String english, String word);

    void onClicknext(int pos);
}
