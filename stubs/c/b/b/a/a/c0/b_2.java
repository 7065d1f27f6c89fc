package c.b.b.a.a.c0;

/**
 * Stand-in for the ad SDK's native ad (the ad services are not rebuilt): a blank ad.
 */
public class b_2 {
    /** Told when a native ad has loaded. */
    public interface c_2 {
        void a(b_2 ad);
    }
}
