/*
 * Wraps an app's GoogleMap.InfoWindowAdapter in a zzh subclass: each override builds a new Marker
 * around the zzah it receives, asks the adapter for a view and returns that view through
 * ObjectWrapper.wrap.
 */
package mapview;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzh;
import com.google.android.gms.maps.model.Marker;

/**
 * An info-window adapter as the renderer calls it (GoogleMap keeps its own wrapper, maps.zzf,
 * package-private): the marker's window (zzc) or its contents (zzb) as a wrapped view.
 */
public final class InfoWindowAdapterWrapper extends zzh {
    public final GoogleMap.InfoWindowAdapter adapter;

    public InfoWindowAdapterWrapper(GoogleMap.InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final IObjectWrapper zzb(zzah marker) {
        // The adapter's result goes to ObjectWrapper.wrap without any check, null included.
        return ObjectWrapper.wrap(this.adapter.getInfoContents(new Marker(marker)));
    }

    @Override
    public final IObjectWrapper zzc(zzah marker) {
        return ObjectWrapper.wrap(this.adapter.getInfoWindow(new Marker(marker)));
    }
}
