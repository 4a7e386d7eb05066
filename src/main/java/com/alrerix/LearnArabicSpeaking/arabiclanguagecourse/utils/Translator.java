/*
 * Runs one HTTP GET off the main thread, joins the first string of each entry in the response's
 * first array, and hands the result to the listener on the main thread. Call getTranslation first
 * and then execute, because doInBackground reads the fields that getTranslation sets and not its
 * own arguments. As with any AsyncTask, each instance runs once.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Translates text with the online translation service: GET base/translate_a/single?client=gtx&dt=t
 * &sl=FROM&tl=TO&q=TEXT, answered with [[["part","source",...],...],...]; the parts joined are the
 * translation. The base address is the "translate_url" preference, read when the request is made.
 * The listener gets "" when the call fails.
 */
public class Translator extends AsyncTask<String, Void, String> {
    public static final String DEFAULT_URL = "https://translate.googleapis.com";
    private Context context;
    private TranslateListener listener;
    private String text, from, to;

    public Translator(Context context, TranslateListener listener) {
        // Only the application context is kept, so a running request does not hold a finished
        // activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void getTranslation(String text, String from, String to) {
        this.text = text;
        this.from = from;
        this.to = to;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            String base = SharedPref.getInstance(context).getStringPref("translate_url", DEFAULT_URL);
            // from and to are inserted as given and only the text is URL-encoded, so "good
            // morning" with en and ar gives ...&sl=en&tl=ar&q=good+morning.
            URL url = new URL(base + "/translate_a/single?client=gtx&dt=t&sl=" + from + "&tl=" + to
                    + "&q=" + URLEncoder.encode(text, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            // For example, a response of [[["Hello. ","Bonjour. "],["World","Monde"]],null,"fr"]
            // makes the loop below return "Hello. World".
            JSONArray parts = new JSONArray(body.toString("UTF-8")).getJSONArray(0);
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < parts.length(); i++) {
                result.append(parts.getJSONArray(i).getString(0));
            }
            return result.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread; the listener must not be null.
        listener.onGetTranslation(result);
    }

    public interface TranslateListener {
        void onGetTranslation(String result);
    }
}
