/*
 * Holds one static slot and cannot be instantiated; the slot is null until renderer initialization
 * stores the factory, so readers must handle null before then.
 */
package camera;

import binder.BinderProxy;

/**
 * The renderer's camera-update factory (CameraUpdateFactory keeps it private); set when the
 * renderer is initialized (StationMapHelper.initializeRenderer).
 */
public final class RendererHolder {
    public static BinderProxy cameraUpdateFactory;

    private RendererHolder() {
    }
}
