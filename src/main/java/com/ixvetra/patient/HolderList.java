/*
 * Holds a caller-supplied list of VitalSignsRecord and returns that same reference from getItems.
 */
package com.ixvetra.patient;

import com.ixvetra.patient.model.VitalSignsRecord;

import java.util.List;

public class HolderList {
  List<VitalSignsRecord> items;

    public HolderList(List<VitalSignsRecord> items) {
        this.items = items;
    }

    public List<VitalSignsRecord> getItems() {
        return items;
    }
}
