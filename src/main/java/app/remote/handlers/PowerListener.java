/*
 * Click handler for the power button: each click picks a code from the activity's sectionFix JSON,
 * records it in the activity's powerCode field and asks the activity to send it.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PowerListener implements View.OnClickListener {

    public final RemoteActivity activity;

    public PowerListener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Sends the "power" entry's Pronto code from sectionFix, else irCodeSample.
            if(activity.sectionFix.has("power")){
                JSONObject irCodes = activity.sectionFix.getJSONObject("power");
                // irCodeSample is the fallback only when the key is absent; a malformed "power"
                // entry throws, and the click then sends nothing.
                activity.powerCode = irCodes.getString("Pronto");
            }else{
                activity.powerCode = activity.irCodeSample;
            }
            activity.sendIrCode(activity.powerCode);
        } catch (JSONException e) {
        }
    }
}
