/*
 * Application-wide holder: its statics are shared by every screen, and adShow is read once from
 * the AdShow preference when the application is created.
 */
package com.tools.tv.remote.lg;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;

import app.remote.handlers.ControllerActivity;

/**
 * The application: keeps the ad setting, the interstitial ad and the controller connected to the
 * TV, for every screen.
 */
public class DataHolder extends Application {
    public static c.b.b.a.a.l interstitialAd;
    /**
     * Set together with controller, to the same instance, by DiscoveryDialog.connect.
     */
    public static ControllerActivity connectedClient;
    public static ControllerActivity controller;

    public String adShow;

    @Override
    public void onCreate() {
        super.onCreate();
        interstitialAd = new c.b.b.a.a.l();
        adShow = PreferenceManager.getDefaultSharedPreferences(this).getString("AdShow", "unknown");
    }

    /**
     * Shows the interstitial when ads are on.
     */
    public void showAd(Activity activity) {
        // The default unknown contains no yes, so nothing is shown until AdShow holds a value such
        // as yes.
        if (adShow.contains("yes")) {
            interstitialAd.j();
        }
    }

    /**
     * Called after a screen has started the next one: shows the interstitial like showAd.
     */
    public void afterNavigation(Activity activity) {
        showAd(activity);
    }
}
