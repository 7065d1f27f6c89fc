/*
 * Sends one SSDP M-SEARCH for the webOS second-screen service; replies come back to the socket it
 * leaves open in searchSocket.
 */
package app.remote.handlers;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;

/**
 * SSDP search for webOS TVs. The M-SEARCH goes to the SSDP multicast group, or to the host that
 * the system property ssdp.host names.
 */
public class DeviceFinder {
    public static final String TAG = "DeviceFinder";
    public static final String SEARCH_TARGET = "urn:lge-com:service:webos-second-screen:1";

    public final SearchSocket searchSocket = new SearchSocket();

    public static class SearchSocket {
        /**
         * Left open after open() so that replies to the search can be received on it.
         */
        public MulticastSocket socket;

        /**
         * Opens the socket, which gives up receiving after 3 s, and sends one M-SEARCH.
         */
        public void open() throws IOException {
            socket = new MulticastSocket();
            // MX: 2 lets devices wait up to 2 s before replying, so a 3 s timeout covers them;
            // after that, receive throws SocketTimeoutException.
            socket.setSoTimeout(3000);
            byte[] search = ("M-SEARCH * HTTP/1.1\r\n"
                    + "HOST: 239.255.255.250:1900\r\n"
                    + "MAN: \"ssdp:discover\"\r\n"
                    + "MX: 2\r\n"
                    + "ST: " + SEARCH_TARGET + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
            // The HOST header keeps the multicast address even when ssdp.host sends the search to
            // a single host instead.
            InetAddress host = InetAddress.getByName(System.getProperty("ssdp.host", "239.255.255.250"));
            socket.send(new DatagramPacket(search, search.length, host, 1900));
        }
    }
}
