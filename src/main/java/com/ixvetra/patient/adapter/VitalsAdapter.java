/*
 * Shows a fixed list of vitals entries, each as a text label and an image, and answers a tap on
 * any row with a toast. Row text comes from each item's toString, and the image comes from the
 * resource id at the same index in imageIds, so the two are matched by position.
 */
package com.ixvetra.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.pregnomy.R;

import java.util.ArrayList;

public class VitalsAdapter extends RecyclerView.Adapter<VitalsAdapter.VitalsViewHolder> {

    private int[] imageIds;
    private ArrayList items;
    private Context context;

    public VitalsAdapter(Context context, ArrayList items, int[] imageIds) {
        this.context = context;
        this.items = items;
        this.imageIds = imageIds;
    }

    @Override
    public VitalsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_vitals, null);
        return new VitalsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VitalsViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).toString());
        // imageIds is indexed by list position, so it needs at least as many entries as items.
        holder.profileImage.setImageResource(imageIds[position]);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class VitalsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public ImageView profileImage;

        public VitalsViewHolder(View itemView) {
            super(itemView);
            // The holder itself listens for taps on the whole row; as an inner class it reaches
            // the adapter's context for the toast.
            itemView.setOnClickListener(this);
            nameView = itemView.findViewById(R.id.tvName);
            profileImage = itemView.findViewById(R.id.ivProfileImage);
        }

        @Override
        public void onClick(View v) {
            DialogUtils.showToast("Feature coming soon...", context );
        }
    }
}
