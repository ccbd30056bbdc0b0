/*
 * Shows ImageItem records as rows that each display one picture from the app's bundled assets. The
 * row layout id comes from the caller and must contain an imgIcon view. getView recycles rows
 * through a holder kept in the view tag. It builds an asset URL from each item's image name and
 * lets Picasso load it.
 */
package com.example.sumit.testapplication;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import in.letstartup.nailart.R;

import java.util.ArrayList;

public class ImageAdapter extends ArrayAdapter<ImageItem> {

    int layoutResId;
    Context context;
    ArrayList<ImageItem> items = new ArrayList<ImageItem>();

    public ImageAdapter(Context context, int layoutResourceId,
                         ArrayList<ImageItem> items) {
        super(context, layoutResourceId, items);
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ImageViewHolder vh;

        if (convertView == null) {
            // The context is cast to Activity, so passing any other kind of context throws
            // ClassCastException.
            LayoutInflater inflater = ((Activity) context)
                    .getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);

            vh = new ImageViewHolder();
            vh.imageView = row.findViewById(R.id.imgIcon);
            row.setTag(vh);

        } else {
            vh = (ImageViewHolder) row.getTag();
        }

        // This is the same list handed to the superclass, so both see the same items.
        ImageItem item = items.get(position);

        String filename = "file:///android_asset/images/" + item.getImageName();

        Picasso.with(context).load(filename).placeholder(R.mipmap.ic_launcher).into(vh.imageView);

        return row;
    }

    static class ImageViewHolder {
        ImageView imageView;
    }
}
