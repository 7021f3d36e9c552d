package com.ixvetra.patient.ble;

import java.io.Serializable;

/**
 * Serializable wrapper for a single distance value.
 */
public class DistanceHolder implements Serializable {
   private double distance;
   public DistanceHolder(double distance) {
      setDistance(distance);
   }
   public double getDistance() {return distance;}
   public void setDistance(double distance) {this.distance = distance;}
}
