/*
 * Assigns WelcomeActivity's five bound view fields by looking each id up in the source view tree
 * with Utils.findRequiredViewAsType, which throws if a view is missing or of another type.
 */
package com.ixvetra.patient.welcomescreen;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.patient.dotindicator.DotsIndicator;
import com.ixvetra.pregnomy.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.btngetStarted = Utils.findRequiredViewAsType(source, R.id.btngetStarted, "field 'btngetStarted'", Button.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'btnSkip'", Button.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.dotsIndicator = Utils.findRequiredViewAsType(source,R.id.dotsIndicator,"field 'dotsIndicator'", DotsIndicator.class);


  }

  /**
   * Leaves the fields assigned, since nothing is cleared when unbinding.
   */
  @Override
  public void unbind() {
  }
}
