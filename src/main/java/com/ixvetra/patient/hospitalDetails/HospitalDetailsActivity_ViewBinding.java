/*
 * Binds each annotated view of HospitalDetailsActivity by id and routes clicks on the navigation,
 * subscribed and unsubscribed icons to its onViewClicked. Each lookup throws if the id is missing
 * or the view has the wrong type, and the error message names the field. The fields are assigned
 * directly, so they must not be private. Clicks go through DebouncingOnClickListener, which drops
 * rapid repeated clicks.
 */
package com.ixvetra.patient.hospitalDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

public class HospitalDetailsActivity_ViewBinding implements Unbinder {

    public HospitalDetailsActivity_ViewBinding(final HospitalDetailsActivity target, View source) {

        // The description string is used only in the exception message when the lookup fails.
        target.rvAllHospitalDetails = Utils
                .findRequiredViewAsType(source, R.id.rvAllHospitalDetails, "field 'rvAllHospitalDetails'", RecyclerView.class);
        View view;
        // Views that also take a click are found first as plain View, then cast, so the same
        // reference can receive the listener.
        view = Utils
                .findRequiredView(source, R.id.imageNavigationBar, "field 'imageNavigationBar' and method 'onViewClicked'");
        target.imageNavigationBar = Utils
                .castView(view, R.id.imageNavigationBar, "field 'imageNavigationBar'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.imageNavigationBarNotification = Utils
                .findRequiredViewAsType(source, R.id.imageNavigationBarNotification, "field 'imageNavigationBarNotification'", ImageView.class);
        target.imgHospital = Utils.findRequiredViewAsType(source, R.id.imgHospital, "field 'imgHospital'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.imgSubscribed, "field 'imgSubscribed' and method 'onViewClicked'");
        target.imgSubscribed = Utils.castView(view, R.id.imgSubscribed, "field 'imgSubscribed'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgUnsubscribed, "field 'imgUnsubscribed' and method 'onViewClicked'");
        target.imgUnsubscribed = Utils.castView(view, R.id.imgUnsubscribed, "field 'imgUnsubscribed'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNameHospital = Utils.findRequiredViewAsType(source, R.id.tvNameHospital, "field 'tvNameHospital'", AppCompatTextView.class);
        target.tvAddressHospital = Utils.findRequiredViewAsType(source, R.id.tvAddressHospital, "field 'tvAddressHospital'", AppCompatTextView.class);
        target.tvDetailsHospital = Utils.findRequiredViewAsType(source, R.id.tvDetailsHospital, "field 'tvDetailsHospital'", AppCompatTextView.class);
        target.tvTitleDoctors = Utils.findRequiredViewAsType(source, R.id.tvTitleDoctors, "field 'tvTitleDoctors'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
    }
}
