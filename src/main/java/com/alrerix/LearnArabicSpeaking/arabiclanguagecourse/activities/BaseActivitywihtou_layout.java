package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base for screens that set their own layout and have no shared frame around it.
 */
public class BaseActivitywihtou_layout extends AppCompatActivity {
}
