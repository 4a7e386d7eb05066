/*
 * Holds one Arabic–English word pair with three int flags and writes it to the database through
 * the DBManager singleton. saveRecord inserts the pair into tbl_records, and saveFav inserts the
 * same five columns into tbl_favorite. updateRecord hands tbl_favorite to DBManager.updateOrInsert
 * with a filter on _id, so it needs wordId set beforehand. The boolean constructor and setFavorite
 * turn true or false into 1 or 0, while the int constructor and setters store their values
 * unchanged.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses;

import android.content.ContentValues;
import android.content.Context;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager;

public class TranslatorRecord {
    public long wordId;
    public int isArabic;
    public String arabicWord = "";
    public String engWord = "";
    public int isFavorite;
    public int isHistory;

    /**
     * Booleans become 0/1.
     */
    public TranslatorRecord(String arabicWord, String engWord, boolean isArabic, boolean isFavorite, boolean isHistory) {
        if (isArabic) {
            this.isArabic = 1;
        } else this.isArabic = 0;
        if (isHistory) {
            this.isHistory = 1;
        } else this.isHistory = 0;
        if (isFavorite) {
            this.isFavorite = 1;
        } else this.isFavorite = 0;

        this.arabicWord = arabicWord;
        this.engWord = engWord;

    }

    /**
     * The int wordId is widened to long. The flags are stored as given, so values other than 0 or
     * 1 can reach the database.
     */
    public TranslatorRecord(int wordId, int isArabic, final String arabicWord, String engWord, int isFavorite, int isHistory) {
        this.wordId = wordId;
        this.isArabic = isArabic;
        this.arabicWord = arabicWord;
        this.engWord = engWord;
        this.isFavorite = isFavorite;
        this.isHistory = isHistory;
    }


    /**
     * Only changes the field in memory; nothing is stored until one of the save or update methods
     * runs.
     */
    public void setFavorite(boolean favorite) {
        if (favorite) {
            this.isFavorite = 1;
        } else {
            this.isFavorite = 0;
        }
    }

    /**
     * Adds a new row on each call, so calling it twice can store the same pair twice. wordId is
     * neither written nor updated from the returned value.
     */
    public long saveRecord(Context context) {
        ContentValues values = new ContentValues();
        values.put("english", engWord);
        values.put("arabic", arabicWord);
        values.put("is_arabic", isArabic);
        values.put("is_favorite", isFavorite);
        values.put("is_history", isHistory);

        return DBManager.getInstance(context).insert("tbl_records", null, values);
    }

    /**
     * Same five columns as saveRecord, but inserted into tbl_favorite.
     */
    public long saveFav(Context context) {
        ContentValues values = new ContentValues();
        values.put("english", engWord);
        values.put("arabic", arabicWord);
        values.put("is_arabic", isArabic);
        values.put("is_favorite", isFavorite);
        values.put("is_history", isHistory);

        return DBManager.getInstance(context).insert("tbl_favorite", null, values);
    }

    /**
     * The row is matched by _id equal to wordId, so wordId must be set first.
     */
    public int updateRecord(Context context) {
        ContentValues values = new ContentValues();
        values.put("english", engWord);
        values.put("arabic", arabicWord);
        values.put("is_arabic", isArabic);
        values.put("is_favorite", isFavorite);
        values.put("is_history", isHistory);
        String whereclause = "_id = ?";
        // For example, wordId 42 gives whereargs {"42"}, which matches the row whose _id is 42.
        String[] whereargs = {String.valueOf(wordId)};

        // The update targets tbl_favorite, not tbl_records. What happens when no row matches is
        // decided inside DBManager.updateOrInsert.
        return DBManager.getInstance(context).updateOrInsert("tbl_favorite", null, values, whereclause, whereargs);
    }


    public long getWordId() {
        return wordId;
    }

    /**
     * Takes a long, whereas the int constructor only accepts int ids.
     */
    public void setWordId(long wordId) {
        this.wordId = wordId;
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

    public int getIsArabic() {
        return isArabic;
    }

    public void setIsArabic(int isArabic) {
        this.isArabic = isArabic;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getIsHistory() {
        return isHistory;
    }

    public void setIsHistory(int isHistory) {
        this.isHistory = isHistory;
    }
}
