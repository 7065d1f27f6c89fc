package b.t;

import android.util.Log;

/**
 * Stand-in for the ad SDK's logger (the ad services are not rebuilt): writes to the Android log.
 */
public class a_2 {
    public static void I2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void v2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
