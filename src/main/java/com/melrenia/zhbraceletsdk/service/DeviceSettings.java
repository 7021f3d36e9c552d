package com.melrenia.zhbraceletsdk.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The band's settings and the user's data, kept in SharedPreferences. A value that the service
 * writes under one name and reads under another is stored under one key.
 */
public class DeviceSettings {
    private static final String PREFS = "zh_bracelet_settings";
    private static final String ADDRESS = "address";
    private static final String STEP_GOAL = "step_goal";
    private static final String LIFT_WAKE = "lift_wake";
    private static final String HOUR_FORMAT = "hour_format";
    private static final String UNIT = "unit";

    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    public DeviceSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    private void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void commit() {
        editor.commit();
    }

    // ---- the band's address: saved on connect, cleared on unbind ----

    public void saveAddress(String address) {
        editor.putString(ADDRESS, address).apply();
    }

    public void setLastAddress(String address) {
        saveAddress(address);
    }

    public String getSavedAddress() {
        return prefs.getString(ADDRESS, "");
    }

    public String getSavedDevice() {
        return getSavedAddress();
    }

    public boolean isDeviceReady() {
        return !getSavedAddress().equals("");
    }

    // ---- user data ----

    public int getWeight() {
        return prefs.getInt("weight", 60);
    }

    public int getHeight() {
        return prefs.getInt("height", 160);
    }

    public int getAge() {
        return prefs.getInt("age", 28);
    }

    public boolean isMetric() {
        return prefs.getBoolean("metric", true);
    }

    public int getUnit() {
        return prefs.getInt(UNIT, 0);
    }

    public int getEncodeType() {
        return prefs.getInt("encode_type", 0);
    }

    // ---- goals; the sport target that setInterval sets is the step goal ----

    public void setInterval(int steps) {
        putInt(STEP_GOAL, steps);
    }

    public int getBattery() {
        return getStepGoal();
    }

    public int getStepGoal() {
        return prefs.getInt(STEP_GOAL, 10000);
    }

    public int getSleepGoal() {
        return prefs.getInt("sleep_goal", 480);
    }

    public int getCalorieGoal() {
        return prefs.getInt("calorie_goal", 300);
    }

    // ---- band switches: lift to wake (B), 12/24 h (C), units (D) ----

    public void setFlagB(boolean enabled) {
        putBoolean(LIFT_WAKE, enabled);
    }

    public boolean isConnected() {
        return prefs.getBoolean(LIFT_WAKE, false);
    }

    public void setFlagC(boolean enabled) {
        putBoolean(HOUR_FORMAT, enabled);
    }

    public boolean isFlagN() {
        return prefs.getBoolean(HOUR_FORMAT, false);
    }

    public void setFlagD(boolean enabled) {
        putInt(UNIT, enabled ? 1 : 0);
    }

    public boolean isFlagO() {
        return getUnit() == 1;
    }

    // ---- alerts the band is told of after connecting ----

    public boolean isSmsAlert() {
        return prefs.getBoolean("sms_alert", true);
    }

    public boolean isCallAlert() {
        return prefs.getBoolean("call_alert", true);
    }

    public boolean isCallNoticeEnabled() {
        return isCallAlert();
    }

    public boolean isSedentaryAlert() {
        return prefs.getBoolean("sedentary_alert", false);
    }

    public boolean isHeartAlert() {
        return prefs.getBoolean("heart_alert", false);
    }

    public boolean isSleepAlert() {
        return prefs.getBoolean("sleep_alert", false);
    }

    public boolean isWearAlert() {
        return prefs.getBoolean("wear_alert", false);
    }

    public boolean isWearing() {
        return prefs.getBoolean("wearing", true);
    }

    // ---- what the band reports ----

    public void setHeartRateBase(int rate) {
        putInt("heart_rate_base", rate);
    }

    public void setRecordCount(int count) {
        putInt("record_count", count);
    }

    public void setFirstFlag(int flag) {
        putInt("flag_1", flag);
    }

    public void setSecondFlag(int flag) {
        putInt("flag_2", flag);
    }

    public void setThirdFlag(int flag) {
        putInt("flag_3", flag);
    }

    public void setFourthFlag(int flag) {
        putInt("flag_4", flag);
    }

    // ---- calibration values ----

    public void setSteps(int steps) {
        putInt("steps", steps);
    }

    public int getSteps() {
        return prefs.getInt("steps", 0);
    }

    public void setDistance(int distance) {
        putInt("distance", distance);
    }

    public int getDistance() {
        return prefs.getInt("distance", 0);
    }

    public void setCalories(int calories) {
        putInt("calories", calories);
    }
}
