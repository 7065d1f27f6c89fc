/*
 * Finds a MAC for an IP in the kernel ARP table, then builds the Wake-on-LAN packet and broadcasts
 * it on the IP's subnet.
 */
package app.remote.network;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Wake-on-LAN: finds the TV's MAC in the ARP table and sends it the magic packet.
 */
public class WakeOnLanHelper {
    /**
     * Public and mutable, so getMacAddress can be pointed at another file in the same format.
     */
    public static String arpTable = "/proc/net/arp";

    /**
     * The MAC on ip's line of the ARP table, or null when the table has none.
     */
    public static String getMacAddress(String ip) throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(arpTable))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Each row reads IP, hardware type, flags, MAC and more, split on whitespace runs;
                // the header row's first column is not an address, so it never matches.
                String[] columns = line.trim().split("\\s+");
                if (columns.length > 3 && columns[0].equals(ip)) {
                    return columns[3];
                }
            }
        }
        return null;
    }

    /**
     * Six 0xFF bytes then the MAC 16 times, by UDP to port 9 of ip's /24 broadcast address.
     */
    public static void sendWakeOnLan(String ip, String mac) throws IOException {
        String[] hex = mac.split("[:-]");
        byte[] packet = new byte[6 + 16 * 6];
        for (int i = 0; i < packet.length; i++) {
            // The packet is 102 bytes: indices 6 to 11 take hex[0] to hex[5], and index 12 wraps
            // back to hex[0]. A MAC with fewer than six groups throws
            // ArrayIndexOutOfBoundsException, and a non-hex group throws NumberFormatException.
            packet[i] = i < 6 ? (byte) 0xFF : (byte) Integer.parseInt(hex[(i - 6) % 6], 16);
        }
        // Everything after the last dot is replaced by 255.
        InetAddress broadcast = InetAddress.getByName(ip.substring(0, ip.lastIndexOf('.')) + ".255");
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            socket.send(new DatagramPacket(packet, packet.length, broadcast, 9));
        }
    }
}
