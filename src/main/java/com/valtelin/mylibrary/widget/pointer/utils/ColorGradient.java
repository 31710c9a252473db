package com.valtelin.mylibrary.widget.pointer.utils;

import android.graphics.Color;

/**
 * Colours between a start and an end colour, in a given number of steps.
 */
public class ColorGradient {
    private final int startColor;
    private final int endColor;
    private final int steps;

    public ColorGradient(int startColor, int endColor, int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = steps;
    }

    /**
     * Step 0 is the start colour, step {@code steps} the end colour.
     */
    public int getColor(int step) {
        float f = steps <= 0 ? 1f : Math.max(0f, Math.min(1f, step / (float) steps));
        return Color.argb(mix(Color.alpha(startColor), Color.alpha(endColor), f),
                mix(Color.red(startColor), Color.red(endColor), f),
                mix(Color.green(startColor), Color.green(endColor), f),
                mix(Color.blue(startColor), Color.blue(endColor), f));
    }

    private static int mix(int from, int to, float f) {
        return Math.round(from + (to - from) * f);
    }
}
