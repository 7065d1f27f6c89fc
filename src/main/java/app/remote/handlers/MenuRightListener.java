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
        JSONObject params = null;
        try {
            // Sends the "menu_right" entry's Pronto code from sectionFix, else irCodeSample.
            if(activity.sectionFix.has("menu_right")){
                params = activity.sectionFix.getJSONObject("menu_right");
                activity.menuRightCode = params.getString("Pronto");
            }else{
                activity.menuRightCode = activity.irCodeSample;
            }
            activity.sendIrCode(activity.menuRightCode);
        } catch (JSONException e) {
        }
    }
}
