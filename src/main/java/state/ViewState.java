package state;

/**
 * The state StationMapHelper.onStateChanged receives; no library type serves it.
 */
public final class ViewState {
}
