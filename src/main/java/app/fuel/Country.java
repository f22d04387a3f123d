/*
 * Enumerates the countries a user can pick, each with its two-letter code, and keeps a read-only
 * list of them in declaration order plus flag drawables for a few. saveUserCountry writes the
 * chosen country's enum name to the default shared preferences and drops the stored brand
 * selection in the same edit.
 */
package app.fuel;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.renterel.oblatec.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The countries a user can pick. The name is the station cache file's name and the prices
 * server's file name; code is the ISO 3166 code a SIM card reports.
 */
public enum Country {
    Albania("AL"),
    Andorra("AD"),
    Austria("AT"),
    Belarus("BY"),
    Belgium("BE"),
    BosniaAndHerzegovina("BA"),
    Bulgaria("BG"),
    Croatia("HR"),
    Cyprus("CY"),
    Czechia("CZ"),
    Denmark("DK"),
    Estonia("EE"),
    Finland("FI"),
    France("FR"),
    Germany("DE"),
    Greece("GR"),
    Hungary("HU"),
    Iceland("IS"),
    Ireland("IE"),
    Italy("IT"),
    Latvia("LV"),
    Liechtenstein("LI"),
    Lithuania("LT"),
    Luxembourg("LU"),
    Malta("MT"),
    Moldova("MD"),
    Monaco("MC"),
    Montenegro("ME"),
    Netherlands("NL"),
    NorthMacedonia("MK"),
    Norway("NO"),
    Poland("PL"),
    Portugal("PT"),
    Romania("RO"),
    SanMarino("SM"),
    Serbia("RS"),
    Slovakia("SK"),
    Slovenia("SI"),
    Spain("ES"),
    Sweden("SE"),
    Switzerland("CH"),
    Ukraine("UA"),
    UnitedKingdom("GB");

    /**
     * Built once from values(), so it follows declaration order; calling add or remove on it
     * throws UnsupportedOperationException.
     */
    public static final List<Country> countries = Collections.unmodifiableList(Arrays.asList(values()));
    /** Flag drawables; a country without one shows the placeholder. */
    public static final Map<Country, Integer> flagResources = new EnumMap<>(Country.class);

    static {
        // Only these five get a flag; EnumMap.get returns null for every other country.
        flagResources.put(Belgium, R.drawable.flag_belgium);
        flagResources.put(France, R.drawable.flag_france);
        flagResources.put(Italy, R.drawable.flag_italy);
        flagResources.put(Portugal, R.drawable.flag_portugal);
        flagResources.put(Spain, R.drawable.flag_spain);
    }

    public final String code;

    Country(String code) {
        this.code = code;
    }

    /**
     * Stores the user's country; session.UserSession reads it back. The brand selection, made
     * among the previous country's brands, goes with it.
     */
    public static void saveUserCountry(Context context, Country country) {
        // What is stored is name(), such as BosniaAndHerzegovina, so renaming a constant changes
        // the stored value. apply writes in the background, and both changes land in one commit.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_country), country.name())
                .remove(context.getString(R.string.pref_key_brands)).apply();
    }
}
