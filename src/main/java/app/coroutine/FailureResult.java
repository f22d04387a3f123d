/*
 * Result subtype that stores a Throwable exactly as passed, null included.
 */
package app.coroutine;

public final class FailureResult extends Result {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
