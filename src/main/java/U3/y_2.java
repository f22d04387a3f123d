package U3;

/**
 * kotlinx.coroutines' Deferred as the decompiled code reads it: its job state (JobSupport.state,
 * internal).
 */
public interface y_2 {
    Object A();
}
