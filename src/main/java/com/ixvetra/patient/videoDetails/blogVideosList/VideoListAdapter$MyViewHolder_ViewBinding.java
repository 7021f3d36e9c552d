/*
 * Fills a MyViewHolder of VideoListAdapter from its row view. The card, thumbnail, play/pause icon
 * and title are each found by id and cast to the field's type. A missing or mistyped view throws
 * an exception that names the field. unbind leaves all fields set.
 */
package com.ixvetra.patient.videoDetails.blogVideosList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

public class VideoListAdapter$MyViewHolder_ViewBinding implements Unbinder {

    public VideoListAdapter$MyViewHolder_ViewBinding(VideoListAdapter.MyViewHolder target, View view) {

        target.cvHorizontalListing = Utils.findRequiredViewAsType(view, R.id.cvHorizontalListing, "field 'cvHorizontalListing'", CardView.class);

        target.imgHorizontalVideo = Utils.findRequiredViewAsType(view, R.id.imgHorizontalVideo, "field 'imgHorizontalVideo'", ImageView.class);

        target.iv_play_pause = Utils.findRequiredViewAsType(view, R.id.iv_play_pause, "field 'iv_play_pause'", ImageView.class);

        target.tvTitleHorizontalVideo = Utils.findRequiredViewAsType(view, R.id.tvTitleHorizontalVideo, "field 'tvTitleHorizontalVideo'", TextView.class);

    }

    @Override
    public void unbind() {
    }

}
