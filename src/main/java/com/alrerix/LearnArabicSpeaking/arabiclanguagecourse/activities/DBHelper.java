/*
 * Gives the app read and write access to a prebuilt SQLite database of phrases and categories,
 * copied from assets on first use. The constructor fixes DB_PATH, copies the asset when no file is
 * there, and opens the file into myDataBase. Some methods use that handle, while others use the
 * helper's getReadableDatabase or getWritableDatabase on the same file. Queries cover the words of
 * a category, favorite flags set by english text or by _id, and the counts that
 * ConversationCatActivity turns into per-category favorite percentages.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Works on a prebuilt SQLite file copied from assets into DB_PATH, which the constructor sets to
 * the folder SQLiteOpenHelper opens it from. onCreate is empty, so every table comes from that file.
 */
public class DBHelper extends SQLiteOpenHelper {

    @SuppressLint("SdCardPath")
    public static  String DB_PATH = "/data/data/com.alrerix.LearnArabicSpeaking.arabiclanguagecourse/databases/";
    public static final String DATABASE_NAME = "LearnArabicfromEng id=anthai.speak.arabic.db";
    public static final String CTEGORY_COLUMN_NAME = "english";
    public static final String TEMPT_ENG_COLUMN_NAME = "english";
    public static final String TEMPT_SPANISH_COLUMN_NAME = "trans_n_female";
    public static final String TEMPT_FAVORIE = "favorite";

    Context context;
    String location;
    public SQLiteDatabase myDataBase;
    private HashMap hashMap;

    public DBHelper(Context context) {
        // Version 3 is compared with the file's stored version when the helper opens it; onCreate
        // and onUpgrade both leave the schema as the asset supplied it.
        super(context, DATABASE_NAME, null, 3);// 3 is database version here
        this.context = context;
        DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
        boolean dbExist = checkdatabase();
        // Only the file's existence is checked, so once copied, the asset is never copied again,
        // even if the asset changes.
        if (dbExist) {
            opendatabase();
        } else {
            try {
                copyAssets();
                opendatabase();
            } catch (Exception e) {
                Log.e("exceptt", e + "");
            }
        }
    }

    public void opendatabase() throws SQLException {
        String myPath = DB_PATH + DATABASE_NAME;
        try {
            // OPEN_READWRITE without CREATE_IF_NECESSARY fails on a missing file rather than
            // creating an empty one. The exception is dropped, and myDataBase keeps its previous
            // value.
            myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        }catch (Exception ignored){

        }
    }

    private boolean checkdatabase() {
        boolean checkdb = false;

        try {
            String myPath = DB_PATH + DATABASE_NAME;
            File dbfile = new File(myPath);
            checkdb = dbfile.exists();

        } catch (SQLiteException e) {

            System.out.println("Database doesn't exist");

        }

        return checkdb;
    }

