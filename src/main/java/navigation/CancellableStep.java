/*
 * A single-method interface with a no-argument cancel, so a lambda can implement it.
 */
package navigation;

/** Stands for the library callback a fragment lambda cancels; no public type of the project's libraries matches it. */
public interface CancellableStep {
    void cancel();
}
