/*
 * Extends KeyboardView with a way to attach an animation and become visible only when that
 * animation ends.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

public class CustomKeyboardView extends KeyboardView {
    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithAnimation(Animation myAnimation) {
        // An Animation keeps a single listener, so this replaces any listener already set on
        // myAnimation.
        myAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // animation finished, change visibility state
                setVisibility(View.VISIBLE);
            }
        });
        // setAnimation only attaches the animation; the visibility change waits until it actually
        // runs and ends.
        setAnimation(myAnimation);
    }
}
