/*
 * Turns the news list inside a BlogData into rows, each showing a title, a date, a number label
 * and a thumbnail. A tap on a row opens ShowNewsActivity with the whole list as JSON and the
 * tapped position. appendNews grows the same list in place, so later pages extend the rows from
 * the first page.
 */
package com.ixvetra.patient.details.allNews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixvetra.patient.blog.BlogData;
import com.ixvetra.patient.blog.ShowNewsActivity;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;

import java.util.Random;

public class AllNewsAdapter extends RecyclerView.Adapter<AllNewsAdapter.NewsViewHolder> {
    /**
     * May be null, in which case getItemCount reports 0; the other methods read it without a null
     * check.
     */
    private BlogData blogData;
    private Context context;

    public AllNewsAdapter(BlogData blogData, Context context) {
        this.blogData = blogData;
        this.context = context;
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView thumbnail;
        public TextView titleView, dateView, bookmarkView;

        public NewsViewHolder(View v) {
            super(v);
            container = (RelativeLayout) v.findViewById(R.id.layDetails);
            thumbnail = (ImageView) v.findViewById(R.id.imgListDetails);
            titleView = (TextView) v.findViewById(R.id.tvNameDetails);
            dateView = (TextView) v.findViewById(R.id.tvTimeDetails);
            bookmarkView = (TextView) v.findViewById(R.id.tvBookmarkDetails);
        }
    }

    @Override
    public int getItemCount() {
        if (blogData != null)
            return blogData.getNewsList().size();
        else return 0;
    }

    /**
     * Adds the new page's items into the existing list object and redraws every row, without a
     * ranged insert notice.
     */
    public void appendNews(BlogData newsList) {
        blogData.getNewsList().addAll(newsList.getNewsList());
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, final int position) {
        if (!blogData.getNewsList().isEmpty()) {
            // A title that is present but empty shows "No name".
            if (!blogData.getNewsList().get(position).getTitle().isEmpty())
                holder.titleView.setText(blogData.getNewsList().get(position).getTitle());
            else holder.titleView.setText("No name");

            // Keeps only the part of the created-on timestamp before "T", which is then formatted
            // by CommonUtils.convertDate.
            String[] date = blogData.getNewsList().get(position).getCreatedOn().split("T");
            String convertedDate = CommonUtils.convertDate(date[0]);
            holder.dateView.setText("" + CommonUtils.convertDate(date[0]));

            //Random number between 100 to 999 both inclusive
            int randomNumber = (new Random().nextInt(900)) + 100;

            // The loop writes the same text position times, so for position 0 the label is not set
            // in this bind and keeps whatever a recycled row held.
            for (int i = 0; i < position; i++) {
                holder.bookmarkView.setText("" + randomNumber);
            }

            //Load the thumbnail
            if (CommonUtils.isNotEmpty(blogData.getNewsList().get(position).getImageUrl()))
                Glide.with(context)
                        .load(blogData.getNewsList().get(position).getImageUrl())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .skipMemoryCache(true)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.drawable.error_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.thumbnail);
            else {
                // Clearing cancels any pending Glide load, so a recycled row does not show the
                // previous item's image.
                Glide.with(context).clear(holder.thumbnail);
                holder.thumbnail.setImageDrawable(null);
            }

            // The whole list is serialised on each bind and captured by the click listener,
            // together with this row's position.
            String details = new Gson().toJson(blogData);

            //Open the selected news item
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShowNewsActivity.class);
                    intent.putExtra("BLOG_NEWS_MODEL", details);
                    intent.putExtra("POSITION_NEWS_MODEL", position);
                    // COMING_FROM set to 1 tells ShowNewsActivity which screen opened it.
                    intent.putExtra("COMING_FROM", 1);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with a null parent means the layout parameters of the row's XML root are not
        // applied.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.listitem_details, null);
        return new AllNewsAdapter.NewsViewHolder(view);
    }
}
