package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

/**
 * Implementers receive a single onDone call with no arguments.
 */
public interface KeyboardListener {
    public void onDone();
}
