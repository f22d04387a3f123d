package app.coroutine;

import U3.M_2;
import U3.l0_2;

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

import p0.N_2;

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


/**
 * Dispatches on kind; target and argument are cast differently in each case, so kind must match
 * the objects passed in.
 */
public final class CallbackLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackLambda(Object target, int kind, Object argument) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every case returns unit except case 3, which returns a back stack entry or null.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Throwable cause = (Throwable) obj;
                ((Function1) this.target).invoke(cause);
                b3.t_2 holder = (b3.t_2) this.argument;
                W3.a_2 channel = (W3.a_2) holder.k;
                // Close the queue with the given cause.
                I2.a_2 noCause = W3.c_2.r;
                // closed becomes 1 only when this call swaps noCause for cause; if another cause
                // is already stored, it stays and closed is 0.
                int closed;
                // Retries only while the field still holds noCause, so a failed compareAndSet is
                // retried, but an existing cause is never overwritten here.
                while (true) {
                    AtomicReferenceFieldUpdater causeUpdater = W3.a_2.j;
                    if (causeUpdater.compareAndSet(channel, noCause, cause)) {
                        closed = 1;
                        break;
                    }
                    if (causeUpdater.get(channel) != noCause) {
                        closed = 0;
                        break;
                    }
                }
                AtomicLongFieldUpdater sendersUpdater;
                long senders;
                long newSenders;
                // The top 4 bits of senders hold a close status and the low 60 bits a count that
                // is kept as is. Status 0 becomes 2, 1 becomes 3, and any other status is left
                // alone.
                do {
                    sendersUpdater = W3.a_2.c;
                    senders = sendersUpdater.get(channel);
                    int closeStatus = (int) (senders >> 60);
                    if (closeStatus != 0) {
                        if (closeStatus != 1) {
                            break;
                        }
                        // For example, (1 << 60) + 5 becomes (3 << 60) + 5.
                        newSenders = ((long) 3 << 60) + (senders & 0xfffffffffffffffL);
                    } else {
                        newSenders = ((long) 2 << 60) + (senders & 0xfffffffffffffffL);
                    }
                } while (!sendersUpdater.compareAndSet(channel, senders, newSenders));
                channel.c();
                // Only the call that installed the cause runs the handler, so two racing closers
                // do not both run it from here.
                if (closed != 0) {
                    // Run the registered close handler once.
                    handlerLoop:
                    while (true) {
                        AtomicReferenceFieldUpdater handlerUpdater = W3.a_2.k;
                        Object handler = handlerUpdater.get(channel);
                        // A null slot gets W3.c_2.p and a present handler gets W3.c_2.q; after the
                        // swap the slot never holds the old handler.
                        I2.a_2 marker = handler == null ? W3.c_2.p : W3.c_2.q;
                        do {
                            if (handlerUpdater.compareAndSet(channel, handler, marker)) {
                                if (handler == null) {
                                    break handlerLoop;
                                }
                                TypeIntrinsics.beforeCheckcastToFunctionOfArity(handler, 1);
                                ((Function1) handler).invoke((Throwable) W3.a_2.j.get(channel));
                                break handlerLoop;
                            }
                        } while (handlerUpdater.get(channel) == handler);
                    }
                }
                // Drain the remaining messages and pass each to the undelivered handler.
                Unit received;
                // Ends when a receive yields null or a W3.e_2 marker.
                do {
                    W3.a_2 queue = (W3.a_2) holder.k;
                    AtomicLongFieldUpdater receiversUpdater = W3.a_2.d;
                    long receivers = receiversUpdater.get(queue);
                    long sendersNow = W3.a_2.c.get(queue);
                    Object element;
                    // Once queue.i reports the current senders as closed, a W3.d_2 carrying the
                    // close cause is produced in place of an element.
                    if (queue.i(true, sendersNow)) {
                        Throwable closeCause = (Throwable) W3.a_2.j.get(queue);
                        element = new W3.d_2(closeCause);
                    } else {
                        element = W3.f_2.a;
                        // Receivers at or past the sender count leave the W3.f_2.a default in
                        // place.
                        if (receivers < (sendersNow & 0xfffffffffffffffL)) {
                            I2.a_2 waiter = W3.c_2.k;
                            W3.g_2 segment = (W3.g_2) W3.a_2.h_2.get(queue);
                            while (true) {
                                if (queue.i(true, W3.a_2.c.get(queue))) {
                                    Throwable closeCause = (Throwable) W3.a_2.j.get(queue);
                                    element = new W3.d_2(closeCause);
                                    break;
                                }
                                // Claims the next index atomically and splits it. With a segment
                                // size of 32, index 70 would be segment 2, slot 6.
                                long index = receiversUpdater.getAndIncrement(queue);
                                long segmentSize = W3.c_2.b;
                                long segmentId = index / segmentSize;
                                int slot = (int) (index % segmentSize);
                                if (segment.k != segmentId) {
                                    W3.g_2 found = queue.e(segmentId, segment);
                                    // When no segment is found for segmentId, the claimed index is
                                    // given up and a new one is taken.
                                    if (found == null) {
                                        continue;
                                    }
                                    segment = found;
                                }
                                Object update = queue.o(segment, slot, index, waiter);
                                if (update == W3.c_2.m) {
                                    l0_2 suspendedWaiter;
                                    if ((Object) waiter instanceof l0_2) {
                                        suspendedWaiter = (l0_2) (Object) waiter;
                                    } else {
                                        suspendedWaiter = null;
                                    }
                                    if (suspendedWaiter != null) {
                                        suspendedWaiter.a(segment, slot);
                                    }
                                    queue.q(index);
                                    segment.h();
                                    break;
                                }
                                // With o, segment.a() runs only when index is below queue.g(), and
                                // the loop takes the next index.
                                if (update == W3.c_2.o) {
                                    if (index < queue.g()) {
                                        segment.a();
                                    }
                                    continue;
                                }
                                if (update == W3.c_2.n) {
                                    // n is not accepted in this path and is reported as an
                                    // IllegalStateException.
                                    throw new IllegalStateException("unexpected");
                                }
                                segment.a();
                                element = update;
                                break;
                            }
                        }
                    }
                    // A W3.e_2 result counts as empty and ends the drain, just like null.
                    if (element instanceof W3.e_2) {
                        element = null;
                    }
                    if (element == null) {
                        received = null;
                    } else {
                        // Elements are passed this call's cause even when another call's cause was
                        // already stored.
                        MessageHandler.INSTANCE.invoke(element, cause);
                        received = unit;
                    }
                } while (received != null);
                return unit;
            }
            case 1: {
                String str = (String) obj;
                DetailsActivity detailsActivity = (DetailsActivity) this.target;
                ContentDetailsBinding holder = (ContentDetailsBinding) this.argument;
                Object shown = null;
                // shown stays null only for a null str, and then the fallback resource text is
                // used.
                if (str != null) {
                    holder.address.setText(str);
                    shown = unit;
                }
                if (shown == null) {
                    holder.address.setText(detailsActivity.getString(2132017181));
                }
                return unit;
            }
            case 2: {
                p0.D_2 builder = (p0.D_2) obj;
                Intrinsics.checkNotNullParameter(builder, "$this$navOptions");
                p0.B_2 anim = builder.a;
                anim.f = 0;
                anim.g = 0;
                anim.h = -1;
                anim.i = -1;
                p0.v_2 destination = (p0.v_2) this.target;
                // Only a p0.x_2 destination gets the pop-up setup. Other destinations return with
                // just the animation fields reset.
                if (destination instanceof p0.x_2) {
                    int ignoredDestinationFlag = p0.v_2.r;
                    Iterator it = SequencesKt.generateSequence(destination, p0.b_2.p).iterator();
                    p0.v_2 ancestor;
                    p0.v_2 current;
                    // Pop up to the graph's start unless the current parent is in the hierarchy.
                    do {
                        boolean hasNext = it.hasNext();
                        p0.z_2 controller = (p0.z_2) this.argument;
                        // When no ancestor matches, the pop target is taken from
                        // v1.b_2.m(controller.h()) and builder.e is set to true.
                        if (!hasNext) {
                            int ignoredGraphFlag = p0.x_2.v;
                            builder.d = v1.b_2.m(controller.h()).p;
                            builder.e = true;
                            return unit;
                        }
                        ancestor = (p0.v_2) it.next();
                        current = controller.g();
                    } while (!Intrinsics.areEqual(ancestor, current != null ? current.j : null));
                }
                return unit;
            }
            case 3: {
                p0.g_2 backStackEntry = (p0.g_2) obj;
                Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry");
                p0.v_2 destination = backStackEntry.j;
                // destination already has the static type p0.v_2, so this test fails only for
                // null.
                if (!(destination instanceof p0.v_2)) {
                    destination = null;
                }
                Object entry = null;
                if (destination != null) {
                    Bundle arguments = backStackEntry.a();
                    p0.C_2 options = (p0.C_2) this.argument;
                    N_2 navigator = (N_2) this.target;
                    // A null result from navigator.c returns null. An equal destination keeps the
                    // original entry; otherwise a new entry is built with the rewritten arguments.
                    p0.v_2 navigated = navigator.c(destination, arguments, options);
                    if (navigated != null) {
                        if (navigated.equals(destination)) {
                            entry = backStackEntry;
                        } else {
                            p0.i_2 navigatorState = navigator.b();
                            Bundle newArguments = navigated.b(backStackEntry.a());
                            p0.z_2 controller = navigatorState.h;
                            entry = A1.C_2.k(controller.a, navigated, newArguments, controller.i(), controller.o);
                        }
                    }
                }
                return entry;
            }
            case 4: {
                Location location = (Location) obj;
                Marker item = (Marker) this.target;
                // A tag that is not a FuelStation leaves station null, and then no "fuelstation"
                // extra is added.
                Object tag = item.getTag();
                FuelStation station = null;
                if (tag instanceof FuelStation) {
                    station = (FuelStation) tag;
                }
                MapsFragment mapsFragment = (MapsFragment) this.argument;
                mapsFragment.getStationViewModel().errorLive.setValue(location);
                Intent intent = new Intent(mapsFragment.requireContext(), (Class<?>) DetailsActivity.class);
                if (station != null) {
                    intent.putExtra("fuelstation", station);
                }
                // Distance is added only when a location is known. distanceTo returns metres,
                // rounded to an int, so 1234.6 becomes 1235.
                if (location != null) {
                    Location userLocation = new Location("");
                    userLocation.setLatitude(location.getLatitude());
                    userLocation.setLongitude(location.getLongitude());
                    Location stationLocation = new Location("");
                    Intrinsics.checkNotNull(station);
                    stationLocation.setLatitude(station.getLatitude());
                    stationLocation.setLongitude(station.getLongitude());
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    float fDistanceTo = userLocation.distanceTo(stationLocation);
                    intent.putExtra("lastUserLocation", latLng);
                    // NaN is rejected explicitly, because Math.round would otherwise return 0 for
                    // it.
                    if (!Float.isNaN(fDistanceTo)) {
                        intent.putExtra("distance_to_station", Math.round(fDistanceTo));
                    } else {
                        throw new IllegalArgumentException("Cannot round NaN value.");
                    }
                }
                // Every fuel name always gets an entry; a missing map or missing price is sent as
                // 0.0f.
                Map map = (Map) mapsFragment.getStationViewModel().pricesByFuel.getValue();
                HashMap map2 = new HashMap();
                FuelPrice price;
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
                // Request code 22 identifies this launch when the result comes back to the
                // fragment.
                mapsFragment.startActivityForResult(intent, 22);
                return unit;
            }
            case 5: {
                Location location = (Location) obj;
                // A null location does nothing, and the loading dialog is left as it was.
                if (location != null) {
                    MapsFragment mapsFragment = (MapsFragment) this.target;
                    mapsFragment.showLoadingDialog(false);
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    // Replaces locationHelper with the job launched here, which routes from the
                    // current position to the LatLng in argument.
                    mapsFragment.locationHelper = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mapsFragment), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            new RouteJob(mapsFragment, latLng, (LatLng) this.argument, null));
                }
                return unit;
            }
            default: {
                Throwable th = (Throwable) obj;
                u.i_2 completer = (u.i_2) this.target;
                // A CancellationException cancels future.j; any other throwable is passed to
                // future.j.k.
                if (th != null) {
                    if (th instanceof CancellationException) {
                        // d is set even when there is no future; a, b and c are cleared only if
                        // the future accepted the outcome.
                        completer.d = true;
                        u.k_2 future = completer.b;
                        if (future != null && future.j.cancel(true)) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    } else {
                        completer.d = true;
                        u.k_2 future = completer.b;
                        if (future != null && future.j.k(th)) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    }
                } else {
                    // With no throwable, the job state decides: an M_2 state is still running, and
                    // a U3.n_2 state carries a failure that is rethrown unchecked.
                    Object jobState = ((U3.y_2) this.argument).A();
                    if (jobState instanceof M_2) {
                        throw new IllegalStateException("This job has not completed yet");
                    }
                    if (jobState instanceof U3.n_2) {
                        throw sneakyThrow(((U3.n_2) jobState).a);
                    }
                    Object value = JobSupportKt.unboxState(jobState);
                    completer.d = true;
                    u.k_2 future = completer.b;
                    if (future != null && future.j.j(value)) {
                        completer.a = null;
                        completer.b = null;
                        completer.c = null;
                    }
                }
                return unit;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable escapes without a throws clause;
        // the return type only lets callers write throw.
        throw (T) thrown;
    }
}
