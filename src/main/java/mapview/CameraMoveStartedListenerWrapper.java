/*
 * Wraps an app's GoogleMap.OnCameraMoveStartedListener in a zzu subclass whose zzb override passes
 * each int reason straight to onCameraMoveStarted, without filtering or mapping it.
 */
package mapview;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzu;

/**
 * A camera-move-started listener as the renderer calls it (GoogleMap keeps its own wrapper,
 * maps.zzv, package-private): the reason (zzb) goes to the listener.
 */
public final class CameraMoveStartedListenerWrapper extends zzu {
    public final GoogleMap.OnCameraMoveStartedListener listener;

    public CameraMoveStartedListenerWrapper(GoogleMap.OnCameraMoveStartedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void zzb(int reason) {
        this.listener.onCameraMoveStarted(reason);
    }
}
