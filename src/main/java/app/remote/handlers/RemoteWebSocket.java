/*
 * WebSocket client for the TV connection that logs lifecycle events and errors. Each incoming text
 * frame is parsed as JSON and passed to the controller's handleMessage. When the socket opens, the
 * controller's handshake message goes out first if it differs from openMessage, and then
 * openMessage itself is sent.
 */
package app.remote.handlers;

import android.os.SystemClock;
import android.util.Log;

import java.net.URI;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteWebSocket extends WebSocketClient {

    public final ControllerActivity controller;
    public final String openMessage;

    /**
     * The URI, draft, headers and connect timeout (in milliseconds) go straight to
     * WebSocketClient; openMessage is kept for onOpen.
     */
    public RemoteWebSocket(ControllerActivity activity, URI serverUri, Draft draft, Map<String,String> headers, int connectTimeout, String openMessage) {
        super(serverUri, draft, headers, connectTimeout);
        this.controller = activity;
        this.openMessage = openMessage;
    }


    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.i("Websocket", "Closed: " + reason);
    }

    @Override
    public void onError(Exception ex) {
        Log.e("Websocket", "Error: " + ex.getMessage());
    }

    @Override
    public void onMessage(String message) {
        Log.i("Websocket", "onMessage: " + message);
        try {
            JSONObject data = new JSONObject(message);
            controller.handleMessage(data);
        } catch (JSONException e) {
            // A frame that is not valid JSON is logged here and never reaches the controller.
            e.printStackTrace();
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.i("Websocket", "Opened");
        // Send the handshake message first when it differs, then give the TV time to process it
        if (!controller.getHandshakeMessage().equalsIgnoreCase(openMessage)) {
            send(controller.getHandshakeMessage());
            // This sleep blocks the thread running onOpen for 400 ms before openMessage goes out.
            SystemClock.sleep(400);
        }
        Log.i("JSON_OPEN", openMessage);
        send(openMessage);
    }
}
