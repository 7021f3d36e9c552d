/*
 * Lets the user pick a birth date on three wheel pickers (year, month and day) and stores the
 * choice in AppState before moving on to ProfileDetails. onCreate fixes the year range,
 * setInitialSelection points the three indices at today, and setupViews styles the views, wires
 * the pickers and fills them. yearIndex, monthIndex and dayIndex are the shared state. Each
 * picker's listener updates one of them, a year or month change rebuilds the day list to match
 * that month's length, and the button reads all three to build the date.
 */
package com.ixvetra.patient.birthdate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvetra.patient.datewheel.LoopView;
import com.ixvetra.patient.datewheel.OnItemSelectedListener;
import com.ixvetra.patient.profiledetail.ProfileDetails;
import com.ixvetra.patient.utility.AppState;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.patient.utility.TypefaceManager;
import com.ixvetra.pregnomy.R;

import java.util.ArrayList;
import java.util.Calendar;

public class BirthdateDetails extends AppCompatActivity implements View.OnClickListener {
    public TypefaceManager fontHelper;
    /**
     * Picker contents as strings; the selected year is read back from years, while month and day
     * are derived from their indices.
     */
    ArrayList years = new ArrayList();
    ArrayList months = new ArrayList();
    ArrayList days = new ArrayList();
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.imageNavigationBar)
    ImageView imageNavigationBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.picker_year)
    LoopView yearLoopView;
    @BindView(R.id.picker_month)
    LoopView monthLoopView;
    @BindView(R.id.picker_day)
    LoopView dayLoopView;
    @BindView(R.id.btnGet)
    Button btnGet;
    /**
     * The year range runs from startYear up to, but not including, endYear.
     */
    private int startYear;
    private int endYear;
    private int yearIndex = 0;
    private int monthIndex = 0;
    private int dayIndex = 0;
    private Context context;
    private int textSize;

    /**
     * Left-pads values below 10 with one zero, e.g. 7 gives "07" and 12 gives "12".
     */
    public static String padTwoDigits(int num) {
        if (num < 10) {
            return "0" + num;
        }

        return String.valueOf(num);
    }

    private void populateDays() {
        days = new ArrayList();

        Calendar c = Calendar.getInstance();
        // The day is set to 1 before the year and month so the calendar cannot roll over;
        // otherwise the 31st moved into a 30-day month would land in the next month and report the
        // wrong length.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, startYear + yearIndex);
        c.set(Calendar.MONTH, monthIndex);

        // Length of the chosen month, e.g. 28 or 29 for February depending on the year.
        int activeDays = c.getActualMaximum(Calendar.DAY_OF_MONTH);

        for (int i = 0; i < activeDays; i++) {
            days.add(padTwoDigits(i + 1));
        }

        dayLoopView.setArrayList(days);
        // dayIndex is kept across month changes, but is held to the last day of a shorter month.
        dayIndex = Math.min(dayIndex, activeDays - 1);
        dayLoopView.setInitPosition(dayIndex);
    }

    private void populateYearsAndMonths() {
        // With endYear one past the current year, the loop stops at the current year, e.g. a start
        // of 1975 and an end of 1976 give the single entry "1975".
        int yearCount = endYear - startYear;
        for (int i = 0; i < yearCount; i++) {
            years.add(String.valueOf(startYear + i));
        }

        for (int i = 0; i < 12; i++) {
            months.add(padTwoDigits(i + 1));
        }

        yearLoopView.setArrayList(years);
        // The initial positions come from setInitialSelection, which must run before this.
        yearLoopView.setInitPosition(yearIndex);

        monthLoopView.setArrayList(months);
        monthLoopView.setInitPosition(monthIndex);
    }

    private void setupViews() {

        //font change
        toolbarTitle.setTypeface(fontHelper.getRageItalic());
        btnGet.setTypeface(fontHelper.getPtSansBold());
        btnGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));

        tvTitle.setTypeface(fontHelper.getPtSansBold());
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._25sdp));
        tvTitle.setPadding(CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context)
                , CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context)
                , CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context)
                , CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context));


        yearLoopView.configure();
        monthLoopView.configure();
        dayLoopView.configure();

        yearLoopView.setTextSize(textSize);
        monthLoopView.setTextSize(textSize);
        dayLoopView.setTextSize(textSize);


        imageNavigationBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The year and month listeners rebuild the day list because a month's length depends on
        // both; the day listener only records the index.
        yearLoopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int item) {
                yearIndex = item;
                populateDays();
            }
        });

        monthLoopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int item) {
                monthIndex = item;
                populateDays();
            }
        });

        dayLoopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int item) {
                dayIndex = item;
            }
        });

        // Filled after the listeners are set, with days last, because populateDays reads the year
        // and month indices.
        populateYearsAndMonths();
        populateDays();

        btnGet.setOnClickListener(this);
    }

    /**
     * Stores the numeric parts in AppState and finishes, so Back from ProfileDetails does not
     * return here; the formatted date is only logged.
     */
    void saveBirthdate(int year, int month, int day, String date) {
        Log.d("asd ", "onDatePickCompleted: " + date);
        AppState.birthDay = day;
        AppState.birthMonth = month;
        AppState.birthYear = year;
        startActivity(new Intent(context, ProfileDetails.class));
        finish();
    }

    public void setInitialSelection() {
        Calendar c = Calendar.getInstance();
        // Turns today into picker indices: the year as an offset from startYear, the zero-based
        // month, and the day of the month minus one.
        yearIndex = c.get(Calendar.YEAR) - startYear;
        monthIndex = c.get(Calendar.MONTH);
        dayIndex = c.get(Calendar.DATE) - 1;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == btnGet) {
            // The year comes from the list entry, which equals startYear + yearIndex for this
            // list.
            int year = Integer.parseInt("" + years.get(yearIndex));
            int month = monthIndex + 1;
            int day = dayIndex + 1;
            // Builds dd-MM-yyyy, e.g. day index 4 and month index 1 give "05-02-" followed by the
            // year.
            final StringBuffer date = new StringBuffer().append(padTwoDigits(day))
                    .append("-").append(padTwoDigits(month)).append("-").append(year);

            saveBirthdate(year, month, day, date.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthdate_details);
        ButterKnife.bind(this);
        // ButterKnife.bind comes first so the views exist, and context must be set before
        // TypefaceManager and setupViews use it.
        context = this;
        fontHelper = new TypefaceManager(context);
        startYear = 1975;
        textSize = CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context);
        Calendar cal = Calendar.getInstance();
        // One past the current year, so the current year is the last entry the picker shows.
        endYear = cal.get(Calendar.YEAR) + 1;
        setInitialSelection();
        setupViews();
    }
}
