/*
 * Finds the five views of one vertical news row by id and assigns each, cast to its type, to the
 * matching NewsAdapter.ViewHolder field.
 */
package com.ixvetra.patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

public class NewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * A missing id, or a view of the wrong type, makes findRequiredViewAsType throw with the field
   * name in its message.
   */
  public NewsAdapter$ViewHolder_ViewBinding(NewsAdapter.ViewHolder target, View source) {
    target.ivPicVertical = Utils.findRequiredViewAsType(source, R.id.ivPicVertical, "field 'ivPicVertical'", ImageView.class);
    target.tvNameVertical = Utils.findRequiredViewAsType(source, R.id.tvNameVertical, "field 'tvNameVertical'", TextView.class);
    target.tvTimeVertical = Utils.findRequiredViewAsType(source, R.id.tvTimeVertical, "field 'tvTimeVertical'", TextView.class);
    target.tvBookmarkVertical = Utils.findRequiredViewAsType(source, R.id.tvBookmarkVertical, "field 'tvBookmarkVertical'", TextView.class);
    target.cvVertical = Utils.findRequiredViewAsType(source, R.id.cvVertical, "field 'cvVertical'", CardView.class);
  }

  /**
   * Empty, so the bound fields are left in place.
   */
  @Override
  public void unbind() {
  }
}
