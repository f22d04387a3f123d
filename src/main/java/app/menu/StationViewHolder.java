package app.menu;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renterel.oblatec.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Looks up the row's child views once, so binding a recycled row needs no findViewById calls.
 */
public final class StationViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView nameView;
    public final TextView distanceView;
    public final TextView priceView;
    public final TextView costView;
    public final ImageView menuButton;

    /**
     * Each lookup fails fast on a missing id instead of failing later during bind. The casts
     * assume the inflated row declares these ids with these widget types.
     */
    public StationViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.station_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.icon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.station_brand);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.nameView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.station_distance);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.distanceView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.station_price);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.priceView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.saving_text);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.costView = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.menu_button);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.menuButton = (ImageView) findViewById6;
    }
}
