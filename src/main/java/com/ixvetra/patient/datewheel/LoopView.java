package com.ixvetra.patient.datewheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items that loops round: dragging up or down moves the selection one item per
 * item height, and lifting the finger reports the item in the middle to the listener.
 */
public class LoopView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> items = new ArrayList<>();
    private int selected;
    private float lastY;
    private OnItemSelectedListener listener;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void configure() {
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setArrayList(List<?> items) {
        this.items = items;
        invalidate();
    }

    public void setInitPosition(int position) {
        selected = position;
        invalidate();
    }

    public void setTextSize(int size) {
        paint.setTextSize(Math.max(size, 1));
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    private int wrap(int index) {
        return ((index % items.size()) + items.size()) % items.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((lastY - event.getY()) / itemHeight());
                if (steps != 0) {
                    selected = wrap(selected + steps);
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onItemSelected(selected);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        int visible = (int) (getHeight() / itemHeight()) / 2;
        for (int offset = -visible; offset <= visible; offset++) {
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(items.get(wrap(selected + offset))), getWidth() / 2f,
                    getHeight() / 2f + offset * itemHeight() + paint.getTextSize() / 3, paint);
        }
    }
}
