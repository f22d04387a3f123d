/*
 * Coroutine body that runs after stations are loaded. It feeds them to the prices view model,
 * requests prices for the location, and asks about the selected route. create builds a fresh
 * instance bound to a completion. invoke creates that instance and runs invokeSuspend once. The
 * body has no suspension points, so one call runs it to the end. LiveData.setValue and the dialog
 * both need the main thread, so the coroutine must run there.
 */
package app.settings.dialog;

import dialogs.AlertBuilder;
import alerts.DialogParams;

import android.location.Location;

import com.renterel.oblatec.ui.settings.SettingsFragment;

import java.util.List;

import app.ui.DialogDismissListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import app.route.FuelPricesViewModel;

public final class StationsLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured at launch and copied into each instance that create builds.
     */
    public final SettingsFragment fragment;
    public final List stations;
    public final Location location;

    public StationsLoadContinuation(SettingsFragment fragment, List stations, Location location,
            Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.stations = stations;
        this.location = location;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        List stations = this.stations;
        Location location = this.location;
        return (Continuation) (new StationsLoadContinuation(fragment, stations, location, completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // The result of invokeSuspend is discarded and Unit is returned, which holds because the
        // body never suspends.
        StationsLoadContinuation next = (StationsLoadContinuation) this.create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        next.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine resumed with a failure, this rethrows it before any view-model state
        // changes.
        ResultKt.throwOnFailure(result);
        SettingsFragment screen = this.fragment;
        FuelPricesViewModel viewModel = screen.getPricesViewModel();
        List stations = this.stations;
        Intrinsics.checkNotNullParameter(stations, "stations");
        // Order: store the stations, drop the selected route, then request prices for location;
        // needsReset is set only after that request returns, so the map rebuilds its markers
        // from the reloaded stations.
        viewModel.stationsLive.setValue(stations);
        screen.getPricesViewModel().focusedStation = null;
        screen.getPricesViewModel().updatePricesForLocation(this.location);
        screen.getPricesViewModel().needsReset = true;
        // The confirmation dialog appears only when a route is selected; with no route, the method
        // just returns Unit.
        if (screen.getPricesViewModel().selectedRoute != null) {
            AlertBuilder builder = new AlertBuilder(screen.requireContext());
            String title = screen.getString(2132017702);
            DialogParams params = builder.params;
            params.title = title;
            params.message = screen.getString(2132017701);
            String positiveText = screen.getString(2132017618);
            // The positive button gets a SettingsDialogListener with code 0 and the fragment; the
            // negative button uses a DialogDismissListener.
            SettingsDialogListener positiveListener = new SettingsDialogListener(0, screen);
            builder.setPositiveButton(positiveText, positiveListener);
            DialogDismissListener negativeListener = new DialogDismissListener(3);
            builder.setNegativeButton(screen.getString(2132017226), negativeListener);
            builder.create().show();
        }

        return Unit.INSTANCE;
    }
}
