/*
 * Displays a list of help topics and opens the chosen topic's web page in whichever app handles
 * viewing the link. onCreate sets the layout, finds the list view, fills helpItems with eleven
 * title and URL pairs, wraps them in a HelpItemAdapter and then installs a click listener. The
 * adapter and the click listener share the same helpItems list, so a row's position is also its
 * index into that list.
 */
package com.ixvetra.patient.devicesetting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvetra.pregnomy.R;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends AppCompatActivity {

    private ListView listView;
    private HelpItemAdapter adapter;
    /**
     * Rebuilt from scratch on every loadHelpItems call; the click handler reads it by position, so
     * its order must match the adapter's rows.
     */
    public List<HelpItem> helpItems;

    /**
     * Each URL joins a topic folder, the same topic name, an underscore, the localized lan string
     * and .html; with a lan value of en, the first entry ends in register/register_en.html. A new
     * HelpItem is created before each entry, because reusing one instance would add the same
     * object eleven times and leave every row with the last title and URL.
     */
    private void loadHelpItems() {
        helpItems = new ArrayList<>();
        HelpItem helpItem = new HelpItem();
        helpItem.title = getString(R.string.help_about_register);
        helpItem.detail = "http://www.bracelet-help.example:8080/app/help/register/register_" +  getString(R.string.lan) + ".html";
        helpItems.add(helpItem);
        helpItem = new HelpItem();
        helpItem.title = getString(R.string.help_about_search);
        helpItem.detail = "http://www.bracelet-help.example:8080/app/help/search/search_" +  getString(R.string.lan) + ".html";
        helpItems.add(helpItem);
        helpItem = new HelpItem();
        helpItem.title = getString(R.string.help_about_connect);
        helpItem.detail = "http://www.bracelet-help.example:8080/app/help/connection/connection_" +  getString(R.string.lan) + ".html";
        helpItems.add(helpItem);
        helpItem = new HelpItem();
        helpItem.title = getString(R.string.help_about_app_kill);
        helpItem.detail = "http://www.bracelet-help.example:8080/app/help/app_kill/app_kill_" +  getString(R.string.lan) + ".html";
        helpItems.add(helpItem);
        helpItem = new HelpItem();
        helpItem.title = getString(R.string.help_about_message);
        helpItem.detail = "http://www.bracelet-help.example:8080/app/help/send_message/send_message_" +  getString(R.string.lan) + ".html";
        helpItems.add(helpItem);
        helpItem = new HelpItem();
        helpItem.title = getString(R.string.help_about_test);
        helpItem.detail = "http://www.bracelet-help.example:8080/app/help/test_accurate/test_accurate_" +  getString(R.string.lan) + ".html";
        helpItems.add(helpItem);
        helpItem = new HelpItem();
        helpItem.title = getString(R.string.help_about_weather);
        helpItem.detail = "http://www.bracelet-help.example:8080/app/help/weather/weather_" +  getString(R.string.lan) + ".html";
        helpItems.add(helpItem);
        helpItem = new HelpItem();
        helpItem.title = getString(R.string.help_about_step);
        helpItem.detail = "http://www.bracelet-help.example:8080/app/help/pedometer/pedometer_" +  getString(R.string.lan) + ".html";
        helpItems.add(helpItem);
        helpItem = new HelpItem();
        helpItem.title = getString(R.string.help_about_power);
        helpItem.detail = "http://www.bracelet-help.example:8080/app/help/power/power_" +  getString(R.string.lan) + ".html";
        helpItems.add(helpItem);
        helpItem = new HelpItem();
        helpItem.title = getString(R.string.help_about_wear);
        helpItem.detail = "http://www.bracelet-help.example:8080/app/help/wear/wear_" +  getString(R.string.lan) + ".html";
        helpItems.add(helpItem);
        helpItem = new HelpItem();
        helpItem.title = getString(R.string.help_about_other);
        helpItem.detail = "http://www.bracelet-help.example:8080/app/help/other/other_" +  getString(R.string.lan) + ".html";
        helpItems.add(helpItem);


    }

    /**
     * loadHelpItems must run first, because the adapter receives helpItems when it is constructed.
     */
    private void setupAdapter() {
        loadHelpItems();
        adapter = new HelpItemAdapter(this, helpItems);
        listView.setAdapter(adapter);
    }

    private void setupListView() {
        // Only valid after setContentView; before that, findViewById returns null and the two
        // setup steps that follow would fail.
        listView = (ListView) findViewById(R.id.listview);
    }

    private void setupItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // ACTION_VIEW on an http URI is normally handled by a browser; startActivity
                // throws ActivityNotFoundException if no installed app can open the link.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(helpItems.get(position).detail));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_help);

        // The list view must be found before the adapter and the click listener are attached to
        // it.
        setupListView();
        setupAdapter();
        setupItemClick();
    }


}
