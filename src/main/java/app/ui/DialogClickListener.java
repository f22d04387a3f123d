/*
 * One click listener class serves four dialogs; kind chooses the branch, and first and second are
 * cast to the types that branch needs. Kind 0 swaps an intro dialog for a non-cancelable loading
 * dialog and launches FinishIntro. Kind 1 saves a NumberPicker value as the interval. Kind 2
 * confirms a country pick and launches CountryChangeHandler. Any other kind acts on a rating,
 * opening the store page or an email draft.
 */
package app.ui;

import preferences.FuelPreferences;

import kotlin.jvm.internal.Intrinsics;

import alerts.DialogParams;

import dialogs.AlertBuilder;


import app.fuel.Country;

import app.oblatec.listeners.FuelCache;

import app.settings.fuel.CountryChangeHandler;

import app.common.ValuePair;

import com.renterel.oblatec.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.Preference;

import com.renterel.oblatec.ui.intro.IntroActivity;
import com.renterel.oblatec.ui.settings.SettingsFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

// kind selects which dialog this listener serves; first and second hold its captured values.
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Argument order is (first, kind, second), not the field order.
     */
    public DialogClickListener(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // Casts are not checked against kind, so a listener built with a kind that does
                // not match its objects fails with ClassCastException on click.
                IntroActivity introActivity = (IntroActivity) first;
                Intrinsics.checkNotNullParameter(introActivity, "this$0");
                dialogInterface.dismiss();
                AlertBuilder materialBuilder = new AlertBuilder(introActivity);
                String string = introActivity.getString(R.string.gathering_stations_info);
                DialogParams params = materialBuilder.params;
                params.title = string;
                params.message = introActivity.getString(R.string.less_than_minute);
                // The clicked dialog is dismissed first, then this dialog is built and shown. It
                // is passed to FinishIntro together with the activity and the fragment held in
                // second.
                params.cancelable = false;
                androidx.appcompat.app.AlertDialog loadingDialog = materialBuilder.create();
                loadingDialog.show();
                // Launched in the activity's lifecycle scope, so the coroutine is cancelled when
                // the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(introActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FinishIntro(loadingDialog, introActivity, (Fragment) second, null));
                break;
            case 1:
                SettingsFragment settingsFragment = (SettingsFragment) first;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // The picker value is stored on the fragment first, because the preference write,
                // the summary and FuelPreferences.interval all read it from there.
                settingsFragment.interval = ((NumberPicker) second).getValue();
                SharedPreferences preferences = settingsFragment.getPreferenceManager().getSharedPreferences();
                // Throws if the preference manager has no SharedPreferences, before anything is
                // written.
                Intrinsics.checkNotNull(preferences);
                preferences.edit().putInt(settingsFragment.getString(R.string.interval_key), settingsFragment.interval).apply();
                Preference preference = settingsFragment.findPreference(settingsFragment.getString(R.string.interval_key));
                // If no preference has the interval key, only the summary is skipped; the value is
                // still saved and copied to FuelPreferences. Example: value 15 gives the summary
                // "15 " followed by the min string.
                if (preference != null) {
                    preference.setSummary(settingsFragment.interval + " " + settingsFragment.getString(R.string.min));
                }
                FuelPreferences.interval = settingsFragment.interval;
                dialogInterface.dismiss();
                break;
            case 2:
                ValuePair settingsHolder = (ValuePair) first;
                Intrinsics.checkNotNullParameter(settingsHolder, "this$0");
                ValuePair preferenceHolder = (ValuePair) second;
                Object[] objArr = new Object[1];
                // i is the clicked item's index and is used directly on Country.countries, so the
                // dialog's list must be in the same order. An index out of range throws.
                Country country = Country.countries.get(i);
                Context context = (Context) settingsHolder.first;
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context).setTitle(context.getString(R.string.country_fuel_switch));
                // The country name fills the single format argument of the countryChange string.
                objArr[0] = country.name();
                // setCancelable(false) stops the back button from dismissing the dialog. The
                // dialog is then handed to CountryChangeHandler.
                AlertDialog dialog = alertBuilder.setMessage(context.getString(R.string.countryChange, objArr)).setCancelable(false).show();
                // Only an AppCompatActivity context starts the change. For any other context the dialog is
                // shown but nothing is launched.
                AppCompatActivity lifecycleActivity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
                if (lifecycleActivity != null) {
                    // The coroutine gets the settings holder, the chosen country, the shown dialog
                    // and the preference holder.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CountryChangeHandler(settingsHolder, country, dialog, preferenceHolder, null));
                }
                break;
            default:
                // In this branch the roles swap: second is the FuelCache and first is the
                // RatingBar.
                FuelCache fuelCache = (FuelCache) second;
                Intrinsics.checkNotNullParameter(fuelCache, "this$0");
                // The float rating is truncated, so 3.5 becomes 3 and leads to email, while 4.0 or
                // more opens the store page.
                int rating = (int) ((RatingBar) first).getRating();
                Context appContext = fuelCache.context;
                if (rating >= 4) {
                    // The store URL ends with the running app's package name.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appContext.getPackageName()));
                    try {
                        // Any exception from starting the activity, such as no app able to handle
                        // it, shows a toast instead.
                        appContext.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(appContext, appContext.getString(R.string.problem), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    // SENDTO with a bare mailto: URI limits handlers to email apps. Address,
                    // subject and body come from extras, with the address in a one-element array,
                    // the form EXTRA_EMAIL takes.
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{appContext.getString(R.string.ourEmail)});
                    intent.putExtra("android.intent.extra.SUBJECT", appContext.getString(R.string.contactingAuthor));
                    intent.putExtra("android.intent.extra.TEXT", appContext.getString(R.string.contactAuthorEmailText));
                    try {
                        appContext.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(appContext, appContext.getString(R.string.ChooseMailClient), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
