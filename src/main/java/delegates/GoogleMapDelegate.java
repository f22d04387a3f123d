/*
 * Adds nothing to BinderProxy except a public constructor that passes the remote binder and
 * interface descriptor straight up.
 */
package delegates;

import android.os.IBinder;

import binder.BinderProxy;

/**
 * Outgoing calls to the map renderer's IGoogleMapDelegate (Play services' own proxy,
 * maps.internal.zzg, has no public constructor).
 */
public final class GoogleMapDelegate extends BinderProxy {
    public GoogleMapDelegate(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
