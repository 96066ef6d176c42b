/*
 * Lets callers chain a custom push-in scale onto a touch bounce.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

public interface AnimInterface {
    AnimInterface setScaleForPushInAnim(float pushInScaleX, float pushInScaleY);
}
