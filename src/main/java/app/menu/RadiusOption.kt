/*
 * RADIUS_ALL and MAP both hold a null km, so only the constant itself tells them apart.
 */
package app.menu

/** The list's search radius; km is null for no limit. MAP shows the stations along the route. */
enum class RadiusOption(val km: Int?) {
    RADIUS_ALL(null),
    RADIUS_5KM(5),
    RADIUS_10KM(10),
    RADIUS_20KM(20),
    RADIUS_30KM(30),
    RADIUS_50KM(50),
    MAP(null),
}
