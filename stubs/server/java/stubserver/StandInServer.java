package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's own servers, which can't be had: no part of the app (it is compiled with
 * the tests, or run on its own with {@link #main}; the app's start runs it with {@link #launch}). One HTTPS server on 127.0.0.1 answers every
 * host the app names (stubs/server/hosts points them here, target/server/keystore.p12 holds a
 * certificate for them); each request goes by host and path to an area's endpoint, which computes
 * its answer from the request and the city's state (stubs/server/city.json and what earlier
 * requests stored). Every request and its answer are written to the log (standard output).
 */
public final class StandInServer {

    private static final String PASSWORD = "changeit";

    private static StandInServer running;

    private final HttpsServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(8);
    private final Routes routes = new Routes();
    final City city;

    private StandInServer(int port) throws Exception {
        city = City.load(System.getProperty("server.city", "stubs/server/city.json"));
        for (Area area : new Area[] {
                new StartArea(), new SearchArea(), new PlaceArea(), new PlayerArea(), new RoutingArea(), new StreetViewArea(), new FeedbackHistoryArea(), new MiniMapArea(), new WebViewArea(), new SearchScreensArea(), new KiKojastArea()}) {
            area.register(routes, city);
        }
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts the server on the port (443 for the app's URLs) once; later calls return it. */
    public static synchronized StandInServer start(int port) {
        if (running == null) {
            try {
                running = new StandInServer(port);
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server: " + e, e);
            }
            running.server.start();
            log("listening on 127.0.0.1:" + port);
        }
        return running;
    }

    /**
     * Runs the server in a JVM of its own (so the caller's security providers, such as
     * Robolectric's Conscrypt, stay out of it) with the caller's class path and server.*
     * settings, and returns once it answers on the port. Its log goes to the given file.
     */
    public static Process launch(int port, File log) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(List.of(
                Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path")));
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("server.")) command.add("-D" + name + "=" + System.getProperty(name));
        }
        command.add(StandInServer.class.getName());
        command.add(String.valueOf(port));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int tries = 0; tries < 300 && process.isAlive(); tries++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return process;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        process.destroy();
        throw new IOException("the stand-in server did not start on port " + port);
    }

    /** Runs the server on its own: {@code java stubserver.StandInServer [port]}. */
    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 443);
    }

    static void log(String line) {
        System.out.println("server: " + line);
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(
                System.getProperty("server.keystore", "target/server/keystore.p12"))) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        Request request = null;
        try {
            request = new Request(exchange, city);
            reply = routes.answer(request);
        } catch (Reply error) {
            reply = error;
        } catch (RuntimeException e) {
            reply = Reply.error(500, String.valueOf(e));
            e.printStackTrace(System.out);
        }
        String target = request == null ? exchange.getRequestURI().toString() : request.toString();
        String shown = reply.contentType.startsWith("application/json")
                ? new String(reply.body, StandardCharsets.UTF_8) : reply.body.length + " bytes " + reply.contentType;
        log(target + " -> " + reply.status + " " + (shown.length() > 400 ? shown.substring(0, 400) + "…" : shown));
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        boolean empty = reply.body.length == 0 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, empty ? -1 : reply.body.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }
}
