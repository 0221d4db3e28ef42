/*
 * GradientDrawable whose one method sets corner radius, stroke width and colour, and fill colour
 * on itself, then returns itself, so styling can be chained onto construction.
 */
package org.prisabex.InjectedRootFilesManager;

import android.graphics.drawable.GradientDrawable;

class RoundedStrokeDrawable extends GradientDrawable {
    final MainActivity mainActivity;

    RoundedStrokeDrawable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public GradientDrawable createRoundedStrokeDrawableWithColor(int radius, int strokeWidth, int strokeColor, int fillColor) {
        setCornerRadius(radius);
        setStroke(strokeWidth, strokeColor);
        setColor(fillColor);
        return this;
    }
}
