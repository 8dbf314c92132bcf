/*
 * Hosts every screen of the app as a fragment and routes navigation through a view state
 * controller. onCreate records the screen size, calls Tools.init, opens the "settings"
 * preferences, wires the drawer, builds LightViewStateController and sets the first state, SPLASH.
 * After that, setState and the back key both go to that controller. Progress, the rated flag and
 * the pro flag are kept in the preferences and survive restarts. communicationValues lets one
 * screen leave a value for the next, as ThemeViewFragment reads "position".
 */
package com.norbevan.pddkazakhstan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.norbevan.pddkazakhstan.billing.BillingStandIn;
import com.norbevan.pddkazakhstan.model.TicketData;
import com.norbevan.pddkazakhstan.view.MenuViewFragment;
import com.norbevan.pddkazakhstan.view.NavigationDrawerFragment;
import com.norbevan.pddkazakhstan.viewcontroller.LightViewStateController;
import com.norbevan.pddkazakhstan.viewcontroller.ViewStateControllerBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's only activity: its screens are fragments that the view state controller swaps in the
 * content frame, under the action bar and beside the navigation drawer.
 */
public class MainActivity extends AppCompatActivity
{
    /**
     * Set from the display metrics in pixels on every onCreate; both stay 0 until the first
     * activity is created.
     */
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    /**
     * Package that tryShowInstallExamDialog checks for and then launches, or opens in the store.
     */
    private static final String EXAM_PACKAGE = "com.norbevan.pddkazakhstanexam";
    private static final String REMOVE_ADS_PRODUCT = "remove_ads";

    /**
     * Preference keys; getters and savers must use the same text, or stored values read back as
     * their defaults.
     */
    private static final String PDD_PROGRES = "pdd_progres";
    private static final String THEME_PROGRES = "theme_progres";
    private static final String EXAM_PROGRESS = "exam_progress";
    private static final String APP_RATED = "app_rated";
    private static final String PRO_ACCOUNT = "pro_account";

    /**
     * Null until onCreate, so navigation calls made before onCreate throw.
     */
    private ViewStateControllerBase viewStateController;
    private SharedPreferences preferences;
    private View loader;
    /**
     * Lives only as long as this activity instance; writers and readers must agree on each key's
     * text.
     */
    private final Map<String, Object> communicationValues = new HashMap<>();
    private boolean mainMenuAnimationShowed;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        SCREEN_WIDTH = metrics.widthPixels;
        SCREEN_HEIGHT = metrics.heightPixels;
        // Must run before Tools.isAppInstalled, which tryShowInstallExamDialog calls.
        Tools.init(this);
        preferences = getSharedPreferences("settings", MODE_PRIVATE);

        // The layout must be set first, because the loader, the drawer fragment and the drawer
        // layout below are looked up in it.
        setContentView(R.layout.activity_main);
        loader = findViewById(R.id.loader);
        NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        navigationDrawerFragment.setUp(R.id.navigation_drawer, findViewById(R.id.drawer_layout));

