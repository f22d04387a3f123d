package L3;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null-check helpers (kotlin.jvm.internal.Intrinsics) under the names the decompiled code
 * calls them by: each member calls the Intrinsics one, except f, whose Intrinsics counterpart
 * (sanitizeStackTrace) is package-private.
 */
public final class i_2 {
    private i_2() {
    }

    /** checkNotNullParameter. */
    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** checkNotNullExpressionValue. */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** throwUninitializedPropertyAccessException. */
    public static void h(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** checkNotNull. */
    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** areEqual. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** sanitizeStackTrace: drops the leading stack frames of the named class. */
    public static <T extends Throwable> T f(T throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int first = 0;
        while (first < stackTrace.length && stackTrace[first].getClassName().equals(classNameToDrop)) {
            first++;
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, first, stackTrace.length));
        return throwable;
    }
}
