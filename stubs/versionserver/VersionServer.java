package versionserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the version server behind ApiService.checkVersion(): serves, on this machine, the
 * JSON list of {"Id", "Version"} given to it at start.
 * Run: java -cp target/classes versionserver.VersionServer PORT '[{"Id":1,"Version":2}]'
 */
public class VersionServer {

    public static final String PATH = "/version";

    public static HttpServer start(int port, String json) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("version server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
