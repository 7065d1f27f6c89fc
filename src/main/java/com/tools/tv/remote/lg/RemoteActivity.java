/*
 * Shows one remote's buttons and sends the chosen button's Pronto code through the phone's
 * infrared emitter. onCreate parses the remoteData extra into remoteButtons. The grid adapter
 * shows each entry's name, and the item click handler reads the same list by position to call
 * sendIrCode; the grid's height is then set from that list's length. sendIrCode turns a Pronto
 * string into a carrier frequency in Hz and a microsecond on/off pattern for
 * ConsumerIrManager.transmit. When the AdShow preference contains "yes", two template views are
 * filled through the same loader steps; otherwise both are hidden.
 */
package com.tools.tv.remote.lg;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import c.b.b.a.a.e_2;
import c.b.b.a.e.a.cu2;
import c.b.b.a.e.a.fu2;
import c.b.b.a.e.a.hd;
import c.b.b.a.e.a.hu2;
import c.b.b.a.e.a.j1;
import c.b.b.a.e.a.jt2;
import c.b.b.a.e.a.k1;
import c.b.b.a.e.a.lg;
import c.b.b.a.e.a.y1;
import c.b.b.a.e.a.z1;
import app.remote.handlers.VolumeUpListener;
import app.remote.handlers.VolumeDownListener;
import app.remote.handlers.MuteListener;
import app.remote.handlers.ChannelUpListener;
import app.remote.handlers.ChannelDownListener;
import app.remote.handlers.MenuListener;
import app.remote.handlers.MenuUpListener;
import app.remote.handlers.MenuDownListener;
import app.remote.handlers.MenuLeftListener;
import app.remote.handlers.MenuRightListener;
import app.remote.handlers.OkListener;
import app.remote.handlers.PowerListener;
import app.remote.handlers.Button0Listener;
import app.remote.handlers.Button1Listener;
import app.remote.handlers.Button2Listener;
import app.remote.handlers.Button3Listener;
import app.remote.handlers.Button4Listener;
import app.remote.handlers.Button5Listener;
import app.remote.handlers.Button6Listener;
import app.remote.handlers.Button7Listener;
import app.remote.handlers.Button8Listener;
import app.remote.handlers.Button9Listener;
import app.remote.handlers.Marker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteActivity extends Activity {
    public JSONObject sectionFix;
    public ConsumerIrManager irManager;
    public Vibrator vibrator;

    /**
     * Each entry maps "name" to the label shown in a grid cell and "data" to a Pronto string. The
     * adapter and the click handler both index this same list, so clicking cell n sends entry n's
     * data. It is filled only in onCreate, and its final size also sets the grid height.
     */
    public List<Map<String, String>> remoteButtons = new ArrayList<>();

    public static final int defaultCode = 0;

    public String irCodeSample = "0000 006C 0022 0002 015B 00AD 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0016 0016 0016 0016 0041 0016 0041 0016 0016 0016 0016 0016 0041 0016 0041 0016 0041 0016 0041 0016 05F7 015B 0057 0016 0E6C";
    public ImageView powerButton;
    public ImageView muteButton;
    public ImageView volumePlusButton;
    public ImageView volumeMinusButton;
    public ImageView channelUpButton;
    public ImageView channelDownButton;
    public ImageView menuButton;
    public ImageView upButton;
    public ImageView downButton;
    public ImageView leftButton;
    public ImageView rightButton;
    public ImageView okButton;
    public ImageView button1;
    public ImageView button2;
    public ImageView button3;
    public ImageView button4;
    public ImageView button5;
    public ImageView button6;
    public ImageView button7;
    public ImageView button8;
    public ImageView button9;
    public ImageView button0;

    public GridView gridView;

    public String powerCode;
    public String volumeUpCode;
    public String volumeDownCode;
    public String muteCode;
    public String channelUpCode;
    public String channelDownCode;
    public String menuCode;
    public String menuUpCode;
    public String menuDownCode;
    public String menuLeftCode;
    public String menuRightCode;
    public String okCode;
    public String button0Code;
    public String button1Code;
    public String button2Code;
    public String button3Code;
    public String button4Code;
    public String button5Code;
    public String button6Code;
    public String button7Code;
    public String button8Code;
    public String button9Code;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote);

        vibrator= (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Taken from the application context; getSystemService can return null when the service is
        // absent, which sendIrCode checks before any transmit.
        irManager = (ConsumerIrManager) getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);
        gridView = findViewById(R.id.gridView);

        // The extra is the JSON text of one entry sent by RemoteListActivity. It must hold an
        // object "section_fix" and an array "section_very" whose items carry strings "Function"
        // and "Pronto". A JSONException anywhere here skips the adapter and click listener, so the
        // grid shows nothing even if some entries were already added, and a toast says so. Without
        // the extra the grid stays empty.
        if(getIntent().hasExtra("remoteData")){
            try{
                JSONObject remoteObj = new JSONObject(getIntent().getStringExtra("remoteData"));
                System.out.println("yoyo_obj="+remoteObj);
                sectionFix = remoteObj.getJSONObject("section_fix");
                JSONArray veryJsonArray = remoteObj.getJSONArray("section_very");

                // Items are appended in array order, so grid position i always matches
                // section_very item i.
                for (int i = 0; i < veryJsonArray.length(); i++) {
                    JSONObject jo_inside = veryJsonArray.getJSONObject(i);
                    System.out.println("yoyo_very="+jo_inside);

                    String function = jo_inside.getString("Function");
                    String pronto = jo_inside.getString("Pronto");

                    Map<String,String> item = new HashMap<String,String>(2);
                    item.put("name",function);
                    item.put("data",pronto);
                    remoteButtons.add(item);
                }

                // Only the "name" key is bound, to the gridBtn view of grid_item; the Pronto text
                // stays in the map for the click handler.
                SimpleAdapter simpleAdapter = new SimpleAdapter(
                        this,
                        remoteButtons,
                        R.layout.grid_item,
                        new String[] {"name"},
                        new int[] {R.id.gridBtn }
                );

                gridView.setAdapter(simpleAdapter);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Indexing remoteButtons by position is valid because the adapter wraps
                        // this very list and nothing in this class changes it afterwards.
                        sendIrCode(remoteButtons.get(position).get("data"));
                    }
                });

            }catch (JSONException e){
                Toast.makeText(this, "This remote's buttons could not be read", Toast.LENGTH_SHORT).show();
            }
        }
        // These lookups run whether or not the extra parsed, so the fixed keys stay usable when
        // the grid is empty.
        powerButton = findViewById(R.id.b_power);
        volumePlusButton = findViewById(R.id.b_vplus);
        volumeMinusButton = findViewById(R.id.b_vminus);
        muteButton = findViewById(R.id.b_vmute);
        channelUpButton = findViewById(R.id.b_chup);
        channelDownButton = findViewById(R.id.b_chdown);
        menuButton = findViewById(R.id.b_menu);
        upButton = findViewById(R.id.b_up);
        downButton = findViewById(R.id.b_down);
        leftButton = findViewById(R.id.b_left);
        rightButton = findViewById(R.id.b_right);
        okButton = findViewById(R.id.b_ok);
        button0 = findViewById(R.id.b_0);
        button1 = findViewById(R.id.b_1);
        button2 = findViewById(R.id.b_2);
        button3 = findViewById(R.id.b_3);
        button4 = findViewById(R.id.b_4);
        button5 = findViewById(R.id.b_5);
        button6 = findViewById(R.id.b_6);
        button7 = findViewById(R.id.b_7);
        button8 = findViewById(R.id.b_8);
        button9 = findViewById(R.id.b_9);
        // Each listener is built with this activity as its only argument, which gives it access to
        // the public code fields and to sendIrCode.
        powerButton.setOnClickListener(new PowerListener(this));
        volumePlusButton.setOnClickListener(new VolumeUpListener(this));
        volumeMinusButton.setOnClickListener(new VolumeDownListener(this));
        muteButton.setOnClickListener(new MuteListener(this));
        channelUpButton.setOnClickListener(new ChannelUpListener(this));
        channelDownButton.setOnClickListener(new ChannelDownListener(this));
        menuButton.setOnClickListener(new MenuListener(this));
        upButton.setOnClickListener(new MenuUpListener(this));
        downButton.setOnClickListener(new MenuDownListener(this));
        leftButton.setOnClickListener(new MenuLeftListener(this));
        rightButton.setOnClickListener(new MenuRightListener(this));
        okButton.setOnClickListener(new OkListener(this));
        button0.setOnClickListener(new Button0Listener(this));
        button1.setOnClickListener(new Button1Listener(this));
        button2.setOnClickListener(new Button2Listener(this));
        button3.setOnClickListener(new Button3Listener(this));
        button4.setOnClickListener(new Button4Listener(this));
        button5.setOnClickListener(new Button5Listener(this));
        button6.setOnClickListener(new Button6Listener(this));
        button7.setOnClickListener(new Button7Listener(this));
        button8.setOnClickListener(new Button8Listener(this));
        button9.setOnClickListener(new Button9Listener(this));

        ImageView BackList = findViewById(R.id.BackList);
        BackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this screen closes; the activity beneath it in the back stack is shown
                // again.
                RemoteActivity.this.finish();
            }
        });

        // AdShow decides below whether the two template views are filled or hidden, and
        // NativeAdvanceAd is the string handed to each loader. Missing keys read as "unknown",
        // which does not contain "yes", so the templates are hidden by default.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String RemoteAdShow = sharedPref.getString("AdShow", "unknown");
        String NativeAdvanceAd = sharedPref.getString("NativeAdvanceAd", "unknown");

        if(RemoteAdShow.contains("yes")) {

            c.b.b.a.a.o.e(this, "context cannot be null");
            // Each template gets its own run of the same steps: build the loader with the
            // NativeAdvanceAd string, attach the listener, build the loader object, then send one
            // request. Attaching and building can throw RemoteException; each failure is caught,
            // its message is passed to b.t.a_2, and the following steps still run.
            fu2 clientFactory1 = hu2.a.c;
            hd adapterCreator1 = new hd();
            c.b.b.a.e.a.q loaderBuilder1 = (c.b.b.a.e.a.q) new cu2(clientFactory1, this, NativeAdvanceAd, adapterCreator1).d(this, false);
            c.b.b.a.a.c0.b_2.c_2 nativeAdListener1 = new c.b.b.a.a.c0.b_2.c_2() {
                // OnUnifiedNativeAdLoadedListener implementation.
                @Override
                public void a(c.b.b.a.a.c0.b_2 unifiedNativeAd) {
                    Marker marker = new Marker();
                    // Runs when the loaded item arrives. It looks up the template view at that
                    // moment and styles it with a fresh Marker before handing over the item.
                    TemplateView template = findViewById(R.id.bannerRemote1_template);
                    template.setStyles(marker);
                    template.setNativeAd(unifiedNativeAd);
                }
            };
            try {
                loaderBuilder1.Q3(new lg(nativeAdListener1));
            } catch (RemoteException e) {
                b.t.a_2.I2("Failed to add google native ad listener", e);
            }
            e_2 adLoader1;
            try {
                // If building throws, a loader wrapping new y1(new z1()) replaces it, so adLoader1
                // is assigned on both paths before the request below.
                adLoader1 = new e_2(this, loaderBuilder1.b(), jt2.a);
            } catch (RemoteException e) {
                b.t.a_2.v2("Failed to build AdLoader.", e);
                z1 fallbackLoader1 = new z1();
                adLoader1 = new e_2(this, new y1(fallbackLoader1), jt2.a);
            }
            j1 requestBuilder1 = new j1();
            requestBuilder1.d.add("YOUR_TEST_DEVICE_ID");
            k1 adRequest1 = new k1(requestBuilder1);
            try {
                // The request combines the loader's own fields with adRequest1; a RemoteException
                // here is reported the same way and nothing further happens for this template.
                adLoader1.c.V(adLoader1.a.a(adLoader1.b_10, adRequest1));
            } catch (RemoteException e) {
                b.t.a_2.v2("Failed to load ad.", e);
            }

            c.b.b.a.a.o.e(this, "context cannot be null");
            fu2 clientFactory2 = hu2.a.c;
            hd adapterCreator2 = new hd();
            c.b.b.a.e.a.q loaderBuilder2 = (c.b.b.a.e.a.q) new cu2(clientFactory2, this, NativeAdvanceAd, adapterCreator2).d(this, false);
            c.b.b.a.a.c0.b_2.c_2 nativeAdListener2 = new c.b.b.a.a.c0.b_2.c_2() {
                // OnUnifiedNativeAdLoadedListener implementation.
                @Override
                public void a(c.b.b.a.a.c0.b_2 unifiedNativeAd) {
                    Marker marker = new Marker();
                    // The only difference from the first block is this target,
                    // bannerRemote2_template, so each template has its own loader and request.
                    TemplateView template = findViewById(R.id.bannerRemote2_template);
                    template.setStyles(marker);
                    template.setNativeAd(unifiedNativeAd);
                }
            };
            try {
                loaderBuilder2.Q3(new lg(nativeAdListener2));
            } catch (RemoteException e) {
                b.t.a_2.I2("Failed to add google native ad listener", e);
            }
            e_2 adLoader2;
            try {
                adLoader2 = new e_2(this, loaderBuilder2.b(), jt2.a);
            } catch (RemoteException e) {
                b.t.a_2.v2("Failed to build AdLoader.", e);
                z1 fallbackLoader2 = new z1();
                adLoader2 = new e_2(this, new y1(fallbackLoader2), jt2.a);
            }
            j1 requestBuilder2 = new j1();
            requestBuilder2.d.add("YOUR_TEST_DEVICE_ID");
            k1 adRequest2 = new k1(requestBuilder2);
            try {
                adLoader2.c.V(adLoader2.a.a(adLoader2.b_10, adRequest2));
            } catch (RemoteException e) {
                b.t.a_2.v2("Failed to load ad.", e);
            }
        }else {
            // GONE rather than INVISIBLE, so the hidden templates take no layout space.
            TemplateView template1 = findViewById(R.id.bannerRemote1_template);
            template1.setVisibility(View.GONE);

            TemplateView template2 = findViewById(R.id.bannerRemote2_template);
            template2.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Rows hold three cells here. For example, 7 buttons give ceil(7/3) = 3 rows, so the
        // height is 3*60 + 2*10 = 200 dp, converted to pixels for this screen. With no buttons,
        // rows is 0, the max keeps the gap term at 0, and the height becomes 0. The count includes
        // entries added before a JSON failure, even though no adapter was set then.
        int rows = (int) Math.ceil(remoteButtons.size() / (float) 3);
        params.height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                (rows * 60) + (Math.max(rows - 1, 0) * 10),
                getResources().getDisplayMetrics());
        gridView.setLayoutParams(params);

    }

    /**
     * Sends one Pronto hex code made of space-separated words. Word 1 is the frequency word, words
     * 2 and 3 are the pair counts of the once and repeat sequences, and durations start at word 4.
     * Any parse or index error is caught, so a malformed code sends nothing and a toast says so.
     */
    public void sendIrCode(String irCode) {
        try {
            // The vibration comes before the emitter check, so a press also buzzes on phones
            // without IR.
            vibrator.vibrate(5);
            // Checked on each press; without an emitter nothing is parsed or sent.
            if (irManager == null || !irManager.hasIrEmitter()) {
                Toast.makeText(this, "This Phone Does't have any IR Hardware Component", Toast.LENGTH_SHORT).show();
                return;
            } else {
                final String[] irData = irCode.split(" ");

                // Pronto frequency word to carrier frequency in Hz
                int frequency = Integer.parseInt(irData[1], 16);
                // Example: frequency word 0x0064 = 100 gives 100 * 0.241246 = 24.1246, and 1000000
                // / 24.1246 truncates to 41451 Hz.
                frequency = (int) (1000000 / (frequency * 0.241246));

                int count1 = Integer.parseInt(irData[2], 16);
                int count2 = Integer.parseInt(irData[3], 16);
                // The counts are of on/off pairs, hence the factor 2. Both sequences are laid end
                // to end in one pattern, so the repeat sequence is sent once, right after the once
                // sequence.
                int[] pattern1 = new int[(count1 + count2) * 2];
                int index = 0;
                for (int i = 4; i < 4 + (count1 * 2); i++, index++) {
                    // Each word is multiplied by the whole microseconds per carrier cycle, and
                    // that divisor is truncated first. At 41451 Hz, 1000000 / 41451 = 24, so word
                    // 0x0020 = 32 becomes 768 microseconds.
                    pattern1[index] = Integer.parseInt(irData[i], 16) * (1000000 / frequency);
                }
                // Index continues from the first loop, so the repeat words follow the once words
                // directly. A string with fewer words than its counts claim throws
                // ArrayIndexOutOfBoundsException, which the catch below turns into the toast.
                for (int i = 4 + (count1 * 2); i < (4 + (count1 * 2) + (count2 * 2)); i++, index++) {
                    pattern1[index] = Integer.parseInt(irData[i], 16) * (1000000 / frequency);
                }
                // transmit takes the pattern as alternating on and off durations in microseconds,
                // starting with on.
                irManager.transmit(frequency, pattern1);
            }
        }catch (Exception e){
            Toast.makeText(this, "This IR code could not be sent", Toast.LENGTH_SHORT).show();
        }
    }
}
