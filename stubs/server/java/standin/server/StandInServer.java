// Stand-in for the lending platform's server (m.lender.example), which can't be had: a small working
// replacement on the JDK's HTTP server. HTTPS port 443 answers the app's API calls (JSON); plain
// HTTP port 80 serves the files the server makes (avatars, QR codes, the update APK). One process,
// state in memory (State). The SMS gateway's stand-in writes each code to the log.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    static final String HOST = "m.lender.example";
    static final String HTTPS_BASE = "https://" + HOST;
    static final String HTTP_BASE = "http://" + HOST;
    private static StandInServer running;

    private final State state = new State();
    /** Paths to handlers; a key ending in "*" takes every path that starts with the rest. */
    private final Map<String, Http.Route> routes = new HashMap<>();

    /** Starts the server once per JVM and returns the running instance. */
    public static synchronized StandInServer start() {
        if (running == null) {
            try {
                running = new StandInServer();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in server listening on " + HOST + " ports 443 and 80");
        Thread.currentThread().join();
    }

    public State state() {
        return state;
    }

    private StandInServer() throws Exception {
        Cards cards = new Cards(state);
        new Accounts(state).routes(routes);
        cards.routes(routes);
        new Money(state, cards).routes(routes);
        new Mails(state).routes(routes);
        new Profile(state).routes(routes);
        new Site(state).routes(routes);

        InetAddress address = InetAddress.getByName(HOST);
        ExecutorService pool = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "stand-in server");
            t.setDaemon(true);
            return t;
        });
        HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", this::api);
        https.setExecutor(pool);
        HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 0);
        http.createContext("/", this::file);
        http.setExecutor(pool);
        https.start();
        http.start();
    }

    /** The key for m.lender.example is in the store that the app's JVM trusts. */
    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void api(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Http.Route route = routes.get(path);
            for (Map.Entry<String, Http.Route> e : routes.entrySet()) {
                String key = e.getKey();
                if (route == null && key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))) {
                    route = e.getValue();
                }
            }
            if (route == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Http.Req r = new Http.Req(path);
            Http.parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Http.parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            } else {
                Http.parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            }
            Object reply;
            synchronized (state) {
                try {
                    reply = route.handle(r);
                } catch (Http.Fail f) {
                    reply = f.reply();
                }
            }
            r.replyHeaders.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
            send(ex, 200, "application/json;charset=UTF-8", Http.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void file(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] bytes;
            synchronized (state) {
                bytes = state.files.get(path);
            }
            if (bytes == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                        : "application/vnd.android.package-archive", bytes);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
