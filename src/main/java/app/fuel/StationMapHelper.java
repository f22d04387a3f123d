/*
 * Gathers static helpers used around a fuel-station map, plus abstract hooks that a concrete
 * subclass fills in. The station helpers keep stations inside a latitude/longitude box. They also
 * reduce a chosen per-station value to max, min, mean and quartiles in a FuelPrice, and map a
 * brand label to drawable ids for list icons and map markers. initializeRenderer and
 * isTraceEnabled keep process-wide state in static fields: the first sets rendererReady once the
 * maps factories are installed and records rendererType, and the second caches a reflective trace
 * lookup. The other statics need no call order: lenient formatting, argument checks, HTTP method
 * tests, reader draining, duration conversion, tint filters, capacity growth, nav-graph descent
 * and notification delegation setup.
 */
package app.fuel;

import camera.RendererHolder;

import binder.BinderProxy;

import com.google.android.gms.common.internal.ClientSettings;

import com.google.android.gms.maps.internal.zzcc;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.BlendModeCompat;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.zzf;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;


import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

import app.settings.fuel.FuelPrice;

import com.google.android.gms.internal.maps.zzi;

import state.ViewState;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

/**
 * Declared abstract, so a concrete subclass must implement the drag, height, margin, offset,
 * failure and state hooks declared below; the static helpers need no instance.
 */
public abstract class StationMapHelper {
    /**
     * Cached reflective handle to Trace.isTagEnabled. It stays null until isTraceEnabled falls
     * back to reflection; once set, that method skips Trace.isEnabled and calls through reflection
     * on every later call.
     */
    public static Method isTagEnabledMethod = null;
    /**
     * Renderer recorded by initializeRenderer. It starts at 1 and changes to 2 only when
     * creator.zzd() returns 2; the log prints 1 as LEGACY and 2 as LATEST.
     */
    public static int rendererType = 1;
    /**
     * Value of Trace.TRACE_TAG_APP read by reflection, filled in together with isTagEnabledMethod
     * and passed to it on each reflective call.
     */
    public static long traceTagApp;
    /**
     * Becomes true once initializeRenderer has installed both maps factories; while it is false,
     * each call to that method repeats the setup.
     */
    public static boolean rendererReady;

    /**
     * Substitutes args into each %s of format in order. Args left over after the placeholders run
     * out are appended in square brackets, and placeholders left over after the args run out stay
     * literal. Example: format("x %s", 1, 2) gives "x 1 [2]", and format("%s and %s", 7) gives "7
     * and %s". The args array is overwritten in place with each element's string form, and a null
     * format throws NullPointerException after that.
     */
    public static String format(String format, Object... args) {
        int argIndex = 0;
        for (int i = 0; i < args.length; ++i) {
            Object arg = args[i];
            // A null element prints as the text null rather than failing.
            if (arg == null) {
                arg = "null";
            }
            else {
                try {
                    arg = arg.toString();
                }
                catch (Exception e) {
                    // A toString that throws is not propagated. The element is replaced by a
                    // marker built from its class name and identity hash, and the exception is
                    // logged at WARNING.
                    String className = arg.getClass().getName();
                    String hash = Integer.toHexString(System.identityHashCode(arg));
                    StringBuilder objectName = new StringBuilder(String.valueOf(className).length() + 1 + String.valueOf(hash).length());
                    objectName.append(className);
                    objectName.append('@');
                    objectName.append(hash);
                    String objectToString = objectName.toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    String quoted = String.valueOf(objectToString);
                    String message = quoted.length() != 0 ? "Exception during lenientFormat for ".concat(quoted) : new String("Exception during lenientFormat for ");
                    logger.log(level, message, e);
                    String exceptionName = e.getClass().getName();
                    // The 9 covers the fixed characters: < plus the seven of " threw " plus >, so
                    // the builder need not grow.
                    StringBuilder replacement = new StringBuilder(exceptionName.length() + 9 + String.valueOf(objectToString).length());
                    replacement.append("<");
                    replacement.append(objectToString);
                    replacement.append(" threw ");
                    replacement.append(exceptionName);
                    replacement.append(">");
                    arg = replacement.toString();
                }
            }

            args[i] = arg;
        }

        // Sized for the format plus about 16 characters per argument; the builder still grows if
        // that falls short.
        StringBuilder builder = new StringBuilder(format.length() + args.length * 16);
        int start = 0;
        for (; argIndex < args.length; ++argIndex) {
            // The search runs over format, not the builder, so a %s inside an inserted argument is
            // never expanded.
            int placeholder = format.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }

            builder.append(format, start, placeholder);
            builder.append(args[argIndex]);
            // Skips the two characters of the placeholder just replaced.
            start = placeholder + 2;
        }

