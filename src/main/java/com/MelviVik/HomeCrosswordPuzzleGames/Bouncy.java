/*
 * Gives a view press feedback. On touch down it scales toward the push-in scale, and on release it
 * grows to the pop-out scale and then settles back to normal size. If the gesture is cancelled or
 * the finger leaves the view, it returns to normal size at once. affectNow builds an instance and
 * installs the touch listener, and isTouchInsideView carries state between the events of one
 * gesture. setScaleForPushInAnim changes fields that the listener reads, so it takes effect from
 * the next touch down.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.ref.WeakReference;

public class Bouncy implements AnimInterface {

    public final static AccelerateDecelerateInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    public final static float PUSH_IN_SCALE_X = 0.9f;
    public final static float PUSH_IN_SCALE_Y = 0.9f;
    public final static int PUSH_IN_ANIM_DURATION = 100;

    public final static float POP_OUT_SCALE_X = 1.1f;
    public final static float POP_OUT_SCALE_Y = 1.1f;
    public final static int POP_OUT_ANIM_DURATION = 100;


    private WeakReference<View> view;
    /**
     * Set on each ACTION_DOWN and cleared once a move leaves the view bounds; after that,
     * ACTION_UP no longer pops the view out.
     */
    private boolean isTouchInsideView = true;
    private float pushInScaleX = PUSH_IN_SCALE_X;
    private float pushInScaleY = PUSH_IN_SCALE_Y;
    private float popOutScaleX = POP_OUT_SCALE_X;
    private float popOutScaleY = POP_OUT_SCALE_Y;
    private int pushInAnimDuration = PUSH_IN_ANIM_DURATION;
    private int popOutAnimDuration = POP_OUT_ANIM_DURATION;
    private AccelerateDecelerateInterpolator pushInInterpolator = DEFAULT_INTERPOLATOR;
    private AccelerateDecelerateInterpolator popOutInterpolator = DEFAULT_INTERPOLATOR;

    private Bouncy(View view) {
        this.view = new WeakReference<>(view);

        // A no-op click listener makes the view clickable, so it keeps receiving the moves and the
        // release after ACTION_DOWN; an existing listener is left in place.
        if (this.view.get() != null && !this.view.get().hasOnClickListeners()) {
            this.view.get().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * The only way to create an instance; the returned object can be chained into
     * setScaleForPushInAnim.
     */
    public static Bouncy affectNow(View view) {
        Bouncy bouncy = new Bouncy(view);
        bouncy.setAnimToView();
        return bouncy;
    }

    @Override
    public AnimInterface setScaleForPushInAnim(float pushInScaleX, float pushInScaleY) {
        this.pushInScaleX = pushInScaleX;
        this.pushInScaleY = pushInScaleY;
        return this;
    }

    private void setAnimToView() {
        if (view != null) {
            view.get().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final int touchState = event.getAction();
                    if (touchState == MotionEvent.ACTION_DOWN) {
                        isTouchInsideView = true;
                        startAnimScale(v, pushInScaleX, pushInScaleY, pushInAnimDuration, pushInInterpolator, 0);
                    } else if (touchState == MotionEvent.ACTION_UP) {
                        if (isTouchInsideView) {
                            v.animate().cancel();
                            startAnimScale(v, popOutScaleX, popOutScaleY, popOutAnimDuration, popOutInterpolator, 0);
                            // Starts 1 ms after the 100 ms pop-out ends, so the view grows to 1.1
                            // and shrinks back to 1 over about 201 ms in total.
                            startAnimScale(v, 1f, 1f, popOutAnimDuration, popOutInterpolator, popOutAnimDuration + 1);
                            // Returning false lets the view's own touch handling run, so its click
                            // listener still fires on this release; ACTION_DOWN also falls through
                            // to false.
                            return false;
                        }
                    } else if (touchState == MotionEvent.ACTION_CANCEL) {
                        if (isTouchInsideView) {
                            v.animate().cancel();
                            startAnimScale(v, 1f, 1f, popOutAnimDuration, DEFAULT_INTERPOLATOR, 0);
                        }
                        return true;
                    } else if (touchState == MotionEvent.ACTION_MOVE) {
                        if (isTouchInsideView) {
                            // Touch coordinates are relative to the view, so adding left and top
                            // moves them into the parent's space used by getLeft, getRight, getTop
                            // and getBottom. For a view spanning 100 to 300, a touch at local x
                            // 250 becomes 350 and counts as outside.
                            float x = (event.getX()) + v.getLeft();
                            float y = event.getY() + v.getTop();
                            float viewLeft = v.getLeft(), viewTop = v.getTop(),
                                    viewRight = v.getRight(), viewBottom = v.getBottom();

                            if (!(x > viewLeft && x < viewRight && y > viewTop && y < viewBottom)) {
                                isTouchInsideView = false;
                                v.animate().cancel();
                                startAnimScale(v, 1f, 1f, popOutAnimDuration, DEFAULT_INTERPOLATOR, 0);
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Animates scaleX and scaleY together from their current values to the targets, with a shared
     * duration, interpolator and start delay.
     */
    private void startAnimScale(final View view, float scaleX, float scaleY, int duration,
                                AccelerateDecelerateInterpolator interpolator, int startDelay) {
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", scaleX);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", scaleY);

        AnimatorSet animSet = new AnimatorSet();

        scaleXAnim.setDuration(duration);
        scaleXAnim.setInterpolator(interpolator);
        scaleYAnim.setDuration(duration);
        scaleYAnim.setInterpolator(interpolator);

        animSet.playTogether(scaleXAnim, scaleYAnim);

        animSet.setStartDelay(startDelay);
        animSet.start();
    }
}
