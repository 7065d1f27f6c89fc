/*
 * Handles a volume-down tap by sending the Pronto code under "volume_down" in sectionFix, or
 * irCodeSample when that key is missing.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VolumeDownListener implements View.OnClickListener {

    public final RemoteActivity activity;

    public VolumeDownListener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if(activity.sectionFix.has("volume_down")){
                JSONObject irCodes = activity.sectionFix.getJSONObject("volume_down");
                activity.volumeDownCode = irCodes.getString("Pronto");
            }else{
                activity.volumeDownCode = activity.irCodeSample;
            }
            // The chosen code is also stored in volumeDownCode; a JSONException skips the send.
            activity.sendIrCode(activity.volumeDownCode);
        } catch (JSONException e) {
        }
    }
}
