/*
 * Runs one quiz step: it shows an English prompt and three Arabic options, the correct word plus
 * two texts drawn at random from Constants.dataModels, and enables the next button only after the
 * correct option is tapped. onCreateView reads the step's values from the arguments, puts the
 * correct word into options, then setOptions adds the two others, shuffles and fills the three
 * option views. Each option's listener compares its own text with word, plays the right or wrong
 * sound and redraws all three backgrounds. The next button hands the same four values to a
 * ThirdFragment.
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
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SecondFragment extends Fragment {

  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  TextView text;
  Button btnNext;
  /**
   * The correct Arabic text, read from the "word" argument; each option listener compares its
   * option's text with it.
   */
  String word;
  private String mParam1;
  private String mParam2;
  TextView tvOption1,tvOption2,tvOption3;

  /**
   * Must hold only the correct word when setOptions runs, so that the two picks skip it and get(0)
   * to get(2) find exactly three entries.
   */
  List<String> options = new ArrayList<>();

  public static SecondFragment newInstance(String param1, String param2) {
    SecondFragment fragment = new SecondFragment();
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
  public View onCreateView(
          LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState
  ) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_second2, container, false);
    tvOption1 = view.findViewById(R.id.tvOption1);
    tvOption2 = view.findViewById(R.id.tvOption2);
    tvOption3 = view.findViewById(R.id.tvOption3);
    text = view.findViewById(R.id.tvWord);
    btnNext = view.findViewById(R.id.btNext);
    // Reads the keys "cat", "id", "word" and "eng".
    int catid = getArguments().getInt("cat", 0);
    // getArguments() is dereferenced without a check, so the fragment needs an arguments Bundle;
    // "cat" and "id" fall back to 0 when absent.
    int id = getArguments().getInt("id", 0);
    word = getArguments().getString("word");
    String eng = getArguments().getString("eng");
    text.setText(eng);
    options.add(word);
    setOptions();

    // Only the tapped option gets bg_options_off or bg_quiz; the other two are reset to
    // bg_options, which clears the mark left by an earlier tap.
    tvOption1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (tvOption1.getText().toString().equals(word)) {
          btnNext.setEnabled(true);

          Constants.setrightAnssound(getActivity());
          tvOption1.setBackgroundResource(R.drawable.bg_options_off);
          tvOption2.setBackgroundResource(R.drawable.bg_options);
          tvOption3.setBackgroundResource(R.drawable.bg_options);

        } else {
          Constants.setwronAnssound(getActivity());
          // Disabling again means a wrong tap after a right one locks the next button until the
          // right option is tapped once more.
          btnNext.setEnabled(false);
          tvOption1.setBackgroundResource(R.drawable.bg_quiz);
          tvOption2.setBackgroundResource(R.drawable.bg_options);
          tvOption3.setBackgroundResource(R.drawable.bg_options);
        }
      }
    });

    tvOption2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (tvOption2.getText().toString().equals(word)) {

          btnNext.setEnabled(true);
          Constants.setrightAnssound(getActivity());

          tvOption1.setBackgroundResource(R.drawable.bg_options);
          tvOption2.setBackgroundResource(R.drawable.bg_options_off);
          tvOption3.setBackgroundResource(R.drawable.bg_options);
        } else {
          btnNext.setEnabled(false);
          tvOption1.setBackgroundResource(R.drawable.bg_options);
          tvOption2.setBackgroundResource(R.drawable.bg_quiz);
          tvOption3.setBackgroundResource(R.drawable.bg_options);
          Constants.setwronAnssound(getActivity());
        }
      }
    });

    tvOption3.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (tvOption3.getText().toString().equals(word)) {

          btnNext.setEnabled(true);
          Constants.setrightAnssound(getActivity());
          tvOption1.setBackgroundResource(R.drawable.bg_options);
          tvOption2.setBackgroundResource(R.drawable.bg_options);
          tvOption3.setBackgroundResource(R.drawable.bg_options_off);
        } else {
          btnNext.setEnabled(false);
          Constants.setwronAnssound(getActivity());
          tvOption1.setBackgroundResource(R.drawable.bg_options);
          tvOption2.setBackgroundResource(R.drawable.bg_options);
          tvOption3.setBackgroundResource(R.drawable.bg_quiz);
        }
      }
    });

    btnNext.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The values come from the arguments read in onCreateView, not from the options list.
        Fragment fragment = new ThirdFragment();
        Bundle arg = new Bundle();
        arg.putString("word", word);
        arg.putString("eng", eng);
        arg.putInt("id", id);
        arg.putInt("cat", catid);

        fragment.setArguments(arg);
        // replace swaps out whatever occupies R.id.content, and no addToBackStack call is made.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
      }
    });

    return view;
  }

  /**
   * Adds two entries picked at random from Constants.dataModels, each with a text not already
   * among the options where the category has one, then shuffles.
   */
  private void setOptions() {
    // nextInt needs a bound above zero, so an empty dataModels throws IllegalArgumentException
    // here.
    int max = Constants.dataModels.size();

    int wrongIndex[] = new int[4];
    Random wrongRandom = new Random();
    for (int i = 0; i < 2; i++) {
      wrongIndex[i] = wrongRandom.nextInt(max);
      // Steps on from the random pick past texts already shown, unless every entry repeats one.
      for (int tries = 0; tries < max && options.contains(Constants.dataModels.get(wrongIndex[i]).getArabic()); tries++) {
        // Wraps round the list: with max 5, a pick of 4 whose text is already in options moves to
        // (4 + 1) % 5 = 0.
        wrongIndex[i] = (wrongIndex[i] + 1) % max;
      }
      options.add(Constants.dataModels.get(wrongIndex[i]).getArabic());
    }

    // Shuffling moves the correct word away from index 0, where it was added first.
    Collections.shuffle(options);

    tvOption1.setText(options.get(0));
    tvOption2.setText(options.get(1));
    tvOption3.setText(options.get(2));
  }
}
