/*
 * Plays the splash intro and then moves the app to the menu. onCreateView hides every animated
 * view. init runs startAnimation, which slides two strokes across the screen in opposite
 * directions and fades in two texts. The end of the last fade calls tryOpenMenu. A flag set in
 * onViewCreated lets that switch to MENU happen at most once per created view.
 */
package com.norbevan.pddkazakhstan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norbevan.pddkazakhstan.MainActivity;
import com.norbevan.pddkazakhstan.R;
import com.norbevan.pddkazakhstan.view.base.BaseFragment;
import com.norbevan.pddkazakhstan.viewcontroller.ViewStateControllerBase;

public class SplashViewFragment extends BaseFragment {

    private FrameLayout leftStroke;
    private FrameLayout rightStroke;
    private TextView messageTextView;
    private TextView autorTextView;
    private View logoImageView;

    /**
     * Set to true when the view is created and cleared after the first menu switch, so a repeated
     * end callback cannot call setState again.
     */
    private boolean isAnimationFirstStarted;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.splash_layout, null);
        messageTextView = v.findViewById(R.id.messageTextView);
        leftStroke = v.findViewById(R.id.leftStroke);
        rightStroke = v.findViewById(R.id.rightStroke);
        autorTextView = v.findViewById(R.id.autorTextView);

        // The views stay hidden until startAnimation runs, so they never appear at their layout
        // spots before the motion starts.
        leftStroke.setVisibility(View.INVISIBLE);
        rightStroke.setVisibility(View.INVISIBLE);
        messageTextView.setVisibility(View.INVISIBLE);
        autorTextView.setVisibility(View.INVISIBLE);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isAnimationFirstStarted = true;
    }

    @Override
    public void init() {
        startAnimation();
    }

    private void startAnimation() {
        float translation = 0.0f;
        leftStroke.setVisibility(View.VISIBLE);
        // The stroke starts one width left of its layout position and moves by its width plus the
        // screen width. A 200 px stroke on a 1080 px screen goes from -200 to 1080. getWidth is 0
        // before layout, so this relies on init running after layout.
        leftStroke.setTranslationX(-leftStroke.getWidth());
        translation = leftStroke.getWidth() + MainActivity.SCREEN_WIDTH;
        leftStroke.animate().translationXBy(translation)
                .setDuration(1500)
                .setStartDelay(0)
                .start();

        rightStroke.setVisibility(View.VISIBLE);
        // This mirrors the left stroke: it starts one width to the right and travels the same
        // distance leftward.
        rightStroke.setTranslationX(rightStroke.getWidth());
        translation = -(rightStroke.getWidth() + MainActivity.SCREEN_WIDTH);
        rightStroke.animate().translationXBy(translation)
                .setDuration(1500)
                .setStartDelay(0)
                .start();

        messageTextView.setVisibility(View.VISIBLE);
        messageTextView.setAlpha(0.0f);
        messageTextView.animate().alpha(1.0f)
                .setStartDelay((int) (750 * 0.5))
                .setDuration(1500)
                .start();

        autorTextView.setVisibility(View.VISIBLE);
        autorTextView.setAlpha(0.0f);
        // This fade starts at 750 ms and ends at 2250 ms, after the strokes (1500 ms) and the
        // message (375 + 1500 = 1875 ms), so its end opens the menu.
        autorTextView.animate().alpha(1.0f)
                .setStartDelay(750)
                .setDuration(1500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animationEnded();
                    }
                })
                .start();
    }

    private void animationEnded() {
        tryOpenMenu();
    }

    private void tryOpenMenu() {
        if (isAnimationFirstStarted) {
            controller.setState(ViewStateControllerBase.VIEW_STATE.MENU);
            isAnimationFirstStarted = false;
        }
    }
}
