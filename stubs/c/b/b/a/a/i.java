package c.b.b.a.a;

import android.content.Context;

/**
 * Stand-in for the ad SDK's banner (the ad services are not rebuilt).
 */
public class i extends k {
    public i(Context context) {
        super(context);
    }
}
