/*
 * Click handler for the IR keypad's 5 key, sending that key's Pronto code through
 * RemoteActivity.sendIrCode.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Button5Listener implements View.OnClickListener {

    public final RemoteActivity activity;

    public Button5Listener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Sends the "5" entry's Pronto code from sectionFix, else irCodeSample.
            if(activity.sectionFix.has("5")){
                // A get call throws if the entry is not an object or lacks Pronto; the catch then
                // skips sendIrCode and button5Code keeps its previous value.
                JSONObject irCodes = activity.sectionFix.getJSONObject("5");
                activity.button5Code = irCodes.getString("Pronto");
            }else{
                activity.button5Code = activity.irCodeSample;
            }
            activity.sendIrCode(activity.button5Code);
        } catch (JSONException e) {
        }
    }
}
