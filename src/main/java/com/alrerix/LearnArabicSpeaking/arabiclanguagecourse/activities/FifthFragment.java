/*
 * One quiz screen: it shows a word, speaks the "eng" argument aloud through the shared
 * TextToSpeechHelper with an Arabic (Saudi) locale, and checks typed text against that value. A
 * correct answer hides the input area, plays the right-answer sound, shows the exactly layout and
 * calls dbHelper.updateFavorite(id, 1). A wrong answer briefly turns the answer box red and plays
 * the wrong-answer sound. Continue opens ResultActivity and finishes the host activity; skip only
 * finishes it.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.TextToSpeechHelper;

import java.util.Locale;

public class FifthFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Stores only param1 and param2, which onCreate copies into mParam1 and mParam2. onCreateView
     * reads the cat, word, eng and id keys instead, so the caller must put those in the arguments.
     */
    public static FifthFragment newInstance(String param1, String param2) {
        FifthFragment fragment = new FifthFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FifthFragment() {
        // Required empty public constructor
    }

    /**
     * Every callback is empty; onResume registers this object as the helper's listener while the
     * fragment is shown.
     */
    TextToSpeechHelper.iTextToSpeechHelper iTextToSpeechHelper = new TextToSpeechHelper.iTextToSpeechHelper() {
        @Override
        public void onSpeechStart(String sentence) {

        }

        @Override
        public void onSpeechError(String sentence) {

        }

        @Override
        public void onSpeechStop() {

        }

        @Override
        public void onSpeechComplete(String sentence) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    Button btnContinue, btnNext;
    Context context;
    EditText etAnswer;
    LinearLayout answerBox, wordButtonsContainer, exactlylayout;
    TextView text, btnSkip, mSpeakNow;
    String words;
    RelativeLayout containerlay;
    ImageButton imageButton;
    LottieAnimationView loading;
    SpeechRecognizer mSpeechRecognizer;
    Intent mSpeechRecognizerIntent;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fifth, container, false);
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));

        DBHelper dbHelper=new DBHelper(getActivity());

        containerlay=view.findViewById(R.id.container);

        etAnswer = view.findViewById(R.id.tv_text);
        btnContinue = view.findViewById(R.id.btnContinue);
        wordButtonsContainer = view.findViewById(R.id.wordButtonsContainer);
        answerBox = view.findViewById(R.id.tvOption1);
        btnNext = view.findViewById(R.id.btNext);
        mSpeakNow=view.findViewById(R.id.speak_now);
        loading=view.findViewById(R.id.lootieload);

        btnSkip=view.findViewById(R.id.btnSkip);

        imageButton=view.findViewById(R.id.sound);

        // A missing key gives 0 for cat and id and null for word and eng.
        int catid = getArguments().getInt("cat", 0);
        words = getArguments().getString("word");
        String eng = getArguments().getString("eng");
        int id = getArguments().getInt("id", 0);

        // The expected answer is spoken when the view is created and again on the sound button.
        speakData(new Locale("ar", "SA"),eng);
        imageButton.setOnClickListener(v -> speakData(new Locale("ar", "SA"), eng));

        text = view.findViewById(R.id.tvWord);
        exactlylayout = view.findViewById(R.id.exactly);
        text.setText(words);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both sides are trimmed and compared without case, so " Hello" matches "hello ";
                // eng must not be null here.
                if (etAnswer.getText().toString().trim().equalsIgnoreCase(eng.trim())){
                    containerlay.setVisibility(View.GONE);
                    wordButtonsContainer.setVisibility(View.GONE);
                    Constants.setrightAnssound(getActivity());
                    exactlylayout.setVisibility(View.VISIBLE);
                    etAnswer.setEnabled(false);
                    // Passes this entry's id with the value 1; what that stores is decided inside
                    // DBHelper.
                    dbHelper.updateFavorite(id, 1);
                }else{
                    answerBox.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.holo_red_light));
                    // Puts the R.drawable.bg background back after 500 ms, so the red lasts half a
                    // second.
                    answerBox.postDelayed(() -> answerBox.setBackground(answerBox.getContext().getDrawable(R.drawable.bg)),500);
                    Constants.setwronAnssound(getActivity());
                }
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends cat and eng to ResultActivity, then finishes the host activity, so going
                // back from the result does not return to this quiz.
                Intent intent = new Intent(getActivity(), ResultActivity.class);
                intent.putExtra("cat", catid);
                intent.putExtra("eng", eng);
                startActivity(intent);
                getActivity().finish();
            }
        });

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, which comes after onCreateView has already asked for the first
        // utterance.
        TextToSpeechHelper.getInstance().setTextToSpeechListener(getActivity(), iTextToSpeechHelper);

    }

    /**
     * Starts the engine and speaks the sentence once it reports ready. If initialization fails, or
     * starting it throws, nothing is spoken and no error is shown.
     */
    private void initializeTts(Locale locale, String speakingSentence) {
        try {
            TextToSpeechHelper.getInstance().initializeTts(new TextToSpeechHelper.iTtsListener() {
                @Override
                public void onInitialized() {

                    if (speakingSentence != null) {
                        speakData(locale, speakingSentence);
                    }

                }

                @Override
                public void onInitializationError() {

                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Stops any speech still playing, so a new request takes the place of the old one. If the
     * engine is not ready, it starts it and the sentence is spoken from the ready callback.
     */
    private void speakData(Locale locale, String speakingSentence) {
        TextToSpeechHelper.getInstance().stopSpeech();
        if (!TextToSpeechHelper.getInstance().isTtsInitialized()) {
            try {
                initializeTts(locale, speakingSentence);
            } catch (Exception e) {
                Log.i("error : ", e.toString());
            }
        } else {
            // When the engine is ready, every call sets the locale and normal speed again before
            // speaking.
            TextToSpeechHelper.getInstance().setLocale(locale, true, false);
            TextToSpeechHelper.getInstance().setSpeechSpeed(TextToSpeechHelper.SPEED_NORMAL);
            TextToSpeechHelper.getInstance().speakData(speakingSentence);
        }
    }
}
