/*
 * Adds nothing to BinderProxy except a public constructor that passes the remote binder and
 * interface descriptor straight up.
 */
package delegates;

import android.os.IBinder;

import binder.BinderProxy;

/**
 * Outgoing calls to the map renderer's IUiSettingsDelegate (Play services' own proxy,
 * maps.internal.zzca, has no public constructor).
 */
public final class SettingsDelegate extends BinderProxy {
    public SettingsDelegate(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
