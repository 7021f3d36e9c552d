/*
 * Holds three ints and two strings so they can pass through an Android Parcel. writeToParcel
 * writes the ints and then the strings in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.ixvetra.patient.item;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableRecord implements Parcelable{

    public int firstNumber;
    public int secondNumber;
    public int thirdNumber;
    public String firstText;
    public String secondText;

    public ParcelableRecord() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.firstNumber);
        dest.writeInt(this.secondNumber);
        dest.writeInt(this.thirdNumber);
        dest.writeString(this.firstText);
        dest.writeString(this.secondText);
    }

    /**
     * Each read must match the write at the same step in writeToParcel; swapping two reads would
     * silently put values into the wrong fields.
     */
    protected ParcelableRecord(Parcel in) {
        this.firstNumber = in.readInt();
        this.secondNumber = in.readInt();
        this.thirdNumber = in.readInt();
        this.firstText = in.readString();
        this.secondText = in.readString();
    }

    public static final Creator<ParcelableRecord> CREATOR = new Creator<ParcelableRecord>() {
        @Override
        public ParcelableRecord createFromParcel(Parcel source) {
            return new ParcelableRecord(source);
        }

        @Override
        public ParcelableRecord[] newArray(int size) {
            return new ParcelableRecord[size];
        }
    };
}
