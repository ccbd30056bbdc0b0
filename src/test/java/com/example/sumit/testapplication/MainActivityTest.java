/*
 * Robolectric tests that drive MainActivity through its grid and menu and check which image ids
 * the adapter holds. The helpers find the grid as the only child of the content view and read the
 * ids in adapter order. They tap by image id rather than by position, because positions shift
 * between the two views. The expected values assume the bundled database holds six images, with 6
 * and 2 already favourites and 4 to 6 in category floral, listed from the highest id down.
 */
package com.example.sumit.testapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static GridView grid(MainActivity activity) {
        // setContentView(grid) makes the grid the first child of the content frame.
        return (GridView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static List<Integer> shownIds(MainActivity activity) {
        GridView grid = grid(activity);
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ids.add(((ImageItem) grid.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    private static void tap(MainActivity activity, int imageId) {
        // The image must be shown in the current view, otherwise indexOf gives -1 and no valid row
        // is tapped.
        shadowOf(grid(activity)).performItemClick(shownIds(activity).indexOf(imageId));
    }

    private static void toggleFavoritesView(MainActivity activity) {
        shadowOf(activity).clickMenuItem(MainActivity.MENU_FAVORITES);
    }

    @Test
    public void gridShowsEveryBundledImageNewestFirst() {
        MainActivity activity = start();

        assertEquals(Arrays.asList(6, 5, 4, 3, 2, 1), shownIds(activity));
        assertEquals("floral_3.png", ((ImageItem) grid(activity).getAdapter().getItem(0)).getImageName());
    }

    @Test
    public void tapAddsFavoriteAndSecondTapRemovesIt() {
        MainActivity activity = start();
        // The first toggle switches to the favourites view, which shows only the bundled
        // favourites.
        toggleFavoritesView(activity);
        assertEquals(Arrays.asList(6, 2), shownIds(activity));

        // This switches back to all images so that image 4 can be tapped.
        toggleFavoritesView(activity);
        tap(activity, 4);
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        toggleFavoritesView(activity);
        assertEquals(Arrays.asList(6, 4, 2), shownIds(activity));

        // This tap happens in the favourites view, so the reload removes 4 at once.
        tap(activity, 4);
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(6, 2), shownIds(activity));
    }

    @Test
    public void favoriteSurvivesRestart() {
        MainActivity first = start();
        tap(first, 1);
        // The test expects the second start to keep this write rather than replace it with the
        // bundled file.
        first.finish();

        MainActivity second = start();
        toggleFavoritesView(second);
        // Image 1 joins the bundled favourites 6 and 2, still ordered from the highest id down.
        assertEquals(Arrays.asList(6, 2, 1), shownIds(second));
    }

    @Test
    public void queryImagesFiltersByCategory() {
        MainActivity activity = start();
        List<Integer> ids = new ArrayList<Integer>();
        // A fresh helper on the same context reads the same database file as the activity.
        for (ImageItem item : new GalleryDbHelper(activity).queryImages("floral")) {
            ids.add(item.getId());
        }
        assertEquals(Arrays.asList(6, 5, 4), ids);
    }
}
