/*
 * Handles a dialog button press by type: type 0 dismisses the dialog and switches MainActivity's
 * bottom navigation to the map tab, and any other type dismisses it and then runs owner as a
 * no-argument function.
 */
package app.settings.dialog

import android.content.DialogInterface
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renterel.oblatec.MainActivity
import com.renterel.oblatec.R
import com.renterel.oblatec.ui.settings.SettingsFragment

internal class SettingsDialogListener(
    private val type: Int,
    private val owner: Any,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                // For type 0 owner must be a SettingsFragment attached to a MainActivity, or the
                // casts throw.
                val fragment = owner as SettingsFragment
                dialog.dismiss()
                val activity = fragment.activity as MainActivity
                val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
                bottomNav.selectedItemId = R.id.map
            }

            else -> {
                val action = owner as () -> Unit
                dialog.dismiss()
                action()
            }
        }
    }
}
