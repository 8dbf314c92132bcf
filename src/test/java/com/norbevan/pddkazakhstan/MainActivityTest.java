/*
 * Drives MainActivity under Robolectric through launch, back navigation, the menu tiles and
 * badges, screen titles and the navigation drawer, checking which fragment the App helper reports
 * as the current screen. Every test builds its own activity, and the main looper is idled
 * explicitly so posted fragment transactions, delayed tasks and animations have run before the
 * assertions. Started intents are read from the activity shadow's queue and toasts from
 * ShadowToast.
 */
package com.norbevan.pddkazakhstan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norbevan.pddkazakhstan.view.AboutViewFragment;
import com.norbevan.pddkazakhstan.view.ContentsViewFrarment;
import com.norbevan.pddkazakhstan.view.MenuViewFragment;
import com.norbevan.pddkazakhstan.view.PrivacyPolicyViewFragment;
import com.norbevan.pddkazakhstan.view.ShtrafViewFragment;
import com.norbevan.pddkazakhstan.view.SplashViewFragment;
import com.norbevan.pddkazakhstan.view.ThemeViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Test
    public void startShowsTheSplashThenTheMenuOnce()
    {
        // Only create and start run here, so the splash can be checked before resume lets the
        // switch to the menu happen.
        ActivityController<MainActivity> launch = Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity activity = launch.get();
        assertTrue(App.screen(activity) instanceof SplashViewFragment);
        // The action bar stays hidden while the splash is on screen.
        assertFalse(activity.getSupportActionBar().isShowing());

        launch.resume().visible();
        ShadowLooper.idleMainLooper();
        Fragment menu = App.screen(activity);
        assertTrue(menu instanceof MenuViewFragment);
        assertTrue(activity.getSupportActionBar().isShowing());
        // Advancing the looper five more seconds proves no delayed task replaces the menu again,
        // which is the "once" in the test name.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertSame(menu, App.screen(activity));
    }

    @Test
    public void backFollowsTheScreensToTheMenuThenCloses()
    {
        ActivityController<MainActivity> launch = Robolectric.buildActivity(MainActivity.class).create().start();
        // Back is pressed before resume. The splash must stay and the activity must not finish.
        launch.get().onBackPressed();
        assertTrue(App.screen(launch.get()) instanceof SplashViewFragment);
        assertFalse(launch.get().isFinishing());

        launch.resume().visible();
        MainActivity activity = launch.get();
        App.idle();
        App.tap(activity, R.id.examContainer);
        ((ListView) activity.findViewById(R.id.contentsListView)).performItemClick(null, 0, 0);
        App.idle();
        assertTrue(App.screen(activity) instanceof ThemeViewFragment);
        // Each back press pops exactly one screen: theme, then contents, then menu. A press at the
        // menu finishes the activity.
        activity.onBackPressed();
        App.idle();
        assertTrue(App.screen(activity) instanceof ContentsViewFrarment);
        activity.onBackPressed();
        App.idle();
        assertTrue(App.screen(activity) instanceof MenuViewFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuTilesScaleInAndOpenTheirScreensAndActions()
    {
        MainActivity activity = App.start();
        App.tap(activity, R.id.workOnExceptionsContainer);
        // Returning from About rebuilds the menu. Running the pending transactions without idling
        // the looper shows the tile before its animation, at scale 0. The idle on the next line
        // lets the animation reach scale 1. A delta of 0 demands the exact values.
        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        View tile = activity.findViewById(R.id.ticketsContainer);
        assertEquals(0f, tile.getScaleX(), 0f);
        App.idle();
        assertEquals(1f, tile.getScaleX(), 0f);

        int[] tiles = {R.id.ticketsContainer, R.id.examContainer, R.id.privacyPolicyContainer, R.id.workOnExceptionsContainer};
        // Paired with tiles by index, so tiles[i] must open screens[i]. Each loop pass goes back
        // and idles so the next tile is on screen again.
        Class<?>[] screens = {ShtrafViewFragment.class, ContentsViewFrarment.class, PrivacyPolicyViewFragment.class, AboutViewFragment.class};
        for (int i = 0; i < tiles.length; i++)
        {
            App.tap(activity, tiles[i]);
            assertEquals(screens[i], App.screen(activity).getClass());
            activity.onBackPressed();
            App.idle();
        }
    }

    @Test
    public void menuBadgesShowForTheParkingAppAndAFullExamAndTheWideTileIsHalfAsHigh()
    {
        MainActivity activity = App.start();
        // All five views start hidden, including exeptionsTextView, which is still hidden at the
        // end of the test.
        int[] hidden = {R.id.signDoneImageView, R.id.examDoneImageView, R.id.adsDoneImageView, R.id.rateDoneImageView, R.id.exeptionsTextView};
        for (int id : hidden)
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        View wide = activity.findViewById(R.id.pddContainer);
        assertTrue(wide.getWidth() > 0);
        // Integer division sets the expected height, so a width of 1080 expects 540 and an odd
        // width of 1081 also expects 540.
        assertEquals(wide.getWidth() / 2, wide.getHeight());

        App.install(activity, "com.norbevan.parking");
        // Both changes are made while the menu is showing. The badges are asserted only after
        // leaving for About and coming back.
        activity.getSharedPreferences("settings", 0).edit().putInt("exam_progress", 100).apply();
        App.tap(activity, R.id.workOnExceptionsContainer);
        activity.onBackPressed();
        App.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signDoneImageView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.examDoneImageView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.exeptionsTextView).getVisibility());
    }

    @Test
    public void screensShowTheirTitlesAndPagesAndAboutHidesTheDrawerButton()
    {
        MainActivity activity = App.start();
        int[] tiles = {R.id.ticketsContainer, R.id.privacyPolicyContainer};
        String[] titles = {"Fines", "Privacy policy"};
        String[] texts = {"Running a red light: 10 MCI.", "The app collects no personal data."};
        for (int i = 0; i < tiles.length; i++)
        {
            App.tap(activity, tiles[i]);
            assertEquals(titles[i], activity.getSupportActionBar().getTitle());
            String page = ((TextView) activity.findViewById(R.id.pageTextView)).getText().toString();
            // The page is also the failure message. The page must hold the expected sentence and
            // no literal "<p>", so its HTML has to be rendered rather than shown as raw text.
            assertTrue(page, page.contains(texts[i]) && !page.contains("<p>"));
            assertNotNull(App.drawerButton(activity));
            activity.onBackPressed();
            App.idle();
        }
        App.tap(activity, R.id.workOnExceptionsContainer);
        assertEquals("About", activity.getSupportActionBar().getTitle());
        assertTrue(activity.getSupportActionBar().isShowing());
        // About is the only screen here without the drawer button. The button must reappear once
        // the menu returns.
        assertNull(App.drawerButton(activity));
        activity.onBackPressed();
        App.idle();
        assertNotNull(App.drawerButton(activity));
    }

    @Test
    public void theDrawerOpensFromTheActionBarAndEachItemClosesItAndActs()
    {
        MainActivity activity = App.start();
        App.drawerButton(activity).performClick();
        assertTrue(App.drawerOpen(activity));

        // Each row pairs a drawer view id with its expected outcome. A fragment class means a
        // screen opens. A market URI must be the data of the started intent. ACTION_CHOOSER is
        // matched against the share intent's action. The remove-ads row expects the not_paid
        // toast, because billing reports nothing paid.
        Object[][] items = {
                {R.id.examTextView, ContentsViewFrarment.class},
                {R.id.ticketsTextView, ShtrafViewFragment.class},
                {R.id.myExeptionsTextView, AboutViewFragment.class},
                {R.id.privacyPolicyTextView, PrivacyPolicyViewFragment.class},
                {R.id.homeTextView, "market://details?id=com.norbevan.pddkazakhstan"},
                {R.id.shareTextView, Intent.ACTION_CHOOSER},
                {R.id.carDataExpertContainer, "market://details?id=com.norbevan.pddkazakhstanexam"},
                {R.id.pddContainer, "market://details?id=com.norbevan.pddkazakhstanexam"},
                {R.id.govKzContainer, "market://details?id=com.kostyanok.testkz"},
                {R.id.examLightContainer, "market://details?id=com.norbevan.parking"},
                {R.id.removeADSTextView, activity.getString(R.string.not_paid)},
        };
        androidx.drawerlayout.widget.DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        View menu = activity.findViewById(R.id.navigation_drawer);
        for (Object[] item : items)
        {
            // The drawer is reopened without animation before every item, because each click is
            // expected to close it.
            drawer.openDrawer(androidx.core.view.GravityCompat.START, false);
            menu.findViewById((Integer) item[0]).performClick();
            App.idle();
            assertFalse(App.drawerOpen(activity));
            if (item[1] instanceof Class)
                assertEquals(item[1], App.screen(activity).getClass());
            else if (item[0].equals(R.id.removeADSTextView))
                assertEquals(item[1], ShadowToast.getTextOfLatestToast());
            else
            {
                // getNextStartedActivity takes intents off the shadow's queue, so each row reads
                // the intent its own click started.
                Intent started = shadowOf(activity).getNextStartedActivity();
                assertEquals(item[1], item[1].equals(Intent.ACTION_CHOOSER) ? started.getAction() : started.getDataString());
            }
        }
    }
}
