package com.ixvetra.patient.ble;

import bracelet.data.ReminderSettings;

import java.io.Serializable;

/**
 * Built from a ReminderSettings by moving fields across one for one: hour goes to steps, minute to
 * durationMinutes, interval to calories, and so on. The distance is not taken from that source
 * object but passed in separately.
 */
public class BleDeviceRecord implements Serializable {
   private int steps;
   private int calories;
   private int durationMinutes;
   private double distance;

   private boolean paired;
   private boolean connected;

   private int sleepDeep;
   private int sleepLight;
   private int heartRate;
   private int sleepAwake;
   private int spo2;

   public BleDeviceRecord(ReminderSettings device, double distance) {
      setSteps(device.getHour());
      setDurationMinutes(device.getMinute());
      setCalories(device.getInterval());
      setConnected(device.isEnabled());
      setPaired(device.isVibrate());
      setDistance(distance);
      setSleepDeep(device.getRepeatCount());
      setSleepLight(device.getDuration());
      setHeartRate(device.getThreshold());
      setSleepAwake(device.getLevel());
      setSpo2(device.getLimit());
   }

   public int getCalories() {return this.calories;}

   public double getDistance() {
      return this.distance;
   }

   public boolean isPaired() {
      return this.paired;
   }
   public int getSteps() {
      return this.steps;
   }
   public boolean isConnected() {
      return this.connected;
   }
   public int getDurationMinutes() {
      return this.durationMinutes;
   }
   public int getSpo2() {
      return this.spo2;
   }
   public int getSleepAwake() {
      return this.sleepAwake;
   }
   public int getSleepLight() {
      return this.sleepLight;
   }
   public int getSleepDeep() {
      return this.sleepDeep;
   }
   public int getHeartRate() {
      return this.heartRate;
   }
   public void setCalories(int calories) {
      this.calories = calories;
   }
   public void setDistance(double distance) {
      this.distance = distance;
   }
   public void setPaired(boolean paired) {
      this.paired = paired;
   }
   public void setSteps(int steps) {
      this.steps = steps;
   }
   public void setConnected(boolean connected) {
      this.connected = connected;
   }
   public void setDurationMinutes(int durationMinutes) {
      this.durationMinutes = durationMinutes;
   }
   public void setSpo2(int spo2) {
      this.spo2 = spo2;
   }
   public void setSleepAwake(int sleepAwake) {
      this.sleepAwake = sleepAwake;
   }
   public void setSleepLight(int sleepLight) {
      this.sleepLight = sleepLight;
   }
   public void setSleepDeep(int sleepDeep) {
      this.sleepDeep = sleepDeep;
   }
   public void setHeartRate(int heartRate) {
      this.heartRate = heartRate;
   }
}
