/*
 * Gives the app one shared handle to a prebuilt SQLite file and reads and writes its categories,
 * conversations, dictionary, translator and favorite tables. createDataBase copies the bundled
 * asset into the app's database folder when no readable database is there yet; getInstance then
 * opens it for writing and keeps a static manager and helper. Every query method reads through the
 * same db field and turns cursor rows into model objects. Most methods catch SQLite and other
 * exceptions, print them and return an empty list, null, false or -1. getArabic and getEnglish are
 * the exceptions and let errors reach the caller.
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

public class DBManager2 {

    /**
     * One name serves both as the asset file copied by copyDataBase and as the file name under the
     * app's database directory.
     */
    private static final  String  DATABASE_NAME = "dicc.db";
    /**
     * Version 1 is passed to SQLiteOpenHelper. The helper's onCreate and onUpgrade are empty, so
     * the schema comes entirely from the copied asset.
     */
    private static final  int  DATABASE_VERSION = 1;

    public static final String TBL_TRANSLATOR_RECORDS = "tbl_records";
    public static final String TBL_FAVORITES = "favorite";
    public static final String FLD_TRECORD_ISHISTORY = "is_history";
    public static final String FLD_TRECORD_ISFAVORITE = "is_favorite";
    public static final String FLD_TRECORD_ENGLISH = "english";
    public static final String FLD_TRECORD_ARABIC = "arabic";
    public static final String FLD_TRECORD_ISARABIC = "is_arabic";
    public static final String FLD_FAV_WORD_ID = "word_id";
    public static final String FLD_FAV_ID = "_id";
    /**
     * Same column name as FLD_FAV_ID. The translator table and the favorite table each key rows by
     * "_id".
     */
    public static final String FLD_TRECORD_WORDID = "_id";
    public static final String FLD_FAV_ARABIC = "arabic";
    public static final String FLD_FAV_ENG = "english";
    public static final String FLD_FAV_ISARABIC = "is_arabic";


    public static final String TBL_CATEGORIES = "Arabic_Categories";
    public static final String FLD_CATEGORIES = "categories";
    public static final String FLD_ID = "id";
    public static final String FLD_ENG_WORD = "english_word";
    public static final String FLD_URDU_WORD = "urdu_word";
    public static final String FLD_ARABIC_WORD = "arabic_word";
    public static final String FLD_TRANSLITERATION = "transliteration_word";

    public static final String TBL_DICTIONARY = "dic";
    public static final String FLD_DIC_ENG = "eng";
    public static final String FLD_DIC_ARABIC = "arabic";
    /**
     * The dictionary's key column. getDayWord and the DictionaryRecord ids read it.
     */
    public static final String FLD_DIC_ID = "serial";
    public static final String FLD_DIC_FAV = "fav";

    public static final String TBL_CONVERSATION = "Basic_Conversations";
    public static final String FLD_PERSON_CONV = "Person";
    public static final String FLD_ENGLISH_CONV = "English";
    public static final String FLD_TRANSLITERATION_CONV = "Transliteration";
    public static final String FLD_ARABIC_CONV = "Arabic";
    public static final String FLD_URDU_CONV = "Urdu";
    public static final String FLD_CATEGORY_CONV = "Category";

    private final Context context;

    /**
     * Process-wide singleton returned by getInstance. Its db field is set there, not in the
     * constructor.
     */
    private static DBManager2 manager = null;
    /**
     * Static, so each constructor call replaces it. close() acts on whichever helper was built
     * last.
     */
    private static DBManager2.DatabaseHelper DBHelper = null;
    /**
     * Stays null on managers built directly with the constructor. Only getInstance opens it, so
     * query methods need an instance from getInstance.
     */
    private SQLiteDatabase db;

    public static DBManager2 getInstance(Context context){

        // A new manager is built when any of the three is missing or its database was closed.
        if(manager == null || manager.db == null || !manager.db.isOpen() || DBHelper == null){
            // Constructing the manager also replaces the static DBHelper, so the next line opens
            // the database through the new helper.
            manager = new DBManager2(context);
            // getWritableDatabase creates an empty database file if none exists. createDataBase
            // should run before the first call here, or checkDataBase will find that empty file
            // and skip the asset copy.
            manager.db = DBHelper.getWritableDatabase();
        }
        return manager;
    }


    /**
     * Opens nothing and returns this unchanged. The connection is opened only by getInstance.
     */
    public DBManager2 open() throws SQLException
    {

        return this;
    }

    // ---closes the database---
    public void close() {
        try {

            // Closing the helper closes the database it opened. The next getInstance then sees a
            // closed db and builds a fresh manager.
            if (DBHelper != null) {
                DBHelper.close();
            }

        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The helper only locates and opens the file by name and version. It defines no tables of its
     * own.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper
    {
        DatabaseHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {

        }
    }

    /**
     * Builds the helper but opens no connection. That lets createDataBase run on a new instance
     * before anything opens the file.
     */
    public DBManager2(Context context){
        this.context = context;
        DBHelper = new DatabaseHelper(context);
    }

    public void createDataBase() throws IOException
    {
        // Existence here means the file at the database path opens read-only. A file that exists
        // but fails to open counts as missing, and it gets overwritten.
        boolean dbExist = checkDataBase();

        if(!dbExist)
        {
            // The databases directory may not exist on a fresh install. FileOutputStream would
            // fail without it.
            context.getDatabasePath(DATABASE_NAME).getParentFile().mkdirs();
            try
            {
                copyDataBase();
            }
            catch (IOException e)
            {
                // A copy failure becomes an Error, not an IOException, so callers catching
                // IOException will not see it.
                throw new Error("Error copying database");
            }
        }
    }

    private boolean checkDataBase()
    {

        SQLiteDatabase checkDB = null;

        try
        {
            String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
            // A missing or unreadable file makes openDatabase throw SQLiteException. The empty
            // catch leaves checkDB null, which is the "not present" signal.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        }
        catch(SQLiteException e)
        {

        }

        if(checkDB != null)
        {

            // The probe connection is closed at once. Only its success matters.
            checkDB.close();

        }

        return checkDB != null;

    }

    /**
     * Overwrites whatever file is at the database path with the asset's bytes. Call it while no
     * connection is open on that file.
     */
    public void copyDataBase() throws IOException
    {


        String outFileName = context.getDatabasePath(DATABASE_NAME).getPath();

        InputStream myInput = context.getAssets().open(DATABASE_NAME);

        OutputStream myOutput = new FileOutputStream(outFileName);



        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, so the loop stops there. Each pass writes only the
        // bytes actually read, e.g. 1024, then a final 300 for a 2348-byte file.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }


        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * Returns the new row id. It returns -1 when SQLite reports failure or an exception is caught.
     * nullColumn is passed through for inserts with empty values.
     */
    public long insert(String tableName,String nullColumn,ContentValues values){
        long id = -1;
        try {
             id = db.insert(tableName, nullColumn, values);
        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return id;
    }

    /**
     * The result mixes two meanings. It is the number of rows updated when the where clause
     * matched, or otherwise the new row id cast to int. It is -1 on failure. The same values are
     * inserted, so they must include the where columns for later calls to update the row instead
     * of inserting again.
     */
    public int updateOrInsert(String tableName,String nullColumn,ContentValues values,String where,String[] whereArgs){
        int id = -1;
        try {
            // An update that throws skips the insert, and -1 is returned. Only a clean zero-row
            // update leads to the insert.
            id = db.update(tableName,values,where,whereArgs);
            if (id==0){
                id = (int) db.insert(tableName, nullColumn, values);
            }
        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Lists one entry per category, grouped by the categories column, except the Vocabulary and
     * Conversations groups.
     */
    public ArrayList<CategoriesModel> getAllCategories(){
        Cursor cursor = null;
        ArrayList<CategoriesModel> categoriesModels = new ArrayList<>();
        try {
            cursor = db.query(TBL_CATEGORIES , new String[]{FLD_ID, FLD_CATEGORIES, FLD_ENG_WORD, FLD_URDU_WORD,FLD_ARABIC_WORD,FLD_TRANSLITERATION},
                    null,null,FLD_CATEGORIES, null, null);

            if(cursor != null){
                if (cursor.moveToFirst()){
                    do{
                        String id = cursor.getString(cursor.getColumnIndex(FLD_ID));
                        String categories = cursor.getString(cursor.getColumnIndex(FLD_CATEGORIES));
                        String engWord = cursor.getString(cursor.getColumnIndex(FLD_ENG_WORD));
                        String urduWord = cursor.getString(cursor.getColumnIndex(FLD_URDU_WORD));
                        String arabicWord = cursor.getString(cursor.getColumnIndex(FLD_ARABIC_WORD));
                        String transiWord = cursor.getString(cursor.getColumnIndex(FLD_TRANSLITERATION));
                        // equals is called on the category value, so a null category throws. The
                        // catch then returns the entries gathered before that row.
                        if (!categories.equals("Vocabulary")&&(!categories.equals("Conversations")))
                        categoriesModels.add(new CategoriesModel(id, categories, engWord, urduWord,arabicWord,transiWord));
                    }while (cursor.moveToNext());
                }
                cursor.close();
            }
        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return categoriesModels;
    }
    /**
     * Returns one BasicConvModel per distinct conversation category, built with the category-only
     * constructor. Rows with a null category form their own group; deleteNullFields removes those
     * rows.
     */
    public ArrayList<BasicConvModel> getAllSpeakingCategories(){
        Cursor cursor = null;
        ArrayList<BasicConvModel> basicConvModels = new ArrayList<>();
        try {
            cursor = db.query(TBL_CONVERSATION , new String[]{FLD_CATEGORY_CONV},
                    null,null,FLD_CATEGORY_CONV, null, null);

            if(cursor != null){
                if (cursor.moveToFirst()){
                    do{
                        String category = cursor.getString(cursor.getColumnIndex(FLD_CATEGORY_CONV));
                        basicConvModels.add(new BasicConvModel(category));
                    }while (cursor.moveToNext());
                }
                cursor.close();
            }
        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return basicConvModels;
    }
    /**
     * Permanently deletes conversation rows whose category is NULL. Returns true only when at
     * least one row was removed. It returns false when none matched or the delete failed.
     */
    public boolean deleteNullFields(){
        int delete = -1;
        boolean isDeleted = false;
        try {
            delete  = db.delete(TBL_CONVERSATION, FLD_CATEGORY_CONV + " IS NULL ", null);

            if (delete > 0){
                isDeleted = true;
            }
        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        return isDeleted;
    }
    /**
     * Returns every row of the given category, in the order SQLite yields them. The value is bound
     * as a parameter, so it is matched literally.
     */
    public ArrayList<CategoriesModel> getCategoryDetails(String category){
        Cursor cursor = null;
        ArrayList<CategoriesModel> categoriesModels = new ArrayList<>();
        try {
            String where = FLD_CATEGORIES + "=?";
            cursor = db.query(TBL_CATEGORIES , new String[]{FLD_ID, FLD_CATEGORIES, FLD_ENG_WORD, FLD_URDU_WORD,FLD_ARABIC_WORD,FLD_TRANSLITERATION},
                    where,new String[]{category},null, null, null);

            if(cursor != null){
                if (cursor.moveToFirst()){
                    do{
                        String id = cursor.getString(cursor.getColumnIndex(FLD_ID));
                        String categories = cursor.getString(cursor.getColumnIndex(FLD_CATEGORIES));
                        String engWord = cursor.getString(cursor.getColumnIndex(FLD_ENG_WORD));
                        String urduWord = cursor.getString(cursor.getColumnIndex(FLD_URDU_WORD));
                        String arabicWord = cursor.getString(cursor.getColumnIndex(FLD_ARABIC_WORD));
                        String transliteration = cursor.getString(cursor.getColumnIndex(FLD_TRANSLITERATION));
                        categoriesModels.add(new CategoriesModel(id, categories, engWord, urduWord,arabicWord,transliteration));
                    }while (cursor.moveToNext());
                }
                cursor.close();
            }
        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return categoriesModels;
    }


    /**
     * Returns every conversation line for one category, in the order SQLite yields them.
     */
    public ArrayList<BasicConvModel> getSpeakingDetails(String category){
        Cursor cursor = null;
        ArrayList<BasicConvModel> basicConvModels = new ArrayList<>();
        try {
            String where = FLD_CATEGORY_CONV + "=?";
            cursor = db.query(TBL_CONVERSATION , new String[]{FLD_PERSON_CONV, FLD_ENGLISH_CONV, FLD_TRANSLITERATION_CONV, FLD_ARABIC_CONV,FLD_URDU_CONV,FLD_CATEGORY_CONV},
                    where,new String[]{category},null, null, null);

            if(cursor != null){
                if (cursor.moveToFirst()){
                    do{
                        String person = cursor.getString(cursor.getColumnIndex(FLD_PERSON_CONV));
                        String eng = cursor.getString(cursor.getColumnIndex(FLD_ENGLISH_CONV));
                        String transliteration = cursor.getString(cursor.getColumnIndex(FLD_TRANSLITERATION_CONV));
                        String arabic = cursor.getString(cursor.getColumnIndex(FLD_ARABIC_CONV));
                        String urdu = cursor.getString(cursor.getColumnIndex(FLD_URDU_CONV));
                        String category1 = cursor.getString(cursor.getColumnIndex(FLD_CATEGORY_CONV));
                        // The constructor takes arabic before transliteration, the reverse of the
                        // order the columns are read above.
                        basicConvModels.add(new BasicConvModel(person, eng, arabic, transliteration,urdu,category1));
                    }while (cursor.moveToNext());
                }
                cursor.close();
            }
        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return basicConvModels;
    }

    //TranslatorDB
    public ArrayList<TranslatorRecord> getAllRecords(boolean isFav) throws SQLException {
        Cursor cursor = null;
        ArrayList<TranslatorRecord> translatorRecords = new ArrayList<>();
        try {
            if (isFav) {
                cursor = db.query(TBL_TRANSLATOR_RECORDS , new String[]{FLD_TRECORD_WORDID, FLD_TRECORD_ENGLISH, FLD_TRECORD_ARABIC, FLD_TRECORD_ISARABIC,FLD_TRECORD_ISFAVORITE,FLD_TRECORD_ISHISTORY},
                        FLD_TRECORD_ISFAVORITE + "=1",null,FLD_TRECORD_WORDID, null, FLD_TRECORD_ENGLISH + " DESC");
            }else {
                cursor = db.query(TBL_TRANSLATOR_RECORDS , new String[]{FLD_TRECORD_WORDID, FLD_TRECORD_ENGLISH, FLD_TRECORD_ARABIC, FLD_TRECORD_ISARABIC,FLD_TRECORD_ISFAVORITE,FLD_TRECORD_ISHISTORY},
                        FLD_TRECORD_ISHISTORY + "=1",null,FLD_TRECORD_WORDID, null, FLD_TRECORD_ENGLISH + " DESC");
            }

            if(cursor != null){
                if (cursor.moveToFirst()){
                    do{
                        int wordId = cursor.getInt(cursor.getColumnIndex(FLD_TRECORD_WORDID));
                        String eng = cursor.getString(cursor.getColumnIndex(FLD_TRECORD_ENGLISH));
                        String arabic = cursor.getString(cursor.getColumnIndex(FLD_TRECORD_ARABIC));
                        int isArabic = cursor.getInt(cursor.getColumnIndex(FLD_TRECORD_ISARABIC));
                        int isFavorite = cursor.getInt(cursor.getColumnIndex(FLD_TRECORD_ISFAVORITE));
                        int isHistory = cursor.getInt(cursor.getColumnIndex(FLD_TRECORD_ISHISTORY));
                        // Constructor order is id, isArabic, arabic, english, favorite flag,
                        // history flag. This differs from the column order of the query.
                        translatorRecords.add(new TranslatorRecord(wordId, isArabic,arabic,eng,isFavorite,isHistory));
                    }while (cursor.moveToNext());
                }
                cursor.close();
            }
        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return translatorRecords;
    }

    /**
     * Example: wordID 5, column is_favorite, value 1 builds the clause _id=5 AND is_favorite=1.
     * Returns true only when a row matched and was deleted.
     */
    public boolean deleteFavHistoryRecord(long wordID,String column,int value){
        int delete = -1;
        boolean isDeleted = false;
        try {
            // column is spliced into the SQL as a name and value as a literal. The whole row is
            // removed, not just the flag.
            delete  = db.delete(TBL_TRANSLATOR_RECORDS, FLD_TRECORD_WORDID + "=" + wordID + " AND " + column + "=" + value, null);
            if (delete > 0){
                isDeleted = true;
            }
        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        return isDeleted;
    }

    //Dictionary Database

    public ArrayList<DictionaryRecord> getArabic(String text){
        ArrayList<DictionaryRecord> records = new ArrayList<>();
        // There is no try/catch here. A query failure reaches the caller instead of producing an
        // empty list.
        Cursor cursor = db.query(true,TBL_DICTIONARY,new String[]{FLD_DIC_ID,FLD_DIC_ARABIC,FLD_DIC_ENG},FLD_DIC_ARABIC + " LIKE ?", new String[]{text + "%"},null,null,null,null);
        if (cursor.moveToFirst()){
            do {
                String arabic = cursor.getString(cursor.getColumnIndex(FLD_DIC_ARABIC));
                String eng = cursor.getString(cursor.getColumnIndex(FLD_DIC_ENG));
                records.add(new DictionaryRecord(cursor.getInt(cursor.getColumnIndex(FLD_DIC_ID)),arabic,eng));
            }while (cursor.moveToNext());
        }
        cursor.close();
        return records;
    }

    /**
     * Same prefix search as getArabic, on the English column. SQLite's LIKE ignores ASCII case by
     * default, so "Ca" matches "cat".
     */
    public ArrayList<DictionaryRecord> getEnglish(String text){
        ArrayList<DictionaryRecord> records = new ArrayList<>();
        Cursor cursor = db.query(true,TBL_DICTIONARY,new String[]{FLD_DIC_ID,FLD_DIC_ARABIC,FLD_DIC_ENG},FLD_DIC_ENG + " LIKE ?", new String[]{text + "%"},null,null,null,null);
        if (cursor.moveToFirst()){
            do {
                String arabic = cursor.getString(cursor.getColumnIndex(FLD_DIC_ARABIC));
                String eng = cursor.getString(cursor.getColumnIndex(FLD_DIC_ENG));
                records.add(new DictionaryRecord(cursor.getInt(cursor.getColumnIndex(FLD_DIC_ID)),arabic,eng));
            }while (cursor.moveToNext());
        }
        cursor.close();
        return records;
    }

    /**
     * Returns every dictionary word sorted by English text ascending. The id column is not read,
     * so records use the two-argument constructor.
     */
    public ArrayList<DictionaryRecord> getDictionaryAllWords() {
        Cursor cursor = null;
        ArrayList<DictionaryRecord> dictionaryRecords = new ArrayList<>();
        try {
            cursor = db.query(TBL_DICTIONARY , new String[]{FLD_DIC_ARABIC, FLD_DIC_ENG},
                    null,null,null, null, FLD_DIC_ENG + " ASC");

            if(cursor != null){
                if (cursor.moveToFirst()){
                    do{
                        String arabic = cursor.getString(cursor.getColumnIndex(FLD_DIC_ARABIC));
                        String eng = cursor.getString(cursor.getColumnIndex(FLD_DIC_ENG));
                        dictionaryRecords.add(new DictionaryRecord(arabic,eng));
                    }while (cursor.moveToNext());
                }
                cursor.close();
            }
        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return dictionaryRecords;
    }

    /**
     * Looks up the one dictionary row whose serial equals id. Returns null when no row matches or
     * the query fails. Only the first row is used if several match.
     */
    public DictionaryRecord getDayWord(int id) throws SQLException {
        Cursor cursor = null;
        DictionaryRecord dictionaryRecord = null;
        try {
            cursor = db.query(TBL_DICTIONARY , new String[]{FLD_DIC_ID, FLD_DIC_ARABIC, FLD_DIC_ENG},
                    FLD_DIC_ID + "=" + id,null,null, null, null);

            if(cursor != null){
                if (cursor.moveToFirst()){
                    int wordId = cursor.getInt(cursor.getColumnIndex(FLD_DIC_ID));
                    String arabic = cursor.getString(cursor.getColumnIndex(FLD_DIC_ARABIC));
                    String eng = cursor.getString(cursor.getColumnIndex(FLD_DIC_ENG));
                    dictionaryRecord = new DictionaryRecord(wordId, arabic, eng);
                }
                cursor.close();
            }
        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return dictionaryRecord;
    }

    //FavoriteDb
    public ArrayList<DictionaryRecord> getAllFavHisRecords(String table) throws SQLException {
        Cursor cursor = null;
        ArrayList<DictionaryRecord> dictionaryRecords = new ArrayList<>();
        try {
            // table is supplied by the caller. It must have the word_id, arabic, english and
            // is_arabic columns, and rows come back newest first.
            cursor = db.query(table, new String[]{FLD_FAV_WORD_ID, FLD_FAV_ARABIC, FLD_FAV_ENG,FLD_FAV_ISARABIC},
                    null, null, null, null, FLD_FAV_ID + " DESC");

            if(cursor != null){
                if (cursor.moveToFirst()){
                    do{
                        int wordID = cursor.getInt(cursor.getColumnIndex(FLD_FAV_WORD_ID));
                        String arabic = cursor.getString(cursor.getColumnIndex(FLD_FAV_ARABIC));
                        String english = cursor.getString(cursor.getColumnIndex(FLD_FAV_ENG));
                        int isArabic = cursor.getInt(cursor.getColumnIndex(FLD_FAV_ISARABIC));
                        dictionaryRecords.add(new DictionaryRecord(wordID,isArabic,arabic,english));
                    }while (cursor.moveToNext());
                }
                cursor.close();
            }
        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return dictionaryRecords;
    }

    /**
     * Deletes every favorite row with this word_id, so duplicate entries for one word go together.
     * Returns true if at least one row went.
     */
    public boolean deleteFavoriteRecord(long id){
        int delete = -1;
        boolean isDeleted = false;
        try {
            delete  = db.delete(TBL_FAVORITES, FLD_FAV_WORD_ID + "=" + id, null);
            if (delete > 0){
                isDeleted = true;
            }
        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        return isDeleted;
    }

    /**
     * True when any favorite row has this word_id, since moveToFirst succeeds only on a non-empty
     * result. It is false on no match or on failure.
     */
    public boolean checkIsFavorite(long id) throws SQLException {
        Cursor cursor = null;
        boolean isFavorite = false;
        try {
            cursor = db.query(TBL_FAVORITES, new String[]{FLD_FAV_WORD_ID},
                    FLD_FAV_WORD_ID + "=" + id, null, null, null, null,null);

            if(cursor != null){
                isFavorite = cursor.moveToFirst();
                cursor.close();
            }
        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return isFavorite;
    }
    /**
     * Prefix LIKE search like getArabic and getEnglish, but on a caller-named column, e.g. column
     * "eng" with keyword "run" matches "running". It keeps duplicate rows and catches errors,
     * returning an empty list on failure.
     */
    public ArrayList<DictionaryRecord> getThesaurus(String column,String keyword) throws SQLException {
        Cursor cursor = null;
        ArrayList<DictionaryRecord> thesaurusRecords = new ArrayList<>();
        try {
            // The column name is concatenated into the clause and the keyword is bound. The column
            // must be a valid dictionary column for the query to run.
            cursor = db.query(TBL_DICTIONARY , new String[]{FLD_DIC_ID, FLD_DIC_ARABIC, FLD_DIC_ENG},
                    column + " LIKE ?",new String[]{keyword + "%"},null, null, null, null);

            if(cursor != null){
                if (cursor.moveToFirst()){
                    do{
                        String arabic = cursor.getString(cursor.getColumnIndex(FLD_DIC_ARABIC));
                        String english = cursor.getString(cursor.getColumnIndex(FLD_DIC_ENG));

                        thesaurusRecords.add(new DictionaryRecord(cursor.getInt(cursor.getColumnIndex(FLD_DIC_ID)),arabic,english));
                    }while (cursor.moveToNext());
                }
                cursor.close();
            }
        }catch (SQLiteException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return thesaurusRecords;
    }
}
