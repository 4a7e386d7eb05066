package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses;

/**
 * Plain holder for one category row. Every column, including id, is kept as a String, so numeric
 * comparisons need parsing first.
 */
public class CategoriesModel {
    /**
     * Field names are used exactly as they stand, english_ord included, and the getters and
     * setters mirror them.
     */
    String id, categories, english_ord,  urdu_word, arabic_word, transliteration_word;

    public CategoriesModel(String id, String categories, String english_ord, String urdu_word, String arabic_word, String transliteration_word) {
        this.id = id;
        this.categories = categories;
        this.english_ord = english_ord;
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

    public String getEnglish_ord() {
        return english_ord;
    }

    public void setEnglish_ord(String english_ord) {
        this.english_ord = english_ord;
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
