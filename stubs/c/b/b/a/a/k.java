package c.b.b.a.a;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view (the ad services are not rebuilt): with no network it
 * stays a blank view.
 */
public class k extends View {
    public k(Context context) {
        super(context);
    }

    /**
     * Setting the unit id, setting the size and loading are all empty here.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g size) {
    }

    public void a(f request) {
    }
}
