/*
 * Wraps a caller-supplied list of CollectRecord in a package-visible field; it offers no getter.
 */
package com.ixvetra.patient;

import com.ixvetra.patient.measurement.CollectRecord;

import java.util.List;

public class GroupHolder {

    List<CollectRecord> items;

    public GroupHolder(List<CollectRecord> items) {
        this.items = items;
    }
}
