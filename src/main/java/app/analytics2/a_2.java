package app.analytics2;

import java.util.HashSet;
import java.util.Set;

/**
 * Firebase Analytics connector's set of event names it does not forward (internal, no public name).
 */
public final class a_2 {
    public static final Set a = new HashSet();
}
