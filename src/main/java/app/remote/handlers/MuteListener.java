/*
 * Handles a mute tap by sending the Pronto code under "mute" in the activity's sectionFix JSON, or
 * the activity's irCodeSample when that key is absent.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MuteListener implements View.OnClickListener {

    public final RemoteActivity activity;

    public MuteListener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if(activity.sectionFix.has("mute")){
                JSONObject irCodes = activity.sectionFix.getJSONObject("mute");
                activity.muteCode = irCodes.getString("Pronto");
            }else{
                activity.muteCode = activity.irCodeSample;
            }
            // A JSONException while reading "Pronto" is swallowed, so nothing is sent.
            activity.sendIrCode(activity.muteCode);
        } catch (JSONException e) {
        }
    }
}
