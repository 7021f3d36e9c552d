/*
 * Assigns the activity's bound fields to views found by id in the source view and wires the back
 * image's click to onViewClicked. Each lookup is required, so a missing id or the wrong view type
 * fails during binding rather than later when a field is used.
 */
package com.ixvetra.patient.details.allCampaings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvetra.pregnomy.R;

public class AllCampaingsActivity_ViewBinding implements Unbinder {
  public AllCampaingsActivity_ViewBinding(final AllCampaingsActivity target, View source) {

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvAllDetails, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.animationProgress = Utils.findRequiredViewAsType(source, R.id.animationProgress, "field 'animationProgress'", LottieAnimationView.class);
    // The navigation image is looked up once and serves both as the field and as the click source.
    View view = Utils.findRequiredView(source, R.id.imageNavigationBar, "field 'imageNavigationBar' and method 'onViewClicked'");
    target.imageNavigationBar = Utils.castView(view, R.id.imageNavigationBar, "field 'imageNavigationBar'", ImageView.class);
    // DebouncingOnClickListener drops taps that arrive in quick succession before forwarding one
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.imageNavigationBarNotification = Utils.findRequiredViewAsType(source, R.id.imageNavigationBarNotification, "field 'imageNavigationBarNotification'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Nothing is released here.
  }
}
