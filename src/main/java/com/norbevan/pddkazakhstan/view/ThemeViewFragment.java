/*
 * Builds the title and the asset path from the theme index that the list screen stored under
 * "position" before switching state.
 */
package com.norbevan.pddkazakhstan.view;

import com.norbevan.pddkazakhstan.R;
import com.norbevan.pddkazakhstan.view.base.PageViewFragment;

/**
 * The page of the rules theme chosen in the list, handed on as "position".
 */
public class ThemeViewFragment extends PageViewFragment
{
    private int getPosition() {
        // The unboxing cast throws a NullPointerException if "position" was never set, so the list
        // screen must store it first.
        return (Integer) controller.getCommunicationValue("position");
    }

    @Override
    protected String getTitle() {
        // The index must fall within the themes array, or the lookup throws.
        return getResources().getStringArray(R.array.themes)[getPosition()];
    }

    @Override
    protected String getPagePath() {
        // For example, position 2 gives pages/theme_2.html.
        return "pages/theme_" + getPosition() + ".html";
    }
}
