/*
 * Shows one campaign on the article layout, including the details panel that this screen makes
 * visible. onCreate chooses the source. When the COMING_FROM extra is 2, it fetches the campaign
 * named by the notification_id extra through loadCampaignById, whose 200 branch parses a
 * CampaignResponse and calls showCampaign. Any other value decodes the BLOG_CAMPAIGNS_MODEL JSON
 * extra into BlogData and shows the item at POSITION_CAMPAIGNS_MODEL. showCampaign fills the
 * image, the texts, the detail rows and a link that opens the campaign URL in a dialog WebView.
 */
package com.ixvetra.patient.blog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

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

public class ShowCampaignsActivity extends AppCompatActivity {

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
    @BindView(R.id.clCampaignDetails)
    ConstraintLayout clCampaignDetails;
    @BindView(R.id.tvDoctorValue)
    TextView tvDoctorValue;
    @BindView(R.id.tvHospitalValue)
    TextView tvHospitalValue;
    @BindView(R.id.tvVenueValue)
    TextView tvVenueValue;
    @BindView(R.id.tvTimingValue)
    TextView tvTimingValue;
    @BindView(R.id.tvPriceValue)
    TextView tvPriceValue;
    @BindView(R.id.tvUrlValue)
    TextView tvUrlValue;
    @BindView(R.id.tvBook)
    TextView tvBook;
    /**
     * Both start as empty objects. onCreate replaces them from the intent extra, or the network
     * response replaces them. campaign holds the item last shown.
     */
    BlogData campaignsData = new BlogData();
    BlogItem campaign = new BlogItem();
    private Context context;
    /**
     * Index into the campaigns list. It is 0 when the intent has no POSITION_CAMPAIGNS_MODEL
     * extra.
     */
    private int position;
    private PrefsStore sessionManager;
    /**
     * Route flag from the intent. A value of 2 selects the fetch-by-id path; any other value,
     * including the default 0, reads the list extra.
     */
    private int comingFrom;
    private String notificationId;
    private ApiService apiService;
    /**
     * In this class, the bracelet service and the vitals database are used only as arguments to
     * the login dialog shown on a 401.
     */
    private ZhBraceletService bleService;
    private VitalsDatabaseHelper vitalsDb;

