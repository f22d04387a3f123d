/*
 * Binds FuelStation rows into a RecyclerView. The constructor keeps only stations with a positive
 * selected price. Each bind fills the name, distance, price, saving, current marker and brand icon
 * from the station, the user location and the view model's selected fuel price. Row taps and the
 * menu button report the station to the two StationClickHandler callbacks through
 * StationClickListener.
 */
package app.menu;

import androidx.recyclerview.widget.RecyclerView;

import preferences.FuelPreferences;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renterel.oblatec.R;

import app.fuel.FuelStation;
import app.fuel.StationMapHelper;
import app.route.FuelPricesViewModel;
import app.settings.fuel.FuelPrice;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import utils.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class StationAdapter extends RecyclerView.Adapter {
    public final FuelPricesViewModel viewModel;
    public final Location location;
    public final StationClickHandler onShowOnMapClick;
    public final StationClickHandler onDetailsClick;
    /**
     * Filtered copy built once in the constructor, so later changes to the input list do not reach
     * the adapter.
     */
    public final ArrayList stations;

    public StationAdapter(Location location, List stations, FuelPricesViewModel fuelStationViewModel, StationClickHandler stationClickHandler, StationClickHandler stationClickHandler2) {
        Intrinsics.checkNotNullParameter(fuelStationViewModel, "fuelStationViewModel");
        this.location = location;
        this.viewModel = fuelStationViewModel;
        this.onShowOnMapClick = stationClickHandler;
        this.onDetailsClick = stationClickHandler2;
        Iterable<Object> iterable = stations;
        ArrayList priced = new ArrayList();
        for (Object obj : iterable) {
            Float selectedPrice = ((FuelStation) obj).getSelectedPrice();
            // A null price counts as 0 and is dropped along with zero and negative prices, so
            // every row has a price above 0.
            if ((selectedPrice != null ? selectedPrice.floatValue() : 0.0f) > 0.0f) {
                priced.add(obj);
            }
        }
        this.stations = priced;
        ArrayList rows = this.stations;
        ArrayList prices = new ArrayList();
        Iterator it = rows.iterator();
        while (it.hasNext()) {
            Float price = ((FuelStation) it.next()).getSelectedPrice();
            if (price != null) {
                prices.add(price);
            }
        }
        ArrayList positivePrices = new ArrayList();
        for (Object obj2 : prices) {
            if (((Number) obj2).floatValue() > 0.0f) {
                positivePrices.add(obj2);
            }
        }
        CollectionsKt.sort(positivePrices);
        ListUtils.removeOutliers(positivePrices);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.stations.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        StationViewHolder stationViewHolder = (StationViewHolder) holder;
        final FuelStation fuelStation = (FuelStation) this.stations.get(i);
        stationViewHolder.nameView.setText(fuelStation.getLabel());
        // Temporary Location built from the station's coordinates, so Location.distanceTo can
        // measure from the user.
        final Location location = new Location("");
        location.setLatitude(fuelStation.getLatitude());
        location.setLongitude(fuelStation.getLongitude());
        final Location userLocation = this.location;
        // With no user location the distance shows as 0 m.
        float distanceTo = userLocation != null ? userLocation.distanceTo(location) : 0.0f;
        // From 1000 m up, the text is kilometres with one decimal, so 1534 m gives 1.5 km. Below
        // that it shows whole metres with the fraction cut off, so 999.7 gives 999 m. The default
        // locale sets the decimal separator.
        if (distanceTo >= 1000.0f) {
            String distanceText = String.format(Locale.getDefault(), "%.1f km", Arrays.copyOf(new Object[]{Float.valueOf(distanceTo / 1000)}, 1));
            stationViewHolder.distanceView.setText(distanceText);
        } else {
            String distanceText = String.format(Locale.getDefault(), "%d m", Arrays.copyOf(new Object[]{Integer.valueOf((int) distanceTo)}, 1));
            stationViewHolder.distanceView.setText(distanceText);
        }
        final Float selectedPrice = fuelStation.getSelectedPrice();
        final float price = selectedPrice != null ? selectedPrice.floatValue() : 0.0f;
        View view = stationViewHolder.itemView;
        Context context = view.getContext();
        String priceText = String.format(Locale.getDefault(), "%.4f", Arrays.copyOf(new Object[]{Float.valueOf(price)}, 1));
        String priceLabel = context.getString(R.string.fuel_price_str_short, priceText);
        TextView textView = stationViewHolder.priceView;
        textView.setText(priceLabel);
        // The view model must have a selected fuel price when rows bind; a null here throws
        // NullPointerException.
        final FuelPrice fuelPrice = this.viewModel.getSelectedFuelPrice();
        Intrinsics.checkNotNull(fuelPrice);
        int green = Color.rgb(102, 187, 106);
        int orange = Color.rgb(255, 165, 0);
        int red = Color.rgb(244, 67, 54);
        // thresholds must hold at least three numbers, or get throws IndexOutOfBoundsException.
        float firstThreshold = ((Number) fuelPrice.thresholds.get(0)).floatValue();
        float secondThreshold = ((Number) fuelPrice.thresholds.get(1)).floatValue();
        float thirdThreshold = ((Number) fuelPrice.thresholds.get(2)).floatValue();
        // Up to the second threshold is green, up to the third is orange, and above it is red.
        // With thresholds 1.50, 1.60 and 1.70, a price of 1.65 is orange.
        textView.setTextColor(price <= firstThreshold ? green : price <= secondThreshold ? green : price <= thirdThreshold ? orange : red);
        // A missing flag is written back to the station as false, so binding changes the station
        // object itself.
        if (fuelStation.checked == null) {
            fuelStation.checked = Boolean.FALSE;
        }
        if (Intrinsics.areEqual(fuelStation.checked, Boolean.TRUE)) {
            ((TextView) view.findViewById(R.id.current)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) view.findViewById(R.id.current)).setVisibility(View.GONE);
        }
        // Saving per refuel against the selected reference price. With a reference of 1.80, a
        // station price of 1.70 and 40 litres, it is 0.10 × 40 = 4.00. A negative result is shown
        // as a loss of its absolute value.
        final float saving = (fuelPrice.price - price) * FuelPreferences.litresPerRefuel;
        if (saving >= 0.0f) {
            String amount = String.format(Locale.getDefault(), "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(saving)}, 1));
            String savingText = context.getString(R.string.saving_format, amount);
            stationViewHolder.savingView.setText(savingText);
        } else {
            String amount = String.format(Locale.getDefault(), "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(-saving)}, 1));
            String lossText = context.getString(R.string.loss_format, amount);
            stationViewHolder.savingView.setText(lossText);
        }
        stationViewHolder.icon.setImageResource(StationMapHelper.brandMarkerResource(fuelStation.getLabel()));
        // Listeners are made anew on each bind, so a recycled view reports the station it now
        // shows.
        view.setOnClickListener(new StationClickListener(this, fuelStation, 0));
        stationViewHolder.menuButton.setOnClickListener(new StationClickListener(this, fuelStation, 1));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view itself; parent is passed
        // only for its layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new StationViewHolder(inflate);
    }
}
