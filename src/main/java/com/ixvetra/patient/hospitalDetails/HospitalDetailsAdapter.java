/*
 * Lists a hospital's doctors in a RecyclerView, with each row showing name, address, photo and a
 * pair of icons of which only one is visible for the subscription state. Tapping the visible icon
 * swaps the pair at once and calls subscribe, which posts the change. When a change to "True"
 * succeeds, shareVitalAccess posts a continuous vital-sharing grant for that doctor's id. The
 * preferences, API service, ZhBraceletService and database helper are created in
 * onCreateViewHolder and shared by every row, so they exist before any bind or network call. The
 * token and subscribed fields are also shared, and each bind or click rewrites them.
 */
package com.ixvetra.patient.hospitalDetails;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.FacebookSdk;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.hospitalDetails.model.Doctor;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import bracelet.application.BraceletApp;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HospitalDetailsAdapter extends RecyclerView.Adapter<HospitalDetailsAdapter.ViewHolder> {

    /**
     * Backing list, held by reference; getItemCount and every bind read it directly.
     */
    List<Doctor> doctors;
    private Activity activity;
    private Context context;
    /**
     * Last toggle value sent, "True" or "False", overwritten by whichever row was tapped last.
     */
    String subscribed;
    PrefsStore preferences;
    ApiService apiService;
    /**
     * Access token copied from preferences on every bind and passed to subscribe by the click
     * handlers.
     */
    String token;
    /**
     * Passed, with storage and preferences, to the login dialog shown on a 401.
     */
    private ZhBraceletService braceletService;
    private VitalsDatabaseHelper storage;

    public HospitalDetailsAdapter(List<Doctor> doctors, Context context, Activity activity) {
        this.doctors = doctors;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Shows a loading dialog and posts the subscription change. isSub is the string "True" or
     * "False", as the click handlers send it. The dialog is dismissed on every response status and
     * on a network failure.
     */
    private void subscribe(String token, String doctorId, String isSub) {
        CommonUtils.showLoadingDialog(activity.getFragmentManager());
        DoctorSubscriptionRequest request = new DoctorSubscriptionRequest();
        request.setDoctorId(doctorId);
        request.setIsSub(isSub);
        // Example: tapping the unsubscribed icon of doctor d1 with token t sends doctorId d1 and
        // isSub "True" under the header "Bearer t".
        apiService
                .subscribeDoctor("Bearer " + token, request)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        switch (response.code()) {
                            case 200:
                                try {
                                    Log.d("HospitalDetailsAdapter:", "DoctorSub");
                                    // string() reads the whole body and closes it, so the body can
                                    // be read only once; an IOException skips the parsing, but the
                                    // dialog is still dismissed below.
                                    String bodyString = response.body().string();
                                    DoctorSubResponse doctorSubResponse = new Gson().fromJson(bodyString, DoctorSubResponse.class);

                                    // Access is shared only when the toggle went to "True".
                                    if ("True".equals(isSub)) {
                                        shareVitalAccess(doctorId);
                                    }

                                    Log.d("TAG", "onResponse: " + bodyString);

                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                                CommonUtils.dismissLoadingDialog();
                                break;
                            // A rejected token shows the login dialog, built from the adapter's
                            // context and the helpers created in onCreateViewHolder.
                            case 401:
                                DialogUtils.showLoginDialog(context,braceletService,storage,preferences);
                                CommonUtils.dismissLoadingDialog();
                                break;
                            default:
                                DialogUtils.showToast("something went wrong",context);
                                CommonUtils.dismissLoadingDialog();
                                break;
                        }
                    }

                    // Covers a lost connection or any failure before a status arrives; the icons
                    // keep the state the click already set.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        DialogUtils.showToast("something went wrong",context);
                        Log.d("something", "onFailure: " + t.getMessage());
                        CommonUtils.dismissLoadingDialog();
                    }
                });
    }

    // VITAL ACCESS
    private void shareVitalAccess(String userId) {

        // The map is passed as the request payload, with the doctor's id under shared_with_user_id
        // and the fixed duration "continuous".
        Map map = new HashMap<>();

        map.put("shared_with_user_id", userId);
        map.put("duration", "continuous");

        //hit shareVitalAPI
        apiService
                .updateVitalAccess("Bearer " + preferences.getAccessToken(), map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        try {
                            String res = null;
                            // Retrofit leaves body() null for non-2xx codes, so res stays null and
                            // the log shows null for 400, 401 and 500.
                            if (response.body() != null) {
                                res = response.body().string();

                            }
                            Log.d("vitalAccess", " onResponse: " + response.code() + " --> " + res);

                            // Codes 200, 400, 401 and 500 each dismiss the loading dialog; any
                            // other code takes no action.
                            switch (response.code()) {
                                case 200:
                                    CommonUtils.dismissLoadingDialog();
                                    break;
                                case 400:
                                    CommonUtils.dismissLoadingDialog();
                                    break;
                                case 401:
                                    CommonUtils.dismissLoadingDialog();
                                    // The login dialog here takes the application context from
                                    // FacebookSdk instead of the adapter's context.
                                    DialogUtils.showLoginDialog(FacebookSdk.getApplicationContext(),braceletService,storage,preferences);
                                    break;
                                case 500:
                                    CommonUtils.dismissLoadingDialog();
                                    break;
                            }

                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        CommonUtils.dismissLoadingDialog();
                    }
                });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates against the parent with attachToRoot false, because RecyclerView attaches the
        // row itself.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.list_doctors, viewGroup, false);
        // Each holder creation replaces the shared helpers with new instances, and all rows and
        // pending callbacks then use the latest ones.
        preferences = new PrefsStore(context);
        apiService = ApiServiceFactory.create();
        braceletService = BraceletApp.getBleService();
        storage = new VitalsDatabaseHelper(context);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list yields zero rows, so no bind happens.
        return doctors.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        if (!doctors.isEmpty()) {
            viewHolder.tvDrNameHospital.setText(doctors.get(position).getName());
            viewHolder.tvAddressHospital.setText(doctors.get(position).getAddress());

            // Both states are set here, so a recycled holder always matches the bound doctor.
            if (doctors.get(position).isSub()) {
                viewHolder.imgSubscribed.setVisibility(View.VISIBLE);
                viewHolder.imgUnsubscribed.setVisibility(View.GONE);
            } else {
                viewHolder.imgSubscribed.setVisibility(View.GONE);
                viewHolder.imgUnsubscribed.setVisibility(View.VISIBLE);
            }

            // Glide loads the photo with a center crop and no fade, and caches both the source and
            // the transformed image on disk.
            Glide.with(context)
                    .load(doctors.get(position).getProfilePictureUrl())
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        // Both callbacks return false, so Glide still handles the result itself:
                        // it sets the image on success or applies its error handling on failure.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(viewHolder.imgDrHospital);

            // Read on every bind, so rows bound after the token in preferences changes send the
            // newer token.
            token = preferences.getAccessToken();

            // The icons are swapped before the request is sent, so the row shows the new state
            // while the call is in flight.
            viewHolder.imgUnsubscribed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subscribed = "True";
                    viewHolder.imgSubscribed.setVisibility(View.VISIBLE);
                    viewHolder.imgUnsubscribed.setVisibility(View.GONE);

                    // position is the index captured at bind time, and the id is looked up in
                    // doctors at click time.
                    subscribe(token, doctors.get(position).getId(), subscribed);
                }
            });

            viewHolder.imgSubscribed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the handler above: it sends "False" and shows the unsubscribed icon,
                    // and shareVitalAccess is not called for this value.
                    subscribed = "False";
                    viewHolder.imgUnsubscribed.setVisibility(View.VISIBLE);
                    viewHolder.imgSubscribed.setVisibility(View.GONE);

                    subscribe(token, doctors.get(position).getId(), subscribed);
                }
            });
        }
    }


    /**
     * Holds one row's views; ButterKnife.bind in the constructor fills each annotated field from
     * the row layout by its id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDrNameHospital)
        TextView tvDrNameHospital;
        @BindView(R.id.tvAddressHospital)
        TextView tvAddressHospital;
        @BindView(R.id.imgDrHospital)
        ImageView imgDrHospital;
        /**
         * The comment and video camera icons are bound but get no text, image or listener from
         * this adapter.
         */
        @BindView(R.id.imgComment)
        ImageView imgComment;
        @BindView(R.id.imgVideoCamera)
        ImageView imgVideoCamera;
        @BindView(R.id.imgUnsubscribed)
        ImageView imgUnsubscribed;
        @BindView(R.id.imgSubscribed)
        ImageView imgSubscribed;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }
}
