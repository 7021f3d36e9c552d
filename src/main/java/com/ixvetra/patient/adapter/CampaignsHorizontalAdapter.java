/*
 * Shows the campaigns held in one BlogData as horizontal cards with title, owner name, creation
 * date, banner background and owner logo, and opens the campaign screen when a card is tapped. The
 * adapter keeps the whole BlogData and reads the campaign list from it on every count and bind.
 * Each bind clears the image loads the recycled holder still owns before starting new ones, so a
 * late image cannot land in a row that now shows another campaign. A tap sends the entire BlogData
 * as JSON plus the tapped position, not the single campaign.
 */
package com.ixvetra.patient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvetra.patient.blog.BlogData;
import com.ixvetra.patient.blog.ShowCampaignsActivity;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;

public class CampaignsHorizontalAdapter extends RecyclerView.Adapter<CampaignsHorizontalAdapter.ViewHolder> {

    /**
     * Stored as given and read again on every count and bind. getCampaignsList may return null,
     * which getItemCount treats as an empty list.
     */
    private BlogData blogData;
    /**
     * Used for every Glide request and to start the campaign activity from a card tap.
     */
    Context context;


    public CampaignsHorizontalAdapter(Context context, BlogData blogDataList) {

        this.context = context;
        this.blogData = blogDataList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_of_horizontal_listing, viewGroup, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitleHorizontal)
        TextView tvTitleHorizontal;
        @BindView(R.id.ivPicHorizontal)
        ImageView ivPicHorizontal;
        @BindView(R.id.tvNameHorizontal)
        TextView tvNameHorizontal;
        @BindView(R.id.tvTimeHorizontal)
        TextView tvTimeHorizontal;
        @BindView(R.id.tvBookmarkHorizontal)
        TextView tvBookmarkHorizontal;
        @BindView(R.id.cvHorizontal)
        CardView cvHorizontal;
        @BindView(R.id.llBannerImage)
        LinearLayout llBannerImage;
        /**
         * The banner and logo loads started for the row this holder currently shows. They are kept
         * so the next bind can clear them before the holder is reused.
         */
        CustomTarget<Drawable> bannerTarget;
        CustomTarget<Drawable> logoTarget;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }


    @Override
    public int getItemCount() {
        // Returning 0 for a null list means no rows, so onBindViewHolder, which is only asked for
        // positions below this count, never reads a null list.
        if (blogData.getCampaignsList() != null) {
            return blogData.getCampaignsList().size();
        }
        return 0;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tvTitleHorizontal.setText(blogData.getCampaignsList().get(position).getTitle());
        holder.tvNameHorizontal.setText(blogData.getCampaignsList().get(position).getOwnedBy());


        // createdOn is split on 'T' and only the part before it is formatted. A value shaped like
        // yyyy-MM-ddTHH:mm:ss hands just yyyy-MM-dd to CommonUtils.convertDate, and a value with
        // no 'T' is passed whole.
        String strDate = blogData.getCampaignsList().get(position).getCreatedOn();
        String[] arrSplit = strDate.split("T");
        String finalDate = arrSplit[0];
        String convertedDate = CommonUtils.convertDate(finalDate);
        holder.tvTimeHorizontal.setText("" + CommonUtils.convertDate(finalDate));

        // Clears the previous banner load first and then removes the old background, so a recycled
        // row shows no stale banner when this campaign's URL is empty.
        Glide.with(context).clear(holder.bannerTarget);
        holder.bannerTarget = null;
        holder.llBannerImage.setBackground(null);
        // The banner becomes the LinearLayout's background rather than an ImageView's image, so it
        // needs a CustomTarget instead of into(ImageView). The memory cache is skipped, and the
        // disk cache keeps only the decoded resource.
        if (CommonUtils.isNotEmpty(blogData.getCampaignsList().get(position).getImageUrl())) {
            holder.bannerTarget = Glide.with(context).load(blogData.getCampaignsList().get(position).getImageUrl()).transition(DrawableTransitionOptions.withCrossFade()).skipMemoryCache(true).placeholder(R.mipmap.ic_launcher)
                    .error(R.drawable.error_placeholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new CustomTarget<Drawable>() {
                // Left empty: when Glide clears this load the background stays as it is, and the
                // next bind resets it before loading again.
                @Override
                public void onLoadCleared(Drawable placeholder) {

                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                    // A pending load is cleared when the holder is bound again, so this callback
                    // only runs for the row the holder currently shows.
                    holder.llBannerImage.setBackground(resource);


                }


            });


        }
        // The logo loads only for a non-empty URL; otherwise the recycled ImageView is left
        // empty.
        Glide.with(context).clear(holder.logoTarget);
        holder.logoTarget = null;
        holder.ivPicHorizontal.setImageDrawable(null);
        if (CommonUtils.isNotEmpty(blogData.getCampaignsList().get(position).getOwnedByLogoUrl())) {
            // Uses the same request settings as the banner, but the result goes into the logo
            // ImageView.
            holder.logoTarget = Glide.with(context).load(blogData.getCampaignsList().get(position).getOwnedByLogoUrl()).transition(DrawableTransitionOptions.withCrossFade()).skipMemoryCache(true).placeholder(R.mipmap.ic_launcher)
                    .error(R.drawable.error_placeholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {

                }


                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    holder.ivPicHorizontal.setImageDrawable(resource);

                }
            });

        }


        // The whole BlogData is serialized once per bind, not per click, and is captured by the
        // listener together with this bind's position.
        Gson gson = new Gson();
        String json = gson.toJson(blogData);


        holder.cvHorizontal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ShowCampaignsActivity.class);
                intent.putExtra("BLOG_CAMPAIGNS_MODEL", json);
                // The receiving screen gets the full data plus this index to pick the campaign.
                // COMING_FROM is 0 from this adapter.
                intent.putExtra("POSITION_CAMPAIGNS_MODEL", position);
                intent.putExtra("COMING_FROM", 0);
                context.startActivity(intent);

            }
        });


    }
}
