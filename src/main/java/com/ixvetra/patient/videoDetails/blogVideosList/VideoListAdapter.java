/*
 * Shows a short preview of at most five videos from a VideoList as cards with a thumbnail and
 * title, and opens the video details screen when a card is tapped. Thumbnails are loaded through
 * Glide from an image URL built around the id in the video link's "v" query parameter. The tap
 * passes the full list as JSON with the card's position, so the details screen can show any video
 * while starting on the chosen one.
 */
package com.ixvetra.patient.videoDetails.blogVideosList;

import android.annotation.SuppressLint;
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

import com.bumptech.glide.Glide;
import com.ixvetra.patient.videoDetails.showDetails.ShowVideoDetailsActivity;
import com.ixvetra.patient.video.VideoList;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.net.URL;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.MyViewHolder> {

    Context context;
    /**
     * Must be non-null, since getItemCount reads its size without a check.
     */
    VideoList videos;

    public VideoListAdapter(Context context, VideoList videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the layout params in the XML apply
        // and the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_of_horizontal_listing_videos, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Parses the same way as in AllVideosAdapter and returns the last "v" query value, or null
     * when the query or the key is missing; a query of list=x&v=abc gives "abc".
     */
    public String extractVideoId(String videoUrl) throws MalformedURLException {
        URL url = new URL(videoUrl);
        String query = url.getQuery();
        if (query == null) {
            return null;
        }
        String[] param = query.split("&");
        String id = null;
        for (String row : param) {
            String[] param1 = row.split("=");
            if (param1[0].equals("v")) {
                id = param1[1];
            }
        }
        return id;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Positions never go past the fifth item or the end of the list, because getItemCount caps
        // the count.
        if (!videos.getVideos().isEmpty()) {

            try {
                String imageUrl = "http://img.youtube.com/vi/" + extractVideoId(videos.getVideos().get(position).getVideoLink()) + "/0.jpg";
                // Glide is tied to the adapter's context, so when that context is an activity the
                // load follows its lifecycle.
                Glide.with(context).load(imageUrl).into(holder.imgHorizontalVideo);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            if (!videos.getVideos().get(position).getTitle().isEmpty()) {
                holder.tvTitleHorizontalVideo.setText(videos.getVideos().get(position).getTitle() + "");
            } else {
                String title = "Yoga for Pregnant women - Vyaghrasana (Hindi) - Shilpa Yoga";
                holder.tvTitleHorizontalVideo.setText(title + "");
            }

            // The listener is set only when the list is non-empty, and it captures this JSON and
            // the bind-time position.
            String videosJson = new Gson().toJson(videos);

            holder.cvHorizontalListing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ShowVideoDetailsActivity.class);
                    intent.putExtra("VIDEOS_MODEL", videosJson);
                    intent.putExtra("POSITION_VIDEOS_MODEL", position);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reports at most five rows, never more than the list holds, so binding reads positions 0
        // to 4 at most.
        return Math.min(5, videos.getVideos().size());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cvHorizontalListing)
        CardView cvHorizontalListing;
        @BindView(R.id.imgHorizontalVideo)
        ImageView imgHorizontalVideo;
        @BindView(R.id.iv_play_pause)
        ImageView iv_play_pause;
        @BindView(R.id.tvTitleHorizontalVideo)
        TextView tvTitleHorizontalVideo;

        /**
         * Uses the generated holder binding to fill the card, thumbnail, icon and title fields.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
