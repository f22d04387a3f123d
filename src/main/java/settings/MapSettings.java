/*
 * Holds the SettingsDelegate that GoogleMapProxy.getUiSettings builds, and makes no calls of its
 * own.
 */
package settings;

import delegates.SettingsDelegate;

/**
 * A map's UI settings as the renderer's delegate (UiSettings keeps it private).
 */
public final class MapSettings {
    public final SettingsDelegate delegate;

    public MapSettings(SettingsDelegate delegate) {
        this.delegate = delegate;
    }
}
