// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart 3.1.0, not served by a registry): keeps
// the data it is given and draws each data set as a straight-segment line, filled down to the fill formatter's line.
// Touch, zoom, labels and animation steps are taken as settings only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View implements LineDataProvider {
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return mData;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    /** Takes up changed entries: the axis range follows the data again. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        }
        invalidate();
    }

    /** The stand-in draws the end state at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float min = mAxisLeft.getAxisMinimum();
        float range = Math.max(mData.getYMax() - min, 1f);
        float xRange = Math.max(mData.getXMax(), 1f);
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = e.getX() / xRange * getWidth();
                float py = getHeight() - (e.getY() - min) / range * getHeight();
                if (i == 0) {
                    line.moveTo(px, py);
                } else {
                    line.lineTo(px, py);
                }
            }
            LineDataSet lineSet = set instanceof LineDataSet ? (LineDataSet) set : null;
            if (lineSet != null && lineSet.isDrawFilledEnabled() && lineSet.getFillFormatter() != null) {
                float fillY = lineSet.getFillFormatter().getFillLinePosition(set, this);
                float fillPy = getHeight() - (fillY - min) / range * getHeight();
                Path fill = new Path(line);
                fill.lineTo(set.getEntryForIndex(set.getEntryCount() - 1).getX() / xRange * getWidth(), fillPy);
                fill.lineTo(set.getEntryForIndex(0).getX() / xRange * getWidth(), fillPy);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(lineSet.getFillColor());
                mPaint.setAlpha(lineSet.getFillAlpha());
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(lineSet != null ? lineSet.getLineWidth() : 1f);
            canvas.drawPath(line, mPaint);
        }
    }
}
