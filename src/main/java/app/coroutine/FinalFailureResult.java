package app.coroutine;

import kotlin.jvm.internal.Intrinsics;

public final class FinalFailureResult extends Result {
    public final Throwable exception;

    public FinalFailureResult(Throwable finalException) {
        // Unlike FailureResult, the argument goes through Intrinsics.checkNotNullParameter before it is stored.
        Intrinsics.checkNotNullParameter(finalException, "finalException");
        this.exception = finalException;
    }
}
