/*
 * Packs several one-argument callbacks into one Function1: the constructor's kind picks the branch
 * in invoke, and target and argument carry the objects each branch needs, cast to the type that
 * branch expects. Kind 0 closes a SimpleActor's message queue with the given cause and drains what
 * is left to MessageHandler. Kinds 1 to 5 work on the details screen, navigation options, back
 * stack entries and the maps screen. Any other kind completes a future from a Throwable or a
 * finished job. Every branch returns Unit except kind 3, which returns a back stack entry or null.
 */
package app.coroutine;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.Waiter;
import kotlinx.coroutines.channels.BufferedChannelKt;
import kotlinx.coroutines.channels.ChannelResult;
import kotlinx.coroutines.channels.ChannelSegment;
import kotlinx.coroutines.internal.Symbol;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;

import app.fuel.FuelStation;
import app.maps.async.RouteJob;
import app.settings.fuel.FuelPrice;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.renterel.oblatec.databinding.ContentDetailsBinding;
import com.renterel.oblatec.ui.details.DetailsActivity;
import com.renterel.oblatec.ui.maps.MapsFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

import navigation.NavigatorInternals;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobSupportKt;
import channels.ChannelResults;
import navigation.NavDestinationInternals;
import futures.SafeFuture;
import futures.CompleterInternals;
import navigation.NavBackStackEntryInternals;
import channels.BufferedChannelInternals;
import navigation.NavGraphInternals;
import navigation.NavigatorState;
import navigation.NavOptionsBuilderInternals;
import channels.BufferedChannelSymbols;
import navigation.NavControllerInternals;
import datastore.SimpleActor;


/**
 * Every branch casts target, argument and obj to the types its kind expects, so a mismatched
 * pairing fails with ClassCastException when invoke runs, not at construction.
 */
public final class CallbackLambda extends Lambda implements Function1 {
    /**
     * Values 0 to 5 select a case in invoke; any other value, negative ones included, runs the
     * default branch.
     */
    public final int kind;
    /**
     * First captured object, for example the callback Function1 for kind 0, the Marker for kind 4
     * and the completer for the default branch.
     */
    public final Object target;
    /**
     * Second captured object, for example the SimpleActor for kind 0, the NavController for kind 2
     * and the JobSupport for the default branch.
     */
    public final Object argument;

