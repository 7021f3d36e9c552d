package com.ixvetra.patient.datewheel;

/**
 * Told the index of the item a LoopView stopped on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
