package com.tools.tv.remote.lg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.remote.handlers.ControllerActivity;
import app.remote.handlers.DeviceAddTask;
import app.remote.handlers.DeviceInfo;
import app.remote.handlers.RemoteWebSocket;
import app.remote.network.WakeOnLanHelper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.java_websocket.drafts.Draft_6455;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.WebOsTv;

/** The Wi-Fi remote against the stand-in TV on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class WifiRemoteTest {
    /**
     * JUnit makes a new test instance for each test, so every test starts with a fresh TV: power
     * on, volume 10, channel 1 and no client keys.
     */
    public final WebOsTv tv = new WebOsTv("127.0.0.1");

    @Before
    public void startTv() throws Exception {
        tv.start();
    }

    @After
    public void stopTv() throws Exception {
        tv.stop();
    }

    /** Runs the UI thread until condition holds, for at most 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before any idling, so one that already holds returns at once.
        // Otherwise each round runs queued main-thread work and then sleeps 20 ms so the socket
        // threads can progress; once 10000 ms have passed, it fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Connects the main menu's controller to the TV as a tap on its row does; gives the hub. */
    public WifiMainActivity connect() throws InterruptedException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        DiscoveryDialog dialog = new DiscoveryDialog(main);
        // The device is added directly through DeviceAddTask, skipping the SSDP search, and then
        // its row is tapped. Waiting for the full app list means that later steps find the apps
        // already loaded.
        new DeviceAddTask(new DiscoveryDialog.DiscoveryCallback(dialog), WebOsTv.NAME, tv.address).run();
        dialog.listView.performItemClick(null, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        WifiMainActivity hub = Robolectric.buildActivity(WifiMainActivity.class, intent).setup().get();
        await(() -> main.apps.size() == tv.apps.size());
        return hub;
    }

    @Test
    public void discoveryListsTheTvOnceAndConnectsOnTap() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.wifiRemote).performClick();
        DiscoveryDialog dialog = (DiscoveryDialog) ShadowDialog.getLatestDialog();
        await(() -> dialog.devices.size() == 1);
        // The TV answers each search twice. Waiting 1 s and running the looper again lets the
        // second reply arrive, so a size that stays at 1 shows the duplicate was dropped.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dialog.devices.size());
        assertEquals(WebOsTv.NAME, dialog.devices.get(0).get("name"));

        dialog.listView.performItemClick(null, 0, 0);
        assertFalse(dialog.isShowing());
        assertEquals(WifiMainActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("127.0.0.1", DataHolder.connectedClient.ipAddress);
        // The key is saved only after the TV's registered reply comes back, hence the wait.
        await(() -> main.preferences().getString("client-key", null) != null);
    }

    @Test
    public void pairingKeepsTheClientKeyAndSendsItNextTime() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.ipAddress = tv.address;
        // Pairs by sending the handshake directly, without discovery; the saved key must be one
        // the TV issued.
        main.send(main.getHandshakeMessage(), "");
        await(() -> main.preferences().getString("client-key", null) != null);
        String key = main.preferences().getString("client-key", null);
        assertTrue(tv.clientKeys.contains(key));

        // A new connection whose first request is not the handshake: the handshake goes first.
        main.socket.closeBlocking();
        // The first request on the new socket is not the handshake, so the app must pair again
        // first. The TV issues a new key only for a missing or unknown one, so a single key on the
        // TV and an unchanged saved key show that the stored key was sent.
        main.send(ControllerActivity.buildRequest("ssap://com.webos.applicationManager/listApps"), "Application");
        await(() -> main.apps.size() == tv.apps.size());
        assertEquals(1, tv.clientKeys.size());
        assertEquals(key, main.preferences().getString("client-key", null));

        main.send(ControllerActivity.buildPayloadRequest("ssap://system.launcher/launch", "id", "no.such.app"), "");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // An unknown app id gets the TV's 404 error, which the app shows as a toast beginning with
        // that text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("404"));
    }

    @Test
    public void hubShowsTheTvAndItsAppsLaunchOnTap() throws Exception {
        WifiMainActivity hub = connect();
        assertEquals(WebOsTv.NAME, ((TextView) hub.findViewById(R.id.textView2)).getText());

        hub.findViewById(R.id.application).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        WifiApplicationActivity apps = Robolectric.buildActivity(WifiApplicationActivity.class, intent).setup().get();
        RecyclerView grid = apps.findViewById(R.id.recyclerAppView);
        // The idle lets the grid lay out its children. Apps keep the TV's insertion order (Live
        // TV, YouTube, Netflix, Web Browser), so child 1 is YouTube, and tapping it must make it
        // the TV's foreground app.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        TextView second = grid.getChildAt(1).findViewById(R.id.appName);
        assertEquals("YouTube", second.getText());

        grid.getChildAt(1).performClick();
        await(() -> "youtube.leanback.v4".equals(tv.foregroundApp));
    }

    @Test
    public void eachRemoteButtonReachesTheTv() throws Exception {
        WifiMainActivity hub = connect();
        hub.findViewById(R.id.remote).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        WifiRemoteActivity remote = Robolectric.buildActivity(WifiRemoteActivity.class, intent).setup().get();

        remote.findViewById(R.id.btnVolUp).performClick();
        // Each tap is awaited on the TV's state: volume goes from 10 to 11, mute turns on, and the
        // channel goes from 1 to 2.
        await(() -> tv.volume == 11);
        remote.findViewById(R.id.btnMute).performClick();
        await(() -> tv.muted);
        remote.findViewById(R.id.btnChUp).performClick();
        await(() -> tv.channel == 2);

        // Maps each button id to the key name the TV must receive. Digits send their own digit and
        // the rest pair by position, so btnSetting sends MENU and btnMenu sends ASTERISK.
        Map<Integer, String> buttons = new HashMap<>();
        int[] digits = {R.id.btnZero, R.id.btnOne, R.id.btnTwo, R.id.btnThree, R.id.btnFour, R.id.btnFive,
                R.id.btnSix, R.id.btnSeven, R.id.btnEight, R.id.btnNine};
        for (int i = 0; i < 10; i++) {
            buttons.put(digits[i], String.valueOf(i));
        }
        int[] ids = {R.id.btnUp, R.id.btnDown, R.id.btnLeft, R.id.btnRight, R.id.btnOk, R.id.btnHome,
                R.id.btnBack, R.id.btnSetting, R.id.btnMenu, R.id.btnRed, R.id.btnGreen, R.id.btnYellow,
                R.id.btnBlue, R.id.btnGuide, R.id.btnPlay, R.id.btnPause, R.id.btnVolDown, R.id.btnChDown};
        String[] names = {"UP", "DOWN", "LEFT", "RIGHT", "ENTER", "HOME", "BACK", "MENU", "ASTERISK", "RED",
                "GREEN", "YELLOW", "BLUE", "GUIDE", "PLAY", "PAUSE", "VOLUMEDOWN", "CHANNELDOWN"};
        for (int i = 0; i < ids.length; i++) {
            buttons.put(ids[i], names[i]);
        }
        // HashMap order is not fixed, so the presses come in any order; each press waits for its
        // own name on the TV before the next one.
        for (Map.Entry<Integer, String> button : buttons.entrySet()) {
            remote.findViewById(button.getKey()).performClick();
            await(() -> button.getValue().equals(tv.lastButton));
            tv.lastButton = null;
        }
        // Volume is back at 10: it went up once above and down once in the loop.
        assertEquals(10, tv.volume);

        remote.findViewById(R.id.btnPower).performClick();
        await(() -> !tv.power);
    }

    @Test
    public void wakeOnLanPowersTheTvOn() throws Exception {
        File arp = File.createTempFile("arp", ".txt");
        Files.writeString(arp.toPath(), "IP address  HW type  Flags  HW address  Mask  Device\n"
                + "127.0.0.1  0x1  0x2  " + WebOsTv.MAC.toLowerCase() + "  *  lo\n");
        String table = WakeOnLanHelper.arpTable;
        WakeOnLanHelper.arpTable = arp.getPath();
        try {
            tv.power = false;
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            main.ipAddress = tv.address;
            // With the TV off, the ON key must reach it as a magic packet on UDP port 9 that
            // matches the TV's MAC.
            main.sendKey(null, WifiRemoteActivity.RemoteKey.ON);
            await(() -> tv.power);
        } finally {
            WakeOnLanHelper.arpTable = table;
            arp.delete();
        }
    }

    @Test
    public void deviceInfoIsNullWithoutLocationOrName() throws Exception {
        // A reply with no LOCATION gives null. So does one whose location serves a document with
        // no device name, here the 7-byte <root/> from a server on a free port.
        assertNull(DeviceInfo.parse("HTTP/1.1 200 OK\r\nST: " + WebOsTv.SEARCH_TARGET + "\r\n\r\n"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 7);
            exchange.getResponseBody().write("<root/>".getBytes());
            exchange.close();
        });
        server.start();
        try {
            String location = "http://127.0.0.1:" + server.getAddress().getPort() + "/description.xml";
            assertNull(DeviceInfo.parse("HTTP/1.1 200 OK\r\nLOCATION: " + location + "\r\n\r\n"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void deviceListTakesLgDevicesOnlyAndEachOnce() {
        DiscoveryDialog dialog = new DiscoveryDialog(Robolectric.setupActivity(MainActivity.class));
        DiscoveryDialog.DiscoveryCallback callback = new DiscoveryDialog.DiscoveryCallback(dialog);
        int[] changes = {0};
        dialog.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // The tasks run on the test thread. "Living room TV" is rejected, a repeated address is
        // dropped, and a new address with the same name is kept, which gives two devices, two
        // change notices and two rows.
        new DeviceAddTask(callback, "Living room TV", "127.0.0.2").run();
        new DeviceAddTask(callback, "[LG] webOS TV", "127.0.0.3").run();
        new DeviceAddTask(callback, "[LG] webOS TV", "127.0.0.3").run();
        new DeviceAddTask(callback, "[LG] webOS TV", "127.0.0.4").run();
        assertEquals(2, dialog.devices.size());
        assertEquals(2, changes[0]);
        assertEquals(2, dialog.listView.getCount());
    }

    @Test
    public void frameThatIsNotJsonIsDropped() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RemoteWebSocket socket = new RemoteWebSocket(main, URI.create("ws://127.0.0.1:3000"), new Draft_6455(), null, 0, "");
        // The socket is never connected and onMessage is called directly. The non-JSON frame is
        // dropped without a toast, so only the JSON error shows one.
        socket.onMessage("type:error");
        socket.onMessage("{\"type\":\"error\",\"error\":\"401 not registered\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
