package app.maps.async;

import com.renterel.oblatec.ui.maps.MapsFragment;

/**
 * Encapsula una referencia a un MapsFragment.
 */
public final class MapsFragmentHolder {
    /**
     * A plain holder with one final reference and no behaviour.
     */
    public final MapsFragment fragment;

    public MapsFragmentHolder(MapsFragment fragment) {
        this.fragment = fragment;
    }
}
