/*
 * Keeps one WebSocket to the TV for JSON requests and a second, pointer-input socket for button
 * presses. send tags each request by its id so handleMessage can route the reply, and a registered
 * reply saves the client-key that getHandshakeMessage presents next time. Presses made before the
 * pointer socket is open are queued in pendingButtons while one getPointerInputSocket request goes
 * out; the reply's socketPath opens the socket, and its onOpen flushes the queue. socket,
 * pointerSocket, pointerRequested and pendingButtons are only changed under this activity's lock.
 */
package app.remote.handlers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.tools.tv.remote.lg.WifiRemoteActivity.RemoteKey;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to a webOS TV at ipAddress: requests over its WebSocket on port 3000, key presses over
 * its pointer-input socket, and Wake-on-LAN to power it on.
 */
public class ControllerActivity extends Activity {
    /**
     * Sent as the manifest's permission list in every register request.
     */
    public static final String[] PERMISSIONS = {"LAUNCH", "READ_INSTALLED_APPS", "CONTROL_POWER",
            "CONTROL_INPUT_JOYSTICK", "CONTROL_MOUSE_AND_KEYBOARD"};
    /**
     * Static, so every controller shares it and request ids stay distinct across instances: the
     * first two requests are request_1 and request_2.
     */
    public static final AtomicInteger nextId = new AtomicInteger();

    public String ipAddress;
    /**
     * Refilled by each reply to a request tagged Application, one map per app holding its id, with
     * its title under data.
     */
    public ArrayList<HashMap<String, String>> apps = new ArrayList<>();
    public RemoteWebSocket socket;
    public WebSocketClient pointerSocket;
    /**
     * True from the getPointerInputSocket request until the pointer socket closes, so at most one
     * such request is outstanding.
     */
    public boolean pointerRequested;
    /**
     * Button frames waiting for the pointer socket to open; read and cleared only while holding
     * this activity's lock.
     */
    public final List<String> pendingButtons = new ArrayList<>();
    /** The tag given with each request, by the request's id. */
    public final Map<String, String> requestTags = Collections.synchronizedMap(new HashMap<>());

