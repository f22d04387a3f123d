/*
 * Holds one Delegate, created with the object and never replaced. Each of its completion calls
 * throws UnsupportedOperationException, so cancel, set and setException never return a result.
 */
package futures;

/** Stands for androidx.concurrent's SafeFuture (package-private in CallbackToFutureAdapter): its delegate. */
public final class SafeFuture {
    public final Delegate delegate = new Delegate();

    /** The delegate future's completion calls (protected in AbstractResolvableFuture). */
    public static final class Delegate {
        public boolean cancel(boolean mayInterruptIfRunning) {
            throw new UnsupportedOperationException("SafeFuture");
        }

        public boolean set(Object value) {
            throw new UnsupportedOperationException("SafeFuture");
        }

        public boolean setException(Throwable throwable) {
            throw new UnsupportedOperationException("SafeFuture");
        }
    }
}
