/*
 * ViewModel that exposes one read-only LiveData string, set to a fixed message in the constructor.
 * Callers can observe it through getText but cannot change it through this type.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.ui.gallery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class GalleryViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public GalleryViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is gallery fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
