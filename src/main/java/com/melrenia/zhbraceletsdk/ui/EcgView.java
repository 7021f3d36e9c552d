package com.melrenia.zhbraceletsdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A scrolling waveform: each setLinePoint adds a point at the right, the oldest drops off the left,
 * and the trace is scaled to the points on screen. setLinePoint may be called from any thread.
 */
public class EcgView extends View {
    private final float[] points;
    private int count = 0;
    private int next = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public EcgView(Context context, AttributeSet attrs) {
        this(context, attrs, Color.RED, 500);
    }

    EcgView(Context context, AttributeSet attrs, int color, int capacity) {
        super(context, attrs);
        points = new float[capacity];
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    public void setLinePoint(float value) {
        synchronized (points) {
            points[next] = value;
            next = (next + 1) % points.length;
            count = Math.min(count + 1, points.length);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (points) {
            if (count < 2) {
                return;
            }
            int first = (next - count + points.length) % points.length;
            float min = Float.MAX_VALUE;
            float max = -Float.MAX_VALUE;
            for (int i = 0; i < count; i++) {
                float value = points[(first + i) % points.length];
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
            float range = max - min == 0 ? 1 : max - min;
            float step = (float) getWidth() / (points.length - 1);
            float height = getHeight() - paint.getStrokeWidth() * 2;
            path.reset();
            for (int i = 0; i < count; i++) {
                float x = (points.length - count + i) * step;
                float y = paint.getStrokeWidth() + height * (max - points[(first + i) % points.length]) / range;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
        }
        canvas.drawPath(path, paint);
    }
}
