/*
 * Supplies spinner rows for a list of countries, each showing a flag image and the country's name.
 * The closed spinner and its drop-down both go through buildView, so they look the same. A
 * recycled row is reused when given; otherwise spinner_row is inflated.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import app.fuel.Country;

import com.renterel.oblatec.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public final class CountryAdapter extends ArrayAdapter<Country> {
    /**
     * Always R.layout.spinner_row, the same layout passed to the superclass, so the inflated row
     * must contain countryFlag and countryName.
     */
    public final int layoutResId;

    public CountryAdapter(Context context, List<Country> countries) {
        super(context, R.layout.spinner_row, countries);
        Intrinsics.checkNotNullParameter(countries, "countries");
        this.layoutResId = R.layout.spinner_row;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter, android.widget.SpinnerAdapter
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return buildView(position, convertView, parent);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return buildView(position, convertView, parent);
    }

    public final View buildView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot false because the adapter view adds the returned row
            // itself.
            convertView = LayoutInflater.from(getContext()).inflate(this.layoutResId, parent, false);
        }
        Country country = getItem(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.countryFlag);
        TextView textView = (TextView) convertView.findViewById(R.id.countryName);
        // A country missing from flagResources, or a null item, gets the blank square drawable
        // instead of a flag. name() gives the enum constant's name, and a null item sets the text
        // to null, which shows as empty.
        Integer num = (Integer) ((Map) Country.flagResources).get(country);
        imageView.setImageResource(num != null ? num.intValue() : R.drawable.com_facebook_profile_picture_blank_square);
        textView.setText(country != null ? country.name() : null);
        return convertView;
    }
}
