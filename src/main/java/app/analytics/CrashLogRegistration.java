/*
 * Holds one untyped listener reference for a crash-log registration, set and read directly.
 */
package app.analytics;

/**
 * Firebase Analytics connector's crash-log registration (internal, no public name): its listener.
 */
public final class CrashLogRegistration {
    public Object listener;
}
