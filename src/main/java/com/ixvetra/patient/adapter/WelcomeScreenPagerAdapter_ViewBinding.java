/*
 * Assigns the image, title and description views found in one page view to the adapter's fields,
 * and throws if any id is missing or the view has another type.
 */
package com.ixvetra.patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

public class WelcomeScreenPagerAdapter_ViewBinding implements Unbinder {
  public WelcomeScreenPagerAdapter_ViewBinding(WelcomeScreenPagerAdapter target, View source) {
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
  }

  /**
   * Empty, so the fields keep their views until the next page bind overwrites them.
   */
  @Override
  public void unbind() {
  }
}
