/*
 * Turns a requested view state into a screen change inside the content_frame container.
 * changeState replaces the shown fragment with a new one, stores it in the inherited
 * currentFragment and picks slide animations. Instead of a fragment, EXIT finishes the activity
 * and RATE opens the store page. getBackState names the state that back navigation leads to from
 * each state. States with no case in changeState, such as EXAM or TICKETS, reach default and
 * change nothing.
 */
package com.norbevan.pddkazakhstan.viewcontroller;

import androidx.fragment.app.FragmentTransaction;

import com.norbevan.pddkazakhstan.MainActivity;
import com.norbevan.pddkazakhstan.R;
import com.norbevan.pddkazakhstan.view.AboutViewFragment;
import com.norbevan.pddkazakhstan.view.ContentsViewFrarment;
import com.norbevan.pddkazakhstan.view.MenuViewFragment;
import com.norbevan.pddkazakhstan.view.PrivacyPolicyViewFragment;
import com.norbevan.pddkazakhstan.view.ShtrafViewFragment;
import com.norbevan.pddkazakhstan.view.SplashViewFragment;
import com.norbevan.pddkazakhstan.view.ThemeViewFragment;

public class LightViewStateController extends ViewStateControllerBase {
    public LightViewStateController(MainActivity controller) {
        super(controller);
    }

    @Override
    protected void changeState(ViewStateControllerBase.VIEW_STATE state) {
        FragmentTransaction ft = null;
        switch (state) {
            case THEME:
                ft = manager.beginTransaction();
                ft.setCustomAnimations(R.anim.right_to_center, R.anim.center_to_left);
                currentFragment = new ThemeViewFragment();
                ft.replace(R.id.content_frame, currentFragment);
                // Plain commit throws IllegalStateException if the activity has already saved its
                // state. The branches that use commitAllowingStateLoss go ahead instead, but the
                // change may be lost if the activity is later restored.
                ft.commit();
                break;
            case SHTRAF:
                ft = manager.beginTransaction();
                ft.setCustomAnimations(R.anim.right_to_center, R.anim.center_to_left);
                currentFragment = new ShtrafViewFragment();
                ft.replace(R.id.content_frame, currentFragment);
                ft.commit();
                break;
            case EXIT:
                controller.finish();
                break;
            case RULES:
                ft = manager.beginTransaction();
                // Coming from MENU, the contents screen slides in from the right like the other
                // forward moves. From anywhere else, for example back from THEME, it slides in
                // from the left so the move reads as going back.
                if (prevState == VIEW_STATE.MENU) {
                    ft.setCustomAnimations(R.anim.right_to_center, R.anim.center_to_left);
                }
                else {
                    ft.setCustomAnimations(R.anim.left_to_center, R.anim.center_to_right);
                }
                currentFragment = new ContentsViewFrarment();
                ft.replace(R.id.content_frame, currentFragment);
                ft.commitAllowingStateLoss();
                break;
            case PRIVACY_POLICY:
                ft = manager.beginTransaction();
                ft.setCustomAnimations(R.anim.right_to_center, R.anim.center_to_left);
                currentFragment = new PrivacyPolicyViewFragment();
                ft.replace(R.id.content_frame, currentFragment);
                ft.commitAllowingStateLoss();
                break;
            case ABOUT:
                ft = manager.beginTransaction();
                ft.setCustomAnimations(R.anim.right_to_center, R.anim.center_to_left);
                currentFragment = new AboutViewFragment();
                ft.replace(R.id.content_frame, currentFragment);
                ft.commitAllowingStateLoss();
                break;
            case MENU:
                ft = manager.beginTransaction();
                currentFragment = new MenuViewFragment();
                // MENU and SPLASH replace the fragment without custom animations, so the switch
                // shows at once.
                ft.replace(R.id.content_frame, currentFragment, null);
                ft.commitAllowingStateLoss();
                break;
            case SPLASH:
                ft = manager.beginTransaction();
                currentFragment = new SplashViewFragment();
                ft.replace(R.id.content_frame, currentFragment, null);
                ft.commitAllowingStateLoss();
                break;
            case RATE:
                openStorePage(controller.getPackageName());
                // Runs even when the store page could not be opened.
                controller.saveAppRated();
                break;
            default:
                break;
        }
    }

    @Override
    protected VIEW_STATE getBackState(VIEW_STATE state) {
        // Only SPLASH gives null, meaning it has no back target. THEME goes back to RULES and
        // TICKET_EDUCATION to TICKETS. MENU and every other unlisted state fall to default and
        // give EXIT.
        switch (state) {
            case PRIVACY_POLICY:
            case RESULT:
            case ABOUT:
            case SHTRAF:
            case RULES:
            case EXEPTION_WORK_RESULT:
            case EXAM:
            case TICKETS:
            case SIGNS:
                return VIEW_STATE.MENU;
            case SPLASH:
                return null;
            case TICKET_EDUCATION:
                return VIEW_STATE.TICKETS;
            case THEME:
                return VIEW_STATE.RULES;
            default:
                return VIEW_STATE.EXIT;
        }
    }
}
