package app.route;

import labels.LabeledEnum;

import prefs.FuelPreferences;

import android.location.Location;

import androidx.lifecycle.D_2;
import androidx.lifecycle.ViewModel;

import app.fuel.FuelStation;
import app.fuel.FuelStationInfo;
import app.fuel2.StationMapHelper;
import app.settings.fuel.FuelPrice;
import app.settings.fuel.FuelType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FuelPricesViewModel extends ViewModel {

    // Instance fields
    public final D_2 errorLive = new D_2();
    public FuelStationInfo selectedStation;
    public ArrayList stationList;
    public boolean loading;
    public boolean failed;
    public final D_2 pricesByFuel = new D_2();
    public final D_2 stationsLive = new D_2();
    public final D_2 stationLive = new D_2();
    public final D_2 routeLive = new D_2();
    public FuelStation selectedRoute;
    public final D_2 fuelLive = new D_2();
    public final D_2 statusLive = new D_2(0);

    public final void updatePricesForLocation(final Location location) {
        List stations = (List) this.stationsLive.d();
        if (stations != null) {
            List nearby;
            if (location == null) {
                nearby = stations;
            } else {
                // Widen the search radius when too few stations are close by
                ArrayList closest = StationMapHelper.filterNearby(location.getLatitude(), location.getLongitude(), stations, 15.0);
                nearby = closest.size() < 10 ? StationMapHelper.filterNearby(location.getLatitude(), location.getLongitude(), stations, 25.0) : closest;
            }

            if (!nearby.isEmpty()) {
                stations = nearby;
            }

            Map prices = new LinkedHashMap();
            prices.put("Gasolina 95 E5", StationMapHelper.computeStatistics(stations, FuelType.GASOLINE_95_E5));
            prices.put("Gasolina 95 E10", StationMapHelper.computeStatistics(stations, FuelType.GASOLINE_95_E10));
            prices.put("Gasolina 95 E5 Premium", StationMapHelper.computeStatistics(stations, FuelType.GASOLINE_95_E5_PREMIUM));
            prices.put("Gasolina 98 E5", StationMapHelper.computeStatistics(stations, FuelType.GASOLINE_98_E5));
            prices.put("Gasolina 98 E10", StationMapHelper.computeStatistics(stations, FuelType.GASOLINE_98_E10));
            prices.put("Gasolina E85", StationMapHelper.computeStatistics(stations, FuelType.GASOLINE_E85));
            prices.put("Gasolina Mix", StationMapHelper.computeStatistics(stations, FuelType.GASOLINE_MIX));
            prices.put("Diesel A", StationMapHelper.computeStatistics(stations, FuelType.DIESEL_A));
            prices.put("Diesel Premium", StationMapHelper.computeStatistics(stations, FuelType.DIESEL_PREMIUM));
            prices.put("Diesel B", StationMapHelper.computeStatistics(stations, FuelType.DIESEL_B));
            prices.put("Diesel C", StationMapHelper.computeStatistics(stations, FuelType.DIESEL_C));
            prices.put("Biodiesel", StationMapHelper.computeStatistics(stations, FuelType.BIODIESEL));
            prices.put("Liquefied Petrolum Gas", StationMapHelper.computeStatistics(stations, FuelType.LIQUEFIED_PETROLEUM_GAS));
            prices.put("Compressed Natural Gas", StationMapHelper.computeStatistics(stations, FuelType.COMPRESSED_NATURAL_GAS));
            prices.put("Liquefied Natural Gas", StationMapHelper.computeStatistics(stations, FuelType.LIQUEFIED_NATURAL_GAS));
            prices.put("HVO", StationMapHelper.computeStatistics(stations, FuelType.HVO));
            prices.put("AdBlue", StationMapHelper.computeStatistics(stations, FuelType.ADBLUE));
            prices.put("Bioethanol", StationMapHelper.computeStatistics(stations, FuelType.BIOETHANOL));
            prices.put("Hydrogen", StationMapHelper.computeStatistics(stations, FuelType.HYDROGEN));
            prices.put("Gas95", StationMapHelper.computeStatistics(stations, FuelType.GAS95));
            this.pricesByFuel.f(prices);
        }
    }

    public final FuelPrice getSelectedFuelPrice() {
        LabeledEnum labeledEnum = FuelPreferences.selectedFuel;
        String fuelKey = labeledEnum != null ? (String) labeledEnum.label : null;
        Map prices = (Map) this.pricesByFuel.d();
        return prices != null ? (FuelPrice) prices.get(fuelKey) : null;
    }
}
