/*
 * Mutable holder for six string values that make up one category row. The constructor sets all six
 * together, and getters and setters then read or replace each one on its own. No method checks,
 * converts or combines the values.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses;

/**
 * Plain holder for one category row. Every column, including id, is kept as a String.
 */
public class CategoriesModel {
    /**
     * Package-private, so classes in this package can read these fields without the getters.
     */
    String id, categories, english_word,  urdu_word, arabic_word, transliteration_word;

    /**
     * Stores the arguments in declaration order with no checks, so a null argument stays null. All
     * six parameters are Strings, so the compiler cannot catch two arguments passed in swapped
     * order.
     */
    public CategoriesModel(String id, String categories, String english_word, String urdu_word, String arabic_word, String transliteration_word) {
        this.id = id;
        this.categories = categories;
        this.english_word = english_word;
        this.urdu_word = urdu_word;
        this.arabic_word = arabic_word;
        this.transliteration_word = transliteration_word;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getEnglish_word() {
        return english_word;
    }

    public void setEnglish_word(String english_word) {
        this.english_word = english_word;
    }


    public String getUrdu_word() {
        return urdu_word;
    }

    public void setUrdu_word(String urdu_word) {
        this.urdu_word = urdu_word;
    }

    public String getArabic_word() {
        return arabic_word;
    }

    public void setArabic_word(String arabic_word) {
        this.arabic_word = arabic_word;
    }

    public String getTransliteration_word() {
        return transliteration_word;
    }

    public void setTransliteration_word(String transliteration_word) {
        this.transliteration_word = transliteration_word;
    }
}
