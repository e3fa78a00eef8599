// Stand-in for the more-apps web server that the home screen reads (not to be had here): a JDK-only
// HTTP server that serves /ViewMoreApp/more_app_json.php from apps.json and
// /ViewMoreApp/images/<img> from images/ in the folder it is given; anything else is 404.
// The app reaches it when the JVM's http.proxyHost and http.proxyPort point at it.
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class MoreAppsServer {
    static final String JSON_PATH = "/ViewMoreApp/more_app_json.php";
    static final String IMAGES_PATH = "/ViewMoreApp/images/";

    /** Serves the files under dataDir on 127.0.0.1 at the given port (0 takes a free one). */
    public static HttpServer start(int port, final Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                Path file = null;
                String type = "image/png";
                if (path.equals(JSON_PATH)) {
                    file = dataDir.resolve("apps.json");
                    type = "application/json";
                } else if (path.startsWith(IMAGES_PATH)) {
                    file = dataDir.resolve("images").resolve(Paths.get(path.substring(IMAGES_PATH.length())).getFileName());
                }
                if (file == null || !Files.isRegularFile(file)) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }
}
