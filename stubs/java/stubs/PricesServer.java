// Stand-in (see README, Stand-ins) for the prices server and the station image host.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the prices server: answers GET /<Country>.csv with the station CSV of that
 * country from a folder (stubs/prices), leaving out the lines that start with "#" (notes), and
 * 404 for a country it has no file for. It also stands in for the station image host: GET
 * /gasolineras-img/<label>.jpg gives a plain placeholder picture for any label. It listens on
 * 127.0.0.1; point the app's prices_server (and images_server) preference at url(). By hand:
 * java stubs/java/stubs/PricesServer.java [port] [folder].
 */
public final class PricesServer implements AutoCloseable {
    private final HttpServer server;
    private final Path folder;

    /** Starts serving folder on port (0: any free port). */
    public PricesServer(Path folder, int port) throws IOException {
        this.folder = folder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        int status = 404;
        byte[] body = "No such country\n".getBytes(StandardCharsets.UTF_8);
        if ("GET".equals(exchange.getRequestMethod()) && file.getParent().equals(folder)
                && file.toString().endsWith(".csv") && Files.isRegularFile(file)) {
            status = 200;
            body = Files.readAllLines(file, StandardCharsets.UTF_8).stream()
                    .filter(line -> !line.startsWith("#"))
                    .collect(Collectors.joining("\n"))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/csv; charset=utf-8");
        } else if ("GET".equals(exchange.getRequestMethod())
                && exchange.getRequestURI().getPath().matches("/gasolineras-img/[^/]+\\.jpg")) {
            status = 200;
            body = placeholderImage();
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A small solid grey JPEG. */
    private static byte[] placeholderImage() throws IOException {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.GRAY);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        PricesServer server = new PricesServer(Paths.get(args.length > 1 ? args[1] : "stubs/prices"), port);
        System.out.println("Prices server at " + server.url() + " serving " + server.folder);
    }
}
