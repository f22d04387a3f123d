package coroutines;

import kotlin.ResultKt;

/**
 * Kotlin's Result.throwOnFailure (internal in the stdlib): rethrows the failure a resumed step was
 * given.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
