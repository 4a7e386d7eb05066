package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

/**
 * One conversation category: its name and its Urdu name, which ConversationCateAdapter shows as a
 * second line.
 */
public class Categories {
    String category_name;
    String urdu_name;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getUrdu_name() {
        return urdu_name;
    }

    public void setUrdu_name(String urdu_name) {
        this.urdu_name = urdu_name;
    }
}
