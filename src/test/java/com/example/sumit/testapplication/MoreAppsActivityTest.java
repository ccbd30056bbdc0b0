/*
 * Robolectric tests for the other-apps screen, reached the way a user reaches it. The main
 * activity's menu click records a started intent, and that intent is then used to build
 * MoreAppsActivity. The tests check the rows built from the bundled apps.json and the intent a tap
 * starts. They also cover the web-page fallback for when only a browser can handle the tap.
 */
package com.example.sumit.testapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import in.letstartup.nailart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

    /** Opens the screen the way the app does: from the main screen's menu. */
    private static ListView openFromMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(MainActivity.MENU_MORE_APPS);
        // Robolectric does not launch the target activity itself; the intent is only recorded and
        // is taken from the record here.
        Intent started = shadowOf(main).getNextStartedActivity();
        MoreAppsActivity screen = Robolectric.buildActivity(MoreAppsActivity.class, started).setup().get();
        // The ListView is the only view the screen sets as its content.
        return (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEveryAppFromJson() {
        ListView list = openFromMenu();

        assertEquals(3, list.getAdapter().getCount());
        // With a null convertView the adapter builds a fresh row, here for the second entry in the
        // JSON.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Recipes", text(row, R.id.appName));
        assertEquals("Cook something new", text(row, R.id.appTag1));
        assertEquals("Free", text(row, R.id.appTag2));
    }

    @Test
    public void tapOpensMarketLink() {
        ListView list = openFromMenu();
        shadowOf(list).performItemClick(2);

        // The test reads the started intent from the application's shadow and expects the
        // activity's call to appear there.
        Intent opened = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.weather"), opened.getData());
    }

    @Test
    public void tapOpensWebPageWhenNoStoreHandlesMarketLink() {
        ListView list = openFromMenu();
        Application app = RuntimeEnvironment.getApplication();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/apps/notes"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the web link gets a resolving activity, and nothing is registered for the market
        // link.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, which sends openApp into its fallback branch.
        shadowOf(app).checkActivities(true);

        shadowOf(list).performItemClick(0);

        // The row at position 0 is expected to carry the registered web url, so the intent that
        // starts successfully is the fallback.
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
    }
}