    public CallbackLambda(Object target, int kind, Object argument) {
        // Arity 1 matches Function1; invoke is the only entry point.
        super(1);
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unit.INSTANCE is the return value for every kind except 3.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Throwable cause = (Throwable) obj;
                ((Function1) this.target).invoke(cause);
                // By this point the target callback has already run with the same cause, before
                // the queue is touched.
                SimpleActor holder = (SimpleActor) this.argument;
                BufferedChannelInternals channel = (BufferedChannelInternals) holder.messageQueue;
                // Close the queue with the given cause.
                Symbol noCause = BufferedChannelSymbols.NO_CLOSE_CAUSE;
                // Set to 1 only when this call stored cause into CLOSE_CAUSE, and to 0 when a
                // cause was already there, which skips the close handler below.
                int closed;
                while (true) {
                    AtomicReferenceFieldUpdater causeUpdater = BufferedChannelInternals.CLOSE_CAUSE;
                    if (causeUpdater.compareAndSet(channel, noCause, cause)) {
                        closed = 1;
                        break;
                    }
                    // Reached after a failed compareAndSet: if the slot still reads NO_CLOSE_CAUSE
                    // the loop retries, otherwise an earlier close won.
                    if (causeUpdater.get(channel) != noCause) {
                        closed = 0;
                        break;
                    }
                }
                // SENDERS_AND_CLOSE_STATUS packs a close status in bits 60 and up and the sender
                // count in the low 60 bits; the loop raises the status and keeps the count.
                AtomicLongFieldUpdater sendersUpdater;
                long senders;
                long newSenders;
                do {
                    sendersUpdater = BufferedChannelInternals.SENDERS_AND_CLOSE_STATUS;
                    senders = sendersUpdater.get(channel);
                    // The shift reads the status from the top bits, e.g. a word of (1 << 60) + 5
                    // gives status 1 with 5 senders.
                    int closeStatus = (int) (senders >> 60);
                    // Status 0 becomes 2 and status 1 becomes 3; any other status exits the loop
                    // and leaves the word unchanged.
                    if (closeStatus != 0) {
                        if (closeStatus != 1) {
                            break;
                        }
                        newSenders = ((long) 3 << 60) + (senders & 0xfffffffffffffffL);
                    } else {
                        // For example, status 0 with 5 senders gives (2 << 60) + 5; the mask
                        // 0xfffffffffffffffL keeps those 5.
                        newSenders = ((long) 2 << 60) + (senders & 0xfffffffffffffffL);
                    }
                } while (!sendersUpdater.compareAndSet(channel, senders, newSenders));
                // Runs whether or not this call won the cause race, after both words are updated.
                channel.completeCloseOrCancel();
                if (closed != 0) {
                    // Run the registered close handler once.
                    handlerLoop:
                    while (true) {
                        // If the compareAndSet fails while the slot still holds the same handler,
                        // the inner loop retries; if another thread changed it, the outer loop
                        // reads the slot again and picks a new marker.
                        AtomicReferenceFieldUpdater handlerUpdater = BufferedChannelInternals.CLOSE_HANDLER;
                        Object handler = handlerUpdater.get(channel);
                        // A null slot gets CLOSE_HANDLER_CLOSED and a present handler gets
                        // CLOSE_HANDLER_INVOKED; after the swap the slot never holds the old handler.
                        Symbol marker = handler == null ? BufferedChannelSymbols.CLOSE_HANDLER_CLOSED : BufferedChannelSymbols.CLOSE_HANDLER_INVOKED;
                        do {
                            if (handlerUpdater.compareAndSet(channel, handler, marker)) {
                                if (handler == null) {
                                    break handlerLoop;
                                }
                                // Checks that the stored handler is a one-argument function before
                                // the cast.
                                TypeIntrinsics.beforeCheckcastToFunctionOfArity(handler, 1);
                                ((Function1) handler).invoke((Throwable) BufferedChannelInternals.CLOSE_CAUSE.get(channel));
                                break handlerLoop;
                            }
                        } while (handlerUpdater.get(channel) == handler);
                    }
                }
                // Drain the remaining messages and pass each to the undelivered handler.
                Unit received;
                // Ends when a receive yields null or a ChannelResult.Failed marker.
                do {
                    // holder.messageQueue is read afresh on each pass, while channel above was
                    // read once.
                    BufferedChannelInternals queue = (BufferedChannelInternals) holder.messageQueue;
                    AtomicLongFieldUpdater receiversUpdater = BufferedChannelInternals.RECEIVERS;
                    // receivers and sendersNow are snapshots; cells are tried only when receivers
                    // is below the low 60 bits of sendersNow, e.g. 7 against 10 leaves up to three
                    // cells to try.
                    long receivers = receiversUpdater.get(queue);
                    long sendersNow = BufferedChannelInternals.SENDERS_AND_CLOSE_STATUS.get(queue);
                    Object element;
                    // Once queue.isClosed reports the current senders as closed, a
                    // ChannelResult.Closed carrying the close cause is produced in place of an element.
                    if (queue.isClosed(true, sendersNow)) {
                        Throwable closeCause = (Throwable) BufferedChannelInternals.CLOSE_CAUSE.get(queue);
                        element = new ChannelResult.Closed(closeCause);
                    } else {
                        element = ChannelResults.FAILED;
                        // Receivers at or past the sender count leave the FAILED default in
                        // place.
                        if (receivers < (sendersNow & 0xfffffffffffffffL)) {
                            Symbol waiter = BufferedChannelKt.BUFFERED;
                            // Starts from the current receive segment; a different segment is
                            // looked up only when a claimed index lies outside it.
                            ChannelSegment segment = (ChannelSegment) BufferedChannelInternals.RECEIVE_SEGMENT.get(queue);
                            while (true) {
                                // The closed check repeats on every attempt, so a queue closed
                                // mid-drain yields a Closed result instead of another cell.
                                if (queue.isClosed(true, BufferedChannelInternals.SENDERS_AND_CLOSE_STATUS.get(queue))) {
                                    Throwable closeCause = (Throwable) BufferedChannelInternals.CLOSE_CAUSE.get(queue);
                                    element = new ChannelResult.Closed(closeCause);
                                    break;
                                }
                                // getAndIncrement claims one cell index per attempt, so every
                                // continue below moves on to a fresh index rather than retrying
                                // the same cell.
                                long index = receiversUpdater.getAndIncrement(queue);
                                long segmentSize = BufferedChannelKt.SEGMENT_SIZE;
                                // The index splits into a segment id and a slot, e.g. with a
                                // segment size of 32, index 70 is segment 2, slot 6.
                                long segmentId = index / segmentSize;
                                int slot = (int) (index % segmentSize);
                                if (segment.id != segmentId) {
                                    // A null result means no segment has that id; continue claims
                                    // the next index.
                                    ChannelSegment found = queue.findSegmentReceive(segmentId, segment);
                                    if (found == null) {
                                        continue;
                                    }
                                    segment = found;
                                }
                                Object update = queue.updateCellReceive(segment, slot, index, waiter);
                                // SUSPEND leaves element at its FAILED default after
                                // waitExpandBufferCompletion and onSlotCleaned, so nothing from
                                // this cell reaches MessageHandler.
                                if (update == BufferedChannelSymbols.SUSPEND) {
                                    Waiter suspendedWaiter;
                                    if ((Object) waiter instanceof Waiter) {
                                        suspendedWaiter = (Waiter) (Object) waiter;
                                    } else {
                                        suspendedWaiter = null;
                                    }
                                    if (suspendedWaiter != null) {
                                        suspendedWaiter.invokeOnCancellation(segment, slot);
                                    }
                                    queue.waitExpandBufferCompletion(index);
                                    segment.onSlotCleaned();
                                    break;
                                }
                                // With FAILED, segment.cleanPrev() runs only when index is below
                                // queue.getSendersCounter(), and the loop takes the next index.
                                if (update == BufferedChannelSymbols.FAILED) {
                                    if (index < queue.getSendersCounter()) {
                                        segment.cleanPrev();
                                    }
                                    continue;
                                }
                                if (update == BufferedChannelSymbols.SUSPEND_NO_WAITER) {
                                    // SUSPEND_NO_WAITER is not accepted in this path and is reported as an
                                    // IllegalStateException.
                                    throw new IllegalStateException("unexpected");
                                }
                                // Any other update is the element itself; cleanPrev runs before it
                                // is returned.
                                segment.cleanPrev();
                                element = update;
                                break;
                            }
                        }
                    }
                    // A ChannelResult.Failed result counts as empty and ends the drain, just like null.
                    if (element instanceof ChannelResult.Failed) {
                        // ChannelResult.Closed is a subclass of ChannelResult.Failed in
                        // kotlinx.coroutines, so Closed results from the closed-queue checks are
                        // also nulled here and end the drain.
                        element = null;
                    }
                    // received is only a loop flag: null stops the do-while, and unit keeps it
                    // going.
                    if (element == null) {
                        received = null;
                    } else {
                        // Each drained element goes to MessageHandler.INSTANCE together with the
                        // cause passed to invoke.
                        MessageHandler.INSTANCE.invoke(element, cause);
                        received = unit;
                    }
                } while (received != null);
                return unit;
            }
            case 1: {
                // str is the text for holder.address; null selects the fallback string below.
                String str = (String) obj;
                DetailsActivity detailsActivity = (DetailsActivity) this.target;
                ContentDetailsBinding holder = (ContentDetailsBinding) this.argument;
                // shown stays null unless str was applied, so exactly one setText runs: str when
                // present, the resource string otherwise.
                Object shown = null;
                if (str != null) {
                    holder.address.setText(str);
                    shown = unit;
                }
                if (shown == null) {
                    // The fallback text is a string resource resolved through detailsActivity.
                    holder.address.setText(detailsActivity.getString(2132017181));
                }
                return unit;
            }
            case 2: {
                NavOptionsBuilderInternals builder = (NavOptionsBuilderInternals) obj;
                // Throws if builder is null, before any animation field is written.
                Intrinsics.checkNotNullParameter(builder, "$this$navOptions");
                NavOptions.Builder anim = builder.optionsBuilder;
                anim.setEnterAnim(0);
                anim.setExitAnim(0);
                anim.setPopEnterAnim(-1);
                anim.setPopExitAnim(-1);
                NavDestination destination = (NavDestination) this.target;
                // Only a NavGraph destination gets the pop-up setup. Other destinations return with
                // just the animation fields reset.
                if (destination instanceof NavGraph) {
                    // The sequence starts at destination itself and follows getParent until null,
                    // e.g. graph G inside root R yields G, then R.
                    Iterator it = SequencesKt.generateSequence(destination, NavDestination::getParent).iterator();
                    NavDestination ancestor;
                    NavDestination current;
                    // Pop up to the graph's start unless the current parent is in the hierarchy.
                    do {
                        // Trace: if the current destination's parent is G, the first element
                        // matches and the branch returns without popUpToId. A null current
                        // destination, or one with no parent, compares against null, which the
                        // sequence never yields, so it always ends in the start-destination setup.
                        boolean hasNext = it.hasNext();
                        // The controller comes from argument, and its current destination is
                        // fetched again on each step.
                        NavController controller = (NavController) this.argument;
                        // When no ancestor matches, the pop target is taken from
                        // findStartDestination(controller.getGraph()) and builder.saveState is set to true.
                        if (!hasNext) {
                            // For example, a graph whose start destination has id 7 sets popUpToId
                            // to 7.
                            builder.popUpToId = NavGraphInternals.findStartDestination(controller.getGraph()).getId();
                            builder.saveState = true;
                            return unit;
                        }
                        ancestor = (NavDestination) it.next();
                        current = controller.getCurrentDestination();
                    } while (!Intrinsics.areEqual(ancestor, current != null ? current.getParent() : null));
                }
                return unit;
            }
            case 3: {
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj;
                Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry");
                // This destination is what gets passed to navigator.navigate together with the
                // entry's arguments.
                NavDestination destination = backStackEntry.getDestination();
                // destination already has the static type NavDestination, so this test fails only for
                // null.
                if (!(destination instanceof NavDestination)) {
                    destination = null;
                }
                // entry also stays null when the entry's destination is null, in which case
                // navigate is never called.
                Object entry = null;
                if (destination != null) {
                    Bundle arguments = backStackEntry.getArguments();
                    NavOptions options = (NavOptions) this.argument;
                    NavigatorInternals navigator = (NavigatorInternals) this.target;
                    // A null result from navigator.navigate returns null. An equal destination keeps the
                    // original entry; otherwise a new entry is built with the rewritten arguments.
                    NavDestination navigated = navigator.navigate(destination, arguments, options);
                    if (navigated != null) {
                        if (navigated.equals(destination)) {
                            entry = backStackEntry;
                        } else {
                            NavigatorState navigatorState = navigator.getState();
                            // newArguments comes from navigated and a fresh read of the entry's
                            // arguments, not from the Bundle passed to navigate.
                            Bundle newArguments = NavDestinationInternals.addInDefaultArgs(navigated, backStackEntry.getArguments());
                            NavControllerInternals controller = navigatorState.controller;
                            // The new entry takes its context, host lifecycle state and view model
                            // from the controller held by the navigator's state.
                            entry = NavBackStackEntryInternals.create(controller.context, navigated, newArguments, controller.getHostLifecycleState(), controller.viewModel);
                        }
                    }
                }
                return entry;
            }
            case 4: {
                Location location = (Location) obj;
                Marker item = (Marker) this.target;
                // A tag that is not a FuelStation, or no tag at all, leaves station null and the
                // fuelstation extra unset.
                Object tag = item.getTag();
                FuelStation station = null;
                if (tag instanceof FuelStation) {
                    station = (FuelStation) tag;
                }
                MapsFragment mapsFragment = (MapsFragment) this.argument;
                // userLocationLive receives the location before the intent is built, even when the
                // location is null.
                mapsFragment.getStationViewModel().userLocationLive.setValue(location);
                Intent intent = new Intent(mapsFragment.requireContext(), (Class<?>) DetailsActivity.class);
                if (station != null) {
                    intent.putExtra("fuelstation", station);
                }
                // With no location, neither lastUserLocation nor distance_to_station is put on the
                // intent.
                if (location != null) {
                    Location userLocation = new Location("");
                    userLocation.setLatitude(location.getLatitude());
                    userLocation.setLongitude(location.getLongitude());
                    Location stationLocation = new Location("");
                    // A non-null location therefore needs a FuelStation tag; otherwise this check
                    // throws NullPointerException.
                    Intrinsics.checkNotNull(station);
                    stationLocation.setLatitude(station.getLatitude());
                    stationLocation.setLongitude(station.getLongitude());
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    // distanceTo returns metres as a float, and Math.round on a float returns an
                    // int, e.g. 1234.6 becomes 1235.
                    float fDistanceTo = userLocation.distanceTo(stationLocation);
                    intent.putExtra("lastUserLocation", latLng);
                    // The NaN test runs before rounding; a NaN distance aborts with
                    // IllegalArgumentException and no activity is started.
                    if (!Float.isNaN(fDistanceTo)) {
                        intent.putExtra("distance_to_station", Math.round(fDistanceTo));
                    } else {
                        throw new IllegalArgumentException("Cannot round NaN value.");
                    }
                }
                // pricesByFuel may hold no value yet; then every fuel below gets 0.0f.
                Map map = (Map) mapsFragment.getStationViewModel().pricesByFuel.getValue();
                // HashMap is Serializable, which lets putExtra carry it; the map always ends up
                // with the same 20 keys.
                HashMap map2 = new HashMap();
                FuelPrice price;
                // Each lookup uses the exact key string, so a price stored under a differently
                // spelled key shows as 0.0f, as does a missing key or map.
                price = map != null ? (FuelPrice) map.get("Gasolina 95 E5") : null;
                map2.put("Gasolina 95 E5", Float.valueOf(price != null ? price.price : 0.0f));
                price = map != null ? (FuelPrice) map.get("Gasolina 95 E10") : null;
                map2.put("Gasolina 95 E10", Float.valueOf(price != null ? price.price : 0.0f));
                price = map != null ? (FuelPrice) map.get("Gasolina 95 E5 Premium") : null;
                map2.put("Gasolina 95 E5 Premium", Float.valueOf(price != null ? price.price : 0.0f));
                price = map != null ? (FuelPrice) map.get("Gasolina 98 E5") : null;
                map2.put("Gasolina 98 E5", Float.valueOf(price != null ? price.price : 0.0f));
                price = map != null ? (FuelPrice) map.get("Gasolina 98 E10") : null;
                map2.put("Gasolina 98 E10", Float.valueOf(price != null ? price.price : 0.0f));
                price = map != null ? (FuelPrice) map.get("Gasolina E85") : null;
                map2.put("Gasolina E85", Float.valueOf(price != null ? price.price : 0.0f));
                price = map != null ? (FuelPrice) map.get("Gasolina Mix") : null;
                map2.put("Gasolina Mix", Float.valueOf(price != null ? price.price : 0.0f));
                price = map != null ? (FuelPrice) map.get("Diesel A") : null;
                map2.put("Diesel A", Float.valueOf(price != null ? price.price : 0.0f));
                price = map != null ? (FuelPrice) map.get("Diesel Premium") : null;
                map2.put("Diesel Premium", Float.valueOf(price != null ? price.price : 0.0f));
                price = map != null ? (FuelPrice) map.get("Diesel B") : null;
                map2.put("Diesel B", Float.valueOf(price != null ? price.price : 0.0f));
                price = map != null ? (FuelPrice) map.get("Diesel C") : null;
                map2.put("Diesel C", Float.valueOf(price != null ? price.price : 0.0f));
                price = map != null ? (FuelPrice) map.get("Bioethanol") : null;
                map2.put("Bioethanol", Float.valueOf(price != null ? price.price : 0.0f));
                price = map != null ? (FuelPrice) map.get("Biodiesel") : null;
                map2.put("Biodiesel", Float.valueOf(price != null ? price.price : 0.0f));
                price = map != null ? (FuelPrice) map.get("Liquefied Petrolum Gas") : null;
                map2.put("Liquefied Petrolum Gas", Float.valueOf(price != null ? price.price : 0.0f));
                price = map != null ? (FuelPrice) map.get("Compressed Natural Gas") : null;
                map2.put("Compressed Natural Gas", Float.valueOf(price != null ? price.price : 0.0f));
                price = map != null ? (FuelPrice) map.get("Liquefied Natural Gas") : null;
                map2.put("Liquefied Natural Gas", Float.valueOf(price != null ? price.price : 0.0f));
                price = map != null ? (FuelPrice) map.get("Hydrogen") : null;
                map2.put("Hydrogen", Float.valueOf(price != null ? price.price : 0.0f));
                price = map != null ? (FuelPrice) map.get("HVO") : null;
                map2.put("HVO", Float.valueOf(price != null ? price.price : 0.0f));
                price = map != null ? (FuelPrice) map.get("AdBlue") : null;
                map2.put("AdBlue", Float.valueOf(price != null ? price.price : 0.0f));
                price = map != null ? (FuelPrice) map.get("Gas95") : null;
                map2.put("Gas95", Float.valueOf(price != null ? price.price : 0.0f));
                intent.putExtra("average_prices", map2);
                // The result returns to this fragment's onActivityResult with request code 22.
                mapsFragment.startActivityForResult(intent, 22);
                return unit;
            }
            case 5: {
                Location location = (Location) obj;
                // A null location does nothing at all, not even the showLoadingDialog call.
                if (location != null) {
                    MapsFragment mapsFragment = (MapsFragment) this.target;
                    mapsFragment.showLoadingDialog(false);
                    // The current fix is the route's start and argument its end; the job runs on
                    // Dispatchers.IO in the fragment's lifecycleScope, which cancels it when that
                    // lifecycle is destroyed.
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    // Replaces routeJob with the job launched here, which routes from the
                    // current position to the LatLng in argument.
                    mapsFragment.routeJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mapsFragment), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            new RouteJob(mapsFragment, latLng, (LatLng) this.argument, null));
                }
                return unit;
            }
            default: {
                Throwable th = (Throwable) obj;
                // target is the completer whose future gets the outcome; argument is the job,
                // which is consulted only when th is null.
                CompleterInternals completer = (CompleterInternals) this.target;
                // A CancellationException cancels future.delegate; any other throwable is passed to
                // future.delegate.setException.
                if (th != null) {
                    if (th instanceof CancellationException) {
                        // attemptedSetting is set even when there is no future; tag, future and
                        // cancellationFuture are cleared only if the future accepted the outcome.
                        completer.attemptedSetting = true;
                        SafeFuture future = completer.future;
                        // cancel(true) allows interrupting the running task; a false return, as
                        // for an already completed future, keeps the fields set.
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    } else {
                        completer.attemptedSetting = true;
                        SafeFuture future = completer.future;
                        // setException returns false when the future is already done, which leaves
                        // tag, future and cancellationFuture in place.
                        if (future != null && future.delegate.setException(th)) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    }
                } else {
                    // With no throwable, the job state decides: an Incomplete state is still running, and
                    // a CompletedExceptionally state carries a failure that is rethrown unchecked.
                    Object jobState = ((JobSupport) this.argument).getState$kotlinx_coroutines_core();
                    // A job that is still Incomplete here fails with IllegalStateException, and
                    // the future is left untouched.
                    if (jobState instanceof Incomplete) {
                        throw new IllegalStateException("This job has not completed yet");
                    }
                    if (jobState instanceof CompletedExceptionally) {
                        // The failure cause escapes as is, checked or not, and the future is left
                        // untouched.
                        throw sneakyThrow(((CompletedExceptionally) jobState).cause);
                    }
                    // unboxState turns the job's final state into the plain value that is handed
                    // to set.
                    Object value = JobSupportKt.unboxState(jobState);
                    completer.attemptedSetting = true;
                    SafeFuture future = completer.future;
                    // Once a set succeeds the fields are cleared, so a later call finds future
                    // null and only marks attemptedSetting.
                    if (future != null && future.delegate.set(value)) {
                        completer.tag = null;
                        completer.future = null;
                        completer.cancellationFuture = null;
                    }
                }
                return unit;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any throwable passes through; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) and end the
        // branch.
        throw (T) thrown;
    }
}
