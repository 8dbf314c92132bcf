/*
 * Robolectric tests that tap menu entries and check the intents started, the toasts and the
 * dialogs shown, and the menu marks. App drives the taps and the looper. App.openable and
 * App.install control which links and apps can be resolved. The paid state of BillingStandIn is
 * static, so it is reset after each test.
 */
package com.norbevan.pddkazakhstan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.norbevan.pddkazakhstan.billing.BillingStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActionsTest
{
    private static final String STORE = "market://details?id=";
    private static final String WEB_STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * Without this reset, a test that sets paid would change the outcome of later tests in the
     * same process.
     */
    @After
    public void unpay()
    {
        BillingStandIn.setPaid(false);
    }

    /**
     * Leaves the menu for another screen and backs out again, so the menu is built anew and shows
     * the saved flags.
     */
    private static void revisitMenu(MainActivity activity)
    {
        App.tap(activity, R.id.workOnExceptionsContainer);
        activity.onBackPressed();
        App.idle();
    }

    @Test
    public void rateOpensTheStoreAppElseItsWebPageElseSaysSoAndMarksTheAppRated()
    {
        // With no links allowed, every start fails, so nothing is recorded and the toast appears.
        // Allowing the web page, then the market link, shows that the market link wins whenever it
        // resolves.
        MainActivity activity = App.start();
        String app = activity.getPackageName();
        App.openable(activity);
        App.tap(activity, R.id.rateContainer);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());

        App.openable(activity, WEB_STORE + app);
        App.tap(activity, R.id.rateContainer);
        assertEquals(WEB_STORE + app, shadowOf(activity).getNextStartedActivity().getDataString());
        App.openable(activity, STORE + app);
        App.tap(activity, R.id.rateContainer);
        assertEquals(STORE + app, shadowOf(activity).getNextStartedActivity().getDataString());

        // The rated mark stays hidden on the current menu and shows only once the menu is built
        // again.
        assertEquals(View.GONE, activity.findViewById(R.id.rateDoneImageView).getVisibility());
        revisitMenu(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rateDoneImageView).getVisibility());
    }

    @Test
    public void shareSendsTheShareTextAndAnotherAppStartsWhenInstalled()
    {
        // The chooser intent is the one recorded, so the send intent is read from its
        // EXTRA_INTENT.
        MainActivity activity = App.start();
        App.tap(activity, R.id.shareTextView);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.share_text, activity.getPackageName()), send.getStringExtra(Intent.EXTRA_TEXT));

        App.install(activity, "com.norbevan.parking");
        // With the package installed and given a launcher activity, this entry starts that app
        // directly.
        App.tap(activity, R.id.examLightContainer);
        assertEquals("com.norbevan.parking", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void theRulesThemesOfferTheExamAppOnlyWhileItIsNotInstalled()
    {
        MainActivity activity = App.start();
        // Activity checking is off here, so the market link is recorded without a resolving
        // activity.
        App.tap(activity, R.id.examContainer);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.install_exam), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        assertEquals(STORE + "com.norbevan.pddkazakhstanexam", shadowOf(activity).getNextStartedActivity().getDataString());

        // The latest dialog is still the dismissed one after the second tap, so it not showing
        // proves that no new dialog opened.
        dialog.dismiss();
        activity.onBackPressed();
        App.idle();
        App.install(activity, "com.norbevan.pddkazakhstanexam");
        App.tap(activity, R.id.examContainer);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void removeAdsChangesNothingUnpaidAndHidesTheEntryOncePaid()
    {
        MainActivity activity = App.start();
        // Unpaid, only the not_paid toast appears and both the entry and the pro flag stay as they
        // were.
        App.tap(activity, R.id.removeADSContainer);
        assertEquals(activity.getString(R.string.not_paid), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.removeADSContainer).getVisibility());
        assertFalse(activity.isProAccount());

        BillingStandIn.setPaid(true);
        App.tap(activity, R.id.removeADSContainer);
        assertEquals(View.GONE, activity.findViewById(R.id.removeADSContainer).getVisibility());
        revisitMenu(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adsDoneImageView).getVisibility());
    }
}
