/*
 * Callback contract with two no-argument methods, showad and closead, for implementers.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners;

public interface BannerCloseListener {
    void showad();
    void closead();
}
