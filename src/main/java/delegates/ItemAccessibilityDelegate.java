/*
 * Takes a kind and an owner but overrides nothing, so every accessibility call gets the default
 * behaviour.
 */
package delegates;

import androidx.core.view.AccessibilityDelegateCompat;

/**
 * The item delegate of androidx.preference's list accessibility delegate (not public there).
 */
public final class ItemAccessibilityDelegate extends AccessibilityDelegateCompat {
    public ItemAccessibilityDelegate(int kind, Object owner) {
    }
}
