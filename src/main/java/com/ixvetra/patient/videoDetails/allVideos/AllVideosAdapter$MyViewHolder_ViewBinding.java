/*
 * Fills a MyViewHolder of AllVideosAdapter from its row view. The thumbnail, pause icon, title
 * text and clickable row layout are each found by id and cast to the field's type, and the lookup
 * throws if one is missing. unbind clears nothing.
 */
package com.ixvetra.patient.videoDetails.allVideos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

public class AllVideosAdapter$MyViewHolder_ViewBinding implements Unbinder {

    /**
     * Reached through ButterKnife.bind in the holder's constructor.
     */
    public AllVideosAdapter$MyViewHolder_ViewBinding(AllVideosAdapter.MyViewHolder target, View view) {

        target.imgVideoList = Utils.findRequiredViewAsType(view, R.id.imgVideoList, "field 'imgVideoList'", ImageView.class);

        target.imgPauseVideoList = Utils.findRequiredViewAsType(view, R.id.imgPauseVideoList, "field 'imgPauseVideoList'", ImageView.class);

        target.tvTitleVideoList = Utils.findRequiredViewAsType(view, R.id.tvTitleVideoList, "field 'tvTitleVideoList'", TextView.class);

        target.clVideoList = Utils.findRequiredViewAsType(view, R.id.clVideoList, "field 'clVideoList'", ConstraintLayout.class);

    }

    @Override
    public void unbind() {
    }

}
