/*
 * Click handler for the OK button: it looks up a code in the activity's sectionFix JSON, writes it
 * into the activity's okCode field, then passes that field to the activity's sendIrCode.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OkListener implements View.OnClickListener {

    public final RemoteActivity activity;

    public OkListener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Sends the "ok" entry's Pronto code from sectionFix, else irCodeSample.
            if(activity.sectionFix.has("ok")){
                // A non-object entry or a missing "Pronto" key throws here, so the click sends
                // nothing and okCode is left unchanged.
                JSONObject irCodes = activity.sectionFix.getJSONObject("ok");
                activity.okCode = irCodes.getString("Pronto");
            }else{
                activity.okCode = activity.irCodeSample;
            }
            activity.sendIrCode(activity.okCode);
        } catch (JSONException e) {
        }
    }
}
