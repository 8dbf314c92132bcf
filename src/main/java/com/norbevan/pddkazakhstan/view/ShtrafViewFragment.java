/*
 * Gives PageViewFragment a title from the string resources and the asset path of its page, which
 * the base class renders.
 */
package com.norbevan.pddkazakhstan.view;

import com.norbevan.pddkazakhstan.R;
import com.norbevan.pddkazakhstan.view.base.PageViewFragment;

/**
 * The page of fines.
 */
public class ShtrafViewFragment extends PageViewFragment
{
    @Override
    protected String getTitle() {
        return getString(R.string.fines);
    }

    @Override
    protected String getPagePath() {
        return "pages/shtraf.html";
    }
}
