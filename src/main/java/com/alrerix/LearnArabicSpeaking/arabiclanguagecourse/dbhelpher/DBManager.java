/*
 * Serves one SQLite file, copied once from the app's assets, to the translator, dictionary,
 * vocabulary and conversation screens. getInstance keeps a single static manager whose db field is
 * a writable connection taken from the static DatabaseHelper, and every read and write method
 * works through that shared field. createDataBase has to run before the helper first opens the
 * file; otherwise the helper creates an empty file, checkDataBase then finds it, and the asset is
 * never copied. Each reader walks a Cursor into model objects and returns a list, or null from
 * getDayWord. Most methods print and swallow exceptions and fall back to an empty list, false or
 * -1, but getArabic and getEnglish let them reach the caller.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.BasicConvModel;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.CategoriesModel;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.DictionaryRecord;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.TranslatorRecord;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Table and column names are public constants, so callers can build ContentValues and where
 * clauses that match the bundled schema without repeating string literals.
 */
public class DBManager {


    // for database version track changes (if you change database version then it will call onUpgrade
    // method of SQLiteOpenHelper class)
    private static final int DATABASE_VERSION = 1;

    //this database name will be used to store in android device database folder for app
    private static final String DATABASE_NAME = "LearnArabic.db";

    // database table names
    //Translator
    public static final String TBL_TRANSLATOR_RECORDS = "tbl_records";
    /**
     * getAllFav and deleteFavRecord query this table with the tbl_records column constants, so it
     * needs the same _id, english, arabic, is_arabic, is_favorite and is_history columns.
     */
    public static final String TBL_TRANSLATOR_FAV = "tbl_favorite";

    //Dictionary
    public static final String TBL_DICTIONARY = "Arabic_Dictionary";
    /**
     * checkIsFavorite and deleteFavoriteRecord match rows here by word_id, and getAllFavHisRecords
     * reads it when given this table name.
     */
    public static final String TBL_FAVORITES = "favorite";

    //Academic Vocabulary
    public static final String TBL_CATEGORIES = "Arabic_Categories";
    //Basic Conversations Speaking Activity
    public static final String TBL_CONVERSATION = "Basic_Conversations";

    // All columns of Translator table
    public static final String FLD_TRECORD_WORDID = "_id";
    public static final String FLD_TRECORD_ENGLISH = "english";
    public static final String FLD_TRECORD_ARABIC = "arabic";
    /**
     * These three columns are read with getInt and filtered with =1, so they hold integer flags
     * where 1 puts the row in the Arabic, favourite or history group.
     */
    public static final String FLD_TRECORD_ISARABIC = "is_arabic";
    public static final String FLD_TRECORD_ISFAVORITE = "is_favorite";
    public static final String FLD_TRECORD_ISHISTORY = "is_history";


    // All columns of Dictionary table
    public static final String FLD_DIC_ID = "serial";
    public static final String FLD_DIC_ENG = "eng";
    public static final String FLD_DIC_ARABIC = "arabic";
    public static final String FLD_DIC_FAV = "fav";


    // All columns of favorite table
    public static final String FLD_FAV_ID = "_id";
    public static final String FLD_FAV_WORD_ID = "word_id";
    public static final String FLD_FAV_ENG = "english";
    public static final String FLD_FAV_ARABIC = "arabic";
    public static final String FLD_FAV_ISARABIC = "is_arabic";

    // All columns of Categories Table (Academic Vocabulary & Speaking conversations)
    public static final String FLD_ID = "id";
    public static final String FLD_CATEGORIES = "categories";
    public static final String FLD_ARABIC_WORD = "arabic_word";
    public static final String FLD_ENG_WORD = "english_word";
    public static final String FLD_URDU_WORD = "urdu_word";
    public static final String FLD_TRANSLITERATION = "transliteration_word";

