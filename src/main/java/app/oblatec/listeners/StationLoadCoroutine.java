/*
 * Loads fuel stations for the user's country from the activity's cache and pushes the result into
 * the activity's view model. The loaded list is always stored as stationList. When it is non-null,
 * the discount manager filters it, the filtered list goes to stationsLive, and prices are
 * recomputed for the current user location. A null load shows a short toast. invokeSuspend runs
 * straight through and returns Unit with no suspension point.
 */
package app.oblatec.listeners;

import session.UserSession;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import android.widget.Toast;

import com.renterel.oblatec.MainActivity;
import com.renterel.oblatec.ui.discount.DiscountManager;

import java.util.ArrayList;
import java.util.List;

import app.fuel.FuelStation;

import app.route.FuelPricesViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class StationLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object scope;
  public final MainActivity activity;

  public StationLoadCoroutine(MainActivity activity, Continuation completion) {
    super(2, completion);
    this.activity = activity;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    StationLoadCoroutine coroutine = new StationLoadCoroutine(activity, completion);
    // The scope goes on the new instance; the instance that create is called on is left unchanged.
    coroutine.scope = value;
    return coroutine;
  }

  @Override
  public final Object invoke(Object obj, Object obj1) {
    // Each call builds a fresh instance holding the scope and runs invokeSuspend on it. The call returns
    // Unit.INSTANCE, not invokeSuspend's result.
    StationLoadCoroutine coroutine = (StationLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj1);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows if the resumed value carries a failure, before any loading starts.
    ResultKt.throwOnFailure(result);
    ArrayList stations;
    MainActivity mainActivity = activity;
    FuelCache fuelCache = mainActivity.fuelCache;
    // The activity must have assigned fuelCache first; otherwise this throws
    // UninitializedPropertyAccessException naming localDataHelper.
    if (fuelCache == null) {
      Intrinsics.throwUninitializedPropertyAccessException("localDataHelper");
      throw null;
    }
    stations = fuelCache.loadStations(UserSession.getCountry(mainActivity));
    // stationList is assigned even when the load returns null, which replaces any earlier list.
    mainActivity.getViewModel().stationList = stations;
    Unit done = Unit.INSTANCE;
    if (stations != null) {
      List<FuelStation> discountedStations = DiscountManager.INSTANCE.getFilteredFuelStationsWithDiscount(mainActivity, stations);
      FuelPricesViewModel viewModel = mainActivity.getViewModel();
      Intrinsics.checkNotNullParameter(discountedStations, "stations");
      viewModel.stationsLive.setValue(discountedStations);
      // Prices are recomputed for whatever value userLocationLive holds at this moment.
      mainActivity.getViewModel().updatePricesForLocation(mainActivity.getViewModel().userLocationLive.getValue());
    }
    if (stations == null) {
      // A null load shows a short toast.
      Toast.makeText(mainActivity, mainActivity.getString(2132017299), Toast.LENGTH_SHORT).show();
    }
    return done;
  }

}
