/*
 * Turns each analytics call into a MeasurementRequest queued on one shared MeasurementService.
 * Calls that return something create their own zzdi, put it inside the request before enqueue and
 * read from it only afterwards, so that order of steps must be kept. A missing reply is handled
 * per method: a default count of 25, an empty list or map, a locally made event id, or null for
 * the String getters.
 */
package app.analytics;

import app.common.AnalyticsInterface;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdi;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Each method builds a request object and hands it to service.enqueue. Getters then take their
 * result from receiver.zza, whose argument differs per method (50 to 10000).
 */
public final class AnalyticsBridge implements AnalyticsInterface {

    /**
     * The only state in this class. Every method copies it into a local and enqueues on it, and
     * generateEventId also increments its localEventIds counter.
     */
    public final MeasurementService service;

    public AnalyticsBridge(MeasurementService service) {
        this.service = service;
    }

    @Override
    public final int getMaxUserProperties(String origin) {

        MeasurementService service = this.service;
        zzdi receiver = new zzdi();
        // The receiver goes into the request before the read below, so the reply is taken from the
        // same object. Each call makes a fresh receiver, so no receiver is shared between calls.
        service.enqueue(new MeasurementRequest(service, origin, receiver, 1));
        Integer num = zzdi.zza(receiver.zza(10000), Integer.class);
        // If no Integer is obtained, 25 is returned instead, so this method always yields a
        // number.
        if (num == null) {
            return 25;
        }
        return num.intValue();
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        MeasurementService service = this.service;
        // Setters enqueue and return at once. Nothing is read back, so no result of the request
        // reaches the caller.
        service.enqueue(new MeasurementRequest(service, bundle, 0));
    }

    @Override
    public final void setUserId(String userId) {
        MeasurementService service = this.service;
        // setUserId and removeUserId use the same constructor shape, with codes 1 and 2.
        service.enqueue(new MeasurementRequest(service, userId, 1));
    }

    @Override
    public final String getAppInstanceId() {
        MeasurementService service = this.service;
        zzdi receiver = new zzdi();
        // getGmpAppId, getAppInstanceId, getCurrentScreenName, generateEventId and
        // getCurrentScreenClass share this (service, receiver, code) shape, with codes 0, 1, 2, 3
        // and 4.
        service.enqueue(new MeasurementRequest(service, receiver, 1));
        return zzdi.zza(receiver.zza(500), String.class);
    }

    @Override
    public final long generateEventId() {
        long result;
        MeasurementService service = this.service;
        zzdi receiver = new zzdi();
        service.enqueue(new MeasurementRequest(service, receiver, 3));
        // With no id from the service, one is made locally. A Random is seeded with nanoTime XOR
        // currentTimeMillis, and the pre-incremented counter service.localEventIds is added. If it
        // starts at 0, the first fallback adds 1.
        Long l = zzdi.zza(receiver.zza(500), Long.class);
        if (l == null) {
            long nanoTime = System.nanoTime();
            // Throws NullPointerException if service.clock is null; the result is otherwise unused.
            service.clock.getClass();
            long currentTimeMillis = nanoTime ^ System.currentTimeMillis();
            result = new Random(currentTimeMillis).nextLong() + ++service.localEventIds;
        } else {
            result = l.longValue();
        }
        return result;
    }

    @Override
    public final String getCurrentScreenClass() {
        MeasurementService service = this.service;
        zzdi receiver = new zzdi();
        service.enqueue(new MeasurementRequest(service, receiver, 4));
        return zzdi.zza(receiver.zza(500), String.class);
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        MeasurementService service = this.service;
        // logEvent and setConditionalUserProperty build the same constructor shape and differ only
        // in the final code, 0 versus 1.
        service.enqueue(new MeasurementRequest(service, origin, name, params, 0));
    }

    @Override
    public final void setConditionalUserProperty(String origin, String name, Bundle bundle) {
        MeasurementService service = this.service;
        service.enqueue(new MeasurementRequest(service, origin, name, bundle, 1));
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        MeasurementService service = this.service;
        zzdi receiver = new zzdi();
        service.enqueue(new MeasurementRequest(service, origin, name, receiver));
        List list = zzdi.zza(receiver.zza(5000), List.class);
        // A null result becomes an immutable empty list, so callers never receive null from this
        // method.
        if (list == null) {
            return Collections.emptyList();
        }
        return list;
    }

    @Override
    public final void removeUserId(String userId) {
        MeasurementService service = this.service;
        service.enqueue(new MeasurementRequest(service, userId, 2));
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeAll) {
        MeasurementService service = this.service;
        zzdi receiver = new zzdi();
        service.enqueue(new MeasurementRequest(service, origin, name, includeAll, receiver));
        BaseBundle bundle = receiver.zza(5000);
        // Null and empty bundles both give an immutable empty map, so the copy below runs only
        // when there is at least one key.
        if (bundle == null || bundle.size() == 0) {
            return Collections.emptyMap();
        }
        // The map is sized from the bundle, but only Double, Long and String values are copied,
        // and entries of any other type, such as Integer or Boolean, are dropped. Example: a
        // bundle {a=1.5, b=7L, c=true} gives {a=1.5, b=7}.
        HashMap hashMap = new HashMap(bundle.size());
        for (String key : bundle.keySet()) {
            Object obj = bundle.get(key);
            if (obj instanceof Double) {
                hashMap.put(key, obj);
            } else if (obj instanceof Long) {
                hashMap.put(key, obj);
            } else if (obj instanceof String) {
                hashMap.put(key, obj);
            }
        }
        return hashMap;
    }

    @Override
    public final String getGmpAppId() {
        MeasurementService service = this.service;
        zzdi receiver = new zzdi();
        service.enqueue(new MeasurementRequest(service, receiver, 0));
        // Passes 50, the smallest value given to zza in this class. Returns null when no String
        // comes back.
        return zzdi.zza(receiver.zza(50), String.class);
    }

    @Override
    public final String getCurrentScreenName() {
        MeasurementService service = this.service;
        zzdi receiver = new zzdi();
        service.enqueue(new MeasurementRequest(service, receiver, 2));
        // Like the other String getters except getGmpAppId, this uses 500 and returns null when no
        // String comes back, with no default.
        return zzdi.zza(receiver.zza(500), String.class);
    }
}
