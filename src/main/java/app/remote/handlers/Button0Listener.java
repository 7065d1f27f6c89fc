/*
 * Click handler for the IR keypad's 0 key, sending that key's Pronto code through
 * RemoteActivity.sendIrCode.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Button0Listener implements View.OnClickListener {

    public final RemoteActivity activity;

    public Button0Listener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Sends the "0" entry's Pronto code from sectionFix, else irCodeSample.
            if(activity.sectionFix.has("0")){
                // getJSONObject or getString throws when the entry is not an object or has no
                // Pronto string; the empty catch then sends nothing and leaves button0Code as it
                // was.
                JSONObject irCodes = activity.sectionFix.getJSONObject("0");
                activity.button0Code = irCodes.getString("Pronto");
            }else{
                activity.button0Code = activity.irCodeSample;
            }
            activity.sendIrCode(activity.button0Code);
        } catch (JSONException e) {
        }
    }
}
