/*
 * Stand-in for Play services' BitmapDescriptorFactory, which needs the Google Play services host
 * (see com.google.android.gms.maps.GoogleMap): the descriptor holds the bitmap itself.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(ObjectWrapper.wrap(image));
    }
}
