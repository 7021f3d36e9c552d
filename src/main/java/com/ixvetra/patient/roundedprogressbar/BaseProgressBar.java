package com.ixvetra.patient.roundedprogressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixvetra.pregnomy.R;

/**
 * Progress bar made of layouts: the subclass's layout holds a LinearLayout (layout_progress) that
 * the subclass styles and sizes for the progress whenever the bar's size changes. max, progress,
 * colours and padding come from the rcp* attributes.
 */
public abstract class BaseProgressBar extends LinearLayout {
    private final LinearLayout progressLayout;
    private final float max;
    private final float progress;
    private final int progressColor;
    private final int backgroundColor;
    private final int padding;

    public BaseProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        progressLayout = findViewById(R.id.layout_progress);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseProgressBar);
        max = typedArray.getFloat(R.styleable.BaseProgressBar_rcpMax, 100);
        progress = typedArray.getFloat(R.styleable.BaseProgressBar_rcpProgress, 0);
        progressColor = typedArray.getColor(R.styleable.BaseProgressBar_rcpProgressColor, Color.DKGRAY);
        backgroundColor = typedArray.getColor(R.styleable.BaseProgressBar_rcpBackgroundColor, Color.LTGRAY);
        padding = typedArray.getDimensionPixelSize(R.styleable.BaseProgressBar_rcpPadding, 0);
        typedArray.recycle();
        initAttributes(context, attrs);
        onViewInflated();
    }

    protected abstract void initAttributes(Context context, AttributeSet attrs);

    public abstract int getLayoutId();

    protected abstract void applyLayoutStyle(LinearLayout progressBarLayout, float max, float progress, float totalWidth, int layoutHeight, int layoutPadding, int progressColor, boolean isReverse);

    protected abstract void onProgressReset();

    protected abstract void onViewInflated();

    protected GradientDrawable createGradientDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        return drawable;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        GradientDrawable background = createGradientDrawable(backgroundColor);
        background.setCornerRadius(height / 2f);
        setBackground(background);
        setPadding(padding, padding, padding, padding);
        applyLayoutStyle(progressLayout, max, progress, width, height, padding, progressColor, false);
    }
}
