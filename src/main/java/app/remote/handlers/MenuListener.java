/*
 * Sends the menu infrared code when the view is clicked. It reads the Pronto string under "menu"
 * in the activity's sectionFix JSON, or uses irCodeSample when that key is absent. The result
 * overwrites the activity's menuCode field on each click.
 */
package app.remote.handlers;

import android.view.View;

import com.tools.tv.remote.lg.RemoteActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * menu functionality
 */

public class MenuListener implements View.OnClickListener {
    public final RemoteActivity activity;

    public MenuListener(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        try {
            // An absent key falls back to irCodeSample; a present key lacking "Pronto" throws.
            if (this.activity.sectionFix.has("menu")) {
                JSONObject irCodes = this.activity.sectionFix.getJSONObject("menu");
                this.activity.menuCode = irCodes.getString("Pronto");
            } else {
                this.activity.menuCode = this.activity.irCodeSample;
            }
            // The chosen code is kept in menuCode before sending; a JSONException skips the
            // send.
            this.activity.sendIrCode(this.activity.menuCode);
        } catch (JSONException e) {
        }
    }
}
