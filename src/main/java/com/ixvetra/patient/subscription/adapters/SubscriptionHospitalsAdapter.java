/*
 * Shows a list of hospitals, one row each with name, address, logo and a pair of subscribed and
 * unsubscribed icons, and sends a subscribe or unsubscribe request when an icon is tapped.
 * onCreateViewHolder inflates a row and also sets the session store and API service fields, so
 * they are null until the first holder exists. onBindViewHolder fills the row, reads the access
 * token and installs click listeners. A click swaps the icons at once and calls
 * updateSubscription, which posts the change asynchronously behind a loading dialog and shows a
 * server error text on 400 or 401.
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
import com.ixvetra.patient.ErrorDetails;
import com.ixvetra.patient.hospitalDetails.DoctorSubResponse;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.network.HospitalSubscriptionBody;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.subscription.model.Hospital;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionHospitalsAdapter extends RecyclerView.Adapter<SubscriptionHospitalsAdapter.ViewHolder> {

    /**
     * Kept as passed in and indexed by adapter position when binding and inside the click
     * handlers.
     */
    List<Hospital> items;
    private Context context;
    private Activity activity;
    /**
     * Holds "True" or "False", written by a click handler right before the request; one field
     * serves all rows.
     */
    String subscriptionState;
    /**
     * Refreshed from the session store on each bind, so a click uses the token read at the latest
     * bind of any row.
     */
    String token;
    /**
     * Assigned in onCreateViewHolder and replaced for each new holder.
     */
    PrefsStore sessionManager;
    ApiService apiService;

    public SubscriptionHospitalsAdapter(List<Hospital> items, Context context, Activity activity) {
        this.items = items;
        this.context = context;
        this.activity =activity;
    }

    /**
     * Sends the hospital id and the "True"/"False" flag with "Bearer " plus the token as the
     * authorization value; a token "abc" gives "Bearer abc". The loading dialog opened here is
     * closed in the switch branches and in onFailure.
     */
    private void updateSubscription(String token, String id, String subscription) {
        CommonUtils.showLoadingDialog(activity.getFragmentManager());
        HospitalSubscriptionBody body=new HospitalSubscriptionBody();
        body.setHospitalId(id);
        body.setIsSub(subscription);
        Call<ResponseBody> callRequest = apiService.subscribeHospital("Bearer "+token,body);
        callRequest.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            // The body is parsed into DoctorSubResponse and logged; closing the
                            // dialog after the try keeps an IOException from leaving it open.
                            String jsonResponse = response.body().string();
                            DoctorSubResponse doctorSubResponse = new Gson().fromJson(jsonResponse, DoctorSubResponse.class);
                            Log.d("SubsnHospiAdaapter", "onResponse: "+ jsonResponse);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        CommonUtils.dismissLoadingDialog();
                        break;
                    // Both 400 and 401 take this path: the error body is parsed as ErrorDetails
                    // and its description shown in a toast.
                    case 400:
                    case 401:
                        try {
                            String jsonResponse2 = response.errorBody().string();
                            ErrorDetails errorResponse = new Gson().fromJson(jsonResponse2, ErrorDetails.class);
                            // A null or unparsable error body is caught below, and no toast
                            // is shown.
                            DialogUtils.showToast(errorResponse.getErrorDescription(),context);
                        } catch (IOException | RuntimeException e) {
                            e.printStackTrace();
                        }
                        CommonUtils.dismissLoadingDialog();
                        break;
                    // Other statuses only close the dialog; the icons keep the state set by the
                    // click.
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
        // Only the row content depends on this check; the token and listeners below are set for
        // any bind.
        if (!items.isEmpty()){
            holder.tvNameHospital.setText(items.get(position).getName());
            holder.tvAddressHospital.setText(items.get(position).getAddress());
            // Each bind resets the row to the subscribed icon, clearing a swap left on a recycled
            // holder.
            holder.imgUnsubscribed.setVisibility(View.GONE);
            holder.imgSubscribed.setVisibility(View.VISIBLE);
            // The logo is center-cropped without fade and cached on disk both as fetched data and
            // as the transformed image. Both listener callbacks return false, leaving Glide to
            // place the image or handle the failure.
            Glide.with(context)
                    .load(items.get(position).getLogoUrl()) // image url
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
        // Replaces any listener from the holder's previous binding; the position used is the one
        // captured at this bind.
        holder.imgUnsubscribed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the unsubscribed icon sends "True" after swapping the icons, before any
                // response.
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
                // A tap on the subscribed icon sends "False" and swaps back right away.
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
        // attachToRoot is false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_hospitals, parent, false);
        sessionManager = new PrefsStore(context);
        apiService = ApiServiceFactory.create();
        return new ViewHolder(itemView);
    }

    /**
     * ButterKnife.bind in the constructor fills the five view fields, which are null before it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvNameHospital)
        AppCompatTextView tvNameHospital;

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
