/*
 * Sends the menu-down infrared code when the view is clicked. It reads the Pronto string under
 * "menu_down" in the activity's sectionFix JSON, or uses irCodeSample when that key is absent. The
 * result overwrites the activity's menuDownCode field on each click.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * menu down functionality
 */

public class MenuDownListener implements View.OnClickListener {
    public final RemoteActivity activity;

    public MenuDownListener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        try {
            // An absent key falls back to irCodeSample, while a present key whose object lacks
            // "Pronto" throws.
            if (this.activity.sectionFix.has("menu_down")) {
                JSONObject irCodes = this.activity.sectionFix.getJSONObject("menu_down");
                this.activity.menuDownCode = irCodes.getString("Pronto");
            } else {
                this.activity.menuDownCode = this.activity.irCodeSample;
            }
            // The chosen code is kept in menuDownCode before sending; a JSONException skips the
            // send.
            this.activity.sendIrCode(this.activity.menuDownCode);
        } catch (JSONException e) {
        }
    }
}
