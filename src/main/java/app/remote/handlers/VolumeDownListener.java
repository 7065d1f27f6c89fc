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
        JSONObject params = null;
        try {
            // Prefers the volume_down Pronto code from sectionFix and falls back to irCodeSample.
            // If the entry is malformed, the JSONException skips sending entirely.
            if(activity.sectionFix.has("volume_down")){
                params = activity.sectionFix.getJSONObject("volume_down");
                activity.spareString3 = params.getString("Pronto");
            }else{
                activity.spareString3 = activity.irCodeSample;
            }
            activity.sendIrCode(activity.spareString3);
        } catch (JSONException e) {
        }
    }
}
