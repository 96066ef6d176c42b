/*
 * Interpolator giving a damped cosine that overshoots 1 and settles there.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    private double mAmplitude = 1;
    private double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    /**
     * f(t) = 1 - e^(-t/A)·cos(F·t); f(0) = 0. With A = 0.10 and F = 25, f(0.1) ≈ 1.29.
     */
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
