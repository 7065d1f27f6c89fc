/*
 * Wakes the controller's TV over the network. It takes the stored address, turns it into a dotted
 * IP when needed, looks up the MAC address for that IP, and sends a Wake-on-LAN packet through
 * WakeOnLanHelper.
 */
package app.remote.handlers;

import android.util.Log;

import app.remote.network.WakeOnLanHelper;

import java.net.InetAddress;

public class WakeOnLanTask implements Runnable{
    public final ControllerActivity controller;

    public WakeOnLanTask(ControllerActivity controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            String ip = controller.ipAddress;
            String[] ipSplit = ip.split("\\.");
            // Resolve a host name to a dotted IP address
            if (ipSplit.length != 4) {
                InetAddress network = InetAddress.getByName(ip);
                ip = network.getHostAddress();
            }
            Log.d("WOL", "IP: " + ip);
            String mac = WakeOnLanHelper.getMacAddress(ip);
            Log.d("WOL", "MAC address: " + mac);
            WakeOnLanHelper.sendWakeOnLan(ip, mac);
        } catch (Exception ex) {
            // Any failure, such as a null address or a failed lookup, is only logged, and the task
            // ends without trying again.
            ex.printStackTrace();
            Log.e("WOL", "Exception: " + ex.getMessage());
        }
    }

}
