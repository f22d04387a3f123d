/*
 * Positive-button handler for the route choice dialog built in MapsResultHandler. It calls
 * openDirections with the captured route and then dismisses the dialog. The negative button uses
 * DialogClickListener kind 0, which passes a null route instead.
 */
package app.maps.async;

import android.content.DialogInterface;
import android.location.Location;

import app.fuel.FuelStation;
import app.fuel.SelectedRoute;

import com.renterel.oblatec.ui.maps.MapsFragment;

/**
 * Listener del diálogo de ruta: llama a openDirections con la estación
 * seleccionada y su información.
 */
public final class RouteConfirmListener implements DialogInterface.OnClickListener {
    public final MapsFragment fragment;
    public final Location userLocation;
    public final FuelStation selectedFuelStation;
    public final SelectedRoute route;

    public RouteConfirmListener(MapsFragment fragment,
                                Location userLocation,
                                FuelStation selectedFuelStation,
                                SelectedRoute route) {
        this.fragment = fragment;
        this.userLocation = userLocation;
        this.selectedFuelStation = selectedFuelStation;
        this.route = route;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.openDirections(userLocation, selectedFuelStation, route);
        // The dialog is dismissed after openDirections returns. If that call throws, the dialog
        // stays open.
        dialog.dismiss();
    }
}
