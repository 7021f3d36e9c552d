/*
 * Binds ArticleActivity's view fields by looking up each id in the given root view, and routes
 * clicks on the back icon to onViewClicked. Each lookup requires the view to exist with the
 * field's type; the string argument names the field in the error raised otherwise. unbind does
 * nothing, so the fields stay set after it is called.
 */
package com.ixvetra.patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

public class ArticleActivity_ViewBinding implements Unbinder {
    public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'category'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'description'", TextView.class);
        target.articlePic = Utils.findRequiredViewAsType(source, R.id.article_pic, "field 'articlePic'", ImageView.class);
        target.containerFragment = Utils.findRequiredViewAsType(source, R.id.container_fragment, "field 'containerFragment'", RelativeLayout.class);
        View view;
        // One lookup serves both the field and the click listener, which is why its description
        // names both.
        view = Utils.findRequiredView(source, R.id.imageNavigationBar, "field 'imageNavigationBar' and method 'onViewClicked'");
        target.imageNavigationBar = Utils.castView(view, R.id.imageNavigationBar, "field 'imageNavigationBar'", ImageView.class);
        // The debouncing listener suppresses rapid repeat clicks before passing the click on to
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.imageNavigationBarNotification = Utils.findRequiredViewAsType(source, R.id.imageNavigationBarNotification, "field 'imageNavigationBarNotification'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
