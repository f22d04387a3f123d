package androidx.lifecycle;

/**
 * lifecycleScope (LifecycleOwnerKt.getLifecycleScope) under the name the decompiled code calls.
 */
public final class S_2 {
    private S_2() {
    }

    public static LifecycleCoroutineScope f(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
