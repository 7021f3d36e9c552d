/*
 * Binds ShowBlogActivity's fields and its one click handler from the content view. Each field is
 * found by resource id and checked against its type. The quoted name goes into ButterKnife's error
 * when a view is missing or mismatched. unbind does nothing, so the fields and the listener stay
 * in place.
 */
package com.ixvetra.patient.blog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

public class ShowBlogActivity_ViewBinding implements Unbinder {
  public ShowBlogActivity_ViewBinding(ShowBlogActivity target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'category'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'description'", TextView.class);
    target.articlePic = Utils.findRequiredViewAsType(source, R.id.article_pic, "field 'articlePic'", ImageView.class);
    target.containerFragment = Utils.findRequiredViewAsType(source, R.id.container_fragment, "field 'containerFragment'", RelativeLayout.class);
    View view;
    // The navigation image is looked up once and serves both the field and the listener. The
    // description names both because a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.imageNavigationBar, "field 'imageNavigationBar' and method 'onViewClicked'");
    target.imageNavigationBar = (ImageView) Utils.castView(view, R.id.imageNavigationBar, "field 'imageNavigationBar'", ImageView.class);
    // The debouncing listener ignores a click that comes too soon after the previous one, then
    // forwards the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.imageNavigationBarNotification = Utils.findRequiredViewAsType(source, R.id.imageNavigationBarNotification, "field 'imageNavigationBarNotification'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
