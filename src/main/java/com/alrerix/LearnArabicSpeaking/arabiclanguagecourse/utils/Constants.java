/*
 * Gathers static state and helpers that screens reach without an instance: mutable flags and
 * counters, two process-wide lists, store and purchase identifiers, and helpers for network
 * checks, the clipboard, sharing, toasts and answer sounds. The static fields are shared by every
 * caller for the life of the process, so a value one screen sets is what the next screen reads.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.DataModel;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.DictionaryRecord;

import java.util.ArrayList;

/**
 * App-wide flags, shared lists and small helpers used by many screens.
 */
public class Constants {

    public static boolean mbanner = false;
    public static boolean mappopen = true;
    public static boolean drawercheck = false;
    public static int splahAdCheck = 0;
    public static int pos = 0;

    /**
     * Both lists are created once at class load and live until the process ends, so any screen
     * that adds to them changes what every other screen sees.
     */
    public static ArrayList<DataModel> dataModels = new ArrayList<>();
    public static ArrayList<DictionaryRecord> arrayListDictionary1 = new ArrayList<>();

    /**
     * Built from the package of the generated R class, so it follows the app's resource namespace
     * rather than a fixed id.
     */
    public static String marketLink2 = "market://details?id=" + R.class.getPackage().getName();
    // Part of a hidden key; its value is not shipped.
    public static String subjectO = "";
    public static String ITEM_SKU_ADREMOVAL = "remove_ads";
    public static String ITEM_SKU_ADREMOVAL_SUB = "remove_ads_yearly";

    /**
     * Returns false when no network is active, where getActiveNetworkInfo returns null, and also
     * when the active network is not yet connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Replaces whatever the clipboard held with a single plain-text item, then always confirms
     * with a short toast.
     */
    public static void copyText(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        showToast(context, "Copied");
    }

    /**
     * Returns "" when the clipboard holds no text.
     */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // The count is checked before getItemAt(0) so an empty clip can't throw; a first item that
        // holds only a URI or an intent has null text and also yields "".
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    /**
     * Wraps the send intent in a chooser, so the user picks the target app each time, and the
     * chooser is what gets started.
     */
    public static void share(Activity activity, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void setrightAnssound(Context context) {
        playSound(context, R.raw.right);
    }

    public static void setwronAnssound(Context context) {
        playSound(context, R.raw.wrong);
    }

    private static void playSound(Context context, int rawId) {
        // create returns null when the sound can't be prepared.
        MediaPlayer player = MediaPlayer.create(context, rawId);
        if (player != null) {
            // The player isn't kept anywhere else, so this listener is what frees it once playback
            // ends; each call makes its own player, so rapid calls overlap.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }
}
