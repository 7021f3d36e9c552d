/*
 * Stand-in for Play services' Projection (see GoogleMap): the region that the camera shows in the
 * map view, on the Web Mercator projection with 256 dp tiles.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    static final double TILE_SIZE = 256;
    static final double MIN_ZOOM = 2;
    static final double MAX_ZOOM = 21;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    /** Longitude to x on a world of size 1. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to y on a world of size 1, 0 at the top. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * Math.max(0, Math.min(1, y))))));
    }

    public VisibleRegion getVisibleRegion() {
        double scale = TILE_SIZE * density * Math.pow(2, camera.zoom);
        double centerX = x(camera.target.longitude);
        double centerY = y(camera.target.latitude);
        double left = (centerX - width / 2.0 / scale) * 360 - 180;
        double right = (centerX + width / 2.0 / scale) * 360 - 180;
        double top = latitude(centerY - height / 2.0 / scale);
        double bottom = latitude(centerY + height / 2.0 / scale);
        LatLng nearLeft = new LatLng(bottom, left);
        LatLng farRight = new LatLng(top, right);
        return new VisibleRegion(nearLeft, new LatLng(bottom, right), new LatLng(top, left), farRight,
                new LatLngBounds(nearLeft, farRight));
    }
}
