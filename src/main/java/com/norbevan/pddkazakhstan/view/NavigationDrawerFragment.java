/*
 * Navigation drawer panel. It inflates the drawer layout and binds each entry so that a click
 * first closes the drawer, then asks the host controller to change view state, rate, share, start
 * the remove-ads flow or launch another app by package name. The host must call setUp with the
 * drawer layout and this fragment's container id before any entry is clicked or any menu item
 * arrives, because the listeners and onOptionsItemSelected use fields that setUp fills. setUp also
 * builds the action-bar toggle, which opens and closes the drawer from the home button and
 * refreshes the options menu on each open or close.
 */
package com.norbevan.pddkazakhstan.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;

import com.norbevan.pddkazakhstan.R;
import com.norbevan.pddkazakhstan.view.base.BaseFragment;
import com.norbevan.pddkazakhstan.view.base.CustomDrawerLayout;
import com.norbevan.pddkazakhstan.viewcontroller.ViewStateControllerBase;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends BaseFragment {

	/**
	 * Helper component that ties the action bar to the navigation drawer.
	 */
	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * The drawer layout and this fragment's panel inside it. Both stay null until setUp runs, and
	 * every closeDrawer call passes the panel.
	 */
	private CustomDrawerLayout mDrawerLayout;
	private View mFragmentContainerView;

	private View mDrawerView;
	private View carDataExpertContainer;
	private View govKzContainer;
	private View pddContainer;
	private View examLightContainer;
	private TextView homeTextView;
	private TextView examTextView;
	private TextView ticketsTextView;
	private TextView myExeptionsTextView;
	private TextView shareTextView;
	private TextView privacyPolicyTextView;
	private TextView removeADSTextView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated against container without attaching, as a fragment's onCreateView must return
		// an unattached view.
		mDrawerView= inflater.inflate(R.layout.light_navigation_drawer_layout, container, false);

		homeTextView=mDrawerView.findViewById(R.id.homeTextView);
		examTextView=mDrawerView.findViewById(R.id.examTextView);
		ticketsTextView=mDrawerView.findViewById(R.id.ticketsTextView);
		myExeptionsTextView=mDrawerView.findViewById(R.id.myExeptionsTextView);
		shareTextView=mDrawerView.findViewById(R.id.shareTextView);
		removeADSTextView=mDrawerView.findViewById(R.id.removeADSTextView);
		carDataExpertContainer=mDrawerView.findViewById(R.id.carDataExpertContainer);
		pddContainer=mDrawerView.findViewById(R.id.pddContainer);
		govKzContainer=mDrawerView.findViewById(R.id.govKzContainer);
		examLightContainer=mDrawerView.findViewById(R.id.examLightContainer);
		privacyPolicyTextView=mDrawerView.findViewById(R.id.privacyPolicyTextView);

		return mDrawerView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Opting into the options menu is what routes action-bar item clicks to
		// onOptionsItemSelected below.
		setHasOptionsMenu(true);
		addListeners();
	}

	/**
	 * Every listener closes the drawer before acting, so the drawer slides shut as the next screen
	 * or app opens. The entry bound to homeTextView calls controller.rate() rather than changing
	 * state.
	 */
	private void addListeners(){
		homeTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.closeDrawer(mFragmentContainerView);
				controller.rate();
			}
		});

		examTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.closeDrawer(mFragmentContainerView);
				controller.setState(ViewStateControllerBase.VIEW_STATE.RULES);
			}
		});

		ticketsTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.closeDrawer(mFragmentContainerView);
				controller.setState(ViewStateControllerBase.VIEW_STATE.SHTRAF);
			}
		});

		myExeptionsTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.closeDrawer(mFragmentContainerView);
				controller.setState(ViewStateControllerBase.VIEW_STATE.ABOUT);
			}
		});

		shareTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.closeDrawer(mFragmentContainerView);
				controller.share();
			}
		});

		privacyPolicyTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.closeDrawer(mFragmentContainerView);
				controller.setState(ViewStateControllerBase.VIEW_STATE.PRIVACY_POLICY);
			}
		});

		removeADSTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.closeDrawer(mFragmentContainerView);
				controller.removeADSButtonPressed();
			}
		});

		// This entry and pddContainer pass the same package name to runAppOrOpenPlayMarket.
		carDataExpertContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.closeDrawer(mFragmentContainerView);
				controller.runAppOrOpenPlayMarket("com.norbevan.pddkazakhstanexam");
			}
		});

		pddContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.closeDrawer(mFragmentContainerView);
				controller.runAppOrOpenPlayMarket("com.norbevan.pddkazakhstanexam");
			}
		});

		govKzContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.closeDrawer(mFragmentContainerView);
				controller.runAppOrOpenPlayMarket("com.kostyanok.testkz");
			}
		});

		examLightContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.closeDrawer(mFragmentContainerView);
				controller.runAppOrOpenPlayMarket("com.norbevan.parking");
			}
		});
	}

	public boolean isDrawerOpen() {
		// The null check lets this be asked before setUp has run; in that case it reports the
		// drawer as closed.
		return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}

	/**
	 * Users of this fragment must call this method to set up the navigation drawer interactions.
	 *
	 * @param fragmentId   The android:id of this fragment in its activity's layout.
	 * @param drawerLayout The DrawerLayout containing this fragment's UI.
	 */
	public void setUp(int fragmentId, CustomDrawerLayout drawerLayout) {
		// Looked up in the activity, so setUp needs an attached activity whose layout already
		// holds fragmentId.
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;

		// set a custom shadow that overlays the main content when the drawer opens
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		// Turns on the home button, whose clicks the toggle handles in onOptionsItemSelected.
		ActionBar actionBar = controller.getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		// ActionBarDrawerToggle ties together the the proper interactions
		// between the navigation drawer and the action bar app icon.
		mDrawerToggle = new ActionBarDrawerToggle(
				getActivity(),                    /* host Activity */
				mDrawerLayout,                    /* DrawerLayout object */
				R.string.app_name,  /* "open drawer" description for accessibility */
				R.string.app_name  /* "close drawer" description for accessibility */
		) {
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				// Drawer callbacks can arrive after this fragment is detached, when getActivity()
				// would return null; the guard skips the menu refresh in that case.
				if (!isAdded()) {
					return;
				}

				getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				if (!isAdded()) {
					return;
				}
				getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
			}
		};

		// Defer code dependent on restoration of previous instance state.
		mDrawerLayout.post(new Runnable() {
			@Override
			public void run() {
				// syncState sets the toggle's indicator to match whether the drawer is currently
				// open.
				mDrawerToggle.syncState();
			}
		});

		// Registering the toggle as the drawer listener delivers the open and close callbacks
		// above. setDrawerListener keeps a single listener, so a later call would replace it.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	/**
	 * Returns null until setUp has run.
	 */
	public ActionBarDrawerToggle getDrawerToggle() {
		return mDrawerToggle;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes the home-button item and opens or closes the drawer; other items
		// fall through. mDrawerToggle must already exist, so setUp has to come before any menu
		// item.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
