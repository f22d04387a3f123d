package U3;

import W3.g_2;

/**
 * kotlinx.coroutines' Waiter (internal): a suspended party parked in a segment's cell.
 */
public interface l0_2 {
    void a(g_2 segment, int index);
}
