package c.b.b.a.e.a;

/**
 * Stand-in for the ad SDK's ad source (the ad services are not rebuilt): holds the listener that
 * loaded ads go to; a new one holds none, so a loader around it hands nothing.
 */
public class z1 {
    public lg a;
}
