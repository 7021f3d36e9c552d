/*
 * Fills ShowCampaignsActivity's annotated view fields from a root view, in the way
 * ButterKnife.bind does. Each lookup goes by id and is required: a missing view or a wrong type
 * throws, and the exception names the quoted field. The navigation image also gets a click
 * listener that forwards to onViewClicked. All other views are only looked up and assigned.
 */
package com.ixvetra.patient.blog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

public class ShowCampaignsActivity_ViewBinding implements Unbinder {

    /**
     * The target fields are package-private, which lets this class in the same package assign them
     * directly. Each findRequiredViewAsType call both finds the view and checks its class.
     */
    public ShowCampaignsActivity_ViewBinding(ShowCampaignsActivity target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'category'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'description'", TextView.class);
        target.articlePic = Utils.findRequiredViewAsType(source, R.id.article_pic, "field 'articlePic'", ImageView.class);
        target.containerFragment = Utils.findRequiredViewAsType(source, R.id.container_fragment, "field 'containerFragment'", RelativeLayout.class);
        // The view is fetched untyped first and then cast, because the same untyped reference is
        // needed to attach the click listener below.
        View view = Utils.findRequiredView(source, R.id.imageNavigationBar, "field 'imageNavigationBar' and method 'onViewClicked'");
        target.imageNavigationBar = Utils.castView(view, R.id.imageNavigationBar, "field 'imageNavigationBar'", ImageView.class);
        // DebouncingOnClickListener drops clicks that follow one another too quickly, so a fast
        // double tap triggers a single back navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.imageNavigationBarNotification = Utils.findRequiredViewAsType(source, R.id.imageNavigationBarNotification, "field 'imageNavigationBarNotification'", ImageView.class);
        target.clCampaignDetails = Utils.findRequiredViewAsType(source, R.id.clCampaignDetails, "field 'clCampaignDetails'", ConstraintLayout.class);
        target.tvDoctorValue = Utils.findRequiredViewAsType(source, R.id.tvDoctorValue, "field 'tvDoctorValue'", TextView.class);
        target.tvHospitalValue = Utils.findRequiredViewAsType(source, R.id.tvHospitalValue, "field 'tvHospitalValue'", TextView.class);
        target.tvVenueValue = Utils.findRequiredViewAsType(source, R.id.tvVenueValue, "field 'tvVenueValue'", TextView.class);
        target.tvTimingValue = Utils.findRequiredViewAsType(source, R.id.tvTimingValue, "field 'tvTimingValue'", TextView.class);
        target.tvPriceValue = Utils.findRequiredViewAsType(source, R.id.tvPriceValue, "field 'tvPriceValue'", TextView.class);
        target.tvUrlValue = Utils.findRequiredViewAsType(source, R.id.tvUrlValue, "field 'tvUrlValue'", TextView.class);
        target.tvBook = Utils.findRequiredViewAsType(source, R.id.tvBook, "field 'tvBook'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the activity's fields keep their views after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
