/*
 * Shows a patient's blood glucose history and records new readings. onCreateView binds the views,
 * loads the history through fetchGlucoseReadings, and wires up the date, time and activity
 * controls, which keep the user's choices in the fragment's fields and label texts. The Save
 * button reads those fields and checks them in validateInput. It then turns the chosen date and
 * time into epoch seconds and passes them to sendGlucoseData, which posts one reading and, when
 * the server answers 200, clears the form with resetForm and reloads the list. onCreate and both
 * network callbacks use the context captured in onAttach.
 */
package com.ixvetra.patient.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvetra.patient.adapter.GlucoseHistoryAdapter;
import com.ixvetra.patient.model2.VitalSugar;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.bson.types.ObjectId;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GlucoseFragment extends Fragment {

    /**
     * Log tag: the fully qualified class name followed by a space.
     */
    private static final String TAG = GlucoseFragment.class.getName() + " ";
    /**
     * Set in onAttach, which the fragment lifecycle calls before onCreate, so it is ready when
     * onCreate builds the PrefsStore and later for the adapter, layout manager and toasts.
     */
    private Context context;
    GlucoseHistoryAdapter glucoseAdapter;
    /**
     * Filled with the current date and time each time a picker opens, as the picker's starting
     * values; the listener parameters of the same names shadow these, so the user's choice is not
     * stored here.
     */
    private int selectedDay, selectedMonth, selectedYear, selectedHour, selectedMinute;
    /**
     * State handed from the pickers to the Save button: selectedDate is the d/M/yyyy label,
     * formattedTime is the hh:mm a form of the chosen time, and timestamp holds the epoch seconds
     * sent to the server.
     */
    String selectedDate, timestamp, formattedTime, glucoseValue, amPm;
    /**
     * Null until the time picker first returns; Save reads it only after validateInput has seen
     * the time label change from its placeholder.
     */
    Long selectedTimeMillis;
    /**
     * The label text of the selected activity, or empty when none is selected; validateInput
     * refuses to save while it is empty.
     */
    String activityType = "";
    ApiService apiService;
    /**
     * Supplies the bearer access token for both calls and the device name used in each reading's
     * sync id.
     */
    private PrefsStore sessionManager;

    @BindView(R.id.tv_Fasting)
    TextView tv_Fasting;
    @BindView(R.id.tv_Post_Meal)
    TextView tv_Post_Meal;
    @BindView(R.id.tv_Date)
    TextView tv_Date;
    @BindView(R.id.tv_Time)
    TextView tv_Time;
    @BindView(R.id.ed_Glucose)
    EditText ed_Glucose;
    @BindView(R.id.im_Fasting)
    ImageView im_Fasting;
    @BindView(R.id.ig_Premeal)
    ImageView ig_Premeal;
    @BindView(R.id.tv_PreMeal)
    TextView tv_PreMeal;
    @BindView(R.id.btn_Save)
    Button btn_Save;
    @BindView(R.id.rvVertical)
    RecyclerView rvVertical;
    @BindView(R.id.tv_BeforeSleep)
    TextView tv_BeforeSleep;
    @BindView(R.id.tv_Random)
    TextView tv_Random;
    @BindView(R.id.ig_Postmeal)
    ImageView ig_Postmeal;
    @BindView(R.id.ig_BeforeSleep)
    ImageView ig_BeforeSleep;
    @BindView(R.id.ig_Random)
    ImageView ig_Random;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;


    /**
     * Requests all vital records from a fixed start date up to today, then shows the glucose
     * entries in the list or shows an empty-state message.
     */
    private void fetchGlucoseReadings() {

        // The end date is today formatted as yyyy-MM-dd in the device time zone; of the six
        // boolean flags only the fourth is true.
        Call<ResponseBody> call = apiService.getVitals(
                "Bearer " + sessionManager.getAccessToken(),
                "2021-01-01",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                false,
                false,
                false,
                true,
                false,
                false
        );

        // Runs asynchronously through Retrofit; the callbacks update the bound views and the
        // stored context.
        call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        int statusCode = response.code();
                        // Only 200 and 500 are handled; any other status leaves the list as it
                        // was.
                        switch (statusCode) {
                            case 200:
                                try {

                                    // A response body can be read only once, so its string is kept
                                    // and parsed from here.
                                    String strResponse = response.body().string();

                                    Gson gson = new Gson();

                                    HealthRecord healthRecord = gson.fromJson(strResponse, HealthRecord.class);

                                    // An empty sugar list switches to the no-data layout instead
                                    // of showing an empty list.
                                    if (healthRecord.getSugar().size() > 0) {

                                        rvVertical.setVisibility(View.VISIBLE);
                                        rlNoData.setVisibility(View.GONE);

                                        // Every load builds a new adapter and layout manager, so a
                                        // reload after saving replaces the whole list.
                                        glucoseAdapter = new GlucoseHistoryAdapter(context, healthRecord.getSugar());
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                        rvVertical.setLayoutManager(linearLayoutManager);
                                        rvVertical.setAdapter(glucoseAdapter);

                                    } else {

                                        rlNoData.setVisibility(View.VISIBLE);
                                        rvVertical.setVisibility(View.GONE);
                                        tvNoData.setText(R.string.no_reading_current_date);

                                    }

                                    Log.d("registerRequest_success", " onResponse:_user data " + healthRecord.toString());


                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                break;

                            case 500:
                                Toast.makeText(context, "Internal Server Error", Toast.LENGTH_SHORT).show();
                                break;

                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                }

        );


    }


    /**
     * Returns the form to the state validateInput rejects: placeholder labels, an empty reading
     * and no activity.
     */
    private void resetForm() {

        // These placeholder strings must equal the ones validateInput compares against, or an
        // unset date or time would pass validation.
        tv_Date.setText("Select Date");
        tv_Time.setText("Select Time");
        ed_Glucose.setText("");

        activityType = "";

        // Every activity icon is cleared, so the next tap on one selects it again.
        im_Fasting.setSelected(false);
        ig_Premeal.setSelected(false);
        ig_Postmeal.setSelected(false);
        ig_BeforeSleep.setSelected(false);
        ig_Random.setSelected(false);

        // Sets all five activity labels back to white, removing the red highlight from whichever
        // one was chosen.
        tv_PreMeal.setTextColor(Color.WHITE);
        tv_Fasting.setTextColor(Color.WHITE);
        tv_Post_Meal.setTextColor(Color.WHITE);
        tv_BeforeSleep.setTextColor(Color.WHITE);
        tv_Random.setTextColor(Color.WHITE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
        // Created once per fragment instance and shared by both network calls.
        apiService = ApiServiceFactory.create();
        // The context here is the one stored by onAttach.
        sessionManager = new PrefsStore(context);
    }

    /**
     * Wraps one reading in a VitalSugar payload and posts it; on success it clears the form and
     * reloads the history.
     */
    private void sendGlucoseData(String glucoseValue, String activity, String timestamp) {

        // The current time in whole seconds, used only to make the sync id distinct for each save.
        String strReading = String.valueOf(System.currentTimeMillis() / 1000);

        ArrayList<VitalSugar.GlucoseItem> glucoseItems = new ArrayList<>();

        VitalSugar.GlucoseItem item = new VitalSugar.GlucoseItem();
        // A fresh ObjectId hex string gives each reading its own id on the client.
        item.setId(ObjectId.get().toString());
        // Device name, an underscore, then seconds; for example, a device named pixel saving at
        // 1700000000 yields pixel_1700000000.
        item.setSyncId(sessionManager.getDeviceName() + "_" + strReading);
        item.setMgperdl(glucoseValue);
        // The activity label is sent in lower case.
        item.setActivity(activity.toLowerCase());
        // timestamp is already epoch seconds as a string, so this is the time the user picked, not
        // the time of saving.
        item.setStartTime(String.valueOf(timestamp));

        glucoseItems.add(item);

        VitalSugar vitalSugar = new VitalSugar();
        vitalSugar.setSugar(glucoseItems);


        String gsonData1 = new Gson().toJson(vitalSugar);
        Log.d(TAG, "sendGlucoseData: " + gsonData1);

        Call<ResponseBody> call = apiService.saveVitalRecord(
                "Bearer " + sessionManager.getAccessToken(),
                vitalSugar
        );
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A 200 resets the form and reloads the list; a 400 only logs the server's error
                // body; other codes and transport failures change nothing on screen.
                switch (response.code()) {
                    case 200:
                        try {

                            String result = response.body().string();
                            Log.d(TAG, "vitalGlucose onResponse: " + result);
                            // Clearing the form before reloading means a second tap on Save fails
                            // validation instead of sending the same reading twice.
                            resetForm();
                            fetchGlucoseReadings();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;

                    case 400:
                        try {
                            // For a non-2xx response the server's text is in errorBody, not body.
                            Log.d(TAG, "VitalGlucose: " + "vital_glucose_error" + response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_glucose, container, false);

        // Fills the @BindView fields through GlucoseFragment_ViewBinding; it must run before any
        // view field below is used.
        ButterKnife.bind(this, view);


        // Loads the history as soon as the view exists.
        fetchGlucoseReadings();

        tv_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on today's date.
                final Calendar c = Calendar.getInstance();
                selectedYear = c.get(Calendar.YEAR);
                selectedMonth = c.get(Calendar.MONTH);
                selectedDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int selectedYear,
                                                  int selectedMonth, int selectedDay) {

                                // DatePicker months are zero-based, so month index 2 is shown as
                                // 3.
                                int displayMonth = selectedMonth + 1;

                                Log.d("Date", "onDateSet: " + selectedDay + "/" + displayMonth + "/" + selectedYear);


                                // Day and month are not zero-padded, so day 5 with month index 2
                                // gives 5/3/ followed by the year. Save parses this with
                                // dd/MM/yyyy, which accepts single digits when parsing.
                                selectedDate = selectedDay + "/" + displayMonth + "/" + selectedYear;

                                tv_Date.setText(selectedDate);

                            }
                        }, selectedYear, selectedMonth, selectedDay);
                // Future dates cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        tv_Time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on the current hour and minute.
                final Calendar calendar = Calendar.getInstance();
                selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
                selectedMinute = calendar.get(Calendar.MINUTE);
                selectedMinute = calendar.get(Calendar.MINUTE);


                // The final false argument puts the picker in 12-hour mode.
                TimePickerDialog timePickerDialog = new TimePickerDialog(
                        getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {


                        // Starts from now and replaces only the hour and minute, so the date part
                        // is today's; Save later keeps only the time of day from it.
                        Calendar cal1 = Calendar.getInstance();
                        cal1.set(Calendar.HOUR_OF_DAY, selectedHour);
                        cal1.set(Calendar.MINUTE, selectedMinute);

                        String am_pm = "";
                        // AM_PM is 0 for AM and 1 for PM.
                        if (cal1.get(Calendar.AM_PM) == 0) {
                            am_pm = "AM";
                        } else if (cal1.get(Calendar.AM_PM) == 1) {
                            am_pm = "PM";
                        }
                        String strHrsToShow;
                        // Calendar.HOUR is 0 at noon and midnight, which is shown as 12. For
                        // example, 13:05 gives HOUR 1 with PM, and because the minute is not
                        // padded the label reads 1:5 PM.
                        if (cal1.get(Calendar.HOUR) == 0) {
                            strHrsToShow = "12";
                        } else {
                            strHrsToShow = cal1.get(Calendar.HOUR) + "";
                        }

                        tv_Time.setText(strHrsToShow + ":" + cal1.get(Calendar.MINUTE) + " " + am_pm);

                        // Kept for Save, which rebuilds the time of day from these milliseconds.
                        selectedTimeMillis = cal1.getTimeInMillis();

                        amPm = am_pm;


                    }
                }, selectedHour, selectedMinute, false);
                timePickerDialog.show();
            }
        });

        // All five activity icons work the same way: tapping one stores its label in activityType
        // and flips its selected state.
        im_Fasting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Turning the icon on stores its label and recolours the labels, with the chosen one
                // red and the rest white; turning it off clears the stored activity.
                activityType = tv_Fasting.getText().toString();

                im_Fasting.setSelected(!im_Fasting.isSelected());

                if (im_Fasting.isSelected()) {
                    tv_Fasting.setTextColor(Color.RED);

                    tv_PreMeal.setTextColor(Color.WHITE);
                    tv_Post_Meal.setTextColor(Color.WHITE);
                    tv_BeforeSleep.setTextColor(Color.WHITE);
                    tv_Random.setTextColor(Color.WHITE);


                } else {
                    activityType = "";
                }
            }
        });

        ig_Premeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                activityType = tv_PreMeal.getText().toString();

                ig_Premeal.setSelected(!ig_Premeal.isSelected());

                if (ig_Premeal.isSelected()) {
                    tv_PreMeal.setTextColor(Color.RED);

                    tv_Fasting.setTextColor(Color.WHITE);
                    tv_Post_Meal.setTextColor(Color.WHITE);
                    tv_BeforeSleep.setTextColor(Color.WHITE);
                    tv_Random.setTextColor(Color.WHITE);


                } else {
                    activityType = "";
                }
            }
        });

        ig_Postmeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                activityType = tv_Post_Meal.getText().toString();

                ig_Postmeal.setSelected(!ig_Postmeal.isSelected());

                if (ig_Postmeal.isSelected()) {
                    tv_Post_Meal.setTextColor(Color.RED);

                    tv_PreMeal.setTextColor(Color.WHITE);
                    tv_Fasting.setTextColor(Color.WHITE);
                    tv_BeforeSleep.setTextColor(Color.WHITE);
                    tv_Random.setTextColor(Color.WHITE);


                } else {
                    activityType = "";
                }
            }
        });


        ig_BeforeSleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                activityType = tv_BeforeSleep.getText().toString();

                ig_BeforeSleep.setSelected(!ig_BeforeSleep.isSelected());

                if (ig_BeforeSleep.isSelected()) {
                    tv_BeforeSleep.setTextColor(Color.RED);

                    tv_PreMeal.setTextColor(Color.WHITE);
                    tv_Fasting.setTextColor(Color.WHITE);
                    tv_Post_Meal.setTextColor(Color.WHITE);
                    tv_Random.setTextColor(Color.WHITE);


                } else {
                    activityType = "";
                }
            }
        });


        ig_Random.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                activityType = tv_Random.getText().toString();

                ig_Random.setSelected(!ig_Random.isSelected());

                if (ig_Random.isSelected()) {
                    tv_Random.setTextColor(Color.RED);

                    tv_PreMeal.setTextColor(Color.WHITE);
                    tv_Fasting.setTextColor(Color.WHITE);
                    tv_Post_Meal.setTextColor(Color.WHITE);
                    tv_BeforeSleep.setTextColor(Color.WHITE);


                } else {
                    activityType = "";
                }
            }
        });

        // Reads the reading, validates the form, and turns the chosen date and time into epoch
        // seconds before sending.
        btn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stored in the field first, because validateInput reads the field rather than the
                // EditText.
                glucoseValue = ed_Glucose.getText().toString();

                if (validateInput()) {


                    SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");


                    // For example, a time picked as 13:05 formats to 01:05 PM.
                    formattedTime = formatter.format(new Date(selectedTimeMillis));
                    Log.d("ed_Glucose", "Date : " + selectedDate + " Time " + formattedTime + "ed_Glucose : " + glucoseValue + " Type : " + activityType);


                    // Joins the date label and the formatted time so that one pattern, dd/MM/yyyy
                    // hh:mm a, can parse both.
                    String strDateTime = selectedDate + " " + formattedTime;


                    DateFormat df = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                    // If parsing fails, this current date is kept, so the reading is stamped with
                    // the moment of saving.
                    Date date = new Date();// This object contains the current date value
                    try {
                        date = df.parse(strDateTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    // Dividing the milliseconds by 1000 and dropping the remainder gives the
                    // seconds the server receives.
                    timestamp = String.valueOf(date.getTime() / 1000);


                    System.out.println("Today is " + timestamp);
                    sendGlucoseData(glucoseValue, activityType, timestamp);
                }


            }
        });

        return view;
    }

    /**
     * Checks date, time, reading and activity in that order and shows a toast for the first one
     * missing, returning false; it returns true only when all four are set.
     */
    private boolean validateInput() {

        Log.v(TAG, "validation: " + glucoseValue);

        // An unset date or time is detected by comparing against the placeholder texts that
        // resetForm also writes.
        if (tv_Date.getText().equals("Select Date")) {
            Toast.makeText(getContext(), "Select Date", Toast.LENGTH_SHORT).show();
        } else if (tv_Time.getText().equals("Select Time")) {
            Toast.makeText(getContext(), "Select Time", Toast.LENGTH_SHORT).show();
        } else if (glucoseValue.length() <= 0) {
            Toast.makeText(getContext(), "Enter Reading", Toast.LENGTH_SHORT).show();
        } else if (activityType.equals("")) {
            Toast.makeText(getContext(), "Please Select Activity", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }

        return false;
    }


    /**
     * Keeps the host context for use in onCreate and in the network callbacks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
