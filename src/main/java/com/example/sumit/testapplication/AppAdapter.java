/*
 * Binds a list of AppInfo records to list rows, one row per app. getCount and getItem read
 * straight from the list passed to the constructor. getView reuses recycled rows through a holder
 * stored in each row's tag. It fills the name and two tag lines as text, and Picasso loads the
 * icon from imageUrl.
 */
package com.example.sumit.testapplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.letstartup.nailart.R;

import java.util.ArrayList;

public class AppAdapter extends BaseAdapter {
    public static final String TAG = AppAdapter.class.getSimpleName();

    // All the apps shown by this adapter
    private ArrayList<AppInfo> apps;

    // Used to inflate the rows
    private LayoutInflater inflater;

    // the complete context
    private Context context;

    /**
     * The list is kept by reference, not copied. The inflater is fetched once here and reused for
     * every new row.
     */
    public AppAdapter(Context context, ArrayList<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder vh;

        // A null convertView means no recycled row exists yet, so one is inflated and its views
        // are cached. Otherwise the cached holder skips the findViewById lookups.
        if (convertView == null) {
            // Inflate the app_row layout
            // that is used to display each app.
            convertView = inflater.inflate(R.layout.app_row,
                    parent, false);

            vh = new AppViewHolder();
            vh.iconView = convertView.findViewById(R.id.appIcon);
            vh.nameView = convertView.findViewById(R.id.appName);
            vh.tag1View = convertView.findViewById(R.id.appTag1);
            vh.tag2View = convertView.findViewById(R.id.appTag2);

            convertView.setTag(vh);

        } else {
            vh = (AppViewHolder) convertView.getTag();
        }

        AppInfo appInfo = (AppInfo) getItem(position);

        vh.nameView.setText(appInfo.appName);
        vh.tag1View.setText(appInfo.tag1);
        vh.tag2View.setText(appInfo.tag2);
        // The launcher icon shows until the download finishes. Picasso cancels any earlier request
        // still pending on a recycled view.
        Picasso.with(context).load(appInfo.imageUrl).placeholder(R.mipmap.ic_launcher).into(vh.iconView);

        return convertView;
    }

    /**
     * Caches the four child views of one inflated row.
     */
    private static class AppViewHolder {
        public TextView nameView;
        public TextView tag1View;
        public TextView tag2View;
        public ImageView iconView;

    }
}
