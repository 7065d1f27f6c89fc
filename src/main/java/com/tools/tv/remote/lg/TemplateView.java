/*
 * Plain holder: the setters store the styles and the ad in public fields, and the view itself
 * draws nothing from them, acting as an ordinary FrameLayout.
 */
package com.tools.tv.remote.lg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.remote.handlers.Marker;
import c.b.b.a.a.c0.b_2;

/**
 * Slot for a native ad: keeps the styles and the ad it is given.
 */
public class TemplateView extends FrameLayout {
    public Marker styles;
    public b_2 nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(Marker styles) {
        this.styles = styles;
    }

    public void setNativeAd(b_2 nativeAd) {
        this.nativeAd = nativeAd;
    }
}
