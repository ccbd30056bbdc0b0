package com.example.sumit.testapplication;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {
    public static final String TAG = AppInfo.class.getSimpleName();

    public String appName; // the app name
    public String tag1; // the first line tag
    public String tag2; // the second line tag
    public String imageUrl; // the app icon url
    public String url; // the app url
    public String marketUrl; //the market url

    /**
     * Load the app file from JSON
     */
    public static ArrayList<AppInfo> loadApps(String filepath, Context mContext) {

        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();


        try {
            String jsonStr = readAssetFile(filepath, mContext);

            JSONObject rootObj = new JSONObject(jsonStr);

            JSONArray recipes = rootObj
                    .getJSONArray("recipes");


            // Parse through the recipe list and create app objects
            for(int i = 0; i < recipes.length(); i++){
                // Every field is required: getString throws JSONException for a missing key, which
                // ends the loop, so entries already added are kept and the rest are dropped.
                AppInfo appInfo = new AppInfo();

                // Get the data from the JSON by accessing at the current index,
                // then by its field
                appInfo.appName = recipes.getJSONObject(i).getString("app");
                appInfo.tag1 = recipes.getJSONObject(i).getString("tag1");
                appInfo.tag2 = recipes.getJSONObject(i).getString("tag2");
                appInfo.imageUrl = recipes.getJSONObject(i).getString("image");
                appInfo.url = recipes.getJSONObject(i).getString("url");
                appInfo.marketUrl = recipes.getJSONObject(i).getString("market");

                // Add the data object to the list
                apps.add(appInfo);
            }

        } catch (JSONException e) {
            // On a parse failure the list gathered so far is returned; it may be empty but is
            // never null.
            e.printStackTrace();
        }

        return apps;
    }

    /**
     * Read the content of an asset file
     *
     * @param path     - file path from the assets
     * @param mContext - context
     * @return - the file as a string
     */
    private static String readAssetFile(String path, Context mContext) {
        InputStream json = null;
        String jsonString = null;
        try {
            json = mContext.getAssets().open(path);
            // The buffer is sized from available(), and a single read call fills it.
            byte[] buffer = new byte[json.available()];
            json.read(buffer);
            json.close();
            jsonString = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null when the asset cannot be opened or read; otherwise the bytes decoded as UTF-8.
        return jsonString;
    }
}
