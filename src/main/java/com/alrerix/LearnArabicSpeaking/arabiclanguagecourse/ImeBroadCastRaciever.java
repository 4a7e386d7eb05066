/*
 * Broadcast receiver whose onReceive compares each incoming broadcast's action with the
 * input-method-changed action; nothing else happens on either outcome.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ImeBroadCastRaciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_INPUT_METHOD_CHANGED)) {

        }
    }
}
