package u;

/**
 * androidx.concurrent's SafeFuture (package-private in CallbackToFutureAdapter): its delegate j.
 */
public final class k_2 {
    public final Delegate j = new Delegate();

    /** The delegate future's completion calls: cancel, j = set, k = setException. */
    public static final class Delegate {
        public boolean cancel(boolean mayInterruptIfRunning) {
            throw new UnsupportedOperationException("SafeFuture");
        }

        public boolean j(Object value) {
            throw new UnsupportedOperationException("SafeFuture");
        }

        public boolean k(Throwable throwable) {
            throw new UnsupportedOperationException("SafeFuture");
        }
    }
}
