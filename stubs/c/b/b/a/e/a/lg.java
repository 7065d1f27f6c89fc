package c.b.b.a.e.a;

/**
 * Stand-in for the ad SDK's wrapper of a native ad listener (the ad services are not rebuilt).
 */
public class lg {
    public final c.b.b.a.a.c0.b_2.c_2 a;

    public lg(c.b.b.a.a.c0.b_2.c_2 listener) {
        this.a = listener;
    }
}
