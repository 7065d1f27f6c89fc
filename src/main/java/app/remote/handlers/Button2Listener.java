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
        JSONObject params = null;
        try {
            // Sends the "2" entry's Pronto code from sectionFix, else irCodeSample.
            if(activity.sectionFix.has("2")){
                params = activity.sectionFix.getJSONObject("2");
                activity.button2Code = params.getString("Pronto");
            }else{
                activity.button2Code = activity.irCodeSample;
            }
            activity.sendIrCode(activity.button2Code);
        } catch (JSONException e) {
        }
    }
}
