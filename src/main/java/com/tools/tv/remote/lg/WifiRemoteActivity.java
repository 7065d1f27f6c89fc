/*
 * Shows a remote-control screen whose buttons each send one RemoteKey through a ControllerActivity
 * taken from the application object. onCreate must run first. It inflates the layout, copies the
 * shared controller into a static field, and reads string settings from the default
 * SharedPreferences. It also registers this activity as click listener on each button, then either
 * builds a banner view or hides its container. onClick then maps the clicked view id to a key with
 * a switch and passes it to controller.sendKey, while RemoteKey fixes the key order that fromIndex
 * relies on.
 */
package com.tools.tv.remote.lg;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import c.b.b.a.a.f;
import c.b.b.a.a.g;
import c.b.b.a.a.i;
import c.b.b.a.a.k;
import app.remote.handlers.ControllerActivity;

import java.util.Objects;

/**
 * Acts as the single OnClickListener for all keypad buttons, so adding a button needs both a
 * setOnClickListener(this) call in onCreate and a case in onClick; an id without a case is
 * silently ignored.
 */
public class WifiRemoteActivity extends Activity  implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance of this activity; onCreate refreshes it from
     * DataHolder.controller and onClick reads it, so it must be set there before any button is
     * pressed.
     */
    public static ControllerActivity controller;

    /**
     * Kept as fields only for the listener wiring in onCreate; onClick dispatches on the view id,
     * not on these references.
     */
    public ImageButton upButton,downButton,leftButton,rightButton,okButton,backButton,powerButton,
            menuButton,optionButton,volUpButton,volDownButton,muteButton,homeButton,settingButton,
            chUpButton,chDownButton,redButton,greenButton,yellowButton,blueButton,guideButton,playButton,pauseButton;

    public ImageButton oneButton,twoButton,threeButton,fourButton,fiveButton,sixButton,sevenButton;
    public ImageButton eightButton,nineButton,zeroButton;
    public ImageButton numberButton;

    /**
     * Value of the "AdShow" preference, or "unknown" when it is unset; only whether it contains
     * "yes" is ever checked.
     */
    public String adShowSetting;
    public SharedPreferences preferences;
    public DataHolder dataHolder;
    /**
     * Value of the "BannerAd" preference, passed to setAdUnitId when the banner branch runs;
     * "unknown" when unset.
     */
    public String BannerAdId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, which would otherwise find no views.
        setContentView(R.layout.activity_wifiremote);

        // The cast requires the application class declared for the app to be DataHolder, otherwise
        // it throws ClassCastException before any view is wired.
        dataHolder = (DataHolder)this.getApplication();
        Objects.requireNonNull(dataHolder);
        // Copies the controller the application holds at this moment; a controller replaced later
        // in DataHolder is not seen here until the activity is created again.
        controller = DataHolder.controller;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The default "unknown" contains no "yes", so with no stored value the banner container is
        // hidden further down.
        adShowSetting = preferences.getString("AdShow", "unknown");
        preferences.getString("NativeAdvanceAd", "unknown");
        BannerAdId = preferences.getString("BannerAd", "unknown");

        getIntent().getExtras();


        // The back arrow in the layout only finishes this activity; it sends no key to the TV.
        ImageView backList =  findViewById(R.id.BackList);
        backList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each lookup assumes the id exists in activity_wifiremote; a missing id returns null and
        // the following setOnClickListener throws NullPointerException.
        oneButton = findViewById(R.id.btnOne);
        oneButton.setOnClickListener(this);

        twoButton = findViewById(R.id.btnTwo);
        twoButton.setOnClickListener(this);

        threeButton = findViewById(R.id.btnThree);
        threeButton.setOnClickListener(this);

        fourButton = findViewById(R.id.btnFour);
        fourButton.setOnClickListener(this);

        fiveButton = findViewById(R.id.btnFive);
        fiveButton.setOnClickListener(this);

        sixButton = findViewById(R.id.btnSix);
        sixButton.setOnClickListener(this);

        sevenButton = findViewById(R.id.btnSeven);
        sevenButton.setOnClickListener(this);

        eightButton = findViewById(R.id.btnEight);
        eightButton.setOnClickListener(this);

        nineButton = findViewById(R.id.btnNine);
        nineButton.setOnClickListener(this);

        zeroButton = findViewById(R.id.btnZero);
        zeroButton.setOnClickListener(this);

        upButton = findViewById(R.id.btnUp);
        upButton.setOnClickListener(this);

        upButton = findViewById(R.id.btnUp);
        upButton.setOnClickListener(this);

        leftButton = findViewById(R.id.btnLeft);
        leftButton.setOnClickListener(this);

        rightButton = findViewById(R.id.btnRight);
        rightButton.setOnClickListener(this);

        downButton = findViewById(R.id.btnDown);
        downButton.setOnClickListener(this);

        okButton = findViewById(R.id.btnOk);
        okButton.setOnClickListener(this);

        powerButton = findViewById(R.id.btnPower);
        powerButton.setOnClickListener(this);

        menuButton = findViewById(R.id.btnMenu);
        menuButton.setOnClickListener(this);

        optionButton = findViewById(R.id.btnOption);
        optionButton.setOnClickListener(this);

        numberButton = findViewById(R.id.btnNumber);
        numberButton.setOnClickListener(this);

        volUpButton = findViewById(R.id.btnVolUp);
        volUpButton.setOnClickListener(this);

        volDownButton = findViewById(R.id.btnVolDown);
        volDownButton.setOnClickListener(this);

        muteButton = findViewById(R.id.btnMute);
        muteButton.setOnClickListener(this);

        homeButton = findViewById(R.id.btnHome);
        homeButton.setOnClickListener(this);

        settingButton = findViewById(R.id.btnSetting);
        settingButton.setOnClickListener(this);

        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);

        chUpButton = findViewById(R.id.btnChUp);
        chUpButton.setOnClickListener(this);

        chDownButton = findViewById(R.id.btnChDown);
        chDownButton.setOnClickListener(this);

        redButton = findViewById(R.id.btnRed);
        redButton.setOnClickListener(this);

        greenButton = findViewById(R.id.btnGreen);
        greenButton.setOnClickListener(this);

        yellowButton = findViewById(R.id.btnYellow);
        yellowButton.setOnClickListener(this);

        blueButton = findViewById(R.id.btnBlue);
        blueButton.setOnClickListener(this);

        guideButton = findViewById(R.id.btnGuide);
        guideButton.setOnClickListener(this);

        playButton = findViewById(R.id.btnPlay);
        playButton.setOnClickListener(this);

        pauseButton = findViewById(R.id.btnPause);
        pauseButton.setOnClickListener(this);

        LinearLayout BannerLayout = findViewById(R.id.adViewWifiRemoteBannerContainer);
        // Uses contains rather than equals, so any stored value with "yes" inside it, "yes" itself
        // included, turns the banner on.
        if(adShowSetting.contains("yes")){
            k adView = new i(this);
            adView.setAdUnitId(BannerAdId);
            BannerLayout.addView(adView);
            f.a_2 builder = new f.a_2();
            f adRequest = new f(builder);

            Display display =getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density  = outMetrics.density;
            float adWidthPixels = outMetrics.widthPixels;
            // Converts the screen width from pixels to density-independent units, truncating
            // toward zero; for example 1080 px at density 2.625 gives 411.43, cast to 411.
            int adWidth = (int) (adWidthPixels / density);
            g adSize = g.a(this, adWidth);
            adView.setAdSize(adSize);
            // Comes after the unit id and size are set on the view and after it has been added to
            // the layout.
            adView.a(adRequest);

        }else{
            // GONE removes the container from layout entirely, so it takes no space instead of
            // leaving an empty strip.
            BannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the UI thread for each click; each case makes one sendKey call with null as the
     * first argument and ends with break, so exactly one key is sent per recognised id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOne:
                controller.sendKey(null, RemoteKey.ONE);
                break;
            case R.id.btnTwo:
                controller.sendKey(null, RemoteKey.TWO);
                break;
            case R.id.btnThree:
                controller.sendKey(null, RemoteKey.THREE);
                break;
            case R.id.btnFour:
                controller.sendKey(null, RemoteKey.FOUR);
                break;
            case R.id.btnFive:
                controller.sendKey(null, RemoteKey.FIVE);
                break;
            case R.id.btnSix:
                controller.sendKey(null, RemoteKey.SIX);
                break;
            case R.id.btnSeven:
                controller.sendKey(null, RemoteKey.SEVEN);
                break;
            case R.id.btnEight:
                controller.sendKey(null, RemoteKey.HEIGHT);
                break;
            case R.id.btnNine:
                controller.sendKey(null, RemoteKey.NINE);
                break;
            case R.id.btnZero:
                controller.sendKey(null, RemoteKey.ZERO);
                break;
            case R.id.btnUp:
                controller.sendKey(null, RemoteKey.UP);
                break;
            case R.id.btnLeft:
                controller.sendKey(null, RemoteKey.LEFT);
                break;
            case R.id.btnRight:
                controller.sendKey(null, RemoteKey.RIGHT);
                break;
            case R.id.btnDown:
                controller.sendKey(null, RemoteKey.DOWN);
                break;
            case R.id.btnOk:
                controller.sendKey(null, RemoteKey.ENTER);
                break;
            // Two ids share this case through fall-through, so both buttons send the same key.
            case R.id.btnNumber:
            case R.id.btnOption:
                controller.sendKey(null,RemoteKey.ZERO);
                break;
            case R.id.btnPower:
                controller.sendKey(null, RemoteKey.OFF);
                break;
            case R.id.btnMenu:
                controller.sendKey(null, RemoteKey.ASTERISK);
                break;
            case R.id.btnVolUp:
                controller.sendKey(null, RemoteKey.VOLUME_INCREASE);
                break;
            case R.id.btnVolDown:
                controller.sendKey(null, RemoteKey.VOLUME_DECREASE);
                break;
            case R.id.btnMute:
                controller.sendKey(null, RemoteKey.MUTE);
                break;
            case R.id.btnHome:
                controller.sendKey(null, RemoteKey.HOME);
                break;
            case R.id.btnSetting:
                controller.sendKey(null, RemoteKey.MENU);
                break;
            case R.id.btnBack:
                controller.sendKey(null, RemoteKey.BACK);
                break;
            case R.id.btnChUp:
                controller.sendKey(null, RemoteKey.CHANNEL_INCREASE);
                break;
            case R.id.btnChDown:
                controller.sendKey(null, RemoteKey.CHANNEL_DECREASE);
                break;
            case R.id.btnRed:
                controller.sendKey(null, RemoteKey.RED);
                break;
            case R.id.btnGreen:
                controller.sendKey(null, RemoteKey.GREEN);
                break;
            case R.id.btnYellow:
                controller.sendKey(null, RemoteKey.YELLOW);
                break;
            case R.id.btnBlue:
                controller.sendKey(null, RemoteKey.BLUE);
                break;
            case R.id.btnGuide:
                controller.sendKey(null, RemoteKey.GUIDE);
                break;
            case R.id.btnPlay:
                controller.sendKey(null, RemoteKey.PLAY);
                break;
            case R.id.btnPause:
                controller.sendKey(null, RemoteKey.PAUSE);
                break;
        }
    }

    /**
     * Declaration order defines each constant's ordinal, which fromIndex uses as its index, so
     * inserting or reordering constants changes which key a given number maps to.
     */
    public enum RemoteKey {
        /**
         * Digits come first so that ordinals 0 to 9 equal the digit: ZERO is 0 and NINE is 9.
         */
        ZERO,

        ONE,

        TWO,

        THREE,

        FOUR,

        FIVE,

        SIX,

        SEVEN,

        /**
         * onClick sends this constant for btnEight, keeping ordinal 8 in line with the digit.
         */
        HEIGHT,

        NINE,

        TV,

        YOUTUBE,

        NETFLIX,

        AMAZON,

        HDMI1,

        HDMI2,

        HDMI3,

        COMPONENT,

        AV1,

        GUIDE,

        SMART_SHARE,

        ON,

        OFF,

        MUTE,

        VOLUME_INCREASE,

        VOLUME_DECREASE,

        CHANNEL_INCREASE,

        CHANNEL_DECREASE,

        PLAY,

        PAUSE,

        STOP,

        REWIND,

        FORWARD,

        NEXT,

        PREVIOUS,

        PROGRAM,

        SOURCE,

        INTERNET,

        BACK,

        UP,

        DOWN,

        LEFT,

        RIGHT,

        ENTER,

        EXIT,

        DASH,

        HOME,

        RED,

        GREEN,

        YELLOW,

        BLUE,

        THREE_D,

        MENU,

        ASTERISK;

        /**
         * Returns the constant whose ordinal is aIndex; with 54 constants the valid indices are 0
         * to 53, so fromIndex(7) gives SEVEN and fromIndex(53) gives ASTERISK, while a negative
         * index or one of 54 and up throws ArrayIndexOutOfBoundsException.
         */
        public static RemoteKey fromIndex(final int aIndex){
            // values() returns a new array copy on each call, so every lookup allocates.
            return RemoteKey.values()[aIndex];
        }
    }

}
