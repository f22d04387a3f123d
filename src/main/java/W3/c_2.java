package W3;

import I2.a_2;

/**
 * kotlinx.coroutines' BufferedChannel constants (internal): the segment size and the sentinels a
 * cell or the close-cause and close-handler slots can hold.
 */
public final class c_2 {
    public static final int b = 32;
    public static final a_2 k = new a_2("BUFFERED");
    public static final a_2 m = new a_2("SUSPEND");
    public static final a_2 n = new a_2("SUSPEND_NO_WAITER");
    public static final a_2 o = new a_2("FAILED");
    public static final a_2 p = new a_2("CLOSE_HANDLER_CLOSED");
    public static final a_2 q = new a_2("CLOSE_HANDLER_INVOKED");
    public static final a_2 r = new a_2("NO_CLOSE_CAUSE");

    private c_2() {
    }
}
