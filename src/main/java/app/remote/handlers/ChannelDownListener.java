/*
 * Sends the channel-down infrared code when the view is clicked. It takes the Pronto string from
 * the activity's sectionFix JSON, or falls back to the activity's irCodeSample. The chosen code
 * overwrites the activity's channelDownCode field on each click.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * channel down functionality
 */

public class ChannelDownListener implements View.OnClickListener {
    public final RemoteActivity activity;

    public ChannelDownListener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        try {
            // A missing "channel_down" key falls back to irCodeSample, but a present key whose
            // object lacks "Pronto" throws instead.
            if (this.activity.sectionFix.has("channel_down")) {
                JSONObject irCodes = this.activity.sectionFix.getJSONObject("channel_down");
                this.activity.channelDownCode = irCodes.getString("Pronto");
            } else {
                this.activity.channelDownCode = this.activity.irCodeSample;
            }
            // The chosen code is kept in channelDownCode before sending; a JSONException skips the
            // send.
            this.activity.sendIrCode(this.activity.channelDownCode);
        } catch (JSONException e) {
        }
    }
}
