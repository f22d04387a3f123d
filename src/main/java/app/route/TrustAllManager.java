/*
 * Implements X509TrustManager. Both check methods only require a non-null chain and auth type,
 * since Intrinsics throws on null, and then return without examining the certificates.
 */
package app.route;

import kotlin.jvm.internal.Intrinsics;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {
    @Override
    public final void checkClientTrusted(final X509Certificate[] chain, final String authType) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(authType, "authType");
    }

    @Override
    public final void checkServerTrusted(final X509Certificate[] chain, final String authType) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(authType, "authType");
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Returns a new empty array on each call, never null.
        return new X509Certificate[0];
    }
}
