package com.ixvetra.patient.details.allBlogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvetra.pregnomy.R;

public class AllBlogsActivity_ViewBinding implements Unbinder {

    public AllBlogsActivity_ViewBinding(final AllBlogsActivity target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvAllDetails, "field 'recyclerView'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.animationProgress = Utils.findRequiredViewAsType(source, R.id.animationProgress, "field 'animationProgress'", LottieAnimationView.class);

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

    @Override
    public void unbind() {
    }
}
