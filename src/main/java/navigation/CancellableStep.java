package navigation;

/** Stands for a cancellable step that a fragment-navigation lambda cancels (not public in the library). */
public interface CancellableStep {
    void cancel();
}
