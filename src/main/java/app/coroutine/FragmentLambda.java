/*
 * Packs several unrelated one-argument callbacks into one Lambda class, with the branch chosen by
 * kind in invoke. The branches clean up after a finished StateMachine, match shared-element views
 * by transition name, cancel a navigation step, delete a discount at a position, rebuild fuel-type
 * radio buttons for a country, wrap a back stack entry in an observer, and put an address into a
 * map marker's station. Each branch casts target to the type it needs, so kind and target have to
 * be set as a pair. Branches that have nothing to return give Unit.INSTANCE.
 */
package app.coroutine;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import com.google.android.gms.maps.model.Marker;
import config.FuelStationConfig;
import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import widgets.DiscountAdapter;
import app.fuel.Country;
import app.fuel.FuelStation;
import app.ui.FuelTypeSlideFragment;
import com.renterel.oblatec.R;
import com.renterel.oblatec.ui.discount.DiscountActivity;
import com.renterel.oblatec.ui.discount.DiscountManager;
import com.renterel.oblatec.ui.maps.MapsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.Iterator;
import java.util.Map;
import navigation.CancellableStep;
import navigation.FragmentNavigatorObserver;

// Several one-argument lambdas share this class; kind selects which body runs.
public final class FragmentLambda extends Lambda implements Function1 {
    /**
     * Set once at construction. Values 0 to 6 select a branch, and any other value runs the
     * default branch.
     */
    public final int kind;
    /**
     * The object each branch works on. Its runtime type must fit the branch picked by kind, or the
     * cast in invoke throws ClassCastException.
     */
    public final Object target;

