/*
 * Click handler for the IR keypad's 1 key, passing that key's Pronto code to
 * RemoteActivity.sendIrCode.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Button1Listener implements View.OnClickListener {

    public final RemoteActivity activity;

    public Button1Listener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Sends the "1" entry's Pronto code from sectionFix, else irCodeSample.
            if(activity.sectionFix.has("1")){
                // If the entry is not an object or lacks a Pronto string, the get call throws; the
                // catch swallows it, so nothing is sent and button1Code keeps its old value.
                JSONObject irCodes = activity.sectionFix.getJSONObject("1");
                activity.button1Code = irCodes.getString("Pronto");
            }else{
                activity.button1Code = activity.irCodeSample;
            }
            activity.sendIrCode(activity.button1Code);
        } catch (JSONException e) {
        }
    }
}
