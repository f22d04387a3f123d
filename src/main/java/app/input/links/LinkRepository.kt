package app.input.links

import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager

/**
 * Holder of the measurement manager the link handlers call (the library keeps its own private).
 */
internal class LinkRepository(val source: MeasurementManager)
