package c.b.b.a.e.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's ad request builder (the ad services are not rebuilt): d holds the test
 * device ids.
 */
public class j1 {
    public final List<String> d = new ArrayList<>();
}