        // Built before the first setState, which forwards to it; prevState starts out null for the
        // splash.
        viewStateController = new LightViewStateController(this);
        getSupportActionBar().hide();
        setState(ViewStateControllerBase.VIEW_STATE.SPLASH);
    }

    @Override
    public void onBackPressed()
    {
        // Does not call super, so back never finishes the activity by default; a null back state
        // from the controller leaves the screen unchanged.
        viewStateController.back();
    }

    public void setState(ViewStateControllerBase.VIEW_STATE state)
    {
        viewStateController.setState(state);
    }

    public void rate()
    {
        setState(ViewStateControllerBase.VIEW_STATE.RATE);
    }

    public void share()
    {
        // The plain-text body is share_text formatted with this app's package name; the chooser
        // wraps the send intent, which then sits in its EXTRA_INTENT.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, getPackageName()));
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    /**
     * Starts the installed app, else opens its store page: the market app, then the web page,
     * then a toast when neither opens.
     */
    public void runAppOrOpenPlayMarket(String packageName)
    {
        // Null when the package is missing or has no launcher activity, and then the store page is
        // tried.
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null)
        {
            startActivity(intent);
            return;
        }
        viewStateController.openStorePage(packageName);
    }

    public void removeADSButtonPressed()
    {
        // Unpaid, only a toast is shown and the pro flag stays as it was.
        if (!BillingStandIn.isPaid(REMOVE_ADS_PRODUCT))
        {
            Toast.makeText(this, R.string.not_paid, Toast.LENGTH_SHORT).show();
            return;
        }
        // apply writes to disk asynchronously, but isProAccount reads the new value at once from
        // the in-memory preferences.
        preferences.edit().putBoolean(PRO_ACCOUNT, true).apply();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Only a menu shown in the content frame is told at once; other screens see the flag when
        // they next read isProAccount.
        if (fragment instanceof MenuViewFragment)
        {
            ((MenuViewFragment) fragment).adsRemoved();
        }
    }

    public boolean isProAccount()
    {
        return preferences.getBoolean(PRO_ACCOUNT, false);
    }

    public boolean isAppRated()
    {
        return preferences.getBoolean(APP_RATED, false);
    }

    public void saveAppRated()
    {
        preferences.edit().putBoolean(APP_RATED, true).apply();
    }

    public int getPddProgres()
    {
        return preferences.getInt(PDD_PROGRES, 0);
    }

    public void savePddProgres(int progres)
    {
        preferences.edit().putInt(PDD_PROGRES, progres).apply();
    }

    /**
     * The indexes of the rules themes already seen.
     */
    public List<Integer> getThemeProgres()
    {
        List<Integer> themes = new ArrayList<>();
        // The empty default gives an empty list; set order is arbitrary, so the list is not
        // sorted.
        for (String theme : preferences.getStringSet(THEME_PROGRES, new HashSet<String>()))
        {
            themes.add(Integer.valueOf(theme));
        }
        return themes;
    }

    public void saveThemeProgres(int theme)
    {
        // The set returned by getStringSet must not be modified, so it is copied first; adding a
        // theme already seen leaves the set unchanged.
        Set<String> themes = new HashSet<>(preferences.getStringSet(THEME_PROGRES, new HashSet<String>()));
        themes.add(String.valueOf(theme));
        preferences.edit().putStringSet(THEME_PROGRES, themes).apply();
    }

    public int getExamProgress()
    {
        return preferences.getInt(EXAM_PROGRESS, 0);
    }

    /**
     * The wrongly answered questions: none here, as this app has no exam.
     */
    public TicketData getExeptionsTicket()
    {
        // A new empty ticket on every call: isEmpty is true and getSize is 0.
        return new TicketData();
    }

    public void setCommunicationValue(String key, Object value)
    {
        communicationValues.put(key, value);
    }

    public Object getCommunicationValue(String key)
    {
        // Null for a key never set; set keys keep their value until replaced.
        return communicationValues.get(key);
    }

    public void setMainMenuAnimationShowed(boolean showed)
    {
        mainMenuAnimationShowed = showed;
    }

    /**
     * Offers the exam app while it is not installed.
     */
    public void tryShowInstallExamDialog()
    {
        // Already installed means no dialog is shown.
        if (Tools.isAppInstalled(EXAM_PACKAGE))
            return;
        new AlertDialog.Builder(this)
                .setMessage(R.string.install_exam)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        runAppOrOpenPlayMarket(EXAM_PACKAGE);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    public void showLoader()
    {
        loader.setVisibility(View.VISIBLE);
    }

    public void hideLoader()
    {
        loader.setVisibility(View.GONE);
    }

    public void showMenuButton()
    {
        // Shows the action bar's home button, which BaseFragment turns on for every screen by
        // default.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void hideMenuButton()
    {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }
}
