package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * The home screen's ViewModel; HomeFragment obtains it and reads nothing from it.
 */
public class HomeViewModel extends ViewModel {
}
