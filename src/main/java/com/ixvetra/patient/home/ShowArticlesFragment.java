/*
 * Shows a list of items in a vertical RecyclerView through HomeAdapter, scrolled to a given start
 * position. newInstance packs the list and position into an ItemList parcelable under "data".
 * onCreate unpacks it, and onCreateView binds the view and builds the list.
 */
package com.ixvetra.patient.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvetra.patient.item2.Item;
import com.ixvetra.patient.itemlist.ItemList;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;

import java.util.List;

public class ShowArticlesFragment extends Fragment {
    private List<Item> articles = null;
    /**
     * Static, so one value is shared by every instance; each onCreate with arguments overwrites
     * it.
     */
    private static int startPosition;

    @BindView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    public static ShowArticlesFragment newInstance(List<Item> articles,
                                                   int startPosition) {
        ShowArticlesFragment f = new ShowArticlesFragment();

        Bundle b = new Bundle();
        // Serialises the whole list to JSON for the debug log.
        Log.d("TAG", "getInstance: "+new Gson().toJson(articles)+"  "+startPosition);
        b.putParcelable("data", new ItemList(articles, startPosition));
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ItemList itemList = getArguments().getParcelable("data");
            articles = itemList.getItems();
            // ItemList's count holds the start position that newInstance stored.
            startPosition = itemList.getCount();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_show_articles,
                container, false);
        ButterKnife.bind(this, view);
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // When the fragment has no arguments, articles is still null here.
        adapter = new HomeAdapter(articles, getActivity(), 0);

        mRecyclerView.setAdapter(adapter);
        // Scrolls after the adapter is set so the position refers to an existing item.
        layoutManager.scrollToPosition(startPosition);
        return view;
    }

}
