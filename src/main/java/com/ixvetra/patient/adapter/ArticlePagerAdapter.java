/*
 * Supplies one article-list fragment per page of a swipeable pager. The page count comes from the
 * article map, and the titles come from the parallel pageNumbers list. For each position, getItem
 * builds a mixed list and hands it to a new fragment. The list holds a tip card built from data on
 * the current week's page, then the featured item with the same index when one exists, then the
 * articles stored under key position + 1.
 */
package com.ixvetra.patient.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixvetra.patient.item.ParcelableRecord;
import com.ixvetra.patient.item.PhotoItem;
import com.ixvetra.patient.item.WeeklyFruit;
import com.ixvetra.patient.home.ShowArticlesFragment;
import com.ixvetra.patient.model.TypedItemList;
import com.ixvetra.patient.utility.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticlePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Keys start from 1 rather than 0, so the page at position 4 reads key 5.
     */
    private HashMap<Integer, ArrayList<PhotoItem>> articleMap;
    private List<ParcelableRecord> data;
    private List<WeeklyFruit> featuredItems;
    private ArrayList<Integer> pageNumbers;

    public ArticlePagerAdapter(FragmentManager fm, HashMap<Integer, ArrayList<PhotoItem>> articleMap, List<ParcelableRecord> data, List<WeeklyFruit> featuredItems, ArrayList<Integer> pageNumbers) {
        super(fm);
        this.articleMap = articleMap;
        this.data = data;
        this.featuredItems = featuredItems;
        this.pageNumbers = pageNumbers;
    }

    @Override
    public int getCount() {
        return articleMap != null ? articleMap.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // pageNumbers must hold at least getCount() entries, in the same order as the pages.
        return "" + pageNumbers.get(position);
    }

    @Override
    public Fragment getItem(int position) {

        List items = new ArrayList<>();
        // The current week's page also carries the daily tip card.
        if (data.size() > 0 && position == App.getInstance().getWeekNo() - 1) {
            items.add(new TypedItemList(data));
        }

        // The featured item at the same index comes next only when one exists for that
        // position.
        if (featuredItems.size() > 0 && position < featuredItems.size()) {
            items.add(featuredItems.get(position));
        }

        if (articleMap.size() > 0) {
            items.addAll(articleMap.get(position + 1));
        }


        return ShowArticlesFragment.newInstance(items, 0);
    }
}
