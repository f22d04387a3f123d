/*
 * Holds the fuel-price screen's state across configuration changes, as LiveData observed by the UI
 * plus plain flags that the map and list set and clear. updatePricesForLocation reads the stations
 * already posted to stationsLive, narrows them to those near the given location, and posts one
 * price summary per fuel type to pricesByFuel. getSelectedFuelPrice then looks that map up by the
 * label of the fuel type chosen in FuelPreferences, so it finds a value only when that label
 * equals one of the keys written here. statusLive starts at 0, while the other LiveData start with
 * no value.
 */
package app.route;

import labels.LabeledEnum;

import preferences.FuelPreferences;

import android.location.Location;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.fuel.FuelStation;
import app.fuel.SelectedRoute;
import app.fuel.StationMapHelper;
import app.settings.fuel.FuelPrice;
import app.fuel.FuelType;
import app.menu.RadiusOption;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FuelPricesViewModel extends ViewModel {

    // Instance fields
    public final MutableLiveData<Location> userLocationLive = new MutableLiveData<>();
    public SelectedRoute selectedRoute;
    public ArrayList<FuelStation> stationList;
    /** Set when the list shows a station on the map; the map centres on it once. */
    public boolean centerOnFocusedStation;
    public boolean failed;
    public final MutableLiveData<Map<String, FuelPrice>> pricesByFuel = new MutableLiveData<>();
    public final MutableLiveData<List<FuelStation>> stationsLive = new MutableLiveData<>();
    public final MutableLiveData<Integer> sortOrderLive = new MutableLiveData<>();
    public final MutableLiveData<List<FuelStation>> routeStationsLive = new MutableLiveData<>();
    /** The station selected on the map or shown from the list. */
    public FuelStation focusedStation;
    /** Set when the stations were replaced (another country), so the map rebuilds its markers. */
    public boolean needsReset;
    public final MutableLiveData<RadiusOption> radiusLive = new MutableLiveData<>();
    public final MutableLiveData<Integer> statusLive = new MutableLiveData<>(0);

    public final void updatePricesForLocation(final Location location) {
        // Without a station list nothing is computed, and pricesByFuel keeps its previous value.
        List stations = (List) this.stationsLive.getValue();
        if (stations != null) {
            List nearby;
            if (location == null) {
                nearby = stations;
            } else {
                // Widen the search radius when too few stations are close by
                ArrayList closest = StationMapHelper.filterNearby(location.getLatitude(), location.getLongitude(), stations, 15.0);
                // For example, 6 stations within 15 trigger the search at 25, and that result is
                // used even if it still holds fewer than 10; 12 stations within 15 keep the closer
                // set.
                nearby = closest.size() < 10 ? StationMapHelper.filterNearby(location.getLatitude(), location.getLongitude(), stations, 25.0) : closest;
            }

            // If no station lies within the chosen radius, the statistics fall back to the whole
            // list rather than an empty one.
            if (!nearby.isEmpty()) {
                stations = nearby;
            }

            // LinkedHashMap keeps the entries in the order they are put here, so anything that
            // iterates the map sees this order.
            Map<String, FuelPrice> prices = new LinkedHashMap<>();
            prices.put("Gasolina 95 E5", StationMapHelper.computeStatistics(stations, FuelType.GASOLINE95_E5));
            prices.put("Gasolina 95 E10", StationMapHelper.computeStatistics(stations, FuelType.GASOLINE95_E10));
            prices.put("Gasolina 95 E5 Premium", StationMapHelper.computeStatistics(stations, FuelType.GASOLINE95_E5_PREMIUM));
            prices.put("Gasolina 98 E5", StationMapHelper.computeStatistics(stations, FuelType.GASOLINE98_E5));
            prices.put("Gasolina 98 E10", StationMapHelper.computeStatistics(stations, FuelType.GASOLINE98_E10));
            prices.put("Gasolina E85", StationMapHelper.computeStatistics(stations, FuelType.GASOLINE95_E85));
            prices.put("Gasolina Mix", StationMapHelper.computeStatistics(stations, FuelType.MIX_GASOLINE));
            prices.put("Diesel A", StationMapHelper.computeStatistics(stations, FuelType.GASOIL_A));
            prices.put("Diesel Premium", StationMapHelper.computeStatistics(stations, FuelType.GASOIL_PREMIUM));
            prices.put("Diesel B", StationMapHelper.computeStatistics(stations, FuelType.GASOIL_B));
            prices.put("Diesel C", StationMapHelper.computeStatistics(stations, FuelType.GASOIL_C));
            prices.put("Biodiesel", StationMapHelper.computeStatistics(stations, FuelType.BIODIESEL));
            prices.put("Liquefied Petrolum Gas", StationMapHelper.computeStatistics(stations, FuelType.LPG));
            prices.put("Compressed Natural Gas", StationMapHelper.computeStatistics(stations, FuelType.CNG));
            prices.put("Liquefied Natural Gas", StationMapHelper.computeStatistics(stations, FuelType.LNG));
            prices.put("HVO", StationMapHelper.computeStatistics(stations, FuelType.HVO));
            prices.put("AdBlue", StationMapHelper.computeStatistics(stations, FuelType.ADBLUE));
            prices.put("Bioethanol", StationMapHelper.computeStatistics(stations, FuelType.BIOETHANOL));
            prices.put("Hydrogen", StationMapHelper.computeStatistics(stations, FuelType.HYDROGEN));
            prices.put("Gas95", StationMapHelper.computeStatistics(stations, FuelType.GASOLINE95));
            // LiveData.setValue must run on the main thread; observers receive the new map.
            this.pricesByFuel.setValue(prices);
        }
    }

    public final FuelPrice getSelectedFuelPrice() {
        LabeledEnum labeledEnum = FuelPreferences.selectedFuelType;
        String fuelKey = labeledEnum != null ? labeledEnum.label : null;
        Map prices = (Map) this.pricesByFuel.getValue();
        // Returns null when no prices have been computed, when no fuel type is selected (the
        // lookup then uses a null key), or when the label matches none of the keys.
        return prices != null ? (FuelPrice) prices.get(fuelKey) : null;
    }
}