    // conversations
    public static final String FLD_CATEGORY_CONV = "Category";
    public static final String FLD_TRANSLITERATION_CONV = "Transliteration";
    public static final String FLD_ARABIC_CONV = "Arabic";
    public static final String FLD_URDU_CONV = "Urdu";
    public static final String FLD_PERSON_CONV = "Person";
    public static final String FLD_ENGLISH_CONV = "English";
    // helper object
    private static DatabaseHelper DBHelper;
    /**
     * getInstance returns this cached instance until its connection is missing or closed.
     */
    private static DBManager manager;
    // create SQLiteOpenDatabase object. This object has insert, delete, rawQuery functions, which
    // we use to get cursor and execute queries in database
    private SQLiteDatabase db;

    // context object is required to access database
    private final Context context;


    /************** Shared instance, opens a writable database when needed ****************/
    public static DBManager getInstance(Context context) {
        // The manager is rebuilt when any of the three is missing or its database was closed.
        if (manager == null || manager.db == null || !manager.db.isOpen() || DBHelper == null) {
            // The constructor installs a fresh static DBHelper, and the next line must open
            // through that new helper; running the two lines in the other order would open through
            // the old helper or a null one.
            manager = new DBManager(context);
            manager.db = DBHelper.getWritableDatabase();
        }
        return manager;
    }

    /*** Creates the database helper ***/
    public DBManager(Context ctx) {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }


    /*** Database close functionto close db connection ***/
    public void close() {

        // Closing the helper also closes the connection it handed to getInstance, so manager.db
        // then reports not open and the next getInstance call builds a new manager.
        try {
            if (DBHelper != null) {

                DBHelper.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //**************** Creates a empty database on the system and rewrites it with your own database.
    public void createDataBase() throws IOException {
        // The copy happens only when checkDataBase cannot open the file, so an existing database,
        // even an older one, is never replaced by the asset.
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // On first launch the databases folder may not exist yet, and FileOutputStream cannot
            // create missing parent folders, so the folder is made before the copy.
            context.getDatabasePath(DATABASE_NAME).getParentFile().mkdirs();
            try {
                copyDataBase(); // Copy the file from assets to data folder
            } catch (IOException e) {
                // The IOException is turned into an Error, which is unchecked and not an
                // IOException, so a caller that catches IOException will not catch this failure.
                throw new Error("Error copying database");
            }
        }
    }

    // Check the database exists in the app database folder
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            // Existence is tested by actually opening the file read-only, so any SQLiteException,
            // from a missing file or an unreadable one, counts as no database.
            String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        }
        if (checkDB != null) {
            // The probe connection is closed at once so it does not stay open while the copy or
            // the helper opens the same file.
            checkDB.close();
        }
        return checkDB != null;
    }

    /****************** Copy Database from assets to local android database ********************/
    public void copyDataBase() throws IOException {
        // Writing to this path replaces the whole file, including every row added since the first
        // copy, whenever this method is called directly.
        String outFileName = context.getDatabasePath(DATABASE_NAME).getPath();
        InputStream myInput = context.getAssets().open(DATABASE_NAME); // Open the asset db as the input stream
        OutputStream myOutput =
                new FileOutputStream(outFileName); // Open the local db file as the output stream
        byte[] buffer = new byte[1024];
        int length;
        // The loop copies in 1024-byte chunks and stops when read returns -1 at the end of the
        // asset stream.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        // Flushing before closing pushes the last partial chunk out to the file.
        myOutput.flush(); // Close out Streams
        myOutput.close();
        myInput.close();
    }

