package com.ixvetra.patient;

/**
 * One row of the share-vitals lists: a contact's name and avatar image.
 */
public class ShareItem {

    private final String name;
    private final int imageRes;

    public ShareItem(String name, int imageRes) {
        this.name = name;
        this.imageRes = imageRes;
    }

    public String getName() {
        return name;
    }

    public int getImageRes() {
        return imageRes;
    }
}
