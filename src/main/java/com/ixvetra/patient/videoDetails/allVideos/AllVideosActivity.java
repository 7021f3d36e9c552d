/*
 * Shows the full list of videos that ship with the app in a raw JSON resource. onCreate inflates
 * the layout, lets ButterKnife fill the view fields, styles the toolbar and then calls loadVideos.
 * loadVideos reads the resource into a string, parses it with Gson into a VideoList, and attaches
 * a vertical layout manager and an AllVideosAdapter to the RecyclerView. The back arrow in the
 * toolbar returns to the previous screen.
 */
package com.ixvetra.patient.videoDetails.allVideos;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvetra.patient.utility.TypefaceManager;
import com.ixvetra.patient.video.VideoList;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class AllVideosActivity extends AppCompatActivity {


    @BindView(R.id.rvAllVideos)
    RecyclerView rvAllVideos;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.animationProgress)
    LottieAnimationView animationProgress;
    @BindView(R.id.imageNavigationBar)
    ImageView imageNavigationBar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.imageNavigationBarNotification)
    ImageView imageNavigationBarNotification;


    VideoList videos;
    LinearLayoutManager layoutManager;
    private Context context;
    private AllVideosAdapter adapter;


    /**
     * Must run after ButterKnife.bind and after context is set, since it touches bound views and
     * hands context to the layout manager and adapter. Each call replaces both the layoutManager
     * and adapter fields.
     */
    private void loadVideos() {
        tvNoData.setVisibility(View.GONE);

        animationProgress.setVisibility(View.GONE);
        animationProgress.cancelAnimation();

        //read the json file from the raw resource
        InputStream is = getResources().openRawResource(R.raw.videos);
        // The stream is copied in 1024-char chunks until read returns -1; a 2500-char file takes
        // reads of 1024, 1024 and 452, each written with its exact count n.
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(is, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // On a read error, the text gathered so far is still parsed below.
            e.printStackTrace();
        } finally {
            try {
                // Runs whether or not reading failed, so the raw stream is released in both cases.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String jsonString = writer.toString();

        // parse the json into the video list
        Gson gson = new GsonBuilder().create();
        // Gson returns null for an empty resource, and the adapter then reports zero rows.
        videos = gson.fromJson(jsonString, VideoList.class);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAllVideos.setLayoutManager(layoutManager);

        adapter = new AllVideosAdapter(context, videos);
        rvAllVideos.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_videos);
        ButterKnife.bind(this);


        // Set first because loadVideos passes it to the layout manager and the adapter.
        context = this;
        imageNavigationBarNotification.setVisibility(View.VISIBLE);
        toolbarTitle.setText(R.string.app_name);
        toolbarTitle.setTypeface(TypefaceManager.getInstance(context).getRageItalic());
        rvAllVideos.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        loadVideos();
        // These reattach the layout manager and adapter that loadVideos just stored in the fields.
        rvAllVideos.setLayoutManager(layoutManager);
        rvAllVideos.setAdapter(adapter);
    }

    @OnClick(R.id.imageNavigationBar)
    public void onViewClicked(View view) {
        // Only the back arrow is wired here; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.imageNavigationBar:
                onBackPressed();
                break;
        }
    }
}
