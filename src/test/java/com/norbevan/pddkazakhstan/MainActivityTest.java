package com.norbevan.pddkazakhstan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.norbevan.pddkazakhstan.view.MenuViewFragment;
import com.norbevan.pddkazakhstan.view.SplashViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private static Fragment screen(MainActivity activity)
    {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void startShowsTheSplashThenTheMenuOnce()
    {
        ActivityController<MainActivity> launch = Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity activity = launch.get();
        assertTrue(screen(activity) instanceof SplashViewFragment);
        assertFalse(activity.getSupportActionBar().isShowing());

        launch.resume().visible();
        ShadowLooper.idleMainLooper();
        Fragment menu = screen(activity);
        assertTrue(menu instanceof MenuViewFragment);
        assertTrue(activity.getSupportActionBar().isShowing());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertSame(menu, screen(activity));
    }
}
