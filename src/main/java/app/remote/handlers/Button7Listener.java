/*
 * Click handler for the IR keypad's 7 key, sending that key's Pronto code through
 * RemoteActivity.sendIrCode.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Button7Listener implements View.OnClickListener {

    public final RemoteActivity activity;

    public Button7Listener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Sends the "7" entry's Pronto code from sectionFix, else irCodeSample.
            if(activity.sectionFix.has("7")){
                // If the entry is not an object or has no Pronto string, this throws; the catch
                // swallows it, so there is no send and button7Code stays as it was.
                JSONObject irCodes = activity.sectionFix.getJSONObject("7");
                activity.button7Code = irCodes.getString("Pronto");
            }else{
                activity.button7Code = activity.irCodeSample;
            }
            activity.sendIrCode(activity.button7Code);
        } catch (JSONException e) {
        }
    }
}
