/*
 * One click listener backs several MapsFragment buttons, and action picks the behaviour. The cases
 * are: directions toward the selected marker from the last known location, requesting the
 * location, opening Street View for the focused station, sending the last location to a
 * MapsResultHandler, resetting the map, or cancelling a route load. The location cases do their
 * work in Task success listeners that run on the main thread. The click handler returns before
 * those tasks finish.
 */
package app.maps.async;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.coroutine.CallbackLambda;
import app.listener.SuccessListener;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.renterel.oblatec.ui.maps.MapsFragment;

public final class MapsClickListener implements View.OnClickListener {
    /**
     * 0 starts directions to the selected marker and 1 calls requestLocation(true). 2 opens Street
     * View, 3 fetches the last location for MapsResultHandler, 4 resets the map, and any other
     * value cancels route loading.
     */
    public final int action;
    public final MapsFragment fragment;

    public MapsClickListener(MapsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final MapsFragment fragment = this.fragment;
        switch (this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Both checks must fail to return, so either fine or coarse location permission is
                // enough. checkSelfPermission returns 0 when granted. Without permission the click
                // is ignored without any message.
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                    return;
                }
                // With no marker selected, the click does nothing.
                if (fragment.selectedMarker != null) {
                    Marker marker = fragment.selectedMarker;
                    // The position is read from the marker now, at click time. Later changes to
                    // the selection do not affect this request.
                    LatLng stationPosition = marker.getPosition();
                    Intrinsics.checkNotNullExpressionValue(stationPosition, "getPosition(...)");
                    FusedLocationProviderClient locationClient = fragment.fusedLocationClient;
                    // If fusedLocationClient is unset, Intrinsics.throwUninitializedPropertyAccessException is called and the click ends with no
                    // task started.
                    if (locationClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                        return;
                    }
                    Task task = locationClient.getLastLocation();
                    // The callback is handed the fragment and the station position. Kind 5 picks
                    // its behaviour.
                    CallbackLambda callback = new CallbackLambda((Object)fragment, 5, (Object)stationPosition);
                    SuccessListener listener = new SuccessListener(23, callback);
                    // The callback runs on the main thread, and only when the last-location task
                    // succeeds.
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
                }
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // true is passed to requestLocation.
                fragment.requestLocation(true);
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.getStationViewModel().focusedStation != null) {
                    // The URI has the form "google.streetview:cbll=lat,lng". For example, a
                    // station at 40.4, -3.7 gives "google.streetview:cbll=40.4,-3.7".
                    Uri streetViewUri = Uri.parse("google.streetview:cbll=" + (fragment.getStationViewModel().focusedStation != null ? Double.valueOf(fragment.getStationViewModel().focusedStation.getLatitude()) : null) + ',' + (fragment.getStationViewModel().focusedStation != null ? Double.valueOf(fragment.getStationViewModel().focusedStation.getLongitude()) : null));
                    Intent streetViewIntent = new Intent("android.intent.action.VIEW", streetViewUri);
                    // setPackage limits the intent to the Google Maps app. resolveActivity returns
                    // null when no activity in that package handles it, and then a toast is shown
                    // instead.
                    streetViewIntent.setPackage("com.google.android.apps.maps");
                    if (streetViewIntent.resolveActivity(fragment.requireContext().getPackageManager()) != null) {
                        fragment.startActivity(streetViewIntent);
                    } else {
                        Toast.makeText(fragment.requireContext(), fragment.getString(2132017351), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.requireActivity();
                // A fresh fused location client is created from the activity here, not taken from
                // the fragment's fusedLocationClient field.
                Task task = LocationServices.getFusedLocationProviderClient(activity).getLastLocation();
                // Kind 3 falls into MapsResultHandler's default branch, which opens directions for
                // the focused station or hides the map buttons.
                MapsResultHandler handler = new MapsResultHandler(fragment, 3);
                SuccessListener listener = new SuccessListener(21, handler);
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
                break;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.resetMap();
                // The clicked view hides itself after the map reset.
                view.setVisibility(View.GONE);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // loadingDialog must be initialized before this button can be clicked. Otherwise
                // the uninitialized property exception is thrown and nothing is reset.
                AlertDialog dialog = fragment.loadingDialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                    return;
                }
                dialog.dismiss();
                // Order: dismiss the dialog, cancel routeJob if it is set, then
                // reset the map.
                if (fragment.routeJob != null) {
                    Job job = fragment.routeJob;
                    // A null cause cancels the job with the default cancellation exception.
                    job.cancel(null);
                }
                fragment.resetMap();
            }
        }
    }
}
