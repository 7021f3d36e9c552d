/*
 * Stand-in for Play services' CameraUpdate (see GoogleMap): a new camera position, or bounds to
 * fit in the map with a padding in pixels.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition current, int width, int height, float density) {
        if (position != null) {
            return position;
        }
        if (width <= 2 * padding || height <= 2 * padding) {
            throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
        }
        double dx = Projection.x(bounds.northeast.longitude) - Projection.x(bounds.southwest.longitude);
        double dy = Projection.y(bounds.southwest.latitude) - Projection.y(bounds.northeast.latitude);
        double tile = Projection.TILE_SIZE * density;
        double scale = Math.min((width - 2 * padding) / ((dx < 0 ? dx + 1 : dx) * tile),
                (height - 2 * padding) / (dy * tile));
        float zoom = (float) Math.max(Projection.MIN_ZOOM, Math.min(Projection.MAX_ZOOM, Math.log(scale) / Math.log(2)));
        return CameraPosition.fromLatLngZoom(bounds.getCenter(), zoom);
    }
}
