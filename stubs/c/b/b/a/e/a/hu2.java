package c.b.b.a.e.a;

/**
 * Stand-in for the ad SDK's registry of client factories (the ad services are not rebuilt).
 */
public class hu2 {
    public static final hu2 a = new hu2();

    public final fu2 c = new fu2();
}
