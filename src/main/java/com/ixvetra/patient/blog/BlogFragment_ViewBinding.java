/*
 * Binds BlogFragment's annotated fields from the inflated layout. Each field is looked up by
 * resource id and checked against its declared type. The quoted field name goes into the error
 * ButterKnife raises when a view is missing or of the wrong type. unbind does nothing, so the
 * fields keep their views.
 */
package com.ixvetra.patient.blog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

public class BlogFragment_ViewBinding implements Unbinder {
  /**
   * Reached through ButterKnife.bind(this, mView) in onCreateView, with source as the root of the
   * fragment layout.
   */
  public BlogFragment_ViewBinding(BlogFragment target, View source) {
    target.rvVertical = Utils.findRequiredViewAsType(source, R.id.rvVertical, "field 'rvVertical'", RecyclerView.class);
    target.rvHorizontal = Utils.findRequiredViewAsType(source, R.id.rvHorizontal, "field 'rvHorizontal'", RecyclerView.class);
    target.rvHorizontalCampaigns = Utils.findRequiredViewAsType(source, R.id.rvHorizontalCampaigns, "field 'rvHorizontalCampaigns'", RecyclerView.class);
    target.tvNews = Utils.findRequiredViewAsType(source, R.id.tvNews, "field 'tvNews'", TextView.class);
    target.tvCampaignsViewMore = Utils.findRequiredViewAsType(source, R.id.tvCampaignsViewMore, "field 'tvCampaignsViewMore'", TextView.class);
    target.tvBlogsViewMore = Utils.findRequiredViewAsType(source, R.id.tvBlogsViewMore, "field 'tvBlogsViewMore'", TextView.class);
    target.tvNewsViewMore = Utils.findRequiredViewAsType(source, R.id.tvNewsViewMore, "field 'tvNewsViewMore'", TextView.class);
    target.tvVideosViewMore = Utils.findRequiredViewAsType(source, R.id.tvVideosViewMore, "field 'tvVideosViewMore'", TextView.class);
    target.rvHorizontalVideos = Utils.findRequiredViewAsType(source, R.id.rvHorizontalVideos, "field 'rvHorizontalVideos'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
