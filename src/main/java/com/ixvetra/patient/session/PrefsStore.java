/*
 * Keeps the patient app's session, profile and device settings in one private SharedPreferences
 * file, with one key per value. Each setter writes through the single editor made in the
 * constructor and commits straight away, so the value is saved before the setter returns. Each
 * getter reads the same key and falls back to a fixed default when that key was never written. The
 * scan device is the one value stored as Gson JSON and rebuilt into a ScanDevice when read.
 */
package com.ixvetra.patient.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanrovio.ycbtsdk.bean.ScanDevice;

public class PrefsStore {
    /**
     * Read handle for every getter; all keys live in this one file.
     */
    private SharedPreferences prefs;
    /**
     * One editor is shared by all setters, and because each setter commits at once, no change is
     * left pending for the next call.
     */
    private SharedPreferences.Editor editor;

    /**
     * Needs the Context only to open the preferences file; the editor is created once here and
     * reused for the object's whole lifetime.
     */
    public PrefsStore(Context context) {
        // The file name must stay the same or every stored value reads back as its default.
        this.prefs = context.getSharedPreferences("pregnomy_prefs", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
        this.editor.commit();
        new Gson();
    }

    /**
     * Unit settings read as 0 when unset; the Integer is autoboxed from getInt's primitive result,
     * so it is never null.
     */
    public Integer getUnitSettingTime() {
        return this.prefs.getInt("UNIT_SETTING_TIME", 0);
    }

    public Integer getUnitSettingWeight() {
        return this.prefs.getInt("UNIT_SETTING_WEIGHT", 0);
    }

    public Integer getWearingPosition() {
        return this.prefs.getInt("WEARINGPOSITION", 0);
    }

    public String getDevBaseUrl() {
        // An unset base URL reads back as a single space rather than an empty string.
        return this.prefs.getString("DEV_BASEURL", " ");
    }

    public void setAccessToken(String accessToken) {
        this.editor.putString("ACCESS_TOKEN", accessToken);
        // commit() writes synchronously on the calling thread and returns whether the write
        // succeeded; that result is ignored here and in every other setter.
        this.editor.commit();
    }

    public void setBpLevel(int bpLevel) {
        this.editor.putInt("BPLEVEL", Integer.parseInt(String.valueOf(bpLevel)));
        this.editor.commit();
    }

    public void setHeartRate(int i) {
        this.editor.putInt("HEARTRATE", i);
        this.editor.commit();
    }

    /**
     * Chooses the put method from the argument's runtime type, so the stored type of DEVICE_NAME
     * follows the argument: String, Integer, Boolean, Float or Long. Any other type, or null,
     * matches no branch and stores nothing, yet the commit still runs.
     */
    public void setDeviceName(Object Value) {
        if (Value instanceof String) {
            this.editor.putString("DEVICE_NAME", (String)Value);
        } else if (Value instanceof Integer) {
            this.editor.putInt("DEVICE_NAME", (Integer) Value);
        } else if (Value instanceof Boolean) {
            this.editor.putBoolean("DEVICE_NAME", (Boolean) Value);
        } else if (Value instanceof Float) {
            this.editor.putFloat("DEVICE_NAME", (Float)Value);
        } else if (Value instanceof Long) {
            this.editor.putLong("DEVICE_NAME", (Long)Value);
        }
        this.editor.commit();
    }

    public void setSkinColor(int skinColor) {
        this.editor.putInt("SKIN_COLOR", skinColor);
        this.editor.commit();
    }

    public void setDeviceSleepTarget(int i) {
        this.editor.putInt("DEVICE_SLEEP_TARGET", i);
        this.editor.commit();
    }

    public void setDeviceStepTarget(int i) {
        this.editor.putInt("DEVICE_STEP_TARGET", i);
        this.editor.commit();
    }

    public void setFacebookLogin(Boolean status) {
        this.editor.putBoolean("IS_FACEBOOK_LOGIN", status);
        this.editor.commit();
    }

    public void setLoggedIn(Boolean loggedIn) {
        // Key is spelled IS_LOGEDIN here and in isLoggedIn; keys are matched exactly, so both must
        // change together or the flag reads as false.
        this.editor.putBoolean("IS_LOGEDIN", loggedIn);
        this.editor.commit();
    }

    public void setPatientDeliveryEstimatedDate(String patientDeliveryEstimatedDate) {
        this.editor.putString("PATIENT_DELIVERY_ESTIMATED_DATE", patientDeliveryEstimatedDate);
        this.editor.commit();
    }

    public void setPatientDetails(String patientDetails) {
        this.editor.putString("PATIENT_DETAILS", patientDetails);
        this.editor.commit();
    }

    public void setPatientEmail(String patientEmail) {
        this.editor.putString("PATIENT_EMAIL", patientEmail);
        this.editor.commit();
    }

    public void setPatientHeartIndex(String patientHeartIndex) {
        this.editor.putString("PATIENT_HEART_INDEX", patientHeartIndex);
        this.editor.commit();
    }

    public void setHeight(String height) {
        this.editor.putString("HEIGHT", height);
        this.editor.commit();
    }

    public void setPatientLastPeriodDate(String patientLastPeriodDate) {
        this.editor.putString("PATIENT_LAST_PERIOD_DATE", patientLastPeriodDate);
        this.editor.commit();
    }

    public void setPatientMobile(String patientMobile) {
        this.editor.putString("PATIENT_MOBILE", patientMobile);
        this.editor.commit();
    }

    public void setPatientName(String patientName) {
        this.editor.putString("PATIENT_NAME", patientName);
        this.editor.commit();
    }

    public void setPatientProfileImage(String patientProfileImage) {
        this.editor.putString("PATIENT_PROFILE_IMAGE", patientProfileImage);
        this.editor.commit();
    }

    public void setPatientTrimester(String patientTrimester) {
        this.editor.putString("PATIENT_TRIMESTER", patientTrimester);
        this.editor.commit();
    }

    public void setWeight(String weight) {
        this.editor.putString("WEIGHT", weight);
        this.editor.commit();
    }

    public void setPoHeartRecent(String poHeartRecent) {
        this.editor.putString("PO_HEART_RECENT", poHeartRecent);
        this.editor.commit();
    }

    public void setRealtimeHr(int i) {
        this.editor.putInt("REALTIME_HR", i);
        this.editor.commit();
    }

    public void setScanDeviceBean(ScanDevice scanDevice) {
        // Gson turns the whole ScanDevice into a JSON string, because SharedPreferences has no put
        // method for arbitrary objects; getScanDeviceBean reverses this.
        this.editor.putString("SCAN_DEVICE_BEAN", new Gson().toJson(scanDevice));
        this.editor.commit();
    }

    public String getAccessToken() {
        // An unset token reads back as the string "0".
        return this.prefs.getString("ACCESS_TOKEN", "0");
    }

    public void setScreenIntensity(int screenIntensity) {
        // Key is spelled SCREEN_InTENSITY here and in getScreenIntensity; keys are case-sensitive,
        // so both must change together.
        this.editor.putInt("SCREEN_InTENSITY", screenIntensity);
        this.editor.commit();
    }

    public Integer getBpLevel() {
        return this.prefs.getInt("BPLEVEL", 0);
    }

    public void setSelectWatch(String selectWatch) {
        this.editor.putString("SELECT_WATCH", selectWatch);
        this.editor.commit();
    }

    public Integer getHeartRate() {
        // Unset heart rate reads as 150, whereas REALTIME_HR reads as 0 when unset.
        return this.prefs.getInt("HEARTRATE", 150);
    }

    public void setTempAlarm(int i) {
        this.editor.putInt("TEMPALARM", i);
        this.editor.commit();
    }

    /**
     * Reads with getString, so this works only when setDeviceName last stored a String; if, for
     * example, setDeviceName(3) stored an int, SharedPreferences throws ClassCastException here.
     * An unset key reads as a fixed name.
     */
    public String getDeviceName() {
        return this.prefs.getString("DEVICE_NAME", "Pregnomy");
    }

    public void setTempMonitor(int i) {
        this.editor.putInt("TEMPMONITOR", i);
        this.editor.commit();
    }

    public Integer getSkinColor() {
        // Unset skin colour reads as 5.
        return this.prefs.getInt("SKIN_COLOR", 5);
    }

    public void setTheme(int i) {
        this.editor.putInt("THEME", i);
        this.editor.commit();
    }

    public Integer getDeviceSleepTarget() {
        // Unset sleep target reads as 5.
        return this.prefs.getInt("DEVICE_SLEEP_TARGET", 5);
    }

    public void setToggle(int i) {
        this.editor.putInt("TOGGLE", i);
        this.editor.commit();
    }

    public Integer getDeviceStepTarget() {
        // Unset step target reads as 8000.
        return this.prefs.getInt("DEVICE_STEP_TARGET", 8000);
    }

    public void setUnitSettingDistance(int i) {
        this.editor.putInt("UNIT_SETTING_DISTANCE", i);
        this.editor.commit();
    }

    public Boolean isFacebookLogin() {
        return this.prefs.getBoolean("IS_FACEBOOK_LOGIN", false);
    }

    public void setUnitSettingTemperature(int i) {
        this.editor.putInt("UNIT_SETTING_TEMPERATURE", i);
        this.editor.commit();
    }

    public Boolean isLoggedIn() {
        // Returns false until the flag is first written; the Boolean is autoboxed, so it is never
        // null.
        return this.prefs.getBoolean("IS_LOGEDIN", false);
    }

    public void setUnitSettingTime(int i) {
        this.editor.putInt("UNIT_SETTING_TIME", i);
        this.editor.commit();
    }

    public String getPatientEmail() {
        // Unset email reads as a fixed literal, not as null or empty.
        return this.prefs.getString("PATIENT_EMAIL", "test@gmail.com");
    }

    public void setUnitSettingWeight(int i) {
        this.editor.putInt("UNIT_SETTING_WEIGHT", i);
        this.editor.commit();
    }

    public String getPatientHeartIndex() {
        // Held as a string rather than a number; unset reads as "11".
        return this.prefs.getString("PATIENT_HEART_INDEX", "11");
    }

    public void setWearingPosition(int wearingPosition) {
        this.editor.putInt("WEARINGPOSITION", wearingPosition);
        this.editor.commit();
    }

    public String getPatientMobile() {
        // Unset mobile number reads as a fixed literal string.
        return this.prefs.getString("PATIENT_MOBILE", "9876543210");
    }

    public void setDevBaseUrl(String devBaseUrl) {
        this.editor.putString("DEV_BASEURL", devBaseUrl);
        this.editor.commit();
    }

    public String getPatientName() {
        return this.prefs.getString("PATIENT_NAME", "test");
    }

    public String getPatientProfileImage() {
        // Unset profile image reads as a fixed image link.
        return this.prefs.getString("PATIENT_PROFILE_IMAGE", "https://www.rd.com/wp-content/uploads/2017/09/01-shutterstock_476340928-Alex-Roe-1024x683.jpg");
    }

    public String getPatientTrimester() {
        // Trimester is held as a string; unset reads as "0".
        return this.prefs.getString("PATIENT_TRIMESTER", "0");
    }

    public String getPoHeartRecent() {
        return this.prefs.getString("PO_HEART_RECENT", "0");
    }

    public Integer getRealtimeHr() {
        return this.prefs.getInt("REALTIME_HR", 0);
    }

    public ScanDevice getScanDeviceBean() {
        // Each call parses the stored JSON into a new ScanDevice, so changes made to the returned
        // object are not saved until it is passed back to setScanDeviceBean.
        return new Gson().fromJson(this.prefs.getString("SCAN_DEVICE_BEAN", ""), ScanDevice.class);
    }

    public Integer getScreenIntensity() {
        // Unset screen intensity reads as 1.
        return this.prefs.getInt("SCREEN_InTENSITY", 1);
    }

    public String getSelectWatch() {
        // Unset watch selection reads as "ycbtbracelet".
        return this.prefs.getString("SELECT_WATCH", "ycbtbracelet");
    }

    public Integer getTempAlarm() {
        return this.prefs.getInt("TEMPALARM", 0);
    }

    public Integer getTempMonitor() {
        return this.prefs.getInt("TEMPMONITOR", 0);
    }

    public Integer getTheme() {
        // Unset theme reads as 1, not 0 like most other int settings here.
        return this.prefs.getInt("THEME", 1);
    }

    public Integer getToggle() {
        return this.prefs.getInt("TOGGLE", 0);
    }

    public Integer getUnitSettingDistance() {
        return this.prefs.getInt("UNIT_SETTING_DISTANCE", 0);
    }

    public Integer getUnitSettingTemperature() {
        return this.prefs.getInt("UNIT_SETTING_TEMPERATURE", 0);
    }
}
