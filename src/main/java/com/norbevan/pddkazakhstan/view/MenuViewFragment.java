/*
 * Main menu screen. It inflates the menu layout, collapses every entry container to zero scale and
 * hides the progress and completion badges. On each resume it scales the entries back in one after
 * another, and on timers keyed to the end of that cascade it fills the exam progress frame, shows
 * the exceptions count and reveals completion badges from the controller's state. Clicks on six of
 * the entries either switch the controller's view state or call its remove-ads and rate actions. A
 * separate path-based animation moves each container's translation through public setters that
 * ObjectAnimator finds by property name.
 */
package com.norbevan.pddkazakhstan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevan.pddkazakhstan.MainActivity;
import com.norbevan.pddkazakhstan.R;
import com.norbevan.pddkazakhstan.Tools;
import com.norbevan.pddkazakhstan.animation.AnimatorPath;
import com.norbevan.pddkazakhstan.animation.PathEvaluator;
import com.norbevan.pddkazakhstan.animation.PathPoint;
import com.norbevan.pddkazakhstan.model.TicketData;
import com.norbevan.pddkazakhstan.view.base.BaseFragment;
import com.norbevan.pddkazakhstan.viewcontroller.ViewStateControllerBase;

public class MenuViewFragment extends BaseFragment {

	private View privacyPolicyContainer;
	private View ticketsContainer;
	private View examContainer;
	private View workOnExceptionsContainer;
	private View pddContainer;

	private View removeADSContainer;
	private View rateContainer;

	private View workOnExeptionsDoneImageView;
	private View ticketsDoneImageView;
	private View examDoneImageView;
	private View signDoneImageView;
	private View adsDoneImageView;
	private View rateDoneImageView;
	private View pddDoneImageView;

	private TextView exeptionsTextView;
	private TextView ticketsProgressTextView;
	private View ticketsProgressFrameLayout;
	private TextView examProgressTextView;
	private View examProgressFrameLayout;
	private TextView signProgressTextView;
	private View signProgressFrameLayout;

	/**
	 * Screen point, as {x, y}, where curveAnimation starts each container: the bottom centre of
	 * the screen, recomputed in updateComponents on every resume.
	 */
	private float animStartPoint[];

	/**
	 * Entry containers in the order they are staggered by startAnimation.
	 */
	private View []views;

