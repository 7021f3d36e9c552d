/*
 * Lets the user pick either a last period date or an expected delivery date on a calendar, fills
 * in the other date 280 days away, and then opens BirthdateDetails. Both dates live in AppState as
 * yyyy-MM-dd strings. setInitialDate and onDateSelected write the shown date into both, and
 * onClick then overwrites one of them from the other according to the checked radio button.
 * onCreate binds the views, registers this activity as the calendar's listener, and limits the
 * calendar to 280 days either side of today before the first date is set.
 */
package com.ixvetra.patient.birthdate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvetra.patient.utility.AppState;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.pregnomy.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class LpdAndEddActivity extends AppCompatActivity implements OnDateSelectedListener, OnMonthChangedListener {

    /**
     * Formatters for the header views; the two storage formats match the yyyy-MM-dd pattern that
     * onClick parses.
     */
    private static final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("EEE, d MMM yyyy");
    private static final DateTimeFormatter dayOfMonthFormat = DateTimeFormatter.ofPattern("dd");
    private static final DateTimeFormatter weekdayFormat = DateTimeFormatter.ofPattern("EEEE");
    private static final DateTimeFormatter monthYearFormat = DateTimeFormatter.ofPattern("MMMM yyyy");
    private static final DateTimeFormatter lpdStorageFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter eddStorageFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    @BindView(R.id.calendarView)
    MaterialCalendarView mMaterialCalendarView;
    @BindView(R.id.imageNavigationBar)
    ImageView imageNavigationBar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.imageNavigationBarNotification)
    ImageView imageNavigationBarNotification;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.tvMonthYour)
    TextView tvMonthYour;
    @BindView(R.id.rlDate)
    LinearLayout rlDate;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.radioLPD)
    RadioButton radioLPD;
    @BindView(R.id.radioEED)
    RadioButton radioEED;
    @BindView(R.id.radioDateType)
    RadioGroup radioDateType;
    private Context context;

    /**
     * Starts on today and writes today into both AppState dates, so onClick has something to parse
     * even if no day is tapped.
     */
    private void setInitialDate() {
        mMaterialCalendarView.setSelectedDate(CalendarDay.today());
        String text = dateFormat.format(LocalDate.now());
        tvDate.setText(dayOfMonthFormat.format(LocalDate.now()));
        tvDay.setText(weekdayFormat.format(LocalDate.now()));
        tvMonthYour.setText(monthYearFormat.format(LocalDate.now()));

        AppState.lastPeriodDate = lpdStorageFormat.format(LocalDate.now());
        AppState.expectedDeliveryDate = eddStorageFormat.format(LocalDate.now());
    }


    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay calendarDay, boolean selected) {
        // CalendarDay months count from 0.
        LocalDate date = LocalDate.of(calendarDay.getYear(), calendarDay.getMonth() + 1, calendarDay.getDay());
        String text = dateFormat.format(date);
        tvDate.setText(dayOfMonthFormat.format(date));
        tvDay.setText(weekdayFormat.format(date));
        tvMonthYour.setText(monthYearFormat.format(date));
        // Both fields get the same selection; onClick decides which one is kept and which is
        // recomputed.
        AppState.lastPeriodDate = lpdStorageFormat.format(date);
        AppState.expectedDeliveryDate = eddStorageFormat.format(date);
    }

    public void onDateLongClick(MaterialCalendarView mMaterialCalendarView,
                                CalendarDay date) {
        final String string = String.format("%s is available", date);
        // Shows a toast through DialogUtils on this activity.
        DialogUtils.showActivityToast("All data catch-up", this);
    }

    @OnClick(R.id.btnNext)
    public void onClick() {
        // Parses with the same yyyy-MM-dd pattern the storage formatters write, so the stored
        // strings round-trip.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Derive the other date from the selected one by 280 days (40 weeks)
        if (radioDateType.getCheckedRadioButtonId() == R.id.radioLPD) {
            Calendar cal = null;
            try {
                cal = Calendar.getInstance();
                Date date = dateFormat.parse(AppState.lastPeriodDate);
                // A null parse result raises a NullPointerException here, which the ParseException
                // handler does not catch.
                Objects.requireNonNull(date);
                cal.setTime(date);

                // 10 * 28 is 280 days, e.g. 2024-01-01 becomes 2024-10-07.
                cal.add(Calendar.DATE, 10 * 28);

                AppState.expectedDeliveryDate = dateFormat.format(cal.getTime());


            } catch (ParseException e) {
                // If parsing fails, the other date keeps its previous value and the flow still
                // moves on.
                e.printStackTrace();
            }
        } else {
            try {
                Calendar cal = Calendar.getInstance();
                Date date = dateFormat.parse(AppState.expectedDeliveryDate);
                Objects.requireNonNull(date);
                cal.setTime(date);

                // The same 280-day span in reverse keeps the two dates consistent.
                cal.add(Calendar.DATE, -10 * 28);
                AppState.lastPeriodDate = dateFormat.format(cal.getTime());


            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        Log.d(LpdAndEddActivity.class.getSimpleName(), " onClick: LPD " + AppState.lastPeriodDate);
        Log.d(LpdAndEddActivity.class.getSimpleName(), " onClick: EDD " + AppState.expectedDeliveryDate);
        // Finishing here means Back from BirthdateDetails does not return to this screen.
        startActivity(new Intent(context, BirthdateDetails.class));
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lpd_and_edd);
        ButterKnife.bind(this);
        context = this;

        // setOnDateChangedListener delivers taps to onDateSelected.
        mMaterialCalendarView.setOnDateChangedListener(this);
        mMaterialCalendarView.setOnMonthChangedListener(this);

        // Covers 280 days either side of today, the same span onClick adds or subtracts.
        LocalDate begin = LocalDate.now().minusDays(280L);
        LocalDate end = LocalDate.now().plusDays(280L);



        MaterialCalendarView.StateBuilder builder = mMaterialCalendarView.state().edit();
        // Subtracting one mirrors the + 1 applied in onDateSelected.
        builder.setMinimumDate(CalendarDay.from(begin.getYear(),begin.getMonthValue() - 1,begin.getDayOfMonth()));
        builder.setMaximumDate(CalendarDay.from(end.getYear(),end.getMonthValue() - 1,end.getDayOfMonth()));
        // commit applies the range before setInitialDate selects today, which lies inside it.
        builder.commit();
        setInitialDate();
    }

    /**
     * Month paging needs no handling; the method exists because OnMonthChangedListener requires
     * it.
     */
    @Override
    public void onMonthChanged(MaterialCalendarView mMaterialCalendarView, CalendarDay date) {
    }
}
