/*
 * Runs a dashboard of vital-sign cards that open detail screens and show the latest readings from
 * the local database. onCreate builds the database helper, bracelet service and progress dialog.
 * onCreateView binds the views, starts an async profile fetch that copies the patient into
 * PrefsStore, and wires the card clicks. The fragment is registered with EventBus from onStart to
 * onStop, and each onResume posts database record lists that four main-thread @Subscribe handlers
 * turn into card text. Three of those handlers act only for the "ycbtbracelet" watch, and they
 * also send a command to its SDK.
 */
package com.ixvetra.patient.clone;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bracelet.application.BraceletApp;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvetra.patient.ErrorList;
import com.ixvetra.patient.HolderList;
import com.ixvetra.patient.ItemList;
import com.ixvetra.patient.ItemListHolder;
import com.ixvetra.patient.database.PregnomyDatabaseHelper;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.device.Placeholder;
import com.ixvetra.patient.fragment.BloodPressureFragment;
import com.ixvetra.patient.fragment.RrFragment;
import com.ixvetra.patient.fragment.SleepFragment;
import com.ixvetra.patient.fragment.Spo2Fragment;
import com.ixvetra.patient.fragment.StepFragment;
import com.ixvetra.patient.fragment.TempratureFragment;
import com.ixvetra.patient.heartrate.HeartRateFragment;
import com.ixvetra.patient.hrv.Ecgv2Fragment;
import com.ixvetra.patient.model.BloodPressureRecord;
import com.ixvetra.patient.model.ConfigRecord;
import com.ixvetra.patient.model.SleepRecord;
import com.ixvetra.patient.model.VitalSignsRecord;
import com.ixvetra.patient.profile2.UserDetails;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.App;
import com.ixvetra.patient.utility.AppState;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.patient.utility.bubblenavigation.BubbleNavigationConstraintView;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SportFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach; both PrefsStore and the 401 login dialog take it.
     */
    Context context;
    @BindView(R.id.swipe_home)
    SwipeRefreshLayout swipe_home;
    ApiService apiService;
    private PrefsStore userPreferences;
    @BindView(R.id.cv_HR)
    CardView cv_HR;
    @BindView(R.id.cv_Ecg)
    CardView cv_Ecg;
    @BindView(R.id.cv_Sleep)
    CardView cv_Sleep ;
    @BindView(R.id.cv_RR)
    CardView cv_RR;
    @BindView(R.id.cv_BO)
    CardView cv_BO;
    @BindView(R.id.cv_Step)
    CardView cv_Step;
    @BindView(R.id.cv_BP)
    CardView cv_BP;
    @BindView(R.id.tv_healthy_temp)
    AppCompatTextView tv_healthy_temp;
    @BindView(R.id.cvTemp)
    CardView cvTemp;
    @BindView(R.id.tv_home_exercise_calory)
    AppCompatTextView tv_home_exercise_calory;
    @BindView(R.id.tv_Hr_Desc)
    AppCompatTextView tv_Hr_Desc;
    @BindView(R.id.tv_Rr_Desc)
    AppCompatTextView tv_Rr_Desc;
    @BindView(R.id.tv_BO_Desc)
    AppCompatTextView tv_BO_Desc;
    @BindView(R.id.tv_Bp_Desc)
    AppCompatTextView tv_Bp_Desc;
    @BindView(R.id.tvMmHg)
    AppCompatTextView tvMmHg;
    @BindView(R.id.tvStep)
    AppCompatTextView tvStep;
    @BindView(R.id.tvSleep)
    AppCompatTextView tvSleep;
    @BindView(R.id.tvTemp)
    AppCompatTextView tvTemp;
    @BindView(R.id.tv_ECG_Desc)
    AppCompatTextView tv_ECG_Desc;
    BubbleNavigationConstraintView bubbleNavigation;
    private ProgressDialog progressDialog = null;
    /**
     * Built in onCreate, once the fragment is attached.
     */
    private VitalsDatabaseHelper sportDataHelper;

    /**
     * Sends the access token as a Bearer header and handles the reply in Retrofit's callback,
     * which on Android arrives on the main thread after this method has returned. Only 200 and 401
     * are acted on. Any other code, and any network failure reported to onFailure, leaves the
     * stored data unchanged.
     */
    private void fetchUserData() {
        apiService.getPatient("Bearer " + userPreferences.getAccessToken())


                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        switch (response.code()) {
                            case 200: {
                                try {
                                    // A response body can be read only once and string() consumes
                                    // it. An IOException while reading skips every preference
                                    // update below.
                                    String jsonResponse = response.body().string();
                                    Log.d("registerRequest_success", " onResponse:_user data " + jsonResponse);
                                    Gson gson = new Gson();
                                    UserDetails userDetails = gson.fromJson(jsonResponse, UserDetails.class);
                                    //save data to sharedPreferences
                                    userPreferences.setPatientMobile(userDetails.getPatient().getMobile());
                                    userPreferences.setPatientName(userDetails.getPatient().getName());
                                    userPreferences.setPatientEmail(userDetails.getPatient().getEmail());
                                    // This heart index is the value HealthFragment later parses
                                    // with Integer.parseInt in its onCreate.
                                    userPreferences.setPatientHeartIndex(userDetails.getPatient().getHeartIndex());

                                    userPreferences.setPatientDeliveryEstimatedDate(userDetails.getPatient().getExpectedDeliveryDate());
                                    userPreferences.setPatientTrimester(userDetails.getPatient().getCurrentTrimester() + "");
                                    // The week and day counts go to the App singleton, not to
                                    // PrefsStore.
                                    App.getInstance().setWeekNo(userDetails.getPatient().getCurrentWeek());
                                    App.getInstance().setDayNo(userDetails.getPatient().getCurrentDays());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                            case 401: {
                                // On 401 the login dialog receives the bracelet service, the
                                // database helper and the preferences, along with the context
                                // captured in onAttach.
                                DialogUtils.showLoginDialog(context, braceletService, sportDataHelper, userPreferences);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
        // Kept in a field for the 401 login dialog in fetchUserData, which is its only other use
        // in this class.
        braceletService = BraceletApp.getBleService();
        PregnomyDatabaseHelper databaseHelper = new PregnomyDatabaseHelper(
                getContext());
        sportDataHelper = new VitalsDatabaseHelper(getActivity());
        // The dialog is built here, where getActivity() is available, and it is dismissed in
        // onViewCreated.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.fetching_articles));
    }


    private ZhBraceletService braceletService;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_sport, container, false);
        // Binding must come first because the refresh and click listeners below are set on the
        // bound fields.
        ButterKnife.bind(this, inflate);
        Log.d("HomeFragment", "onCreateView: ");
        apiService = ApiServiceFactory.create();
        userPreferences  = new PrefsStore(context);



        // This is called on every view creation, so the profile is fetched again whenever this
        // view is rebuilt.
        fetchUserData();
        swipe_home.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared at once, so the refresh does not wait for any data.
                swipe_home.setRefreshing(false);
                // Only the ycbtbracelet watch reacts to a pull. For it a Placeholder event is
                // posted, and a second post is tried if the first one throws.
                if (userPreferences.getSelectWatch().equals("ycbtbracelet")) {
                    try {
                        EventBus.getDefault().post(new Placeholder());
                    } catch(Exception ex) {
                        EventBus.getDefault().post(new Placeholder());
                    }
                }
            }
        });
        // Each card opens its own detail fragment through showDetailFragment, which replaces the
        // shared container and keeps this screen on the back stack.
        cv_Step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDetailFragment(new StepFragment());
            }
        });
        cv_Sleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDetailFragment(new SleepFragment());

            }
        });
        cv_HR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment frag =  new HeartRateFragment();
                showDetailFragment(frag);
            }
        });
        cv_Ecg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment frag2 =  new Ecgv2Fragment();
                showDetailFragment(frag2);
            }
        });
        cv_BP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment frag3 =  new BloodPressureFragment();
                showDetailFragment(frag3);
            }
        });
        cvTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment frag4 =  new TempratureFragment();
                showDetailFragment(frag4);
            }
        });

        cv_BO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment frag5 =  new Spo2Fragment();
                showDetailFragment(frag5);
            }
        });
        cv_RR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment frag6 =  new RrFragment();
                showDetailFragment(frag6);
            }
        });



        return inflate;
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onDetach() {
        this.context = null;
        super.onDetach();
        Log.d("HomeFragment", "onDetach: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the record lists from the database and posts them each time the fragment becomes
        // active.
        refreshEvents();
        Log.d("HomeFragment", "onResume: ");
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so this check lets onStart run
        // again after an earlier start without error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Unregistering here stops event delivery once the fragment is stopped, and onStart
        // registers it again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Called after the onCreateView() method.
     * Here we can interact with the views inflated in our fragment's view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d("HomeFragment", "onViewCreated: ");

        // Dialog.dismiss has no effect when the dialog is not showing.
        dismissProgress();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        Log.d("HomeFragment", "onAttach: ");

    }

    private void dismissProgress() {
        progressDialog.dismiss();

    }

    /**
     * Sends SDK command 1348 with no payload. The callback only logs each sample it receives, or
     * that the sample was null, together with its index.
     */
    private void registerHealthListener() {
        com.lanrovio.ycbtsdk.BleCommands.sendEmptyCommand(1348, new com.lanrovio.ycbtsdk.callback.SensorCallback() {
            @Override
            public void onSample(int i, float timeStamp, HashMap sample) {
                if (sample != null) {
                    Log.w("MainActivity", "From Fragment five :: " + sample.toString() + "   --->>  " + i);
                } else {
                    Log.w("MainActivity", "From Fragment six :: delete   --->>  " + i);
                }
            }
        });

    }

    /**
     * Follows the same pattern with command 1346. It is called from onHeartRateEvent, so every
     * heart-rate event for the ycbtbracelet watch sends the command again.
     */
    private void registerHeartRateListener() {
        com.lanrovio.ycbtsdk.BleCommands.sendEmptyCommand(1346, new com.lanrovio.ycbtsdk.callback.SensorCallback() {
            @Override
            public void onSample(int i, float timeStamp, HashMap sample) {
                if (sample != null) {
                    Log.w("MainActivity", "From Fragment three :: " + sample.toString() + "   --->>  " + i);
                } else {
                    Log.w("MainActivity", "From Fragment four :: delete   --->>  " + i);
                }
            }
        });

    }

    /**
     * Follows the same pattern with command 1345, which is sent on every sleep event for the
     * ycbtbracelet watch.
     */
    private void registerSleepListener() {
        com.lanrovio.ycbtsdk.BleCommands.sendEmptyCommand(1345, new com.lanrovio.ycbtsdk.callback.SensorCallback() {
            @Override
            public void onSample(int i, float timeStamp, HashMap sample) {
                if (sample != null) {
                    Log.w("MainActivity", "From Fragment five :: " + sample.toString() + "   --->>  " + i);
                } else {
                    Log.w("MainActivity", "From Fragment six :: delete   --->>  " + i);
                }
            }
        });

    }


    /**
     * Posts a HolderList only when the table has rows, so onAllDataEvent never receives an empty
     * list from here. A post that throws is retried once.
     */
    private void postDailyRecords() {
        List<VitalSignsRecord> list = sportDataHelper.getAllAllData();
        if (list != null && list.size() > 0) {
            try {
                EventBus.getDefault().post(new HolderList(list));
            } catch (Exception s) {
                EventBus.getDefault().post(new HolderList(list));
            }

        }
    }

    /**
     * The handlers use ThreadMode.MAIN and this method runs on the main thread, so EventBus calls
     * each registered handler during its post. The cards therefore update in this order: heart
     * rate, sleep, daily vitals, blood pressure.
     */
    private void refreshEvents() {
        postHeartRateEvent();
        postSleepEvent();
        postDailyRecords();
        postBloodPressureEvent();
    }

    private void postBloodPressureEvent() {
        // Unlike the other three post methods, this one has no empty check. An empty list
        // therefore reaches onBloodPressureData and hides the blood-pressure labels.
        List<BloodPressureRecord> list = sportDataHelper.getAllBlood();
        try {
            EventBus.getDefault().post(new ItemListHolder(list));
        } catch(Exception ex) {
            EventBus.getDefault().post(new ItemListHolder(list));
        }
    }
    private void postHeartRateEvent() {
        List<ConfigRecord> list = sportDataHelper.getAllHeartRate();
        if (list != null && list.size() > 0) {
            try {
                EventBus.getDefault().post(new ItemList(list));
            } catch (Exception ex) {
                // Here a failed post is only logged and is not retried.
                Log.d("TAG ", "getHrData: " + ex.toString());
            }
        }
    }

    private void postSleepEvent() {
        List<SleepRecord> list = sportDataHelper.getAllSleep();
        if (list != null && list.size() > 0) {
            try {
                EventBus.getDefault().post(new ErrorList(list));
            } catch (Exception ex) {
                EventBus.getDefault().post(new ErrorList(list));
            }

        }
    }


    /**
     * Each value is read from the first record where it is non-zero, so the order of the list
     * decides which reading is shown. For any other watch only the mmHg unit label is hidden, and
     * the other labels keep their text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllDataEvent(HolderList event) {
        if (userPreferences.getSelectWatch().equals("ycbtbracelet")) {
            registerHealthListener();
            tvMmHg.setVisibility(View.VISIBLE);
            for (int i = 0; i < event.getItems().size(); i++) {
                if (event.getItems().get(i).getOOValue() != 0) {
                    tv_BO_Desc.setText(String.valueOf(event.getItems().get(i).getOOValue()));
                    break;
                }
            }

            for (int i = 0; i < event.getItems().size(); i++) {
                if (event.getItems().get(i).getRespiratoryRateValue() != 0) {
                    tv_Rr_Desc.setText(String.valueOf(event.getItems().get(i).getRespiratoryRateValue()));
                    break;
                }

            }

            for (int i = 0; i < event.getItems().size(); i++) {
                if (event.getItems().get(i).getStepValue() != 0) {
                    // tvStep is hidden for each zero record the loop passes and shown at the first
                    // non-zero one. If every record has zero steps, the label ends up hidden.
                    tvStep.setVisibility(View.VISIBLE);
                    tvStep.setText(String.valueOf(event.getItems().get(i).getStepValue()));
                    break;
                } else {
                    tvStep.setVisibility(View.GONE);
                }

            }
            // The temperature comes from the first record with a non-zero temperature.
            for (int i = 0; i < event.getItems().size(); i++) {
                if (event.getItems().get(i).getTempIntValue() != 0) {
                    // The whole and fractional parts are joined as text, so 36 and 5 give "36.5".
                    // That is shown as 36.50 °C, or with unit setting 1 as 36.5 * 9 / 5 + 32 =
                    // 97.70 °F.
                    String temp = event.getItems().get(i).getTempIntValue() + "." + event.getItems().get(i).getTempFloatValue();
                    if (userPreferences.getUnitSettingTemperature() == 1) {
                        String fahrenheit = String.format("%.2f", (Float.parseFloat(temp) * 9 / 5 + 32)) + " °F";
                        tvTemp.setText(fahrenheit);
                    } else {
                        String celsius = String.format("%.2f", (Float.parseFloat(temp))) + " °C";
                        tvTemp.setText(celsius);
                    }


                    break;
                }
            }
        } else {
            tvMmHg.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the first record with a non-zero diastolic value as systolic/diastolic, so 120 and 80
     * become "120/80", whatever watch is selected. An empty list hides both labels. A non-empty
     * list whose diastolic values are all 0 leaves the labels as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBloodPressureData(ItemListHolder event) {

        if (event.getItems().size() > 0) {
            for (int i = 0; i < event.getItems().size(); i++) {
                if (event.getItems().get(i).getBloodDBP() != 0) {
                    tv_Bp_Desc.setVisibility(View.VISIBLE);
                    tvMmHg.setVisibility(View.VISIBLE);
                    tv_Bp_Desc.setText(event.getItems().get(i).getBloodSBP() + "/" + event.getItems().get(i).getBloodDBP());

                    break;
                }

            }
        } else {
            tv_Bp_Desc.setVisibility(View.GONE);
            tvMmHg.setVisibility(View.GONE);
        }

    }

    /**
     * For the ycbtbracelet watch, shows the source text of the first record whose source is not
     * "0", then sends the heart-rate SDK command. For other watches the label is left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeartRateEvent(ItemList event) {
        Log.d("MainActivity", "From Fragment two : " + event.getItems().size());

        if (userPreferences.getSelectWatch().equals("ycbtbracelet")) {
            if (event.getItems().size() > 0) {
                for (int i = 0; i < event.getItems().size(); i++) {
                    if (!event.getItems().get(i).getSource().equals("0")) {
                        tv_Hr_Desc.setVisibility(View.VISIBLE);
                        tv_Hr_Desc.setText(event.getItems().get(i).getSource());
                        break;

                    }


                }
            } else {
                tv_Hr_Desc.setVisibility(View.GONE);
            }
            registerHeartRateListener();
        }


        Log.e("TAG", "service restart................sport");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSleepDataEvent(ErrorList event) {
        if (userPreferences.getSelectWatch().equals("ycbtbracelet")) {
            registerSleepListener();
            // A record counts toward today's total only when its date string equals today's date
            // formatted as yyyyMMdd.
            String currentDateStr = new SimpleDateFormat("yyyyMMdd").format(new Date());
            int totalCount = 0;
            if (event.getItems().size() > 0) {
                for (int i = 0; i < event.getItems().size(); i++) {
                    if (event.getItems().get(i).getDate().equals(currentDateStr)) {
                        totalCount += event.getItems().get(i).getLightSleepTotal() + event.getItems().get(i).getDeepSleepTotal();
                    }

                }
                // The result is shared through AppState.todaySleepMinutes, which is reset to 0 when
                // no records arrive.
                AppState.todaySleepMinutes = totalCount;
            } else {
                AppState.todaySleepMinutes = 0;
            }
            int mTotalCount = AppState.todaySleepMinutes;
            // With a total of 150, totalSeconds is 9000, totalMinutes is 150, minutes is 30 and
            // hours is 2: "2Hr:30Min".
            int totalSeconds = mTotalCount * 60;
            int seconds = totalSeconds % 60;
            int totalMinutes = totalSeconds / 60;
            int minutes = totalMinutes % 60;
            int hours = totalMinutes / 60;
            // A total of 0, which includes the case where no records arrived, hides the sleep
            // label.
            if (mTotalCount != 0) {
                tvSleep.setVisibility(View.VISIBLE);
                tvSleep.setText(hours + "Hr:" + minutes + "Min");
            } else {
                tvSleep.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Hides the bubble navigation if one is set, then replaces the contents of R.id.mFrameLayout
     * in the parent fragment manager with frag. addToBackStack lets the Back button undo the
     * replacement.
     */
    private void showDetailFragment(Fragment frag) {
        if (bubbleNavigation != null) {
            bubbleNavigation.setVisibility(View.GONE);
        }

        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.replace(R.id.mFrameLayout, frag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
