/*
 * Shows a list of drawable resource ids as pager pages, one banner image each. instantiateItem
 * inflates a page, sets its image, adds it to the container and returns the view itself as the
 * page key. isViewFromObject matches that key by identity, and destroyItem removes the same view.
 */
package com.ixvetra.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvetra.pregnomy.R;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private List<Integer> images;
    private Context context;

    public BannerPagerAdapter(Context context, List<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int i, Object object) {

        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {

        // The page count equals the number of images, so an empty list gives no pages.
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page is inflated without a parent, and the ViewPager's addView then supplies its own
        // layout params.
        View itemView = layoutInflater.inflate(R.layout.layout_banner, null);
        ImageView imageView;
        LinearLayout linearLayout;
        imageView = (ImageView) itemView.findViewById(R.id.textView);
        linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
        imageView.setImageResource(images.get(position));
        ((ViewPager) container).addView(itemView, 0);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }


}
