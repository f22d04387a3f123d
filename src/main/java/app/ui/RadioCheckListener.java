/*
 * Saves the fuel type picked in a radio group on a FuelTypeSlideFragment slide. The checked
 * button's tag is the stored value. The tag is also parsed as an int to update FuelPreferences,
 * and only then is the fragment told its policy is respected.
 */
package app.ui;

import preferences.FuelPreferences;

import kotlin.jvm.internal.Intrinsics;

import com.renterel.oblatec.R;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final View slideView;
    public final FuelTypeSlideFragment fragment;

    public RadioCheckListener(View view, FuelTypeSlideFragment fuelTypeSlideFragment) {
        this.slideView = view;
        this.fragment = fuelTypeSlideFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        // i is the id of the newly checked button, looked up in slideView. Each button's tag must
        // be set and hold an integer as text; a non-numeric tag throws NumberFormatException
        // below, after the preference has already been written.
        String fuelType = ((RadioButton) this.slideView.findViewById(i)).getTag().toString();
        String key = this.fragment.getString(R.string.pref_fuel_type);
        Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
        SharedPreferences sharedPreferences = this.fragment.preferences;
        // Reaching this point before the fragment's preferences are set throws
        // UninitializedPropertyAccessException, and nothing is saved.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // The choice is saved under pref_fuel_type and also copied into FuelPreferences.selectedFuelType,
        // so the two agree.
        sharedPreferences.edit().putString(key, fuelType).apply();
        FuelPreferences.selectedFuelType = FuelPreferences.fuelTypeOf(Integer.parseInt(fuelType));
        this.fragment.setPolicyRespected(true);
    }
}
