/*
 * Removes the run of leading stack frames that belong to one class and returns the same throwable
 * with its trace replaced.
 */
package util;

import java.util.Arrays;

/**
 * Kotlin's Intrinsics.sanitizeStackTrace, which the stdlib keeps package-private.
 */
public final class StackTraces {
    private StackTraces() {
    }

    /** Drops the leading stack frames of the named class. */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int first = 0;
        // Only the leading run is removed, and later frames of that class stay; if every frame
        // matches, the trace becomes empty.
        while (first < stackTrace.length && stackTrace[first].getClassName().equals(classNameToDrop)) {
            first++;
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, first, stackTrace.length));
        return throwable;
    }
}
