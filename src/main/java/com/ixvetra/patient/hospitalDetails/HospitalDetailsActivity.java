/*
 * Shows one hospital, identified by the "HOSPITAL_ID" intent extra, fetched from the API with the
 * stored access token. onCreate binds views, builds the session, API service and database helper,
 * then starts loadHospitalDetails. Its callback fills the name, address, description, image,
 * subscription icon and doctor list. Tapping a subscription icon swaps the icons at once, then
 * calls updateSubscription. Both requests show a loading dialog, answer 401 with the login dialog
 * (handed the bracelet service, database helper and session) and ignore replies that arrive after
 * the activity is destroyed.
 */
package com.ixvetra.patient.hospitalDetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.patient.utility.TypefaceManager;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.network.HospitalSubscriptionBody;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.hospitalDetails.model.Doctor;
import com.ixvetra.patient.hospitalDetails.model.HospitalDetailsResponse;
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

public class HospitalDetailsActivity extends AppCompatActivity {

    @BindView(R.id.rvAllHospitalDetails)
    RecyclerView rvAllHospitalDetails;
    @BindView(R.id.imageNavigationBar)
    ImageView imageNavigationBar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.imageNavigationBarNotification)
    ImageView imageNavigationBarNotification;
    @BindView(R.id.imgHospital)
    ImageView imgHospital;
    @BindView(R.id.imgSubscribed)
    ImageView imgSubscribed;
    @BindView(R.id.imgUnsubscribed)
    ImageView imgUnsubscribed;
    @BindView(R.id.tvNameHospital)
    AppCompatTextView tvNameHospital;
    @BindView(R.id.tvAddressHospital)
    AppCompatTextView tvAddressHospital;
    @BindView(R.id.tvDetailsHospital)
    AppCompatTextView tvDetailsHospital;
    @BindView(R.id.tvTitleDoctors)
    AppCompatTextView tvTitleDoctors;
    /**
     * Set to this activity in onCreate; the network callbacks use it for Glide, dialogs, toasts
     * and the doctor adapter.
     */
    private Context context;
    /**
     * Read once in onCreate from PrefsStore and sent on every request with the "Bearer " prefix.
     */
    String token;
    String hospitalId;
    HospitalDetailsResponse hospitalDetails;
    List<Doctor> doctors;
    PrefsStore session;
    /**
     * Stays null until a 200 reply with a non-empty doctor list creates it.
     */
    private com.ixvetra.patient.hospitalDetails.HospitalDetailsAdapter adapter;
    ApiService apiService;
    LinearLayoutManager layoutManager;
    /**
     * Read in the constructor and again in onCreate, so the callbacks use the value from the later
     * read.
     */
    private ZhBraceletService braceletService;
    private VitalsDatabaseHelper deviceStore;

    /**
     * This runs before the activity is attached, so the database helper is built in onCreate.
     */
    public HospitalDetailsActivity() {
        // Nothing here depends on a Context, so it can run before the activity is attached.
        braceletService = BraceletApp.getBleService();
    }

    private void loadHospitalDetails(String token, String hospitalId) {

        // The hospital id is sent wrapped in a request body object, not as a path or query value.
        IdRequest idRequest = new IdRequest();
        idRequest.setId(hospitalId);

        // While the screen is open, every response path below dismisses the dialog; a status
        // other than 200 or 401 is reported as a failure.
        CommonUtils.showLoadingDialog(getFragmentManager());
        Call<ResponseBody> call = apiService.getHospitalDetail("Bearer " + token, idRequest);

        // enqueue returns at once; on Android, Retrofit delivers these callbacks on the main
        // thread, so they can touch views directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse( Call<ResponseBody> call, Response<ResponseBody> response) {
                // A reply that comes after the screen is closed is dropped: its views, dialog and
                // image load are gone with it.
                if (isDestroyed()) return;
                int statusCode = response.code();
                switch (statusCode) {
                    case 200: {
                        try {
                            Log.d("HospitalDetailsA:", "HospitalDetail");
                            // The body can be read only once; an IOException skips the remaining
                            // view updates, but the dialog is still dismissed after the catch.
                            String jsonString = response.body().string();
                            hospitalDetails = new Gson().fromJson(jsonString, HospitalDetailsResponse.class);
                            doctors = new ArrayList<>();
                            doctors = hospitalDetails.getDoctors();
                            tvNameHospital.setText(hospitalDetails.getHospital().getName());
                            // The address is shown with one leading space before it.
                            tvAddressHospital.setText(" "+hospitalDetails.getHospital().getAddress());
                            tvDetailsHospital.setText(hospitalDetails.getHospital().getAbout());
                            // With the memory cache skipped and no disk cache, the image is
                            // fetched from the network each time the screen loads, so a new image
                            // at the same URL shows up.
                            Glide.with(context)
                                    .load(hospitalDetails.getHospital().getImage1Url())
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .skipMemoryCache(true)
                                    .placeholder(R.mipmap.ic_launcher)
                                    .error(R.drawable.error_placeholder)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(imgHospital);
                            // Exactly one of the two icons is visible afterwards, and
                            // onViewClicked relies on that to know which action a tap means.
                            if (hospitalDetails.getHospital().isSub()==true) {
                                imgSubscribed.setVisibility(View.VISIBLE);
                                imgUnsubscribed.setVisibility(View.GONE);
                            }
                            else{
                                imgSubscribed.setVisibility(View.GONE);
                                imgUnsubscribed.setVisibility(View.VISIBLE);
                            }
                            if (!doctors.isEmpty()) {
                                tvTitleDoctors.setVisibility(View.VISIBLE);
                                rvAllHospitalDetails.setVisibility(View.VISIBLE);

                                // A new layout manager and adapter are set here, because the
                                // adapter set in onCreate was still null when the request started.
                                layoutManager = new LinearLayoutManager(context);
                                layoutManager.setOrientation(RecyclerView.VERTICAL);
                                rvAllHospitalDetails.setLayoutManager(layoutManager);
                                // The cast holds because context is this activity.
                                adapter = new com.ixvetra.patient.hospitalDetails.HospitalDetailsAdapter(doctors, context, (Activity) context);
                                rvAllHospitalDetails.setAdapter(adapter);
                            } else {
                                tvTitleDoctors.setVisibility(View.GONE);
                                rvAllHospitalDetails.setVisibility(View.GONE);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        CommonUtils.dismissLoadingDialog();
                        break;
                    }
                    case 401: {
                        // An unauthorized reply opens the login dialog instead of showing an error
                        // toast.
                        DialogUtils.showLoginDialog(context, braceletService, deviceStore, session);
                        CommonUtils.dismissLoadingDialog();
                        break;
                    }
                    default:
                        DialogUtils.showToast("something went wrong", context);
                        CommonUtils.dismissLoadingDialog();
                        break;
                }
            }

            @Override
            public void onFailure( Call<ResponseBody> call, Throwable t) {
                if (isDestroyed()) return;
                DialogUtils.showToast("something went wrong", context);
                Log.d("something", "onFailure: " + t.getMessage());
                CommonUtils.dismissLoadingDialog();
            }
        });
    }

    /**
     * The icons are already switched by onViewClicked before this runs. A 200 reply body is only
     * logged, and a failure or another status leaves the icons as they were switched.
     */
    private void updateSubscription(String token, String hospitalId, String status) {
        CommonUtils.showLoadingDialog(getFragmentManager());
        HospitalSubscriptionBody subscriptionBody = new HospitalSubscriptionBody();
        subscriptionBody.setHospitalId(hospitalId);
        // The subscription state is sent as the text "True" or "False", as passed by
        // onViewClicked.
        subscriptionBody.setIsSub(status);
        Call<ResponseBody> call = apiService.subscribeHospital("Bearer " + token, subscriptionBody);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (isDestroyed()) return;
                int statusCode = response.code();
                switch (statusCode) {
                    case 200: {
                        try {
                            Log.d("HospitalDetailsAdapter:", "DoctorSub");
                            String jsonString = response.body().string();
                            Log.d("TAG", "onResponse: " + jsonString);


                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        CommonUtils.dismissLoadingDialog();
                        break;
                    }
                    case 401: {
                        DialogUtils.showLoginDialog(context, braceletService, deviceStore, session);
                        CommonUtils.dismissLoadingDialog();
                        break;
                    }
                    default:
                        DialogUtils.showToast("something went wrong", context);
                        CommonUtils.dismissLoadingDialog();
                        break;
                }
            }

            @Override
            public void onFailure( Call<ResponseBody> call, Throwable t) {
                if (isDestroyed()) return;
                DialogUtils.showToast("something went wrong", context);
                Log.d("something", "onFailure: " + t.getMessage());
                CommonUtils.dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_details);
        ButterKnife.bind(this);

        context = this;
        session = new PrefsStore(this);
        apiService = ApiServiceFactory.create();
        braceletService = BraceletApp.getBleService();
        deviceStore = new VitalsDatabaseHelper(getBaseContext());
        // If the extra is absent, this is null and is still sent as the request id.
        hospitalId = getIntent().getStringExtra("HOSPITAL_ID");

        imageNavigationBarNotification.setVisibility(View.GONE);
        toolbarTitle.setText(R.string.app_name);
        toolbarTitle.setTypeface(TypefaceManager.getInstance(this).getRageItalic());

        token = session.getAccessToken();
        Log.d("tokenDetailsFrag", "access token loaded");

        rvAllHospitalDetails.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // This only enqueues the request, so the adapter set below is still null. The callback
        // later installs its own layout manager and adapter.
        loadHospitalDetails(token, hospitalId);
        rvAllHospitalDetails.setLayoutManager(layoutManager);

        rvAllHospitalDetails.setAdapter(adapter);
    }


    /**
     * ButterKnife wires clicks on these three views to this method, so the switch below must cover
     * the same ids.
     */
    @OnClick({R.id.imgSubscribed, R.id.imgUnsubscribed, R.id.imageNavigationBar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgSubscribed:
                // The icons are swapped before the request so the tap shows at once; the request
                // itself runs in the background.
                imgSubscribed.setVisibility(View.GONE);
                imgUnsubscribed.setVisibility(View.VISIBLE);

                updateSubscription(token, hospitalId, "False");
                break;
            case R.id.imgUnsubscribed:
                imgUnsubscribed.setVisibility(View.GONE);
                imgSubscribed.setVisibility(View.VISIBLE);

                updateSubscription(token, hospitalId, "True");
                break;
            case R.id.imageNavigationBar:
                onBackPressed();
                break;
        }
    }
}
