/*
 * Feeds a RecyclerView with rows built from the list inside a BlogData. Each row shows the title,
 * owner, creation date, an optional banner background and the owner's logo, with both images
 * loaded by Glide. Each ViewHolder keeps the Glide targets of its last bind, so a recycled row can
 * cancel them before it requests new images. Tapping a row's card opens ShowBlogActivity with the
 * whole BlogData as JSON plus the tapped position.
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
import com.ixvetra.patient.blog.ShowBlogActivity;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;

public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.ViewHolder> {

    /**
     * Each adapter keeps the context it was constructed with.
     */
    private Context context;

    /**
     * Holds the rows; its list may be null, which getItemCount reports as zero rows.
     */
    private BlogData blogList;

    public  BlogAdapter(Context context, BlogData blogList){
        this.context = context;
        this.blogList = blogList;
    }

    @Override
    public int getItemCount() {

        if(blogList.getBlogList()!=null){
            return blogList.getBlogList().size();
        }
        return 0;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tvTitleHorizontal.setText(blogList.getBlogList().get(position).getTitle());
        holder.tvNameHorizontal.setText(blogList.getBlogList().get(position).getOwnedBy());
        String date=blogList.getBlogList().get(position).getCreatedOn();
        // Keeps only the date part of a timestamp: a value shaped like yyyy-MM-ddTHH:mm:ss yields
        // yyyy-MM-dd in parts[0]. With no T, parts[0] is the whole string.
        String[] parts = date.split("T");
        String dateResponse = CommonUtils.convertDate(parts[0]);

        holder.tvTimeHorizontal.setText(""+ CommonUtils.convertDate(parts[0]));

        // The banner is requested only for a non-empty URL. A pending load from the row this
        // holder showed before is cleared first, so it cannot land on this row.
        Glide.with(context).clear(holder.bannerTarget);
        holder.bannerTarget = null;
        // Clearing the background means a row with no banner URL shows no banner, rather than the
        // image of the row this holder showed before.
        holder.llBannerImage.setBackground(null);
        if(CommonUtils.isNotEmpty(blogList.getBlogList().get(position).getImageUrl())) {
            // The memory cache is skipped and only the transformed resource is kept on disk, so
            // each bind decodes from disk or the network. The target sets the drawable as a
            // background because the banner is a LinearLayout, not an ImageView.
            holder.bannerTarget = Glide.with(context)
                    .load(blogList.getBlogList().get(position).getImageUrl())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.drawable.error_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            holder.llBannerImage.setBackground(resource);

                        }

                        // Nothing to release here; the background is reset at the start of each
                        // bind instead.
                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        }

        //Loading Profile Image
        Glide.with(context).clear(holder.logoTarget);
        // Unlike the banner, the logo is requested without a URL check. The image is emptied first
        // so the previous owner's logo does not stay visible while the new one loads.
        holder.ivPicHorizontal.setImageDrawable(null);
        holder.logoTarget = Glide.with(context)
                .load(blogList.getBlogList().get(position).getOwnedByLogoUrl())
                .transition(DrawableTransitionOptions.withCrossFade())
                .skipMemoryCache(true)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.drawable.error_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        holder.ivPicHorizontal.setImageDrawable(resource);

                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });

        Gson gson = new Gson();
        // Serializes the entire BlogData, not just this row, so the opened screen receives every
        // blog together with the index of the tapped one.
        String blogJson = gson.toJson(blogList);
        holder.cvHorizontal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ShowBlogActivity.class);
                i.putExtra("BLOG_BLOGS_MODEL", blogJson);
                i.putExtra("POSITION_BLOGS_MODEL",position);
                i.putExtra("COMING_FROM",0);
                context.startActivity(i);
            }
        });

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself, but the parent still
        // supplies the row's layout params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_of_horizontal_listing, parent, false);

        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cvHorizontal)
        CardView cvHorizontal;
        @BindView(R.id.llBannerImage)
        LinearLayout llBannerImage;
        @BindView(R.id.ivPicHorizontal)
        ImageView ivPicHorizontal;
        @BindView(R.id.tvBookmarkHorizontal)
        TextView tvBookmarkHorizontal;
        @BindView(R.id.tvNameHorizontal)
        TextView tvNameHorizontal;
        @BindView(R.id.tvTimeHorizontal)
        TextView tvTimeHorizontal;
        @BindView(R.id.tvTitleHorizontal)
        TextView tvTitleHorizontal;
        /**
         * Targets of the last requests started for this holder; the next bind passes them to
         * Glide.clear to cancel or release them.
         */
        CustomTarget<Drawable> bannerTarget;
        CustomTarget<Drawable> logoTarget;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated BlogAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
