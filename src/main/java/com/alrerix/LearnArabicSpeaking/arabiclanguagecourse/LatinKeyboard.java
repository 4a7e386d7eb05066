package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse;

import android.content.Context;
import android.inputmethodservice.Keyboard;

/**
 * A keyboard built from one of the res/xml layouts; MyKeyboard keeps one object per layout and
 * tells them apart by identity.
 */
public class LatinKeyboard extends Keyboard {

    public LatinKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }
}
