package com.ixvetra.patient.clone;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

/**
 * Binds the cards of fragment_sport to SportFragment's fields, each id named as its field.
 */
public class SportFragment_ViewBinding implements Unbinder {
  public SportFragment_ViewBinding(SportFragment target, View source) {
    target.swipe_home = Utils.findRequiredViewAsType(source, R.id.swipe_home, "field 'swipe_home'", SwipeRefreshLayout.class);
    target.cv_HR = Utils.findRequiredViewAsType(source, R.id.cv_HR, "field 'cv_HR'", CardView.class);
    target.cv_Ecg = Utils.findRequiredViewAsType(source, R.id.cv_Ecg, "field 'cv_Ecg'", CardView.class);
    target.cv_Sleep = Utils.findRequiredViewAsType(source, R.id.cv_Sleep, "field 'cv_Sleep'", CardView.class);
    target.cv_RR = Utils.findRequiredViewAsType(source, R.id.cv_RR, "field 'cv_RR'", CardView.class);
    target.cv_BO = Utils.findRequiredViewAsType(source, R.id.cv_BO, "field 'cv_BO'", CardView.class);
    target.cv_Step = Utils.findRequiredViewAsType(source, R.id.cv_Step, "field 'cv_Step'", CardView.class);
    target.cv_BP = Utils.findRequiredViewAsType(source, R.id.cv_BP, "field 'cv_BP'", CardView.class);
    target.tv_healthy_temp = Utils.findRequiredViewAsType(source, R.id.tv_healthy_temp, "field 'tv_healthy_temp'", AppCompatTextView.class);
    target.cvTemp = Utils.findRequiredViewAsType(source, R.id.cvTemp, "field 'cvTemp'", CardView.class);
    target.tv_home_exercise_calory = Utils.findRequiredViewAsType(source, R.id.tv_home_exercise_calory, "field 'tv_home_exercise_calory'", AppCompatTextView.class);
    target.tv_Hr_Desc = Utils.findRequiredViewAsType(source, R.id.tv_Hr_Desc, "field 'tv_Hr_Desc'", AppCompatTextView.class);
    target.tv_Rr_Desc = Utils.findRequiredViewAsType(source, R.id.tv_Rr_Desc, "field 'tv_Rr_Desc'", AppCompatTextView.class);
    target.tv_BO_Desc = Utils.findRequiredViewAsType(source, R.id.tv_BO_Desc, "field 'tv_BO_Desc'", AppCompatTextView.class);
    target.tv_Bp_Desc = Utils.findRequiredViewAsType(source, R.id.tv_Bp_Desc, "field 'tv_Bp_Desc'", AppCompatTextView.class);
    target.tvMmHg = Utils.findRequiredViewAsType(source, R.id.tvMmHg, "field 'tvMmHg'", AppCompatTextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tvStep, "field 'tvStep'", AppCompatTextView.class);
    target.tvSleep = Utils.findRequiredViewAsType(source, R.id.tvSleep, "field 'tvSleep'", AppCompatTextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvTemp, "field 'tvTemp'", AppCompatTextView.class);
    target.tv_ECG_Desc = Utils.findRequiredViewAsType(source, R.id.tv_ECG_Desc, "field 'tv_ECG_Desc'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
  }
}
