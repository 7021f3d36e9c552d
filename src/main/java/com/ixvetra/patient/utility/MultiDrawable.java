package com.ixvetra.patient.utility;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Paints up to four drawables as one, in a grid over its bounds: one fills them, two stand side by
 * side, three or four share the four quarters. The map's cluster markers show their hospitals so.
 */
public class MultiDrawable extends Drawable {

    private final List<Drawable> drawables;

    public MultiDrawable(List<Drawable> drawables) {
        this.drawables = drawables;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        int columns = drawables.size() > 1 ? 2 : 1;
        int rows = drawables.size() > 2 ? 2 : 1;
        int width = bounds.width() / columns;
        int height = bounds.height() / rows;
        for (int i = 0; i < drawables.size(); i++) {
            int left = bounds.left + (i % columns) * width;
            int top = bounds.top + (i / columns) * height;
            drawables.get(i).setBounds(left, top, left + width, top + height);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        for (Drawable drawable : drawables) {
            drawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        for (Drawable drawable : drawables) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Drawable drawable : drawables) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
