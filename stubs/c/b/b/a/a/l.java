package c.b.b.a.a;

/**
 * Stand-in for the ad SDK's interstitial (the ad services are not rebuilt): showing it shows
 * nothing, and only counts the times it was asked to show.
 */
public class l {
    public int shown;

    public void j() {
        shown++;
    }
}
