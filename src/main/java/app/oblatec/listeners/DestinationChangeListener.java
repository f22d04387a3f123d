/*
 * Updates the action bar whenever navigation changes destination, and reacts to three destination
 * ids only. For the first id, it reads the last update time for the user's country from the
 * activity's fuel cache. If a time exists, it sets the title to the selected fuel type's name and
 * the subtitle to the formatted time. For the second id it only adjusts the text size; for the
 * third it sets a fixed title and clears the subtitle. Other destinations leave the action bar
 * untouched.
 */
package app.oblatec.listeners;

import session.UserSession;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.preference.PreferenceManager;

import com.renterel.oblatec.MainActivity;

import config.FuelStationConfig;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DestinationChangeListener implements NavController.OnDestinationChangedListener {
  public final MainActivity activity;

  public DestinationChangeListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
    MainActivity host = activity;
    Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
    Intrinsics.checkNotNullParameter(destination, "destination");
    // The activity must have assigned fuelCache before this destination is shown; otherwise this
    // throws UninitializedPropertyAccessException naming localDataHelper.
    if (destination.getId() == 2131362208) {
      FuelCache fuelCache = host.fuelCache;
      if (fuelCache == null) {
        Intrinsics.throwUninitializedPropertyAccessException("localDataHelper");
        throw null;
      }
      Date timeStamp = fuelCache.getLastUpdate(UserSession.getCountry(host));
      // A null timestamp skips every action bar change for this destination, including the text
      // size update.
      if (timeStamp != null) {
        // A timestamp from today shows only the short time plus a prefix string. Older ones show
        // the short date and time.
        DateFormat timeFormat = DateUtils.isToday(timeStamp.getTime())
            ? DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
            : DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault());
        String formattedDate = timeFormat.format(timeStamp);
        // The prefix and a space go in front of the time. For example, a formatted time of 14:05
        // becomes the prefix string, a space, then 14:05.
        if (DateUtils.isToday(timeStamp.getTime())) {
          formattedDate = host.getString(2132017696) + " " + formattedDate;
        }
        ActionBar supportActionBar = host.getSupportActionBar();
        if (supportActionBar != null) {
          FuelStationConfig fuelStationConfig = host.fuelStationConfig;
          if (fuelStationConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fuelStationConfig");
            throw null;
          }
          // Each entry maps a display name (key) to a fuel code (value), and the scan below goes
          // from value back to key.
          Map fuelTypes = fuelStationConfig.fuelTypesFor(UserSession.getCountry(host));
          if (fuelTypes == null) {
            // If no map is returned, the lookup below runs against an empty map instead.
            fuelTypes = MapsKt.emptyMap();
          }
          SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(host);
          // This is null when the preference was never set. In that case only an entry whose value
          // is also null can match.
          String selectedFuelCode = sharedPreferences.getString(host.getString(2132017378), null);
          // Title shows the name whose value matches the selected fuel type
          Iterator iterator = fuelTypes.entrySet().iterator();
          Object obj;
          // Linear scan that stops at the first entry whose value equals the selected code. If two
          // names share a code, whichever comes first in iteration order wins.
          while (true) {
            if (!iterator.hasNext()) {
              obj = null;
              break;
            }
            obj = iterator.next();
            if (Intrinsics.areEqual(((Map.Entry) obj).getValue(), selectedFuelCode)) {
              break;
            }
          }
          Map.Entry entry = (Map.Entry) obj;
          String fuelTypeName = entry != null ? (String) entry.getKey() : null;
          // With no match the title is empty rather than null.
          if (fuelTypeName == null) {
            fuelTypeName = "";
          }
          supportActionBar.setTitle(fuelTypeName);
          // The subtitle is a label string, a space and the formatted date.
          supportActionBar.setSubtitle(host.getString(2132017703) + " " + formattedDate);
        }
        host.updateActionBarTextSize();
      }
    } else if (destination.getId() == 2131362207) {
      host.updateActionBarTextSize();
    } else if (destination.getId() == 2131362209) {
      // Sets a fixed title and clears any subtitle left over from the first destination.
      ActionBar supportActionBar = host.getSupportActionBar();
      if (supportActionBar != null) {
        String string = host.getString(2132017688);
        supportActionBar.setTitle(string);
        supportActionBar.setSubtitle(null);
      }
      host.updateActionBarTextSize();
    }
  }
}
