/*
 * Shows the images from the copied database in a three-column grid and flips an image's favourite
 * flag when it is tapped. onCreate makes sure the database file is in place, builds an empty
 * adapter and grid, then fills the grid. Every later change, whether a tap or the menu toggle,
 * refills the adapter through loadImages. loadImages reads the showFavorites flag to choose
 * between all images and only favourites. The options menu flips that flag or opens the other-apps
 * screen.
 */
package com.example.sumit.testapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import in.letstartup.nailart.R;

import java.util.ArrayList;

/**
 * Launcher screen: the bundled images in a grid, where a tap marks or unmarks a favourite.
 */
public class MainActivity extends Activity {
    /**
     * These are the menu item ids passed to Menu.add and matched in onOptionsItemSelected, and the
     * tests click menu items by these values.
     */
    public static final int MENU_FAVORITES = 1;
    public static final int MENU_MORE_APPS = 2;

    private GalleryDbHelper dbHelper;
    private ImageAdapter adapter;
    // true while the grid shows only the favourites
    private boolean showFavorites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new GalleryDbHelper(this);
        // The queries read the copied file, so it must be in place first.
        dbHelper.copyDatabaseIfMissing();

        // The adapter starts empty and loadImages fills it once the grid is set as the content.
        adapter = new ImageAdapter(this, R.layout.grid_item, new ArrayList<ImageItem>());
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter at the clicked position, so it is always one of
                // the images the grid currently shows.
                toggleFavorite(adapter.getItem(position));
            }
        });
        setContentView(grid);
        loadImages();
    }

    private void toggleFavorite(ImageItem item) {
        // Only the string "1" counts as a favourite, so any other value, null included, becomes
        // "1" after a tap.
        boolean wasFavorite = "1".equals(item.getFav());
        item.setFav(wasFavorite ? "0" : "1");
        // The change is written before the reload so that loadImages reads the new flag back.
        dbHelper.updateImage(item);
        Toast.makeText(this, wasFavorite ? R.string.fav_removed : R.string.fav_added,
                Toast.LENGTH_SHORT).show();
        // In the favourites view this reload drops an unmarked image from the grid straight away.
        loadImages();
    }

    private void loadImages() {
        // Clearing first keeps addAll from appending the new list after the old one.
        adapter.clear();
        // An empty category lists the images of every category.
        adapter.addAll(showFavorites ? dbHelper.getFavoriteImages() : dbHelper.queryImages(""));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_FAVORITES, Menu.NONE, R.string.show_favorites);
        menu.add(Menu.NONE, MENU_MORE_APPS, Menu.NONE, R.string.more_apps);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_FAVORITES:
                showFavorites = !showFavorites;
                // The title names the view that the next tap of this item switches to.
                item.setTitle(showFavorites ? R.string.show_all : R.string.show_favorites);
                loadImages();
                return true;
            case MENU_MORE_APPS:
                startActivity(new Intent(this, MoreAppsActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
