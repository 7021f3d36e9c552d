/*
 * Shows a paged news feed fetched from the server in a vertical list. onCreate reads the launch
 * source and saved access token, starts the first page load and attaches a scroll listener that
 * asks for later pages. loadNews builds the adapter when the first page succeeds, and loadMoreNews
 * appends later pages to that same adapter. Both share pageNumber, token and apiService, and
 * handle replies the same way: 200 is parsed with Gson into FeedResponse, 400 means no data or no
 * more data, and 401 opens the login dialog.
 */
package com.ixvetra.patient.details.allNews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.blog.BlogData;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.feed.FeedResponse;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.patient.utility.TypefaceManager;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import bracelet.application.BraceletApp;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllNewsActivity extends AppCompatActivity {
    @BindView(R.id.rvAllDetails)
    RecyclerView recyclerView;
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

    private Context context;
    private AllNewsAdapter newsAdapter;
    FeedResponse newsResponse;
    BlogData newsList;
    ApiService apiService;
    PrefsStore prefsStore;
    /**
     * Set once when the field is initialised and again in onCreate, both times from
     * BraceletApp.getBleService(); it is passed on to the login dialog.
     */
    private ZhBraceletService braceletService = BraceletApp.getBleService();
    private VitalsDatabaseHelper vitalsDb;
    LinearLayoutManager layoutManager;

    @SuppressLint("ClickableViewAccessibility")
    private void loadNews(String token, int pageNumber) {
        // The token is sent with a "Bearer " prefix; Retrofit's enqueue runs the request off the
        // main thread and delivers the callbacks back on it, so the views can be touched directly.
        final Call<ResponseBody> apiCall = apiService.getNews("Bearer " + token, pageNumber);
        apiCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only 200, 400 and 401 are handled; any other code leaves the progress animation
                // and no-data text as they are.
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        try {
                            tvNoData.setVisibility(View.GONE);
                            animationProgress.setVisibility(View.GONE);
                            animationProgress.cancelAnimation();

                            // The body is read in full into a string before parsing, because an
                            // OkHttp body can be consumed only once.
                            String responseBody = response.body().string();
                            newsList = new BlogData();
                            newsResponse = new FeedResponse();
                            Gson gson = new Gson();
                            newsResponse = gson.fromJson(responseBody, FeedResponse.class);
                            // Only the news list from the parsed reply is kept, wrapped in a new
                            // BlogData that becomes the adapter's backing data.
                            newsList.setNewsList(newsResponse.getNews());

                            // Replaces the layout manager made in onCreate; the scroll listener
                            // reads the layoutManager field, so from here on it measures this one.
                            layoutManager = new LinearLayoutManager(context);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            // This is the adapter that loadMoreNews later appends to, so a later
                            // page can be shown only after the first page has succeeded.
                            newsAdapter = new AllNewsAdapter(newsList, context);
                            recyclerView.setAdapter(newsAdapter);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;

                    case HttpURLConnection.HTTP_BAD_REQUEST:
                        tvNoData.setVisibility(View.VISIBLE);
                        animationProgress.setVisibility(View.GONE);
                        animationProgress.cancelAnimation();
                        break;

                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        DialogUtils.showLoginDialog(context, braceletService,
                                vitalsDb, prefsStore);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the no-data text is hidden and the progress animation is
                // played again, so the screen looks as if it is still loading.
                tvNoData.setVisibility(View.GONE);
                animationProgress.setVisibility(View.VISIBLE);
                animationProgress.playAnimation();

                DialogUtils.showToast("something went wrong", context);
                Log.d("something", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Paging state kept by the scroll listener: canLoadMore arms a request, previousLastPosition
     * holds the item count at which the last request was armed, and pageNumber is the last page
     * asked for.
     */
    private boolean canLoadMore = true;
    private int firstVisiblePosition, lastVisiblePosition, firstCompletelyVisiblePosition;
    private int visibleThreshold = 10, previousLastPosition = 0;
    private int pageNumber = 1;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Launch source 1 comes from the "activity" extra. super.onBackPressed has already
        // finished this screen; finishAffinity clears the task, then MainActivity is started
        // fresh.
        if (launchSource == 1) {
            Intent notificationIntent = new Intent(this, MainActivity.class);
            finishAffinity();
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(notificationIntent);
            finish();
        }
    }

    String token;
    int launchSource=0;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ButterKnife.bind(this);

        // Defaults to 0 when the extra is absent, which keeps plain back behaviour.
        launchSource = getIntent().getIntExtra("activity", 0);
        context = this;
        prefsStore = new PrefsStore(this);
        apiService = ApiServiceFactory.create();
        this.braceletService = BraceletApp.getBleService();
        vitalsDb = new VitalsDatabaseHelper(context);

        imageNavigationBarNotification.setVisibility(View.VISIBLE);
        toolbarTitle.setText(R.string.app_name);
        toolbarTitle.setTypeface(TypefaceManager.getInstance(context).getRageItalic());

        token = prefsStore.getAccessToken();
        Log.d("tokenDetailsFrag", "access token loaded");

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        // The request is asynchronous, so newsAdapter is still null when it is set below; rows
        // appear only once loadNews installs its own adapter.
        loadNews(token, pageNumber);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(newsAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Despite their names, firstVisiblePosition holds the number of attached row
                // views, lastVisiblePosition the total item count, and
                // firstCompletelyVisiblePosition the first visible adapter position.
                firstVisiblePosition = layoutManager.getChildCount();
                lastVisiblePosition = layoutManager.getItemCount();

                firstCompletelyVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                //if scrolling downwards
                if (dy > 0) {
                    // A request is armed only when the total has grown past the count seen last
                    // time. For example, 20 items with previousLastPosition 0 arm it and record
                    // 20; further scrolls at 20 items do nothing until a new page raises the
                    // count.
                    if (canLoadMore && lastVisiblePosition > previousLastPosition) {
                        canLoadMore = false;
                        previousLastPosition = lastVisiblePosition;
                    }

                    // Fires when the unseen rows fall within the threshold. With 20 items, 6
                    // attached rows and first visible position 5, 20 − 6 = 14 ≤ 5 + 10 = 15, so
                    // page 2 is requested.
                    if (!canLoadMore && (lastVisiblePosition - firstVisiblePosition) <= (firstCompletelyVisiblePosition + visibleThreshold)) {
                        pageNumber++;
                        loadMoreNews(token, pageNumber);
                        // Resetting canLoadMore does not repeat the request, because the count
                        // check above stays false until the appended page raises the item count.
                        canLoadMore = true;
                    }
                }
            }
        });
    }

    /**
     * The pageNumber parameter hides the field of the same name, which is why onFailure names the
     * field through AllNewsActivity.this.
     */
    private void loadMoreNews(String token, int pageNumber) {
        final Call<ResponseBody> apiCall1 = apiService.getNews("Bearer " + token, pageNumber);
        apiCall1.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        try {
                            String responseBody = response.body().string();
                            newsList = new BlogData();
                            newsResponse = new FeedResponse();
                            Gson gson = new Gson();
                            newsResponse = gson.fromJson(responseBody, FeedResponse.class);
                            newsList.setNewsList(newsResponse.getNews());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Adds the new items to the list the adapter already holds and redraws all
                        // rows.
                        newsAdapter.appendNews(newsList);
                        break;

                    case HttpURLConnection.HTTP_BAD_REQUEST:
                        // Here a 400 is taken as the end of the feed. Only a toast is shown, and
                        // since the item count does not grow, the listener makes no further
                        // requests.
                        DialogUtils.showToast("All data catch-up", context);
                        break;

                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        DialogUtils.showLoginDialog(context, braceletService,
                                vitalsDb, prefsStore);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Step back to the page that failed and let the next downward scroll ask for it again.
                AllNewsActivity.this.pageNumber--;
                // Resetting to 0 lets the next downward scroll re-arm at the current item count,
                // so the same page is asked for again.
                previousLastPosition = 0;
                DialogUtils.showToast("something went wrong", context);
                Log.d("something", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Only the back arrow is bound, and it goes through onBackPressed, so launch source 1 also
     * returns to MainActivity here.
     */
    @OnClick({R.id.imageNavigationBar})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.imageNavigationBar:
                onBackPressed();
                break;
        }
    }
}
