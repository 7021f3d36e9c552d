/*
 * Holds one week's size comparison, made up of a week number, height and weight text, and a fruit
 * name and image. It is filled either from the current Cursor row by fromCursor or from a Parcel
 * through CREATOR. writeToParcel and the Parcel constructor share one field order. As an Item it
 * always reports rank 3.
 */
package com.ixvetra.patient.item;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixvetra.patient.item2.Item;

public class WeeklyFruit implements Parcelable, Item {

    public int id;
    public String height;
    public String weight;
    public String fruitName;
    public String fruitImage;
    public int weekNo;

    public WeeklyFruit() {
    }

    /**
     * Copies the current cursor row without moving the cursor. The "week_no" column fills weekNo,
     * and a missing column throws IllegalArgumentException.
     */
    public static WeeklyFruit fromCursor(Cursor cursor) {
        WeeklyFruit weeklyFruit = new WeeklyFruit();
        weeklyFruit.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        weeklyFruit.weekNo = cursor.getInt(cursor.getColumnIndexOrThrow("week_no"));
        weeklyFruit.height = cursor.getString(cursor.getColumnIndexOrThrow("height"));
        weeklyFruit.weight = cursor.getString(cursor.getColumnIndexOrThrow("weight"));
        weeklyFruit.fruitImage = cursor.getString(cursor.getColumnIndexOrThrow("fruit_image"));
        weeklyFruit.fruitName = cursor.getString(cursor.getColumnIndexOrThrow("fruit_name"));

        return weeklyFruit;
    }


    /**
     * The rank is fixed at 3 for every instance, unlike PhotoItem's 1.
     */
    @Override
    public int getRank() {
        return 3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.height);
        dest.writeString(this.weight);
        dest.writeString(this.fruitName);
        dest.writeString(this.fruitImage);
        dest.writeInt(this.weekNo);
    }


    /**
     * The order must mirror writeToParcel: id, height, weight, fruitName, fruitImage, then weekNo.
     */
    protected WeeklyFruit(Parcel in) {
        this.id = in.readInt();
        this.height = in.readString();
        this.weight = in.readString();
        this.fruitName = in.readString();
        this.fruitImage = in.readString();
        this.weekNo = in.readInt();
    }

    public static final Parcelable.Creator<WeeklyFruit> CREATOR = new WeeklyFruitCreator();

    static class WeeklyFruitCreator implements Parcelable.Creator<WeeklyFruit> {
        @Override
        public WeeklyFruit createFromParcel(Parcel source) {
            return new WeeklyFruit(source);
        }

        @Override
        public WeeklyFruit[] newArray(int size) {
            return new WeeklyFruit[size];
        }
    }

}
