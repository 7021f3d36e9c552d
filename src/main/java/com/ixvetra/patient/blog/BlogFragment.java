/*
 * Shows a feed screen with four lists. Blogs, campaigns and news come from one newsletter
 * response, and videos come from a bundled raw JSON file. onAttach stores the context. onCreate
 * builds the API client, token store, bracelet service and database helper, then starts the
 * newsletter request. onCreateView inflates the layout, finds the four shimmer placeholders and
 * binds the other views. A 200 response fills the three lists, loads the videos, then stops and
 * hides the shimmers, while a 401 opens the login dialog.
 */
package com.ixvetra.patient.blog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.FacebookSdk;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvetra.patient.adapter.BlogAdapter;
import com.ixvetra.patient.adapter.CampaignsHorizontalAdapter;
import com.ixvetra.patient.adapter.NewsAdapter;
import com.ixvetra.patient.details.allBlogs.AllBlogsActivity;
import com.ixvetra.patient.details.allCampaings.AllCampaingsActivity;
import com.ixvetra.patient.details.allNews.AllNewsActivity;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.patient.video.VideoList;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.videoDetails.allVideos.AllVideosActivity;
import com.ixvetra.patient.videoDetails.blogVideosList.VideoListAdapter;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import bracelet.application.BraceletApp;

import okhttp3.ResponseBody;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the four "view more" labels. The ButterKnife fields below are
 * only set once onCreateView has bound the inflated layout.
 */
