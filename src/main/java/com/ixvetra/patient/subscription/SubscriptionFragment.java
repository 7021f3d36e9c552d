/*
 * Shows the patient's subscribed hospitals and doctors in two vertical lists, filled from one
 * authenticated server call. onAttach stores the host context and onDetach clears it. onCreate
 * builds the session, API client and vitals database from that context, and onCreateView binds the
 * views, reads the access token and starts the request. The asynchronous callback then decides for
 * each list whether to show a RecyclerView with a new adapter or a placeholder image. A 401 reply
 * opens the login dialog instead.
 */
package com.ixvetra.patient.subscription;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.subscription.adapters.SubscriptionDoctorsAdapter;
import com.ixvetra.patient.subscription.adapters.SubscriptionHospitalsAdapter;
import com.ixvetra.patient.subscription.model.Doctor;
import com.ixvetra.patient.subscription.model.Hospital;
import com.ixvetra.patient.subscription.model.SubscriptionResponse;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.patient.utility.TypefaceManager;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import bracelet.application.BraceletApp;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A {@link Fragment} subclass.
 */
public class SubscriptionFragment extends Fragment {

    ApiService apiService;
    List<Doctor> doctors;
    List<Hospital> hospitals;
    /**
     * These four views are assigned by the generated binding when onCreateView calls
     * ButterKnife.bind, so they are null before that.
     */
    @BindView(R.id.rvAllHospitalList)
    RecyclerView rvAllHospitalList;
    @BindView(R.id.rvAllDoctorList)
    RecyclerView rvAllDoctorList;
    @BindView(R.id.imgNoDataHospitals)
    ImageView imgNoDataHospitals;
    @BindView(R.id.imgNoDataDoctors)
    ImageView imgNoDataDoctors;
    PrefsStore session;
    /**
     * The access token is read from the session in onCreateView and sent with a Bearer prefix.
     */
    String token;
    SubscriptionResponse subscriptionResponse;
    private SubscriptionHospitalsAdapter hospitalsAdapter;
    private SubscriptionDoctorsAdapter doctorsAdapter;
    /**
     * This field is reassigned in the callback, because each RecyclerView needs its own
     * LinearLayoutManager and one manager can be attached to only one RecyclerView.
     */
    LinearLayoutManager layoutManager;
    /**
     * Set in onAttach and cleared in onDetach; the success branch treats null here as a sign that
     * the fragment has left its host.
     */
    private Context context;
    /**
     * Built in onCreate, after onAttach.
     */
    private VitalsDatabaseHelper localDb;
    private ZhBraceletService braceletService = BraceletApp.getBleService();

    public SubscriptionFragment() {
        // Required empty public constructor
    }

    /**
     * Runs after onAttach, so context is already set when the session and database helper are
     * built from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
        new TypefaceManager(context);
        session = new PrefsStore(context);
        apiService = ApiServiceFactory.create();
        braceletService = BraceletApp.getBleService();
        localDb = new VitalsDatabaseHelper(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        ButterKnife.bind(this, view);
        token = session.getAccessToken();
        Log.d("tokenDetailsFrag", "access token read");
        rvAllHospitalList.setHasFixedSize(true);
        rvAllDoctorList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // The request is asynchronous, so the adapters set just below are still null at this
        // point; the callback installs real adapters once data arrives.
        fetchSubscriptions(token);
        // Only the hospital list gets a manager here; the doctor list gets its own in the
        // callback, and only when there are doctors to show.
        rvAllHospitalList.setLayoutManager(layoutManager);
        rvAllHospitalList.setAdapter(hospitalsAdapter);
        rvAllDoctorList.setAdapter(doctorsAdapter);
        return view;
    }

    /**
     * Only status codes 401 and 200 are acted on; any other status leaves the views as they are.
     */
    private void fetchSubscriptions(String authorization) {
        Call<ResponseBody> call = apiService.getSubscriptions("Bearer " + authorization);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                switch (response.code()) {
                    case 401:
                        // An unauthorized reply shows the login dialog, handing it the bracelet
                        // service, local database and session.
                        DialogUtils.showLoginDialog(context, braceletService, localDb, session);
                        break;
                    case 200:
                        // The reply can arrive after onDetach; this check keeps the Glide and
                        // adapter calls below from getting a null context.
                        if (context == null) {
                            break;
                        }
                        try {
                            Log.d("HospitalDetailsA:", "HospitalDetail");
                            // The body is read once as a string and parsed with a default Gson; an
                            // IOException here is only printed, and both lists stay unchanged.
                            String result = response.body().string();
                            Gson gson = new Gson();
                            subscriptionResponse = gson.fromJson(result, SubscriptionResponse.class);

                            hospitals = new ArrayList<>();

                            hospitals = subscriptionResponse.getHospitals();

                            layoutManager = new LinearLayoutManager(context);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);


                            if (!hospitals.isEmpty()) {
                                imgNoDataHospitals.setVisibility(View.GONE);
                                rvAllHospitalList.setVisibility(View.VISIBLE);
                                rvAllHospitalList.setLayoutManager(layoutManager);
                                // The context is cast to Activity, so the fragment must be hosted
                                // by an Activity.
                                hospitalsAdapter = new SubscriptionHospitalsAdapter(hospitals, context, (Activity) context);
                                rvAllHospitalList.setAdapter(hospitalsAdapter);
                            } else {
                                /**to show no hospital added yet image*/
                                Glide.with(context).load(R.drawable.no_data_hospital).thumbnail(0.5f).into(imgNoDataHospitals);
                                // With no hospitals, the placeholder loaded just above is shown
                                // and the list is hidden, so only one of the two views is visible.
                                imgNoDataHospitals.setVisibility(View.VISIBLE);
                                rvAllHospitalList.setVisibility(View.GONE);
                            }

                            doctors = new ArrayList<>();
                            doctors = subscriptionResponse.getDoctors();

                            if (!doctors.isEmpty()) {
                                imgNoDataDoctors.setVisibility(View.GONE);
                                rvAllDoctorList.setVisibility(View.VISIBLE);

                                layoutManager = new LinearLayoutManager(context);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                                rvAllDoctorList.setLayoutManager(layoutManager);
                                doctorsAdapter = new SubscriptionDoctorsAdapter(doctors, context, (Activity) context);
                                rvAllDoctorList.setAdapter(doctorsAdapter);
                            } else {
                                /**to show no doctor added yet image*/
                                Glide.with(context).load(R.drawable.no_data_doctors).thumbnail(0.5f).into(imgNoDataDoctors);
                                imgNoDataDoctors.setVisibility(View.VISIBLE);
                                rvAllDoctorList.setVisibility(View.GONE);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network-level failures only show a toast and log the message, and the lists keep
                // their inflated state.
                DialogUtils.showToast("Something went wrong", context);
                Log.d("something", "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    public void onDetach() {
        // Cleared so that a late callback takes the null-context branch.
        context = null;
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

}
