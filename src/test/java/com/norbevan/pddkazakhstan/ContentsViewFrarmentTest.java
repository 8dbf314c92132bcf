/*
 * Robolectric tests of the themes list: its rows, opening a theme page, rules progress and search.
 * openThemes reaches the list through the menu, and the list is looked up again after each back,
 * because returning builds a new one.
 */
package com.norbevan.pddkazakhstan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.norbevan.pddkazakhstan.view.ThemeViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ContentsViewFrarmentTest
{
    private static ListView openThemes(MainActivity activity)
    {
        App.tap(activity, R.id.examContainer);
        return activity.findViewById(R.id.contentsListView);
    }

    private static void openTheme(MainActivity activity, ListView list, int row)
    {
        // A null view and id 0 are enough, since only the position is used to choose the theme.
        list.performItemClick(null, row, 0);
        App.idle();
    }

    private static String[] rows(ListView list)
    {
        ListAdapter adapter = list.getAdapter();
        String[] rows = new String[adapter.getCount()];
        for (int i = 0; i < rows.length; i++)
            rows[i] = (String) adapter.getItem(i);
        return rows;
    }

    @Test
    public void aFirstVisitOfAThemeAddsThreeToTheRulesProgress()
    {
        MainActivity activity = App.start();
        ListView list = openThemes(activity);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("№1", ((TextView) row.findViewById(R.id.ticketItemNumberTextView)).getText().toString());
        assertEquals("General provisions", ((TextView) row.findViewById(R.id.themeTextView)).getText().toString());

        // Theme 1 is opened twice, so the second visit adds nothing; two distinct themes at 3 each
        // give the progress of 6.
        for (int theme : new int[]{1, 1, 0})
        {
            openTheme(activity, list, theme);
            assertTrue(App.screen(activity) instanceof ThemeViewFragment);
            assertEquals(activity.getResources().getStringArray(R.array.themes)[theme], activity.getSupportActionBar().getTitle());
            String page = ((TextView) activity.findViewById(R.id.pageTextView)).getText().toString();
            assertTrue(page, page.contains(theme == 0 ? "These rules set one order" : "A driver carries a driving licence"));
            activity.onBackPressed();
            App.idle();
            list = activity.findViewById(R.id.contentsListView);
        }
        assertEquals(6, activity.getPddProgres());
        activity.onBackPressed();
        App.idle();
        // The menu shows the saved progress as a percentage once it is rebuilt.
        assertEquals("6%", ((TextView) activity.findViewById(R.id.examProgressTextView)).getText().toString());
    }

    @Test
    public void searchKeepsTheThemesWhosePagesHoldTheText()
    {
        // Background work then runs on the calling thread, while its result still waits on the
        // main looper; that is why the loader is visible until idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = App.start();
        ListView list = openThemes(activity);
        SearchView search = (SearchView) App.actionBar(activity).getMenu().findItem(R.id.action_search).getActionView();
        View loader = activity.findViewById(R.id.loader);

        // The capitalised query finds lowercase text, so matching ignores case.
        search.setQuery("PEDESTRIAN", true);
        assertEquals(View.VISIBLE, loader.getVisibility());
        App.idle();
        assertEquals(View.GONE, loader.getVisibility());
        assertEquals(Arrays.asList("General provisions", "Duties of pedestrians", "Overtaking", "Stopping and parking"),
                Arrays.asList(rows(list)));
        openTheme(activity, list, 1);
        assertEquals("Duties of pedestrians", activity.getSupportActionBar().getTitle());
        activity.onBackPressed();
        App.idle();
        list = activity.findViewById(R.id.contentsListView);
        search = (SearchView) App.actionBar(activity).getMenu().findItem(R.id.action_search).getActionView();

        search.setQuery("pedestrian", true);
        App.idle();
        search.setIconified(false);
        // The same count as after the search view is closed at the end.
        assertEquals(8, rows(list).length);

        // "Duties" stands only on the pages' first lines, which are not searched.
        search.setQuery("duties", true);
        App.idle();
        assertEquals(0, rows(list).length);
        // The first call clears the query and the second closes the view; after both, the full
        // list is back.
        search.setIconified(true);
        search.setIconified(true);
        assertEquals(8, rows(list).length);
    }
}
