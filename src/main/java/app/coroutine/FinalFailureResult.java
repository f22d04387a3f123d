package app.coroutine;

public final class FinalFailureResult extends Result {
    public final Throwable exception;

    public FinalFailureResult(Throwable finalException) {
        // Unlike FailureResult, the argument goes through L3.i_2.e before it is stored.
        L3.i_2.e(finalException, "finalException");
        this.exception = finalException;
    }
}
