/*
 * RecyclerView adapter that shows a ShareItem list as rows, each with a name and an avatar image.
 * onCreateViewHolder inflates a row and caches its two child views in ViewHolder, and
 * onBindViewHolder fills them from the item at the bound position. VitalsAdapter shares this
 * ViewHolder.
 */
package com.ixvetra.patient;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetra.pregnomy.R;

import java.util.List;

public class VitalsPageAdapter extends RecyclerView.Adapter<VitalsPageAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy; getItemCount reflects its current size each time it is
     * asked.
     */
    private List<ShareItem> items;

    public VitalsPageAdapter(List<ShareItem> items){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // i runs from 0 to getItemCount() - 1; a recycled holder is overwritten with this item's
        // name and image.
        ShareItem item = items.get(i);
        holder.nameText.setText(item.getName());
        holder.avatarImage.setImageResource(item.getImageRes());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.share_vitals__page1_custom_list_item,viewGroup,false);
            return new ViewHolder(v);
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not search the view
     * tree each time. If the layout lacks profileName or profileImg, the field stays null and
     * binding throws a NullPointerException.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView avatarImage;

        public ViewHolder(@NonNull View itemView) {
              super(itemView);
              nameText = itemView.findViewById(R.id.profileName);
              avatarImage = itemView.findViewById(R.id.profileImg);
        }

    }
}
