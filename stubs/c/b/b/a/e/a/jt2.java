package c.b.b.a.e.a;

import android.content.Context;

/**
 * Stand-in for the ad SDK's request mapper (the ad services are not rebuilt).
 */
public class jt2 {
    public static final jt2 a = new jt2();

    /**
     * Returns the same request unchanged and ignores the context.
     */
    public k1 a(Context context, k1 request) {
        return request;
    }
}
