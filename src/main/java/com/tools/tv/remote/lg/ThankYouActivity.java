/*
 * Shows a thank-you screen, and the back key finishes this activity together with every activity
 * below it that shares its affinity.
 */
package com.tools.tv.remote.lg;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

public class ThankYouActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitythankyou_main);

    }

    @Override
    public boolean onKeyDown(int code, KeyEvent evt) {
        if (code==KeyEvent.KEYCODE_BACK) {
            finishAffinity();
            return true;
        }
        return super.onKeyDown(code, evt);
    }
}
