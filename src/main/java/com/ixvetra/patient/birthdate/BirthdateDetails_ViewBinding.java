/*
 * Wires the views of BirthdateDetails by looking each one up by id in the bound layout and
 * assigning it to the matching field, which ButterKnife.bind(this) in that activity relies on.
 */
package com.ixvetra.patient.birthdate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.patient.datewheel.LoopView;
import com.ixvetra.pregnomy.R;

public class BirthdateDetails_ViewBinding implements Unbinder {
    public BirthdateDetails_ViewBinding(BirthdateDetails target, View source) {
        // findRequiredViewAsType throws if an id is missing from the layout or the view has
        // another type, naming the field in the message.
        target.btnGet = Utils.findRequiredViewAsType(source, R.id.btnGet, "field 'btnGet'", Button.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.yearLoopView = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'yearLoopView'", LoopView.class);
        target.monthLoopView = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'monthLoopView'", LoopView.class);
        target.dayLoopView = Utils.findRequiredViewAsType(source, R.id.picker_day, "field 'dayLoopView'", LoopView.class);
        target.imageNavigationBar = Utils.findRequiredViewAsType(source, R.id.imageNavigationBar, "field 'imageNavigationBar'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    }

  /**
   * unbind leaves every field pointing at its view.
   */
  @Override
  public void unbind() {
  }
}
