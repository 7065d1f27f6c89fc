package c.b.b.a.e.a;

import android.content.Context;

/**
 * Stand-in for the ad SDK's native ad loader factory (the ad services are not rebuilt): d gives a
 * new loader builder.
 */
public class cu2 {
    public cu2(fu2 factory, Context context, String adUnitId, hd adapterCreator) {
    }

    /**
     * Both arguments are ignored, and each call returns a new builder with no listener.
     */
    public q d(Context context, boolean local) {
        return new q();
    }
}
