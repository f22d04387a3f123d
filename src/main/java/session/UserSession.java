/*
 * Reads the Country name stored in the default shared preferences under the pref_country key and
 * turns it back into a Country.
 */
package session;

import android.content.Context;

import androidx.preference.PreferenceManager;

import app.fuel.Country;

import com.renterel.oblatec.R;

/**
 * The user's stored country, as Country.saveUserCountry writes it.
 */
public final class UserSession {
    private UserSession() {
    }

    /** The stored country, or null before one is chosen. */
    public static Country getCountry(Context context) {
        String name = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.pref_country), null);
        // valueOf throws IllegalArgumentException when the stored name matches no Country
        // constant.
        return name != null ? Country.valueOf(name) : null;
    }
}
