/*
 * Stand-in for the theme server: a small HTTP server (JDK only) that answers the app's requests
 * from the data files in stubs/data. Every answer is {"code": 0, "message": "ok", "data": ...}, or
 * a non-zero code with a message. Start it with: java stubs/server/ThemeServer.java [port] [data dir]
 * (port 8080 and stubs/data by default).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ThemeServer {
    static final int PAGE_SIZE = 4;
    private final HttpServer server;
    private final Path dataDir;

    public ThemeServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/theme", exchange -> answer(exchange, themeDetail(query(exchange).get("key"), baseUrl(exchange))));
        server.createContext("/designer", exchange -> answer(exchange, designerThemes(query(exchange).get("key"), baseUrl(exchange))));
        server.createContext("/apps", exchange -> answer(exchange, ok(read("apps.json", baseUrl(exchange)))));
        server.createContext("/coolfonts", exchange -> answer(exchange, ok("{\"list\":" + read("coolfonts.json", baseUrl(exchange)) + "}")));
        server.createContext("/categories", exchange -> answer(exchange, ok(read("categories.json", baseUrl(exchange)))));
        server.createContext("/themes", exchange -> answer(exchange, categoryPage(query(exchange), baseUrl(exchange))));
        server.createContext("/packs/", this::pack);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String baseUrl(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private String read(String file, String baseUrl) throws IOException {
        return new String(Files.readAllBytes(dataDir.resolve(file)), StandardCharsets.UTF_8).replace("{base}", baseUrl);
    }

    /** The theme of that key in themes.json: one JSON object per line, found by its "key". */
    private String themeDetail(String key, String baseUrl) throws IOException {
        Pattern keyPattern = Pattern.compile("\"key\"\\s*:\\s*\"([^\"]*)\"");
        for (String line : read("themes.json", baseUrl).split("\n")) {
            Matcher matcher = keyPattern.matcher(line);
            if (matcher.find() && matcher.group(1).equals(key)) {
                return ok(line.trim().replaceAll(",$", ""));
            }
        }
        return "{\"code\":404,\"message\":\"Theme not found\",\"data\":null}";
    }

    /** The themes in themes.json whose author has that key. */
    private String designerThemes(String key, String baseUrl) throws IOException {
        StringBuilder themes = new StringBuilder();
        for (String line : read("themes.json", baseUrl).split("\n")) {
            if (line.contains("\"author\": {\"key\": \"" + key + "\"")) {
                themes.append(themes.length() == 0 ? "" : ",").append(line.trim().replaceAll(",$", ""));
            }
        }
        return ok("[" + themes + "]");
    }

    /** One page (PAGE_SIZE themes, page from 0) of a category's themes in category_themes.json. */
    private String categoryPage(Map<String, String> query, String baseUrl) throws IOException {
        String category = "\"category\": \"" + query.get("category") + "\"";
        int page = Integer.parseInt(query.getOrDefault("page", "0"));
        java.util.List<String> themes = new java.util.ArrayList<>();
        for (String line : read("category_themes.json", baseUrl).split("\n")) {
            if (line.contains(category)) {
                themes.add(line.trim().replaceAll(",$", ""));
            }
        }
        int from = Math.min(page * PAGE_SIZE, themes.size());
        int to = Math.min(from + PAGE_SIZE, themes.size());
        return ok("{\"list\":[" + String.join(",", themes.subList(from, to)) + "],\"more\":" + (to < themes.size()) + "}");
    }

    private static String ok(String data) {
        return "{\"code\":0,\"message\":\"ok\",\"data\":" + data + "}";
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void pack(HttpExchange exchange) throws IOException {
        Path file = dataDir.resolve("packs").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(file)) {
            send(exchange, 200, "application/zip", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        ThemeServer server = new ThemeServer(port, dataDir);
        System.out.println("Theme server on http://localhost:" + server.getPort() + "/ serving " + dataDir.toAbsolutePath());
    }
}
