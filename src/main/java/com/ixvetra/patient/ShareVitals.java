/*
 * Activity that lists six share entries, each an email string paired with an avatar drawable, in a
 * vertical RecyclerView. It also has a button that opens ShareVitalsPage. buildItems pairs the two
 * arrays by position into ShareItem objects, and onCreate calls it once before handing the list to
 * VitalsAdapter.
 */
package com.ixvetra.patient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetra.pregnomy.R;

import java.util.ArrayList;
import java.util.List;

public class ShareVitals extends AppCompatActivity {

    RecyclerView recyclerView;
    private Button shareButton;

    /**
     * Parallel to avatars: entry i of each array becomes one ShareItem, so avatars needs at least
     * as many entries as emails, or buildItems throws ArrayIndexOutOfBoundsException.
     */
    private String[] emails = { "alex@mail.example","jordan@mail.example","alex@mial.example","jordan@mail.example","alex@mail.example","jordan@mail.example"};
    private int[] avatars = { R.drawable.avtar, R.drawable.avtar, R.drawable.avtar, R.drawable.avtar, R.drawable.avtar, R.drawable.avtar};
    private List<ShareItem> items = new ArrayList<>();

    private void buildItems() {
        // key follows the loop's position in emails so that the matching avatar is picked; for
        // example, the third email, at key 2, gets avatars[2].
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
        setContentView(R.layout.activity_share_vitals);

        shareButton = findViewById(R.id.vital_Share);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Appends to items without clearing it, so it must run only once per activity instance,
        // here, before the adapter is created.
        buildItems();
        VitalsAdapter itemsAdapter = new VitalsAdapter(items);
        recyclerView.setAdapter(itemsAdapter);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so the next screen receives nothing from this
                // list.
                startActivity(new Intent(ShareVitals.this, ShareVitalsPage.class));
            }
        });

    }
}
