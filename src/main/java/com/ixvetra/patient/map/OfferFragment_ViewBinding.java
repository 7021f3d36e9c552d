/*
 * Wires the three annotated view fields of OfferFragment to views from the inflated layout, for
 * ButterKnife's bind call.
 */
package com.ixvetra.patient.map;

import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvetra.pregnomy.R;

public class OfferFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup needs the ID to be present with the given type, so a layout missing one of them
     * fails at bind time.
     */
    public OfferFragment_ViewBinding(OfferFragment target, View source) {
        target.btnSubmitQueryOffers = Utils.findRequiredViewAsType(source, R.id.btnSubmitQueryOffers, "field 'btnSubmitQueryOffers'", Button.class);
        target.cvOffers = Utils.findRequiredViewAsType(source, R.id.cvOffers, "field 'cvOffers'", CardView.class);
        target.animationProgress = Utils.findRequiredViewAsType(source, R.id.animationProgress, "field 'animationProgress'", LottieAnimationView.class);
    }

    public void unbind() {
    }
}