        // Copies the tail after the last used placeholder, including any %s that had no argument.
        builder.append(format, start, format.length());
        // argIndex below args.length means the loop stopped at a missing placeholder, so the
        // leftover args go into the brackets, separated by a comma and a space.
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int i = argIndex + 1; i < args.length; ++i) {
                builder.append(", ");
                builder.append(args[i]);
            }

            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Adapts the GoogleApiClient callback types to the internal ones and delegates, so a subclass
     * overrides only buildClient.
     */
    public Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        // Both callbacks must also implement the api.internal interfaces, or a cast throws ClassCastException.
        return this.buildClient(context, looper, clientSettings, options, ((ConnectionCallbacks) connectionCallbacks), ((OnConnectionFailedListener) failedListener));
    }

    /**
     * The default refuses to build, so any subclass reached through createClient must override it.
     */
    public Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object optionValue, ConnectionCallbacks callback, OnConnectionFailedListener failedListener) {
        throw new UnsupportedOperationException("buildClient must be implemented");
    }

    /**
     * Case-sensitive: only an exact GET or HEAD returns false, so every other string, including a
     * lowercase get, returns true. A null method throws NullPointerException.
     */
    public static boolean allowsRequestBody(String method) {
        if (!method.equals("GET")) {
            return (method.equals("HEAD")) ? false : true;
        }

        return false;
    }

    /**
     * Drains the reader in 8192-char chunks until read returns -1 and returns everything as one
     * string; the reader is not closed here.
     */
    public static final String readAll(Reader reader) {
        try {
            StringWriter buffer = new StringWriter();
            char[] chunk = new char[8192];
            // The condition reads again after each write, so only the negative end-of-stream count
            // ends the loop.
            for (int read = reader.read(chunk); read >= 0; read = reader.read(chunk)) {
                buffer.write(chunk, 0, read);
            }

            String text = buffer.toString();
            Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
            return text;
        }
        catch (Throwable error) {
            // Any failure, a checked IOException included, propagates unchanged and undeclared;
            // the leading throw lets the compiler treat this branch as ending the method.
            throw sneakyThrow(error);
        }
    }

    public abstract boolean canDragView(View view);

    // Returns the constant among 1..3 whose zero-based index matches, falling back to 1.
    public static int lookupValue(int index) {
        int result = 1;
        int[] values = new int[]{1, 2, 3};
        int position = 0;
        while (true) {
            if (position >= 3) {
                return result;
            }

            int candidate = values[position];
            if (candidate == 0) {
                break;
            }

            // Example: index 1 matches candidate 2 at position 1 and returns 2; index 5 matches
            // none, so the loop runs past position 2 and returns the fallback 1.
            if (candidate - 1 == index) {
                result = candidate;
                return result;
            }

            ++position;
        }

        throw null;
    }

    /**
     * Every element must be a FuelStation, and getValue must return a Float or null for each one,
     * or a ClassCastException is thrown. Nulls and values not above zero are dropped before any
     * statistic is taken.
     */
    public static FuelPrice computeStatistics(List stations, Function1 getValue) {
        ArrayList values = new ArrayList<>();
        for (FuelStation station : (Iterable<FuelStation>) stations) {
            Float value = (Float) getValue.invoke(station);
            if (value != null) {
                values.add(value);
            }
        }

        ArrayList positive = new ArrayList<>();
        for (Object value : values) {
            // Zero and negative values are left out, so they never become the minimum or lower the
            // mean.
            if (((Number) value).floatValue() > 0.0F) {
                positive.add(value);
            }
        }

        List distribution = CollectionsKt.emptyList();
        // With no positive value left, max, min and mean are all 0 and the distribution is an
        // empty list.
        if (positive.isEmpty()) {
            return new FuelPrice(0.0F, 0.0F, 0.0F, distribution);
        }

        Float highest = CollectionsKt.maxOrNull((Iterable<Float>) positive);
        float maxValue = highest != null ? highest.floatValue() : 0.0F;
        float minValue = 0.0F;
        Float lowest = CollectionsKt.minOrNull((Iterable<Float>) positive);
        if (lowest != null) {
            minValue = lowest;
        }

        // The sum is kept in double so float rounding does not build up over many values; the
        // check throws only if the count passes Integer.MAX_VALUE.
        double sum = 0.0;
        int count = 0;
        for (Number number : (ArrayList<Number>) positive) {
            sum += (double) number.floatValue();
            if (++count < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }

        // count is at least 1 here because positive is not empty.
        float average = (float) (count == 0 ? Double.NaN : sum / count);
        if (!positive.isEmpty()) {
            List sorted;
            // Values are sorted ascending in natural Float order; a single value is simply copied.
            if (positive.size() <= 1) {
                sorted = CollectionsKt.toList(positive);
            }
            else {
                Object[] array = positive.toArray(new Comparable[0]);
                Comparable[] comparables = (Comparable[]) array;
                if (comparables.length > 1) {
                    Arrays.sort(comparables);
                }

                sorted = ArraysKt.asList(array);
            }

            // First quartile, mean and third quartile.
            Float[] summary = new Float[3];
            // Indices truncate toward zero and stay below size, since 0.75 times size is less than
            // size. Example: sorted [1.2, 1.4, 1.5, 1.8] gives lowerIndex 1 and upperIndex 3, so
            // summary is [1.4, 1.475, 1.8], with mean 5.9 / 4 = 1.475. With one value, both
            // indices are 0.
            int lowerIndex = (int) (sorted.size() * 0.25);
            int upperIndex = (int) (sorted.size() * 0.75);
            float lower = ((Number) sorted.get(lowerIndex)).floatValue();
            float upper = ((Number) sorted.get(upperIndex)).floatValue();
            summary[0] = lower;
            summary[1] = average;
            summary[2] = upper;
            // listOf on the array gives a three-element list ordered lower quartile, mean, upper
            // quartile.
            distribution = CollectionsKt.listOf(summary);
        }

        // The constructor arguments are max, min, mean and distribution in that order; the example
        // above gives max 1.8 and min 1.2.
        return new FuelPrice(maxValue, minValue, average, distribution);
    }

    public abstract boolean isDraggingAt(float x, float y);

    /**
     * The message is used as given, with no formatting.
     */
    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Zero passes; only negatives throw, and the exception carries no message.
     */
    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }

    }

    /**
     * Converts through java.util.concurrent.TimeUnit. Going to a coarser unit truncates, so 1500
     * ms gives 1 second. Going to a finer unit saturates at Long.MAX_VALUE or Long.MIN_VALUE
     * instead of overflowing.
     */
    public static final long convertDuration(long duration, DurationUnit sourceUnit, DurationUnit targetUnit) {
        Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
        return DurationUnitKt.toTimeUnit(targetUnit).convert(duration, DurationUnitKt.toTimeUnit(sourceUnit));
    }

    /**
     * Builds a SRC_ATOP tint for the given ARGB color. On API 29 and later it is a
     * BlendModeColorFilter with the platform BlendMode of the same name as the compat value; below
     * that it is a PorterDuffColorFilter.
     */
    public static ColorFilter createTintFilter(int color) {
        BlendModeCompat blendMode = BlendModeCompat.SRC_ATOP;
        ColorFilter filter = null;
        if (Build.VERSION.SDK_INT >= 29) {
            // valueOf looks the constant up by name, so the compat and platform enums must both
            // name it SRC_ATOP or an IllegalArgumentException is thrown.
            Object platformMode = BlendMode.valueOf(blendMode.name());
            return platformMode != null ? new BlendModeColorFilter(color, (BlendMode) platformMode) : filter;
        }

        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        return mode != null ? new PorterDuffColorFilter(color, mode) : filter;
    }

    /**
     * Grows by half plus one; when that is still too small, it jumps to the power of two at or
     * above minCapacity. Example: oldCapacity 10 gives 16. With minCapacity 40, 16 is too small,
     * highestOneBit(39) is 32, and the result is 64. A negative minCapacity means the caller's
     * size sum overflowed and raises AssertionError.
     */
    public static int calculateCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }

        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            // Subtracting 1 keeps an exact power of two as it is: minCapacity 32 gives
            // highestOneBit(31) = 16, doubled to 32.
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }

        // Either step can overflow to a negative int, and the result is then clamped to
        // Integer.MAX_VALUE.
        if (newCapacity < 0) {
            newCapacity = 0x7FFFFFFF;
        }

        return newCapacity;
    }

    /**
     * Keeps stations whose latitude and longitude each lie within distance / 111 degrees of the
     * point. The two axes are tested separately, so the kept area is a square in degrees whose
     * corners lie farther than distance from the center. Example: distance 5.55 gives a delta of
     * 0.05 degrees. Input order is kept, and each element must be a FuelStation.
     */
    public static ArrayList filterNearby(double latitude, double longitude, List stations, double distance) {
        // Roughly 111 km per degree.
        double maxDelta = distance / 111.0;
        ArrayList nearby = new ArrayList<>();
        for (Object item : (Iterable) stations) {
            FuelStation it = (FuelStation) item;
            if (Math.abs(it.getLatitude() - latitude) <= maxDelta && Math.abs(it.getLongitude() - longitude) <= maxDelta) {
                nearby.add(item);
            }
        }

        return nearby;
    }

    /**
     * If findNode cannot find a graph's start id, the walk stops there and that graph itself is
     * returned. A null root gives an empty sequence and the exception below.
     */
    public static NavDestination lastElement(NavGraph root) {
        // Each step goes to the start destination of a graph; the walk ends at a non-graph.
        Iterator iterator = SequencesKt.generateSequence((NavDestination) root, (Function1<NavDestination, NavDestination>) destination ->
                destination instanceof NavGraph ? ((NavGraph) destination).findNode(((NavGraph) destination).getStartDestination()) : null).iterator();
        // Only a null root reaches this, because a non-null seed always yields at least one
        // element.
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Sequence is empty.");
        }

        Object last;
        // Walks the sequence to its end, since it gives no direct access to its last element; each
        // next computes one more destination lazily.
        do {
            last = iterator.next();
        }
        while (iterator.hasNext());

        return ((NavDestination) last);
    }

    // Drawable id of the logo matching the station's brand label.
    public static int brandIconResource(String rotulo) {
        // A null label throws here. The chain tests case-insensitive substrings in order and the
        // first hit wins, so a short key placed earlier takes any label that also contains a
        // longer key placed later. A label with no key gets the final id. Some keys share an id,
        // and brandMarkerResource tests the same key set, so a new brand needs an entry in both.
        Intrinsics.checkNotNullParameter(rotulo, "rotulo");
        // ignoreCase is true, so keys written with capitals match any casing. The key " u" needs a
        // space before the u and never matches at the start of a label.
        int icon = StringsKt.contains(rotulo, "cepsa", true) ? 2131230994
                : StringsKt.contains(rotulo, "shell", true) ? 2131231036
                : StringsKt.contains(rotulo, "repsol", true) ? 2131231033
                : StringsKt.contains(rotulo, "alcampo", true) ? 2131230984
                : StringsKt.contains(rotulo, "avia", true) ? 2131230987
                : StringsKt.contains(rotulo, "ballenoil", true) ? 2131230988
                : StringsKt.contains(rotulo, "bp", true) ? 2131230991
                : StringsKt.contains(rotulo, "carrefour", true) ? 2131230992
                : StringsKt.contains(rotulo, "disa", true) ? 2131230996
                : StringsKt.contains(rotulo, "eroski", true) ? 2131231006
                : StringsKt.contains(rotulo, "galp", true) ? 2131231011
                : StringsKt.contains(rotulo, "petroprix", true) ? 2131231027
                : StringsKt.contains(rotulo, "plenoil", true) ? 2131231029
                : StringsKt.contains(rotulo, "q8", true) ? 2131231031
                : StringsKt.contains(rotulo, "redexis", true) ? 2131231032
                : StringsKt.contains(rotulo, "adriatica", true) ? 2131230981
                : StringsKt.contains(rotulo, "agip", true) ? 2131230982
                : StringsKt.contains(rotulo, "as24", true) || StringsKt.contains(rotulo, "as 24", true) ? 2131230986
                : StringsKt.contains(rotulo, "dyneff", true) ? 2131230998
                : StringsKt.contains(rotulo, "leclerc", true) ? 2131231001
                : StringsKt.contains(rotulo, "eni", true) ? 2131231005
                : StringsKt.contains(rotulo, "esso", true) ? 2131231008
                : StringsKt.contains(rotulo, "inter", true) ? 2131231018
                : StringsKt.contains(rotulo, "intermarche", true) ? 2131231019
                : StringsKt.contains(rotulo, "jetoil", true) ? 2131231022
                : StringsKt.contains(rotulo, "prio", true) ? 2131231030
                : StringsKt.contains(rotulo, "retitalia", true) ? 2131231034
                : StringsKt.contains(rotulo, "tamoil", true) ? 2131231039
                : StringsKt.contains(rotulo, "total", true) ? 2131231041
                : StringsKt.contains(rotulo, "auchan", true) ? 2131230984
                : StringsKt.contains(rotulo, "alves", true) ? 2131230985
                : StringsKt.contains(rotulo, "beyfin", true) ? 2131230989
                : StringsKt.contains(rotulo, "casino", true) ? 2131230993
                : StringsKt.contains(rotulo, "constantin", true) ? 2131230995
                : StringsKt.contains(rotulo, "dpp", true) ? 2131230997
                : StringsKt.contains(rotulo, "enercoop", true) ? 2131231003
                : StringsKt.contains(rotulo, "energas", true) ? 2131231004
                : StringsKt.contains(rotulo, "freitas", true) ? 2131231010
                : StringsKt.contains(rotulo, "gaspe", true) ? 2131231014
                : StringsKt.contains(rotulo, "giap", true) ? 2131231016
                : StringsKt.contains(rotulo, "oz", true) ? 2131231026
                : StringsKt.contains(rotulo, "pingo", true) ? 2131231028
                : StringsKt.contains(rotulo, "ip", true) || StringsKt.contains(rotulo, "Api", true) ? 2131231020
                : StringsKt.contains(rotulo, " u", true) ? 2131231038
                : StringsKt.contains(rotulo, "agla", true) ? 2131230983
                : StringsKt.contains(rotulo, "bonarea", true) ? 2131230990
                : StringsKt.contains(rotulo, "esclat", true) ? 2131231007
                : StringsKt.contains(rotulo, "gasexpress", true) ? 2131231013
                : StringsKt.contains(rotulo, "ham", true) ? 2131231017
                : StringsKt.contains(rotulo, "meroil", true) ? 2131231024
                : StringsKt.contains(rotulo, "valcarce", true) ? 2131231042
                : StringsKt.contains(rotulo, "ego", true) ? 2131230999
                : StringsKt.contains(rotulo, "netto", true) ? 2131231025
                : StringsKt.contains(rotulo, "elan", true) ? 2131231000
                : StringsKt.contains(rotulo, "Marco", true) ? 2131231035
                : StringsKt.contains(rotulo, "ener", true) ? 2131231002
                : StringsKt.contains(rotulo, "sia fuel", true) ? 2131231037
                : StringsKt.contains(rotulo, "europam", true) ? 2131231009
                : StringsKt.contains(rotulo, "toil", true) ? 2131231040
                : StringsKt.contains(rotulo, "gamma", true) ? 2131231012
                : StringsKt.contains(rotulo, "vega", true) ? 2131231043
                : StringsKt.contains(rotulo, "Itala petroli", true) ? 2131231021
                : StringsKt.contains(rotulo, "vito", true) ? 2131231044
                : StringsKt.contains(rotulo, "keropetrol", true) ? 2131231023
                : 2131231015;
        return icon;
    }

    // Drawable id of the map marker matching the station's brand label.
    public static int brandMarkerResource(String rotulo) {
        // Same matching rules as brandIconResource: a null label throws, the first
        // case-insensitive substring hit wins, and a label with no key falls through to the final
        // id.
        Intrinsics.checkNotNullParameter(rotulo, "rotulo");
        int marker = StringsKt.contains(rotulo, "cepsa", true) ? 2131230927
                : StringsKt.contains(rotulo, "shell", true) ? 2131230969
                : StringsKt.contains(rotulo, "repsol", true) ? 2131230966
                : StringsKt.contains(rotulo, "alcampo", true) ? 2131230917
                : StringsKt.contains(rotulo, "avia", true) ? 2131230920
                : StringsKt.contains(rotulo, "ballenoil", true) ? 2131230921
                : StringsKt.contains(rotulo, "bp", true) ? 2131230924
                : StringsKt.contains(rotulo, "carrefour", true) ? 2131230925
                : StringsKt.contains(rotulo, "disa", true) ? 2131230929
                : StringsKt.contains(rotulo, "eroski", true) ? 2131230939
                : StringsKt.contains(rotulo, "galp", true) ? 2131230944
                : StringsKt.contains(rotulo, "petroprix", true) ? 2131230960
                : StringsKt.contains(rotulo, "plenoil", true) ? 2131230962
                : StringsKt.contains(rotulo, "q8", true) ? 2131230964
                : StringsKt.contains(rotulo, "redexis", true) ? 2131230965
                : StringsKt.contains(rotulo, "adriatica", true) ? 2131230914
                : StringsKt.contains(rotulo, "agip", true) ? 2131230915
                : StringsKt.contains(rotulo, "as24", true) || StringsKt.contains(rotulo, "as 24", true) ? 2131230919
                : StringsKt.contains(rotulo, "dyneff", true) ? 2131230931
                : StringsKt.contains(rotulo, "leclerc", true) ? 2131230934
                : StringsKt.contains(rotulo, "eni", true) ? 2131230938
                : StringsKt.contains(rotulo, "esso", true) ? 2131230941
                : StringsKt.contains(rotulo, "intermarche", true) ? 2131230952
                : StringsKt.contains(rotulo, "inter", true) ? 2131230951
                : StringsKt.contains(rotulo, "jetoil", true) ? 2131230955
                : StringsKt.contains(rotulo, "prio", true) ? 2131230963
                : StringsKt.contains(rotulo, "retitalia", true) ? 2131230967
                : StringsKt.contains(rotulo, "tamoil", true) ? 2131230972
                : StringsKt.contains(rotulo, "total", true) ? 2131230974
                : StringsKt.contains(rotulo, "auchan", true) ? 2131230917
                : StringsKt.contains(rotulo, "alves", true) ? 2131230918
                : StringsKt.contains(rotulo, "beyfin", true) ? 2131230923
                : StringsKt.contains(rotulo, "casino", true) ? 2131230926
                : StringsKt.contains(rotulo, "constantin", true) ? 2131230928
                : StringsKt.contains(rotulo, "dpp", true) ? 2131230930
                : StringsKt.contains(rotulo, "enercoop", true) ? 2131230936
                : StringsKt.contains(rotulo, "energas", true) ? 2131230937
                : StringsKt.contains(rotulo, "freitas", true) ? 2131230943
                : StringsKt.contains(rotulo, "gaspe", true) ? 2131230947
                : StringsKt.contains(rotulo, "giap", true) ? 2131230949
                : StringsKt.contains(rotulo, "pingo", true) ? 2131230961
                : StringsKt.contains(rotulo, "oz", true) ? 2131230959
                : StringsKt.contains(rotulo, "ip", true) || StringsKt.contains(rotulo, "Api", true) ? 2131230953
                : StringsKt.contains(rotulo, " u", true) ? 2131230971
                : StringsKt.contains(rotulo, "agla", true) ? 2131230916
                : StringsKt.contains(rotulo, "bonarea", true) ? 2131230922
                : StringsKt.contains(rotulo, "esclat", true) ? 2131230940
                : StringsKt.contains(rotulo, "gasexpress", true) ? 2131230946
                : StringsKt.contains(rotulo, "ham", true) ? 2131230950
                : StringsKt.contains(rotulo, "meroil", true) ? 2131230957
                : StringsKt.contains(rotulo, "valcarce", true) ? 2131230975
                : StringsKt.contains(rotulo, "ego", true) ? 2131230932
                : StringsKt.contains(rotulo, "netto", true) ? 2131230958
                : StringsKt.contains(rotulo, "elan", true) ? 2131230933
                : StringsKt.contains(rotulo, "Marco", true) ? 2131230968
                : StringsKt.contains(rotulo, "ener", true) ? 2131230935
                : StringsKt.contains(rotulo, "sia fuel", true) ? 2131230970
                : StringsKt.contains(rotulo, "europam", true) ? 2131230942
                : StringsKt.contains(rotulo, "toil", true) ? 2131230973
                : StringsKt.contains(rotulo, "gamma", true) ? 2131230945
                : StringsKt.contains(rotulo, "vega", true) ? 2131230976
                : StringsKt.contains(rotulo, "Itala petroli", true) ? 2131230954
                : StringsKt.contains(rotulo, "vito", true) ? 2131230977
                : StringsKt.contains(rotulo, "keropetrol", true) ? 2131230956
                : 2131230948;
        return marker;
    }

    public abstract int getCollapsedHeight();

    public abstract int getExpandedHeight();

    /**
     * Synchronized so that concurrent first calls cannot run the setup twice. Returns 0 when
     * already ready or after a successful setup. If Play services are unavailable, it returns that
     * exception's errorCode and leaves rendererReady false, so the next call tries again.
     */
    public static synchronized int initializeRenderer(Context context) {
        Preconditions.checkNotNull(context, "Context is null");
        // Logs a fixed null, since no renderer preference is passed to zzcc.zza below.
        Log.d("b", "preferredRenderer: " + "null");
        if (!StationMapHelper.rendererReady) {
            zzf creator;
            try {
                creator = zzcc.zza(context, null);
            }
            catch (GooglePlayServicesNotAvailableException e) {
                return e.errorCode;
            }

            try {
                // Lets the compiler accept the RemoteException handler below.

                ICameraUpdateFactoryDelegate cameraDelegate = creator.zze();
                Preconditions.checkNotNull(cameraDelegate);
                CameraUpdateFactory.zza(cameraDelegate);
                // MapsCallbackStub restores the saved camera through the same factory.
                RendererHolder.cameraUpdateFactory = new BinderProxy(cameraDelegate.asBinder(), "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
                zzi descriptorDelegate = creator.zzj();
                // Installs the delegate that BitmapDescriptorFactory methods rely on, so
                // descriptors can be created only after this step.
                BitmapDescriptorFactory.zza(descriptorDelegate);
            }
            catch (RemoteException e) {
                // Both factories are installed before rendererReady is set, so a failure here,
                // rethrown unchecked, leaves the flag false and a later call repeats the setup.
                throw new RuntimeRemoteException(e);
            }

            // Set before the optional steps below, whose failures are only logged and never undo
            // initialization.
            StationMapHelper.rendererReady = true;
            try {
                // Lets the compiler accept the RemoteException handler below.

                int preferredType = creator.zzd();
                // Any other value keeps rendererType as it was.
                if (preferredType == 2) {
                    StationMapHelper.rendererType = 2;
                }

                creator.zzl(ObjectWrapper.wrap(context), 0);
            }
            catch (RemoteException e) {
                Log.e("b", "Failed to retrieve renderer type or log initialization.", e);
            }

            String loadedName = StationMapHelper.rendererType == 1 ? "LEGACY" : (StationMapHelper.rendererType == 2 ? "LATEST" : "null");
            Log.d("b", "loadedRenderer: " + loadedName);
        }

        return 0;
    }

    /**
     * Once the proxy_notification_initialized preference is stored, later calls return at this
     * first check. On API 29 and later, that preference is written before the delegate changes.
     * Below API 29 nothing is stored or changed, so each call repeats only the manifest lookup.
     */
    public static void initNotificationDelegation(Context context) {
        if (context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).getBoolean("proxy_notification_initialized", false)) {
            return;
        }

        String delegationKey = "firebase_messaging_notification_delegation_enabled";
        // Delegation defaults to enabled and is turned off only by an explicit false under this
        // key in the manifest meta-data.
        boolean delegationEnabled = true;
        try {
            Context applicationContext = context.getApplicationContext();
            PackageManager packageManager = applicationContext.getPackageManager();
            if (packageManager != null) {
                // GET_META_DATA is needed for metaData to be filled in.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey(delegationKey)) {
                    delegationEnabled = applicationInfo.metaData.getBoolean(delegationKey);
                }
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            // Delegation stays enabled.
        }

        // setNotificationDelegate exists only from API 29, hence the version check.
        if (Build.VERSION.SDK_INT >= 29) {
            TaskCompletionSource completion = new TaskCompletionSource();
            boolean enable = delegationEnabled;
            // Marks the setup done and hands notifications to Play services, or takes them back.
            ((Runnable) () -> {
                try {
                    // apply writes to disk in the background, but the in-memory value is visible
                    // to the early-return check at once.
                    context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit().putBoolean("proxy_notification_initialized", true).apply();
                    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                    if (enable) {
                        notificationManager.setNotificationDelegate("com.google.android.gms");
                    } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                        notificationManager.setNotificationDelegate(null);
                    }
                } finally {
                    completion.trySetResult(null);
                }
            }).run();
        }
        else {
            Tasks.forResult(null);
        }
    }

    /**
     * Case-sensitive: exactly POST, PATCH, PUT, DELETE and MOVE return true, and everything else
     * returns false. A null method throws NullPointerException.
     */
    public static boolean isWriteMethod(String method) {
        if (!method.equals("POST") && !method.equals("PATCH") && !method.equals("PUT") && !method.equals("DELETE") && !method.equals("MOVE")) {
            return false;
        }

        return true;
    }

    public abstract int getMarginValue(ViewGroup.MarginLayoutParams layoutParams);

    public abstract int getMaxHeight();

    public abstract int getMinHeight();

    public abstract int getParentHeight(CoordinatorLayout parent);

    public abstract int getPeekHeight();

    public abstract float getRatioForIndex(int index);

    public abstract int getViewOffset(View view);

    /**
     * Prefers Trace.isEnabled. When that method or class is missing, it falls back to calling
     * Trace.isTagEnabled(TRACE_TAG_APP) by reflection, caching the handle and the tag in static
     * fields.
     */
    public static boolean isTraceEnabled() {
        try {
            if (StationMapHelper.isTagEnabledMethod == null) {
                return Trace.isEnabled();
            }
        }
        catch (NoSuchMethodError | NoClassDefFoundError e) {
            // Not available on this platform version; fall back to reflection.
        }

        boolean enabled;
        try {
            // Both lookups happen together on the first fallback. A missing field or method lands
            // in the catch, gives false, and leaves isTagEnabledMethod null, so the next call
            // looks them up again.
            if (StationMapHelper.isTagEnabledMethod == null) {
                StationMapHelper.traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }

            enabled = (Boolean) StationMapHelper.isTagEnabledMethod.invoke(null, StationMapHelper.traceTagApp);
        }
        catch (Exception e) {
            // An exception thrown by isTagEnabled itself is unwrapped: a RuntimeException
            // propagates as it is, and anything else is wrapped in a new RuntimeException. Only
            // reflection failures are logged and reported as false.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }

                throw new RuntimeException(cause);
            }

            Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
            enabled = false;
        }

        return enabled;
    }

    public abstract boolean shouldHideOnVelocity(float velocity);

    public abstract boolean shouldSettle(View view, float velocity);

    public abstract void onFailure(Throwable error);

    public abstract void onStateChanged(ViewState state);

    public abstract void setChildMargins(ViewGroup.MarginLayoutParams layoutParams, int margin, int offset);

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, so the original throwable is thrown as it
        // is. Callers infer T as an unchecked type and need no throws clause, and the
        // RuntimeException return type is never actually returned.
        throw (T) thrown;
    }
}
