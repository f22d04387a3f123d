/*
 * Accessibility delegate for a RecyclerView that returns its own item delegate in place of the
 * base class's. The base delegate is kept in superDelegate. The item delegate is built with a
 * reference to this object, so it can reach both superDelegate and recyclerView.
 */
package app.ui.prefs;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import delegates.ItemAccessibilityDelegate;

public final class ListAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {
    // The base class's own item delegate.
    public final AccessibilityDelegateCompat superDelegate = super.getItemDelegate();
    /**
     * Field initializers run after super(recyclerView) but before the constructor body, so this
     * object exists before recyclerView is assigned.
     */
    public final ItemAccessibilityDelegate itemDelegate = new ItemAccessibilityDelegate(5, this);
    public final RecyclerView recyclerView;

    @Override
    public final AccessibilityDelegateCompat getItemDelegate() {
        return this.itemDelegate;
    }

    public ListAccessibilityDelegate(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
    }
}
