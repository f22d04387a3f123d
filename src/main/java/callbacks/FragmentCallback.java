/*
 * Clears MapsFragment.lastPosition when a camera move starts from a user gesture; moves started by
 * animations or by the app keep it, so a centring in progress still opens its info window.
 */
package callbacks;

import com.google.android.gms.maps.GoogleMap;
import com.renterel.oblatec.ui.maps.MapsFragment;

/**
 * Camera-move-started listener of the map: once the user moves the map, the camera no longer
 * opens the centred station's info window when it settles.
 */
public final class FragmentCallback implements GoogleMap.OnCameraMoveStartedListener {
    public final int kind;
    public final MapsFragment fragment;

    public FragmentCallback(int kind, MapsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        // REASON_GESTURE is the listener interface's constant for moves the user starts by touch.
        if (reason == REASON_GESTURE) {
            this.fragment.lastPosition = null;
        }
    }
}
