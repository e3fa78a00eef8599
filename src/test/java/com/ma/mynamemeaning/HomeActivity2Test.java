/*
 * Robolectric tests of the home screen. They cover the more-apps grid filled from the local server
 * that Start.serveMoreApps starts, the start button's storage permission gate, and the double back
 * press that offers a rate dialog until a choice is stored in shared preferences. The first test
 * stops the server in finally, so it is stopped even when an assertion fails.
 */
package com.ma.mynamemeaning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivity2Test {

    @Test
    public void gridShowsServerAppsAndOpensTheirStoreLink() throws Exception {
        // Besides starting the server, this sets the JVM's http proxy properties, and they stay
        // set after the test.
        HttpServer server = Start.serveMoreApps();
        try {
            HomeActivity2 home = Robolectric.setupActivity(HomeActivity2.class);
            final RecyclerView recycler = home.findViewById(R.id.recycler);
            // The rows arrive asynchronously, so the main looper is run until three exist. If they
            // never do, idleUntil gives up after its limit and the assertions below fail.
            Start.idleUntil(() -> recycler.getChildCount() == 3);
            // Titles are read in child order, which must match the order the server lists the
            // apps.
            String[] titles = new String[recycler.getChildCount()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = ((TextView) recycler.getChildAt(i).findViewById(R.id.txtname)).getText().toString();
            }
            assertArrayEquals(new String[]{"Word Garden", "Sky Notes", "Pixel Pets"}, titles);

            // Clicking the second row must start a view intent for that app's store link, pinned
            // to the store app's package.
            recycler.getChildAt(1).performClick();
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.example.skynotes", store.getDataString());
            assertEquals("com.android.vending", store.getPackage());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Without permission, the first click must request both storage permissions and nothing else.
     */
    @Test
    public void startAsksForStorageThenOpensMainActivity() {
        HomeActivity2 home = Robolectric.setupActivity(HomeActivity2.class);
        home.findViewById(R.id.start).performClick();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
        // Robolectric records the permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS. So the next started activity is read twice: first that
        // request, then null to show no screen was opened.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Only read permission is granted, and the test expects the second click to open
        // MainActivity with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doubleBackShowsRateDialogUntilRatedThenExits() {
        HomeActivity2 home = Robolectric.setupActivity(HomeActivity2.class);
        // The first back press only shows the toast, and the second, close after it, opens the
        // rate dialog.
        home.onBackPressed();
        assertEquals("Please click Again", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // Rate now must store both preference values, open the market details page for this
        // package and finish the activity.
        dialog.findViewById(R.id.tvratenow).performClick();
        SharedPreferences prefs = home.getSharedPreferences(HomeActivity2.mypreference, Context.MODE_PRIVATE);
        assertEquals("rateThisApp", prefs.getString(HomeActivity2.rate1, null));
        assertEquals("noThisApp", prefs.getString(HomeActivity2.no, null));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=com.ma.mynamemeaning", store.getDataString());
        assertTrue(home.isFinishing());

        // Preferences persist within the test, so a new home screen finishes after two backs
        // without a new dialog. The latest dialog still being the earlier one proves none was
        // shown.
        HomeActivity2 again = Robolectric.setupActivity(HomeActivity2.class);
        again.onBackPressed();
        again.onBackPressed();
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(again.isFinishing());
    }
}
