package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's backend server, which can't be had here. It listens on this machine's
 * loopback address and answers every path (the app's API paths are hidden strings) with the
 * account's state, the JSON file that it was started with (remain, notNew, withdrawSum), read anew
 * for each call. A state file that can't be read gets 500.
 * <p>
 * Start: {@code java -cp target/classes backend.BackendServer PORT STATE_FILE}
 */
public class BackendServer {

    private final HttpServer server;

    public BackendServer(int port, Path stateFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            int status = 200;
            byte[] body;
            try {
                body = Files.readAllBytes(stateFile);
            } catch (IOException e) {
                status = 500;
                body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("backend stand-in on http://localhost:" + server.getPort() + "/");
    }
}
