package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Word database of the input method: an English and an Arabic word table, each with a word and a
 * frequency column, copied from the assets on first use.
 */
public class DBManager1 {

    private static final int DATABASE_VERSION = 1;

    private final Context context;

    private static DBManager1 manager = null;
    private static DBManager1.DatabaseHelper DBHelper = null;
    private SQLiteDatabase db;

    public static DBManager1 getInstance(Context context) {
        // The database is opened only on first lookup, after the copy, so no empty file is
        // created here that would later count as present.
        if (manager == null) {
            manager = new DBManager1(context.getApplicationContext());
        }
        return manager;
    }

    /**
     * onCreate and onUpgrade are empty: schema and rows come only from the copied asset.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, context.getString(R.string.database_name), null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    private DBManager1(Context context) {
        this.context = context;
        DBHelper = new DatabaseHelper(context);
    }

    /**
     * Copies the asset byte for byte to the database path unless a file is already there.
     */
    public void createDataBase() throws IOException {
        String name = context.getString(R.string.database_name);
        File outFile = context.getDatabasePath(name);
        if (outFile.exists()) {
            return;
        }
        outFile.getParentFile().mkdirs();
        InputStream myInput = context.getAssets().open(name);
        OutputStream myOutput = new FileOutputStream(outFile);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Words that start with prefix, most frequent first, from the English table when subType is
     * "english" and from the Arabic table otherwise. Empty when the database can't be read.
     */
    public ArrayList<String> getAllRow(String prefix, String subType) {
        ArrayList<String> words = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (db == null) {
                createDataBase();
                db = DBHelper.getReadableDatabase();
            }
            String table = context.getString(subType.equals("english") ? R.string.en_table_name : R.string.ar_table_name);
            String wordColumn = context.getString(R.string.word_column);
            cursor = db.query(table, new String[]{wordColumn}, wordColumn + " LIKE ?", new String[]{prefix + "%"},
                    null, null, context.getString(R.string.freq_column) + " DESC");
            if (cursor.moveToFirst()) {
                do {
                    words.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException | IOException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return words;
    }
}
