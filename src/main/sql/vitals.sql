-- Schema of res/raw/vitals, the vitals database VitalsDatabaseHelper copies into place. Readers take
-- columns by position, so the order here is the order they read. Build: sqlite3 vitals.db < vitals.sql
CREATE TABLE sleep (id TEXT, syncId TEXT, date TEXT, time TEXT, deepSleepCount INTEGER, lightSleepCount INTEGER,
    sleepData TEXT, startTime TEXT, endTime TEXT, deepSleepTotal INTEGER, lightSleepTotal INTEGER, sync INTEGER, online INTEGER);
CREATE TABLE alldata (id TEXT, syncId TEXT, date TEXT, time TEXT, AllHeartValue INTEGER, AllHrvValue INTEGER, AllCvrrValue INTEGER,
    AllOoValue INTEGER, AllStepValue INTEGER, AllDbpValue INTEGER, AllTempIntValue INTEGER, AllTempFloatValue INTEGER,
    AllStartTime TEXT, AllSbpValue INTEGER, AllRespiratoryRateValue INTEGER, sync INTEGER, online INTEGER);
CREATE TABLE blood (id TEXT, syncId TEXT, date TEXT, time TEXT, bloodSBP INTEGER, bloodDBP INTEGER, bloodStartTime TEXT,
    sync INTEGER, online INTEGER);
CREATE TABLE ecg (id TEXT, syncId TEXT, date TEXT, time TEXT, collectType INTEGER, collectSN INTEGER, collectTotalLen INTEGER,
    collectSendTime TEXT, collectStartTime TEXT, collectBlockNum INTEGER, collectGraphPlot TEXT, sync INTEGER, online INTEGER);
CREATE TABLE sport (id TEXT, syncId TEXT, date TEXT, time TEXT, sportStartTime TEXT, sportStep INTEGER, sportDistance INTEGER,
    sportEndTime TEXT, sportCalorie INTEGER, sync INTEGER, online INTEGER);
CREATE TABLE heart_rate (_id INTEGER PRIMARY KEY AUTOINCREMENT, PoHeartId TEXT, date TEXT, time TEXT, PoHeartSleepMax TEXT,
    PoHeartSleepMin TEXT, PoHeartSleepAvg TEXT, PoHeartDayMax TEXT, PoHeartDayMin TEXT, PoHeartDayAvg TEXT, PoHeartRecent TEXT,
    PoHeartData TEXT, sync INTEGER);
CREATE TABLE hrv_analysis (_id INTEGER PRIMARY KEY AUTOINCREMENT, OffLineEcgId TEXT, date TEXT, time TEXT, OffLineEcgHR TEXT,
    OffLineEcgSBP TEXT, OffLineEcgDBP TEXT, OffLineHealthHrvIndex TEXT, OffLineHealthFatigueIndex TEXT, OffLineHealthLoadIndex TEXT,
    OffLineHealthBodyIndex TEXT, OffLineHealtHeartIndex TEXT, OffLineEcgData TEXT, sync INTEGER, online INTEGER);
PRAGMA user_version = 3;
