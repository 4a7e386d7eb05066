package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

/**
 * One conversation category: its name and a second line that ConversationCateAdapter shows.
 */
public class Categories {
    String category_name;
    String image_path;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }
}