    public SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * The webOS register request, with the client-key that the TV gave before, if any.
     */
    public String getHandshakeMessage() {
        try {
            JSONObject manifest = new JSONObject()
                    .put("manifestVersion", 1)
                    .put("permissions", new JSONArray(Arrays.asList(PERMISSIONS)));
            JSONObject payload = new JSONObject()
                    .put("pairingType", "PROMPT")
                    .put("manifest", manifest)
                    .put("client-key", preferences().getString("client-key", null));
            // The fixed id register_0 cannot clash with the request_N ids. put with a null value
            // removes the key, so the first register, before any key is saved, carries no
            // client-key.
            return new JSONObject().put("type", "register").put("id", "register_0")
                    .put("payload", payload).toString();
        } catch (JSONException e) {
            // put fails only for a null name or a non-finite number, neither of which can occur
            // here, so this turns a checked exception that cannot happen into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    public static String buildRequest(String uri) {
        return request(uri).toString();
    }

    public static String buildPayloadRequest(String uri, String key, String value) {
        try {
            // Same shape as buildRequest plus a one-entry payload, e.g. key id and value v give
            // payload {"id":"v"} beside the request's own id.
            return request(uri).put("payload", new JSONObject().put(key, value)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject request(String uri) {
        try {
            // incrementAndGet gives concurrent callers different numbers, so two requests never
            // share an id.
            return new JSONObject().put("id", "request_" + nextId.incrementAndGet())
                    .put("type", "request").put("uri", uri);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends over the open socket, else opens a new one that sends message once it opens. The tag
     * tells handleMessage what the reply is for.
     */
    public synchronized void send(String message, String tag) {
        try {
            // A null tag stores nothing, so that reply reaches handleMessage without a tag.
            if (tag != null) {
                requestTags.put(new JSONObject(message).getString("id"), tag);
            }
        } catch (JSONException e) {
            // A message that is not JSON or has no id is still sent below, just untagged.
            Log.e("Controller", "request without id: " + message);
        }
        // A closed or absent socket is replaced rather than reopened, and the message is handed to
        // the new socket to send once it opens.
        if (socket != null && socket.isOpen()) {
            socket.send(message);
        } else {
            socket = new RemoteWebSocket(this, URI.create("ws://" + ipAddress + ":3000"),
                    new Draft_6455(), null, 5000, message);
            socket.connect();
        }
    }

    public void handleMessage(JSONObject data) {
        // The tag is removed even for error and payload-less replies, so an id stays in
        // requestTags only until its reply arrives.
        String tag = requestTags.remove(data.optString("id"));
        JSONObject payload = data.optJSONObject("payload");
        // The checks run in this order, so an error reply is toasted even if it has a payload, and
        // a reply without a payload is only logged.
        if ("error".equals(data.optString("type"))) {
            runOnUiThread(new ToastTask(this, data.optString("error", "TV error"), Toast.LENGTH_LONG));
        } else if (payload == null) {
            Log.i("Controller", "no payload: " + data);
        } else if ("registered".equals(data.optString("type"))) {
            // Stored for getHandshakeMessage, so later register requests present this key.
            preferences().edit().putString("client-key", payload.optString("client-key")).apply();
        } else if ("Application".equals(tag)) {
            JSONArray list = payload.optJSONArray("apps");
            // Cleared first, so a reply without an apps array leaves the list empty rather than
            // stale.
            apps.clear();
            for (int i = 0; list != null && i < list.length(); i++) {
                HashMap<String, String> app = new HashMap<>();
                app.put("id", list.optJSONObject(i).optString("id"));
                app.put("data", list.optJSONObject(i).optString("title"));
                apps.add(app);
            }
        } else if (payload.has("socketPath")) {
            // Any other reply carrying a socketPath, such as the answer to getPointerInputSocket,
            // opens the pointer socket.
            openPointerSocket(payload.optString("socketPath"));
        }
    }

    /**
     * OFF turns the TV off, ON wakes it by LAN; every other key is a button press on the
     * pointer-input socket, which is asked for on the first press.
     */
    public synchronized void sendKey(String tag, RemoteKey key) {
        if (key == RemoteKey.OFF) {
            send(buildRequest("ssap://system/turnOff"), tag);
        } else if (key == RemoteKey.ON) {
            // Runs on its own thread, off the caller's.
            new Thread(new WakeOnLanTask(this)).start();
        } else if (pointerSocket != null && pointerSocket.isOpen()) {
            pointerSocket.send(button(key));
        } else {
            // Queued under the same lock that onOpen takes to flush, so a press is either flushed
            // by onOpen or sent directly, never lost in between.
            pendingButtons.add(button(key));
            if (!pointerRequested) {
                // Set before sending so further presses only queue until the socket opens, or
                // until it closes and the flag is reset.
                pointerRequested = true;
                send(buildRequest("ssap://com.webos.service.networkinput/getPointerInputSocket"), tag);
            }
        }
    }

    /**
     * Builds a pointer-input frame. The four volume and channel keys are renamed, other keys
     * declared up to NINE are named by their ordinal (e.g. ordinal 3 gives name:3), and the rest
     * use their enum name. VOLUME_INCREASE gives type:button, name:VOLUMEUP and a blank line.
     */
    public static String button(RemoteKey key) {
        String name;
        switch (key) {
            case VOLUME_INCREASE: name = "VOLUMEUP"; break;
            case VOLUME_DECREASE: name = "VOLUMEDOWN"; break;
            case CHANNEL_INCREASE: name = "CHANNELUP"; break;
            case CHANNEL_DECREASE: name = "CHANNELDOWN"; break;
            default: name = key.compareTo(RemoteKey.NINE) <= 0 ? String.valueOf(key.ordinal()) : key.name();
        }
        return "type:button\nname:" + name + "\n\n";
    }

    /**
     * Opens the pointer-input socket; the presses made while it opens are sent when it opens.
     */
    public synchronized void openPointerSocket(String path) {
        pointerSocket = new WebSocketClient(URI.create(path)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                // Locks the activity, not the socket, to match sendKey; send here is the client's
                // own one-argument send, not the activity's.
                synchronized (ControllerActivity.this) {
                    for (String button : pendingButtons) {
                        send(button);
                    }
                    pendingButtons.clear();
                }
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                synchronized (ControllerActivity.this) {
                    // Only the current socket clears the state, so an older socket closing late
                    // cannot reset a newer one. After a reset, the next press asks for a new
                    // socket.
                    if (pointerSocket == this) {
                        pointerSocket = null;
                        pointerRequested = false;
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                Log.e("Controller", "pointer socket: " + e.getMessage());
            }
        };
        pointerSocket.connect();
    }
}
