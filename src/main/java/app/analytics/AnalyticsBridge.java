package app.analytics;

import app.common.AnalyticsInterface;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.U_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.r0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Each method builds a request object and hands it to service.b. Getters then take their result
 * from receiver.e, whose argument differs per method (50 to 10000).
 */
public final class AnalyticsBridge implements AnalyticsInterface {

    public final j0_2 service;

    public AnalyticsBridge(j0_2 service) {
        this.service = service;
    }

    @Override
    public final int getMaxUserProperties(String origin) {

        j0_2 service = this.service;
        U_2 receiver = new U_2();
        service.b(new f0_2(service, origin, receiver, 1));
        // When no Integer comes back, 25 is returned instead of null.
        Integer num = (Integer) U_2.f(receiver.e(10000), Integer.class);
        if (num == null) {
            return 25;
        }
        return num.intValue();
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        j0_2 service = this.service;
        service.b(new k0_2(service, bundle, 0));
    }

    @Override
    public final void setUserId(String userId) {
        j0_2 service = this.service;
        service.b(new m0_2(service, userId, 1));
    }

    @Override
    public final String getAppInstanceId() {
        j0_2 service = this.service;
        U_2 receiver = new U_2();
        service.b(new q0_2(service, receiver, 1));
        // Returns null when no String comes back, so callers must handle null.
        return (String) U_2.f(receiver.e(500), String.class);
    }

    @Override
    public final long generateEventId() {
        long result;
        j0_2 service = this.service;
        U_2 receiver = new U_2();
        service.b(new q0_2(service, receiver, 3));
        // With no id from the service, one is made locally. A Random is seeded with nanoTime XOR
        // currentTimeMillis, and the pre-incremented counter service.f is added. If f starts at 0,
        // the first fallback adds 1.
        Long l = (Long) U_2.f(receiver.e(500), Long.class);
        if (l == null) {
            long nanoTime = System.nanoTime();
            // Throws NullPointerException if service.b is null; the result is otherwise unused.
            service.b.getClass();
            long currentTimeMillis = nanoTime ^ System.currentTimeMillis();
            result = new Random(currentTimeMillis).nextLong() + ++service.f;
        } else {
            result = l.longValue();
        }
        return result;
    }

    @Override
    public final String getCurrentScreenClass() {
        j0_2 service = this.service;
        U_2 receiver = new U_2();
        service.b(new q0_2(service, receiver, 4));
        return (String) U_2.f(receiver.e(500), String.class);
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        j0_2 service = this.service;
        service.b(new o0_2(service, origin, name, params, 0));
    }

    @Override
    public final void setConditionalUserProperty(String origin, String name, Bundle bundle) {
        j0_2 service = this.service;
        service.b(new o0_2(service, origin, name, bundle, 1));
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        j0_2 service = this.service;
        U_2 receiver = new U_2();
        service.b(new n0_2(service, origin, name, receiver));
        List list = (List) U_2.f(receiver.e(5000), List.class);
        // A null reply becomes an immutable empty list, never null.
        if (list == null) {
            return Collections.emptyList();
        }
        return list;
    }

    @Override
    public final void removeUserId(String userId) {
        j0_2 service = this.service;
        service.b(new m0_2(service, userId, 2));
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeAll) {
        j0_2 service = this.service;
        U_2 receiver = new U_2();
        service.b(new r0_2(service, origin, name, includeAll, receiver));
        BaseBundle bundle = receiver.e(5000);
        // A null or empty bundle gives an immutable empty map.
        if (bundle == null || bundle.size() == 0) {
            return Collections.emptyMap();
        }
        HashMap hashMap = new HashMap(bundle.size());
        // Only Double, Long and String values are copied. Values of any other type, and null
        // values, are dropped.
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
        j0_2 service = this.service;
        U_2 receiver = new U_2();
        service.b(new q0_2(service, receiver, 0));
        // Passes 50, the smallest value given to e in this class. Returns null when no String
        // comes back.
        return (String) U_2.f(receiver.e(50), String.class);
    }

    @Override
    public final String getCurrentScreenName() {
        j0_2 service = this.service;
        U_2 receiver = new U_2();
        service.b(new q0_2(service, receiver, 2));
        return (String) U_2.f(receiver.e(500), String.class);
    }
}
