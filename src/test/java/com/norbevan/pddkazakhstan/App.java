/*
 * Helpers that run MainActivity under Robolectric as a user would. Each tap is followed by idle,
 * so the posted and delayed work of a screen change finishes before the next assertion. install
 * and openable register packages and links with the shadow package manager.
 */
package com.norbevan.pddkazakhstan;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Drives MainActivity in Robolectric as a user does.
 */
class App
{
    /** Launches the app and waits through the splash to the menu. */
    static MainActivity start()
    {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        return activity;
    }

    /** Runs what is due, the menu's delayed reveals among it. */
    static void idle()
    {
        ShadowLooper.idleMainLooper();
        // The first call runs what is due now, and the second moves the clock one second so
        // delayed posts run too.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    static Fragment screen(MainActivity activity)
    {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static void tap(MainActivity activity, int id)
    {
        activity.findViewById(id).performClick();
        idle();
    }

    static Toolbar actionBar(MainActivity activity)
    {
        return activity.findViewById(R.id.action_bar);
    }

    /** The action bar's drawer button, null while it is hidden. */
    static View drawerButton(MainActivity activity)
    {
        Toolbar bar = actionBar(activity);
        // Only a shown ImageButton counts, so a hidden home button gives null.
        for (int i = 0; i < bar.getChildCount(); i++)
        {
            if (bar.getChildAt(i) instanceof ImageButton && bar.getChildAt(i).isShown())
                return bar.getChildAt(i);
        }
        return null;
    }

    /** Lets the drawer's open or close animation run to its end. */
    static boolean drawerOpen(MainActivity activity)
    {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // 60 frames of 16 ms, about 960 ms, with computeScroll stepping the drawer's settling
        // scroll each frame.
        for (int i = 0; i < 60; i++)
        {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    /** Installs another app with a launcher activity. */
    static void install(MainActivity activity, String packageName)
    {
        // Launch intents resolve only when an activity has a MAIN and LAUNCHER filter, so both are
        // registered.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** Makes only the given links openable: with none, starting any other activity fails. */
    static void openable(MainActivity activity, String... uris)
    {
        // With checking on, starting an unresolved intent throws ActivityNotFoundException, as on
        // a device with no handler.
        shadowOf(activity.getApplication()).checkActivities(true);
        for (String uri : uris)
        {
            ResolveInfo info = new ResolveInfo();
            // Every allowed link resolves to the same placeholder component; only the match
            // matters.
            info.activityInfo = shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("store", "store.View"));
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)), info);
        }
    }
}
