package c.b.b.a.e.a;

import android.os.RemoteException;

/**
 * Stand-in for the ad SDK's loader (the ad services are not rebuilt): with no network, loading
 * hands the source's listener one blank native ad at once.
 */
public class y1 {
    public final z1 a;

    public y1(z1 source) {
        this.a = source;
    }

    /**
     * Ignores the request and calls the listener on the caller's thread before returning; without
     * a listener, nothing happens.
     */
    public void V(k1 request) throws RemoteException {
        if (a.a != null) {
            a.a.a.a(new c.b.b.a.a.c0.b_2());
        }
    }
}
