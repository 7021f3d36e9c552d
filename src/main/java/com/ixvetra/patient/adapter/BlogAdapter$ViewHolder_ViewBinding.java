/*
 * Fills the seven view fields of a BlogAdapter.ViewHolder by id from the inflated row, and each
 * lookup requires the view to be present with the expected type. It is the binding behind
 * ButterKnife.bind in the holder's constructor. It attaches no listeners, and unbind leaves the
 * fields as they are.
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

public class BlogAdapter$ViewHolder_ViewBinding implements Unbinder {
    public BlogAdapter$ViewHolder_ViewBinding(BlogAdapter.ViewHolder target, View source) {
        // Each call fails if its id is missing from the row layout, so a layout change must keep
        // all of these ids.
        target.tvTitleHorizontal = Utils.findRequiredViewAsType(source, R.id.tvTitleHorizontal, "field 'tvTitleHorizontal'", TextView.class);
        target.ivPicHorizontal = Utils.findRequiredViewAsType(source, R.id.ivPicHorizontal, "field 'ivPicHorizontal'", ImageView.class);
        target.tvNameHorizontal = Utils.findRequiredViewAsType(source, R.id.tvNameHorizontal, "field 'tvNameHorizontal'", TextView.class);
        target.tvTimeHorizontal = Utils.findRequiredViewAsType(source, R.id.tvTimeHorizontal, "field 'tvTimeHorizontal'", TextView.class);
        target.tvBookmarkHorizontal = Utils.findRequiredViewAsType(source, R.id.tvBookmarkHorizontal, "field 'tvBookmarkHorizontal'", TextView.class);
        target.cvHorizontal = Utils.findRequiredViewAsType(source, R.id.cvHorizontal, "field 'cvHorizontal'", CardView.class);
        target.llBannerImage = Utils.findRequiredViewAsType(source, R.id.llBannerImage, "field 'llBannerImage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
