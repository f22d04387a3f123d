package U3;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Dispatchers.IO under the name the decompiled code reads it by.
 */
public final class C_2 {
    public static final CoroutineDispatcher a = Dispatchers.getIO();

    private C_2() {
    }
}
