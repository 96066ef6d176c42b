/*
 * Button that consumes no touches itself: onTouchEvent always returns false without calling super,
 * so its own press and click handling never runs.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

public class MyButton extends AppCompatButton {
    public MyButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyButton(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        return false;
    }
}
