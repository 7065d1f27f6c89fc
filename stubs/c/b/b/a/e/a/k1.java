package c.b.b.a.e.a;

/**
 * Stand-in for the ad SDK's ad request (the ad services are not rebuilt).
 */
public class k1 {
    /**
     * The builder is dropped, along with any test device ids it holds.
     */
    public k1(j1 builder) {
    }
}
