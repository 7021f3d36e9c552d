/*
 * Shows a paged, vertically scrolling list of campaigns fetched from the server with the stored
 * access token. onCreate binds views, sets up the network, session and database helpers, and
 * requests page 1. loadCampaigns then builds the adapter and layout manager, and a scroll listener
 * calls loadMoreCampaigns for each later page, which appends to that same adapter. The listener
 * and both loaders share pageNumber, previousTotal and isLoading, so a new page is requested only
 * after the previous one has added items or failed. A 401 from either request opens the login
 * dialog, and back can return to MainActivity depending on how the screen was opened.
 */
package com.ixvetra.patient.details.allCampaings;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllCampaingsActivity extends AppCompatActivity {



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


    private CampaignsAdapter adapter;
    FeedResponse campaignResponse;
    BlogData campaignList;
    /**
     * Starts true so that the first downward scroll only records the current item count as
     * previousTotal. It is set true again each time a page is requested and cleared once the item
     * count grows past previousTotal.
     */
    private boolean isLoading = true;
    /**
     * visibleThreshold is how many rows from the end of the list trigger the next page. pageNumber
     * starts at 1 for the first request and then holds the page last asked for.
     */
    private int visibleThreshold = 5, visibleItemCount, totalItemCount, firstVisibleItem, previousTotal = 0, pageNumber = 1;
    ApiService apiService;
    PrefsStore sessionManager;
    private Context context;
    LinearLayoutManager layoutManager;
    String token;
    private VitalsDatabaseHelper vitalsDb;
    private ZhBraceletService braceletService = BraceletApp.getBleService();

    private String logTag = "ALLCAMPAIN";


    /**
     * Read from the "activity" extra in onCreate, with a default of 0. The value 1 makes
     * onBackPressed start MainActivity.
     */
    int comingFrom = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ButterKnife.bind(this);
        comingFrom = getIntent().getIntExtra("activity",0);
        context = this;
        sessionManager = new PrefsStore(this);
        apiService = ApiServiceFactory.create();
        braceletService = BraceletApp.getBleService();
        vitalsDb = new VitalsDatabaseHelper(context);

        imageNavigationBarNotification.setVisibility(View.VISIBLE);
        toolbarTitle.setText(R.string.app_name);
        toolbarTitle.setTypeface(TypefaceManager.getInstance(context).getRageItalic());

        // The token is read once here and reused for every page request, each time sent as a
        // Bearer authorization header.
        token = sessionManager.getAccessToken();

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // The request runs asynchronously, so adapter has not been assigned yet when it is
        // attached below. The list fills only when the 200 response creates the adapter and
        // attaches it.
        loadCampaigns(token, pageNumber);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);



        // Counts are read from the layoutManager field on every call, so they follow the manager
        // that loadCampaigns installs. Example with a threshold of 5: 10 items, 4 visible and the
        // first visible at position 1 gives 10 - 4 = 6 <= 1 + 5 = 6, so page 2 is requested.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Only downward scrolls are considered; scrolling up never triggers a load.
                if (dy > 0) {
                    if (isLoading) {
                        // A count above previousTotal shows that the last requested page added
                        // rows, which reopens loading. If a page adds nothing, the count never
                        // rises and isLoading stays set.
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!isLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                        // End has been reached
                        pageNumber++;
                        loadMoreCampaigns(token, pageNumber);


                        // Set after the call is queued so that later scroll events wait for this
                        // page's items before asking again.
                        isLoading = true;
                    }
                }
            }
        });

    }


    /**
     * Fetches the first page and sets the screen's initial state. On 200 it hides the empty view
     * and the progress animation and builds a fresh adapter. On 400 it shows the empty view, and
     * on a network failure it plays the animation instead.
     */
    private void loadCampaigns(String token, int pageNumber) {

        apiService.getCampaigns("Bearer " + token, pageNumber).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                switch (response.code()) {
                    case 200:
                        try {
                            tvNoData.setVisibility(View.GONE);
                            animationProgress.setVisibility(View.GONE);
                            animationProgress.cancelAnimation();
                            // The body can be read only once. An IOException while reading is
                            // printed and leaves the list unchanged.
                            String result = response.body().string();
                            campaignList = new BlogData();
                            campaignResponse = new FeedResponse();
                            campaignResponse = new Gson().fromJson(result, FeedResponse.class);
                            campaignList.setCampaignsList(campaignResponse.getCampaigns());
                            // Replacing the field matters because the scroll listener reads
                            // layoutManager, not the instance created in onCreate.
                            layoutManager = new LinearLayoutManager(context);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            adapter = new CampaignsAdapter(campaignList, context);


                            recyclerView.setAdapter(adapter);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 400:
                        tvNoData.setVisibility(View.VISIBLE);
                        animationProgress.setVisibility(View.GONE);
                        animationProgress.cancelAnimation();
                        break;
                    case 401:
                        // A 401 hands the bracelet service, vitals database and session to the
                        // login dialog; the paging request does the same.
                        DialogUtils.showLoginDialog(context, braceletService, vitalsDb, sessionManager);
                        break;
                    // Any other status code changes nothing on screen.
                    default:
                        break;

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                tvNoData.setVisibility(View.GONE);
                animationProgress.setVisibility(View.VISIBLE);
                animationProgress.playAnimation();
                DialogUtils.showToast("something went wrong", context);
                Log.d("something", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Unlike loadCampaigns, this leaves the progress and empty views alone and appends the parsed
     * page to the existing adapter. It therefore relies on the first page having created that
     * adapter.
     */
    private void loadMoreCampaigns(String token, int pageNumber) {

        apiService.getCampaigns("Bearer " + token, pageNumber).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d(logTag, "onResponse: " + response.code());
                switch (response.code()) {
                    case 200:
                        try {


                            String result = response.body().string();
                            campaignList = new BlogData();
                            campaignResponse = new FeedResponse();
                            campaignResponse = new Gson().fromJson(result, FeedResponse.class);

                            campaignList.setCampaignsList(campaignResponse.getCampaigns());

                            adapter.addData(campaignList);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    // A 400 here is reported as the end of the data. pageNumber stays advanced,
                    // and because the item count does not grow, isLoading stays true and scrolling
                    // requests nothing more.
                    case 400:
                        DialogUtils.showToast("All data catch-up", context);
                        break;
                    case 401:
                        DialogUtils.showLoginDialog(context, braceletService, vitalsDb, sessionManager);
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Step back to the page that failed and let the next downward scroll ask for it again.
                AllCampaingsActivity.this.pageNumber--;
                // Zero is below any item count, so the next downward scroll clears isLoading at
                // once. Without this the flag would stay set and paging would stop.
                previousTotal = 0;
                DialogUtils.showToast("something went wrong", context);
                Log.d("something", "onFailure: " + t.getMessage());
            }
        });
    }

    @OnClick(R.id.imageNavigationBar)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageNavigationBar:
                onBackPressed();
                break;
        }
    }

    /**
     * super.onBackPressed runs first and finishes this screen. When comingFrom is 1,
     * finishAffinity also closes the activities below it in the task, and MainActivity is started
     * with CLEAR_TOP so the user lands there.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(comingFrom == 1){
            Intent intent = new Intent(this , MainActivity.class);
            finishAffinity();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }


    }
}