    /**
     * *************** Insert all data, Insert into table ******************
     */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        // Stays -1 when SQLite reports a failed insert or an exception is caught, otherwise it
        // holds the new row id.
        long data = -1;
        try {
            data = db.insert(table, nullColumnHack, values);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * *************Update or insert value into database table*****************************
     */
    public int updateOrInsert(String table, String nullColumnHack, ContentValues values, String whereClause, String[] whereArgs) {
        int data = -1;
        try {
            // The update runs first, and the insert only when no row matched the where clause, so
            // the result is either a count of changed rows or a new row id cast to int. Example:
            // an update matching 2 rows returns 2; one matching none inserts and returns the new
            // row id, such as 15, and any exception leaves -1.
            data = db.update(table, values, whereClause, whereArgs);
            if (data == 0) {
                data = (int) db.insert(table, nullColumnHack, values);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /*
     * Get categories list operation for Vocabulary Activity
     * */

    public ArrayList<CategoriesModel> getAllCategories() {
        ArrayList<CategoriesModel> detailsArrayList = new ArrayList<>();
        CategoriesModel detailsModel;
        try {
            String groupBy = FLD_CATEGORIES;
            // GROUP BY categories gives one row per category name, and SQLite fills the other five
            // columns from one row of that group, so each entry pairs a category with a sample
            // word.
            Cursor cursor = db.query(TBL_CATEGORIES, new String[]{FLD_ID, FLD_CATEGORIES, FLD_ENG_WORD, FLD_URDU_WORD, FLD_ARABIC_WORD, FLD_TRANSLITERATION}, null,
                    null, groupBy, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int indexId = cursor.getColumnIndex(FLD_ID);
                        String id = cursor.getString(indexId);

                        int index = cursor.getColumnIndex(FLD_CATEGORIES);
                        String category = cursor.getString(index);


                        int index1 = cursor.getColumnIndex(FLD_ENG_WORD);
                        String english_word = cursor.getString(index1);

                        int index2 = cursor.getColumnIndex(FLD_URDU_WORD);
                        String urdu_word = cursor.getString(index2);

                        int index3 = cursor.getColumnIndex(FLD_ARABIC_WORD);
                        String arabic_word = cursor.getString(index3);

                        int index4 = cursor.getColumnIndex(FLD_TRANSLITERATION);
                        String transliteration = cursor.getString(index4);

                        // The "Vocabulary" and "Conversations" groups are left out of the list.
                        if (!category.equals("Vocabulary") && !category.equals("Conversations")) {
                            detailsModel = new CategoriesModel(id, category, english_word, urdu_word, arabic_word, transliteration);
                            detailsArrayList.add(detailsModel);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailsArrayList;
    }

    /*
     * Get Speaking conversation list operation for Conversation Activity
     * */

    public ArrayList<BasicConvModel> getAllSpeakingCategories() {
        ArrayList<BasicConvModel> detailsArrayList = new ArrayList<>();
        BasicConvModel detailsModel;
        try {

            String groupBy = FLD_CATEGORY_CONV;
            // Grouping on Category returns each category name once, and only that column is
            // fetched, so each model is built with the one-argument constructor.
            Cursor cursor = db.query(TBL_CONVERSATION, new String[]{FLD_CATEGORY_CONV}, null,
                    null, groupBy, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int index = cursor.getColumnIndex(FLD_CATEGORY_CONV);
                        String category = cursor.getString(index);
                        detailsModel = new BasicConvModel(category);
                        detailsArrayList.add(detailsModel);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailsArrayList;
    }

    /*
     * delete categories NULL values for Basic Conversations
     * */

    public boolean deleteNullFields() {
        boolean success = false;
        try {
            // Success means at least one row was removed, so a table that already has no null
            // categories returns false without any failure. Removing these rows keeps
            // getAllSpeakingCategories from returning a group whose name is null.
            success = db.delete(TBL_CONVERSATION, FLD_CATEGORY_CONV + " IS NULL " , null) > 0;
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }


    /*
     * Get Categories Words Details OnClick of Categories list for Vocabulary Activity
     * */

    public ArrayList<CategoriesModel> getCategoryDetails(String category_name) {
        ArrayList<CategoriesModel> detailsArrayList = new ArrayList<>();
        CategoriesModel detailsModel;
        try {
            // The category name is bound as a ? argument, so quotes in it match literally; the
            // comparison is exact and case sensitive under SQLite's default collation, and no
            // match gives an empty list.
            String selection = FLD_CATEGORIES + "=?";
            Cursor cursor = db.query(TBL_CATEGORIES, new String[]{FLD_ID, FLD_CATEGORIES, FLD_ENG_WORD, FLD_URDU_WORD, FLD_ARABIC_WORD, FLD_TRANSLITERATION}
                    , selection, new String[]{category_name}, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int indexId = cursor.getColumnIndex(FLD_ID);
                        String id = cursor.getString(indexId);

                        int index = cursor.getColumnIndex(FLD_CATEGORIES);
                        String category = cursor.getString(index);


                        int index1 = cursor.getColumnIndex(FLD_ENG_WORD);
                        String english_word = cursor.getString(index1);

                        int index2 = cursor.getColumnIndex(FLD_URDU_WORD);
                        String urdu_word = cursor.getString(index2);

                        int index3 = cursor.getColumnIndex(FLD_ARABIC_WORD);
                        String arabic_word = cursor.getString(index3);

                        int index4 = cursor.getColumnIndex(FLD_TRANSLITERATION);
                        String transliteration = cursor.getString(index4);

                        detailsModel = new CategoriesModel(id, category, english_word, urdu_word, arabic_word, transliteration);
                        detailsArrayList.add(detailsModel);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailsArrayList;
    }

    /*
     * Get Categories Words Details OnClick of Categories list for Basic Conversations Speaking Activity
     * */

    public ArrayList<BasicConvModel> getSpeakingDetails(String conv_category) {
        ArrayList<BasicConvModel> detailsArrayList = new ArrayList<>();
        BasicConvModel detailsModel;
        try {
            String selection = FLD_CATEGORY_CONV + "=?";
            // No orderBy is given, so the lines come back in whatever order SQLite scans the
            // matching rows.
            Cursor cursor = db.query(TBL_CONVERSATION, new String[]{FLD_PERSON_CONV, FLD_ENGLISH_CONV, FLD_TRANSLITERATION_CONV, FLD_ARABIC_CONV, FLD_URDU_CONV, FLD_CATEGORY_CONV}
                    , selection, new String[]{conv_category}, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int indexP = cursor.getColumnIndex(FLD_PERSON_CONV);
                        String person = cursor.getString(indexP);

                        int indexE = cursor.getColumnIndex(FLD_ENGLISH_CONV);
                        String english = cursor.getString(indexE);

                        int indexT = cursor.getColumnIndex(FLD_TRANSLITERATION_CONV);
                        String transliteration = cursor.getString(indexT);

                        int index2 = cursor.getColumnIndex(FLD_ARABIC_CONV);
                        String arabic = cursor.getString(index2);

                        int index3 = cursor.getColumnIndex(FLD_URDU_CONV);
                        String urdu = cursor.getString(index3);

                        int index4 = cursor.getColumnIndex(FLD_CATEGORY_CONV);
                        String category = cursor.getString(index4);

                        // The constructor takes arabic before transliteration, which differs from
                        // the column order fetched in the query above.
                        detailsModel = new BasicConvModel(person, english, arabic, transliteration, urdu, category);
                        detailsArrayList.add(detailsModel);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailsArrayList;
    }

    /*****
     *  Get All Records from user query and favorites from Translator
     * ****/

    public ArrayList<TranslatorRecord> getAllRecords(boolean isFavListing) throws SQLException {
        ArrayList<TranslatorRecord> detailsArrayList = new ArrayList<>();
        TranslatorRecord detailsModel;
        try {


            Cursor cursor;
            // The flag only switches the where clause between is_favorite=1 and is_history=1, so a
            // row with both flags set appears in both listings.
            if (isFavListing) {
                String whereClause = FLD_TRECORD_ISFAVORITE + "=1";
                // One row per _id, English text descending.
                String groupBy = FLD_TRECORD_WORDID;
                String orderBy = FLD_TRECORD_ENGLISH + " DESC";
                cursor = db.query(TBL_TRANSLATOR_RECORDS, new String[]{FLD_TRECORD_WORDID,
                                FLD_TRECORD_ENGLISH, FLD_TRECORD_ARABIC, FLD_TRECORD_ISARABIC, FLD_TRECORD_ISFAVORITE, FLD_TRECORD_ISHISTORY},
                        whereClause, null, groupBy, null, orderBy);
            } else {
                String whereClause = FLD_TRECORD_ISHISTORY + "=1";
                String groupBy = FLD_TRECORD_WORDID;
                String orderBy = FLD_TRECORD_ENGLISH + " DESC";
                cursor = db.query(TBL_TRANSLATOR_RECORDS, new String[]{FLD_TRECORD_WORDID,
                                FLD_TRECORD_ENGLISH, FLD_TRECORD_ARABIC, FLD_TRECORD_ISARABIC, FLD_TRECORD_ISFAVORITE, FLD_TRECORD_ISHISTORY},
                        whereClause, null, groupBy, null, orderBy);
            }

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int index = cursor.getColumnIndex(FLD_TRECORD_WORDID);
                        int word_id = cursor.getInt(index);
                        int index2 = cursor.getColumnIndex(FLD_TRECORD_ENGLISH);
                        String eng_word = cursor.getString(index2);
                        int index3 = cursor.getColumnIndex(FLD_TRECORD_ARABIC);
                        String arabic_word = cursor.getString(index3);
                        int index4 = cursor.getColumnIndex(FLD_TRECORD_ISARABIC);
                        int is_arabic = cursor.getInt(index4);
                        int index5 = cursor.getColumnIndex(FLD_TRECORD_ISFAVORITE);
                        int is_favorite = cursor.getInt(index5);
                        int indexHis = cursor.getColumnIndex(FLD_TRECORD_ISHISTORY);
                        int is_history = cursor.getInt(indexHis);

                        // The arguments run id, is_arabic, arabic, english, then the favourite and
                        // history flags, which differs from the column order in the query.
                        detailsModel = new TranslatorRecord(word_id, is_arabic, arabic_word, eng_word, is_favorite, is_history);


                        detailsArrayList.add(detailsModel);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailsArrayList;
    }

    /*****
     * Get All favorites from Translator
     * ****/

    public ArrayList<TranslatorRecord> getAllFav(boolean isFavListing) throws SQLException {
        ArrayList<TranslatorRecord> detailsArrayList = new ArrayList<>();
        TranslatorRecord detailsModel;
        try {
            Cursor cursor;
            // The logic matches getAllRecords but reads tbl_favorite, so with isFavListing false
            // it returns the rows of that table whose is_history is 1.
            if (isFavListing) {
                String whereClause = FLD_TRECORD_ISFAVORITE + "=1";
                String groupBy = FLD_TRECORD_WORDID;
                String orderBy = FLD_TRECORD_ENGLISH + " DESC";
                cursor = db.query(TBL_TRANSLATOR_FAV, new String[]{FLD_TRECORD_WORDID,
                                FLD_TRECORD_ENGLISH, FLD_TRECORD_ARABIC, FLD_TRECORD_ISARABIC, FLD_TRECORD_ISFAVORITE, FLD_TRECORD_ISHISTORY},
                        whereClause, null, groupBy, null, orderBy);
            } else {
                String whereClause = FLD_TRECORD_ISHISTORY + "=1";
                String groupBy = FLD_TRECORD_WORDID;
                String orderBy = FLD_TRECORD_ENGLISH + " DESC";
                cursor = db.query(TBL_TRANSLATOR_FAV, new String[]{FLD_TRECORD_WORDID,
                                FLD_TRECORD_ENGLISH, FLD_TRECORD_ARABIC, FLD_TRECORD_ISARABIC, FLD_TRECORD_ISFAVORITE, FLD_TRECORD_ISHISTORY},
                        whereClause, null, groupBy, null, orderBy);
            }

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int index = cursor.getColumnIndex(FLD_TRECORD_WORDID);
                        int word_id = cursor.getInt(index);
                        int index2 = cursor.getColumnIndex(FLD_TRECORD_ENGLISH);
                        String eng_word = cursor.getString(index2);
                        int index3 = cursor.getColumnIndex(FLD_TRECORD_ARABIC);
                        String arabic_word = cursor.getString(index3);
                        int index4 = cursor.getColumnIndex(FLD_TRECORD_ISARABIC);
                        int is_arabic = cursor.getInt(index4);
                        int index5 = cursor.getColumnIndex(FLD_TRECORD_ISFAVORITE);
                        int is_favorite = cursor.getInt(index5);
                        int indexHis = cursor.getColumnIndex(FLD_TRECORD_ISHISTORY);
                        int is_history = cursor.getInt(indexHis);

                        detailsModel = new TranslatorRecord(word_id, is_arabic, arabic_word, eng_word, is_favorite, is_history);

                        detailsArrayList.add(detailsModel);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailsArrayList;
    }

    /*
     * delete an existing fav or history record (Translator)
     * */

    public boolean deleteFavHistoryRecord(long id, String column_name, int value) {
        boolean success = false;
        try {
            // column_name is placed into the SQL as written, so it must be a column of tbl_records
            // such as is_favorite or is_history. A row is deleted only when both the id and that
            // column match.
            success = db.delete(TBL_TRANSLATOR_RECORDS, FLD_TRECORD_WORDID + "=" + id + " AND " + column_name + "=" + value, null) > 0;

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // It is true only when a row was deleted, so an id that does not exist or a column value
        // that does not match gives false.
        return success;
    }

    /*
     * delete an existing fav record (Translator)
     * */

    public boolean deleteFavRecord(long id, String column_name, int value) {
        boolean success = false;
        try {
            // The rule is the same as in deleteFavHistoryRecord but applied to tbl_favorite;
            // column_name goes into the SQL text as given. Example: id 7, column is_favorite and
            // value 1 build the clause _id=7 AND is_favorite=1.
            success = db.delete(TBL_TRANSLATOR_FAV, FLD_TRECORD_WORDID + "=" + id + " AND " + column_name + "=" + value, null) > 0;

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /*****
     * Get dictionary words whose Arabic text starts with the query (Suggestion List)
     * ****/

    public ArrayList<DictionaryRecord> getArabic(String query) {

        ArrayList<DictionaryRecord> detailsArrayList = new ArrayList<>();

        DictionaryRecord detailsModel;

        // Passing true makes the query DISTINCT, dropping duplicate rows. The % appended to the
        // query turns LIKE into a prefix match, so "ab" matches any Arabic text starting with
        // "ab". Any % or _ inside the query also acts as a wildcard. Exceptions are not caught in
        // this method and reach the caller.
        Cursor cursor = db.query(true, TBL_DICTIONARY, new String[]{FLD_DIC_ID,
                FLD_DIC_ARABIC, FLD_DIC_ENG}, FLD_DIC_ARABIC + " LIKE ?", new String[]{query + "%"}, null, null, null, null);

        // When nothing matches, moveToFirst returns false and the method returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                int indexDicId = cursor.getColumnIndex(FLD_DIC_ID);
                int serial = cursor.getInt(indexDicId);

                int indexArabic = cursor.getColumnIndex(FLD_DIC_ARABIC);
                String arabic = cursor.getString(indexArabic);

                int indexEng = cursor.getColumnIndex(FLD_DIC_ENG);
                String english = cursor.getString(indexEng);

                detailsModel = new DictionaryRecord(serial, arabic, english);
                detailsArrayList.add(detailsModel);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return detailsArrayList;
    }

    /**
     * It mirrors getArabic but matches the eng column; SQLite's LIKE ignores case only for ASCII
     * letters, and an empty query becomes "%", which matches every row with non-null English text.
     */
    public ArrayList<DictionaryRecord> getEnglish(String query) {


        ArrayList<DictionaryRecord> detailsArrayList = new ArrayList<>();

        DictionaryRecord detailsModel;

        Cursor cursor = db.query(true, TBL_DICTIONARY, new String[]{FLD_DIC_ID,
                FLD_DIC_ARABIC, FLD_DIC_ENG}, FLD_DIC_ENG + " LIKE ?", new String[]{query + "%"}, null, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                int indexDicId = cursor.getColumnIndex(FLD_DIC_ID);
                int serial = cursor.getInt(indexDicId);

                int indexArabic = cursor.getColumnIndex(FLD_DIC_ARABIC);
                String arabic = cursor.getString(indexArabic);

                int indexEng = cursor.getColumnIndex(FLD_DIC_ENG);
                String english = cursor.getString(indexEng);

                detailsModel = new DictionaryRecord(serial, arabic, english);
                detailsArrayList.add(detailsModel);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return detailsArrayList;
    }

    /*****
     * Get All Saved Or History Words English & Arabic from the given table
     * ****/

    public ArrayList<DictionaryRecord> getAllFavHisRecords(String tableName) throws SQLException {
        ArrayList<DictionaryRecord> detailsArrayList = new ArrayList<>();
        DictionaryRecord detailsModel;
        try {
            String orderBy = FLD_FAV_WORD_ID + " DESC";
            // tableName is used as the table itself, so it must have word_id, arabic, english and
            // is_arabic columns; rows come out ordered by word_id, highest first.
            Cursor cursor = db.query(tableName, new String[]{FLD_FAV_WORD_ID, FLD_FAV_ARABIC, FLD_FAV_ENG, FLD_FAV_ISARABIC}, null, null, null, null, orderBy);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int index = cursor.getColumnIndex(FLD_FAV_WORD_ID);
                        int word_id = cursor.getInt(index);
                        int index2 = cursor.getColumnIndex(FLD_FAV_ARABIC);
                        String arabic = cursor.getString(index2);
                        int index3 = cursor.getColumnIndex(FLD_FAV_ENG);
                        String english = cursor.getString(index3);
                        int index4 = cursor.getColumnIndex(FLD_FAV_ISARABIC);
                        int is_arabic = cursor.getInt(index4);
                        // This four-argument constructor keeps is_arabic, unlike the
                        // three-argument one the dictionary readers use.
                        detailsModel = new DictionaryRecord(word_id, is_arabic, arabic, english);
                        detailsArrayList.add(detailsModel);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailsArrayList;
    }

    /** delete an existing favorite **/

    public boolean deleteFavoriteRecord(long wid) {
        boolean success = false;
        try {
            // Every favourite row with that word_id is deleted, so duplicates saved for the same
            // word are removed together and the result is still true.
            success = db.delete(TBL_FAVORITES, FLD_FAV_WORD_ID + "=" + wid, null) > 0;

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }
/**
 * ****** To check that a word added into the favorite or not *****
 */

    public boolean checkIsFavorite(long wordid) throws SQLException {
        boolean is_added = false;
        try {
            // The answer only depends on whether at least one row exists; moveToFirst returns
            // false on an empty cursor.
            Cursor cursor = db.query(TBL_FAVORITES, new String[]{FLD_FAV_WORD_ID}, FLD_FAV_WORD_ID + "=" + wordid, null, null, null, null, null);

            if (cursor != null) {
                is_added = cursor.moveToFirst();
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return is_added;
    }

    /*****
     * Get Word & its result from Thesaurus
     * @param column column to match the query against ****/

    public ArrayList<DictionaryRecord> getThesaurus(String column, String query) throws SQLException {
        ArrayList<DictionaryRecord> detailsArrayList = new ArrayList<>();
        DictionaryRecord detailsModel;
        try {

            // Unlike getArabic and getEnglish, this query is not DISTINCT.
            Cursor cursor = db.query(TBL_DICTIONARY, new String[]{FLD_DIC_ID, FLD_DIC_ARABIC, FLD_DIC_ENG}, column + " LIKE ?", new String[]{query + "%"}, null, null, null, null);


            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int indexDicId = cursor.getColumnIndex(FLD_DIC_ID);
                        int serial = cursor.getInt(indexDicId);

                        int indexArabic = cursor.getColumnIndex(FLD_DIC_ARABIC);
                        String arabic = cursor.getString(indexArabic);

                        int indexEng = cursor.getColumnIndex(FLD_DIC_ENG);
                        String english = cursor.getString(indexEng);

                        detailsModel = new DictionaryRecord(serial, arabic, english);
                        detailsArrayList.add(detailsModel);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailsArrayList;
    }


    /* Get All Words List from Dictionary */

    public ArrayList<DictionaryRecord> getDictionaryAllWords() {

        ArrayList<DictionaryRecord> detailsArrayList = new ArrayList<>();

        DictionaryRecord detailsModel;


        try {
            // Sorting by English text ascending makes the full list alphabetical, and the whole
            // table is loaded into memory in one pass.
            String orderBy = FLD_DIC_ENG + " ASC";
            Cursor cursor = db.query(TBL_DICTIONARY, new String[]{FLD_DIC_ID, FLD_DIC_ARABIC, FLD_DIC_ENG}, null, null, null, null, orderBy);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int indexDicId = cursor.getColumnIndex(FLD_DIC_ID);
                        int serial = cursor.getInt(indexDicId);

                        int indexArabic = cursor.getColumnIndex(FLD_DIC_ARABIC);
                        String arabic = cursor.getString(indexArabic);

                        int indexEng = cursor.getColumnIndex(FLD_DIC_ENG);
                        String english = cursor.getString(indexEng);

                        detailsModel = new DictionaryRecord(serial, arabic, english);
                        detailsArrayList.add(detailsModel);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailsArrayList;
    }

    /************* Get Word of the day **********************/

    public DictionaryRecord getDayWord(int day) throws SQLException {
        DictionaryRecord detailsModel = null;
        try {
            // When no row has that serial the method returns null, and callers must check for it.
            String whereClause = FLD_DIC_ID + "=" + day;
            // day is compared directly with serial, so day 12 returns the word whose serial is 12;
            // turning a calendar day into a serial is left to the caller.
            Cursor cursor = db.query(TBL_DICTIONARY, new String[]{FLD_DIC_ID, FLD_DIC_ARABIC, FLD_DIC_ENG}, whereClause, null, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int indexDicId = cursor.getColumnIndex(FLD_DIC_ID);
                    int serial = cursor.getInt(indexDicId);

                    int indexArabic = cursor.getColumnIndex(FLD_DIC_ARABIC);
                    String arabic = cursor.getString(indexArabic);

                    int indexEng = cursor.getColumnIndex(FLD_DIC_ENG);
                    String english = cursor.getString(indexEng);

                    // Only the first matching row is read, and any further rows with the same
                    // serial are ignored.
                    detailsModel = new DictionaryRecord(serial, arabic, english);
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailsModel;
    }


    /**
     * Returns this manager; the database itself is opened in getInstance
     **/
    public DBManager open() throws SQLException {
        // It does no I/O and exists so callers can chain open() after getInstance.
        return this;
    }

    // Database Helper class to create, update database class
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Passing DATABASE_NAME makes the helper open the same file that createDataBase copies
            // into.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * It is left empty because the tables come with the copied asset; if the helper creates
         * the file first, the database has no tables.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        /**
         * It is empty, so a version bump leaves the existing tables and rows as they are.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
