/*
 * Mutable holder for one dictionary entry: an Arabic word, an English word, an int id and an int
 * isArabic marker. The three constructors set different subsets of these, and any field they skip
 * keeps the Java default of 0.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses;

public class DictionaryRecord {
    public int id;
    public int isArabic;
    public String arabicWord;
    public String engWord;

    /**
     * isArabic is not set here and stays 0.
     */
    public DictionaryRecord(int id, String arabicWord, String engWord) {
        this.id = id;
        this.arabicWord = arabicWord;
        this.engWord = engWord;
    }

    /**
     * id and isArabic both stay 0, so an entry built this way cannot be told apart by id from a
     * real entry whose id is 0.
     */
    public DictionaryRecord( String arabicWord, String engWord) {
        this.arabicWord = arabicWord;
        this.engWord = engWord;
    }

    /**
     * Sets every field; isArabic is stored as given, with no check that it is 0 or 1.
     */
    public DictionaryRecord(int id, int isArabic, String arabicWord, String engWord) {
        this.id = id;
        this.isArabic = isArabic;
        this.arabicWord = arabicWord;
        this.engWord = engWord;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public int getIsArabic() {
        return isArabic;
    }

    public void setIsArabic(int isArabic) {
        this.isArabic = isArabic;
    }

    public String getArabicWord() {
        return arabicWord;
    }

    public void setArabicWord(String arabicWord) {
        this.arabicWord = arabicWord;
    }

    public String getEngWord() {
        return engWord;
    }

    public void setEngWord(String engWord) {
        this.engWord = engWord;
    }
}
