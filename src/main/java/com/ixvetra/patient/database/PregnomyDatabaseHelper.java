/*
 * Serves content from a SQLite file bundled as a raw resource. The constructor copies the resource
 * into the app's databases directory when no file is there, then opens it through
 * SQLiteOpenHelper. Each query method reads a whole table in a fixed order and turns each row into
 * an item, returning a list per table or, for articles, a map keyed by week. A version rise seen
 * by onUpgrade only sets a flag; the file is replaced only when resetDatabase is called
 * afterwards.
 */
package com.ixvetra.patient.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.ixvetra.patient.item.ParcelableRecord;
import com.ixvetra.patient.item.PhotoItem;
import com.ixvetra.patient.item.WeeklyFruit;
import com.ixvetra.pregnomy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PregnomyDatabaseHelper extends SQLiteOpenHelper {

    /**
     * File name inside the databases directory; it is also passed to SQLiteOpenHelper, so the copy
     * and the helper work on the same file.
     */
    private static String databaseName = "pregnomy_english.db";
    /**
     * Static and set by the constructor, so every instance shares the last path set; it ends with
     * a slash, and the file name is appended to it.
     */
    private static String databasePath = "";

    private final Context context;

    private SQLiteDatabase database;

    private boolean needsRecopy = false;

    public PregnomyDatabaseHelper(Context context) {

        // Version 3: opening a file whose stored version is lower makes the helper call onUpgrade.
        super(context, databaseName, null, 3);

        // The path must be set before copyDatabaseIfMissing, which builds the file path from it;
        // API 17 and up read the data directory from ApplicationInfo instead of assuming
        // /data/data.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            databasePath = context.getApplicationInfo().dataDir + "/databases/";

        } else {
            databasePath = "/data/data/" + context.getPackageName() + "/databases/";
        }
        this.context = context;
        copyDatabaseIfMissing();
        getReadableDatabase();
    }


    private boolean databaseExists() {
        File dbFile = new File(databasePath + databaseName);
        return dbFile.exists();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Streams the resource into the target file 1024 bytes at a time until read returns -1; an
     * existing file at that path is truncated and overwritten.
     */
    private void copyDatabaseFromResources() throws IOException {

        InputStream myInputStream = context.getResources().openRawResource(R.raw.pregnomy_english);
        String outFileName = databasePath + databaseName;


        OutputStream myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInputStream.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInputStream.close();

    }


    private void copyDatabaseIfMissing() {
        boolean dbExist = databaseExists();
        if (dbExist) { } else {
            // Opening and closing through the helper first makes SQLiteOpenHelper create the
            // databases directory and an empty file, which the copy then overwrites.
            this.getReadableDatabase();
            close();
            try {
                copyDatabaseFromResources();
            } catch (IOException e) {
                // IOException is rethrown as an Error, an unchecked type, so the constructor need
                // not declare it and a failed copy ends construction.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    public ArrayList<PhotoItem> getArticles(){
        Log.d("Sqlite", " fetching articles... ");
        ArrayList<PhotoItem> items = new ArrayList<>();
        database = this.getReadableDatabase();

        Cursor cursor = database.rawQuery
                ("SELECT * FROM article ORDER BY article._id ASC", null);

        ArrayList<PhotoItem> histories = new ArrayList<>();
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {

                    // One item per row, in ascending _id order; an empty table gives an empty
                    // list.
                    PhotoItem item = PhotoItem.fromCursor(cursor);
                    histories.add(item);

                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        return histories;
    }


    public ArrayList<WeeklyFruit> getBabyGrowths() {

        database = this.getReadableDatabase();

        Cursor cursor = database.rawQuery
                ("SELECT * FROM baby_growth ORDER BY baby_growth.week_no ASC", null);

        ArrayList<WeeklyFruit> fruits = new ArrayList<>();
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {

                    WeeklyFruit item = WeeklyFruit.fromCursor(cursor);
                    fruits.add(item);

                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        return fruits;
    }


    public List<ParcelableRecord> getDailyTips() {

        database = this.getReadableDatabase();

        Cursor cursor = database.rawQuery
                ("SELECT * FROM daily_tip ORDER BY Daily_tip._id ASC", null);

        ArrayList<ParcelableRecord> records = new ArrayList<ParcelableRecord>();
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {

                    ParcelableRecord record = new ParcelableRecord();

                    // Columns are read by position, so the table's column order must match: column
                    // 0 is not read, and column 1 goes to firstNumber.
                    record.secondNumber = cursor.getInt(2);
                    record.secondText = cursor.getString(3);
                    record.thirdNumber = cursor.getInt(4);
                    record.firstText = cursor.getString(5);
                    record.firstNumber = cursor.getInt(1);

                    records.add(record);

                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        return records;

    }

    public void resetDatabase() throws IOException {
        // Does nothing unless onUpgrade has flagged a version rise; then the file is deleted so
        // that copyDatabaseIfMissing finds it missing and copies the resource again.
        if (needsRecopy) {
            File databaseFile = new File(databasePath + databaseName);
            if (databaseFile.exists())
                databaseFile.delete();
            copyDatabaseIfMissing();
            needsRecopy = false;
        }
    }

    @Override
    public synchronized void close() {
        if (database != null)
            database.close();
        super.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion)
            needsRecopy = true;
    }

    public HashMap<Integer, ArrayList<PhotoItem>> getArticlesGroupedByWeek(){
        Log.d("Sqlite", " fetching articles... ");
        HashMap<Integer, ArrayList<PhotoItem>> hashMap = new HashMap<>();

        database = getReadableDatabase();

        Cursor cursor = database.rawQuery
                ("SELECT * FROM article ORDER BY article._id ASC", null);

        // moveToFirst returns false for an empty result, so an empty table gives an empty map.
        if(cursor !=null && cursor.moveToFirst() && cursor.getCount() != 0){

            PhotoItem item;
            do {
                item = PhotoItem.fromCursor(cursor);
                int week = item.week;
                // Groups by each item's week field, and rows keep ascending _id order within each
                // week's list. Example: rows with weeks 1, 2, 1 give {1=[first, third],
                // 2=[second]}.
                if (hashMap.containsKey(week)){
                    hashMap.get(week).add(item);
                }else {
                    ArrayList<PhotoItem> articles = new ArrayList<>();
                    articles.add(item);
                    hashMap.put(week, articles);
                }
            }while (cursor.moveToNext());
            cursor.close();
        }


        return hashMap;
    }
}
