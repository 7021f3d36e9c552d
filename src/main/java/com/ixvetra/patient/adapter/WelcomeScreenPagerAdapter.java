/*
 * Supplies the three fixed walkthrough pages of the welcome pager, each an image, title and
 * description styled with the given typefaces and sizes. instantiateItem inflates a new page view,
 * fills it from the static page list and adds it to the container. destroyItem removes that view,
 * and the view itself is the key that isViewFromObject matches. The view fields belong to the
 * adapter, not to a page, so they point at whichever page was built last.
 */
package com.ixvetra.patient.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.patient.utility.TypefaceManager;
import com.ixvetra.pregnomy.R;

import java.util.Arrays;
import java.util.List;

public class WelcomeScreenPagerAdapter extends PagerAdapter {
    /**
     * A page's index in this list is its pager position, and getCount returns the list size, 3.
     */
    private static final List<PageItem> screens = Arrays
            .asList(new PageItem(R.drawable.ic_walkthrough, "Create Profile", "Tell us about yourself And your preferences"),
                    new PageItem(R.drawable.ic_walkthroughone, "Health Monitoring", "Keep Track of your & your baby's health"),
                    new PageItem(R.drawable.ic_walkthroughtwo, "Care your Baby", "Find the right school. Apply easily and in time"));

    private Context context;

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    private TypefaceManager fontProvider;

    public WelcomeScreenPagerAdapter(Context context, TypefaceManager fontProvider) {
        this.context = context;
        this.fontProvider = fontProvider;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return screens.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        View view = inflater.inflate(R.layout.layout_welcomescreen_page, container, false);
        // ButterKnife and the findViewById calls below set the same three fields from this page's
        // view; building another page overwrites them.
        ButterKnife.bind(this, view);
        ivImage = view.findViewById(R.id.ivImage);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvDesc = view.findViewById(R.id.tvDesc);

        tvTitle.setTypeface(fontProvider.getRalewayBold());
        tvDesc.setTypeface(fontProvider.getRalewayMedium());
        // getDimension returns pixels, so the size unit is COMPLEX_UNIT_PX rather than sp.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._20sdp));
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));
        // The same dimension, truncated to int, goes through CommonUtils.dpToPx and becomes the
        // left and right padding; top and bottom stay 0.
        tvDesc.setPadding(CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._14sdp), context), 0, CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._14sdp), context), 0);

        ivImage.setImageResource(screens.get(position).imageRes);
        tvTitle.setText(screens.get(position).title);
        tvDesc.setText(screens.get(position).description);

        container.addView(view);

        return view;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    private static class PageItem {

        private final int imageRes;
        private final String title;
        private final String description;

        private PageItem(int imageRes, String title, String description) {
            this.imageRes = imageRes;
            this.title = title;
            this.description = description;
        }
    }
}
