/*
 * Turns key events from a KeyboardView into edits of one EditText. onKey inserts the key code as a
 * single character at the selection start, or deletes the character just before it. onText splices
 * a whole string in at the selection end and moves the cursor past it. Done only logs, and the
 * swipe, press and release callbacks do nothing.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.Log;
import android.widget.EditText;

public class BasicOnKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
    private Activity mTargetActivity;
    EditText editText;
    CustomKeyboardView displayKeyboardView;


   public BasicOnKeyboardActionListener(Activity targetActivity, EditText editText, CustomKeyboardView keyboardView) {
        mTargetActivity = targetActivity;
        this.editText = editText;
        this.displayKeyboardView = keyboardView;

    }


    @Override
    public void onKey(int keyCode, int[] keyCodes) {

        Editable editable = editText.getText();

        // Only the selection start is used. With a range selected, a letter goes in before the
        // range and Delete removes the character before it, leaving the range as it was.
        int start = editText.getSelectionStart();
        if (keyCode == Keyboard.KEYCODE_DONE) {

            Log.d("onKey", "Search Clicked");
        } else if (keyCode == Keyboard.KEYCODE_DELETE) {

            Log.d("onKey", "Deleting input");
            // With the cursor at position 0 there is nothing before it, so Delete does nothing.
            if (editable != null && start > 0)
                editable.delete(start - 1, start);
        } else {
            Log.d("onKey", "Letter or number clicked");
            // The key code is cast straight to a char, so code 97 inserts "a"; the keyboard's
            // codes must be the characters themselves.
            editable.insert(start, Character.toString((char) keyCode));


        }

    }

    @Override
    public void onText(CharSequence text) {
        int start = editText.getSelectionEnd();

        String inputText = editText.getText().toString();

// Split the input text into two parts: before and after the cursor position
        String beforeCursor = inputText;
        String afterCursor = "";

        // When the cursor is at the end, the whole text stays in beforeCursor. For example, "abc"
        // with the cursor at 1 and text "x" becomes "axbc", and the cursor moves to 2.
        if (start < inputText.length()) {
            beforeCursor = inputText.substring(0, start);
            afterCursor = inputText.substring(start);
        }

        String modifiedText = beforeCursor + text + afterCursor;

        editText.setText(modifiedText);
        editText.setSelection(start + text.length());


    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

}
