/*
 * Reads the app list from apps.json once, shows it through AppAdapter, and on a tap starts a view
 * intent for that app's marketUrl. If no activity handles the market link, it starts a view intent
 * for the app's url instead. The apps field is kept so the click listener can map a row position
 * back to its entry.
 */
package com.example.sumit.testapplication;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the apps from assets/apps.json; a tap opens the app's store page.
 */
public class MoreAppsActivity extends Activity {

    private ArrayList<AppInfo> apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apps = AppInfo.loadApps("apps.json", this);

        ListView list = new ListView(this);
        list.setAdapter(new AppAdapter(this, apps));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes apps directly, which holds only while the adapter shows the
                // list in the same order.
                openApp(apps.get(position));
            }
        });
        setContentView(list);
    }

    private void openApp(AppInfo app) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.marketUrl)));
        } catch (ActivityNotFoundException e) {
            // No store on this device: open the app's web page instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.url)));
        }
    }
}
