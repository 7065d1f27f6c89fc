/*
 * Adds a discovered device to the discovery dialog's device list as a map of "name" and "ip", then
 * tells the dialog's adapter that its data changed. As a Runnable it can be posted to the thread
 * that owns that list.
 */
package app.remote.handlers;

import com.tools.tv.remote.lg.DiscoveryDialog;

import java.util.HashMap;
import java.util.Map;

public class DeviceAddTask implements Runnable {
    public final DiscoveryDialog.DiscoveryCallback owner;
    public final String name;
    public final String ip;

    public DeviceAddTask(DiscoveryDialog.DiscoveryCallback owner, String name, String ip) {
        this.owner = owner;
        this.name = name;
        this.ip = ip;

    }

    @Override
    public void run() {
        Map<String, String> item_map = new HashMap<String, String>();
        item_map.put("name", name);
        item_map.put("ip", ip);
        // Only LG devices are listed, each one once
        if (name.toLowerCase().contains("lg")) {
            // HashMap equality compares both entries, so the same name with a new IP counts as a
            // new device.
            if (!owner.dialog.devices.contains(item_map)) {
                owner.dialog.devices.add(item_map);
                owner.dialog.adapter.observable.notifyChanged();
            }
        }
    }
}
