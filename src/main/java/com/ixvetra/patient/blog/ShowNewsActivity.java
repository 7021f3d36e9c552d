/*
 * Shows one news item on the same article layout as ShowCampaignsActivity, without the campaign
 * details panel. When COMING_FROM is 2, it fetches the item named by notification_id through
 * loadNewsById, whose 200 branch parses a NewsResponse and calls showNews. Otherwise it decodes
 * the BLOG_NEWS_MODEL extra into BlogData and shows the news entry at POSITION_NEWS_MODEL.
 * showNews sets the toolbar, the image, the title, a random view label and the HTML body.
 */
package com.ixvetra.patient.blog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.hospitalDetails.IdRequest;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.patient.utility.PicassoProvider;
import com.ixvetra.patient.utility.TypefaceManager;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;
import com.squareup.picasso.RequestCreator;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import bracelet.application.BraceletApp;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowNewsActivity extends AppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView title;
    @BindView(R.id.tvCategory)
    TextView category;
    @BindView(R.id.tvDesc)
    TextView description;
    @BindView(R.id.article_pic)
    ImageView articlePic;
    @BindView(R.id.container_fragment)
    RelativeLayout containerFragment;
    @BindView(R.id.imageNavigationBar)
    ImageView imageNavigationBar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.imageNavigationBarNotification)
    ImageView imageNavigationBarNotification;
    /**
     * Both stay empty until onCreate or the network response replaces them. news holds the item
     * last shown.
     */
    BlogData newsData = new BlogData();
    BlogItem news = new BlogItem();
    private Context context;
    private int position;
    private PrefsStore sessionManager;
    private int comingFrom;
    private String notificationId;
    private ApiService apiService;
    private ZhBraceletService bleService;
    private VitalsDatabaseHelper vitalsDb;

    /**
     * Uses the same request flow as the campaign screen: the id goes in an IdRequest, the bearer
     * token comes from PrefsStore, and the callback runs on the main thread. Statuses other than
     * 200, 400 and 401 are ignored.
     */
    private void loadNewsById(String id) {
        IdRequest idRequest = new IdRequest();
        idRequest.setId(id);
        apiService
                .getNewsDetail("Bearer " + sessionManager.getAccessToken(), idRequest)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> r) {
                        int responseCode = r.code();
                        switch (responseCode) {
                            case 200:
                                try {
                                    String response = r.body().string();
                                    // Logs the raw response body under the tag TAG before parsing
                                    // it.
                                    Log.d("TAG", "onResponse: " + response);
                                    NewsResponse responseObject = new Gson().fromJson(response, NewsResponse.class);
                                    news = responseObject.getNews();
                                    showNews(news);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 400:
                                // On a 400, the error body is shown as a JSON toast. An
                                // IOException while reading it only prints the stack trace.
                                try {
                                    DialogUtils.showJsonToast(context, r.errorBody().string());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 401:
                                // On a 401, the login dialog receives the bracelet service, the
                                // vitals database and the session store.
                                DialogUtils.showLoginDialog(context, bleService, vitalsDb, sessionManager);
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {

                    }
                });
    }

    /**
     * The typeface is set here rather than in onCreate, so both the list path and the fetch path
     * get it when the text is filled in.
     */
    private void showNews(BlogItem news) {
        toolbarTitle.setText(news.getAuthor());
        toolbarTitle.setTypeface(TypefaceManager.getInstance(context).getRageItalic());
        // Both branches resize to 800 by 800 so that Picasso can centerCrop. An empty URL falls
        // back to the placeholder drawable.
        if (!news.getImageUrl().isEmpty()) {
            RequestCreator requestCreator = PicassoProvider.getPicasso(context).load(news.getImageUrl());
            requestCreator.resize(800, 800);
            requestCreator.centerCrop();
            requestCreator.into(articlePic);
        } else {
            RequestCreator requestCreator = PicassoProvider.getPicasso(context).load(R.drawable.error_placeholder);
            requestCreator.resize(800, 800);
            requestCreator.centerCrop();
            requestCreator.into(articlePic);
        }
        if (!news.getTitle().isEmpty()) {
            title.setText(news.getTitle());
        } else {
            // An empty title falls back to the app_name string resource.
            title.setText(getString(R.string.app_name));
        }
        // The view label is random and is not a stored count. nextInt(10000) gives a number from 0
        // to 9999, padded by %04d, so 7 is shown as "0007 Views ".
        Random rand = new Random();
        String views = String.format(Locale.getDefault(), "%04d", (rand.nextInt(10000)));
        views += " Views " + "";
        category.setText(views);
        // The Spanned from Html.fromHtml goes straight to setText, so the HTML styling is kept,
        // unlike on the campaign screen. The body has no fallback text.
        description.setText(Html.fromHtml(news.getBody()));
    }

    /**
     * The layout must be set before ButterKnife.bind. The route extra then chooses between
     * fetching by notification id (2) and reading the list extra (any other value, default 0).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        ButterKnife.bind(this);
        context = this;
        new TypefaceManager(context);
        sessionManager = new PrefsStore(context);
        apiService = ApiServiceFactory.create();
        bleService = BraceletApp.getBleService();
        vitalsDb = new VitalsDatabaseHelper(context);
        imageNavigationBarNotification.setVisibility(View.GONE);
        comingFrom = getIntent().getIntExtra("COMING_FROM", 0);
        if (comingFrom == 2) {
            notificationId = getIntent().getStringExtra("notification_id");
            loadNewsById(notificationId);
        } else {
            newsData = new Gson().fromJson(getIntent().getStringExtra("BLOG_NEWS_MODEL"), BlogData.class);
            position = getIntent().getIntExtra("POSITION_NEWS_MODEL", 0);
            // get throws IndexOutOfBoundsException if position is not less than the size of the
            // news list.
            news = newsData.getNewsList().get(position);
            showNews(news);
        }
    }

    /**
     * Only the navigation image is handled here, and it acts as back.
     */
    @OnClick({R.id.imageNavigationBar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageNavigationBar:
                onBackPressed();
                break;
        }
    }
}
