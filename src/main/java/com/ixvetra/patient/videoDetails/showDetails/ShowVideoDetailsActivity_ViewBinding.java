/*
 * Assigns each of the activity's bound fields from the given root view and sends taps on the
 * toolbar arrow to onViewClicked. Every lookup is required, so a missing id or a view of the wrong
 * type throws while binding rather than leaving a null field. unbind is empty, so the fields and
 * the click listener stay attached after it runs.
 */
package com.ixvetra.patient.videoDetails.showDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

public class ShowVideoDetailsActivity_ViewBinding implements Unbinder {
  public ShowVideoDetailsActivity_ViewBinding(final ShowVideoDetailsActivity target, View source) {
    target.tvTitleVideoDetails = Utils.findRequiredViewAsType(source, R.id.tvTitleVideoDetails, "field 'tvTitleVideoDetails'", TextView.class);
    target.tvDescVideoDetails = Utils.findRequiredViewAsType(source, R.id.tvDescVideoDetails, "field 'tvDescVideoDetails'", TextView.class);
    target.containerFragment = Utils.findRequiredViewAsType(source, R.id.container_fragment_video, "field 'containerFragment'", RelativeLayout.class);
    target.cvVideoDetails = Utils.findRequiredViewAsType(source, R.id.cvVideoDetails, "field 'cvVideoDetails'", CardView.class);
    View view;
    // The arrow is looked up once. The same view is cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.imageNavigationBar, "field 'imageNavigationBar' and method 'onViewClicked'");
    target.imageNavigationBar = Utils.castView(view, R.id.imageNavigationBar, "field 'imageNavigationBar'", ImageView.class);
    // The debouncing listener ignores repeated clicks that arrive in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.imageNavigationBarNotification = Utils.findRequiredViewAsType(source, R.id.imageNavigationBarNotification, "field 'imageNavigationBarNotification'", ImageView.class);
  }

  /**
   * Nothing is released here; the fields keep their view references.
   */
  @Override
  public void unbind() {
  }
}
