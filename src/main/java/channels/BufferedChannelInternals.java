/*
 * Mirrors the shape of the buffered channel's private state so code can be written against it.
 * Each counter or reference is a volatile field paired with a static field updater, which gives
 * atomic reads, writes and compare-and-set on that field without a wrapper object per instance.
 * The method signatures give the close and receive steps that work on these fields.
 */
package channels;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.channels.ChannelSegment;

/** Stands for kotlinx.coroutines' BufferedChannel: its private counters, slots and steps that close and receive use. */
public class BufferedChannelInternals {
    /**
     * isClosed takes a value of this field as an argument, so a caller reads the field once and
     * tests that single read.
     */
    public volatile long sendersAndCloseStatus;
    public volatile long receivers;
    public volatile Object receiveSegment;
    /**
     * Starting at the NO_CLOSE_CAUSE mark rather than null lets a close with a null cause be told
     * apart from no close at all.
     */
    public volatile Object closeCause = BufferedChannelSymbols.NO_CLOSE_CAUSE;
    public volatile Object closeHandler;

    /**
     * newUpdater looks fields up by name and needs them volatile and of the matching type, so
     * renaming or retyping a field makes class initialization throw.
     */
    public static final AtomicLongFieldUpdater SENDERS_AND_CLOSE_STATUS = AtomicLongFieldUpdater.newUpdater(BufferedChannelInternals.class, "sendersAndCloseStatus");
    public static final AtomicLongFieldUpdater RECEIVERS = AtomicLongFieldUpdater.newUpdater(BufferedChannelInternals.class, "receivers");
    /**
     * The reference updaters use Object.class because the fields are declared as Object and hold
     * either sentinels or real values.
     */
    public static final AtomicReferenceFieldUpdater RECEIVE_SEGMENT = AtomicReferenceFieldUpdater.newUpdater(BufferedChannelInternals.class, Object.class, "receiveSegment");
    public static final AtomicReferenceFieldUpdater CLOSE_CAUSE = AtomicReferenceFieldUpdater.newUpdater(BufferedChannelInternals.class, Object.class, "closeCause");
    public static final AtomicReferenceFieldUpdater CLOSE_HANDLER = AtomicReferenceFieldUpdater.newUpdater(BufferedChannelInternals.class, Object.class, "closeHandler");

    public void completeCloseOrCancel() {
        throw new UnsupportedOperationException("channel internals");
    }

    public boolean isClosed(boolean forReceive, long sendersAndCloseStatus) {
        throw new UnsupportedOperationException("channel internals");
    }

    public ChannelSegment findSegmentReceive(long id, ChannelSegment start) {
        throw new UnsupportedOperationException("channel internals");
    }

    public Object updateCellReceive(ChannelSegment segment, int index, long receiver, Object waiter) {
        throw new UnsupportedOperationException("channel internals");
    }

    public void waitExpandBufferCompletion(long receiver) {
        throw new UnsupportedOperationException("channel internals");
    }

    public long getSendersCounter() {
        throw new UnsupportedOperationException("channel internals");
    }
}
