package S3;

import kotlin.text.StringsKt;

/**
 * Kotlin's CharSequence.contains(other, ignoreCase) (kotlin.text.StringsKt) under the name the
 * decompiled code calls.
 */
public final class n_2 {
    private n_2() {
    }

    public static boolean R(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
