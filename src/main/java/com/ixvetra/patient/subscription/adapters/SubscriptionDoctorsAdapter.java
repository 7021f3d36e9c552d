/*
 * Shows a list of doctors, one row each with name, role, profile picture and a pair of subscribed
 * and unsubscribed icons, and sends a subscribe or unsubscribe request when an icon is tapped.
 * onCreateViewHolder inflates a row and also sets the session store, API service, bracelet service
 * and vitals database fields that onBindViewHolder and updateSubscription read, so those fields
 * are null until the first holder exists. onBindViewHolder fills the row, reads the access token
 * and installs click listeners. Each click swaps the icons at once and calls updateSubscription,
 * which posts the change asynchronously behind a loading dialog.
 */
package com.ixvetra.patient.subscription.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvetra.patient.hospitalDetails.DoctorSubResponse;
import com.ixvetra.patient.hospitalDetails.DoctorSubscriptionRequest;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.subscription.model.Doctor;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import bracelet.application.BraceletApp;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionDoctorsAdapter extends RecyclerView.Adapter<SubscriptionDoctorsAdapter.ViewHolder> {

    /**
     * The list passed to the constructor is kept as given and indexed by adapter position, both
     * when binding and later inside the click handlers.
     */
    List<Doctor> items;
    private Context context;
    private Activity activity;
    /**
     * Holds "True" or "False", set by a click handler just before the request. There is one field
     * for all rows.
     */
    String subscriptionState;
    /**
     * Overwritten from the session store on each bind, so a click sends whatever token was read at
     * the latest bind of any row.
     */
    String token;
    /**
     * Set in onCreateViewHolder, not in the constructor, and replaced each time a holder is
     * created.
     */
    PrefsStore sessionManager;
    ApiService apiService;
    /**
     * The bracelet service and vitals database are used here only to build the login dialog shown
     * on a 401 response.
     */
    private ZhBraceletService braceletService;
    private VitalsDatabaseHelper vitalsDb;

    public SubscriptionDoctorsAdapter(List<Doctor> items, Context context, Activity activity) {
        this.items = items;
        this.context = context;
        this.activity =activity;
    }

    /**
     * Builds the request from the doctor id and the "True"/"False" flag and sends it with an
     * Authorization value of "Bearer " plus the token; for example, a token "abc" gives "Bearer
     * abc". The loading dialog opened first is closed in the switch branches and in onFailure.
     */
    private void updateSubscription(String token, String id, String subscription) {
        CommonUtils.showLoadingDialog(activity.getFragmentManager());
        DoctorSubscriptionRequest doctorSubscriptionRequest=new DoctorSubscriptionRequest();
        doctorSubscriptionRequest.setDoctorId(id);
        doctorSubscriptionRequest.setIsSub(subscription);
        Call<ResponseBody> callRequest = apiService.subscribeDoctor("Bearer "+token,doctorSubscriptionRequest);
        callRequest.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            // The dialog is dismissed after this try block, so an IOException
                            // while reading the body still closes it.
                            String jsonResponse = response.body().string();
                            DoctorSubResponse doctorSubResponse = new Gson().fromJson(jsonResponse, DoctorSubResponse.class);
                            Log.d("TAG", "onResponse: "+ jsonResponse);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        CommonUtils.dismissLoadingDialog();
                        break;
                    // An unauthorized reply opens the login dialog with the session store and the
                    // services it needs.
                    case 401:
                        DialogUtils.showLoginDialog(context, braceletService, vitalsDb, sessionManager);
                        CommonUtils.dismissLoadingDialog();
                        break;
                    // Any other status only closes the dialog; the icons swapped by the click stay
                    // as they are.
                    default:
                        CommonUtils.dismissLoadingDialog();
                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DialogUtils.showToast("Something went wrong", context);
                Log.d("something", "onFailure: "+t.getMessage());
                CommonUtils.dismissLoadingDialog();
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the row content depends on this check; the token read and the listeners below are
        // set for any bind.
        if (!items.isEmpty()){
            holder.tvDrNameHospital.setText(items.get(position).getName());
            // A doctor with no role shows "GYNAECOLOGIST"; otherwise the role's toString is shown.
            String role;
            if (items.get(position).getRole() != null)
                role=items.get(position).getRole().toString();
            else
                role = "GYNAECOLOGIST";
            holder.tvAddressHospital.setText(role);
            // Each bind resets the row to the subscribed icon, which also clears an icon swap left
            // on a recycled holder by an earlier row.
            holder.imgUnsubscribed.setVisibility(View.GONE);
            holder.imgSubscribed.setVisibility(View.VISIBLE);
            // Loads the picture center-cropped with no fade, caching both the fetched data and the
            // transformed image on disk. Both listener callbacks return false, so Glide still
            // handles the failure or places the image itself.
            Glide.with(context)
                    .load(items.get(position).getProfilePictureUrl()) // image url
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(holder.imgDrHospital);
        }
        token = sessionManager.getAccessToken();
        // setOnClickListener replaces any listener left from the previous binding of this holder;
        // the position used inside is the one captured at this bind.
        holder.imgUnsubscribed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unsubscribed icon sends "True", and the icons swap before any response
                // arrives.
                subscriptionState = "True";
                holder.imgSubscribed.setVisibility(View.VISIBLE);
                holder.imgUnsubscribed.setVisibility(View.GONE);
                //call subscription update API
                updateSubscription(token, items.get(position).getId(), subscriptionState);
            }
        });

        holder.imgSubscribed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subscribed icon sends "False", swapping back to the unsubscribed icon at
                // once.
                subscriptionState = "False";
                holder.imgUnsubscribed.setVisibility(View.VISIBLE);
                holder.imgSubscribed.setVisibility(View.GONE);
                //call subscription update API
                updateSubscription(token, items.get(position).getId(), subscriptionState);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_doctors, parent, false);
        sessionManager = new PrefsStore(context);
        apiService = ApiServiceFactory.create();
        braceletService = BraceletApp.getBleService();
        vitalsDb = new VitalsDatabaseHelper(context);
        return new ViewHolder(itemView);
    }

    /**
     * Its five view fields are filled by ButterKnife.bind in the constructor and stay null before
     * that call.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDrNameHospital)
        AppCompatTextView tvDrNameHospital;

        @BindView(R.id.tvAddressHospital)
        AppCompatTextView tvAddressHospital;

        @BindView(R.id.imgDrHospital)
        CircleImageView imgDrHospital;

        @BindView(R.id.imgUnsubscribed)
        ImageView imgUnsubscribed;

        @BindView(R.id.imgSubscribed)
        ImageView imgSubscribed;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
