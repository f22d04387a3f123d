package W3;

/**
 * kotlinx.coroutines' closed-channel receive result (ChannelResult.Closed, internal): the cause.
 */
public final class d_2 {
    public final Throwable a;

    public d_2(Throwable cause) {
        this.a = cause;
    }
}
