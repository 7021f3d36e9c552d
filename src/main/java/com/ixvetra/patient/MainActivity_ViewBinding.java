/*
 * A ButterKnife binder that looks up seven views by id under the given root view and assigns them
 * to MainActivity's fields, casting each to its declared type. findRequiredViewAsType throws if a
 * view is missing or has another type, and the quoted field name appears in the error message. The
 * root view must therefore already contain every one of these ids when the constructor runs.
 * unbind leaves the assigned fields as they are.
 */
package com.ixvetra.patient;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.patient.utility.bubblenavigation.BubbleNavigationConstraintView;
import com.ixvetra.patient.utility.navdrawer.AdvanceDrawerLayout;
import com.ixvetra.pregnomy.R;
import com.google.android.material.navigation.NavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity activity, View view) {
    activity.bubbleNavigationLinearView = Utils.findRequiredViewAsType(view, R.id.bottom_navigation_view_linear, "field 'bubbleNavigationLinearView'", BubbleNavigationConstraintView.class);
    activity.drawer = Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'drawer'", AdvanceDrawerLayout.class);
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.toolbar_title = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    activity.navigationView = Utils.findRequiredViewAsType(view, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    activity.rvNotify = Utils.findRequiredViewAsType(view, R.id.rvNotify, "field 'rvNotify'", RecyclerView.class);
    activity.mFrameLayout = Utils.findRequiredViewAsType(view, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Views are not released here.
  }
}
