package app.navmenu;

import kotlin.jvm.internal.Intrinsics;
import util.StackTraces;

import androidx.navigation.FloatingWindow;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationBarView;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.lang.ref.WeakReference;

import navigation.NavigationUiInternals;

/**
 * Listener de cambio de destino que marca como seleccionado el elemento
 * del menú de la vista de navegación que corresponde al destino actual.
 */
public final class NavMenuListener implements NavController.OnDestinationChangedListener {
    /**
     * Held weakly so this listener does not keep the view alive; once the view is collected, the
     * next call removes the listener from the controller.
     */
    public final WeakReference<NavigationBarView> viewRef;
    public final NavController controller;

    public NavMenuListener(WeakReference<NavigationBarView> viewRef,
                           NavController controller) {
        this.viewRef = viewRef;
        this.controller = controller;
    }

    @Override
    public final void onDestinationChanged(NavController controllerRef,
                        NavDestination destination,
                        Bundle arguments) {
        NavigationBarView view = viewRef.get();
        if (view == null) {
            // La vista ya no existe: eliminar este listener
            controller.removeOnDestinationChangedListener(this);
            return;
        }

        // Los destinos de tipo FloatingWindow no marcan ningún elemento del menú
        if (destination instanceof FloatingWindow) {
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
                StackTraces.sanitizeStackTrace(e, Intrinsics.class.getName());
                throw e;
            }
            if (NavigationUiInternals.matchDestination(destination, item.getItemId())) {
                item.setChecked(true);
            }
        }
    }
}
