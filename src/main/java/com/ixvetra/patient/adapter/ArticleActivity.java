/*
 * Displays a single PhotoItem read from the intent extra "article". onCreate binds the views
 * through ButterKnife, hides the notification icon, then bindArticle fills in the picture, title,
 * a views label and the HTML description. The toolbar shows the item's category in a custom
 * typeface. A click on the back icon, wired by the generated binding, calls onBackPressed.
 */
package com.ixvetra.patient.adapter;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvetra.patient.item.PhotoItem;
import com.ixvetra.patient.utility.PicassoProvider;
import com.ixvetra.patient.utility.TypefaceManager;
import com.ixvetra.pregnomy.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;

import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public class ArticleActivity extends AppCompatActivity {
    @BindView(R.id.article_pic)
    ImageView articlePic;
    @BindView(R.id.tvCategory)
    TextView category;
    @BindView(R.id.container_fragment)
    RelativeLayout containerFragment;
    @BindView(R.id.tvDesc)
    TextView description;
    @BindView(R.id.imageNavigationBar)
    ImageView imageNavigationBar;
    @BindView(R.id.imageNavigationBarNotification)
    ImageView imageNavigationBarNotification;
    @BindView(R.id.tvTitle)
    TextView title;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    /**
     * Replaced in onCreate by the item taken from the intent.
     */
    PhotoItem article = new PhotoItem();

    private void bindArticle(PhotoItem item) {
        // With NetworkPolicy.OFFLINE the image is first read from Picasso's cache; if it is not
        // cached, it is then fetched from the network.
        PicassoProvider.getPicasso(ArticleActivity.this)
                .load(item.imageUrl)
                .resize(800, 800)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .centerCrop()
                .into(articlePic, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    // Reached when the cache-only load fails; it repeats the request without the
                    // offline policy so the image is downloaded.
                    @Override
                    public void onError(Exception e) {
                        PicassoProvider.getPicasso(ArticleActivity.this)
                                .load(item.imageUrl)
                                .resize(800, 800)
                                .centerCrop()
                                .into(articlePic);
                    }
                });
        title.setText(item.title);
        // The views label is a random number from 0 to 9999 padded to four digits, so 42 shows as
        // "0042 Views ".
        Random i = new Random();
        category.setText(String.format(Locale.getDefault(), "%04d", i.nextInt(10000)) + " Views ");
        // description holds HTML; fromHtml renders its markup as styled text instead of showing
        // the raw tags.
        description.setText(Html.fromHtml(item.description));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        // Must run after setContentView so the annotated views exist; it fills every @BindView
        // field and wires the @OnClick handler.
        ButterKnife.bind(this);
        imageNavigationBarNotification.setVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();
        // Fails at once with NullPointerException when the activity is started without extras.
        Objects.requireNonNull(extras);
        article = (PhotoItem) extras.get("article");
        bindArticle(article);
        toolbarTitle.setText(article.category);
        toolbarTitle.setTypeface(TypefaceManager.getInstance(ArticleActivity.this).getRageItalic());
    }

    @OnClick(R.id.imageNavigationBar)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imageNavigationBar) {
            onBackPressed();
        }
    }
}
