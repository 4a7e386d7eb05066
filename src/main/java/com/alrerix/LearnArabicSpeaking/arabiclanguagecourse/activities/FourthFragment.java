/*
 * Speaking quiz step that listens through the platform SpeechRecognizer and grades what the
 * learner said. onCreateView reads the arguments, creates a recognizer for this view with a
 * free-form en-US intent, and wires both the mic icon and the prompt text to startListening.
 * SpeechListener hides the loading animation on a result or an error and passes the top result to
 * checkAnswer, which plays a sound and rewrites the prompt. onDestroyView destroys the recognizer
 * made with the view, and Next hands the same four arguments to FifthFragment.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;

import java.util.ArrayList;

/**
 * Quiz step 4: shows the Arabic word and asks the learner to say the English sentence. The first
 * recognition result is checked against eng (trimmed, case ignored) with the right or wrong sound.
 * Next goes on to FifthFragment with the same word, eng, id and cat.
 */
public class FourthFragment extends Fragment {
    TextView text, mSpeakNow;
    ImageView mic;
    LottieAnimationView loading;
    SpeechRecognizer mSpeechRecognizer;
    Intent mSpeechRecognizerIntent;
    /**
     * Kept as a field because checkAnswer, running from the recognizer callback, compares against
     * it.
     */
    String eng;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fourth, container, false);
        text = view.findViewById(R.id.tvWord);
        mSpeakNow = view.findViewById(R.id.speak_now);
        mic = view.findViewById(R.id.mic);
        loading = view.findViewById(R.id.lootieload);
        Button btnNext = view.findViewById(R.id.btNext);

        int catid = getArguments().getInt("cat", 0);
        int id = getArguments().getInt("id", 0);
        String word = getArguments().getString("word");
        eng = getArguments().getString("eng");
        text.setText(word);

        // Paired with destroy in onDestroyView, so each newly created view gets its own
        // recognizer.
        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        mSpeechRecognizer.setRecognitionListener(new SpeechListener());
        mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The expected answer is English, so recognition asks for en-US even though the word shown
        // is Arabic.
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");

        mic.setOnClickListener(v -> startListening());
        mSpeakNow.setOnClickListener(v -> startListening());

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new FifthFragment();
                Bundle arg = new Bundle();
                arg.putString("word", word);
                arg.putString("eng", eng);
                arg.putInt("id", id);
                arg.putInt("cat", catid);
                fragment.setArguments(arg);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
            }
        });
        return view;
    }

    /**
     * Asks for RECORD_AUDIO first; once granted, a later tap starts listening.
     */
    private void startListening() {
        // Request code 1; nothing is listened to on this tap, whatever the user then answers.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        } else if (SpeechRecognizer.isRecognitionAvailable(getActivity())) {
            // The animation stays visible until onError or onResults hides it.
            loading.setVisibility(View.VISIBLE);
            mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
        } else {
            Toast.makeText(getActivity(), "Speech recognition is not available", Toast.LENGTH_SHORT).show();
        }
    }

    private void checkAnswer(String said) {
        // Both sides are trimmed and case is ignored, so "Good morning " matches "good Morning",
        // but any change of words or punctuation counts as wrong: "good morning." does not match
        // "good morning".
        if (said.trim().equalsIgnoreCase(eng.trim())) {
            Constants.setrightAnssound(getActivity());
            mSpeakNow.setText("Right: " + said);
        } else {
            Constants.setwronAnssound(getActivity());
            mSpeakNow.setText("You said: " + said + ". Tap to try again");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSpeechRecognizer.destroy();
    }

    class SpeechListener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(int error) {
            // Every error code gets the same handling; the prompt asks the learner to tap again.
            loading.setVisibility(View.GONE);
            mSpeakNow.setText("Not heard. Tap to try again");
        }

        @Override
        public void onResults(Bundle results) {
            loading.setVisibility(View.GONE);
            ArrayList<String> result = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // With no candidates the animation is hidden and the prompt keeps its previous text.
            if (result != null && !result.isEmpty()) {
                // Only the top-ranked candidate is graded; lower alternatives are not checked even
                // if one of them matches.
                checkAnswer(result.get(0));
            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
