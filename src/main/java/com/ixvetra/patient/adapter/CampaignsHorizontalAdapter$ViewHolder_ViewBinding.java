/*
 * Looks up the seven views of one horizontal campaign row by resource id. Each view is cast to its
 * expected type and stored in the matching field of the row holder, so the adapter's bind code can
 * use the views without finding them itself.
 */
package com.ixvetra.patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

public class CampaignsHorizontalAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Every lookup is required. If the row layout lacks one of these ids, or the view found has
   * another type, findRequiredViewAsType throws, and the quoted field name appears in its error
   * message.
   */
  public CampaignsHorizontalAdapter$ViewHolder_ViewBinding(CampaignsHorizontalAdapter.ViewHolder target, View source) {
    target.tvTitleHorizontal = Utils.findRequiredViewAsType(source, R.id.tvTitleHorizontal, "field 'tvTitleHorizontal'", TextView.class);
    target.ivPicHorizontal = Utils.findRequiredViewAsType(source, R.id.ivPicHorizontal, "field 'ivPicHorizontal'", ImageView.class);
    target.tvNameHorizontal = Utils.findRequiredViewAsType(source, R.id.tvNameHorizontal, "field 'tvNameHorizontal'", TextView.class);
    target.tvTimeHorizontal = Utils.findRequiredViewAsType(source, R.id.tvTimeHorizontal, "field 'tvTimeHorizontal'", TextView.class);
    target.tvBookmarkHorizontal = Utils.findRequiredViewAsType(source, R.id.tvBookmarkHorizontal, "field 'tvBookmarkHorizontal'", TextView.class);
    target.cvHorizontal = Utils.findRequiredViewAsType(source, R.id.cvHorizontal, "field 'cvHorizontal'", CardView.class);
    target.llBannerImage = Utils.findRequiredViewAsType(source, R.id.llBannerImage, "field 'llBannerImage'", LinearLayout.class);
  }

  /**
   * Empty, so the holder's fields keep their views for as long as the holder exists.
   */
  @Override
  public void unbind() {
  }
}
