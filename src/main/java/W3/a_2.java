package W3;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * kotlinx.coroutines' BufferedChannel (internal): the counters and slots the decompiled close and
 * receive touch, and the steps they call.
 */
public class a_2 {
    public volatile long sendersAndCloseStatus;
    public volatile long receivers;
    public volatile Object receiveSegment;
    public volatile Object closeCause = c_2.r;
    public volatile Object closeHandler;

    public static final AtomicLongFieldUpdater c = AtomicLongFieldUpdater.newUpdater(a_2.class, "sendersAndCloseStatus");
    public static final AtomicLongFieldUpdater d = AtomicLongFieldUpdater.newUpdater(a_2.class, "receivers");
    public static final AtomicReferenceFieldUpdater h_2 = AtomicReferenceFieldUpdater.newUpdater(a_2.class, Object.class, "receiveSegment");
    public static final AtomicReferenceFieldUpdater j = AtomicReferenceFieldUpdater.newUpdater(a_2.class, Object.class, "closeCause");
    public static final AtomicReferenceFieldUpdater k = AtomicReferenceFieldUpdater.newUpdater(a_2.class, Object.class, "closeHandler");

    public void c() {
        throw new UnsupportedOperationException("channel internals");
    }

    public boolean i(boolean forReceive, long sendersAndCloseStatus) {
        throw new UnsupportedOperationException("channel internals");
    }

    public g_2 e(long id, g_2 start) {
        throw new UnsupportedOperationException("channel internals");
    }

    public Object o(g_2 segment, int index, long receiver, Object waiter) {
        throw new UnsupportedOperationException("channel internals");
    }

    public void q(long receiver) {
        throw new UnsupportedOperationException("channel internals");
    }

    public long g() {
        throw new UnsupportedOperationException("channel internals");
    }
}
