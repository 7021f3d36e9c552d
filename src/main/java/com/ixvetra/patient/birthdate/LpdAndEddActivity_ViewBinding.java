/*
 * Wires the views of LpdAndEddActivity for ButterKnife.bind(this). Each view is looked up by id in
 * the bound layout and assigned to its field, and the Next button also gets a click listener that
 * calls the activity's onClick. The target is final because the anonymous listener keeps it to
 * make that call.
 */
package com.ixvetra.patient.birthdate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class LpdAndEddActivity_ViewBinding implements Unbinder {
    public LpdAndEddActivity_ViewBinding(final LpdAndEddActivity target, View source) {
        target.mMaterialCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mMaterialCalendarView'", MaterialCalendarView.class);
        target.imageNavigationBar = Utils.findRequiredViewAsType(source, R.id.imageNavigationBar, "field 'imageNavigationBar'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.imageNavigationBarNotification = Utils.findRequiredViewAsType(source, R.id.imageNavigationBarNotification, "field 'imageNavigationBarNotification'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
        target.tvMonthYour = Utils.findRequiredViewAsType(source, R.id.tvMonthYour, "field 'tvMonthYour'", TextView.class);
        target.rlDate = Utils.findRequiredViewAsType(source, R.id.rlDate, "field 'rlDate'", LinearLayout.class);
        View view;
        // The Next button is found once and used for both the field and the listener; the
        // description names both uses, so a missing id reports each.
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
        // castView throws if the found view is not a Button.
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        // DebouncingOnClickListener ignores a further click that arrives before the first has been
        // handled, so a quick double tap does not start BirthdateDetails twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.radioLPD = Utils.findRequiredViewAsType(source, R.id.radioLPD, "field 'radioLPD'", RadioButton.class);
        target.radioEED = Utils.findRequiredViewAsType(source, R.id.radioEED, "field 'radioEED'", RadioButton.class);
        target.radioDateType = Utils.findRequiredViewAsType(source, R.id.radioDateType, "field 'radioDateType'", RadioGroup.class);
    }

  /**
   * unbind neither clears the fields nor removes the Next listener.
   */
  @Override
  public void unbind() {
  }
}
