/*
 * Reads a watch settings reply from JSON: the outer object holds one watch_settings object, which
 * Gson maps into WatchSettings field by field. Apart from the user string and the active flag,
 * every setting is an Integer code whose meaning is not defined here. Getters expose most
 * settings, while user, battery_status, setting_goal_sleep_min and is_active are read into fields
 * that have no getter.
 */
package com.ixvetra.patient.profile2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WatchSettingsResponse implements Serializable
{
    @SerializedName("watch_settings")
    @Expose
    private WatchSettings watchSettings;

    /**
     * Returns null when the reply has no watch_settings key.
     */
    public WatchSettings getWatchSettings() {
        return watchSettings;
    }

    /**
     * Has no setters and no constructor taking values, so its fields are filled by Gson from JSON
     * rather than by callers.
     */
    public class WatchSettings {

        @SerializedName("user")
        @Expose
        private String user;
        /**
         * Gson's Integer reading also accepts a quoted number, so "80", 80 and 80.0 all give 80,
         * while 80.5 fails the parse with an exception.
         */
        @SerializedName("battery_status")
        @Expose
        private Integer batteryStatus;
        @SerializedName("setting_goal_steps")
        @Expose
        private Integer goalSteps;
        /**
         * The sleep goal arrives split across an hour key and a minute key, and getGoalSleepHour
         * below returns only the hour part.
         */
        @SerializedName("setting_goal_sleep_hour")
        @Expose
        private Integer goalSleepHour;
        @SerializedName("setting_goal_sleep_min")
        @Expose
        private Integer goalSleepMin;
        @SerializedName("setting_distance_unit")
        @Expose
        private Integer distanceUnit;
        @SerializedName("setting_weight_unit")
        @Expose
        private Integer weightUnit;
        @SerializedName("setting_temperature_unit")
        @Expose
        private Integer temperatureUnit;
        @SerializedName("setting_time_format")
        @Expose
        private Integer timeFormat;
        @SerializedName("setting_handwear")
        @Expose
        private Integer handwear;
        @SerializedName("setting_heart_alarm")
        @Expose
        private Integer heartAlarm;
        @SerializedName("setting_heart_monitoring")
        @Expose
        private Integer heartMonitoring;
        @SerializedName("setting_raise_screen")
        @Expose
        private Integer raiseScreen;
        @SerializedName("setting_display_brightness")
        @Expose
        private Integer displayBrightness;
        @SerializedName("setting_skin")
        @Expose
        private Integer skin;
        @SerializedName("setting_blood_range")
        @Expose
        private Integer bloodRange;
        @SerializedName("setting_theme")
        @Expose
        private Integer theme;
        @SerializedName("setting_temperature_alarm")
        @Expose
        private Integer temperatureAlarm;
        @SerializedName("setting_temp_monitoring")
        @Expose
        private Integer temperatureMonitoring;
        /**
         * A Boolean wrapper, so an absent key reads as null instead of false.
         */
        @SerializedName("is_active")
        @Expose
        private Boolean isActive;

        /**
         * Each getter returns the wrapper as read, so a setting missing from the JSON comes back
         * null, and unboxing it, as in getTheme() == 1, throws NullPointerException.
         */
        public Integer getBloodRange() {
            return bloodRange;
        }

        public Integer getDisplayBrightness() {
            return displayBrightness;
        }

        public Integer getDistanceUnit() {
            return distanceUnit;
        }

        public Integer getGoalSleepHour() {
            return goalSleepHour;
        }

        public Integer getGoalSteps() {
            return goalSteps;
        }

        public Integer getHandwear() {
            return handwear;
        }

        public Integer getHeartAlarm() {
            return heartAlarm;
        }

        public Integer getHeartMonitoring() {
            return heartMonitoring;
        }

        public Integer getRaiseScreen() {
            return raiseScreen;
        }

        public Integer getSkin() {
            return skin;
        }

        public Integer getTemperatureMonitoring() {
            return temperatureMonitoring;
        }

        public Integer getTemperatureAlarm() {
            return temperatureAlarm;
        }

        public Integer getTemperatureUnit() {
            return temperatureUnit;
        }

        public Integer getTheme() {
            return theme;
        }

        public Integer getTimeFormat() {
            return timeFormat;
        }

        public Integer getWeightUnit() {
            return weightUnit;
        }
    }
}
