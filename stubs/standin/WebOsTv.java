package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for an LG webOS TV (a device, not rebuilt), a plain Java program: it answers SSDP
 * searches on UDP 1900 and serves its UPnP description, speaks the webOS second-screen protocol
 * on WebSocket port 3000 (pairing, app list and launch, power off, the pointer-input socket for
 * buttons), and powers on at a Wake-on-LAN magic packet for its MAC on UDP 9. It prints one line
 * for each thing it is asked and each change. Run: java standin.WebOsTv [address], default
 * 127.0.0.1.
 */
public class WebOsTv {
    public static final String SEARCH_TARGET = "urn:lge-com:service:webos-second-screen:1";
    public static final String NAME = "LG webOS TV";
    public static final String MAC = "0A:1B:2C:3D:4E:5F";

    public final String address;
    public final Set<String> clientKeys = Collections.synchronizedSet(new HashSet<>());
    public final Map<String, String> apps = new LinkedHashMap<>();
    public volatile boolean power = true;
    public volatile int volume = 10;
    public volatile boolean muted;
    public volatile int channel = 1;
    public volatile String foregroundApp = "com.webos.app.livetv";
    public volatile String lastButton;

    private final Set<WebSocket> registered = Collections.synchronizedSet(new HashSet<>());
    private DatagramSocket ssdp;
    private DatagramSocket wakeOnLan;
    private HttpServer http;
    private WebSocketServer webSocket;

    public WebOsTv(String address) {
        this.address = address;
        apps.put("com.webos.app.livetv", "Live TV");
        apps.put("youtube.leanback.v4", "YouTube");
        apps.put("netflix", "Netflix");
        apps.put("com.webos.app.browser", "Web Browser");
    }

    public static void main(String[] args) throws Exception {
        new WebOsTv(args.length > 0 ? args[0] : "127.0.0.1").start();
    }

    public void log(String line) {
        System.out.println("tv: " + line);
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(address, 0), 0);
        http.createContext("/description.xml", exchange -> {
            log("description asked");
            // The description carries only a friendly name and a manufacturer, far less than a
            // real TV's UPnP description.
            byte[] body = ("<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
                    + "<friendlyName>" + NAME + "</friendlyName><manufacturer>LG Electronics</manufacturer>"
                    + "</device></root>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();

        ssdp = new DatagramSocket(new InetSocketAddress(address, 1900));
        wakeOnLan = new DatagramSocket(9);
        thread("ssdp", this::answerSearches);
        thread("wake-on-lan", this::awaitMagicPackets);

        webSocket = new WebSocketServer(new InetSocketAddress(address, 3000)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                log("connection to " + handshake.getResourceDescriptor());
                conn.setAttachment(handshake.getResourceDescriptor().startsWith("/pointer"));
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                if (Boolean.TRUE.equals(conn.getAttachment())) {
                    press(message);
                } else {
                    answer(conn, message);
                }
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                registered.remove(conn);
            }

            @Override
            public void onError(WebSocket conn, Exception e) {
                log("error: " + e);
            }

            @Override
            public void onStart() {
                log("on at " + address);
            }
        };
        webSocket.setReuseAddr(true);
        webSocket.start();
    }

    public void stop() throws InterruptedException {
        webSocket.stop(1000);
        http.stop(0);
        ssdp.close();
        wakeOnLan.close();
    }

    private void thread(String name, Runnable body) {
        Thread thread = new Thread(body, name);
        thread.setDaemon(true);
        thread.start();
    }

    /** Replies twice to each M-SEARCH for its service, as TVs do over lossy UDP. */
    private void answerSearches() {
        byte[] buffer = new byte[2048];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(packet);
                String search = new String(buffer, 0, packet.getLength(), StandardCharsets.US_ASCII);
                if (!search.startsWith("M-SEARCH") || !search.contains(SEARCH_TARGET)) {
                    continue;
                }
                log("searched by " + packet.getSocketAddress());
                byte[] reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nST: " + SEARCH_TARGET + "\r\n"
                        + "USN: uuid:" + UUID.nameUUIDFromBytes(MAC.getBytes()) + "::" + SEARCH_TARGET + "\r\n"
                        + "LOCATION: http://" + address + ":" + http.getAddress().getPort() + "/description.xml\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII);
                for (int i = 0; i < 2; i++) {
                    ssdp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                log("ssdp closed");
            }
        }
    }

