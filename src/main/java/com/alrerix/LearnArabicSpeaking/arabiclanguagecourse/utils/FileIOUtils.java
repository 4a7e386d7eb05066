package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils;

import android.content.Context;

public class FileIOUtils {

    // This would decode a hidden asset (the online-audio URL) with the key; nothing is decoded or
    // shipped here, so there is no URL and speech stays with the on-device engine.
    public static String getData(Context context, String key, String asset) {
        return null;
    }
}
