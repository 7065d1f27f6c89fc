/*
 * Click handler for the IR keypad's 9 key, sending that key's Pronto code through
 * RemoteActivity.sendIrCode.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Button9Listener implements View.OnClickListener {

    public final RemoteActivity activity;

    public Button9Listener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Sends the "9" entry's Pronto code from sectionFix, else irCodeSample.
            if(activity.sectionFix.has("9")){
                // getJSONObject or getString throws when the entry is not an object or lacks
                // Pronto; the catch then ends the click with nothing sent and button9Code
                // unchanged.
                JSONObject irCodes = activity.sectionFix.getJSONObject("9");
                activity.button9Code = irCodes.getString("Pronto");
            }else{
                activity.button9Code = activity.irCodeSample;
            }
            activity.sendIrCode(activity.button9Code);
        } catch (JSONException e) {
        }
    }
}
