package W3;

/**
 * kotlinx.coroutines' channel segment (ChannelSegment, internal): its id and the calls the
 * decompiled receive makes on it.
 */
public class g_2 {
    public long k;

    public void a() {
        throw new UnsupportedOperationException("channel segment");
    }

    public void h() {
        throw new UnsupportedOperationException("channel segment");
    }
}
