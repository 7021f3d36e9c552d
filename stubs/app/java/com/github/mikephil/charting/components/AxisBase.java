// Stand-in for MPAndroidChart: what both axes share.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    protected boolean mDrawGridLines = true;
    protected int mGridColor;
    protected float mGridLineWidth = 1f;
    protected float mAxisMinimum;
    protected boolean mCustomAxisMin;
    protected int mLabelCount = 6;
    protected float mGranularity = 1f;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    /** Without a set minimum the axis starts at the data's lowest value. */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomAxisMin) {
            mAxisMinimum = dataMin;
        }
    }

    /** The set minimum, else the lowest value the chart's data holds. */
    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }
}
