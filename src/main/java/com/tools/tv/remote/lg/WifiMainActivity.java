/*
 * Home screen for the connected TV. It shows the stored device name and sends a listApps request
 * through the shared client each time it is created, and its two buttons open WifiRemoteActivity
 * and WifiApplicationActivity. The back key and the back icon both just finish the activity. A
 * screen-width banner ad is shown when the "AdShow" preference contains "yes", and its container
 * is hidden otherwise.
 */
package com.tools.tv.remote.lg;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.b.b.a.a.f;
import c.b.b.a.a.g;
import c.b.b.a.a.i;
import c.b.b.a.a.k;
import app.remote.handlers.ControllerActivity;

public class WifiMainActivity extends Activity {
    /**
     * Static copy of DataHolder.connectedClient made in onCreate; it must be non-null then,
     * because send is called on it straight away.
     */
    public static ControllerActivity tvClient;
    public LinearLayout remoteButton;
    public LinearLayout applicationButton;
    public String adShow, bannerAdId;
    public SharedPreferences preferences;
    public DataHolder dataHolder;

    @Override
    public void onBackPressed() {
        Log.d("yoyo", "back pressed");
        // Only finishes this screen, with no exit dialog like the one StartActivity shows.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifimain);

        dataHolder = (DataHolder) getApplication();
        tvClient = DataHolder.connectedClient;

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        adShow = preferences.getString("AdShow", "unknown");
        bannerAdId = preferences.getString("BannerAd", "unknown");

        // Name shown in the header, from the "Dn" preference, with a fixed default text when that
        // key was never saved.
        String DeviceName = preferences.getString("Dn", "Samsung TV Wifi Remote");

        TextView deviceTextView = findViewById(R.id.textView2);
        deviceTextView.setText(DeviceName);

        // Sent on every onCreate, so a recreated activity sends the request again.
        tvClient.send(ControllerActivity.buildRequest("ssap://com.webos.applicationManager/listApps"), "Application");

        remoteButton = findViewById(R.id.remote);
        remoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WifiMainActivity.this, WifiRemoteActivity.class);
                startActivity(intent);
            }
        });

        applicationButton = findViewById(R.id.application);
        applicationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WifiMainActivity.this, WifiApplicationActivity.class);
                startActivity(intent);
            }
        });

        ImageView backList = findViewById(R.id.BackList);
        backList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("yoyo", "back pressed");
                WifiMainActivity.this.finish();
            }
        });

        LinearLayout adContainerView = findViewById(R.id.adViewWifiMainBannerContainer);
        if (adShow.contains("yes")) {
            k adView = new i(this);
            adView.setAdUnitId(bannerAdId);
            adContainerView.addView(adView);
            f adRequest = new f(new f.a_2());
            // Same banner sizing as the app list screen: for example, 720 px at density 2.0 gives
            // a 360 dp wide banner.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Banner width is the screen width in dp
            g adSize = g.a(this, (int) (outMetrics.widthPixels / outMetrics.density));
            adView.setAdSize(adSize);
            adView.a(adRequest);
        } else {
            adContainerView.setVisibility(View.GONE);
        }
    }
}
