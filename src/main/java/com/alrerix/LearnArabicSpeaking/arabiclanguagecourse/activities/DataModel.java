/*
 * Mutable holder for one word entry: a name, its Arabic text, a pronunciation, a category and an
 * audio name, an id, an int value and a favourite flag. Each constructor fills only some of these
 * fields, so the others keep Java defaults (null, 0 or false) until a setter runs.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

/**
 * Plain holder for one word entry.
 */
public class DataModel {

    String pron;

    public boolean isFav_status() {
        return fav_status;
    }

    public void setFav_status(boolean fav_status) {
        this.fav_status = fav_status;
    }

    /**
     * Stays false unless the five-argument constructor or setFav_status sets it.
     */
    boolean fav_status;

    public String getPron() {
        return pron;
    }

    public void setPron(String pron) {
        this.pron = pron;
    }

    public String getAudioname() {
        return audioname;
    }

    public void setAudioname(String audioname) {
        this.audioname = audioname;
    }

    String audioname;

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    String cat_name;

    public DataModel() {
    }

    String name;
    int id;
    String arabic;
    int value;

    /**
     * Sets only name; every other field stays null, 0 or false.
     */
    public DataModel(String name) {
        this.name = name;
    }

    /**
     * The only constructor that sets id and value; pron, cat_name and audioname stay null.
     */
    public DataModel(int id, String name, String arabic, int value) {
        this.name = name;
        this.id = id;
        this.arabic = arabic;
        this.value = value;
    }

    public DataModel(String name, String arabic, String cat_name, String audioname) {
        this.name = name;
        this.arabic = arabic;
        this.cat_name = cat_name;
        this.audioname = audioname;
    }

    public DataModel(String name, String arabic, String cat_name, String audioname, boolean fav_status) {
        this.name = name;
        this.arabic = arabic;
        this.cat_name = cat_name;
        this.audioname = audioname;
        this.fav_status = fav_status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getArabic() {
        return arabic;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }
}
