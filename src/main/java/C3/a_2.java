package C3;

/**
 * Kotlin's coroutine step results (CoroutineSingletons, internal in the stdlib): the marker a
 * step returns when it suspends.
 */
public enum a_2 {
    COROUTINE_SUSPENDED
}
