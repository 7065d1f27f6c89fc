/*
 * Shows the start screen with a start button that opens MainActivity, and fills a native ad
 * template when the stored "AdShow" preference contains "yes", hiding it otherwise. Pressing back
 * builds an exit dialog that repeats the same ad request into its own template view. The dialog's
 * OK button opens ThankYouActivity, and its cancel button only closes the dialog. Both the start
 * button and OK call afterNavigation(null) on the application object, so onCreate must have set
 * dataHolder and adShow before back can be handled.
 */
package com.tools.tv.remote.lg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.t.a_2;

import c.b.b.a.a.c0.b_2;
import c.b.b.a.a.e_2;
import c.b.b.a.a.o;
import c.b.b.a.e.a.cu2;
import c.b.b.a.e.a.hd;
import c.b.b.a.e.a.hu2;
import c.b.b.a.e.a.j1;
import c.b.b.a.e.a.jt2;
import c.b.b.a.e.a.k1;
import c.b.b.a.e.a.lg;
import c.b.b.a.e.a.q;
import c.b.b.a.e.a.y1;
import c.b.b.a.e.a.z1;
import app.remote.handlers.Marker;

public class StartActivity extends Activity {
    /**
     * Read from the "AdShow" preference in onCreate; ads are requested when the text contains
     * "yes" anywhere, and the default "unknown" turns them off.
     */
    public String adShow;
    /**
     * Ad unit id for the native ad requests, from the "NativeAdvanceAd" preference and "unknown"
     * when that key is absent.
     */
    public String nativeAdvanceAdId;
    public SharedPreferences preferences;
    /**
     * The application object cast to DataHolder in onCreate; the cast throws ClassCastException if
     * the app's application class is not DataHolder.
     */
    public DataHolder dataHolder;

    @Override
    public void onBackPressed() {
        // A new dialog is built on every back press, so each press starts its own ad request.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_demo);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The views looked up below, including the ad template and both buttons, come from this
        // inflated tree, which is the one the dialog shows.
        View dialogView = inflater.inflate(R.layout.dialog_demo, null);
        dialog.setContentView(dialogView);
        // Same ad sequence as onCreate, but the listener fills the template inside the dialog
        // rather than the activity layout.
        if (adShow.contains("yes")) {
            o.e(this, "context cannot be null");
            q adLoaderBuilder = (q) new cu2(hu2.a.c, this, nativeAdvanceAdId, new hd()).d(this, false);
            b_2.c_2 nativeAdListener = new b_2.c_2() {
                @Override
                public void a(b_2 unifiedNativeAd) {
                    Marker marker = new Marker();
                    TemplateView template = dialogView.findViewById(R.id.bannerdialog_template);
                    template.setStyles(marker);
                    template.setNativeAd(unifiedNativeAd);
                }
            };
            try {
                adLoaderBuilder.Q3(new lg(nativeAdListener));
            } catch (RemoteException e) {
                a_2.I2("Failed to add google native ad listener", e);
            }
            // Declared outside the try blocks so the fallback assigned in the catch can still be
            // used by the load call further down.
            e_2 adLoader;
            try {
                adLoader = new e_2(this, adLoaderBuilder.b(), jt2.a);
            } catch (RemoteException e) {
                a_2.v2("Failed to build AdLoader.", e);
                // If building fails, a loader made from fallback objects is used instead, so the
                // load call still has a loader to run on.
                adLoader = new e_2(this, new y1(new z1()), jt2.a);
            }
            j1 requestBuilder = new j1();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            k1 adRequest = new k1(requestBuilder);
            try {
                adLoader.c.V(adLoader.a.a(adLoader.b_10, adRequest));
            } catch (RemoteException e) {
                // A load failure is only logged, and the dialog still opens with its buttons.
                a_2.v2("Failed to load ad.", e);
            }
        } else {
            // With ads off, the template is removed from layout, so the dialog holds no empty ad
            // space.
            TemplateView template = dialogView.findViewById(R.id.bannerdialog_template);
            template.setVisibility(View.GONE);
        }
        Button dialogOkButton = dialogView.findViewById(R.id.dialog_ok);
        dialogOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ThankYouActivity is started before the dialog is dismissed; back on that screen
                // closes the whole task.
                Intent intent = new Intent(StartActivity.this, ThankYouActivity.class);
                startActivity(intent);
                dialog.dismiss();
                dataHolder.afterNavigation(null);
            }
        });
        Button dialogCancelButton = dialogView.findViewById(R.id.dialog_cancel);
        dialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Settings applied to the dialog's window after show(): the width matches the parent and
        // the height wraps the content.
        dialog.setTitle("exit");
        dialog.show();
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Kept in a field so the click listeners can call afterNavigation later.
        dataHolder = (DataHolder)getApplication();

        TextView startButton = findViewById(R.id.startBtn);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), MainActivity.class);
                startActivity(intent);
                // Called right after MainActivity is started, with a null argument.
                dataHolder.afterNavigation(null);
            }
        });

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Both values are read once per onCreate, and onBackPressed reuses them, so changes to the
        // preferences are picked up only when the activity is created again.
        adShow = preferences.getString("AdShow", "unknown");
        nativeAdvanceAdId = preferences.getString("NativeAdvanceAd", "unknown");
        if (adShow.contains("yes")) {
            // Logs the native ad unit id under a debug tag before the request is made.
            Log.d("yoyoyo", nativeAdvanceAdId);
            o.e(this,"context cannot be null");
            q adLoaderBuilder = (q) new cu2(hu2.a.c, this, nativeAdvanceAdId, new hd()).d(this, false);
            b_2.c_2 nativeAdListener = new b_2.c_2() {
                @Override
                public void a(b_2 unifiedNativeAd) {
                    Marker marker = new Marker();
                    // Looks the template up in the activity's own layout, unlike the dialog
                    // version, which searches dialogView.
                    TemplateView template = findViewById(R.id.bannerstart_template);
                    template.setStyles(marker);
                    template.setNativeAd(unifiedNativeAd);
                }
            };
            try {
                adLoaderBuilder.Q3(new lg(nativeAdListener));
            } catch (RemoteException e) {
                a_2.I2("Failed to add google native ad listener", e);
            }
            e_2 adLoader;
            try {
                adLoader = new e_2(this, adLoaderBuilder.b(), jt2.a);
            } catch (RemoteException e) {
                a_2.v2("Failed to build AdLoader.", e);
                adLoader = new e_2(this, new y1(new z1()), jt2.a);
            }
            j1 requestBuilder = new j1();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            k1 adRequest = new k1(requestBuilder);
            try {
                adLoader.c.V(adLoader.a.a(adLoader.b_10, adRequest));
            } catch (RemoteException e) {
                a_2.v2("Failed to load ad.", e);
            }
        } else {
            TemplateView template =  findViewById(R.id.bannerstart_template);
            template.setVisibility(View.GONE);
        }

    }
}
