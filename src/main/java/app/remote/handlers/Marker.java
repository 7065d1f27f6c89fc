/*
 * Empty class with no fields, methods or explicit constructors.
 */
package app.remote.handlers;

public class Marker {
}
