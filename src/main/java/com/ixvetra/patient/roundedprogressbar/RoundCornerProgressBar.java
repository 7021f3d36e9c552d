/*
 * Progress bar whose filled part is a LinearLayout with a rounded gradient background and a width
 * proportional to progress over max. The attribute, reset and inflation hooks do nothing here.
 */
package com.ixvetra.patient.roundedprogressbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvetra.pregnomy.R;

public class RoundCornerProgressBar extends BaseProgressBar {
    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_round_corner_progress_bar;
    }

    @Override
    protected void applyLayoutStyle(LinearLayout progressBarLayout, float max, float progress, float totalWidth, int layoutHeight, int layoutPadding, int progressColor, boolean isReverse) {
        GradientDrawable drawable = createGradientDrawable(progressColor);
        // Division binds first, so height 40 and padding 10 give 40 − 5 = 35. That radius is used
        // for all four corners, each taking an x and y value.
        int radius = layoutHeight - layoutPadding / 2;
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            progressBarLayout.setBackground(drawable);
        } else {
            progressBarLayout.setBackgroundDrawable(drawable);
        }

        // The width is the inner width scaled by progress/max. Total 500, padding 10, max 100 and
        // progress 25 give span 4 and (500 − 20) / 4 = 120. Progress 0 makes span infinite and the
        // width 0.
        float span = max / progress;
        int progressBarWidth = (int) ((totalWidth - layoutPadding * 2) / span);

        ViewGroup.LayoutParams params = progressBarLayout.getLayoutParams();
        params.width = progressBarWidth;
        progressBarLayout.setLayoutParams(params);
    }

    @Override
    protected void onProgressReset() {

    }

    @Override
    protected void onViewInflated() {

    }
}
