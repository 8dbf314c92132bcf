/*
 * Tracks the current and previous view state and leaves to subclasses how each state is shown and
 * which state back leads to. setState records the old state before changeState runs. back asks
 * getBackState and does nothing on null. openStorePage tries the market link, then the web page,
 * then shows a toast.
 */
package com.norbevan.pddkazakhstan.viewcontroller;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norbevan.pddkazakhstan.MainActivity;

/**
 * Keeps the app's current and previous state; each subclass shows a state in changeState and names
 * the state that the back key leads to in getBackState.
 */
public abstract class ViewStateControllerBase {
    public enum VIEW_STATE {
        SPLASH, MENU, RULES, THEME, SHTRAF, PRIVACY_POLICY, ABOUT, RATE, EXIT,
        RESULT, EXEPTION_WORK_RESULT, EXAM, TICKETS, TICKET_EDUCATION, SIGNS
    }

    protected MainActivity controller;
    protected FragmentManager manager;
    protected Fragment currentFragment;
    /**
     * Null until the second setState, because the first one copies a null currentState.
     */
    protected VIEW_STATE prevState;
    protected VIEW_STATE currentState;

    public ViewStateControllerBase(MainActivity controller) {
        this.controller = controller;
        manager = controller.getSupportFragmentManager();
    }

    public void setState(VIEW_STATE state) {
        // The states are updated before changeState, so an implementation can read where it came
        // from in prevState.
        prevState = currentState;
        currentState = state;
        changeState(state);
    }

    /**
     * Goes to the back state of the current one; null leaves the app where it is.
     */
    public void back() {
        VIEW_STATE backState = getBackState(currentState);
        if (backState != null) {
            setState(backState);
        }
    }

    /**
     * Tries the market: scheme first, then the https store page, then shows a toast if neither can
     * be opened.
     */
    public void openStorePage(String packageName) {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse("market://details?id=" + packageName));
        if (!tryStartActivity(rateIntent)) {
            // The same intent is reused with only its data replaced.
            rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            if (!tryStartActivity(rateIntent)) {
                Toast.makeText(controller, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean tryStartActivity(Intent intent) {
        try {
            // startActivity throws ActivityNotFoundException when no activity handles the intent,
            // and that is how the next fallback is chosen.
            controller.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    protected abstract void changeState(VIEW_STATE state);

    protected abstract VIEW_STATE getBackState(VIEW_STATE state);
}
