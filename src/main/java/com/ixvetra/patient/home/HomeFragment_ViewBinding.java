/*
 * Connects the home fragment's view fields to its inflated layout. The constructor receives the
 * fragment and its root view, looks up twelve views by resource id and casts each to its field's
 * type. The fragment's code can use those fields after binding. Utils.findRequiredViewAsType fails
 * rather than returning null when a view is absent, so every id here must exist in the layout
 * passed in.
 */
package com.ixvetra.patient.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.patient.roundedprogressbar.RoundCornerProgressBar;
import com.ixvetra.pregnomy.R;
import com.google.android.material.tabs.TabLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The article pager has its own id, separate from the banner pager above.
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.vViewPager, "field 'vViewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabLayout.class);
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.rlHealth = Utils.findRequiredViewAsType(source, R.id.rlHealth, "field 'rlHealth'", RelativeLayout.class);
    target.rlSleep = Utils.findRequiredViewAsType(source, R.id.rlSleep, "field 'rlSleep'", RelativeLayout.class);
    target.tvSleep = Utils.findRequiredViewAsType(source, R.id.tvSleep, "field 'tvSleep'", TextView.class);
    target.tvSleep1 = Utils.findRequiredViewAsType(source, R.id.tvSleep1, "field 'tvSleep1'", TextView.class);
    target.rcpSleep = Utils.findRequiredViewAsType(source, R.id.rcpSleep, "field 'rcpSleep'", RoundCornerProgressBar.class);
    target.tvHealth = Utils.findRequiredViewAsType(source, R.id.tvHealth, "field 'tvHealth'", TextView.class);
    target.tvHealth1 = Utils.findRequiredViewAsType(source, R.id.tvHealth1, "field 'tvHealth1'", TextView.class);
    target.rcpHelp = Utils.findRequiredViewAsType(source, R.id.rcpHelp, "field 'rcpHelp'", RoundCornerProgressBar.class);
  }

  /**
   * Releases nothing; the fragment's fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
