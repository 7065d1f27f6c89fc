package c.b.b.a.a;

/**
 * Stand-in for the ad SDK's banner request (the ad services are not rebuilt).
 */
public class f {
    /**
     * The builder is ignored, so every request carries nothing.
     */
    public f(a_2 builder) {
    }

    public static class a_2 {
    }
}
