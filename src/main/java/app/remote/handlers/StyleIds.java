/*
 * Exposes a single resource id through a public static int array.
 */
package app.remote.handlers;

/**
 * resource ids
 */

public final class StyleIds {
    public static final int ids[] = {
            2130968954
    };
}
