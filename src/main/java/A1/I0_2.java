package A1;

/**
 * Measurement's event-name tables (internal, no public name): c(name, from, to) gives the entry of
 * to at name's index in from, or null.
 */
public final class I0_2 {
    public static final String[] a = {};
    public static final String[] c = {};

    public static String c(String name, String[] from, String[] to) {
        for (int i = 0; i < from.length && i < to.length; i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
