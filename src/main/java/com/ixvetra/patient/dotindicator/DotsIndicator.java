package com.ixvetra.patient.dotindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvetra.pregnomy.R;

/**
 * A row of page dots. The current page's dot is drawn in the app colour and grows with its
 * progress (0 to 1).
 */
public class DotsIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int position;
    private float progress;

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setDotProgress(int position, float progress) {
        this.position = position;
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float start = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            boolean current = i == position;
            paint.setColor(ContextCompat.getColor(getContext(), current ? R.color.appColor : R.color.gray));
            canvas.drawCircle(start + i * step, getHeight() / 2f, current ? radius * (1 + progress / 2) : radius, paint);
        }
    }
}
