/*
 * One static mutable set of event names, shared by every caller in the process.
 */
package app.analytics;

import java.util.HashSet;
import java.util.Set;

/**
 * Firebase Analytics connector's set of event names it does not forward (internal, no public name).
 */
public final class IgnoredEvents {
    public static final Set names = new HashSet();
}
