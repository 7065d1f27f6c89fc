/*
 * Click handler for the IR keypad's 6 key, which passes the key's Pronto code to
 * RemoteActivity.sendIrCode.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Button6Listener implements View.OnClickListener {

    public final RemoteActivity activity;

    public Button6Listener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Sends the "6" entry's Pronto code from sectionFix, else irCodeSample.
            if(activity.sectionFix.has("6")){
                // getJSONObject or getString throws for a non-object entry or missing Pronto
                // string; the empty catch then sends nothing and leaves button6Code unchanged.
                JSONObject irCodes = activity.sectionFix.getJSONObject("6");
                activity.button6Code = irCodes.getString("Pronto");
            }else{
                activity.button6Code = activity.irCodeSample;
            }
            activity.sendIrCode(activity.button6Code);
        } catch (JSONException e) {
        }
    }
}
