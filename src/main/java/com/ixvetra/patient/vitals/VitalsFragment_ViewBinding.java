/*
 * Assigns the fragment's bound fields from the given root view and routes clicks for eleven ids to
 * onViewClicked. Views that have a field are found once, cast into the field and given a listener.
 * btnTemp, btnSpo2, btnBp and btnRr are looked up only to attach a listener. Every lookup is
 * required, so a missing id or a wrong view type throws during binding. unbind is empty, so the
 * fields and listeners outlive it.
 */
package com.ixvetra.patient.vitals;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VitalsFragment_ViewBinding implements Unbinder {
  public VitalsFragment_ViewBinding(final VitalsFragment target, View source) {
    target.llCalibrationAndEcg = Utils.findRequiredViewAsType(source, R.id.llCalibrationAndEcg, "field 'llCalibrationAndEcg'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTrimester = Utils.findRequiredViewAsType(source, R.id.tvTrimester, "field 'tvTrimester'", TextView.class);
    // Reused for each view that gets both a field and a listener.
    View view;
    // The description string names the field and the method and appears in the exception if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.btnCallibaration, "field 'btnCallibaration' and method 'onViewClicked'");
    target.btnCallibaration = Utils.castView(view, R.id.btnCallibaration, "field 'btnCallibaration'", Button.class);
    // Debounced: repeated clicks in quick succession are dropped before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMeasure, "field 'btnMeasure' and method 'onViewClicked'");
    target.btnMeasure = Utils.castView(view, R.id.btnMeasure, "field 'btnMeasure'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPPG, "field 'btnPPG' and method 'onViewClicked'");
    target.btnPPG = Utils.castView(view, R.id.btnPPG, "field 'btnPPG'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnECG, "field 'btnECG' and method 'onViewClicked'");
    target.btnECG = Utils.castView(view, R.id.btnECG, "field 'btnECG'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGlucose, "field 'btnGlucose' and method 'onViewClicked'");
    target.btnGlucose = Utils.castView(view, R.id.btnGlucose, "field 'btnGlucose'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields get no listener here, except cvOneLogin and the info image, which are wired
    // below.
    target.ivProfileImage = Utils.findRequiredViewAsType(source, R.id.ivProfileImage, "field 'ivProfileImage'", CircleImageView.class);
    target.clocrviewThumb = Utils.findRequiredViewAsType(source, R.id.clocrview_thumb, "field 'clocrviewThumb'", ImageView.class);
    target.clocrviewLin = Utils.findRequiredViewAsType(source, R.id.clocrview_lin, "field 'clocrviewLin'", LinearLayoutCompat.class);
    target.publicHeadViewgroup = Utils.findRequiredViewAsType(source, R.id.public_head_viewgroup, "field 'publicHeadViewgroup'", RelativeLayout.class);
    target.cvOneLogin = Utils.findRequiredViewAsType(source, R.id.cv_one_login, "field 'cvOneLogin'", CardView.class);
    target.hrvIndexValue = Utils.findRequiredViewAsType(source, R.id.hrv_index_value, "field 'hrvIndexValue'", TextView.class);
    target.hrvIndexValueInfoImage = Utils.findRequiredViewAsType(source, R.id.hrv_index_value_information_img, "field 'hrvIndexValueInfoImage'", ImageView.class);
    // One listener instance serves two views. doClick passes along the clicked view, and its id
    // picks the branch in onViewClicked.
    DebouncingOnClickListener detailClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Both fields were assigned above, so the listener is set through them rather than through a
    // second lookup.
    target.cvOneLogin.setOnClickListener(detailClick);
    target.hrvIndexValueInfoImage.setOnClickListener(detailClick);
    // No field exists for btnTemp; the lookup serves only to attach the listener.
    view = Utils.findRequiredView(source, R.id.btnTemp, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as btnTemp: lookup for the listener only.
    view = Utils.findRequiredView(source, R.id.btnSpo2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as btnTemp: lookup for the listener only.
    view = Utils.findRequiredView(source, R.id.btnBp, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as btnTemp: lookup for the listener only.
    view = Utils.findRequiredView(source, R.id.btnRr, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nothing is cleared; the fields and click listeners remain in place.
   */
  @Override
  public void unbind() {
  }
}
