package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * The home screen's ViewModel.
 */
public class HomeViewModel extends ViewModel {
}
