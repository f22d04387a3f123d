/*
 * Holds polylines fixed at construction and a name that may be set later and is null until then.
 */
package app.fuel;

/**
 * The route selected on the map, kept in the view model so it can be drawn again: its encoded
 * polylines, as RouteResult.line holds them.
 */
public final class SelectedRoute {
    public final String[] polylines;
    /** The name of the place the route leads to, when it has one. */
    public String name;

    public SelectedRoute(String[] polylines) {
        this.polylines = polylines;
    }
}
