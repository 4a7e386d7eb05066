/*
 * Declares one callback, onDone, which takes no arguments and returns nothing.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

public interface KeyboardListener {
    public void onDone();
}
