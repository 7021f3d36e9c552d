/*
 * Turns a VideoList into rows of thumbnail and title, and opens the video details screen when a
 * row is tapped. Each thumbnail is loaded with Picasso from an image URL built around the id read
 * from the video link's "v" query parameter. A tap sends the whole list as JSON plus the tapped
 * position, so the details screen gets every video and knows which one was chosen.
 */
package com.ixvetra.patient.videoDetails.allVideos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvetra.patient.videoDetails.showDetails.ShowVideoDetailsActivity;
import com.ixvetra.patient.video.VideoList;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;

public class AllVideosAdapter extends RecyclerView.Adapter<AllVideosAdapter.MyViewHolder> {

    /**
     * May be null; getItemCount then reports no rows, so no bind happens.
     */
    VideoList videos;
    Context context;

    public AllVideosAdapter(Context context, VideoList videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        if (videos != null) {
            return videos.getVideos().size();
        }
        return 0;
    }

    /**
     * Splits the link's query on "&" and each pair on "=", and returns the value of the last "v"
     * key; a query of v=abc&t=10 gives the pairs "v=abc" and "t=10", which yields "abc". Returns
     * null when there is no query or no "v" key, and throws for text that is not a URL with a
     * known protocol.
     */
    public String extractVideoId(String videoUrl) throws MalformedURLException {
        URL url = new URL(videoUrl);
        String query = url.getQuery();
        String id = null;
        if (query == null) {
            return id;
        }
        String[] param = query.split("&");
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

        // The row count equals the list size, so position here always lies within the list.
        if (!videos.getVideos().isEmpty()) {
            try {
                // A malformed link is only logged, and the title is still set below.
                String videosUrl = "https://img.youtube.com/vi/" + extractVideoId(videos.getVideos().get(position).getVideoLink()) + "/0.jpg";

                Picasso.get().load(videosUrl).into(holder.imgVideoList);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }


            // An empty title falls back to a fixed label, so the row always shows text.
            if (!videos.getVideos().get(position).getTitle().isEmpty()) {
                holder.tvTitleVideoList.setText(videos.getVideos().get(position).getTitle() + "");
            } else {
                String title = "Yoga for Pregnant women - Vyaghrasana (Hindi) - Shilpa Yoga";
                holder.tvTitleVideoList.setText(title + "");
            }

        }

        // Built anew on each bind; the listener captures this JSON and the bind-time position.
        String videosJson = new Gson().toJson(videos);

        holder.clVideoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShowVideoDetailsActivity.class);
                intent.putExtra("VIDEOS_MODEL", videosJson);
                intent.putExtra("POSITION_VIDEOS_MODEL", position);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params on the row root in the XML are not
        // applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video, null);

        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitleVideoList)
        TextView tvTitleVideoList;
        @BindView(R.id.imgPauseVideoList)
        ImageView imgPauseVideoList;
        @BindView(R.id.imgVideoList)
        ImageView imgVideoList;
        @BindView(R.id.clVideoList)
        ConstraintLayout clVideoList;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Uses the generated holder binding to fill the four view fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
