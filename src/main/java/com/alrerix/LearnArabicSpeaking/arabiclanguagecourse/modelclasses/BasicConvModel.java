/*
 * Holds one conversation line as plain strings, set once through a constructor and read through
 * getters, with no setters and no checks.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses;

/**
 * One line of a conversation script, or only its category when built for the category list.
 */
public class BasicConvModel {
    String person, english, arabic, transliteration, urdu, category;

    /**
     * Built this way for the category list, every field but category stays null, so the other
     * getters return null.
     */
    public BasicConvModel(String category) {
        this.category = category;
    }

    /**
     * The arguments are stored exactly as given, and none is checked.
     */
    public BasicConvModel(String person, String english, String arabic, String transliteration, String urdu, String category) {
        this.person = person;
        this.english = english;
        this.arabic = arabic;
        this.transliteration = transliteration;
        this.urdu = urdu;
        this.category = category;
    }

    public String getPerson() {
        return person;
    }

    public String getEnglish() {
        return english;
    }

    public String getArabic() {
        return arabic;
    }

    public String getTransliteration() {
        return transliteration;
    }

    public String getUrdu() {
        return urdu;
    }

    public String getCategory() {
        return category;
    }
}
