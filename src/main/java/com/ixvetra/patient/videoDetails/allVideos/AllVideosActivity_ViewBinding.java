/*
 * Fills an AllVideosActivity's view fields from its inflated root. Each id is looked up, checked
 * against the field's declared type and assigned. The back arrow also gets a click listener that
 * calls onViewClicked. A missing id or a wrong view type makes the lookup throw, with the field
 * named in the message.
 */
package com.ixvetra.patient.videoDetails.allVideos;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvetra.pregnomy.R;

public class AllVideosActivity_ViewBinding implements Unbinder {

    public AllVideosActivity_ViewBinding(final AllVideosActivity target, View view) {

        target.rvAllVideos = Utils.findRequiredViewAsType(view, R.id.rvAllVideos, "field 'rvAllVideos'", RecyclerView.class);

        target.tvNoData = Utils.findRequiredViewAsType(view, R.id.tvNoData, "field 'tvNoData'", TextView.class);

        target.animationProgress = Utils.findRequiredViewAsType(view, R.id.animationProgress, "field 'animationProgress'", LottieAnimationView.class);

        // Fetched untyped first because the same view serves both as the field and as the click
        // source.
        View navigationBar = Utils.findRequiredView(view, R.id.imageNavigationBar, "field 'imageNavigationBar' and method 'onViewClicked'");

        target.imageNavigationBar = Utils.castView(navigationBar, R.id.imageNavigationBar, "field 'imageNavigationBar'", ImageView.class);

        // The debouncing listener drops clicks that arrive right after an accepted one, until the
        // main thread re-enables it.
        navigationBar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);

        target.imageNavigationBarNotification = Utils.findRequiredViewAsType(view, R.id.imageNavigationBarNotification, "field 'imageNavigationBarNotification'", ImageView.class);

    }

    /**
     * Does nothing, so the fields and the click listener stay in place after unbind.
     */
    @Override
    public void unbind() {
    }

}
