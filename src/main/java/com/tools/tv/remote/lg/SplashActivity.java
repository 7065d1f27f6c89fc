/*
 * Shows a full-screen splash. Three seconds later it starts StartActivity and, when the
 * application's adShow text contains "yes", calls j() on DataHolder's static interstitialAd;
 * onDestroy clears the handler so neither happens after the splash is gone.
 */
package com.tools.tv.remote.lg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

public class SplashActivity extends Activity {
    public DataHolder dataHolder;
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        dataHolder = (DataHolder) getApplication();

        View decorView = getWindow().getDecorView();

        // Sticky immersive mode hides both system bars, and the layout flags let content draw
        // behind them without resizing when the bars reappear.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);

        handler = new Handler();
        handler.postDelayed(new Runnable(){
            @Override
            public void run()
            {
                Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                startActivity(intent);
                // adShow is read when the delayed task runs, not when the splash starts.
                if(dataHolder.adShow.contains("yes")){
                    DataHolder.interstitialAd.j();
                }
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash within three seconds cancels the pending start screen and ad.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
