package c.b.b.a.e.a;

import android.os.RemoteException;

/**
 * Stand-in for the ad SDK's native ad loader builder (the ad services are not rebuilt): the
 * listener given to Q3 is the one that the built loader hands its ads to.
 */
public class q {
    public final z1 a = new z1();

    public void Q3(lg listener) throws RemoteException {
        a.a = listener;
    }

    /**
     * The built loader shares this builder's source, so a listener that Q3 sets afterwards still
     * reaches it.
     */
    public y1 b() throws RemoteException {
        return new y1(a);
    }
}
