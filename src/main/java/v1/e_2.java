package v1;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzh;
import com.google.android.gms.maps.model.Marker;

/**
 * An info-window adapter as the renderer calls it (Play services keeps its own wrapper
 * package-private): the marker's window (zzc) or its contents (zzb) as a wrapped view.
 */
public final class e_2 extends zzh {
    public final GoogleMap.InfoWindowAdapter adapter;

    public e_2(GoogleMap.InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final IObjectWrapper zzb(zzah marker) {
        return ObjectWrapper.wrap(this.adapter.getInfoContents(new Marker(marker)));
    }

    @Override
    public final IObjectWrapper zzc(zzah marker) {
        return ObjectWrapper.wrap(this.adapter.getInfoWindow(new Marker(marker)));
    }
}
