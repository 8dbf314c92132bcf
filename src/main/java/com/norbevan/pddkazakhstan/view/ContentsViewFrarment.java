/*
 * Shows the rule themes from the themes string array and lets the user narrow the list by
 * searching each theme's HTML page in the assets. Tapping an entry stores that theme's index in
 * the controller and switches to the theme view. The first time a theme is opened, it also adds 3
 * to the saved progress and records the theme. A non-empty search runs on a thread-pool AsyncTask
 * that reads pages/theme_N.html for each theme in array order, so the Nth array entry must match
 * the Nth page. Matches, or an error message, come back on the UI thread.
 */
package com.norbevan.pddkazakhstan.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.norbevan.pddkazakhstan.R;
import com.norbevan.pddkazakhstan.view.base.BaseFragment;
import com.norbevan.pddkazakhstan.viewcontroller.TicketItemAdapter;
import com.norbevan.pddkazakhstan.viewcontroller.ViewStateControllerBase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContentsViewFrarment extends BaseFragment
{
    private ListView listView;
    private LinearLayout statisticLayout;
    private List<Integer> themeProgres = new ArrayList<>();
    private SearchView searchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The list view is cached here because loadListItems and the click listener both use it.
        View view = inflater.inflate(R.layout.contents_view_layout, null);
        listView = view.findViewById(R.id.contentsListView);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.search_sign_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The menu's action view must be the androidx SearchView for this cast to work.
        searchView = (SearchView) searchItem.getActionView();

        // Listeners can be attached only here, since searchView exists once the menu is inflated.
        addListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Without this call the fragment's onCreateOptionsMenu is never called, so the search view
        // would not exist.
        setHasOptionsMenu(true);
        // An empty query shows the full list at once, with no background task.
        loadListItems("");

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The item text is looked up in the full array instead of using the position,
                // because after a search the list holds a subset. For example, a filtered list
                // ["B"] taken from ["A","B","C"] maps position 0 to index 1.
                String item = (String) listView.getAdapter().getItem(position);
                String[] themeStrings = controller.getResources().getStringArray(R.array.themes);
                List<String> items = Arrays.asList(themeStrings);
                int indexOfItem = items.indexOf(item);
                // The index is stored under "position" before the state change.
                controller.setCommunicationValue("position", indexOfItem);
                controller.setState(ViewStateControllerBase.VIEW_STATE.THEME);
                // Progress rises only when this index is not yet in the saved theme list, so
                // opening the same theme again adds nothing. For example, progress 9 becomes 12 on
                // a first visit.
                if (!controller.getThemeProgres().contains(indexOfItem))
                {
                    controller.savePddProgres(controller.getPddProgres() + 3);
                    controller.saveThemeProgres(indexOfItem);
                }
            }
        });

        controller.tryShowInstallExamDialog();
    }

    private void loadListItems(final String toSearch)
    {
        // The query is lowercased once and each page line is lowercased as well, so matching
        // ignores case.
        final String searchingContentLowerCase = toSearch.toLowerCase();
        String[] themeStrings = getResources().getStringArray(R.array.themes);
        final List<String> items = Arrays.asList(themeStrings);
        if (searchingContentLowerCase.isEmpty())
        {
            TicketItemAdapter adapter = new TicketItemAdapter(controller, items);
            listView.setAdapter(adapter);
        }
        else
        {
            // Each search gets its own task and its own result list, and the thread-pool executor
            // lets searches run side by side.
            new AsyncTask<Void,Void,String>()
            {
                private List<String> itemsAfterSearch;
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // The loader is shown and the result list created on the UI thread before the
                    // background scan starts.
                    controller.showLoader();
                    itemsAfterSearch = new ArrayList<>();
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    controller.hideLoader();
                    // An empty result string means the scan finished, so a search with no matches
                    // shows an empty list. Any other string is an error message shown as a toast,
                    // and the current list stays as it was.
                    if (result.isEmpty())
                    {
                        TicketItemAdapter adapter = new TicketItemAdapter(controller, itemsAfterSearch);
                        listView.setAdapter(adapter);
                    } else
                    {
                        Toast.makeText(controller, result, Toast.LENGTH_LONG).show();
                    }
                }

                private boolean isContains(String subString, String path)
                {
                    BufferedReader reader = null;
                    try
                    {
                        reader = new BufferedReader(new InputStreamReader(controller.getAssets().open(path)));

                        String line = reader.readLine();

                        while ((line = reader.readLine()) != null)
                        {
                            // Returns true at the first line that contains the lowercased query.
                            if (line.toLowerCase().contains(subString)) return true;
                        }
                        return false;
                    }
                    catch (IOException e)
                    {
                        // A missing or unreadable page counts as no match, so that theme is simply
                        // left out of the results.
                        return false;
                    }
                    finally
                    {
                        // The reader is closed on every return path, and an error while closing is
                        // ignored.
                        if (reader != null)
                        {
                            try
                            {
                                reader.close();
                            }
                            catch (IOException e)
                            {
                            }
                        }
                    }
                }

                @Override
                protected String doInBackground(Void... voids) {
                    String result = "";
                    try
                    {
                        int counter = 0;
                        for (String item : items)
                        {
                            // The counter follows the array position, so the third theme is
                            // searched in pages/theme_2.html.
                            String path = "pages/theme_" + counter + ".html";
                            if (isContains(searchingContentLowerCase, path))
                            {
                                itemsAfterSearch.add(item);
                            }
                            counter++;
                        }
                    } catch (Exception e) {
                        // Any other exception stops the scan, and its message, or "error" if it
                        // has none, is returned so that onPostExecute shows it.
                        e.printStackTrace();
                        String message = e.getMessage();
                        result = (message != null) ? message : "error";
                    }
                    return result;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    @Override
    protected void init()
    {
        super.init();

        // The title is set only after the base init has run.
        controller.getSupportActionBar().setTitle(R.string.rules_themes);
    }


    private void addListeners()
    {
        searchView.setOnSearchClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Opening the search field restores the full list.
                loadListItems("");
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener()
        {
            @Override
            public boolean onClose() {
                // Closing also restores the full list, and returning false leaves the SearchView's
                // default close handling in place.
                loadListItems("");
                return false;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String s)
            {
                // A search runs only on submit, and returning false lets the SearchView also apply
                // its default submit handling.
                loadListItems(s);
                System.out.println("onQueryTextSubmit: " + s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s)
            {
                // Typing is marked as handled without searching, so the list changes only when a
                // query is submitted.
                return true;
            }
        });
    }

}