    public FragmentLambda(int kind, Object target) {
        // Arity 1 tells the Lambda base that this function takes one argument.
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        FuelStation station;
        switch (this.kind) {
            // Completion callback for a StateMachine. obj is the failure cause, or null when it
            // finished normally. Only a non-null cause is sent downstream as a FinalFailureResult,
            // but the file's entry is removed in both cases.
            case 0:
                Throwable th = (Throwable) obj;
                if (th != null) {
                    ((StateMachine) this.target).downstreamFlow.invoke(new FinalFailureResult(th));
                }
                // StateMachine.activeFiles is only touched while holding its lock, and the key must be
                // the absolute path of getFile() to match the stored entry.
                synchronized (StateMachine.activeFilesLock) {
                    StateMachine dataStore = (StateMachine) this.target;
                    StateMachine.activeFiles.remove(dataStore.getFile().getAbsolutePath());
                }
                return Unit.INSTANCE;
            // Predicate over a name-to-view entry. It is true when the view's transition name
            // appears in the target iterable.
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "entry");
                return CollectionsKt.contains((Iterable) this.target, ViewCompat.getTransitionName((View) entry.getValue()));
            // obj is ignored. The branch only cancels the target step.
            case 2:
                ((CancellableStep) this.target).cancel();
                return Unit.INSTANCE;
            // obj is a list position. An index outside 0 to size-1, for example -1 or the size
            // itself, only shows a short toast, and the list and storage stay as they are.
            case 3:
                int intValue = ((Number) obj).intValue();
                DiscountActivity discountActivity = (DiscountActivity) this.target;
                if (intValue < 0 || intValue >= discountActivity.discounts.size()) {
                    discountActivity.getClass();
                    Toast.makeText(discountActivity, "Position error: " + intValue, 0).show();
                } else {
                    // The item leaves the list before the adapter calls, so the size passed on
                    // is the size after removal, e.g. 5 items minus one gives 4.
                    discountActivity.discounts.remove(intValue);
                    DiscountAdapter discountAdapter = discountActivity.discountAdapter;
                    if (discountAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("discountAdapter");
                        throw null;
                    }
                    // One row is reported removed at intValue. The rows from there on are then
                    // re-bound so the positions they show match the shorter list.
                    discountAdapter.notifyItemRangeRemoved(intValue, 1);
                    if (discountActivity.discountAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("discountAdapter");
                        throw null;
                    }
                    discountAdapter.notifyItemRangeChanged(intValue, discountActivity.discounts.size(), null);
                    // The shortened list is saved through DiscountManager before discountsChanged
                    // is set.
                    DiscountManager.INSTANCE.saveDiscounts(discountActivity, discountActivity.discounts);
                    discountActivity.discountsChanged = true;
                }
                return Unit.INSTANCE;
            case 4:
                // Rebuilds the fuel-type buttons for the given country. The group is cleared first
                // so that repeated calls replace the buttons instead of adding more.
                FuelTypeSlideFragment fuelTypeSlideFragment = (FuelTypeSlideFragment) this.target;
                Country country = (Country) obj;
                Intrinsics.checkNotNull(country);
                ViewGroup viewGroup = fuelTypeSlideFragment.radioGroup;
                Typeface typeface = null;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("radioGroup");
                    throw null;
                }
                viewGroup.removeAllViews();
                FuelStationConfig fuelStationConfig = fuelTypeSlideFragment.fuelStationConfig;
                if (fuelStationConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fuelStationConfig");
                    throw null;
                }
                // A null map leaves the group empty.
                Map map = fuelStationConfig.fuelTypesFor(country);
                // If the font resource can't be found, the buttons use Typeface.DEFAULT, so every
                // button still gets a typeface.
                try {
                    typeface = ResourcesCompat.getFont(fuelTypeSlideFragment.requireContext(), R.font.bmj25bk_new);
                } catch (Resources.NotFoundException e) {
                    typeface = Typeface.DEFAULT;
                }
                if (map != null) {
                    // Each map entry becomes one button, added in the map's iteration order. The
                    // key is the visible label and the value is stored as the view tag.
                    Iterator it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry2 = (Map.Entry) it.next();
                        String label = (String) entry2.getKey();
                        String tag = (String) entry2.getValue();
                        RadioButton radioButton = new RadioButton(fuelTypeSlideFragment.getContext());
                        radioButton.setText(label);
                        radioButton.setTextSize(18.0f);
                        radioButton.setPadding(32, 16, 32, 16);
                        radioButton.setTag(tag);
                        radioButton.setTypeface(typeface);
                        // -1 and -2 are the LayoutParams values MATCH_PARENT and WRAP_CONTENT, so
                        // each button fills the group's width and wraps its own height.
                        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(-1, -2);
                        layoutParams.gravity = 1;
                        radioButton.setLayoutParams(layoutParams);
                        ColorStateList tint = ColorStateList.valueOf(radioButton.getResources().getColor(R.color.colorWhite, null));
                        radioButton.setButtonTintList(tint);
                        radioButton.setGravity(8388627);
                        radioButton.setTextColor(radioButton.getResources().getColor(R.color.colorRed, null));
                        ViewGroup viewGroup2 = fuelTypeSlideFragment.radioGroup;
                        // radioGroup is read again and checked for each button before the button
                        // is added.
                        if (viewGroup2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("radioGroup");
                            throw null;
                        }
                        viewGroup2.addView(radioButton);
                    }
                }
                return Unit.INSTANCE;
            case 5:
                // A non-null back stack entry is required. It is handed with the target navigator
                // to a new FragmentNavigatorObserver, which is the result.
                NavBackStackEntry entryValue = (NavBackStackEntry) obj;
                Intrinsics.checkNotNullParameter(entryValue, "entry");
                return new FragmentNavigatorObserver((FragmentNavigator) this.target, 2, entryValue);
            case 6:
                String address = (String) obj;
                // A null string, or a held value that is not a FuelStation, leaves marker
                // unchanged.
                if (address != null) {
                    Marker marker = (Marker) this.target;
                    Object value = marker.getTag();
                    station = value instanceof FuelStation ? (FuelStation) value : null;
                    if (station != null) {
                        // The station is copied with address rather than changed in place, and
                        // the copy is handed back through setTag.
                        marker.setTag(FuelStation.copy(station, null, null, null, null, null, null, null, null, null, null, null, null, null, address, 134217727));
                    }
                }
                return Unit.INSTANCE;
            default:
                // Formats one element for a collection's string form. An element that is the
                // collection itself prints as "(this Collection)" instead of recursing into its
                // own toString, and every other element goes through String.valueOf.
                return obj == ((AbstractCollection) this.target) ? "(this Collection)" : String.valueOf(obj);
        }
    }

    /**
     * Always builds the case 6 lambda, with marker as its target.
     */
    public FragmentLambda(MapsFragment fragment, Marker marker) {
        super(1);
        this.kind = 6;
        this.target = marker;
    }
}
