/*
 * Builds a photo entry either from the current row of a database Cursor or from a Parcel, and
 * writes it back to a Parcel. fromCursor copies named columns into the public fields.
 * writeToParcel and the protected Parcel constructor use one shared field order, and CREATOR ties
 * that constructor to Android's unparcelling. As an Item it reports a fixed rank of 1.
 */
package com.ixvetra.patient.item;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixvetra.patient.item2.Item;

public class PhotoItem  implements Parcelable, Item {
    public String category;
    public String description;
    public int photoId;
    public String imageUrl;
    public int likes;
    public int liked;
    public String photographerName;
    public String photographerProfileLink;
    public int shares;
    public String title;
    public int week;
    /**
     * Starts at 0 for an item built with the no-arg constructor; fromCursor and the Parcel
     * constructor always overwrite it.
     */
    public int bookmarked = 0;
    public int read = 0;



    public PhotoItem(){

    }

    /**
     * Reads only the row the cursor currently points at and never moves the cursor, so the caller
     * must position it first. getColumnIndexOrThrow throws IllegalArgumentException if any of the
     * thirteen columns is missing. The "id" column fills photoId.
     */
    public static PhotoItem fromCursor(Cursor cursor) {
        PhotoItem item = new PhotoItem();
        item.category = cursor.getString(cursor.getColumnIndexOrThrow("category"));
        item.description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
        item.photoId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        item.imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("image_url"));
        item.likes = cursor.getInt(cursor.getColumnIndexOrThrow("likes"));
        item.liked = cursor.getInt(cursor.getColumnIndexOrThrow("liked"));
        item.photographerName = cursor.getString(cursor.getColumnIndexOrThrow("photographer_name"));
        item.photographerProfileLink = cursor.getString(cursor.getColumnIndexOrThrow("photographer_profile_link"));
        item.shares = cursor.getInt(cursor.getColumnIndexOrThrow("shares"));
        item.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        item.week = cursor.getInt(cursor.getColumnIndexOrThrow("week"));
        item.bookmarked = cursor.getInt(cursor.getColumnIndexOrThrow("bookmarked"));
        item.read = cursor.getInt(cursor.getColumnIndexOrThrow("read"));
        return item;
    }

    /**
     * Every PhotoItem reports 1, whatever its data; WeeklyFruit reports 3.
     */
    @Override
    public int getRank() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category);
        dest.writeString(this.description);
        dest.writeInt(this.photoId);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.likes);
        dest.writeInt(this.liked);
        dest.writeString(this.photographerName);
        dest.writeString(this.photographerProfileLink);
        dest.writeInt(this.shares);
        dest.writeString(this.title);
        dest.writeInt(this.week);
        dest.writeInt(this.bookmarked);
        dest.writeInt(this.read);
    }

    /**
     * Reads the thirteen fields in the exact order writeToParcel wrote them: strings and ints
     * interleaved, not grouped by type.
     */
    protected PhotoItem(Parcel in) {
        this.category = in.readString();
        this.description = in.readString();
        this.photoId = in.readInt();
        this.imageUrl = in.readString();
        this.likes = in.readInt();
        this.liked = in.readInt();
        this.photographerName = in.readString();
        this.photographerProfileLink = in.readString();
        this.shares = in.readInt();
        this.title = in.readString();
        this.week = in.readInt();
        this.bookmarked = in.readInt();
        this.read = in.readInt();
    }

    /**
     * Android finds this factory through the public static field named CREATOR when it rebuilds a
     * PhotoItem from a Parcel.
     */
    public static final Parcelable.Creator<PhotoItem> CREATOR = new PhotoItemCreator();

    static class PhotoItemCreator implements Parcelable.Creator<PhotoItem> {
        @Override
        public PhotoItem createFromParcel(Parcel source) {
            return new PhotoItem(source);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    }


}
