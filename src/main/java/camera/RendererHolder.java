package camera;

import com.google.android.gms.internal.measurement.E_2;

/**
 * The renderer's camera-update factory (CameraUpdateFactory keeps it private); set when the
 * renderer is initialized (StationMapHelper.initializeRenderer).
 */
public final class RendererHolder {
    public static E_2 cameraUpdateFactory;

    private RendererHolder() {
    }
}
