package delegates;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.E_2;

/**
 * Outgoing calls to the map renderer's IGoogleMapDelegate (Play services keeps its proxy
 * package-private).
 */
public final class GoogleMapDelegate extends E_2 {
    public GoogleMapDelegate(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
