package app.oblatec.listeners;

import session.UserSession;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import android.widget.Toast;

import com.renterel.oblatec.MainActivity;
import com.renterel.oblatec.ui.discount.DiscountManager;

import java.util.ArrayList;
import java.util.List;

import app.fuel.FuelStation;

import app.route.FuelPricesViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine body that loads stored stations for the current data key and publishes them to the
 * view model.
 */
public final class StationLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object activityRetainedLifecycle;
  public final MainActivity activity;

  public StationLoadCoroutine(MainActivity activity, Continuation completion) {
    super(2, completion);
    this.activity = activity;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    StationLoadCoroutine coroutine = new StationLoadCoroutine(activity, completion);
    coroutine.activityRetainedLifecycle = value;
    return coroutine;
  }

  @Override
  public final Object invoke(Object obj, Object obj1) {
    // Each call builds a fresh instance holding the scope and runs invokeSuspend on it. The call returns
    // Unit.INSTANCE, not invokeSuspend's result.
    StationLoadCoroutine coroutine = (StationLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj1);
    Unit transactions = Unit.INSTANCE;
    coroutine.invokeSuspend(transactions);
    return transactions;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons a = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    CoroutineScope coroutineScope = (CoroutineScope) this.activityRetainedLifecycle;
    ArrayList viewModel;
    MainActivity mainActivity = activity;
    FuelCache dataHelper = mainActivity.navigationController;
    if (dataHelper == null) {
      Intrinsics.throwUninitializedPropertyAccessException("localDataHelper");
      throw null;
    }
    viewModel = dataHelper.loadStations(UserSession.getCountry(mainActivity));
    // Assigned even when the load returns null, so a failed load replaces any earlier list.
    mainActivity.getViewModel().stationList = viewModel;
    Unit done = Unit.INSTANCE;
    if (viewModel != null) {
      // The live list receives only the stations kept by the discount filter, while stationList
      // keeps the full list.
      List<FuelStation> discountedStations = DiscountManager.INSTANCE.getFilteredFuelStationsWithDiscount(mainActivity, viewModel);
      FuelPricesViewModel viewModel2 = mainActivity.getViewModel();
      Intrinsics.checkNotNullParameter(discountedStations, "stations");
      viewModel2.stationsLive.setValue(discountedStations);
      mainActivity.getViewModel().updatePricesForLocation(mainActivity.getViewModel().errorLive.getValue());
    }
    if (viewModel == null) {
      // A null load shows a short toast; 0 is Toast.LENGTH_SHORT.
      Toast.makeText(mainActivity, mainActivity.getString(2132017299), 0).show();
    }
    return done;
  }

}
