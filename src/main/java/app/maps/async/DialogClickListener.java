/*
 * Handles one dialog button click in one of two ways, chosen by kind. The three Object fields hold
 * different types in each case, and onClick casts them accordingly. In the directions case,
 * MapsFragment.openDirections is called with a null route. In the settings case, a fuel
 * consumption value is built from two pickers and written to shared preferences, to the preference
 * summary and to FuelPreferences. Both cases dismiss the dialog last.
 */
package app.maps.async;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.location.Location;
import android.widget.NumberPicker;

import androidx.preference.Preference;

import app.fuel.FuelStation;
import preferences.FuelPreferences;

import com.renterel.oblatec.ui.maps.MapsFragment;
import com.renterel.oblatec.ui.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener de botón de diálogo con dos usos según kind:
 *
 *   - DialogClickListener(fragment, userLocation, selectedFuelStation, 0)
 *     → abre las indicaciones sin información de la estación
 *   - DialogClickListener(numberPicker, decimalPicker, settingsFragment, otro valor)
 *     → guarda el consumo de combustible elegido
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    /**
     * In kind 0 this holds the user Location. Otherwise it holds the tenths picker. owner and
     * target also change type with kind, so constructor argument order must follow the class
     * comment.
     */
    public final Object value1;
    public final Object target;

    public DialogClickListener(Object owner, Object value1, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value1 = value1;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // abrir indicaciones desde userLocation
                final MapsFragment fragment = (MapsFragment) owner;
                final Location userLocation = (Location) value1;
                final FuelStation selectedFuelStation = (FuelStation) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(userLocation, "$userLocation");
                Intrinsics.checkNotNullParameter(selectedFuelStation, "$selectedFuelStation");
                // A null route is what makes these directions carry no route information.
                // RouteConfirmListener passes the route instead.
                fragment.openDirections(userLocation, selectedFuelStation, null);
                dialog.dismiss();
                return;
            }
            default: {
                // guardar el consumo (parte entera + décimas)
                final SettingsFragment settingsFragment = (SettingsFragment) target;
                // owner holds the whole-number picker and value1 the tenths picker. Swapping them
                // when constructing the listener would swap the digits.
                NumberPicker numberPicker = (NumberPicker) owner;
                NumberPicker picker = (NumberPicker) value1;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                int newConsumption = picker.getValue();
                // The whole part and the tenths are combined, e.g. pickers at 6 and 5 give 6 + 5 /
                // 10.0f = 6.5. The float division keeps the tenths; integer division would drop
                // them.
                settingsFragment.consumption = numberPicker.getValue() + newConsumption / 10.0f;
                SharedPreferences getPrefs = settingsFragment.getPreferenceManager().getSharedPreferences();
                Intrinsics.checkNotNull(getPrefs);
                // The same string resource is used as the SharedPreferences key and for the
                // preference lookup below, so the summary refresh hits the entry just saved.
                // apply() does not wait for the write to finish.
                getPrefs.edit().putFloat(settingsFragment.getString(2132017377), settingsFragment.consumption).apply();
                Preference preference = settingsFragment.findPreference(settingsFragment.getString(2132017377));
                if (preference != null) {
                    // The value 6.5 shows as "6.5 L/100km". If no preference is found under that
                    // key, only the summary update is skipped.
                    preference.setSummary(settingsFragment.consumption + " L/100km");
                }
                // The new value is also written to the static FuelPreferences.consumption field.
                FuelPreferences.consumption = settingsFragment.consumption;
                dialog.dismiss();
            }
        }
    }
}
