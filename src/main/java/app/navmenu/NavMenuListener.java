package app.navmenu;

import L3.i_2;

import Z1.m_2;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.lang.ref.WeakReference;

import p0.d_2;
import p0.j_2;
import p0.v_2;
import p0.z_2;
import p2.b_2;

/**
 * Listener de cambio de destino que marca como seleccionado el elemento
 * del menú de la vista de navegación que corresponde al destino actual.
 */
public final class NavMenuListener implements j_2 {
    /**
     * Held weakly so this listener does not keep the view alive; once the view is collected, the
     * next call removes the listener from controller.p.
     */
    public final WeakReference<m_2> viewRef;
    public final z_2 controller;

    public NavMenuListener(WeakReference<m_2> viewRef,
                           z_2 controller) {
        this.viewRef = viewRef;
        this.controller = controller;
    }

    @Override
    public final void a(z_2 controllerRef,
                        v_2 destination,
                        Bundle arguments) {
        m_2 view = viewRef.get();
        if (view == null) {
            // La vista ya no existe: eliminar este listener
            controller.p.remove(this);
            return;
        }

        // Los destinos de tipo d_2 no marcan ningún elemento del menú
        if (destination instanceof d_2) {
            return;
        }

        final Menu menu = view.getMenu();
        int size = menu.size();

        // Matching items are checked; items that do not match are never unchecked here.
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            // A null item aborts the whole loop with IllegalStateException, even if earlier items
            // were already checked.
            if (item == null) {
                IllegalStateException e = new IllegalStateException("getItem(index)".concat(" must not be null"));
                i_2.f(e, i_2.class.getName());
                throw e;
            }
            if (b_2.v(destination, item.getItemId())) {
                item.setChecked(true);
            }
        }
    }
}
