/*
 * Commits a multi-choice dialog when its button is pressed. An empty choice becomes the full list.
 * The set is then saved to SharedPreferences under a key taken from a string resource and mirrored
 * into FuelPreferences.selectedBrands. Last, the fragment refreshes the preference summary and its
 * other preferences, and the dialog closes.
 */
package app.settings.dialog;

import preferences.FuelPreferences;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.preference.Preference;

import com.renterel.oblatec.ui.settings.SettingsFragment;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class SaveSelectionDialogListener implements DialogInterface.OnClickListener {
    public final Set selected;
    public final Object all;
    public final SharedPreferences prefs;
    public final SettingsFragment fragment;
    public final Preference preference;

    public SaveSelectionDialogListener(Set selected, List all, SharedPreferences prefs, SettingsFragment fragment,
            Preference preference) {
        this.selected = selected;
        this.all = all;
        this.prefs = prefs;
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Set selection = this.selected;
        Object stations = this.all;
        SharedPreferences prefs = this.prefs;
        SettingsFragment settings = this.fragment;
        Intrinsics.checkNotNullParameter(settings, "this$0");
        Preference target = this.preference;
        // The saved set is never empty. For example, unchecking all three brands stores all three.
        if (selection.isEmpty()) {
            selection.addAll((Collection) stations);
        }

        // apply() writes to disk asynchronously; FuelPreferences.selectedBrands is updated in memory
        // right away.
        prefs.edit().putStringSet(settings.getString(2132017379), selection).apply();
        // toList makes a new list, so later edits to the selection set do not change
        // selectedBrands.
        FuelPreferences.selectedBrands = CollectionsKt.toList(selection);
        // The full list is turned into a String array and back into a List, so every element of
        // all must be a String, or toArray throws ArrayStoreException.
        settings.updateSelectionSummary(target, selection,
                ArraysKt.asList(((Collection) stations).toArray(new String[0])));
        settings.updatePreferences();
        dialog.dismiss();
    }
}
