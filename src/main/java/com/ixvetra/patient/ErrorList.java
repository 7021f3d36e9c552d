/*
 * Holds a caller-supplied list of SleepRecord and returns that same list reference from getItems.
 */
package com.ixvetra.patient;

import com.ixvetra.patient.model.SleepRecord;

import java.util.List;

public class ErrorList {
  List<SleepRecord> items;

  public ErrorList(List<SleepRecord> items) {
      this.items = items;
      }
  public List<SleepRecord> getItems() {
      return items;
       }
}
