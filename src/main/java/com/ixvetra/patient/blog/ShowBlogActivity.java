/*
 * Shows one blog article: the author in the toolbar, a picture, the title, a view count and an
 * HTML body. The item comes from the launching intent as a JSON BlogData plus a position. When
 * COMING_FROM is 2, it instead comes from an API request using the notification_id extra. Both
 * paths end in bindBlog. A 401 from the request opens the login dialog, and a 400 shows the error
 * body in a toast.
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

import com.ixvetra.patient.hospitalDetails.IdRequest;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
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

public class ShowBlogActivity extends AppCompatActivity {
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
     * A value of 2 selects the fetch-by-id path. Any other value, including the default 0 when the
     * extra is absent, reads the item from the intent.
     */
    private int comingFrom;

    private Context context;
    private String notificationId;

    private VitalsDatabaseHelper vitalsDb;
    private ZhBraceletService braceletService;

    private int position;
    /**
     * Placeholders until onCreate replaces blogItem from the intent, or the callback replaces it
     * from the response.
     */
    BlogData blogList=new BlogData();
    BlogItem blogItem=new BlogItem();


    private PrefsStore tokenManager;
    private ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_article);
        // Must follow setContentView, since binding looks up views in the content view just set.
        ButterKnife.bind(this);
        context=this;

        TypefaceManager typefaceManager = new TypefaceManager(context);

        tokenManager=new PrefsStore(context);
        apiService=ApiServiceFactory.create();
        braceletService= BraceletApp.getBleService();
        vitalsDb=new VitalsDatabaseHelper(context);

        imageNavigationBarNotification.setVisibility(View.GONE);


        comingFrom=getIntent().getIntExtra("COMING_FROM",0);

        if(comingFrom==2){
            notificationId=getIntent().getStringExtra("notification_id");
            fetchBlogById(notificationId);

        }else{
            // On this path the intent must carry BLOG_BLOGS_MODEL as JSON, and
            // POSITION_BLOGS_MODEL must be a valid index into its list. The position defaults to
            // 0.
            blogList=new Gson().fromJson(getIntent().getStringExtra("BLOG_BLOGS_MODEL"),BlogData.class);
            position=getIntent().getIntExtra("POSITION_BLOGS_MODEL",0);

            // The list element is cast to BlogItem, so the list must hold BlogItem objects.
            blogItem=(BlogItem)blogList.getBlogList().get(position);
            Log.d("TAG ", "onCreate: mBlogNewsListModel " + new Gson().toJson(blogItem));
            bindBlog(blogItem);

        }




    }

    private void fetchBlogById(String notificationId) {
        IdRequest request=new IdRequest();
        request.setId(notificationId);
        // The id is wrapped in an IdRequest body and sent with the stored token prefixed with
        // "Bearer ". The article stays unbound until the callback binds it.
        apiService.getBlogDetail("Bearer "+tokenManager.getAccessToken(),request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Statuses other than 200, 400 and 401, as well as network failures, leave the
                // screen without article data.
                switch (response.code()){
                    case 200:
                        try {
                            String sResponse=response.body().string();
                            Log.d("TAG", "onResponse: "+sResponse);
                            // The response wraps one article. getBlog gives the BlogItem that is
                            // stored and then bound.
                            BlogResponse blogResponse=new Gson().fromJson(sResponse,BlogResponse.class);
                            blogItem=blogResponse.getBlog();
                            Log.d("TAG ", "onCreate: mBlogNewsListModel api " + new Gson().toJson(blogItem));
                            bindBlog(blogItem);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        break;
                    case 400:
                        try {
                            // Passes the raw error body text to the toast.
                            DialogUtils.showJsonToast(context,response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;

                    case 401:DialogUtils.showLoginDialog(context,braceletService,vitalsDb,tokenManager);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {

            }
        });
    }

    /**
     * Writes one BlogItem into the bound views. getImageUrl and getTitle must be non-null, since
     * isEmpty is called on both.
     */
    private void bindBlog(BlogItem blogItem) {
        toolbarTitle.setText(blogItem.getAuthor());
        toolbarTitle.setTypeface(TypefaceManager.getInstance(context).getRageItalic());

        // With a URL, Picasso loads it resized to 800x800 and center-cropped, falling back to the
        // placeholder if loading fails. An empty URL loads the placeholder directly at the same
        // size.
        if(!blogItem.getImageUrl().isEmpty()){
        RequestCreator requestCreator = PicassoProvider.getPicasso(context).load(blogItem.getImageUrl());
        requestCreator.resize(800, 800);
        requestCreator.centerCrop();
        requestCreator.error(R.drawable.error_placeholder);
        requestCreator.into(articlePic);
        }else{
            RequestCreator requestCreator = PicassoProvider.getPicasso(context).load(R.drawable.error_placeholder);
            requestCreator.resize(800, 800);
            requestCreator.centerCrop();
            requestCreator.into(articlePic);
        }

        // An empty title is replaced with a fixed app title.
        if(!blogItem.getTitle().isEmpty()){
            title.setText(blogItem.getTitle());
        }else {
            title.setText("Pregnomy");
        }


        // The count shown is not read from the item. A random int from 0 to 9999 is zero-padded to
        // four digits, so 42 becomes "0042 Views " and 12345 cannot occur.
        Random r = new Random();
        int randomNumber = r.nextInt(10000);

        String viewCount=String.format(Locale.getDefault(), "%04d", randomNumber);

        viewCount=viewCount+" Views ";
        category.setText(viewCount);
        // The body is treated as HTML, so tags in it are rendered as formatting rather than shown
        // as text.
        description.setText(Html.fromHtml(blogItem.getBody()));
    }


    @OnClick(R.id.imageNavigationBar)
    public void onViewClicked(View view) {
        // ButterKnife wires this only to the navigation bar image. The id check makes it ignore
        // any other view and act as the back button.
        if(view.getId()==R.id.imageNavigationBar){
            onBackPressed();
        }
    }


}
