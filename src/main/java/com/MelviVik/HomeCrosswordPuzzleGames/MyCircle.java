package com.MelviVik.HomeCrosswordPuzzleGames;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The letter wheel: lays its children out evenly on a circle inside its bounds, the first at the
 * top, going clockwise. Each child is measured at the size its own layout params give.
 */
public class MyCircle extends ViewGroup {
    private int capacity;

    public MyCircle(Context context) {
        super(context);
    }

    /**
     * How many letters the wheel holds, which sets the angle between two of them.
     */
    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(lp.width, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(lp.height, 0), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = Math.max(capacity, getChildCount());
        int centerX = (r - l) / 2;
        int centerY = (b - t) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int radius = (Math.min(r - l, b - t) - Math.max(w, h)) / 2;
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            int x = centerX + (int) Math.round(radius * Math.cos(angle));
            int y = centerY + (int) Math.round(radius * Math.sin(angle));
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
        }
    }
}
