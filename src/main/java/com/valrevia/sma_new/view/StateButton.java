/*
 * Button whose text colour and background tint differ between the pressed state and all others,
 * set from code.
 */
package com.valrevia.sma_new.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Button;

public class StateButton extends Button {
    /**
     * Pressed comes first because ColorStateList takes the first matching set, and the empty set
     * matches every state.
     */
    private static final int[][] STATES = {{android.R.attr.state_pressed}, {}};
    private final int[] mBackgroundColors = new int[2];

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNormalTextColor(int color) {
        // Keeps the current pressed text colour, falling back to the new colour when none matches,
        // and makes the new colour the normal one.
        setTextColor(new ColorStateList(STATES, new int[]{getTextColors().getColorForState(STATES[0], color), color}));
    }

    public void setNormalBackgroundColor(int color) {
        mBackgroundColors[1] = color;
        // Cloned so later edits to the array don't reach a list already applied; a colour not yet
        // set stays 0.
        setBackgroundTintList(new ColorStateList(STATES, mBackgroundColors.clone()));
    }

    public void setPressedBackgroundColor(int color) {
        mBackgroundColors[0] = color;
        setBackgroundTintList(new ColorStateList(STATES, mBackgroundColors.clone()));
    }
}
