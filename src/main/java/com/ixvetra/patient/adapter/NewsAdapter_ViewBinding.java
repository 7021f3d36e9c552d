/*
 * Routes clicks on the bookmark text and on the card inside the given source view to
 * NewsAdapter.onViewClicked, passing the clicked view so the handler can switch on its id.
 */
package com.ixvetra.patient.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

public class NewsAdapter_ViewBinding implements Unbinder {
  public NewsAdapter_ViewBinding(final NewsAdapter target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.tvBookmarkVertical, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The same variable is reused for the second view; a missing id makes findRequiredView throw.
    view = Utils.findRequiredView(source, R.id.cvVertical, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
