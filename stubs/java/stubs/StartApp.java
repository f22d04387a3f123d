// The start run (see README, Start): not a test.
package stubs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import app.fuel.Country;

import com.renterel.oblatec.Fixtures;
import com.renterel.oblatec.MainActivity;
import com.renterel.oblatec.R;
import com.renterel.oblatec.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start run, not a test: opens the app as a returning user would (country from -Dcountry,
 * default Spain; fuel type petrol 95), with the prices stand-in (PricesServer) running on this
 * machine, by launching SplashActivity under Robolectric, and prints what the screen then shows:
 * the main screen's destination, title, subtitle and station count, or the dialog's text.
 * README.md ("Start") gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        try (PricesServer server = Fixtures.INSTANCE.startPricesServer()) {
            Fixtures.INSTANCE.storeCountry(Country.valueOf(System.getProperty("country", "Spain")), "1");
            SplashActivity splash = Fixtures.INSTANCE.launchSplash();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
                for (int id : new int[] {android.R.id.button1, android.R.id.button2}) {
                    Button button = dialog.findViewById(id);
                    if (button != null && button.getVisibility() == android.view.View.VISIBLE) {
                        System.out.println("Button: " + button.getText());
                    }
                }
                return;
            }
            Activity screen = Fixtures.INSTANCE.openStarted(splash);
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            if (screen instanceof MainActivity) {
                MainActivity main = (MainActivity) screen;
                NavDestination destination = ((NavHostFragment) main.getSupportFragmentManager()
                        .findFragmentById(R.id.nav_host_fragment)).getNavController().getCurrentDestination();
                ActionBar bar = main.getSupportActionBar();
                System.out.println("Destination: " + destination.getLabel());
                System.out.println("Title: " + bar.getTitle());
                System.out.println("Subtitle: " + bar.getSubtitle());
                System.out.println("Stations: " + (main.getViewModel().stationList == null ? 0 : main.getViewModel().stationList.size()));
            }
        }
    }
}
