/*
 * Gson target for a device status reply: a "code" number and a "data" object holding battery
 * state, battery value, a version number and a device id. Only the battery value has a getter on
 * the inner object.
 */
package com.ixvetra.patient.measurement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceInfoResponse implements Serializable {
    @SerializedName("code")
    @Expose
    private Integer statusCode;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @SerializedName("data")
    @Expose
    private DeviceInfo deviceInfo;

    public class DeviceInfo implements Serializable {

        @SerializedName("deviceBatteryState")
        @Expose
        private Integer batteryState;

        /**
         * Primitive double, so a missing "deviceVersion" gives 0.0.
         */
        @SerializedName("deviceVersion")
        @Expose
        private double version;

        /**
         * Boxed, so a reply without "deviceBatteryValue" makes the getter return null.
         */
        @SerializedName("deviceBatteryValue")
        @Expose
        private Integer batteryValue;

        @SerializedName("deviceId")
        @Expose
        private Integer deviceId;

        public Integer getBatteryValue() {
            return batteryValue;
        }
    }
}
