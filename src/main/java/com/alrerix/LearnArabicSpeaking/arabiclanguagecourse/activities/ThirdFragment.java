package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.flexbox.FlexboxLayout;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Word-order exercise. The "eng" sentence is split into words and shuffled into input buttons.
 * Tapping them fills output slots in order, and an exact match reveals Next.
 */
public class ThirdFragment extends Fragment {
    Button btnCheck;
    Button btnNext;
    LinearLayout exactlylayout;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    String[] brokenWords;
    String eng;
    String myword;

    private String mParam1;
    private String mParam2;
    FlexboxLayout outputContainer;
    FlexboxLayout wordButtonsContainer;
    TextView tvOption3;
    TextView text;
    int outputIndex = 0;
    private List<Button> outputButtons = new ArrayList<>();
    private List<String> outputWords = new ArrayList<>();
    Button outputButton;

    public static ThirdFragment newInstance(String param1, String param2) {
        ThirdFragment fragment = new ThirdFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_third, container, false);
        Animation an = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in); // Load the fade-in animation
        view.startAnimation(an); // Start the fade-in animation for the root view

        exactlylayout = view.findViewById(R.id.exactly);
        text = view.findViewById(R.id.tvWord);
        outputContainer = view.findViewById(R.id.tvOption1);
        wordButtonsContainer = view.findViewById(R.id.wordButtonsContainer);
        btnNext = view.findViewById(R.id.btNext);
        btnCheck = view.findViewById(R.id.btCheck);

        int catid = getArguments().getInt("cat", 0);
        int id = getArguments().getInt("id", 0);
        myword = getArguments().getString("word");
        eng = getArguments().getString("eng");

        brokenWords = eng.split(" ");

        text.setText(myword);

        // Shuffle and create input buttons
        List<String> shuffledWords = new ArrayList<>(Arrays.asList(brokenWords));
        Collections.shuffle(shuffledWords);
        createinputButtons(shuffledWords);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replace the current fragment with FourthFragment
                Fragment fourthFragment = new FourthFragment();
                Bundle bundle = new Bundle();
                bundle.putString("word", myword);
                bundle.putString("eng", eng);
                bundle.putInt("id", id);
                bundle.putInt("cat", catid);
                fourthFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content, fourthFragment)
                        .commit();
            }
        });

        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetForNextTry();
            }
        });

        return view;
    }

    /**
     * Adds one output slot per word, so outputButtons.size() equals the word count and caps
     * outputIndex.
     */
    private void createinputButtons(List<String> shuffledWords) {
        for (String word : shuffledWords) {
            // Create input buttons programmatically
            Button btn = new Button(getActivity());
            btn.setText(word);
            btn.setBackgroundResource(R.drawable.bgbuton);
            btn.setAllCaps(false);
            btn.setPadding(8, 8, 8, 8);

            // Set layout parameters programmatically
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Add margin programmatically
            params.setMargins(5, 5, 5, 5); // Left, Top, Right, Bottom
            // This same params instance is reused for the output button below, so both get
            // identical sizing and margins.
            btn.setLayoutParams(params);

            // Attach click listener to handle user input
            btn.setOnClickListener(view -> {
                // Disable the clicked button to prevent further clicks
                btn.setEnabled(false);

                // Handle the user input, add the clicked word to the output buttons
                if (outputIndex < outputButtons.size()) {
                    // Slots fill left to right in tap order. The match check runs after each tap,
                    // before the index moves on. Repeated words each have their own button and are
                    // interchangeable.
                    outputButtons.get(outputIndex).setText(word);
                    outputWords.add(word);  // Add the word to the outputWords list
                    checkIfOutputMatches();
                    outputIndex++;
                }
            });

            // Add the button to the input container
            wordButtonsContainer.addView(btn);

            // Create a corresponding empty output button
            Button outputBtn = new Button(getActivity());
            outputBtn.setBackgroundResource(R.drawable.bgbuton);
            outputBtn.setAllCaps(false);
            outputBtn.setPadding(8, 8, 8, 8);

            // Set layout parameters for the output button
            outputBtn.setLayoutParams(params);

            // Add the output button to the output container
            outputContainer.addView(outputBtn);

            // Store the output button for later updates
            outputButtons.add(outputBtn);
        }
    }


    private void checkIfOutputMatches() {
        // Concatenate the words with spaces to form the selected sentence
        StringBuilder selectedSentence = new StringBuilder();
        for (String word : outputWords) {
            if (selectedSentence.length() > 0) {
                selectedSentence.append(" ");
            }
            selectedSentence.append(word);
        }

        // Compare the selected sentence with the expected English sentence
        if (selectedSentence.toString().equals(eng)) {
            // Both sentences match, enable the "Next" button
            wordButtonsContainer.setVisibility(View.GONE);
            // Plays the correct-answer sound.
            Constants.setrightAnssound(getActivity());

            btnCheck.setVisibility(View.GONE);
            btnNext.setVisibility(View.VISIBLE);
            exactlylayout.setVisibility(View.VISIBLE);
            btnNext.setEnabled(true);
        }
    }

    /**
     * Check only resets. It turns every slot red, clears after 500 ms each slot not filled again
     * by then, re-enables all inputs and starts filling again from slot 0.
     */
    private void resetForNextTry() {
        // Reset the UI and variables for the next try
        for (Button btn : outputButtons) {
            btn.setBackgroundResource(R.drawable.bgred);
        }

        // Reset the texts in the output buttons after a short delay, except slots filled again
        // in the meantime
        for (Button btn : outputButtons) {
            btn.postDelayed(() -> {
                if (outputButtons.indexOf(btn) >= outputIndex) btn.setText("");
                btn.setBackgroundResource(R.drawable.bgbuton);
            }, 500); // 500 milliseconds
        }
        Constants.setwronAnssound(getActivity());

        // Enable input buttons
        for (int i = 0; i < wordButtonsContainer.getChildCount(); i++) {
            View childView = wordButtonsContainer.getChildAt(i);
            if (childView instanceof Button) {
                Button button = (Button) childView;
                button.setEnabled(true);
            }
        }

        // Clear the outputWords list
        outputWords.clear();

        // Reset variables
        outputIndex = 0;
    }


}
