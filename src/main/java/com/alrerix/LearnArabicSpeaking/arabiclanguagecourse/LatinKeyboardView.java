/*
 * Keyboard view that gives five letter keys a long-press alternate and draws that alternate as a
 * small hint on each of those keys. A long press checks the key's primary code, places the shared
 * MyKeyboard popup over the key, writes the alternate into MyKeyboard.textView, sends a fixed code
 * through the action listener and schedules the popup to close. The view depends on MyKeyboard's
 * static popup, textView, mContext, kv and mlayoutcolor being set before any long press or draw.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodSubtype;

import java.util.List;

public class LatinKeyboardView  extends KeyboardView {
    static final int KEYCODE_OPTIONS = -100;
    static final int KEYCODE_LANGUAGE_SWITCH = -101;

    /**
     * Reused by every draw; its size and colour are set again at the start of each onDraw.
     */
    Paint paint;
    /**
     * Counts dismiss requests, so only the most recently scheduled dismiss closes the popup.
     */
    private int popups;




    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
    }

    /**
     * Long-pressing certain keys types their alternate letter and shows it in the popup.
     */
    @Override
    protected boolean onLongPress(Keyboard.Key popupKey) {
        // Only codes[0] is compared. Returning true consumes the press, so KeyboardView does not
        // open its own popup keyboard; any other key goes to the superclass.
        if (popupKey.codes[0] == 1575) {
            showPopup(popupKey);
            MyKeyboard.textView.setText("أ");
            // The key-codes array is passed as null, so the listener must accept null there.
            getOnKeyboardActionListener().onKey(1571, null);
            dismissPopupLater();
            return true;
        } else if (popupKey.codes[0] == 1581) {
            showPopup(popupKey);
            MyKeyboard.textView.setText("ھ");
            getOnKeyboardActionListener().onKey(1726, null);
            dismissPopupLater();
            return true;
        } else if (popupKey.codes[0] == 1606) {
            showPopup(popupKey);
            MyKeyboard.textView.setText("ڼ");
            getOnKeyboardActionListener().onKey(1724, null);
            dismissPopupLater();
            return true;
        } else if (popupKey.codes[0] == 1740) {
            showPopup(popupKey);
            MyKeyboard.textView.setText("ئ");
            getOnKeyboardActionListener().onKey(1574, null);
            dismissPopupLater();
            return true;
        } else if (popupKey.codes[0] == 1608) {

            showPopup(popupKey);
            MyKeyboard.textView.setText("ؤ");
            getOnKeyboardActionListener().onKey(1572, null);
            dismissPopupLater();
            return true;


        } else {
            return super.onLongPress(popupKey);
        }

    }

    /**
     * An open popup is moved and resized onto the key; a closed one gets its size and background
     * first. Key x and y are passed as window offsets from kv.
     */
    void showPopup(Keyboard.Key popupKey) {
        if (MyKeyboard.popup.isShowing()) {
            MyKeyboard.popup.update(popupKey.x, popupKey.y, popupKey.width, popupKey.height);
        } else {

            MyKeyboard.popup.setWidth(popupKey.width);
            MyKeyboard.popup.setHeight(popupKey.height);
            MyKeyboard.popup.setBackgroundDrawable(MyKeyboard.mContext.getDrawable(R.drawable.bg));
        }
        MyKeyboard.popup.showAtLocation(MyKeyboard.kv, Gravity.NO_GRAVITY, popupKey.x, popupKey.y);
    }

    /**
     * The subtype is ignored; the method only redraws all keys.
     */
    void setSubtypeOnSpaceKey(final InputMethodSubtype subtype) {
        invalidateAllKeys();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setTextSize(getResources().getDimension(R.dimen.canvasTextSize));
        int heightPosition = getResources().getDimensionPixelSize(R.dimen.canvasKeyY);

        // The "isWhite" layout draws hints in key_color; every other value draws them in white.
        if (MyKeyboard.mlayoutcolor.equals("isWhite")) {
            paint.setColor(getResources().getColor(R.color.key_color));
        } else {
            paint.setColor(getResources().getColor(R.color.white));
        }

        List<Keyboard.Key> keyList = getKeyboard().getKeys();

        for (Keyboard.Key key : keyList) {

            // Keys without a label are skipped.
            if (key.label != null) {
                if (key.label.toString().equals("ا")) {
                    // The five hints are the same characters the long press sends.
                    canvas.drawText("أ", (key.x + (key.width) / 2) + 10, key.y + 38, paint);

                } else if (key.label.toString().equals("ح")) {
                    canvas.drawText("ھ", (key.x + (key.width) / 2) + 10, key.y + 38, paint);

                } else if (key.label.toString().equals("ن")) {
                    canvas.drawText("ڼ", (key.x + (key.width) / 2) + 10, key.y + 38, paint);
                } else if (key.label.toString().equals("ی")) {
                    canvas.drawText("ئ", (key.x + (key.width) / 2) + 10, key.y + 38, paint);

                } else if (key.label.toString().equals("و"))
                    canvas.drawText("ؤ", (key.x + (key.width) / 2) + 10, key.y + 38, paint);
            }

        }
    }

    public void dismissPopupLater() {
        // The Handler is bound to the calling thread's looper, so the dismiss runs on that thread.
        Handler handler = new Handler();
        // Presses at 0 and 300 ms take numbers 1 and 2; at 500 ms the check fails (1≠2), at 800 ms
        // the popup closes.
        final int shown = ++popups;
        Thread thread = new Thread(() -> {
            try {
                // The popup stays visible for about 500 ms after the latest long press.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // An interrupted sleep is only logged; the dismiss is still posted.
                e.printStackTrace();
            }

            handler.post(() -> {
                if (shown == popups) MyKeyboard.popup.dismiss();
            });
        });
        thread.start();
    }
}
