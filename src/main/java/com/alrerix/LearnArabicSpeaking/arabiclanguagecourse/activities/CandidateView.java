package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.MyKeyboard;

/**
 * Candidates view of the input method. Suggestions are shown in the input view's own strip, so
 * this view only keeps the service it belongs to.
 */
public class CandidateView extends View {
    private MyKeyboard mService;

    public CandidateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setService(MyKeyboard service) {
        mService = service;
    }
}
