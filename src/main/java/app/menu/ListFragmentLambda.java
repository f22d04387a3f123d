/*
 * Holds two callbacks bound to a ListFragment, chosen by kind. Kind 0 takes a Boolean and shows or
 * hides the fragment's empty view. Any other kind maps a FuelStation to its distance in metres
 * from the user, as a sort key.
 */
package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.location.Location;
import android.view.View;
import android.widget.TextView;

import app.fuel.FuelStation;

import com.renterel.oblatec.R;
import com.renterel.oblatec.ui.list.ListFragment;

public final class ListFragmentLambda extends Lambda implements Function1 {
    public final int kind;
    public final ListFragment fragment;

    public ListFragmentLambda(ListFragment listFragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = listFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                // A null value throws here, so the source must emit only true or false.
                Intrinsics.checkNotNull(bool);
                boolean booleanValue = bool.booleanValue();
                ListFragment host = this.fragment;
                // True shows the empty view with a message picked from the current search radius.
                if (booleanValue) {
                    View view = host.emptyView;
                    if (view == null) {
                        // emptyView is a late-set property. Reading it before it is assigned
                        // throws instead of returning null.
                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                        throw null;
                    }
                    view.setVisibility(View.VISIBLE);
                    TextView textView = host.emptyView;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                        throw null;
                    }
                    // Ordinals 1 to 5 pick pref_radius_2 to pref_radius_6. Ordinal 0 and any
                    // higher ordinal fall back to pref_radius_1.
                    textView.setText(switch (host.searchRadius.ordinal()) {
                        case 1 -> host.getString(R.string.pref_radius_2);
                        case 2 -> host.getString(R.string.pref_radius_3);
                        case 3 -> host.getString(R.string.pref_radius_4);
                        case 4 -> host.getString(R.string.pref_radius_5);
                        case 5 -> host.getString(R.string.pref_radius_6);
                        default -> host.getString(R.string.pref_radius_1);
                    });
                } else {
                    View view = host.emptyView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                        throw null;
                    }
                    view.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            default:
                FuelStation station = (FuelStation) obj;
                Intrinsics.checkNotNullParameter(station, "station");
                ListFragment listFragment = this.fragment;
                Location location = listFragment.getViewModel().userLocationLive.getValue();
                // With no known user location, every station gets Float.MAX_VALUE, so all stations
                // share the largest key.
                return Float.valueOf(location != null ? ListFragment.distanceMeters(location, station.getLatitude(), station.getLongitude()) : Float.MAX_VALUE);
        }
    }
}
