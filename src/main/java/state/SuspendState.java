package state;

/**
 * Kotlin's coroutine step results (CoroutineSingletons, internal in the stdlib): the marker a
 * step returns when it suspends.
 */
public enum SuspendState {
    COROUTINE_SUSPENDED
}
