/*
 * Sets corner radius, stroke and fill colour on this GradientDrawable and returns the same
 * instance, so a second call on one object restyles that drawable rather than making a new one.
 */
package org.prisabex.InjectedRootFilesManager;

import android.graphics.drawable.GradientDrawable;

class RoundedStrokeDrawableVariant extends GradientDrawable {
    final MainActivity mainActivity;

    RoundedStrokeDrawableVariant(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public GradientDrawable createRoundedStrokeDrawable(int radius, int strokeWidth, int strokeColor, int fillColor) {
        setCornerRadius(radius);
        setStroke(strokeWidth, strokeColor);
        setColor(fillColor);
        return this;
    }
}