	/**
	 * Base duration in milliseconds for the scale-in; the exam frame slide takes three times this,
	 * 600 ms at 200.
	 */
	int speed=200;
	/**
	 * Divisor of speed that gives the gap between entries, 200 / 4 = 50 ms.
	 */
	int startDelaySpeed=4;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.light_menu_layout, null);

		ticketsContainer=view.findViewById(R.id.ticketsContainer);
		privacyPolicyContainer=view.findViewById(R.id.privacyPolicyContainer);
		examContainer=view.findViewById(R.id.examContainer);
		workOnExceptionsContainer=view.findViewById(R.id.workOnExceptionsContainer);
		removeADSContainer=view.findViewById(R.id.removeADSContainer);
		rateContainer=view.findViewById(R.id.rateContainer);
		pddContainer=view.findViewById(R.id.pddContainer);

		workOnExeptionsDoneImageView=view.findViewById(R.id.workOnExeptionsDoneImageView);
		exeptionsTextView=view.findViewById(R.id.exeptionsTextView);

		ticketsProgressTextView=view.findViewById(R.id.ticketsProgressTextView);
		ticketsProgressFrameLayout=view.findViewById(R.id.ticketsProgressFrameLayout);
		ticketsDoneImageView=view.findViewById(R.id.ticketsDoneImageView);

		examProgressTextView=view.findViewById(R.id.examProgressTextView);
		examProgressFrameLayout=view.findViewById(R.id.examProgressFrameLayout);
		examDoneImageView=view.findViewById(R.id.examDoneImageView);

		signProgressTextView=view.findViewById(R.id.signProgressTextView);
		signProgressFrameLayout=view.findViewById(R.id.signProgressFrameLayout);
		signDoneImageView=view.findViewById(R.id.signDoneImageView);

		adsDoneImageView=view.findViewById(R.id.adsDoneImageView);
		rateDoneImageView=view.findViewById(R.id.rateDoneImageView);

		pddDoneImageView=view.findViewById(R.id.pddDoneImageView);

		// This order sets the order of the scale-in cascade, so pddContainer, at index 6, starts 6
		// * 50 = 300 ms after the first entry.
		views=new View[]{ticketsContainer,privacyPolicyContainer,examContainer,workOnExceptionsContainer,removeADSContainer,rateContainer,pddContainer};

		// Runs once per created view, before any resume, so the entries start collapsed and the
		// badges hidden for startAnimation to reveal.
		prepareToAnimation();

		return view;
	}

	@Override
	protected void updateActionBar() {
		controller.showMenuButton();
	}

	@Override
	public void init() {

	}

	/**
	 * Puts the screen in its pre-animation state. Progress frames become INVISIBLE rather than
	 * GONE, so they keep their layout space while hidden. Texts and done images become GONE.
	 */
	private void prepareToAnimation(){
		for(View v:views){
			v.setScaleX(0f);
			v.setScaleY(0f);
		}
		workOnExeptionsDoneImageView.setVisibility(View.GONE);
		exeptionsTextView.setVisibility(View.GONE);

		ticketsProgressTextView.setVisibility(View.GONE);
		ticketsProgressFrameLayout.setVisibility(View.INVISIBLE);
		ticketsDoneImageView.setVisibility(View.GONE);

		examProgressTextView.setVisibility(View.GONE);
		examProgressFrameLayout.setVisibility(View.INVISIBLE);
		examDoneImageView.setVisibility(View.GONE);

		signProgressTextView.setVisibility(View.GONE);
		signProgressFrameLayout.setVisibility(View.INVISIBLE);
		signDoneImageView.setVisibility(View.GONE);

		adsDoneImageView.setVisibility(View.GONE);

		rateDoneImageView.setVisibility(View.GONE);

		pddDoneImageView.setVisibility(View.GONE);
	}



	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		controller.getSupportActionBar().show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title and the animation start point are set before the animations begin, so
		// curveAnimation reads the current screen size.
		updateComponents();
		startAnimation();
	}

	private void updateComponents() {
		controller.getSupportActionBar().setTitle(R.string.app_name);

		animStartPoint=new float[]{(MainActivity.SCREEN_WIDTH/2),(MainActivity.SCREEN_HEIGHT)};
	}

	/**
	 * Hides the remove-ads entry so it no longer takes space in the menu.
	 */
	public void adsRemoved(){
		removeADSContainer.setVisibility(View.GONE);
	}

	/**
	 * Sets click listeners on six of the seven entry containers; pddContainer gets none. Each
	 * click hands control to the controller, either switching the view state or calling its
	 * remove-ads or rate action. A View holds only one click listener, so calling this again
	 * replaces the earlier ones.
	 */
	private void addListeners(){
		ticketsContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.setState(ViewStateControllerBase.VIEW_STATE.SHTRAF);
			}
		});

		privacyPolicyContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.setState(ViewStateControllerBase.VIEW_STATE.PRIVACY_POLICY);
			}
		});
		examContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.setState(ViewStateControllerBase.VIEW_STATE.RULES);
			}
		});

		workOnExceptionsContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.setState(ViewStateControllerBase.VIEW_STATE.ABOUT);
			}
		});
		removeADSContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.removeADSButtonPressed();
			}
		});
		rateContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.rate();
			}
		});
	}

	/**
	 * Animates the named property of this fragment along a cubic curve in translation space. The
	 * start is the offset that puts the view's horizontal centre and top at animStartPoint, the
	 * control points lie around the screen centre, and the end (0, 0) is the view's laid-out
	 * position. ObjectAnimator calls the setter derived from property, so "ticketsAnimation" feeds
	 * each PathPoint to setTicketsAnimation. With duration 300 and i = 2, the start delay is 200
	 * ms.
	 */
	private void curveAnimation(View v, int i, int duration,String property){

		AnimatorPath path = new AnimatorPath();
		path.moveTo(animStartPoint[0]-v.getX()-v.getWidth()/2, animStartPoint[1]-v.getY());
		float xx=(MainActivity.SCREEN_WIDTH/2);
		float yy=(MainActivity.SCREEN_HEIGHT/2);

		path.curveTo(xx-v.getWidth()/2, yy-v.getHeight()/2,
				xx+v.getWidth()/2, yy+v.getHeight()/2,
				0, 0);

		ObjectAnimator anim = ObjectAnimator.ofObject(this, property,
				new PathEvaluator(), path.getPoints().toArray());
		anim.setDuration(duration);
		anim.setStartDelay(i*duration/3);
		anim.start();
	}

	private void startAnimation() {
		// Scales each entry from 0 to 1 over speed ms, each starting speed / startDelaySpeed ms
		// after the previous one.
		for(int i=0; i<views.length;i++){
			views[i].animate().scaleX(1).scaleY(1)
					.setDuration(speed)
					.setStartDelay(speed/startDelaySpeed*i)
					.start();
		}
		// The time at which the last entry finishes scaling, 200 + 50 * 6 = 500 ms with the
		// defaults. The exam step runs at a quarter of it (125 ms), the exceptions count at half
		// (250 ms) and the badges at the full delay.
		int delay=speed+((speed/startDelaySpeed)*(views.length-1));
		startExamAnimation(delay);
		startWorkOnExeptionsAnimation(delay);
		startPassedAnimation(delay);
	}

	/**
	 * Attaches the click listeners at once. After the delay it shows each done badge whose
	 * condition holds: an installed package, exam progress of exactly 100, a pro account, or a
	 * rated app. Badges whose condition fails are left unchanged.
	 */
	private void startPassedAnimation(int delay) {
		addListeners();
		// A Handler built with no arguments binds to the calling thread's looper, here the main
		// thread since this runs from onResume, so the Runnable may touch views.
		Handler handler=new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(Tools.isAppInstalled("com.norbevan.parking")){
					signDoneImageView.setVisibility(View.VISIBLE);
				}
				if(controller.getExamProgress()==100) {
					examDoneImageView.setVisibility(View.VISIBLE);
				}
				if(controller.isProAccount()){
					adsDoneImageView.setVisibility(View.VISIBLE);
				}
				if(controller.isAppRated()){
					rateDoneImageView.setVisibility(View.VISIBLE);
				}
			}
		},delay);
	}

	/**
	 * Slides the exam progress frame up according to the value from getPddProgres, out of 100. The
	 * frame is pushed down by targetHeight, then animated over speed * 3 ms to targetHeight * (1 -
	 * progress / 100). With targetHeight 400 and progress 25 it ends at 300, at 100 it ends at 0,
	 * and at 0 it does not move. The percentage text appears only when the slide ends.
	 */
	private void startExamAnimation(int delay){
		Handler handler=new Handler();

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				final int progress=controller.getPddProgres();
				examProgressFrameLayout.setVisibility(View.VISIBLE);
				// Half the screen width minus twice the label margin; the float result is
				// truncated to int.
				final int targetHeight=(int) ((MainActivity.SCREEN_WIDTH/2)-controller.getResources().getDimension(R.dimen.menu_label_left_margin)*2);
				examProgressFrameLayout.setTranslationY(targetHeight);
				examProgressFrameLayout.animate()
						.translationY((int) (targetHeight-((float)progress/100)*targetHeight))
						.setDuration(speed*3)
						.setListener(
								new AnimatorListenerAdapter() {
									@Override
									public void onAnimationEnd(Animator animation) {
										super.onAnimationEnd(animation);
										examProgressTextView.setVisibility(View.VISIBLE);
										// Concatenation makes a String; passing the int alone
										// would select setText(int), which treats the value as a
										// resource id.
										examProgressTextView.setText(progress+"%");
									}
								})
						.start();
			}
		},delay/4);
	}

	/**
	 * After delay / 2, shows how many items the exceptions ticket holds. When the ticket is empty,
	 * the count view is left as it was.
	 */
	private void startWorkOnExeptionsAnimation(int delay) {
		Handler handler=new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				TicketData ticketData= controller.getExeptionsTicket();
				if(!ticketData.isEmpty()){
					exeptionsTextView.setVisibility(View.VISIBLE);
					// Appending "" turns the size into text, so setText does not read it as a
					// string resource id.
					exeptionsTextView.setText(ticketData.getSize()+"");
				}
			}
		},delay/2);
	}

	/**
	 * ObjectAnimator calls this setter for the property "ticketsAnimation". It moves the tickets
	 * container by the point's offsets from its laid-out position, and the setters below do the
	 * same for their own containers.
	 */
	public void setTicketsAnimation(PathPoint newLoc){
		ticketsContainer.setTranslationX(newLoc.mX);
		ticketsContainer.setTranslationY(newLoc.mY);
	}

	/**
	 * Moves privacyPolicyContainer, whatever the method name says.
	 */
	public void setSignsAnimation(PathPoint newLoc){
		privacyPolicyContainer.setTranslationX(newLoc.mX);
		privacyPolicyContainer.setTranslationY(newLoc.mY);
	}

	public void setExamAnimation(PathPoint newLoc){
		examContainer.setTranslationX(newLoc.mX);
		examContainer.setTranslationY(newLoc.mY);
	}

	public void setWorkOnExceptionsAnimation(PathPoint newLoc){
		workOnExceptionsContainer.setTranslationX(newLoc.mX);
		workOnExceptionsContainer.setTranslationY(newLoc.mY);
	}

	public void setRemoveADSAnimation(PathPoint newLoc){
		removeADSContainer.setTranslationX(newLoc.mX);
		removeADSContainer.setTranslationY(newLoc.mY);
	}

	public void setRateAnimation(PathPoint newLoc){
		rateContainer.setTranslationX(newLoc.mX);
		rateContainer.setTranslationY(newLoc.mY);
	}

	public void setPddAnimation(PathPoint newLoc){
		pddContainer.setTranslationX(newLoc.mX);
		pddContainer.setTranslationY(newLoc.mY);
	}

	/**
	 * Records through the controller that the menu animation has been shown, then attaches the
	 * click listeners.
	 */
	private void animationsfinished(){

		controller.setMainMenuAnimationShowed(true);
		addListeners();
	}



}
