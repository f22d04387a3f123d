package c1;

/**
 * Firebase Analytics connector's in-app messaging registration (internal, no public name): the
 * event names it listens to (j) and its listener (k).
 */
public final class m_2 {
    public Object j;
    public Object k;
}
