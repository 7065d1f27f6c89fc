/*
 * Wires the two menu buttons to their screens in onCreate. Being a ControllerActivity, this
 * activity holds the connection state that the dialog fills in.
 */
package com.tools.tv.remote.lg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.remote.handlers.ControllerActivity;

/**
 * Main menu: the IR remote list, or the Wi-Fi remote through TV discovery. It is the controller
 * that a discovered TV gets connected through.
 */
public class MainActivity extends ControllerActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.irRemote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, RemoteListActivity.class));
            }
        });
        findViewById(R.id.wifiRemote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing this activity makes it the dialog's controller: connect sets its
                // ipAddress and sends the handshake through it.
                new DiscoveryDialog(MainActivity.this).show();
            }
        });
    }
}
