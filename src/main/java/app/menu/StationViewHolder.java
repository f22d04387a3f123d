/*
 * Looks up the item_station child views once, when the holder is created, and keeps them. Each
 * bind in StationAdapter can then set text and images without searching the view tree again.
 */
package app.menu;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renterel.oblatec.R;

import kotlin.jvm.internal.Intrinsics;

public final class StationViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView nameView;
    public final TextView distanceView;
    public final TextView priceView;
    public final TextView savingView;
    /**
     * StationAdapter attaches its kind 1 listener here, which calls onDetailsClick.
     */
    public final ImageView menuButton;

    public StationViewHolder(View view) {
        super(view);
        View icon = view.findViewById(R.id.station_icon);
        // Each lookup throws if its id is missing from the inflated layout. Each cast throws
        // ClassCastException if the view has another type, so the layout and this holder must
        // agree.
        Intrinsics.checkNotNullExpressionValue(icon, "findViewById(...)");
        this.icon = (ImageView) icon;
        View name = view.findViewById(R.id.station_brand);
        Intrinsics.checkNotNullExpressionValue(name, "findViewById(...)");
        this.nameView = (TextView) name;
        View distance = view.findViewById(R.id.station_distance);
        Intrinsics.checkNotNullExpressionValue(distance, "findViewById(...)");
        this.distanceView = (TextView) distance;
        View price = view.findViewById(R.id.station_price);
        Intrinsics.checkNotNullExpressionValue(price, "findViewById(...)");
        this.priceView = (TextView) price;
        View saving = view.findViewById(R.id.saving_text);
        Intrinsics.checkNotNullExpressionValue(saving, "findViewById(...)");
        this.savingView = (TextView) saving;
        View menu = view.findViewById(R.id.menu_button);
        Intrinsics.checkNotNullExpressionValue(menu, "findViewById(...)");
        this.menuButton = (ImageView) menu;
    }
}
