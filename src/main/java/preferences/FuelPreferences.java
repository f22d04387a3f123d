/*
 * Keeps the fuel settings in static fields shared by the whole process, so every reader sees a
 * write at once, and turns stored fuel codes into FuelType values. Nothing here saves, loads or
 * synchronises the fields. Tests reset selectedFuelType after each case because its value outlives
 * them.
 */
package preferences;

import app.fuel.FuelType;

import java.util.List;

/**
 * The user's fuel settings, held in memory for every screen that prices stations. The settings
 * screen and the intro's fuel picker write them.
 */
public final class FuelPreferences {
    /** Fuel types by stored fuel code, 1 to 20 (the order of the view model's statistics). */
    private static final FuelType[] FUEL_TYPES = {
            FuelType.GASOLINE95_E5, FuelType.GASOLINE95_E10, FuelType.GASOLINE95_E5_PREMIUM,
            FuelType.GASOLINE98_E5, FuelType.GASOLINE98_E10, FuelType.GASOLINE95_E85,
            FuelType.MIX_GASOLINE, FuelType.GASOIL_A, FuelType.GASOIL_PREMIUM, FuelType.GASOIL_B,
            FuelType.GASOIL_C, FuelType.BIODIESEL, FuelType.LPG, FuelType.CNG, FuelType.LNG,
            FuelType.HVO, FuelType.ADBLUE, FuelType.BIOETHANOL, FuelType.HYDROGEN,
            FuelType.GASOLINE95};

    /** The fuel prices are shown for; null means 95 E5. */
    public static FuelType selectedFuelType;
    /** Litres per refuel: a price difference times this is the saving. */
    public static float litresPerRefuel;
    /** The vehicle's consumption in L/100 km. */
    public static float consumption;
    /** Data update interval in minutes. */
    public static int interval;
    /** Brands the station list keeps; null or empty keeps all. */
    public static List<String> selectedBrands;

    private FuelPreferences() {
    }

    /** The fuel type of a stored fuel code, or null for an unknown code. */
    public static FuelType fuelTypeOf(int code) {
        // Codes are 1-based, so 1 gives GASOLINE95_E5, 8 gives GASOIL_A and 20 gives GASOLINE95;
        // 0, negative codes and anything past the array's length give null instead of an index
        // error.
        return code >= 1 && code <= FUEL_TYPES.length ? FUEL_TYPES[code - 1] : null;
    }
}
