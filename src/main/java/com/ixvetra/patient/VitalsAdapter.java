/*
 * RecyclerView adapter over a ShareItem list. It reuses VitalsPageAdapter.ViewHolder and the same
 * row layout, so its rows match VitalsPageAdapter's exactly. Each bind puts the item's name in the
 * text view and its drawable in the image view.
 */
package com.ixvetra.patient;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetra.pregnomy.R;

import java.util.List;

public class VitalsAdapter extends RecyclerView.Adapter<VitalsPageAdapter.ViewHolder> {

    /**
     * Kept by reference; changes made later to the caller's list appear only after the adapter is
     * notified of them.
     */
    private List<ShareItem> items;

    public VitalsAdapter(List<ShareItem> items){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VitalsPageAdapter.ViewHolder holder, int i) {
        ShareItem item = items.get(i);
        holder.nameText.setText(item.getName());
        holder.avatarImage.setImageResource(item.getImageRes());
    }

    @Override
    public VitalsPageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving RecyclerView to add the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.share_vitals__page1_custom_list_item,viewGroup,false);
        return new VitalsPageAdapter.ViewHolder(v);
    }

}