    private void awaitMagicPackets() {
        byte[] expected = new byte[6 + 16 * 6];
        String[] hex = MAC.split(":");
        for (int i = 0; i < expected.length; i++) {
            expected[i] = i < 6 ? (byte) 0xFF : (byte) Integer.parseInt(hex[(i - 6) % 6], 16);
        }
        byte[] buffer = new byte[expected.length];
        while (!wakeOnLan.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                wakeOnLan.receive(packet);
                if (packet.getLength() == expected.length && Arrays.equals(buffer, expected)) {
                    power = true;
                    log("magic packet: power on");
                }
            } catch (IOException e) {
                log("wake-on-lan closed");
            }
        }
    }

    /** A "type:button" message from the pointer-input socket. */
    private synchronized void press(String message) {
        String name = message.replaceAll("(?s).*name:([^\\n]*).*", "$1");
        log("button " + name);
        lastButton = name;
        switch (name) {
            case "VOLUMEUP": volume++; break;
            case "VOLUMEDOWN": volume--; break;
            case "MUTE": muted = !muted; break;
            case "CHANNELUP": channel++; break;
            case "CHANNELDOWN": channel--; break;
            // Other buttons, such as HOME or the digits, only set lastButton, whereas a real TV
            // acts on them.
            default: return;
        }
        log("volume " + volume + ", muted " + muted + ", channel " + channel);
    }

    private void answer(WebSocket conn, String message) {
        try {
            JSONObject request = new JSONObject(message);
            String id = request.optString("id");
            JSONObject payload = request.optJSONObject("payload");
            String uri = request.optString("uri");
            log(request.optString("type") + " " + uri);
            if ("register".equals(request.optString("type"))) {
                String key = payload == null ? null : payload.optString("client-key", null);
                if (key == null || !clientKeys.contains(key)) {
                    // An unknown or missing key is replaced and registered at once, with no
                    // prompt. A real webOS TV first asks its viewer on screen to accept the
                    // pairing.
                    key = UUID.randomUUID().toString().replace("-", "");
                    clientKeys.add(key);
                    log("paired, new client-key " + key);
                }
                registered.add(conn);
                reply(conn, "registered", id, new JSONObject().put("client-key", key));
            } else if (!registered.contains(conn)) {
                error(conn, id, "401 insufficient permissions (not registered)");
            } else if (uri.equals("ssap://com.webos.applicationManager/listApps")) {
                JSONArray list = new JSONArray();
                for (Map.Entry<String, String> app : apps.entrySet()) {
                    list.put(new JSONObject().put("id", app.getKey()).put("title", app.getValue()));
                }
                reply(conn, "response", id, new JSONObject().put("returnValue", true).put("apps", list));
            } else if (uri.equals("ssap://system.launcher/launch") && payload != null
                    && apps.containsKey(payload.optString("id"))) {
                foregroundApp = payload.optString("id");
                log("foreground app " + foregroundApp);
                reply(conn, "response", id, new JSONObject().put("returnValue", true).put("id", foregroundApp));
            } else if (uri.equals("ssap://system/turnOff")) {
                power = false;
                log("power off");
                reply(conn, "response", id, new JSONObject().put("returnValue", true));
            } else if (uri.equals("ssap://com.webos.service.networkinput/getPointerInputSocket")) {
                String path = "ws://" + address + ":3000/pointer/" + UUID.randomUUID();
                reply(conn, "response", id, new JSONObject().put("returnValue", true).put("socketPath", path));
            } else {
                error(conn, id, "404 no such service or method: " + uri);
            }
        } catch (JSONException e) {
            error(conn, "", "500 malformed request");
        }
    }

    private void reply(WebSocket conn, String type, String id, JSONObject payload) throws JSONException {
        conn.send(new JSONObject().put("type", type).put("id", id).put("payload", payload).toString());
    }

    private void error(WebSocket conn, String id, String text) {
        log("error " + text);
        try {
            conn.send(new JSONObject().put("type", "error").put("id", id).put("error", text).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
