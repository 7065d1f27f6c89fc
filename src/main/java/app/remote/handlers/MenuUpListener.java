/*
 * Sends the menu-up infrared code when the view is clicked. It reads the Pronto string under
 * "menu_up" in the activity's sectionFix JSON, or uses irCodeSample when that key is absent. The
 * result overwrites the activity's menuUpCode field on each click.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * menu up functionality
 */

public class MenuUpListener implements View.OnClickListener {
    public final RemoteActivity activity;

    public MenuUpListener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        try {
            // An absent key falls back to irCodeSample; a present key lacking "Pronto" throws.
            if (this.activity.sectionFix.has("menu_up")) {
                JSONObject irCodes = this.activity.sectionFix.getJSONObject("menu_up");
                this.activity.menuUpCode = irCodes.getString("Pronto");
            } else {
                this.activity.menuUpCode = this.activity.irCodeSample;
            }
            // The chosen code is kept in menuUpCode before sending; a JSONException skips the
            // send.
            this.activity.sendIrCode(this.activity.menuUpCode);
        } catch (JSONException e) {
        }
    }
}
