/*
 * Process-wide mutable state held in static fields that other classes read and write directly,
 * with no locking and no persistence, so every value returns to the defaults here when the process
 * restarts. App.onCreate copies devBaseUrl from prefs, and each config fetch in App replaces
 * loginStatus and autoRefreshInterval. A successful watch connection fills deviceName,
 * deviceAddress and deviceConnected, and its handshake fills deviceData.
 */
package com.ixvetra.patient.utility;

import android.location.Location;

import com.ixvetra.patient.measurement.CollectRecord;

public class AppState {
    /**
     * A Location with an empty provider name, so lastLocation is not null before a real fix
     * replaces it.
     */
    public static Location lastLocation = new Location("");
    public static String devBaseUrl=" ";
    public static String deviceName = "Giga Cure";
    public static String deviceAddress;
    public static boolean deviceConnected = false;
    public static boolean isSyncing=false;
    public static boolean isEnabled;
    public static String syncMessage="";
    public static String measuredHeartRate;
    public static String lastPeriodDate="1992-03-10";
    public static String expectedDeliveryDate="1992-03-10";
    public static String minuteOffset="00";
    public static String hourOffset="0";
    public static String secondOffset="00";
    public static String loginStatus="true";
    /**
     * Kept as a string; it holds 120 until a successful config fetch in App replaces it.
     */
    public static String autoRefreshInterval="120";

    public static String deviceData;
    public static String startDate;
    public static String endDate;
    public static String startTime;
    public static String endTime;
    public static String selectedDate;
    public static int stepCount,sleepMinutes,calorieCount,heartRateLast,bloodPressureLast;
    public static String statusText;
    public static int stepGoal,sleepGoal,calorieGoal,distanceGoal;
    public static CollectRecord selectedEcgRecord;
    public static String pendingNote;
    public static String measuredDiastolic;
    public static String measurementDate;
    public static String userName;
    public static String userEmail;
    public static String userGender;
    public static String userHeight;
    public static String userWeight;
    public static String userMobileNumber;
    public static String userPassword;
    public static int height, weight;
    public static int birthDay, birthMonth, birthYear;
    public static int distanceUnit, weightUnit, weightDisplayUnit, temperatureUnit, timeFormat, heightUnit;
    /**
     * Fourteen step goals, from 1000 to 14000 in steps of 1000, held as strings.
     */
    public static String[] stepGoals={"1000","2000","3000","4000","5000","6000","7000","8000","9000","10000","11000","12000","13000","14000"};
    public static int todaySleepMinutes=0;
    public static String measuredSystolic;
    public static String buildDate="20191212";
    public static float distanceKm;
}
