package U3;

/**
 * kotlinx.coroutines' Incomplete job state (internal).
 */
public interface M_2 {
}
