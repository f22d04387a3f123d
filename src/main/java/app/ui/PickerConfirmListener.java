/*
 * Reacts to OK in the fuel-rate picker by writing the picked value in a fixed order. The
 * fragment's fuelRate is set first, and every later step reads it back from there. The preference
 * is written through the fragment's PreferenceManager, and its summary is updated only when that
 * preference exists in the screen.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import androidx.preference.Preference;

import com.renterel.oblatec.R;
import com.renterel.oblatec.ui.settings.SettingsFragment;

import preferences.FuelPreferences;

/**
 * OK of the fuel-rate picker: the picked litres per refuel become the fragment's fuelRate, the
 * stored preference, its summary and FuelPreferences.litresPerRefuel.
 */
public final class PickerConfirmListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;
    public final int kind;
    public final NumberPicker picker;

    public PickerConfirmListener(SettingsFragment fragment, int kind, NumberPicker picker) {
        this.fragment = fragment;
        this.kind = kind;
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsFragment fragment = this.fragment;
        fragment.fuelRate = this.picker.getValue();
        String key = fragment.getString(R.string.pref_fuel_rate);
        // apply writes to disk in the background, but the in-memory value is visible to reads at
        // once.
        fragment.getPreferenceManager().getSharedPreferences().edit().putInt(key, fragment.fuelRate).apply();
        Preference preference = fragment.findPreference(key);
        if (preference != null) {
            // A picked value of 40 shows as "40 L".
            preference.setSummary(fragment.fuelRate + " L");
        }
        FuelPreferences.litresPerRefuel = fragment.fuelRate;
        dialog.dismiss();
    }
}
