/*
 * Holds two untyped, directly set references: the event names a registration covers and its
 * listener.
 */
package app.analytics;

/**
 * Firebase Analytics connector's in-app messaging registration (internal, no public name): the
 * event names it listens to and its listener.
 */
public final class InAppMessagingRegistration {
    public Object eventNames;
    public Object listener;
}
