/*
 * Shows a toast with a given text and duration, using the controller as context. As a Runnable it
 * can be posted to the UI thread from background code.
 */
package app.remote.handlers;

import android.widget.Toast;

public class ToastTask implements Runnable{
    public final ControllerActivity controller;
    public final String message;
    public final int duration;

    public ToastTask(ControllerActivity controller, String message, int duration) {
        this.controller = controller;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(controller, message, duration).show();
    }
}
