/*
 * Runs the app as a launcher would and prints its first screen as an indented view tree. It also
 * gives the other tests two helpers. serveMoreApps starts the local more-apps HTTP server and
 * routes plain HTTP through it with proxy properties. idleUntil pumps the main looper while
 * waiting on a condition. launch waits for at least one grid row, stops the server, then prints.
 */
package com.ma.mynamemeaning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import moreapps.MoreAppsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * The app's start (README): serves the more-apps stand-in, launches the manifest's MAIN/LAUNCHER
 * activity the way the Android launcher does and prints what its screen shows. Surefire runs it
 * only when it is named (-Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Starts the more-apps stand-in on a free port and points the app's made-up host at it. */
    static HttpServer serveMoreApps() throws IOException {
        // Port 0 makes the system pick a free port, and the served files come from stubs/moreapps
        // relative to the working directory.
        HttpServer server = MoreAppsServer.start(0, Paths.get("stubs/moreapps"));
        // With these properties, every plain HTTP request in the JVM goes to this server whatever
        // its host, so the app's requests land here. HTTPS requests read other properties.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** Runs the main looper until done holds, for ten seconds at the most. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms is about ten seconds. At the limit it returns without an error,
        // leaving callers to fail on their own checks. The sleep gives the background request time
        // to finish between idles.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void launch() throws Exception {
        HttpServer server = serveMoreApps();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity that matches MAIN and LAUNCHER in this package is taken, and get(0)
        // throws if there is none.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(app, launcher.activityInfo.name);
        final Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        // If the grid never fills, the screen is printed anyway once idleUntil gives up.
        idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.recycler)).getChildCount() > 0);
        server.stop(0);
        System.out.println(activity.getTitle() + " (" + launcher.activityInfo.name + ")");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Views that are not visible are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            // The id is printed by its resource entry name, such as recycler, rather than its
            // number.
            line += " " + view.getResources().getResourceEntryName(view.getId());
        }
        // Every TextView subclass, buttons and edit fields included, prints its text. An ImageView
        // is marked only when it has a drawable.
        if (view instanceof TextView) {
            line += ": \"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            line += " (image)";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
