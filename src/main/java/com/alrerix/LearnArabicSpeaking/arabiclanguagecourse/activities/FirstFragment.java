/*
 * First quiz screen: shows the Arabic word with its English meaning and can speak the word in
 * Arabic. The arguments word, eng, id and cat are read in onCreateView. Next copies them into a
 * new Bundle for SecondFragment, which then replaces this fragment in the host activity's
 * R.id.content container.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.TextToSpeechHelper;

import java.util.Locale;

/**
 * Quiz step 1: shows the Arabic word and its English meaning; Listen speaks the word, Next goes on
 * to SecondFragment with the same word, eng, id and cat.
 */
public class FirstFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first2, container, false);
        TextView text = view.findViewById(R.id.tvWord);
        TextView meaning = view.findViewById(R.id.tv_english);
        Button btnSound = view.findViewById(R.id.sound);
        Button btnNext = view.findViewById(R.id.btNext);

        // getArguments() must be set by whoever creates this fragment; a missing int falls back to
        // 0 and a missing string to null.
        int catid = getArguments().getInt("cat", 0);
        int id = getArguments().getInt("id", 0);
        String word = getArguments().getString("word");
        String eng = getArguments().getString("eng");
        text.setText(word);
        meaning.setText(eng);

        // The lambda captures word, so every tap speaks the word this view was built with.
        btnSound.setOnClickListener(v -> speakData(word));

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new SecondFragment();
                Bundle arg = new Bundle();
                arg.putString("word", word);
                arg.putString("eng", eng);
                arg.putInt("id", id);
                arg.putInt("cat", catid);
                fragment.setArguments(arg);
                // replace swaps this fragment out of R.id.content, and no back stack entry is
                // added, so Back does not return to this step.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
            }
        });
        return view;
    }

    /**
     * Speaks in Arabic once TTS is ready; the first tap may only start its initialization.
     */
    private void speakData(String sentence) {
        TextToSpeechHelper tts = TextToSpeechHelper.getInstance();
        // The retry from onInitialized runs this same check again, so it speaks only if the helper
        // then reports initialized; an init error leaves the tap silent.
        if (!tts.isTtsInitialized()) {
            tts.initializeTts(new TextToSpeechHelper.iTtsListener() {
                @Override
                public void onInitialized() {
                    speakData(sentence);
                }

                @Override
                public void onInitializationError() {
                }
            });
        } else {
            tts.stopSpeech();
            // The locale is set before each utterance because DictionaryDetailsActivity sets the
            // same shared helper to other locales, such as Locale.US.
            tts.setLocale(new Locale("ar", "SA"), true, false);
            tts.speakData(sentence);
        }
    }
}
