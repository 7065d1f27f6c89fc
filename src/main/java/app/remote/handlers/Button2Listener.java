/*
 * Click handler for the IR keypad's 2 key, which hands the key's Pronto code to
 * RemoteActivity.sendIrCode.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Button2Listener implements View.OnClickListener {

    public final RemoteActivity activity;

    public Button2Listener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Sends the "2" entry's Pronto code from sectionFix, else irCodeSample.
            if(activity.sectionFix.has("2")){
                // A non-object entry or one without Pronto makes the get call throw; the empty
                // catch then skips the send and button2Code stays unchanged.
                JSONObject irCodes = activity.sectionFix.getJSONObject("2");
                activity.button2Code = irCodes.getString("Pronto");
            }else{
                activity.button2Code = activity.irCodeSample;
            }
            activity.sendIrCode(activity.button2Code);
        } catch (JSONException e) {
        }
    }
}
