/*
 * Shows the about screen: it inflates a fixed layout, hides the menu button, shows the action bar
 * and sets its title.
 */
package com.norbevan.pddkazakhstan.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevan.pddkazakhstan.R;
import com.norbevan.pddkazakhstan.view.base.BaseFragment;

public class AboutViewFragment extends BaseFragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout is inflated with no parent and kept in the inherited view field.
        view = inflater.inflate(R.layout.about_layout, null);
        return view;
    }

    @Override
    protected void updateActionBar() {
        // No menu button is offered on this screen.
        controller.hideMenuButton();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The action bar is shown here in case an earlier screen hid it.
        controller.getSupportActionBar().show();
    }

    @Override
    public void init()
    {
        super.init();

        // The title is set only after the base init has run.
        controller.getSupportActionBar().setTitle(getString(R.string.about_app));
    }
}
