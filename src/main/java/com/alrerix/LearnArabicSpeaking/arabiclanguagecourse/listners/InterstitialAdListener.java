/*
 * Callback contract with three no-argument methods: adLoaded, AdFailed and adClosed.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners;

public interface InterstitialAdListener {
    void adLoaded();
    void AdFailed();

    void adClosed();
}
