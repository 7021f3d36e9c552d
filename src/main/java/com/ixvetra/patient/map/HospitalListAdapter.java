/*
 * RecyclerView adapter that shows a header row at position 0 and then one row per hospital from a
 * HospitalResponse. getItemViewType marks position 0 as type 0 and every other position as type 1.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills hospital rows with
 * the name, type, address, two-decimal distance and a Glide-loaded logo. Clicks reach the listener
 * through the holders, which keep their bound position and read the listener from a weak
 * reference.
 */
package com.ixvetra.patient.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.maps.GoogleMap;
import com.ixvetra.pregnomy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;

public class HospitalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This empty default has a null list, so the adapter reports zero rows until a real response
     * is stored.
     */
    private HospitalResponse hospitalResponse = new HospitalResponse();

    Context context;
    private LayoutInflater inflater;

    /**
     * Held weakly, so the adapter does not keep the listener reachable; once the listener is
     * collected, clicks are dropped.
     */
    private WeakReference<OnHospitalClickListener> listenerRef;

    /**
     * Read only when a header is bound; while it is false, the header's space view is GONE.
     */
    private boolean showSpace = false;

    public interface OnHospitalClickListener {
        void onItemLongClick(int position);
        void onItemClick(int position);
    }

    /**
     * When context is null nothing is stored, and the adapter keeps the empty default response and
     * reports 0 items.
     */
    public HospitalListAdapter(final Context context, HospitalResponse hospitalResponse,final OnHospitalClickListener listener,
                               GoogleMap map) {
        if (context != null) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.hospitalResponse = hospitalResponse;
            listenerRef = new WeakReference<>(listener);

        }

    }


    /**
     * For example, position 3 maps to list index 2.
     */
    private Hospital getHospital(int position) {
        // position 0 is the header, so hospitals start at position 1
        return  hospitalResponse.getHospitals().get(position-1);
    }


    /**
     * A list of 5 hospitals gives 6 rows, the header included; a null list gives 0 rows and no
     * header.
     */
    @Override
    public int getItemCount() {
        if(hospitalResponse.getHospitals()==null)return 0;

        return hospitalResponse.getHospitals().size()+1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof HospitalViewHolder) {
            Hospital hospital = getHospital(position);
            ((HospitalViewHolder) holder).titleView.setText(hospital.getName());
            ((HospitalViewHolder) holder).specialityView.setText(hospital.getType());
            ((HospitalViewHolder) holder).addressView.setText(hospital.getAddress());

            // Uses the default locale, so 3.456 becomes "3.46", and some locales print a comma as
            // the separator.
            String formattedDouble = String.format("%.2f",hospital.getDistance());
                    ((HospitalViewHolder) holder).distanceView.setText(formattedDouble);


             ((HospitalViewHolder) holder).position = position;

            ((RequestBuilder)((RequestBuilder)((RequestBuilder) Glide.with(context)
                    .load(hospital.getLogoUrl()).centerCrop())
                    .dontAnimate())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)).listener(new RequestListener<Drawable>() {
                // Both callbacks return false, so Glide still handles the failure or sets the
                // loaded drawable into the image view itself.
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            })
                    .into(((HospitalViewHolder) holder).hospitalImage);

        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).spaceView.setVisibility(showSpace ? View.VISIBLE : View.GONE);
            ((HeaderViewHolder) holder).position = position;
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // These view types match getItemViewType: 1 is a hospital row and 0 is the header.
        if (viewType == 1) {
            View v = inflater.inflate(R.layout.layout_map_item, parent, false);
            return new HospitalViewHolder(v);
        } else if (viewType == 0) {
            View v = inflater.inflate(R.layout.layout_transparent_header_view, parent, false);
            return new HeaderViewHolder(v);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Extends the header holder so hospital rows reuse its row-wide click and long-click handling
     * and its spaceView lookup.
     */
    class HospitalViewHolder extends HeaderViewHolder {

        TextView titleView;
        TextView distanceView;
        TextView specialityView;
        TextView addressView;
        CircleImageView hospitalImage;

        public HospitalViewHolder(View view) {
            super(view);
            hospitalImage = (CircleImageView) view.findViewById(R.id.hospitalImage);
            titleView = (TextView) view.findViewById(R.id.tvTitle);
            distanceView = (TextView) view.findViewById(R.id.tvKm);
            specialityView = (TextView) view.findViewById(R.id.tvSpeciality);
            addressView = (TextView) view.findViewById(R.id.tvAddress);
            TextView ratingView  = (TextView) view.findViewById(R.id.tvRating);
        }
    }


    /**
     * Base holder for both row kinds; registers itself as click and long-click handler on the
     * whole row. The header row (position 0) passes no click on.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        /**
         * Set on every bind and passed unchanged to the listener. It counts the header, so the
         * first hospital arrives as 1 and the caller must subtract 1 to index the hospital list.
         */
        int position;

        View spaceView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.spaceView = itemView.findViewById(R.id.space);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        /**
         * Does nothing for the header at position 0 or when the weak reference is empty or
         * cleared.
         */
        @Override
        public void onClick(View v) {
            OnHospitalClickListener listener = null;
            if (listenerRef != null) {
                listener = listenerRef.get();
            }
            if (listener != null && position > 0) {
                listener.onItemClick(position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            OnHospitalClickListener listener = null;
            if (listenerRef != null) {
                listener = listenerRef.get();
            }
            if (listener != null && position > 0) {
                listener.onItemLongClick(position);
            }
            // Returning false reports the long press as not consumed, so the view's default
            // long-press handling still runs after the listener.
            return false;
        }
    }
}
