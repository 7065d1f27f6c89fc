package c.b.b.a.a;

import android.content.Context;

import c.b.b.a.e.a.jt2;
import c.b.b.a.e.a.y1;

/**
 * Stand-in for the ad SDK's native ad loader (the ad services are not rebuilt): it holds the
 * request mapper, the context and the loader that the app's code calls.
 */
public class e_2 {
    public final jt2 a;
    public final Context b_10;
    public final y1 c;

    public e_2(Context context, y1 loader, jt2 mapper) {
        this.a = mapper;
        this.b_10 = context;
        this.c = loader;
    }
}
