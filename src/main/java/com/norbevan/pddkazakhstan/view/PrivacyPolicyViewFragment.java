/*
 * Supplies PageViewFragment with a title from the string resources and an asset path; the base
 * class loads and renders the page.
 */
package com.norbevan.pddkazakhstan.view;

import com.norbevan.pddkazakhstan.R;
import com.norbevan.pddkazakhstan.view.base.PageViewFragment;

/**
 * The privacy policy page.
 */
public class PrivacyPolicyViewFragment extends PageViewFragment
{
    @Override
    protected String getTitle() {
        return getString(R.string.privacy_policy);
    }

    @Override
    protected String getPagePath() {
        // Relative to the assets folder, as AssetManager.open expects.
        return "pages/privacy_policy.html";
    }
}
