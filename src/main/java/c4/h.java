package c4;

/**
 * A cancellable step the decompiled fragment-transition code calls b() on.
 */
public interface h {
    void b();
}
