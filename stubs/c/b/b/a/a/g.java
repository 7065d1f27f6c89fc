package c.b.b.a.a;

import android.content.Context;

/**
 * Stand-in for the ad SDK's banner size (the ad services are not rebuilt).
 */
public class g {
    /**
     * The context and width are ignored, and every call returns a new, empty size.
     */
    public static g a(Context context, int width) {
        return new g();
    }
}
