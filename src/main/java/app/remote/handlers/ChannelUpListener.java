/*
 * Handles a channel-up tap by picking an IR code and sending it through the activity. It uses the
 * Pronto string under "channel_up" in the activity's sectionFix JSON when that key exists, and the
 * activity's irCodeSample otherwise.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelUpListener implements View.OnClickListener {

    public final RemoteActivity activity;

    public ChannelUpListener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if(activity.sectionFix.has("channel_up")){
                JSONObject irCodes = activity.sectionFix.getJSONObject("channel_up");
                activity.channelUpCode = irCodes.getString("Pronto");
            }else{
                activity.channelUpCode = activity.irCodeSample;
            }
            // If reading "Pronto" throws a JSONException, the catch below swallows it and this
            // send is skipped.
            activity.sendIrCode(activity.channelUpCode);
        } catch (JSONException e) {
        }
    }
}
