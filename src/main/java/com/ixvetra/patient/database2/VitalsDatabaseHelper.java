/*
 * Stores device health readings in one SQLite file: combined vitals, blood pressure, ECG
 * collections, heart-rate summaries, HRV analysis, sleep and sport. When the file is missing,
 * building the helper seeds it with a copy of a bundled raw resource, so the schema comes from
 * that file and not from onCreate. Most insert methods first look for the record's key and add a
 * row only when none matches. The readers map SELECT * columns by position into model objects,
 * filtered by a date pattern or by the sync flag. The mark*Synced methods set that flag to 1 and
 * updateEcgGraphPlot sets it back to 0; these and clearTables use the separate handle from
 * openDatabase and close it when done.
 */
package com.ixvetra.patient.database2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixvetra.patient.measurement.CollectRecord;
import com.ixvetra.patient.model.BloodPressureRecord;
import com.ixvetra.patient.model.ConfigRecord;
import com.ixvetra.patient.model.DetailRecord;
import com.ixvetra.patient.model.SleepRecord;
import com.ixvetra.patient.model.SportRecord;
import com.ixvetra.patient.model.VitalSignsRecord;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VitalsDatabaseHelper extends SQLiteOpenHelper {

    /**
     * The path ends in a slash so the file name can be appended directly. It stays empty until the
     * first constructor runs, so the path methods rely on an instance having been built.
     */
    private static String dbPath = "";
    /**
     * Used only to open the bundled raw resource in copyDatabaseFromRaw.
     */
    Context context;

    public VitalsDatabaseHelper(Context context) {
        // Version 3 with no cursor factory. If the file on disk has a lower version, the helper
        // calls the empty onUpgrade and then records 3; a higher version reaches
        // SQLiteOpenHelper's default onDowngrade, which throws.
        super(context, "vitals.db", null, 3);

        // The same directory that SQLiteOpenHelper uses for "vitals.db": databaseExists() and
        // copyDatabaseFromRaw() work on this path, while getReadableDatabase() works on the
        // helper's own path. The field is static, so every instance shares the last value
        // assigned.
        dbPath = context.getDatabasePath("vitals.db").getParent() + "/";
        this.context = context;

        // Runs on every construction, but it copies only when no file is present at dbPath.
        checkAndCopyDatabase();

    }

    /**
     * Checks only that a file is present, not what it holds, so a file of any size or content
     * counts as existing and no copy is made.
     */
    private boolean databaseExists() {
        File dbFile = new File(dbPath + "vitals.db");
        return dbFile.exists();
    }

    /**
     * Overwrites whatever is at dbPath with the raw resource's bytes, because FileOutputStream
     * truncates the target. Call it only after the helper's handle is closed, so no open
     * connection sees the file being replaced.
     */
    private void copyDatabaseFromRaw() throws IOException {
        // Open your local db as the input stream
        InputStream myInput = context.getResources().openRawResource(R.raw.vitals);

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(dbPath + "vitals.db");

        // Transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop. For example, a 2500-byte resource
        // is written in chunks of 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Left empty because the tables come from the copied file. For a file without a version, the
     * helper still records version 3 after this returns.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Empty, so raising the version only changes the stored number. Schema changes can reach
     * devices only through the raw file, and that file is copied only when no database exists yet,
     * so existing installs keep their old tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The date is bound as a LIKE pattern: a trailing % matches every date with that prefix, and
     * with no wildcard it matches only equal text. Columns are read by position in the table's
     * declared order, not in the order insertSleep puts them, so any change to that order must be
     * mirrored here. The result is an empty list, not null, when nothing matches.
     */
    public List<SleepRecord> getSleepByDate(String date) {
        List<SleepRecord> sleepRecords = new ArrayList<SleepRecord>();
        String query = "SELECT * FROM " + "sleep" + " "
                + "WHERE date LIKE ?";

        // The helper keeps one cached handle. Closing it at the end of this method makes the next
        // helper call reopen the file.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{date});


        if (cursor.moveToFirst()) {
            do {
                SleepRecord sleepRecord = new SleepRecord();
                sleepRecord.setId(cursor.getString(0));
                sleepRecord.setSyncId(cursor.getString(1));
                sleepRecord.setDate(cursor.getString(2));
                sleepRecord.setTime(cursor.getString(3));

                // The insert methods pass counts as strings, and getInt reads them back as
                // numbers; text that does not start with a number reads as 0.
                sleepRecord.setDeepSleepCount(cursor.getInt(4));
                sleepRecord.setLightSleepCount(cursor.getInt(5));

                // A new Gson is built for each row. The anonymous TypeToken subclass keeps the
                // List<Object> type, so elements come back as Gson's default types: numbers as
                // Double and objects as maps.
                Gson gson = new Gson();
                Type listType = new TypeToken<List<Object>>() {
                }.getType();
                // sleepData must hold JSON array text, since it is parsed straight into a list
                // here.
                sleepRecord.setSleepData(gson.fromJson(cursor.getString(6), listType));
                sleepRecord.setStartTime(cursor.getString(7));
                sleepRecord.setEndTime(cursor.getString(8));
                sleepRecord.setDeepSleepTotal(cursor.getInt(9));
                sleepRecord.setLightSleepTotal(cursor.getInt(10));

                sleepRecords.add(sleepRecord);
            } while (cursor.moveToNext());
        }
        db.close();
        return sleepRecords;
    }

    /**
     * Newest-first by syncId. If that column holds text, ordering is by characters, so "9" sorts
     * before "10" in descending order.
     */
    public List<SleepRecord> getAllSleep() {
        List<SleepRecord> sleepRecords = new ArrayList<SleepRecord>();
        String selectQuery = "SELECT * FROM sleep ORDER BY syncId DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                SleepRecord sleepRecord = new SleepRecord();
                sleepRecord.setId(cursor.getString(0));
                sleepRecord.setSyncId(cursor.getString(1));
                sleepRecord.setDate(cursor.getString(2));
                sleepRecord.setTime(cursor.getString(3));

                sleepRecord.setDeepSleepCount(cursor.getInt(4));
                sleepRecord.setLightSleepCount(cursor.getInt(5));

                Gson gson = new Gson();
                Type listType = new TypeToken<List<Object>>() {
                }.getType();
                sleepRecord.setSleepData(gson.fromJson(cursor.getString(6), listType));
                sleepRecord.setStartTime(cursor.getString(7));
                sleepRecord.setEndTime(cursor.getString(8));
                sleepRecord.setDeepSleepTotal(cursor.getInt(9));
                sleepRecord.setLightSleepTotal(cursor.getInt(10));

                sleepRecords.add(sleepRecord);
            } while (cursor.moveToNext());
        }
        db.close();
        return sleepRecords;
    }

    /**
     * Reads all of alldata, mapping 15 columns by position. Index 12 is read as a string, and the
     * readings around it are read as ints.
     */
    public List<VitalSignsRecord> getAllAllData() {
        List<VitalSignsRecord> vitalSignsRecords = new ArrayList<VitalSignsRecord>();
        String selectQuery = "SELECT * FROM alldata ORDER BY syncId DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                VitalSignsRecord vitalSignsRecord = new VitalSignsRecord();
                vitalSignsRecord.setId(cursor.getString(0));
                vitalSignsRecord.setSyncId(cursor.getString(1));
                vitalSignsRecord.setDate(cursor.getString(2));
                vitalSignsRecord.setTime(cursor.getString(3));

                vitalSignsRecord.setHeartValue(cursor.getInt(4));
                vitalSignsRecord.setHeartValue(cursor.getInt(4));
                vitalSignsRecord.setHrvValue(cursor.getInt(5));
                vitalSignsRecord.setCvrrValue(cursor.getInt(6));
                vitalSignsRecord.setOOValue(cursor.getInt(7));
                vitalSignsRecord.setStepValue(cursor.getInt(8));
                vitalSignsRecord.setDBPValue(cursor.getInt(9));
                vitalSignsRecord.setTempIntValue(cursor.getInt(10));
                vitalSignsRecord.setTempFloatValue(cursor.getInt(11));
                vitalSignsRecord.setStartTime(cursor.getString(12));
                vitalSignsRecord.setSBPValue(cursor.getInt(13));
                vitalSignsRecord.setRespiratoryRateValue(cursor.getInt(14));


                vitalSignsRecords.add(vitalSignsRecord);
            } while (cursor.moveToNext());
        }
        db.close();
        return vitalSignsRecords;
    }

    /**
     * The int is written into the SQL text. LIKE with no wildcard compares the text forms, so sync
     * = 1 builds "WHERE sync LIKE 1", which matches rows whose sync is 1 but not 10.
     */
    public List<SleepRecord> getSleepBySync(int sync) {
        List<SleepRecord> sleepRecords = new ArrayList<SleepRecord>();
        String query = "SELECT * FROM " + "sleep" + " "
                + "WHERE sync LIKE " + sync;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);


        if (cursor.moveToFirst()) {
            do {
                SleepRecord sleepRecord = new SleepRecord();
                sleepRecord.setId(cursor.getString(0));
                sleepRecord.setSyncId(cursor.getString(1));
                sleepRecord.setDate(cursor.getString(2));
                sleepRecord.setTime(cursor.getString(3));

                sleepRecord.setDeepSleepCount(cursor.getInt(4));
                sleepRecord.setLightSleepCount(cursor.getInt(5));

                Gson gson = new Gson();
                Type listType = new TypeToken<List<Object>>() {
                }.getType();
                sleepRecord.setSleepData(gson.fromJson(cursor.getString(6), listType));
                sleepRecord.setStartTime(cursor.getString(7));
                sleepRecord.setEndTime(cursor.getString(8));
                sleepRecord.setDeepSleepTotal(cursor.getInt(9));
                sleepRecord.setLightSleepTotal(cursor.getInt(10));

                sleepRecords.add(sleepRecord);
            } while (cursor.moveToNext());
        }
        db.close();
        return sleepRecords;
    }

    /**
     * Same sync filter as getSleepBySync. Start and end times use getLong so values above
     * 2,147,483,647 are not cut down the way an int read would cut them.
     */
    public List<SportRecord> getSportBySync(int sync) {
        List<SportRecord> sportRecords = new ArrayList<SportRecord>();
        String query = "SELECT * FROM " + "sport" + " "
                + "WHERE sync LIKE " + sync;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);


        if (cursor.moveToFirst()) {
            do {
                SportRecord sportRecord = new SportRecord();
                sportRecord.setId(cursor.getString(0));
                sportRecord.setSyncId(cursor.getString(1));
                sportRecord.setDate(cursor.getString(2));
                sportRecord.setTime(cursor.getString(3));

                sportRecord.setSportStartTime(cursor.getLong(4));
                sportRecord.setSportStep(cursor.getInt(5));
                sportRecord.setSportDistance(cursor.getInt(6));
                sportRecord.setSportEndTime(cursor.getLong(7));
                sportRecord.setSportCalorie(cursor.getInt(8));

                sportRecords.add(sportRecord);
            } while (cursor.moveToNext());
        }
        db.close();
        return sportRecords;
    }

    /**
     * The record key is syncId. Every reading arrives as a string and is stored under its named
     * column, while sync and online are ints. If a row with that syncId already exists, the new
     * values are dropped rather than merged, and only a log line records it.
     */
    public void insertAllData(String id, String syncId, String date, String time,
                              String AllHeartValue, String AllHrvValue, String AllCvrrValue,
                              String AllOoValue, String AllStepValue, String AllDbpValue,
                              String AllTempIntValue, String AllTempFloatValue, String AllStartTime,
                              String AllSbpValue, String AllRespiratoryRateValue,
                              int sync, int online) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("syncId", syncId);
        values.put("date", date);
        values.put("time", time);


        values.put("AllHeartValue", AllHeartValue);
        values.put("AllHrvValue", AllHrvValue);
        values.put("AllCvrrValue", AllCvrrValue);
        values.put("AllOoValue", AllOoValue);
        values.put("AllStepValue", AllStepValue);
        values.put("AllDbpValue", AllDbpValue);
        values.put("AllTempIntValue", AllTempIntValue);
        values.put("AllTempFloatValue", AllTempFloatValue);
        values.put("AllStartTime", AllStartTime);
        values.put("AllSbpValue", AllSbpValue);
        values.put("AllRespiratoryRateValue", AllRespiratoryRateValue);

        values.put("sync", sync);
        values.put("online", online);
        String query = "SELECT * FROM " + "alldata" + " "
                + "WHERE syncId=?";

        // String.valueOf on a String-typed argument resolves to valueOf(Object), so a null syncId
        // looks up the literal text "null".
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(syncId)});
        if (cursor.moveToFirst()) {

            Log.d("TAG", "insertAllData: Record exist" + syncId);
        } else {
            Log.d("TAG", "insertAllData: Inserting Record new" + syncId);
            database.insert("alldata", null, values);
        }
        cursor.close();
        database.close();
    }

    /**
     * Same lookup-then-insert pattern as insertAllData, keyed by syncId, for systolic and
     * diastolic values and their start time.
     */
    public void insertBlood(String id, String syncId, String date, String time,
                            String bloodDBP, String bloodSBP, String bloodStartTime,
                            int sync, int online) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("syncId", syncId);
        values.put("date", date);
        values.put("time", time);

        values.put("bloodSBP", bloodSBP);
        values.put("bloodDBP", bloodDBP);
        values.put("bloodStartTime", bloodStartTime);
        values.put("sync", sync);
        values.put("online", online);
        String query = "SELECT * FROM " + "blood" + " "
                + "WHERE syncId=?";

        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(syncId)});
        if (cursor.moveToFirst()) {

            Log.d("TAG", "insertAllData: Record exist" + syncId);
        } else {
            Log.d("TAG", "insertAllData: Inserting Record new" + syncId);
            database.insert("blood", null, values);
        }
        database.close();
    }

    /**
     * Stores one ECG collection keyed by syncId. collectGraphPlot holds whatever the caller
     * passes, and updateEcgGraphPlot can later replace it in place.
     */
    public void insertEcg(String id, String syncId, String date, String time,
                          String collectType, String collectSN, String collectTotalLen,
                          String collectSendTime, String collectStartTime,
                          String collectBlockNum, String collectGraphPlot,
                          int sync, int online) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("syncId", syncId);
        values.put("date", date);
        values.put("time", time);


        values.put("collectType", collectType);
        values.put("collectSN", collectSN);
        values.put("collectTotalLen", collectTotalLen);
        values.put("collectSendTime", collectSendTime);
        values.put("collectStartTime", collectStartTime);
        values.put("collectBlockNum", collectBlockNum);
        values.put("collectGraphPlot", collectGraphPlot);

        values.put("sync", sync);
        values.put("online", online);

        String query = "SELECT * FROM " + "ecg" + " "
                + "WHERE syncId=?";

        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(syncId)});
        if (cursor.moveToFirst()) {

            Log.d("TAG", "insertEcgData: Record exist" + syncId);
        } else {
            Log.d("TAG", "insertEcgData: Inserting Record new" + syncId);
            database.insert("ecg", null, values);
        }
        cursor.close();
        database.close();
    }


    /**
     * Keyed by PoHeartId instead of syncId, and it has no online column, only sync. The
     * existing-row check uses that same id.
     */
    public void insertHeartRate(String id, String date, String time, String sleepMax, String sleepMin,
                                String sleepAvg, String dayMax, String dayMin, String dayAvg,
                                String recent, String data,
                                int sync) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("PoHeartId", id);
        values.put("date", date);
        values.put("time", time);

        values.put("PoHeartSleepMax", sleepMax);
        values.put("PoHeartSleepMin", sleepMin);
        values.put("PoHeartSleepAvg", sleepAvg);
        values.put("PoHeartDayMax", dayMax);
        values.put("PoHeartDayMin", dayMin);
        values.put("PoHeartDayAvg", dayAvg);
        values.put("PoHeartRecent", recent);
        values.put("PoHeartData", data);

        values.put("sync", sync);
        String query = "SELECT * FROM " + "heart_rate" + " "
                + "WHERE PoHeartId=?";

        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});
        if (cursor.moveToFirst()) {

            Log.d("TAG", "insertHrData: Record exist" + id);
        } else {
            Log.d("TAG", "insertHrData: Inserting Record new" + id);
            database.insert("heart_rate", null, values);
        }
        cursor.close();
        database.close();
    }

    /**
     * Unlike the other inserts, this one does not check for an existing key, so two calls with the
     * same id add two rows unless the table's own constraints reject the second.
     */
    public void insertHrvAnalysis(String id, String date, String time, String ecgHR,
                                  String ecgSBP, String ecgDBP, String hrvIndex,
                                  String fatigueIndex, String loadIndex, String bodyIndex,
                                  String heartIndex, String ecgData,
                                  int sync, int online) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("OffLineEcgId", id);
        values.put("date", date);
        values.put("time", time);


        values.put("OffLineEcgHR", ecgHR);
        values.put("OffLineEcgSBP", ecgSBP);
        values.put("OffLineEcgDBP", ecgDBP);
        values.put("OffLineHealthHrvIndex", hrvIndex);
        values.put("OffLineHealthFatigueIndex", fatigueIndex);
        values.put("OffLineHealthLoadIndex", loadIndex);
        values.put("OffLineHealthBodyIndex", bodyIndex);
        values.put("OffLineHealtHeartIndex", heartIndex);
        values.put("OffLineEcgData", ecgData);

        values.put("sync", sync);
        values.put("online", online);
        database.insert("hrv_analysis", null, values);
        database.close();
    }

    /**
     * Counts and totals are passed as strings and read back with getInt by the sleep readers.
     * sleepData must be JSON array text for those readers' Gson parsing to succeed.
     */
    public void insertSleep(String id, String syncId, String date, String time,
                            String startTime, String endTime,
                            String sleepData,
                            String deepSleepCount, String lightSleepCount,
                            String deepSleepTotal, String lightSleepTotal,
                            int sync, int online) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("syncId", syncId);
        values.put("date", date);
        values.put("time", time);

        values.put("startTime", startTime);
        values.put("endTime", endTime);
        values.put("sleepData", sleepData);
        values.put("deepSleepCount", deepSleepCount);
        values.put("lightSleepCount", lightSleepCount);
        values.put("deepSleepTotal", deepSleepTotal);
        values.put("lightSleepTotal", lightSleepTotal);


        values.put("sync", sync);
        values.put("online", online);

        String query = "SELECT * FROM " + "sleep" + " "
                + "WHERE syncId=?";

        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(syncId)});
        if (cursor.moveToFirst()) {
            Log.d("TAG", "insertAllData: Record exist" + syncId);
        } else {
            Log.d("TAG", "insertAllData: Inserting Record new" + syncId);
            database.insert("sleep", null, values);
        }
        cursor.close();
        database.close();
    }

    /**
     * Start and end times are passed as strings; getSportBySync reads them back with getLong.
     */
    public void insertSport(String id, String syncId, String date, String time,
                            String sportStartTime, String sportStep, String sportDistance,
                            String sportEndTime, String sportCalorie,
                            int sync, int online) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("syncId", syncId);
        values.put("date", date);
        values.put("time", time);

        values.put("sportStartTime", sportStartTime);
        values.put("sportStep", sportStep);
        values.put("sportDistance", sportDistance);
        values.put("sportEndTime", sportEndTime);
        values.put("sportCalorie", sportCalorie);

        values.put("sync", sync);
        values.put("online", online);
        String query = "SELECT * FROM " + "sport" + " "
                + "WHERE syncId=?";

        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(syncId)});
        if (cursor.moveToFirst()) {
            Log.d("TAG", "insertAllData: Record exist" + syncId);
        } else {
            Log.d("TAG", "insertAllData: Inserting Record new" + syncId);

            database.insert("sport", null, values);
        }
        cursor.close();
        database.close();
    }

    /**
     * A second handle, separate from the helper's cached one. It is null until openDatabase runs,
     * and every method that uses it closes it at the end. A second such call without reopening
     * works on a closed database, which Android rejects with IllegalStateException.
     */
    private SQLiteDatabase database;

    public void openDatabase() throws SQLException {
        // Opens the same file directly, outside the helper's version checks. CREATE_IF_NECESSARY
        // makes an empty file with no tables if none exists, and NO_LOCALIZED_COLLATORS skips
        // locale collator setup.
        this.database = SQLiteDatabase.openDatabase(dbPath + "vitals.db", null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    /**
     * A null where clause deletes every row in each of these three tables. alldata, ecg, sleep and
     * sport are left as they are.
     */
    public void clearTables() {
        database.delete("heart_rate", null, null);
        database.delete("hrv_analysis", null, null);
        database.delete("blood", null, null);

        database.close();
    }

    /**
     * Matches on the id column, not syncId. Ids with no row update nothing, and an empty list only
     * closes the handle. String.valueOf turns a null element into the text "null" instead of
     * failing.
     */
    public void markBloodSynced(List<String> bpRecordIds) {
        ContentValues sync = new ContentValues();
        sync.put("sync", 1);
        for (String bpId : bpRecordIds) {
            System.out.println(bpId);
            database.update("blood", sync, " id=?", new String[]{String.valueOf(bpId)});
        }
        database.close();
    }

    public void markEcgSynced(List<String> collectRecordIds) {
        ContentValues sync = new ContentValues();
        sync.put("sync", 1);
        for (String collectId : collectRecordIds) {
            System.out.println(collectId);
            database.update("ecg", sync, " id=?", new String[]{String.valueOf(collectId)});
        }
        database.close();
    }

    /**
     * graphPlotValue.toString() stores the list in List text form, for example [12, -3, 40], with
     * a comma and space between items. The row is found by syncId, and its sync goes back to 0 so
     * that the next refresh sends the record again with its plot. collectRecord is used only in
     * the log lines, but getSendTime() is called on it when a match exists, so it must not be null
     * in that case.
     */
    public void updateEcgGraphPlot(CollectRecord collectRecord, List<Integer> graphPlotValue, String syncId) {
        ContentValues graphPlot = new ContentValues();
        graphPlot.put("collectGraphPlot", graphPlotValue.toString());
        graphPlot.put("sync", 0);
        String query = "SELECT * FROM " + "ecg" + " "
                + "WHERE syncId=?";

        // Runs on the openDatabase handle, so openDatabase must come first, and the handle is
        // closed on both branches.
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(syncId)});
        if (cursor.moveToFirst()) {
            Log.d("TAG", "insertEcgData: Inserting Record new" + collectRecord.getSendTime());
            // Every row sharing this syncId is updated, not just the first one found.
            database.update("ecg", graphPlot, " syncId=?", new String[]{String.valueOf(syncId)});

        } else {
            Log.d("TAG", "insertEcgData: Record exist" + collectRecord);
        }
        database.close();
    }

    /**
     * Matches on PoHeartId. The ids are bound as they are, without String.valueOf, so a null
     * element makes Android's argument binding throw IllegalArgumentException instead of matching
     * "null".
     */
    public void markHeartRateSynced(List<String> configRecordIds) {
        ContentValues sync = new ContentValues();
        sync.put("sync", 1);
        for (String cRecordIds : configRecordIds) {
            System.out.println(cRecordIds);
            database.update("heart_rate", sync, "PoHeartId" + " =?", new String[]{cRecordIds});
        }
        database.close();
    }

    /**
     * Matches on OffLineEcgId and binds the ids directly, like markHeartRateSynced.
     */
    public void markHrvAnalysisSynced(List<String> detailRecordIds) {
        ContentValues sync = new ContentValues();
        sync.put("sync", 1);
        for (String dRecordIds : detailRecordIds) {
            System.out.println(dRecordIds);
            database.update("hrv_analysis", sync, "OffLineEcgId" + " =?", new String[]{dRecordIds});
        }
        database.close();
    }

    /**
     * Matches on id, so callers must pass the values the sleep readers return from column 0, not
     * syncId values.
     */
    public void markSleepSynced(List<String> sleepRecordIds) {
        ContentValues sync = new ContentValues();
        sync.put("sync", 1);
        for (String sleepId : sleepRecordIds) {
            System.out.println(sleepId);
            database.update("sleep", sync, " id=?", new String[]{String.valueOf(sleepId)});
        }
        database.close();
    }

    public void markAllDataSynced(List<String> vitalSignsRecordIds) {
        ContentValues sync = new ContentValues();
        sync.put("sync", 1);
        for (String vitalId : vitalSignsRecordIds) {
            System.out.println(vitalId);
            database.update("alldata", sync, " id=?", new String[]{String.valueOf(vitalId)});
        }
        database.close();
    }

    public void markSportSynced(List<String> sportRecordIds) {
        ContentValues sync = new ContentValues();
        sync.put("sync", 1);
        for (String sportId : sportRecordIds) {
            System.out.println(sportId);
            database.update("sport", sync, " id=?", new String[]{String.valueOf(sportId)});
        }
        database.close();
    }

    /**
     * Same column mapping as getAllAllData, filtered by the sync value written into the SQL; see
     * getSleepBySync for how LIKE compares it.
     */
    public List<VitalSignsRecord> getAllDataBySync(int sync) {
        List<VitalSignsRecord> vitalSignsRecords = new ArrayList<VitalSignsRecord>();
        String query = "SELECT * FROM " + "alldata" + " "
                + "WHERE sync LIKE " + sync;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);


        if (cursor.moveToFirst()) {
            do {
                VitalSignsRecord vitalSignsRecord = new VitalSignsRecord();
                vitalSignsRecord.setId(cursor.getString(0));
                vitalSignsRecord.setSyncId(cursor.getString(1));
                vitalSignsRecord.setDate(cursor.getString(2));
                vitalSignsRecord.setTime(cursor.getString(3));

                vitalSignsRecord.setHeartValue(cursor.getInt(4));
                vitalSignsRecord.setHrvValue(cursor.getInt(5));
                vitalSignsRecord.setCvrrValue(cursor.getInt(6));
                vitalSignsRecord.setOOValue(cursor.getInt(7));
                vitalSignsRecord.setStepValue(cursor.getInt(8));
                vitalSignsRecord.setDBPValue(cursor.getInt(9));
                vitalSignsRecord.setTempIntValue(cursor.getInt(10));
                vitalSignsRecord.setTempFloatValue(cursor.getInt(11));
                vitalSignsRecord.setStartTime(cursor.getString(12));
                vitalSignsRecord.setSBPValue(cursor.getInt(13));
                vitalSignsRecord.setRespiratoryRateValue(cursor.getInt(14));


                vitalSignsRecords.add(vitalSignsRecord);
            } while (cursor.moveToNext());
        }
        db.close();
        return vitalSignsRecords;
    }

    /**
     * Column 4 is read as SBP and column 5 as DBP. insertBlood writes by column name, so these
     * positions follow the table's declared order and not the order of its puts.
     */
    public List<BloodPressureRecord> getBloodByDate(String date) {
        List<BloodPressureRecord> bloodPressureRecords = new ArrayList<BloodPressureRecord>();
        String query = "SELECT * FROM " + "blood" + " "
                + "WHERE date LIKE ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{date});


        if (cursor.moveToFirst()) {
            do {
                BloodPressureRecord bloodPressureRecord = new BloodPressureRecord();
                bloodPressureRecord.setId(cursor.getString(0));
                bloodPressureRecord.setSyncId(cursor.getString(1));
                bloodPressureRecord.setDate(cursor.getString(2));
                bloodPressureRecord.setTime(cursor.getString(3));

                bloodPressureRecord.setBloodSBP(cursor.getInt(4));
                bloodPressureRecord.setBloodDBP(cursor.getInt(5));
                bloodPressureRecord.setBloodStartTime(cursor.getString(6));

                bloodPressureRecords.add(bloodPressureRecord);
            } while (cursor.moveToNext());
        }
        db.close();
        return bloodPressureRecords;
    }


    /**
     * Newest first by bloodStartTime, which is stored as the string the caller gave to
     * insertBlood.
     */
    public List<BloodPressureRecord> getAllBlood() {
        List<BloodPressureRecord> bloodPressureRecords = new ArrayList<BloodPressureRecord>();
        String selectQuery = "SELECT * FROM blood ORDER BY bloodStartTime DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                BloodPressureRecord bloodPressureRecord = new BloodPressureRecord();
                bloodPressureRecord.setId(cursor.getString(0));
                bloodPressureRecord.setSyncId(cursor.getString(1));
                bloodPressureRecord.setDate(cursor.getString(2));
                bloodPressureRecord.setTime(cursor.getString(3));

                bloodPressureRecord.setBloodSBP(cursor.getInt(4));
                bloodPressureRecord.setBloodDBP(cursor.getInt(5));
                bloodPressureRecord.setBloodStartTime(cursor.getString(6));

                bloodPressureRecords.add(bloodPressureRecord);
            } while (cursor.moveToNext());
        }
        db.close();
        return bloodPressureRecords;
    }

    /**
     * getReadableDatabase makes the helper create the databases directory and an empty file, which
     * FileOutputStream needs before it can write there. close then releases the handle so the copy
     * can replace the file. An IOException becomes an Error, which catch (Exception) blocks do not
     * catch, so it propagates out of the constructor.
     */
    public void checkAndCopyDatabase() {
        if (!databaseExists()) {
            // If the database does not exist, copy it from the raw folder
            this.getReadableDatabase(); // This will create an empty database if it doesn't exist
            this.close(); // Close to allow copying
            try {
                copyDatabaseFromRaw();
            } catch (IOException e) {
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    /**
     * Same column mapping as getBloodByDate, filtered by the sync value written into the SQL.
     */
    public List<BloodPressureRecord> getBloodBySync(int sync) {
        List<BloodPressureRecord> bloodPressureRecords = new ArrayList<BloodPressureRecord>();
        String query = "SELECT * FROM " + "blood" + " "
                + "WHERE sync LIKE " + sync;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);


        if (cursor.moveToFirst()) {
            do {
                BloodPressureRecord bloodPressureRecord = new BloodPressureRecord();
                bloodPressureRecord.setId(cursor.getString(0));
                bloodPressureRecord.setSyncId(cursor.getString(1));
                bloodPressureRecord.setDate(cursor.getString(2));
                bloodPressureRecord.setTime(cursor.getString(3));

                bloodPressureRecord.setBloodSBP(cursor.getInt(4));
                bloodPressureRecord.setBloodDBP(cursor.getInt(5));
                bloodPressureRecord.setBloodStartTime(cursor.getString(6));

                bloodPressureRecords.add(bloodPressureRecord);
            } while (cursor.moveToNext());
        }
        db.close();
        return bloodPressureRecords;
    }

    /**
     * Column 0 goes to the record id. Type, serial number, total length, send time and block count
     * are read as ints, start time as a string, and the graph plot is handed over as raw text for
     * the caller to parse.
     */
    public List<CollectRecord> getEcgByDate(String date) {
        List<CollectRecord> collectRecords = new ArrayList<CollectRecord>();
        String query = "SELECT * FROM " + "ecg" + " "
                + "WHERE date LIKE ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{date});


        if (cursor.moveToFirst()) {
            do {


                CollectRecord collectRecord = new CollectRecord();

                collectRecord.setRecordId(cursor.getString(0));
                collectRecord.setSyncId(cursor.getString(1));
                collectRecord.setDate(cursor.getString(2));
                collectRecord.setTime(cursor.getString(3));

                collectRecord.setCollectType((cursor.getInt(4)));
                collectRecord.setCollectSn(cursor.getInt(5));
                collectRecord.setTotalLength(cursor.getInt(6));
                collectRecord.setSendTime(cursor.getInt(7));
                collectRecord.setStartTime(cursor.getString(8));
                collectRecord.setBlockNum((cursor.getInt(9)));
                collectRecord.setGraphPlot(cursor.getString(10));


                collectRecords.add(collectRecord);
            } while (cursor.moveToNext());
        }
        db.close();
        return collectRecords;
    }

    public List<VitalSignsRecord> getAllDataByDate(String date) {
        List<VitalSignsRecord> vitalSignsRecords = new ArrayList<VitalSignsRecord>();
        String query = "SELECT * FROM " + "alldata" + " "
                + "WHERE date LIKE ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{date});


        if (cursor.moveToFirst()) {
            do {
                VitalSignsRecord vitalSignsRecord = new VitalSignsRecord();
                vitalSignsRecord.setId(cursor.getString(0));
                vitalSignsRecord.setSyncId(cursor.getString(1));
                vitalSignsRecord.setDate(cursor.getString(2));
                vitalSignsRecord.setTime(cursor.getString(3));

                vitalSignsRecord.setHeartValue(cursor.getInt(4));
                vitalSignsRecord.setHrvValue(cursor.getInt(5));
                vitalSignsRecord.setCvrrValue(cursor.getInt(6));
                vitalSignsRecord.setOOValue(cursor.getInt(7));
                vitalSignsRecord.setStepValue(cursor.getInt(8));
                vitalSignsRecord.setDBPValue(cursor.getInt(9));
                vitalSignsRecord.setTempIntValue(cursor.getInt(10));
                vitalSignsRecord.setTempFloatValue(cursor.getInt(11));
                vitalSignsRecord.setStartTime(cursor.getString(12));
                vitalSignsRecord.setSBPValue(cursor.getInt(13));
                vitalSignsRecord.setRespiratoryRateValue(cursor.getInt(14));


                vitalSignsRecords.add(vitalSignsRecord);
            } while (cursor.moveToNext());
        }
        db.close();
        return vitalSignsRecords;
    }

    /**
     * Reads every ECG row, newest first by syncId; the text-ordering caveat in getAllSleep applies
     * here too.
     */
    public List<CollectRecord> getAllEcg() {
        List<CollectRecord> collectRecords = new ArrayList<CollectRecord>();
        String selectQuery = "SELECT * FROM ecg ORDER BY syncId DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {


                CollectRecord collectRecord = new CollectRecord();

                collectRecord.setRecordId(cursor.getString(0));
                collectRecord.setSyncId(cursor.getString(1));
                collectRecord.setDate(cursor.getString(2));
                collectRecord.setTime(cursor.getString(3));

                collectRecord.setCollectType((cursor.getInt(4)));
                collectRecord.setCollectSn(cursor.getInt(5));
                collectRecord.setTotalLength(cursor.getInt(6));
                collectRecord.setSendTime(cursor.getInt(7));
                collectRecord.setStartTime(cursor.getString(8));
                collectRecord.setBlockNum((cursor.getInt(9)));
                collectRecord.setGraphPlot(cursor.getString(10));


                collectRecords.add(collectRecord);
            } while (cursor.moveToNext());
        }
        db.close();
        return collectRecords;
    }

    /**
     * Returns ECG rows by sync flag, mapped the same way as getEcgByDate.
     */
    public List<CollectRecord> getEcgBySync(int sync) {
        List<CollectRecord> collectRecords = new ArrayList<CollectRecord>();
        String query = "SELECT * FROM " + "ecg" + " "
                + "WHERE sync LIKE " + sync;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);


        if (cursor.moveToFirst()) {
            do {


                CollectRecord collectRecord = new CollectRecord();

                collectRecord.setRecordId(cursor.getString(0));
                collectRecord.setSyncId(cursor.getString(1));
                collectRecord.setDate(cursor.getString(2));
                collectRecord.setTime(cursor.getString(3));

                collectRecord.setCollectType((cursor.getInt(4)));
                collectRecord.setCollectSn(cursor.getInt(5));
                collectRecord.setTotalLength(cursor.getInt(6));
                collectRecord.setSendTime(cursor.getInt(7));
                collectRecord.setStartTime(cursor.getString(8));
                collectRecord.setBlockNum((cursor.getInt(9)));
                collectRecord.setGraphPlot(cursor.getString(10));


                collectRecords.add(collectRecord);
            } while (cursor.moveToNext());
        }
        db.close();
        return collectRecords;
    }

    /**
     * Column 0 (PoHeartId) is not read. Columns 1 to 11 go to ConfigRecord setters whose names
     * differ from the stored column names, so the table's column positions decide which value
     * lands in which field. The handle is not closed here.
     */
    public List<ConfigRecord> getHeartRateByDate(String date) {
        List<ConfigRecord> configRecords = new ArrayList<>();
        String query = "SELECT * FROM " + "heart_rate" + " "
                + "WHERE date LIKE ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{date});

        if (cursor.moveToFirst()) {
            do {
                ConfigRecord configRecord = new ConfigRecord();
                configRecord.setTitle(cursor.getString(1));
                configRecord.setCode(cursor.getString(2));
                configRecord.setLabel(cursor.getString(3));
                configRecord.setValue(cursor.getString(4));
                configRecord.setUnit(cursor.getString(5));
                configRecord.setNote(cursor.getString(6));
                configRecord.setCategory(cursor.getString(7));
                configRecord.setStatus(cursor.getString(8));
                configRecord.setReference(cursor.getString(9));
                configRecord.setSource(cursor.getString(10));
                configRecord.setPlaceholder(cursor.getString(11));

                configRecords.add(configRecord);
            } while (cursor.moveToNext());
        }
        return configRecords;
    }

    /**
     * Ordered by PoHeartId descending, with the same positional mapping as getHeartRateByDate.
     */
    public List<ConfigRecord> getAllHeartRate() {
        List<ConfigRecord> configRecords = new ArrayList<ConfigRecord>();
        String selectQuery = "SELECT * FROM heart_rate ORDER BY PoHeartId DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {

                ConfigRecord configRecord = new ConfigRecord();
                configRecord.setTitle(cursor.getString(1));
                configRecord.setCode(cursor.getString(2));
                configRecord.setLabel(cursor.getString(3));
                configRecord.setValue(cursor.getString(4));
                configRecord.setUnit(cursor.getString(5));
                configRecord.setNote(cursor.getString(6));
                configRecord.setCategory(cursor.getString(7));
                configRecord.setStatus(cursor.getString(8));
                configRecord.setReference(cursor.getString(9));
                configRecord.setSource(cursor.getString(10));
                configRecord.setPlaceholder(cursor.getString(11));

                configRecords.add(configRecord);
            } while (cursor.moveToNext());
        }
        db.close();
        return configRecords;
    }

    /**
     * Same positional mapping as getHeartRateByDate, filtered by the sync value written into the
     * SQL.
     */
    public List<ConfigRecord> getHeartRateBySync(int sync) {
        List<ConfigRecord> configRecords = new ArrayList<ConfigRecord>();
        String query = "SELECT * FROM " + "heart_rate" + " "
                + "WHERE sync LIKE " + sync;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);


        if (cursor.moveToFirst()) {
            do {

                ConfigRecord configRecord = new ConfigRecord();
                configRecord.setTitle(cursor.getString(1));
                configRecord.setCode(cursor.getString(2));
                configRecord.setLabel(cursor.getString(3));
                configRecord.setValue(cursor.getString(4));
                configRecord.setUnit(cursor.getString(5));
                configRecord.setNote(cursor.getString(6));
                configRecord.setCategory(cursor.getString(7));
                configRecord.setStatus(cursor.getString(8));
                configRecord.setReference(cursor.getString(9));
                configRecord.setSource(cursor.getString(10));
                configRecord.setPlaceholder(cursor.getString(11));

                configRecords.add(configRecord);
            } while (cursor.moveToNext());
        }
        db.close();
        return configRecords;
    }

    /**
     * Maps columns 1 to 12 only. Columns 13 and 14, which getHrvAnalysisBySync also reads, are
     * left unset on these records.
     */
    public List<DetailRecord> getHrvAnalysisByDate(String date) {
        List<DetailRecord> detailRecords = new ArrayList<>();
        String query = "SELECT * FROM " + "hrv_analysis" + " "
                + "WHERE date LIKE ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{date});

        if (cursor.moveToFirst()) {
            do {
                DetailRecord detailRecord = new DetailRecord();
                detailRecord.setName(cursor.getString(1));
                detailRecord.setCode(cursor.getString(2));
                detailRecord.setDescription(cursor.getString(3));
                detailRecord.setLevel(cursor.getString(4));
                detailRecord.setUnit(cursor.getString(5));
                detailRecord.setGroup(cursor.getString(6));
                detailRecord.setKind(cursor.getString(7));
                detailRecord.setTag(cursor.getString(8));
                detailRecord.setLabel(cursor.getString(9));
                detailRecord.setKey(cursor.getString(10));
                detailRecord.setExtra(cursor.getString(11));
                detailRecord.setRange(cursor.getString(12));

                detailRecords.add(detailRecord);
            } while (cursor.moveToNext());
        }
        return detailRecords;
    }

    /**
     * Maps the same twelve columns as getHrvAnalysisByDate, plus column 13 as an int and column 14
     * as the enabled flag.
     */
    public List<DetailRecord> getHrvAnalysisBySync(int sync) {
        List<DetailRecord> detailRecords = new ArrayList<>();
        String query = "SELECT * FROM " + "hrv_analysis" + " "
                + "WHERE sync LIKE " + sync;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                DetailRecord detailRecord = new DetailRecord();
                detailRecord.setName(cursor.getString(1));
                detailRecord.setCode(cursor.getString(2));
                detailRecord.setDescription(cursor.getString(3));
                detailRecord.setLevel(cursor.getString(4));
                detailRecord.setUnit(cursor.getString(5));
                detailRecord.setGroup(cursor.getString(6));
                detailRecord.setKind(cursor.getString(7));
                detailRecord.setTag(cursor.getString(8));
                detailRecord.setLabel(cursor.getString(9));
                detailRecord.setKey(cursor.getString(10));
                detailRecord.setExtra(cursor.getString(11));
                detailRecord.setRange(cursor.getString(12));
                detailRecord.setIndexPlaceholder(cursor.getInt(13));
                // 0 means disabled and any other value, including negatives, means enabled. A NULL
                // column reads as 0 through getInt, so it also ends up disabled.
                if (cursor.getInt(14) == 0) {
                    detailRecord.setEnabled(false);
                } else {
                    detailRecord.setEnabled(true);
                }

                detailRecords.add(detailRecord);
            } while (cursor.moveToNext());
        }
        db.close();
        return detailRecords;
    }
}
