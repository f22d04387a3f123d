/*
 * Each mark is a separate Symbol instance, so it matches only itself by reference and the string
 * is just its label. The constructor is private, so the class serves only as a holder for these
 * constants.
 */
package channels;

import kotlinx.coroutines.internal.Symbol;

/** Stands for the private sentinels of kotlinx.coroutines' BufferedChannelKt (cell, close-cause and close-handler marks). */
public final class BufferedChannelSymbols {
    public static final Symbol SUSPEND = new Symbol("SUSPEND");
    public static final Symbol SUSPEND_NO_WAITER = new Symbol("SUSPEND_NO_WAITER");
    public static final Symbol FAILED = new Symbol("FAILED");
    public static final Symbol CLOSE_HANDLER_CLOSED = new Symbol("CLOSE_HANDLER_CLOSED");
    public static final Symbol CLOSE_HANDLER_INVOKED = new Symbol("CLOSE_HANDLER_INVOKED");
    public static final Symbol NO_CLOSE_CAUSE = new Symbol("NO_CLOSE_CAUSE");

    private BufferedChannelSymbols() {
    }
}
