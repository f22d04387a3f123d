/*
 * Holds one public untyped field, messageQueue, which is null until assigned.
 */
package datastore;

/** Stands for datastore-core's SimpleActor: its message queue (private). */
public final class SimpleActor {
    public Object messageQueue;
}
