package c.b.b.a.e.a;

/**
 * Stand-in for the ad SDK's mediation adapter creator (the ad services are not rebuilt).
 */
public class hd {
}
