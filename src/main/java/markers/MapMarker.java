package markers;

import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.maps.model.Marker;

/**
 * A map marker made from the renderer's marker delegate, as the decompiled map callbacks make it.
 */
public final class MapMarker extends Marker {
    public MapMarker(zzah delegate) {
        super(delegate);
    }
}
