package c.b.b.a.a;

/**
 * Stand-in for the ad SDK's precondition helper (the ad services are not rebuilt).
 */
public class o {
    public static <T> T e(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
