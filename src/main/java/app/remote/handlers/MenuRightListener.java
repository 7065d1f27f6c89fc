/*
 * Handles each click on one remote button: it resolves an IR code from the activity's sectionFix
 * JSON, stores it in the activity's menuRightCode field, then has the activity transmit that code.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuRightListener implements View.OnClickListener {

    public final RemoteActivity activity;

    public MenuRightListener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Sends the "menu_right" entry's Pronto code from sectionFix, else irCodeSample.
            if(activity.sectionFix.has("menu_right")){
                // If the entry is not an object or lacks "Pronto", the JSONException is swallowed,
                // nothing is sent and menuRightCode keeps its earlier value.
                JSONObject irCodes = activity.sectionFix.getJSONObject("menu_right");
                activity.menuRightCode = irCodes.getString("Pronto");
            }else{
                activity.menuRightCode = activity.irCodeSample;
            }
            activity.sendIrCode(activity.menuRightCode);
        } catch (JSONException e) {
        }
    }
}
