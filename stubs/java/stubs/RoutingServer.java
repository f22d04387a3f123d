// Stand-in (see README, Stand-ins) for the routing services.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the routing services, which are not reachable from here. It answers OSRM's route
 * request, GET /router.project-osrm.org/route/v1/driving/<lon>,<lat>;<lon>,<lat>, with OSRM's
 * JSON reply computed from the two points: a straight drive between them as one step, its
 * encoded polyline (precision 5) with a point every 50 m or less, its great-circle distance in
 * metres and its duration in seconds at 50 km/h. The other services' requests get 404. It speaks
 * HTTPS on 127.0.0.1 with a self-signed certificate made by keytool once a run; sslContext trusts
 * it (for the client side of a run). The app's route_server preference takes url().
 */
public final class RoutingServer implements AutoCloseable {
    private static final Pattern OSRM_ROUTE =
        Pattern.compile("/router\\.project-osrm\\.org/route/v1/driving/(-?[\\d.]+),(-?[\\d.]+);(-?[\\d.]+),(-?[\\d.]+)");
    private static final double STEP_METRES = 50;
    private static final double SPEED_METRES_PER_SECOND = 50 / 3.6;
    private static final double EARTH_RADIUS_METRES = 6371008.8;
    /** keytool takes a second, so the servers of a run share one certificate. */
    private static SSLContext certificate;

    /** Serves this stand-in's certificate and trusts it. */
    public final SSLContext sslContext;
    private final HttpsServer server;

    /** Starts serving on port (0: any free port). */
    public RoutingServer(int port) throws Exception {
        sslContext = selfSigned();
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream request = exchange.getRequestBody()) {
            request.readAllBytes();
        }
        Matcher route = OSRM_ROUTE.matcher(exchange.getRequestURI().getPath());
        boolean found = route.matches() && exchange.getRequestMethod().equals("GET");
        // The query string is never looked at, so OSRM options such as steps, overview or
        // geometries leave the reply unchanged. The route is always the straight line between the
        // two points rather than a path along roads.
        byte[] body = (found ? osrmRoute(Double.parseDouble(route.group(2)), Double.parseDouble(route.group(1)),
            Double.parseDouble(route.group(4)), Double.parseDouble(route.group(3))) : "{\"message\":\"not served here\"}")
            .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String osrmRoute(double fromLat, double fromLng, double toLat, double toLng) {
        double distance = distance(fromLat, fromLng, toLat, toLng);
        int parts = Math.max(1, (int) Math.ceil(distance / STEP_METRES));
        List<double[]> points = new ArrayList<>();
        for (int i = 0; i <= parts; i++) {
            points.add(new double[] {fromLat + (toLat - fromLat) * i / parts, fromLng + (toLng - fromLng) * i / parts});
        }
        String geometry = encode(points).replace("\\", "\\\\");
        // The duration always assumes a steady 50 km/h, whereas OSRM times each road by its own
        // speed.
        double duration = distance / SPEED_METRES_PER_SECOND;
        String figures = String.format(Locale.ROOT, "\"distance\":%.1f,\"duration\":%.1f", distance, duration);
        // The reply has only code and routes, with one leg and one step each, always including
        // steps. OSRM also sends waypoints, weight and summary, and gives each step a maneuver and
        // a name, none of which appear here.
        return "{\"code\":\"Ok\",\"routes\":[{" + figures + ",\"legs\":[{" + figures + ",\"steps\":[{" + figures
            + ",\"geometry\":\"" + geometry + "\"}]}]}]}";
    }

    /** Great-circle distance in metres. */
    private static double distance(double fromLat, double fromLng, double toLat, double toLng) {
        double dLat = Math.toRadians(toLat - fromLat);
        double dLng = Math.toRadians(toLng - fromLng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
            + Math.cos(Math.toRadians(fromLat)) * Math.cos(Math.toRadians(toLat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(a));
    }

    /** The encoded polyline format (precision 5): each coordinate as the zig-zag delta from the previous one, in 5-bit chunks. */
    private static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long delta, StringBuilder out) {
        long value = delta < 0 ? ~(delta << 1) : delta << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }

    /** A key pair and certificate for 127.0.0.1 from the JDK's keytool, for this run only. */
    private static synchronized SSLContext selfSigned() throws Exception {
        if (certificate != null) return certificate;
        File file = File.createTempFile("routing", ".p12");
        file.delete();
        char[] password = "routing".toCharArray();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
            "-alias", "routing", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=127.0.0.1",
            "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", file.getPath(),
            "-storepass", "routing", "-keypass", "routing").redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) throw new IOException("keytool: " + output);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keys.load(in, password);
        } finally {
            file.delete();
        }
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("routing", keys.getCertificate("routing"));
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        certificate = context;
        return context;
    }
}
