/*
 * Binds each AllNewsActivity view field to its view by id from the given root, and sends clicks on
 * the back arrow to onViewClicked. The findRequired lookups throw when a view is missing or has
 * the wrong type, so the layout must contain every one of these ids.
 */
package com.ixvetra.patient.details.allNews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvetra.pregnomy.R;

public class AllNewsActivity_ViewBinding implements Unbinder {

    public AllNewsActivity_ViewBinding(final AllNewsActivity target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvAllDetails, "field 'recyclerView'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.animationProgress = Utils.findRequiredViewAsType(source, R.id.animationProgress, "field 'animationProgress'", LottieAnimationView.class);

        // The back arrow is looked up once, cast for the field, and then given a debouncing
        // listener that ignores rapid repeat taps.
        View view1 = Utils.findRequiredView(source, R.id.imageNavigationBar, "field 'imageNavigationBar' and method 'onViewClicked'");
        target.imageNavigationBar = Utils.castView(view1, R.id.imageNavigationBar, "field 'imageNavigationBar'", ImageView.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.imageNavigationBarNotification = Utils.findRequiredViewAsType(source, R.id.imageNavigationBarNotification, "field 'imageNavigationBarNotification'", ImageView.class);
    }

    /**
     * Nothing is released here, so the activity's fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
