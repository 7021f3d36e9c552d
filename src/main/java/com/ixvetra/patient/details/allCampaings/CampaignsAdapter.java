/*
 * Adapts a BlogData's campaign list to rows that show a title, a date, a bookmark figure and an
 * image, and opens ShowCampaignsActivity when a row is tapped. The activity creates one adapter
 * for the first page, then feeds later pages through addData, which grows the same list. Each tap
 * passes the whole list as JSON plus the row's position.
 */
package com.ixvetra.patient.details.allCampaings;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixvetra.patient.blog.BlogData;
import com.ixvetra.patient.blog.ShowCampaignsActivity;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;

import java.util.Random;

public class CampaignsAdapter extends RecyclerView.Adapter<CampaignsAdapter.CampaignViewHolder> {
    /**
     * May be null, in which case getItemCount reports 0. addData and onBindViewHolder read it
     * without that check.
     */
    private BlogData campaigns;
    private Context context;

    public CampaignsAdapter(BlogData campaigns, Context context) {
        this.campaigns = campaigns;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return campaigns != null ? campaigns.getCampaignsList().size() : 0;
    }

    /**
     * Appends the new page's campaigns to this adapter's list and redraws every row, since the
     * added range is not reported on its own.
     */
    public void addData(BlogData blogData) {
        campaigns.getCampaignsList().addAll(blogData.getCampaignsList());
        Log.d("TAG ", "addData: "+campaigns.getCampaignsList().size());
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CampaignViewHolder holder, int position) {
        if (!campaigns.getCampaignsList().isEmpty()) {
            // An empty title falls back to the fixed "No name" label.
            if (campaigns.getCampaignsList().get(position).getTitle().isEmpty()) {
                holder.titleText.setText("No name");
            } else {
                holder.titleText.setText(campaigns.getCampaignsList().get(position).getTitle());
            }
            String date = campaigns.getCampaignsList().get(position).getCreatedOn();
            // split breaks on every T, and separated[0] keeps only what precedes the first one, or
            // the whole string if there is no T.
            String[] separated = date.split("T");
            CommonUtils.convertDate(separated[0]);
            holder.dateText.setText("" + CommonUtils.convertDate(separated[0]));
            // Random bookmark count, shown for every item after the first
            Random rand = new Random();
            // nextInt(900) yields 0 to 899, so the shown figure is 100 to 999, drawn anew each
            // time the row is bound.
            int bookmarkCount = rand.nextInt(900) + 100;
            for (int i = 0; i < position; i++) {
                holder.bookmarkText.setText("" + bookmarkCount);
            }
            if (CommonUtils.isNotEmpty(campaigns.getCampaignsList().get(position).getImageUrl())) {
                Glide.with(context).load(campaigns.getCampaignsList().get(position).getImageUrl())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .skipMemoryCache(true)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.drawable.error_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.campaignImage);
            } else {
                // Clearing cancels any pending load and removes an image that a recycled holder
                // may still show from an earlier row.
                Glide.with(context).clear(holder.campaignImage);
            }
            // The full list is serialized, not just this row. POSITION_CAMPAIGNS_MODEL tells the
            // detail screen which entry was tapped, and COMING_FROM is set to 1.
            final String campaignsJson = new Gson().toJson(campaigns);

            holder.layoutDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShowCampaignsActivity.class);
                    intent.putExtra("BLOG_CAMPAIGNS_MODEL", campaignsJson);
                    intent.putExtra("POSITION_CAMPAIGNS_MODEL", position);
                    intent.putExtra("COMING_FROM" , 1);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public CampaignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.listitem_details, null);
        return new CampaignViewHolder(view);
    }


    /**
     * Looks up the row's views once per holder; layoutDetails is the tap target that
     * onBindViewHolder sets.
     */
    public class CampaignViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, dateText, bookmarkText;
        public ImageView campaignImage;
        private RelativeLayout layoutDetails;

        public CampaignViewHolder(View v) {
            super(v);
            layoutDetails = (RelativeLayout) v.findViewById(R.id.layDetails);
            campaignImage = (ImageView) v.findViewById(R.id.imgListDetails);
            titleText = (TextView) v.findViewById(R.id.tvNameDetails);
            dateText = (TextView) v.findViewById(R.id.tvTimeDetails);
            bookmarkText = (TextView) v.findViewById(R.id.tvBookmarkDetails);
        }
    }
}
