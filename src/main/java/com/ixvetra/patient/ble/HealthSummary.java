package com.ixvetra.patient.ble;

import java.io.Serializable;
import java.util.List;

/**
 * A plain serializable holder; nothing in this class computes one value from another. The samples
 * list is a raw type, so the type of its elements is not checked.
 */
public class HealthSummary implements Serializable {
      private int totalSteps;
      private int totalCalories;
      private int maxHeartRate;
      private int restingHeartRate;

      private int sleepMinutes;
      private int deepSleepMinutes;
      private int lightSleepMinutes;
      private int avgHeartRate;

      private List samples;

      public int getAvgHeartRate() { return this.avgHeartRate; }
      public List getSamples() {
        return this.samples;
      }

      public int getTotalCalories() {
        return this.totalCalories;
      }

      public int getTotalSteps() {
        return this.totalSteps;
      }

      public int getLightSleepMinutes() {
        return this.lightSleepMinutes;
      }

      public int getDeepSleepMinutes() {
        return this.deepSleepMinutes;
      }

      public int getRestingHeartRate() {
        return this.restingHeartRate;
      }

      public int getMaxHeartRate() {
        return this.maxHeartRate;
      }

      public int getSleepMinutes() { return this.sleepMinutes; }

      public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
      }
      public void setSamples(List samples) {
        this.samples = samples;
      }

      public void setTotalCalories(int totalCalories) {
        this.totalCalories = totalCalories;
      }

      public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
      }

      public void setLightSleepMinutes(int lightSleepMinutes) {
        this.lightSleepMinutes = lightSleepMinutes;
      }

      public void setDeepSleepMinutes(int deepSleepMinutes) {
        this.deepSleepMinutes = deepSleepMinutes;
      }

      public void setRestingHeartRate(int restingHeartRate) {
        this.restingHeartRate = restingHeartRate;
      }

      public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
      }

      public void setSleepMinutes(int sleepMinutes) {
        this.sleepMinutes = sleepMinutes;
      }
}
