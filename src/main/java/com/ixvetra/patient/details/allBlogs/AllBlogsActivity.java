package com.ixvetra.patient.details.allBlogs;

import android.content.Context;
import android.content.Intent;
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
import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.adapter.BlogAdapter;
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

/**
 * Lists blogs from the paged blogs endpoint, like AllNewsActivity does for news: page 1 from
 * loadBlogs, later pages from loadMoreBlogs as the list scrolls. Rows open ShowBlogActivity.
 */
public class AllBlogsActivity extends AppCompatActivity {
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
    private BlogAdapter blogAdapter;
    BlogData blogList;
    ApiService apiService;
    PrefsStore prefsStore;
    private ZhBraceletService braceletService;
    private VitalsDatabaseHelper vitalsDb;
    LinearLayoutManager layoutManager;
    String token;
    int launchSource = 0;

    private boolean canLoadMore = true;
    private int visibleThreshold = 10, previousLastPosition = 0;
    private int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ButterKnife.bind(this);

        launchSource = getIntent().getIntExtra("activity", 0);
        context = this;
        prefsStore = new PrefsStore(this);
        apiService = ApiServiceFactory.create();
        braceletService = BraceletApp.getBleService();
        vitalsDb = new VitalsDatabaseHelper(context);

        imageNavigationBarNotification.setVisibility(View.VISIBLE);
        toolbarTitle.setText(R.string.app_name);
        toolbarTitle.setTypeface(TypefaceManager.getInstance(context).getRageItalic());

        token = prefsStore.getAccessToken();
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        loadBlogs(token, pageNumber);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int childCount = layoutManager.getChildCount();
                int itemCount = layoutManager.getItemCount();
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                if (dy > 0) {
                    if (canLoadMore && itemCount > previousLastPosition) {
                        canLoadMore = false;
                        previousLastPosition = itemCount;
                    }
                    if (!canLoadMore && (itemCount - childCount) <= (firstVisiblePosition + visibleThreshold)) {
                        pageNumber++;
                        loadMoreBlogs(token, pageNumber);
                        canLoadMore = true;
                    }
                }
            }
        });
    }

    private void loadBlogs(String token, int pageNumber) {
        apiService.getBlogs("Bearer " + token, pageNumber).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        try {
                            tvNoData.setVisibility(View.GONE);
                            animationProgress.setVisibility(View.GONE);
                            animationProgress.cancelAnimation();
                            blogList = new BlogData();
                            blogList.setBlogList(new Gson().fromJson(response.body().string(), FeedResponse.class).getBlogs());
                            blogAdapter = new BlogAdapter(context, blogList);
                            recyclerView.setAdapter(blogAdapter);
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
                        DialogUtils.showLoginDialog(context, braceletService, vitalsDb, prefsStore);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                tvNoData.setVisibility(View.GONE);
                animationProgress.setVisibility(View.VISIBLE);
                animationProgress.playAnimation();
                DialogUtils.showToast("something went wrong", context);
            }
        });
    }

    /**
     * Appends a further page to the list shown by the adapter that loadBlogs made.
     */
    private void loadMoreBlogs(String token, int pageNumber) {
        apiService.getBlogs("Bearer " + token, pageNumber).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        try {
                            blogList.getBlogList().addAll(new Gson().fromJson(response.body().string(), FeedResponse.class).getBlogs());
                            blogAdapter.notifyDataSetChanged();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    case HttpURLConnection.HTTP_BAD_REQUEST:
                        DialogUtils.showToast("All data catch-up", context);
                        break;
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        DialogUtils.showLoginDialog(context, braceletService, vitalsDb, prefsStore);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Step back to the page that failed and let the next downward scroll ask for it again.
                AllBlogsActivity.this.pageNumber--;
                previousLastPosition = 0;
                DialogUtils.showToast("something went wrong", context);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (launchSource == 1) {
            Intent intent = new Intent(this, MainActivity.class);
            finishAffinity();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @OnClick(R.id.imageNavigationBar)
    public void onViewClicked(View view) {
        onBackPressed();
    }
}
