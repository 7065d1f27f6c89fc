/*
 * Lists the remotes stored in the LG.json asset and opens the chosen one in RemoteActivity.
 * onCreate reads the whole asset as UTF-8 and turns each element of its top-level JSON array into
 * a row labelled "Remote N". That element's JSON text is kept as hidden data and passed as the
 * remoteData extra on click. Leaving by the back key or the BackList view, and each launch of a
 * remote, call showAd(null) on the application object cast to DataHolder. A banner container is
 * filled when the AdShow preference contains "yes" and hidden otherwise.
 */
package com.tools.tv.remote.lg;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import c.b.b.a.a.f;
import c.b.b.a.a.g;
import c.b.b.a.a.i;
import c.b.b.a.a.k;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteListActivity extends Activity {
    /**
     * The cast in onCreate requires the application's class to be DataHolder, or a
     * ClassCastException ends onCreate.
     */
    public DataHolder dataHolder;
    public List<Map<String, String>> remoteList = new ArrayList<>();
    public ListView listView;
    public String AdShow;
    public String BannerAd;
    public SharedPreferences sharedPref;

    @Override
    public void onBackPressed() {
        dataHolder.showAd(null);
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remotelist);
        dataHolder = (DataHolder) getApplication();
        listView = findViewById(R.id.myListView);

        try{
            String myJson = null;
            try {
                InputStream is = getApplicationContext().getAssets().open("LG.json");

                int size = is.available();

                byte[] buffer = new byte[size];

                is.read(buffer);

                is.close();

                myJson = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();

            }
            JSONArray jsonArray = new JSONArray(myJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                System.out.println("yoyo="+(i+1));
                JSONObject jo_inside = jsonArray.getJSONObject(i);
                Map<String,String> item = new HashMap<String,String>(2);
                // Labels count from 1 by array position, so row 0 reads "Remote 1". The whole
                // element is stored as text and parsed again by RemoteActivity.
                item.put("name","Remote "+(i+1));
                item.put("data",jo_inside.toString());
                remoteList.add(item);
            }

            SimpleAdapter simpleAdapter = new SimpleAdapter(
                    this,
                    remoteList,
                    R.layout.list_view,
                    new String[] {"name"},
                    new int[] {R.id.label }
            );

            listView.setAdapter(simpleAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(RemoteListActivity.this,RemoteActivity.class);
                    intent.putExtra("remoteData",remoteList.get(position).get("data"));
                    startActivity(intent);
                    dataHolder.showAd(null);
                }
            });

        }catch (JSONException e) {
            // On a parse error only the stack trace is printed; the list gets no adapter, but the
            // back view and the banner below are still set up.
            e.printStackTrace();
        }

        ImageView BackList = findViewById(R.id.BackList);
        BackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataHolder.showAd(null);
                RemoteListActivity.this.finish();
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        AdShow = sharedPref.getString("AdShow", "unknown");
        BannerAd = sharedPref.getString("BannerAd", "unknown");
        LinearLayout adViewRemoteListBannerContainer = findViewById(R.id.adViewRemoteListBannerContainer);

        // A missing preference reads "unknown", so the banner stays off unless the stored text
        // contains "yes".
        if(AdShow.contains("yes")){
            // Create an ad.
            k adView = new i(RemoteListActivity.this);
            adView.setAdUnitId(BannerAd);
            adViewRemoteListBannerContainer.addView(adView);

            // Create an ad request.
            f.a_2 builder = new f.a_2();
            f adRequest = new f(builder);

            // Get the Display object
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            // Fills outMetrics for the default display. For example, widthPixels 1080 at density
            // 3.0 gives adWidth 360 below, with the int cast dropping any fraction.
            display.getMetrics(outMetrics);


// Get the width of the screen in pixels
            float widthPixels = outMetrics.widthPixels;

// Get the density of the screen: (e.g. 0.75, 1, 1.5, etc)
            float density = outMetrics.density;

// Calculate the width in dp
            int adWidth = (int) (widthPixels / density);

// Request and display a ad
            adView.setAdSize(g.a(this, adWidth));
            adView.a(adRequest);



        }else {
            // GONE, so the empty container takes no layout space.
            adViewRemoteListBannerContainer.setVisibility(View.GONE);
        }
    }
}
