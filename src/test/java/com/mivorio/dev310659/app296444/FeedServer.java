/*
 * A JDK HttpServer on a free localhost port serves byte bodies held in a path map, and tests can
 * replace those bodies while it runs. The handler thread reads the map while the test thread
 * writes it, which is why the map is concurrent. The constructor starts the server and points the
 * app's feed_url preference at its /feed path, so the server must be built before any update runs.
 */
package com.mivorio.dev310659.app296444;

import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Serves the tests' documents on this machine; the app's feed URL setting points at /feed. */
final class FeedServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    FeedServer() throws IOException {
        // Port 0 lets the system pick a free port; url() reads back the one actually bound.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                final byte[] body = files.get(exchange.getRequestURI().getPath());
                // An unknown path gets 404 with length -1, meaning no body. A known path gets 200
                // with its exact length.
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (body != null) {
                        out.write(body);
                    }
                }
            }
        });
        server.start();
        // Writing the preference here makes the app's update fetch from this server.
        setFeedUrl(url("/feed"));
    }

    static void setFeedUrl(String url) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("feed_url", url).commit();
    }

    String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    void put(String path, String body) {
        files.put(path, body.getBytes(StandardCharsets.UTF_8));
    }

    /** A document of src/test/resources/feeds, its {base} pointing at this server. */
    void putFeed(String path, String name) throws IOException {
        try (InputStream in = FeedServer.class.getResourceAsStream("/feeds/" + name)) {
            // {base} becomes the server's root with no trailing slash, so a feed's links point
            // back to this server. If the resource is missing, in is null and this line throws.
            put(path, new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", url("")));
        }
    }

    void put(String path, byte[] body) {
        files.put(path, body);
    }

    @Override
    public void close() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }
}
