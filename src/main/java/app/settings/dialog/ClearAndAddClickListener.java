/*
 * Changes the Set it was given in place, not a copy, so the caller's selection sees the result.
 * The adapter refresh comes after the update so that rows rebind from the new contents.
 */
package app.settings.dialog;

import adapters.SelectionAdapter;

import android.view.View;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Replaces the whole selection with the contents of allItems, then has the adapter redraw.
 */
public final class ClearAndAddClickListener implements View.OnClickListener {
    public final Set items;
    /**
     * Typed as Object but cast to Collection on click; the constructor only ever stores a List
     * here.
     */
    public final Object allItems;
    public final SelectionAdapter adapter;

    public ClearAndAddClickListener(Set items, List allItems, SelectionAdapter adapter) {
        this.items = items;
        this.allItems = allItems;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Set selection = this.items;
        selection.clear();
        selection.addAll((Collection) this.allItems);
        this.adapter.notifyDataSetChanged();
    }
}
