/*
 * Parcelable holder for a list of Item objects plus a separate count. writeToParcel writes the
 * count and then the list, and the Parcel constructor reads them back in that same order. Nothing
 * here ties count to items.size(), so the two can differ.
 */
package com.ixvetra.patient.itemlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvetra.patient.item2.Item;

import java.util.List;

public class ItemList implements Parcelable {
    public List<Item> items;
    public int count;
    public static final Parcelable.Creator<ItemList> CREATOR = new ItemListCreator();

    public ItemList(List<Item> items, int count) {
        this.items = items;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public List<Item> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeList(this.items);
    }

    /**
     * Reads in the same order as writeToParcel, count first and then the list. The Item class
     * loader lets readArrayList rebuild the Item elements.
     */
    protected ItemList(Parcel in) {
        this.count = in.readInt();

        this.items = in.readArrayList(Item.class.getClassLoader());

    }

    static class ItemListCreator implements Creator<ItemList> {
        @Override
        public ItemList createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        /**
         * The trailing [] belongs to the return type, so this returns ItemList[]. newArray
         * delegates to it.
         */
        public ItemList createArray(int size)[] {
            return new ItemList[size];
        }

        @Override
        public ItemList[] newArray(int size) {
            return createArray(size);
        }

        /**
         * createFromParcel reaches the protected Parcel constructor through this method.
         */
        public ItemList readFromParcel(Parcel source) {
            return new ItemList(source);
        }
    }
}
