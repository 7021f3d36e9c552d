/*
 * Carries a list of ParcelableRecord items across Android parcels: writeToParcel writes the list
 * as a typed list, and the Parcel constructor, reached through CREATOR, reads it back with
 * ParcelableRecord.CREATOR, so both sides must keep this one-field order.
 */
package com.ixvetra.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvetra.patient.item.ParcelableRecord;
import com.ixvetra.patient.item2.Item;

import java.util.List;

public class TypedItemList implements Parcelable, Item {
    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a parcel, so it
     * must stay public and static.
     */
    public static final Parcelable.Creator<TypedItemList> CREATOR = new ParcelCreator();
    public List<ParcelableRecord> items;

    public TypedItemList(List<ParcelableRecord> items) {
        this.items = items;
    }

    protected TypedItemList(Parcel parcel) {
        this.items = parcel.createTypedArrayList(ParcelableRecord.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the fixed value 2 for every instance, whatever the items held.
     */
    @Override
    public int getRank() {
        return 2;
    }

    static class ParcelCreator implements Creator<TypedItemList> {
        @Override
        public TypedItemList createFromParcel(Parcel parcel) {
            return new TypedItemList(parcel);
        }

        @Override
        public TypedItemList[] newArray(int i) {
            return new TypedItemList[i];
        }
    }
}
