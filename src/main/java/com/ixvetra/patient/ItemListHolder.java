/*
 * Holds a caller-supplied list of BloodPressureRecord and returns that same reference from
 * getItems.
 */
package com.ixvetra.patient;

import com.ixvetra.patient.model.BloodPressureRecord;

import java.util.List;

public class ItemListHolder {
  List<BloodPressureRecord> items;

    public ItemListHolder(List<BloodPressureRecord> items) {
      this.items = items;
    }

    public List<BloodPressureRecord> getItems() {
      return items;
    }
}
