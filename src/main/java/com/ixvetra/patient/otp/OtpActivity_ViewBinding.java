/*
 * Connects OtpActivity to its layout. Each view is found in the source view by id and assigned to
 * the matching field of the target, and each of the six code fields gets a TextWatcher. Only
 * onTextChanged does any work: it casts the changed text to Editable and calls the activity's
 * afterTextChanged, so the activity sees the new text while the change is in progress. The
 * watchers are kept in fields; unbind does nothing, so they stay attached and the target keeps its
 * views.
 */
package com.ixvetra.patient.otp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

public class OtpActivity_ViewBinding implements Unbinder {
    /**
     * One watcher per code field, held so that each stays reachable from this object.
     */
    private TextWatcher otpWatcher;
    private TextWatcher otp1Watcher;
    private TextWatcher otp2Watcher;
    private TextWatcher otp3Watcher;
    private TextWatcher otp4Watcher;
    private TextWatcher otp5Watcher;

    public OtpActivity_ViewBinding(final OtpActivity target, View source) {
        View view;
        // Throws if the bound layout has no view with this id, so every id listed here must exist
        // in it.
        view = Utils.findRequiredView(source, R.id.otp, "field 'otp' and method 'afterTextChanged'");
        // castView fails if the view found is not an EditText.
        target.otp = Utils.castView(view, R.id.otp, "field 'otp'", EditText.class);
        otpWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                // Android calls onTextChanged after the new characters have replaced the old ones,
                // so the target's length checks see the updated text; an EditText's text is an
                // Editable, so the cast holds.
                target.afterTextChanged(Utils.castParam(p1, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            // Empty, so the activity is notified only once per edit, from onTextChanged.
            @Override
            public void afterTextChanged(Editable p1) {
            }

            // Before-change notifications are not used by the activity.
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }
        };
        ((TextView) view).addTextChangedListener(otpWatcher);
        // Same pattern as for otp: each field gets its own watcher, and all of them forward to the
        // single afterTextChanged, which tells the fields apart.
        view = Utils.findRequiredView(source, R.id.otp1, "field 'otp1' and method 'afterTextChanged'");
        target.otp1 = Utils.castView(view, R.id.otp1, "field 'otp1'", EditText.class);
        otp1Watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                target.afterTextChanged(Utils.castParam(p1, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            @Override
            public void afterTextChanged(Editable p1) {
            }

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }
        };
        ((TextView) view).addTextChangedListener(otp1Watcher);
        view = Utils.findRequiredView(source, R.id.otp2, "field 'otp2' and method 'afterTextChanged'");
        target.otp2 = Utils.castView(view, R.id.otp2, "field 'otp2'", EditText.class);
        otp2Watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                target.afterTextChanged(Utils.castParam(p1, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            @Override
            public void afterTextChanged(Editable p1) {
            }

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }
        };
        ((TextView) view).addTextChangedListener(otp2Watcher);
        view = Utils.findRequiredView(source, R.id.otp3, "field 'otp3' and method 'afterTextChanged'");
        target.otp3 = Utils.castView(view, R.id.otp3, "field 'otp3'", EditText.class);
        otp3Watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                target.afterTextChanged(Utils.castParam(p1, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            @Override
            public void afterTextChanged(Editable p1) {
            }

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }
        };
        ((TextView) view).addTextChangedListener(otp3Watcher);
        view = Utils.findRequiredView(source, R.id.otp4, "field 'otp4' and method 'afterTextChanged'");
        target.otp4 = Utils.castView(view, R.id.otp4, "field 'otp4'", EditText.class);
        otp4Watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                target.afterTextChanged(Utils.castParam(p1, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            @Override
            public void afterTextChanged(Editable p1) {
            }

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }
        };
        ((TextView) view).addTextChangedListener(otp4Watcher);
        view = Utils.findRequiredView(source, R.id.otp5, "field 'otp5' and method 'afterTextChanged'");
        target.otp5 = Utils.castView(view, R.id.otp5, "field 'otp5'", EditText.class);
        otp5Watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                // For otp5, a single character arriving here leads the activity to submit the
                // code.
                target.afterTextChanged(Utils.castParam(p1, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            @Override
            public void afterTextChanged(Editable p1) {
            }

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }
        };
        ((TextView) view).addTextChangedListener(otp5Watcher);
        // The remaining views need no listener; each is found, type-checked and assigned in one
        // call.
        target.btnLoginOTP = Utils.findRequiredViewAsType(source, R.id.btnLoginOTP, "field 'btnLoginOTP'", Button.class);
        target.imageNavigationBar = Utils.findRequiredViewAsType(source, R.id.imageNavigationBar, "field 'imageNavigationBar'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
