package Q;

import p0.g_2;

import r0.k_2;

/**
 * FragmentNavigator's back-stack entry observer (private in navigation-fragment).
 */
public final class m_2 {
    public final k_2 navigator;
    public final int kind;
    public final g_2 entry;

    public m_2(k_2 navigator, int kind, g_2 entry) {
        this.navigator = navigator;
        this.kind = kind;
        this.entry = entry;
    }
}
