/*
 * Robolectric tests of the screens around the remotes: the splash delay, start screen navigation
 * and its exit dialog, the main menu, and every ad slot with ads off and with ads on. Ad state
 * lives in static DataHolder fields and in the default preferences, so the ad-on test must store
 * AdShow and rerun the application's onCreate before it sets up any screen.
 */
package com.tools.tv.remote.lg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.IConsumerIrService;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;

import standin.IrEmitter;

/** The screens around the remotes, and the ad slots. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Before each test, a fresh IrEmitter is registered under the consumer IR service name, so any
     * lookup of that service finds an emitter.
     */
    @Before
    public void registerIrEmitter() {
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, new IrEmitter());
    }

    /**
     * Consumes the intent that from last started, asserts that it targets type, and sets that
     * activity up from the same intent so its extras survive. If nothing was started, the intent
     * is null and this fails with a NullPointerException rather than an assertion.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the exit dialog with Back on the start screen. */
    public static Dialog exitDialog(StartActivity start) {
        // Gives the latest dialog Robolectric saw, so if Back showed none this returns an older
        // dialog or null.
        start.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    /** The README's start command: the app starts and its start screen opens. */
    @Test
    public void splashOpensStartAfterThreeSeconds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DataHolder);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Nothing has started after 2 s and StartActivity has after 3 s, so the splash delay is
        // above 2 s and at most 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(StartActivity.class, next).setup();
    }

    @Test
    public void startScreenNavigatesAndAsksBeforeExit() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.startBtn).performClick();
        // next consumes the MainActivity intent, so the exit check below finds ThankYouActivity
        // first in the queue.
        next(start, MainActivity.class);

        Dialog dialog = exitDialog(start);
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());

        exitDialog(start).findViewById(R.id.dialog_ok).performClick();
        ThankYouActivity thanks = next(start, ThankYouActivity.class);
        // The event is null, so onKeyDown must decide on the key code alone.
        thanks.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void mainMenuOpensTheIrListAndTheTvSearch() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.irRemote).performClick();
        next(main, RemoteListActivity.class);
        // The TV search opens as a dialog on the main menu, not as a new activity.
        main.findViewById(R.id.wifiRemote).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DiscoveryDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Every screen with ad slots, the Wi-Fi ones on a controller with no TV behind it. */
    public static Activity[] screensWithAds() {
        MainActivity controller = Robolectric.setupActivity(MainActivity.class);
        controller.ipAddress = "127.0.0.1";
        DataHolder.connectedClient = controller;
        DataHolder.controller = controller;
        return new Activity[] {Robolectric.setupActivity(StartActivity.class),
                Robolectric.setupActivity(RemoteListActivity.class), IrRemoteTest.openRemote(0),
                Robolectric.setupActivity(WifiMainActivity.class), Robolectric.setupActivity(WifiRemoteActivity.class),
                Robolectric.setupActivity(WifiApplicationActivity.class)};
    }

    public static final int[] TEMPLATES = {R.id.bannerstart_template, R.id.bannerRemote1_template,
            R.id.bannerRemote2_template};
    public static final int[] BANNERS = {R.id.adViewRemoteListBannerContainer, R.id.adViewWifiMainBannerContainer,
            R.id.adViewWifiRemoteBannerContainer, R.id.adViewWifiAppsBannerContainer};

    @Test
    public void adsOffHideEverySlot() {
        // The 7 fixes the total number of slots over the six screens, so adding or removing a slot
        // means changing it in both ad tests. findViewById gives null for an id a screen lacks, so
        // each screen counts only its own slots.
        int slots = 0;
        for (Activity screen : screensWithAds()) {
            for (int id : concat(TEMPLATES, BANNERS)) {
                View slot = screen.findViewById(id);
                if (slot != null) {
                    assertEquals(View.GONE, slot.getVisibility());
                    slots++;
                }
            }
        }
        assertEquals(7, slots);
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        assertEquals(View.GONE, exitDialog(start).findViewById(R.id.bannerdialog_template).getVisibility());
        start.findViewById(R.id.startBtn).performClick();
        // With ads off, the start button must not show the interstitial.
        assertEquals(0, DataHolder.interstitialAd.shown);
    }

    @Test
    public void adsOnFillEverySlotAndShowTheInterstitial() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("AdShow", "yes").commit();
        // commit writes at once, and rerunning onCreate makes the application read AdShow = yes
        // before the screens below are set up.
        RuntimeEnvironment.getApplication().onCreate();
        int slots = 0;
        for (Activity screen : screensWithAds()) {
            for (int id : TEMPLATES) {
                TemplateView template = screen.findViewById(id);
                if (template != null) {
                    // No waiting is needed here, because the ad loader on the test classpath hands
                    // its native ad over before the load call returns.
                    assertNotNull(template.nativeAd);
                    slots++;
                }
            }
            for (int id : BANNERS) {
                ViewGroup container = screen.findViewById(id);
                if (container != null) {
                    assertEquals(1, container.getChildCount());
                    slots++;
                }
            }
        }
        assertEquals(7, slots);
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        TemplateView dialogTemplate = exitDialog(start).findViewById(R.id.bannerdialog_template);
        assertNotNull(dialogTemplate.nativeAd);

        // Counting from before makes shows during setup not matter. Each of the five steps below
        // must add exactly one show: the splash after 3 s, the start button, the exit dialog's OK
        // (reached through the template's window), a tap on the first list item, and the list's
        // back button.
        int before = DataHolder.interstitialAd.shown;
        Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(before + 1, DataHolder.interstitialAd.shown);
        start.findViewById(R.id.startBtn).performClick();
        assertEquals(before + 2, DataHolder.interstitialAd.shown);
        dialogTemplate.getRootView().findViewById(R.id.dialog_ok).performClick();
        assertEquals(before + 3, DataHolder.interstitialAd.shown);
        RemoteListActivity list = Robolectric.setupActivity(RemoteListActivity.class);
        ((ListView) list.findViewById(R.id.myListView)).performItemClick(null, 0, 0);
        assertEquals(before + 4, DataHolder.interstitialAd.shown);
        list.findViewById(R.id.BackList).performClick();
        assertEquals(before + 5, DataHolder.interstitialAd.shown);
    }

    /**
     * copyOf pads a with zeros up to the joint length, and arraycopy then overwrites that tail.
     * For example, TEMPLATES (3) and BANNERS (4) give 7 ids, with the templates at 0 to 2 and the
     * banners at 3 to 6.
     */
    public static int[] concat(int[] a, int[] b) {
        int[] all = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }
}
