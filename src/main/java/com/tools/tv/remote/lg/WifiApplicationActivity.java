/*
 * Lists the apps held by the shared TV client in a three-column grid, and sends a launch request
 * with an app's "id" when its cell is tapped. The grid uses the same list object the client
 * exposes in its apps field when onCreate runs. A banner ad sized to the screen width in dp is
 * added when the "AdShow" preference contains "yes", and the banner container is hidden otherwise.
 * The back icon simply finishes the activity.
 */
package com.tools.tv.remote.lg;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.b.a.a.f;
import c.b.b.a.a.g;
import c.b.b.a.a.i;
import c.b.b.a.a.k;
import app.remote.handlers.ControllerActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class WifiApplicationActivity extends Activity {
    /**
     * Static, and reassigned from DataHolder.connectedClient on every onCreate; the view holder's
     * tap handler sends through it, so it must be non-null before this screen opens.
     */
    public static ControllerActivity tvClient;
    public String adShow, bannerAdId;
    public SharedPreferences preferences;
    public DataHolder dataHolder;
    /**
     * The empty list is replaced in onCreate by the client's apps list.
     */
    public ArrayList<HashMap<String, String>> appList = new ArrayList<>();
    public RecyclerView.Adapter appAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifiapplication);

        dataHolder = (DataHolder) getApplication();
        tvClient = DataHolder.connectedClient;

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        adShow = preferences.getString("AdShow", "unknown");
        bannerAdId = preferences.getString("BannerAd", "unknown");

        // Assigns a reference and makes no copy, so the adapter shows the client's own list, and
        // later changes to it appear only after the adapter is notified.
        appList = tvClient.apps;
        RecyclerView recyclerGroupApps = findViewById(R.id.recyclerAppView);
        // Declares that the RecyclerView's own size does not depend on how many items the adapter
        // holds.
        recyclerGroupApps.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerGroupApps.setLayoutManager(layoutManager);
        // Only this three-column GridLayoutManager, set last, stays in effect.
        layoutManager = new GridLayoutManager(this,3);
        recyclerGroupApps.setLayoutManager(layoutManager);
        appAdapter = new AppAdapter(appList);
        recyclerGroupApps.setAdapter(appAdapter);


        ImageView backList = findViewById(R.id.BackList);
        backList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WifiApplicationActivity.this.finish();
            }
        });

        LinearLayout adContainerView = findViewById(R.id.adViewWifiAppsBannerContainer);
        if (adShow.contains("yes")) {
            k adView = new i(this);
            adView.setAdUnitId(bannerAdId);
            adContainerView.addView(adView);
            f adRequest = new f(new f.a_2());
            // The width in dp is widthPixels divided by the float density, then truncated: 1080 px
            // at density 2.625 gives 411.4, which becomes 411.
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

    /**
     * Binds each map in the list to a square cell that shows the map's "data" value and launches
     * the map's "id" value when tapped.
     */
    public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
        public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final TextView appNameView;
            public final LinearLayout appBoxView;

            public AppViewHolder(View view) {
                super(view);
                view.setOnClickListener(this);
                appNameView = view.findViewById(R.id.appName);
                appBoxView = view.findViewById(R.id.appBox);
            }

            @Override
            public void onClick(View view) {
                // The row's current adapter position selects the entry, so the tap follows the
                // list order at the time of the click.
                final int pos = getAdapterPosition();
                // Here appList resolves to the adapter's field, which is the same list object the
                // activity holds.
                final String appId = appList.get(pos).get("id");
                // Builds a request for the launcher launch URI with the key "id" set to the tapped
                // app's id, and sends it with an empty second argument.
                tvClient.send(ControllerActivity.buildPayloadRequest("ssap://system.launcher/launch","id", appId), "");
                Log.d("appid", appId);
            }
        }

        public final ArrayList<HashMap<String, String>> appList;


        public AppAdapter(ArrayList<HashMap<String, String>> appList) {
            this.appList = appList;
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.apps_row_item, viewGroup, false);
            return new AppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AppViewHolder viewHolder, final int position) {

            String appTitle = appList.get(position).get("data");
            viewHolder.appNameView.setText(appTitle);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // widthPixels / 3 is integer division, done before the value becomes a double: 1080 px
            // gives 360, so each cell is round(352.8) = 353 px square, with round(3.6) = 4 px
            // margins on each side.
            double w = displayMetrics.widthPixels / 3;

            double side = w * .98;
            int width = (int) Math.round(side);
            int height = width;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width , height);
            // The margin is 1% of one column's width, while the side is 98% of it.
            w *=  .01;
            int margin =(int) Math.round(w) ;
            layoutParams.setMargins(margin, margin,margin,margin);
            viewHolder.appBoxView.setLayoutParams(layoutParams);

        }

        @Override
        public int getItemCount() {
            return appList.size();
        }
    }

}
