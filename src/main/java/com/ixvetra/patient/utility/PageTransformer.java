package com.ixvetra.patient.utility;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades the onboarding pages in and out as they slide: a page is fully shown at position 0 and
 * gone one page away.
 */
public class PageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
