/*
 * Click handler for the IR keypad's 8 key, handing the key's Pronto code to
 * RemoteActivity.sendIrCode.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Button8Listener implements View.OnClickListener {

    public final RemoteActivity activity;

    public Button8Listener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Sends the "8" entry's Pronto code from sectionFix, else irCodeSample.
            if(activity.sectionFix.has("8")){
                // A non-object entry or a missing Pronto string makes the get call throw; the
                // empty catch then skips the send and leaves button8Code untouched.
                JSONObject irCodes = activity.sectionFix.getJSONObject("8");
                activity.button8Code = irCodes.getString("Pronto");
            }else{
                activity.button8Code = activity.irCodeSample;
            }
            activity.sendIrCode(activity.button8Code);
        } catch (JSONException e) {
        }
    }
}
