/*
 * Draws an ECG-style chart: a white background, a minor grid every 10 px, a major grid every 50 px
 * over it, then the values as connected line segments. onSizeChanged records the view's width and
 * height, and onDraw hands each frame to drawChart, which reads those sizes and the public values
 * list. The Paint object is shared across all the drawing steps and re-coloured before each one.
 */
package com.ixvetra.patient.hrv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class EcgGraphView extends View {
    protected int height;
    private Context context;
    protected int width;
    /**
     * Read on every draw. Each entry is a vertical offset in pixels from the middle line, so
     * positive values plot above it.
     */
    public List<Integer> values = new ArrayList<>();

    protected int lineColor = Color.parseColor("#000000");

    protected int majorGridColor = Color.parseColor("#f6c773");
    protected int minorGridColor = Color.parseColor("#f2d39b");
    /**
     * Grid steps are raw pixels, not density units, unlike the trace's horizontal spacing and
     * stroke width.
     */
    protected int majorGridStep = 50;
    protected int minorGridStep = 10;

    protected Paint paint;

    public EcgGraphView(Context context) {
        this(context, null);
    }

    public EcgGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public EcgGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        paint = new Paint();
        Path graphPath = new Path();
    }

    public void drawChart(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        // Integer division: a width of 1080 gives 108 columns, and the loop below draws 109 lines
        // at x = 0, 10, …, 1080, which closes the right edge.
        int minorGridColNum = width / minorGridStep;
        int minorGridRowNum = height / minorGridStep;

        // Drawing color grid
        paint.setColor(minorGridColor);
        paint.setStrokeWidth(2f);

        for (int i = 0; i < minorGridColNum + 1; i++) {
            canvas.drawLine(minorGridStep * i, 0, minorGridStep * i, height, paint);
        }
        for (int i = 0; i < minorGridRowNum + 1; i++) {
            canvas.drawLine(0, minorGridStep * i, width, minorGridStep * i, paint);
        }

        // With a width of 1080 this gives 21, so major lines fall at 0 to 1050 and none sits on
        // the right edge. They are drawn after the minor grid, so they cover any minor lines they
        // share.
        int majorGridColNum = width / majorGridStep;
        int majorGridRowNum = height / majorGridStep;

        // Drawing color grid
        paint.setColor(majorGridColor);
        paint.setStrokeWidth(3f);

        for (int i = 0; i < majorGridColNum + 1; i++) {
            canvas.drawLine(majorGridStep * i, 0, majorGridStep * i, height, paint);
        }
        for (int i = 0; i < majorGridRowNum + 1; i++) {
            canvas.drawLine(0, majorGridStep * i, width, majorGridStep * i, paint);
        }
        // The shared paint keeps this STROKE style between draws, while colour and width are set
        // again on each call.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        // Trace width scales with density: at a density of 3.0 it is 1.25 × 3.0 = 3.75 px.
        paint.setStrokeWidth(1.25f * context.getResources().getDisplayMetrics().density);
        final float scale = context.getResources().getDisplayMetrics().density;

        // One sample per density-independent pixel, centred vertically
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                // Each segment joins sample i-1 to sample i. With density 2.0 and height 400,
                // values 10 then 30 run from (0, 190) to (2, 170). Fewer than two samples draw
                // nothing, and height / 2 truncates, so a height of 401 centres at 200.
                canvas.drawLine(((i - 1) * scale), (height / 2) - values.get(i - 1), i * scale, (height / 2) - values.get(i), paint);
            }
        }

    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.drawChart(canvas);

    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        // drawChart depends on these sizes. Until the first call both stay 0, and the grid has no
        // extent.
        this.width = width;
        this.height = height;
        super.onSizeChanged(width, height, oldw, oldh);
    }
}
