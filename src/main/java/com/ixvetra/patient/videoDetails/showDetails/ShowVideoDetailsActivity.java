/*
 * Shows one video picked from a list passed in the launching intent. onCreate binds the views,
 * sets up the toolbar and decodes the list from the "VIDEOS_MODEL" JSON extra with Gson. It then
 * takes the entry at "POSITION_VIDEOS_MODEL" and hands it to showVideo. showVideo fills in the
 * title and description, falling back to "No data" for empty text, and cues the video in the
 * embedded YouTube player once that player reports ready. The toolbar arrow goes back through
 * onBackPressed.
 */
package com.ixvetra.patient.videoDetails.showDetails;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvetra.patient.utility.TypefaceManager;
import com.ixvetra.patient.video.Video;
import com.ixvetra.patient.video.VideoList;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class ShowVideoDetailsActivity extends AppCompatActivity {
    /**
     * Placeholder that onCreate replaces with the list decoded from the intent.
     */
    VideoList videoList = new VideoList();
    Video currentVideo = new Video();
    /**
     * Index into videoList; showVideo reads the link from this same entry.
     */
    private int position;

    @BindView(R.id.cvVideoDetails)
    CardView cvVideoDetails;
    @BindView(R.id.tvDescVideoDetails)
    TextView tvDescVideoDetails;
    @BindView(R.id.tvTitleVideoDetails)
    TextView tvTitleVideoDetails;
    @BindView(R.id.container_fragment_video)
    RelativeLayout containerFragment;
    @BindView(R.id.imageNavigationBar)
    ImageView imageNavigationBar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.imageNavigationBarNotification)
    ImageView imageNavigationBarNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video_details);
        // Binding has to run before any bound field is touched; before this call every such field
        // is still null.
        ButterKnife.bind(this);
        imageNavigationBarNotification.setVisibility(View.GONE);
        toolbarTitle.setTypeface(TypefaceManager.getInstance(this).getRageItalic());
        toolbarTitle.setText("Video's");


        videoList = new Gson().fromJson(getIntent().getStringExtra("VIDEOS_MODEL"), VideoList.class);
        // The index must be below the list size, or the get below throws; 0 is used when the extra
        // is absent.
        position = getIntent().getIntExtra("POSITION_VIDEOS_MODEL", 0);
        currentVideo = (Video) videoList.getVideos().get(position);
        showVideo(currentVideo);

    }

    private void showVideo(Video currentVideo) {
        // Title and description must be non-null. An empty string shows "No data" instead.
        if (!currentVideo.getTitle().isEmpty())
            tvTitleVideoDetails.setText("" + currentVideo.getTitle());
        else
            tvTitleVideoDetails.setText("No data");
        if (!currentVideo.getDescription().isEmpty())
            tvDescVideoDetails.setText("" + currentVideo.getDescription());
        else
            tvDescVideoDetails.setText("No data");
        // the part of the link after '=' is handed to the player
        String[] videos = ((Video) videoList.getVideos().get(position)).getVideoLink().split("=");
        YouTubePlayerView youtubePlayerView = (YouTubePlayerView) findViewById(R.id.youtubeFragment);

        // Registering the view as a lifecycle observer lets it receive the activity's lifecycle
        // events, so the player follows the screen.
        getLifecycle().addObserver(youtubePlayerView);
        youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // cueVideo loads the video at 0 seconds without starting playback. videos is
                // captured from showVideo and read only once the player is ready.
                youTubePlayer.cueVideo(videos[1], 0.0F);
            }
        });

    }

    @OnClick({R.id.imageNavigationBar})
    public void onViewClicked(View view) {
        // The only bound id is the toolbar arrow.
        switch (view.getId()) {

            case R.id.imageNavigationBar:
                onBackPressed();
                break;
        }
    }
}
