/*
 * Base for the activity's screens. It keeps the host activity on attach and, once the view exists,
 * updates the action bar and then runs init.
 */
package com.norbevan.pddkazakhstan.view.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norbevan.pddkazakhstan.MainActivity;

/**
 * A screen of MainActivity: once its view is created the action bar is updated, then init runs.
 */
public class BaseFragment extends Fragment
{
    protected MainActivity controller;
    protected View view;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Assumes the host is MainActivity; any other host throws ClassCastException.
        controller = (MainActivity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs before init, so a title or action bar change that a subclass makes in init comes
        // last and wins.
        updateActionBar();
        init();
    }

    protected void updateActionBar() {
        // The default shows the home button; screens that must not show it override this method.
        controller.showMenuButton();
    }

    protected void init() {
    }
}