    public void copyAssets() {

        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        OutputStream out = null;
        String dir_path = DB_PATH;
        // The asset must carry exactly DATABASE_NAME, the same name the copy is written under.
        String file_name = DATABASE_NAME;
        try {
            in = assetManager.open(file_name);
            File dir = new File(dir_path);
            // Creates the databases folder on a fresh install, where it may not exist yet.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File outFile = new File(dir_path, file_name);
            // createNewFile does nothing if the file exists; FileOutputStream then truncates it,
            // so earlier content is overwritten.
            outFile.createNewFile();
            out = new FileOutputStream(outFile);
            copyFile(in, out);
        } catch (IOException e) {
            Log.e("tag", "Failed to copy asset file: " + file_name, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException {
        int read;
        byte[] buffer = new byte[1024];
        // Only the bytes actually read are written, so a 2500-byte asset goes out as 1024, 1024
        // and 452.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public boolean insertValue(String name, String downloadStatus) {
        // The insert itself goes through myDataBase, not this db; true is returned whatever insert
        // reports, including -1.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        contentValues.put("downloadStatus", downloadStatus);
        myDataBase.insert("pack1", null, contentValues);
        db.close();
        return true;
    }
    public void updateFavorite(String english, int value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(TEMPT_FAVORIE, value);
        // Matches english exactly through a bound argument and sets the flag on every row with
        // that text, using myDataBase.
        myDataBase.update("phrase", contentValues, "english = ? ", new String[]{english});
    }

    public Integer deleteContact(Integer id) {

        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("contacts",
                "id = ? ",
                new String[]{Integer.toString(id)});
    }

    public boolean checkFav(String searchText) {
        SQLiteDatabase db = this.getReadableDatabase();

       // sqlEscapeString quotes the text, but under LIKE any % or _ in searchText still acts as a
       // wildcard, and SQLite's LIKE ignores ASCII case.
       String selectQuery = "SELECT * FROM phrase WHERE english Like " + DatabaseUtils.sqlEscapeString(searchText) + "  AND favorite==1";
       Cursor cursor = db.rawQuery(selectQuery,null);
        // True when at least one matching row has favorite 1.
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }
    public ArrayList<DataModel> getAllEngWordsofCategory(int index) {
        ArrayList<DataModel> wordsList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        if (sqLiteDatabase != null) {
            String query = "SELECT * FROM phrase WHERE category_id = ?";
            // index is zero-based: index 0 reads category_id 1.
            Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(index + 1)});
            cursor.moveToFirst();
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and an empty list is returned.
            while (!cursor.isAfterLast()) {
                // Columns are looked up by name, so the phrase table must have _id, english,
                // trans_n_female and favorite.
                DataModel dataModel = new DataModel(cursor.getInt(cursor.getColumnIndex("_id")),cursor.getString(cursor.getColumnIndex("english")), cursor.getString(cursor.getColumnIndex("trans_n_female")), cursor.getInt(cursor.getColumnIndex("favorite")));
                wordsList.add(dataModel);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return wordsList;
    }

    public void updateFavorite(int id, int value) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        if (sqLiteDatabase != null) {
            ContentValues values = new ContentValues();
            values.put(TEMPT_FAVORIE, value);

            // Use the whereArgs parameter to prevent SQL injection
            int rowsAffected = sqLiteDatabase.update("phrase", values, "_id = ?", new String[] { String.valueOf(id) });
            // rowsAffected is 0 when no row has that _id; only a debug log records it.
            if (rowsAffected > 0) {
                Log.d("Database", "Favorite value updated for _id: " + id);
            } else {
                Log.d("Database", "No record found with _id: " + id);
            }
        }
    }

    public ArrayList<String> getAllCategories() {
        ArrayList<String> wordsList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        if (sqLiteDatabase != null) {
            // With no ORDER BY, names come back in whatever order SQLite returns the rows.
            String query = "select * from category";
            Cursor cursor = sqLiteDatabase.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Reads the english column through CTEGORY_COLUMN_NAME.
                wordsList.add(cursor.getString(cursor.getColumnIndex(CTEGORY_COLUMN_NAME)));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return wordsList;
    }
    public int getCountByCategoryId(int categoryId) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String countQuery = "SELECT COUNT(*) FROM phrase WHERE category_id = ?";
        Cursor cursor = sqLiteDatabase.rawQuery(countQuery, new String[]{String.valueOf(categoryId)});
        int count = 0;
        // COUNT(*) always yields one row, so count takes the query result; the 0 default applies
        // only if no row comes back.
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public int getFavoriteCount(int categoryId) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // A favorite means favorite = 1 exactly; ConversationCatActivity divides this count by
        // getCountByCategoryId for the same id.
        String countQuery = "SELECT COUNT(*) FROM phrase WHERE category_id = ? AND favorite = 1";
        Cursor cursor = sqLiteDatabase.rawQuery(countQuery, new String[]{String.valueOf(categoryId)});
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }
    public int getTotalFavoriteCount() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // Counts favorites across all categories.
        String countQuery = "SELECT COUNT(*) FROM phrase WHERE favorite = 1";
        Cursor cursor = sqLiteDatabase.rawQuery(countQuery, null);
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public int getFavoriteCount() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // Counts every row in phrase, favorite or not.
        String countQuery = "SELECT COUNT(*) FROM phrase";
        // Returns the same value as getTotalCount.
        Cursor cursor = sqLiteDatabase.rawQuery(countQuery, null);
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public int getTotalCount() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // Counts every phrase row in every category.
        String countQuery = "SELECT COUNT(*) FROM phrase";
        Cursor cursor = sqLiteDatabase.rawQuery(countQuery, null);
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

}
