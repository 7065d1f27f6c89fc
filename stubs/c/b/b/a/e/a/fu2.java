package c.b.b.a.e.a;

/**
 * Stand-in for the ad SDK's ad client factory (the ad services are not rebuilt).
 */
public class fu2 {
}
