/*
 * Single-method callback that hands an int, p, to the implementer.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners;

public interface Onclick {
    void onClick(int p);
}