    /**
     * Wraps the id in an IdRequest and sends it with a bearer token taken from PrefsStore. enqueue
     * returns at once. Retrofit on Android delivers the callback on the main thread, so the 200
     * branch can update views directly through showCampaign.
     */
    private void loadCampaignById(String id) {
        IdRequest idRequest = new IdRequest();
        idRequest.setId(id);
        apiService
                .getCampaignDetail("Bearer " + sessionManager.getAccessToken(), idRequest)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> r) {
                        int responseCode = r.code();
                        // Only 200, 400 and 401 are handled. Any other status leaves the screen as
                        // it is.
                        switch (responseCode) {
                            case 200:
                                try {
                                    // string() reads the whole body. If that read throws
                                    // IOException, the stack trace is printed and nothing is
                                    // shown.
                                    String response = r.body().string();
                                    CampaignResponse responseObject = new Gson().fromJson(response, CampaignResponse.class);
                                    // The parsed campaign replaces the field, so later reads see
                                    // the fetched item.
                                    campaign = responseObject.getCampaign();
                                    showCampaign(campaign);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 400:
                                try {
                                    // On a 400, the message is in the error body, which
                                    // DialogUtils shows as a toast.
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
     * Fills every view from one item. Each detail row falls back to "No data" when its value is
     * empty. The lint suppression covers the literal strings passed to setText.
     */
    @SuppressLint("SetTextI18n")
    private void showCampaign(BlogItem campaign) {
        toolbarTitle.setText(campaign.getAuthor());
        Log.d("Image_data : ", campaign.getImageUrl());
        // Both branches resize to 800 by 800 before centerCrop, because Picasso needs a target
        // size for centerCrop. An empty URL loads the placeholder drawable instead.
        if (!campaign.getImageUrl().isEmpty()) {
            RequestCreator requestCreator = PicassoProvider.getPicasso(context).load(campaign.getImageUrl());
            requestCreator.resize(800, 800);
            requestCreator.centerCrop();
            requestCreator.into(articlePic);
        } else {
            RequestCreator requestCreator = PicassoProvider.getPicasso(context).load(R.drawable.error_placeholder);
            requestCreator.resize(800, 800);
            requestCreator.centerCrop();
            requestCreator.into(articlePic);
        }
        if (!campaign.getTitle().isEmpty()) {
            title.setText(campaign.getTitle());
        } else {
            title.setText("Pregnomy");
        }
        // The view label is random and does not come from the item. nextInt(10000) gives a number
        // from 0 to 9999 and %04d pads it to four digits, so 42 is shown as "0042 Views ".
        Random rand = new Random();
        String views = String.format(Locale.getDefault(), "%04d", (rand.nextInt(10000)));
        views += " Views " + "";
        category.setText(views);
        if (!campaign.getBody().isEmpty()) {
            // Html.fromHtml turns the markup into styled text. Joining it with "" converts that to
            // a plain String, so the tags are removed and the styling is lost.
            description.setText("" + Html.fromHtml(campaign.getBody()));
        } else {
            description.setText("No data");
        }
        if (!campaign.getAuthor().isEmpty()) {
            tvDoctorValue.setText("" + campaign.getAuthor());
        } else {
            tvDoctorValue.setText("No data");
        }
        if (!campaign.getOwnedBy().isEmpty()) {
            tvHospitalValue.setText("" + campaign.getOwnedBy());
        } else {
            tvHospitalValue.setText("No data");
        }
        if (!campaign.getVenue().isEmpty()) {
            tvVenueValue.setText("" + campaign.getVenue());
        } else {
            tvVenueValue.setText("No data");
        }
        if (!campaign.getTiming().isEmpty()) {
            tvTimingValue.setText("" + campaign.getTiming());
        } else {
            tvTimingValue.setText("No data");
        }
        if (!campaign.getPrice().isEmpty()) {
            // The price is prefixed with an escaped currency sign and a space. For example, 500 is
            // shown as that sign followed by " 500".
            tvPriceValue.setText("\u20B9 " + campaign.getPrice());
        } else {
            tvPriceValue.setText("No data");
        }
        if (!campaign.getWebUrl().isEmpty()) {
            // The click handler below reads the URL back from this view's text, so whatever text
            // is set here is what the WebView loads.
            tvUrlValue.setText("" + campaign.getWebUrl());
        } else {
            tvUrlValue.setText("No data");
        }
        // Each call to showCampaign sets a new listener, which replaces the previous one.
        tvUrlValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_webview);
                // The dialog cannot be cancelled, so back presses and outside taps leave it open.
                // The cross image closes it.
                dialog.setCancelable(false);

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                // The window background is transparent, so only the dialog layout's own drawing
                // shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                final ImageView imgCross = (ImageView) dialog.findViewById(R.id.imgCrossWeb);
                WebView webView = dialog.findViewById(R.id.webCampaign);
                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // handing it to another app.
                webView.setWebChromeClient(new WebChromeClient());
                webView.setWebViewClient(new WebViewClient());
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(tvUrlValue.getText().toString());
                imgCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // This runs after show. A default WindowManager.LayoutParams has MATCH_PARENT
                // width and height, so applying it replaces the WRAP_CONTENT size set above, along
                // with the other window attributes.
                dialog.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * setContentView must come before ButterKnife.bind, because bind looks up the bound views in
     * that content. context is set before the helpers that take it are built.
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
            loadCampaignById(notificationId);
        } else {
            campaignsData = new Gson().fromJson(getIntent().getStringExtra("BLOG_CAMPAIGNS_MODEL"), BlogData.class);
            position = getIntent().getIntExtra("POSITION_CAMPAIGNS_MODEL", 0);
            // get throws IndexOutOfBoundsException when position is not less than the list size.
            campaign = campaignsData.getCampaignsList().get(position);
            showCampaign(campaign);
        }
        // The typeface is set here on both paths. On the fetch path the toolbar text arrives
        // later, but it keeps this typeface.
        toolbarTitle.setTypeface(TypefaceManager.getInstance(context).getRageItalic());
        // The book button only shows a fixed toast; no booking request is sent.
        tvBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showToast("All sheets are occupied", context);
            }
        });
        // ShowNewsActivity uses the same layout but never touches this panel.
        clCampaignDetails.setVisibility(View.VISIBLE);
    }

    /**
     * Wired through the ViewBinding's debouncing listener. The switch has a single case, so any
     * other view id does nothing.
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
