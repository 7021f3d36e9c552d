/*
 * Parcelable item that also reports an integer rank.
 */
package com.ixvetra.patient.item2;

import android.os.Parcelable;

public interface Item extends Parcelable {

    int getRank();
}
