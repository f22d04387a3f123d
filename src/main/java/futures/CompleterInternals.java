/*
 * Plain mutable fields, which stay null or false until a caller assigns them.
 */
package futures;

/** Stands for androidx.concurrent's CallbackToFutureAdapter.Completer: its package-private fields. */
public final class CompleterInternals {
    public Object tag;
    public SafeFuture future;
    public Object cancellationFuture;
    public boolean attemptedSetting;
}
