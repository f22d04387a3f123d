/*
 * Groups what the station download needs into final fields, all built once in the constructor: the
 * station cache, an OkHttp client and the address of a country's station CSV. The address is
 * worked out again from preferences on every call.
 */
package components;

import android.content.Context;

import androidx.preference.PreferenceManager;

import app.fuel.Country;
import app.oblatec.listeners.FuelCache;
import app.route.TrustAllManager;
import app.route.TrustedHostVerifier;

import com.renterel.oblatec.R;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;

/**
 * What the station download works with: the station cache, the HTTP client for the app's own
 * hosts and the prices server's address. Variant 18 is this download repository.
 */
public final class AppComponents {
    public final Context context;
    public final FuelCache fuelCache;
    public final OkHttpClient httpClient;

    public AppComponents(Context context, int variant) {
        this.context = context;
        // The cache is created with kind 0.
        this.fuelCache = new FuelCache(context, 0);
        // The same manager instance goes to both the SSLContext and OkHttp, because OkHttp needs
        // the manager that matches the socket factory.
        TrustAllManager trustManager = new TrustAllManager();
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            this.httpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .hostnameVerifier(new TrustedHostVerifier(1))
                    .build();
        } catch (GeneralSecurityException e) {
            // A provider failure becomes unchecked, so construction either yields a client or
            // throws.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The country's station CSV on the prices server. The server is the default preference
     * R.string.pref_prices_server, or R.string.prices_server when that is not set.
     */
    public String stationsUrl(Country country) {
        // The server is read on each call, so a changed preference applies to the next URL.
        String server = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.pref_prices_server), context.getString(R.string.prices_server));
        // For server S and Country.Spain, the result is "S/Spain.csv", using the constant's name
        // exactly as written.
        return server + "/" + country.name() + ".csv";
    }
}
