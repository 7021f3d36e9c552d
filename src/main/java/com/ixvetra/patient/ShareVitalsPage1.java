/*
 * Activity that shows the same six email and avatar entries as ShareVitals in a vertical list
 * through VitalsPageAdapter, with no button. buildItems pairs the parallel arrays by index, and
 * onCreate calls it once before creating the adapter, which keeps the same list.
 */
package com.ixvetra.patient;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetra.pregnomy.R;

import java.util.ArrayList;
import java.util.List;

public class ShareVitalsPage1 extends AppCompatActivity {

    RecyclerView recyclerView;

    private String[] emails = { "alex@mail.example","jordan@mail.example","alex@mial.example","jordan@mail.example","alex@mail.example","jordan@mail.example"};
    private int[] avatars = { R.drawable.avtar, R.drawable.avtar, R.drawable.avtar, R.drawable.avtar, R.drawable.avtar, R.drawable.avtar};
    private List<ShareItem> items = new ArrayList<>();

    /**
     * Pairs email i with avatars[i], so avatars must be at least as long as emails; items is
     * appended to, never cleared.
     */
    private void buildItems() {
        int key = 0;
        for (String email : emails) {
            ShareItem item = new ShareItem(email, avatars[key]);
            items.add(item);
            key++;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_vitals_page1);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        buildItems();
        VitalsPageAdapter itemsAdapter = new VitalsPageAdapter(items);
        recyclerView.setAdapter(itemsAdapter);
    }
}
