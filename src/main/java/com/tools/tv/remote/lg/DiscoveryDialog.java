/*
 * Runs the SSDP search on an RxJava io thread each time the dialog starts, and hands every
 * DeviceInfo it emits to a DeviceAddTask on the UI thread. Tapping a row puts its ip and name into
 * the controller and the preferences, publishes the controller through DataHolder, sends the
 * register handshake and opens WifiMainActivity.
 */
package com.tools.tv.remote.lg;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import app.remote.handlers.ControllerActivity;
import app.remote.handlers.DeviceAddTask;
import app.remote.handlers.DeviceFinder;
import app.remote.handlers.DeviceInfo;
import app.remote.handlers.DeviceSearchSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;

/**
 * Searches the network for LG TVs, lists each one once, and connects to the one tapped.
 */
public class DiscoveryDialog extends Dialog {
    public final ControllerActivity controller;
    /**
     * Rows are maps with name and ip keys: the adapter shows name, and connect reads both.
     */
    public final List<Map<String, String>> devices = new ArrayList<>();
    public final DeviceAdapter adapter;
    public final ListView listView;

    public DiscoveryDialog(ControllerActivity controller) {
        super(controller);
        this.controller = controller;
        adapter = new DeviceAdapter(controller, devices);
        setTitle("Select your TV");
        listView = new ListView(controller);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes devices directly, which works because the adapter is built on
                // this same list.
                connect(devices.get(position));
            }
        });
        setContentView(listView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new search starts on every onStart; subscribeOn moves the subscription's work onto an
        // io thread, so the callbacks also arrive there.
        Observable.create(new DeviceSearchSubscribe(new DeviceFinder()))
                .subscribeOn(Schedulers.io())
                .subscribe(new DiscoveryCallback(this));
    }

    /**
     * Connects the controller to the TV: sends the register handshake and opens the TV's hub.
     */
    public void connect(Map<String, String> device) {
        // Must be set before send, because send builds the WebSocket URL from ipAddress when it
        // has no open socket.
        controller.ipAddress = device.get("ip");
        PreferenceManager.getDefaultSharedPreferences(controller).edit()
                .putString("Ip", device.get("ip"))
                .putString("Dn", device.get("name"))
                .apply();
        // Both statics point at this same controller.
        DataHolder.connectedClient = controller;
        DataHolder.controller = controller;
        // The empty tag still records register_0 in requestTags; handleMessage removes it when the
        // registered reply arrives.
        controller.send(controller.getHandshakeMessage(), "");
        controller.startActivity(new Intent(controller, WifiMainActivity.class));
        dismiss();
    }

    /**
     * Lists the devices by name; its list observers are registered on observable.
     */
    public static class DeviceAdapter extends SimpleAdapter {
        /**
         * Observers registered with this adapter are kept here and are told of changes through
         * observable.notifyChanged().
         */
        public final DataSetObservable observable = new DataSetObservable();

        public DeviceAdapter(Context context, List<Map<String, String>> devices) {
            super(context, devices, R.layout.list_view, new String[] {"name"}, new int[] {R.id.label});
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }

    /**
     * Adds each device found to the dialog's list, on the UI thread.
     */
    public static class DiscoveryCallback implements Observer<DeviceInfo> {
        public final DiscoveryDialog dialog;

        public DiscoveryCallback(DiscoveryDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onNext(DeviceInfo info) {
            // onNext runs on the io thread, so the row is added through runOnUiThread.
            dialog.controller.runOnUiThread(new DeviceAddTask(this, info.name, info.ip));
        }

        @Override
        public void onCompleted() {
            Log.i(DeviceFinder.TAG, "search done");
        }

        @Override
        public void onError(Throwable e) {
            Log.e(DeviceFinder.TAG, "search failed", e);
        }
    }
}
