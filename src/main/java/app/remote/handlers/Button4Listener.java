/*
 * Click handler for the IR keypad's 4 key, passing the key's Pronto code on to
 * RemoteActivity.sendIrCode.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Button4Listener implements View.OnClickListener {

    public final RemoteActivity activity;

    public Button4Listener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Sends the "4" entry's Pronto code from sectionFix, else irCodeSample.
            if(activity.sectionFix.has("4")){
                // When the entry is not an object or has no Pronto string this throws, and the
                // empty catch leaves button4Code as it was and sends nothing.
                JSONObject irCodes = activity.sectionFix.getJSONObject("4");
                activity.button4Code = irCodes.getString("Pronto");
            }else{
                activity.button4Code = activity.irCodeSample;
            }
            activity.sendIrCode(activity.button4Code);
        } catch (JSONException e) {
        }
    }
}
