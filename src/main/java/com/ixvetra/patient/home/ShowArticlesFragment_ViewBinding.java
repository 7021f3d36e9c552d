/*
 * Looks up the recycler view by its resource id in the inflated layout and assigns it to the
 * fragment's field; unbind clears nothing.
 */
package com.ixvetra.patient.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

public class ShowArticlesFragment_ViewBinding implements Unbinder {
  public ShowArticlesFragment_ViewBinding(ShowArticlesFragment target, View source) {
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
