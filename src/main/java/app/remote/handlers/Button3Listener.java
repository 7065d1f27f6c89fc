/*
 * Click handler for the IR keypad's 3 key, sending the key's Pronto code through
 * RemoteActivity.sendIrCode.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Button3Listener implements View.OnClickListener {

    public final RemoteActivity activity;

    public Button3Listener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Sends the "3" entry's Pronto code from sectionFix, else irCodeSample.
            if(activity.sectionFix.has("3")){
                // getJSONObject or getString throws for a non-object entry or a missing Pronto
                // string; the catch then ends the click with no send and button3Code untouched.
                JSONObject irCodes = activity.sectionFix.getJSONObject("3");
                activity.button3Code = irCodes.getString("Pronto");
            }else{
                activity.button3Code = activity.irCodeSample;
            }
            activity.sendIrCode(activity.button3Code);
        } catch (JSONException e) {
        }
    }
}
