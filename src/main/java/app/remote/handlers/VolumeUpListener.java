/*
 * Handles a volume-up tap by sending the Pronto code under "volume_up" in sectionFix, or
 * irCodeSample when no such entry exists.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VolumeUpListener implements View.OnClickListener {

    public final RemoteActivity activity;

    public VolumeUpListener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if(activity.sectionFix.has("volume_up")){
                JSONObject irCodes = activity.sectionFix.getJSONObject("volume_up");
                activity.volumeUpCode = irCodes.getString("Pronto");
            }else{
                activity.volumeUpCode = activity.irCodeSample;
            }
            // A JSONException while reading "Pronto" ends the tap silently, with no send.
            activity.sendIrCode(activity.volumeUpCode);
        } catch (JSONException e) {
        }
    }
}
