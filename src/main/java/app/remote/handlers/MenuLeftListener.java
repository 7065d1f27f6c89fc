/*
 * Sends the menu-left infrared code when the view is clicked. It reads the Pronto string under
 * "menu_left" in the activity's sectionFix JSON, or uses irCodeSample when that key is absent. The
 * result overwrites the activity's menuLeftCode field on each click.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * menu left functionality
 */

public class MenuLeftListener implements View.OnClickListener {
    public final RemoteActivity activity;

    public MenuLeftListener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        try {
            // An absent key falls back to irCodeSample, while a present key whose object lacks
            // "Pronto" throws.
            if (this.activity.sectionFix.has("menu_left")) {
                JSONObject irCodes = this.activity.sectionFix.getJSONObject("menu_left");
                this.activity.menuLeftCode = irCodes.getString("Pronto");
            } else {
                this.activity.menuLeftCode = this.activity.irCodeSample;
            }
            // The chosen code is kept in menuLeftCode before sending; a JSONException skips the
            // send.
            this.activity.sendIrCode(this.activity.menuLeftCode);
        } catch (JSONException e) {
        }
    }
}