public class BlogFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.rvVertical)
    RecyclerView rvVertical;
    @BindView(R.id.rvHorizontal)
    RecyclerView rvHorizontal;
    @BindView(R.id.rvHorizontalCampaigns)

    RecyclerView rvHorizontalCampaigns;
    @BindView(R.id.tvNews)
    TextView tvNews;
    @BindView(R.id.tvCampaignsViewMore)
    TextView tvCampaignsViewMore;
    @BindView(R.id.tvBlogsViewMore)
    TextView tvBlogsViewMore;
    @BindView(R.id.tvNewsViewMore)
    TextView tvNewsViewMore;
    @BindView(R.id.tvVideosViewMore)
    TextView tvVideosViewMore;
    @BindView(R.id.rvHorizontalVideos)
    RecyclerView rvHorizontalVideos;

    /**
     * Each RecyclerView gets its own LayoutManager instance, because a LayoutManager can be
     * attached to only one RecyclerView at a time.
     */
    private RecyclerView.LayoutManager horizontalLayoutManager;
    private RecyclerView.LayoutManager campaignsLayoutManager;
    private RecyclerView.LayoutManager verticalLayoutManager;
    private RecyclerView.LayoutManager videosLayoutManager;

    private NewsAdapter newsAdapter;
    private BlogAdapter blogAdapter;
    private CampaignsHorizontalAdapter campaignsAdapter;
    private VideoListAdapter videoAdapter;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onAttach and cleared in onDetach. loadVideos checks it for null before touching
     * resources.
     */
    private Context context;

    /**
     * Loading placeholders found in onCreateView. They keep shimmering until a 200 newsletter
     * response has been handled.
     */
    ShimmerFrameLayout shimmerLayout1;
    ShimmerFrameLayout shimmerLayout2;
    ShimmerFrameLayout shimmerLayout3;
    ShimmerFrameLayout shimmerLayout4;


    private VitalsDatabaseHelper vitalsDb;

    private ZhBraceletService braceletService;
    ApiService apiService;
    private String logTag = "BlogFragment ";
    PrefsStore tokenManager;
    /**
     * These start as empty objects and are replaced by the parsed response. blogList is the single
     * BlogData shared by the news, blog and campaign adapters.
     */
    BlogData blogList = new BlogData();
    NewsletterResponse blogsResponse = new NewsletterResponse();
    VideoList videoList = new VideoList();

    public BlogFragment(int index, Context context) {
        // The index and context are not used.
    }


    /**
     * Fetches the newsletter with the stored token as a Bearer header. Only a 200 fills the lists
     * and a 401 goes to DialogUtils.showLoginDialog; any other code, and a network failure,
     * leave the shimmer placeholders showing.
     */
    private void loadBlogs() {
        // The token is read from PrefsStore when the call is built and prefixed with "Bearer ".
        // The result arrives later through the callback below.
        apiService.getNewsletter("Bearer "+tokenManager.getAccessToken()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                switch (response.code()) {
                    case 200: {
                        try {
                            String sResponse
                                    = response.body().string();
                            Log.d(logTag, "onResponse newsLetter: " + sResponse);
                            blogsResponse = new Gson().fromJson(sResponse, NewsletterResponse.class);
                            // Only the newsletter part of the response feeds the lists. Both
                            // fields are overwritten each time a 200 arrives.
                            blogList = blogsResponse.getNewsletter();
                            // This writes to views bound in onCreateView, so this path relies on
                            // the response arriving after the view has been created.
                            setupRecyclerViews(blogList);
                            // Videos load only after the newsletter succeeds. On a 401, any other
                            // status or a failure, the video list stays empty as well.
                            loadVideos();
                            // All four placeholders are stopped and set to GONE together, after
                            // the lists already have their adapters.
                            shimmerLayout1.stopShimmer();
                            shimmerLayout1.setVisibility(View.GONE);
                            shimmerLayout2.stopShimmer();
                            shimmerLayout2.setVisibility(View.GONE);
                            shimmerLayout3.stopShimmer();
                            shimmerLayout3.setVisibility(View.GONE);
                            shimmerLayout4.stopShimmer();
                            shimmerLayout4.setVisibility(View.GONE);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                    case 401: {
                        // An unauthorized status opens the login dialog, passing the bracelet
                        // service, database helper and token store built in onCreate.
                        DialogUtils.showLoginDialog(context, braceletService, vitalsDb, tokenManager);
                        break;

                    }
                    default:
                        break;
                }

            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
            }
        });
    }

    /**
     * Builds three adapters over the same BlogData, so blogs and campaigns (horizontal) and news
     * (vertical) all show one response. Calling it again replaces the adapters and layout managers
     * with new ones.
     */
    private void setupRecyclerViews(BlogData blogList) {
        newsAdapter=new NewsAdapter(context,blogList);
        blogAdapter=new BlogAdapter(context,blogList);
        campaignsAdapter=new CampaignsHorizontalAdapter(context,blogList);
        horizontalLayoutManager =new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        campaignsLayoutManager =new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        verticalLayoutManager =new LinearLayoutManager(context);
        rvHorizontal.setLayoutManager(horizontalLayoutManager);
        rvHorizontalCampaigns.setLayoutManager(campaignsLayoutManager);
        rvVertical.setLayoutManager(verticalLayoutManager);
        rvHorizontal.setAdapter(blogAdapter);
        rvHorizontalCampaigns.setAdapter(campaignsAdapter);
        rvVertical.setAdapter(newsAdapter);


    }

    /**
     * Reads R.raw.videos as UTF-8 in 1024-char chunks and parses it as a VideoList. Does nothing
     * but log when context is null, which is the case after onDetach.
     */
    private void loadVideos() {
        if (context != null) {
            InputStream is = context.getResources().openRawResource(R.raw.videos);
            Writer writer = new StringWriter();

            // The file is copied into the StringWriter 1024 chars at a time. n is the count
            // actually read, so a short last chunk of, say, 300 chars writes only those 300.
            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(
                        new InputStreamReader(is, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            String jsonString = writer.toString();

            final GsonBuilder builder = new GsonBuilder();

            final Gson gson = builder.create();

            // Gson maps the JSON onto VideoList. The log below calls getVideos().size(), so the
            // file must contain a video list.
            videoList = gson.fromJson(jsonString, VideoList.class);

            Log.d("ViewModelDATA : ", String.valueOf(videoList.getVideos().size()));

            // The video list gets its own horizontal LayoutManager and adapter, built from the raw
            // file rather than from the response.
            videoAdapter = new VideoListAdapter(context, videoList);
            videosLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rvHorizontalVideos.setLayoutManager(videosLayoutManager);
            rvHorizontalVideos.setAdapter(videoAdapter);

        } else {
            Log.d(logTag, "x: Context Null");
        }
    }



    /**
     * Public no-argument constructor, which Android needs to recreate the fragment from saved
     * state.
     */
    public BlogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = ApiServiceFactory.create();
        // context is already set here because onAttach runs before onCreate.
        tokenManager = new PrefsStore(context);
        braceletService= BraceletApp.getBleService();
        // The database helper is built on the FacebookSdk application context, not on the
        // fragment's context.
        vitalsDb=new VitalsDatabaseHelper(FacebookSdk.getApplicationContext());

        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
        // The request starts before onCreateView has run, yet its success path writes to views
        // bound there.
        loadBlogs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mView = inflater.inflate(R.layout.fragment_blog, container, false);

        // The shimmer containers are looked up by hand, not through ButterKnife, because the
        // network callback and onDetach use these fields.
        shimmerLayout1=(ShimmerFrameLayout) mView.findViewById(R.id.mShimmerViewContainer);
        shimmerLayout2=(ShimmerFrameLayout) mView.findViewById(R.id.mShimmerViewContainer1);
        shimmerLayout3=(ShimmerFrameLayout) mView.findViewById(R.id.mShimmerViewContainer2);
        shimmerLayout4=(ShimmerFrameLayout) mView.findViewById(R.id.mShimmerViewContainer3);


        // Binding after the shimmer lookups fills the list and label fields. The listener calls
        // below need the four ViewMore labels to be non-null.
        ButterKnife.bind(this, mView);
        tvCampaignsViewMore.setOnClickListener(this);
        tvBlogsViewMore.setOnClickListener(this);
        tvNewsViewMore.setOnClickListener(this);
        tvVideosViewMore.setOnClickListener(this);
        return mView;
    }

    @Override
    public void onDetach() {
        // Stops the four shimmer animations and drops the context, so any later loadVideos call
        // only logs.
        shimmerLayout1.stopShimmer();
        shimmerLayout2.stopShimmer();
        shimmerLayout3.stopShimmer();
        shimmerLayout4.stopShimmer();
        context=null;
        super.onDetach();

    }


    @Override
    public void onClick(View v) {
        Intent mIntent;
        // Dispatches on the clicked view's id. Any other id starts nothing.
        switch (v.getId()) {
            case R.id.tvBlogsViewMore:
                mIntent = new Intent(getActivity(), AllBlogsActivity.class);
                // The blog, news and campaign screens each receive the extra "activity" set to 0.
                // The videos screen gets no extra and is started from the stored context.
                mIntent.putExtra("activity", 0);
                startActivity(mIntent);
                break;

            case R.id.tvNewsViewMore:
                mIntent = new Intent(getActivity(), AllNewsActivity.class);
                mIntent.putExtra("activity", 0);
                startActivity(mIntent);
                break;

            case R.id.tvCampaignsViewMore:
                mIntent = new Intent(getActivity(), AllCampaingsActivity.class);
                mIntent.putExtra("activity", 0);
                startActivity(mIntent);
                break;

            case R.id.tvVideosViewMore:
                startActivity(new Intent(context, AllVideosActivity.class));
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for use outside the lifecycle callbacks, such as in the network callback and in
        // loadVideos.
        this.context=context;
    }
}
