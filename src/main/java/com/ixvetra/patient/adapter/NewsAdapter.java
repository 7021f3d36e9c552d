/*
 * Lists the news items of one BlogData as vertical cards showing the title, formatted creation
 * date, a random bookmark figure and an optional picture, and opens the news screen when a card is
 * tapped. Counting and binding both read the news list from the stored BlogData. A tap passes the
 * whole BlogData as JSON and the tapped position to ShowNewsActivity.
 */
package com.ixvetra.patient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixvetra.patient.blog.BlogData;
import com.ixvetra.patient.blog.ShowNewsActivity;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;

import java.util.Random;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    /**
     * Static, so all NewsAdapter instances share the context passed to the most recently
     * constructed one. It is used for Glide and to start the news activity.
     */
    private static Context appContext;
    private BlogData blogData;
    boolean flag;

    public NewsAdapter(Context applicationContext, BlogData blogDataList) {


        appContext = applicationContext;
        this.blogData = blogDataList;
        this.flag = flag;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_of_vertical_listing, viewGroup, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.ivPicVertical)
        ImageView ivPicVertical;
        @BindView(R.id.tvNameVertical)
        TextView tvNameVertical;
        @BindView(R.id.tvTimeVertical)
        TextView tvTimeVertical;
        @BindView(R.id.tvBookmarkVertical)
        TextView tvBookmarkVertical;
        @BindView(R.id.cvVertical)
        CardView cvVertical;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }


    @Override
    public int getItemCount() {
        // A null news list counts as empty, so no row is ever bound against it.
        if (blogData.getNewsList() != null) {
            return blogData.getNewsList().size();

        }
        return 0;

    }

    /**
     * Receives taps on the bookmark text and on the card through NewsAdapter_ViewBinding; both
     * cases do nothing.
     */
    @OnClick()
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tvBookmarkVertical:
                break;
            case R.id.cvVertical:
                break;
            default:
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tvNameVertical.setText(blogData.getNewsList().get(position).getTitle());

        String strDate = blogData.getNewsList().get(position).getCreatedOn();

        // Only the text before the first 'T' is formatted, so the time of day is dropped from the
        // shown date.
        String[] arrSplit = strDate.split("T");
        String finalDate = arrSplit[0];
        String convertedDate = CommonUtils.convertDate(finalDate);
        holder.tvTimeVertical.setText("" + CommonUtils.convertDate(finalDate));

        int max = 900;
        int min = 100;
        Random rand = new Random();
        // nextInt((900 - 100) + 100) is nextInt(900), which gives 0 to 899; adding 100 makes a
        // number from 100 to 999.
        int randomNumber = rand.nextInt((max - min) + min) + min;

        // Random bookmark count, set for every item except the first one
        for (int i = 0; i < position; i++) {

            holder.tvBookmarkVertical.setText("" + randomNumber);

        }

        // With a URL, Glide loads into the ImageView, which cancels any earlier request on that
        // view. Without one, the old request is cleared and the image removed, so a recycled row
        // shows nothing.
        if (CommonUtils.isNotEmpty(blogData.getNewsList().get(position).getImageUrl())) {
            Glide.with(appContext).load(blogData.getNewsList().get(position).getImageUrl()).transition(DrawableTransitionOptions.withCrossFade()).skipMemoryCache(true).placeholder(R.mipmap.ic_launcher)
                    .error(R.drawable.error_placeholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.ivPicVertical);

        } else {
            Glide.with(appContext).clear(holder.ivPicVertical);
            holder.ivPicVertical.setImageDrawable(null);
        }


        // The whole BlogData is serialized on every bind and captured, with this bind's position,
        // for the click.
        Gson gson = new Gson();
        String json = gson.toJson(blogData);

        holder.cvVertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(appContext, ShowNewsActivity.class);
                intent.putExtra("BLOG_NEWS_MODEL", json);
                intent.putExtra("POSITION_NEWS_MODEL", position);
                intent.putExtra("COMING_FROM", 0);
                appContext.startActivity(intent);

            }
        });


    }
}
