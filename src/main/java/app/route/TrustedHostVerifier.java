/*
 * Decides TLS host name matches according to the mode fixed at construction.
 */
package app.route;

import kotlin.text.StringsKt;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustedHostVerifier implements HostnameVerifier {
    public final int mode;

    public TrustedHostVerifier(final int mode) {
        this.mode = mode;
    }

    /**
     * Mode 0 accepts the OSRM host or falls back to the default verifier;
     * any other mode accepts only the app's own hosts.
     */
    @Override
    public final boolean verify(final String host, final SSLSession sslSession) {

        switch (this.mode){
            case 0:
            {
                final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

                // The comparison ignores case, so a host in upper case also matches; any other
                // host is passed, with its session, to the platform default verifier.
                return StringsKt.equals(host, "project-osrm.org", true) || hostnameVerifier.verify(host, sslSession);
            }
            default:
                // Every mode other than 0, negative ones included, matches only these three names,
                // ignoring case, and never looks at the session.
                return StringsKt.equals(host, "203.0.113.10" , true) || StringsKt.equals(host, "routes.example", true)
                        || StringsKt.equals(host, "routes-api.example", true);
        }
    }
}
