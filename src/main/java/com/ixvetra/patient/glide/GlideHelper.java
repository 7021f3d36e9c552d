package com.ixvetra.patient.glide;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Helper class for Glide usage.
 */

public final class GlideHelper {
  /**
   * Returns the {@link GlideRequests} bound to the given activity.
   */
  public static GlideRequests with(FragmentActivity activity) {
    // The cast only holds while the app's Glide setup produces GlideRequests as its request
    // managers; any other manager type throws ClassCastException here.
    return (GlideRequests) Glide.with(activity);
  }
}
