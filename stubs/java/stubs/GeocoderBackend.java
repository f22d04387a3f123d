// Stand-in (see README, Stand-ins) for the geocoding service behind android.location.Geocoder.
package stubs;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the geocoding service behind android.location.Geocoder, which is not on this
 * machine. As a Robolectric shadow of Geocoder (@Config(shadows = GeocoderBackend.class)) it
 * looks places up in a gazetteer the test or run fills with add(): by name, the places whose
 * address contains the text (any case); by position, the nearest places within 1 km.
 */
@Implements(Geocoder.class)
public class GeocoderBackend {
    private static final double REACH_METRES = 1000;
    private static final List<Address> places = new ArrayList<>();

    /** Adds a place with its one-line address. */
    public static void add(String addressLine, double latitude, double longitude) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, addressLine);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        places.add(address);
    }

    /** Empties the gazetteer (a run or test starts from none). */
    public static void reset() {
        places.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        // This is always true in this stub, whereas Geocoder.isPresent is false on devices without
        // a geocoding backend.
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // This stub does not check latitude and longitude ranges, whereas Geocoder throws
        // IllegalArgumentException for values outside ±90 and ±180.
        List<Address> found = new ArrayList<>();
        for (Address place : places) {
            if (distance(place, latitude, longitude) <= REACH_METRES) found.add(place);
        }
        found.sort(Comparator.comparingDouble(place -> distance(place, latitude, longitude)));
        return found.subList(0, Math.min(maxResults, found.size()));
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        String wanted = locationName.trim().toLowerCase(Locale.ROOT);
        List<Address> found = new ArrayList<>();
        for (Address place : places) {
            if (found.size() < maxResults && place.getAddressLine(0).toLowerCase(Locale.ROOT).contains(wanted)) found.add(place);
        }
        return found;
    }

    private static double distance(Address place, double latitude, double longitude) {
        float[] result = new float[1];
        Location.distanceBetween(place.getLatitude(), place.getLongitude(), latitude, longitude, result);
        return result[0];
    }
}
