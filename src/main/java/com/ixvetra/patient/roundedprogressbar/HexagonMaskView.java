/*
 * Image view that shows its picture inside a hexagon with one vertex at the top and one at the
 * bottom, plus a thick stroked outline. onMeasure derives a radius from the view size and rebuilds
 * two hexagon paths. The outer path is the clip, and the inner path, 5 pixels smaller, carries the
 * border. onDraw strokes the border, clips to the outer path, clears that area and then lets
 * ImageView draw the drawable inside it.
 */
package com.ixvetra.patient.roundedprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ixvetra.pregnomy.R;

public class HexagonMaskView extends ImageView {

    private Path outerPath; // Path for the main path that defines the hexagon boundary
    private Path innerPath; // Path for the border effect
    private Paint borderPaint; // Paint for rendering the border

    public HexagonMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaths();
    }

    /**
     * Vertices sit radius above and below the centre, and the side vertices sit at
     * ±sqrt(3)·radius/2 horizontally and ±radius/2 vertically. For radius 90 that gives halfRadius
     * 45 and height ≈ 77.9. Measured size is 0 before the first measure, so an earlier call
     * centres the shape at 0,0.
     */
    private void updateHexagonPaths(float radius) {
        float halfRadius = radius / 2;
        float height = (float) (Math.sqrt(3) * halfRadius);

        float centerX = getMeasuredWidth() / 2f;
        float centerY = getMeasuredHeight() / 2f;

        // Update main path (outer hexagon)
        outerPath.reset();
        outerPath.moveTo(centerX, centerY + radius);
        outerPath.lineTo(centerX - height, centerY + halfRadius);
        outerPath.lineTo(centerX - height, centerY - halfRadius);
        outerPath.lineTo(centerX, centerY - radius);
        outerPath.lineTo(centerX + height, centerY - halfRadius);
        outerPath.lineTo(centerX + height, centerY + halfRadius);
        outerPath.close();

        // Update inner path (for border effect)
        float innerRadius = radius - 5; // Adjust for separation
        float innerHalfRadius = innerRadius / 2;
        float innerHeight = (float) (Math.sqrt(3) * innerHalfRadius);
        innerPath.reset();
        innerPath.moveTo(centerX, centerY + innerRadius);
        innerPath.lineTo(centerX - innerHeight, centerY + innerHalfRadius);
        innerPath.lineTo(centerX - innerHeight, centerY - innerHalfRadius);
        innerPath.lineTo(centerX, centerY - innerRadius);
        innerPath.lineTo(centerX + innerHeight, centerY - innerHalfRadius);
        innerPath.lineTo(centerX + innerHeight, centerY + innerHalfRadius);
        innerPath.close();
        invalidate();
    }

    private void initPaths() {
        outerPath = new Path();
        innerPath = new Path();

        // Initialize paint
        borderPaint = new Paint();
        borderPaint.setColor(getResources().getColor(R.color.appColor)); // Border color
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setStrokeWidth(50); // Border width
        borderPaint.setStyle(Paint.Style.STROKE); // Stroke only
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The stroke is drawn before the clip, so it is not confined to the hexagon. The clear
        // below then wipes whatever part of the 50-pixel stroke falls inside the outer path.
        canvas.drawPath(innerPath, borderPaint);
        // Clip the canvas to the hexagon
        canvas.clipPath(outerPath, Region.Op.INTERSECT);

        // Draw transparent background
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);

        // Draw the main drawable (the image inside the hexagon)
        super.onDraw(canvas);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The radius is the smaller half-dimension minus a 10-pixel margin, e.g. 200×300 gives
        // min(100, 150) − 10 = 90. This runs on every measure pass and replaces any radius set
        // through setRadius.
        float size = Math.min(width / 2f, height / 2f) - 10f;
        updateHexagonPaths(size);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setRadius(float radius) {
        updateHexagonPaths(radius);
    }
}
