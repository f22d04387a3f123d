package e4;

/**
 * Firebase Analytics connector's crash-log registration (internal, no public name): its listener
 * (j).
 */
public final class m_2 {
    public Object j;
}
