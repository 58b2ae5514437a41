// Stand-in station server for the app's tests and start command: streams a station with ICY metadata,
// answers the email/song-request endpoint and serves album art. Not part of the app.
// Run from the repo root: java stubs/server/StationServer.java [port] [titleSeconds] [dataDir]

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StationServer {
    private static final int META_INT = 8192;
    private static final Path MESSAGES = Path.of("target", "station-server", "messages.txt");

    private static int port;
    private static long titleMillis;
    private static Path dataDir;
    private static List<String> titles;
    private static final long startTime = System.currentTimeMillis();
    private static final Set<HttpExchange> streams = ConcurrentHashMap.newKeySet();
    private static volatile long unavailableUntil = 0;

    public static void main(String[] args) throws IOException {
        port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        titleMillis = Math.max(1, args.length > 1 ? Integer.parseInt(args[1]) : 20) * 1000L;
        dataDir = Path.of(args.length > 2 ? args[2] : "stubs/server");
        titles = Files.readAllLines(dataDir.resolve("titles.txt"), StandardCharsets.UTF_8).stream()
                .filter(line -> !line.isBlank()).toList();

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", StationServer::handle);
        server.start();
        System.out.println("StationServer listening on " + port);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        try {
            if (method.equals("GET") && (path.equals("/live") || path.equals("/backup"))) {
                stream(ex, path.substring(1));
            } else if (method.equals("GET") && path.equals("/drop")) {
                drop(ex);
            } else if (method.equals("POST") && path.equals("/mail")) {
                mail(ex);
            } else if (method.equals("GET") && path.equals("/art")) {
                art(ex);
            } else if (method.equals("GET") && path.startsWith("/covers/")) {
                cover(ex, path.substring("/covers/".length()));
            } else {
                reply(ex, 404, "text/plain", "not found");
            }
        } finally {
            ex.close();
        }
    }

    private static void stream(HttpExchange ex, String mount) throws IOException {
        if (System.currentTimeMillis() < unavailableUntil) {
            ex.sendResponseHeaders(503, -1);
            return;
        }
        boolean meta = "1".equals(ex.getRequestHeaders().getFirst("Icy-MetaData"));
        ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
        ex.getResponseHeaders().set("icy-name", mount);
        if (meta) {
            ex.getResponseHeaders().set("icy-metaint", String.valueOf(META_INT));
        }
        // The body is zero bytes labelled audio/mpeg, not encoded audio as a real station sends. A
        // client can read it and parse the metadata, but there is no sound to decode.
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        byte[] silence = new byte[META_INT];
        streams.add(ex);
        try {
            while (streams.contains(ex)) {
                synchronized (ex) {
                    out.write(silence);
                    if (meta) {
                        out.write(metadataBlock());
                    }
                    out.flush();
                }
                Thread.sleep(250);
            }
        } catch (IOException | InterruptedException e) {
            // client went away or the stream was dropped
        } finally {
            streams.remove(ex);
        }
    }

    private static byte[] metadataBlock() {
        int index = (int) ((System.currentTimeMillis() - startTime) / titleMillis) % titles.size();
        byte[] text = ("StreamTitle='" + titles.get(index) + "';").getBytes(StandardCharsets.UTF_8);
        int blocks = (text.length + 15) / 16;
        byte[] block = new byte[1 + blocks * 16];
        block[0] = (byte) blocks;
        System.arraycopy(text, 0, block, 1, text.length);
        return block;
    }

    private static void drop(HttpExchange ex) throws IOException {
        String seconds = query(ex).getOrDefault("for", "0");
        unavailableUntil = System.currentTimeMillis() + Long.parseLong(seconds.isEmpty() ? "0" : seconds) * 1000L;
        for (HttpExchange stream : new ArrayList<>(streams)) {
            streams.remove(stream);
            synchronized (stream) {
                stream.close();
            }
        }
        reply(ex, 200, "text/plain", "dropped");
    }

    private static void mail(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = parse(body);
        String status;
        if (List.of("name", "email", "subject", "message", "to").stream()
                .anyMatch(key -> form.getOrDefault(key, "").isEmpty())) {
            status = "error";
        } else if (!form.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            status = "invalidemail";
        } else {
            List<String> values = new ArrayList<>();
            for (String key : List.of("name", "email", "subject", "phone", "message", "to", "toname")) {
                values.add(form.getOrDefault(key, "").replaceAll("[\\r\\n]+", " "));
            }
            synchronized (StationServer.class) {
                Files.createDirectories(MESSAGES.getParent());
                Files.writeString(MESSAGES, String.join(" | ", values) + "\n", StandardCharsets.UTF_8,
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            status = "ok";
        }
        reply(ex, 200, "application/json", "{\"response\":{\"success\":\"" + status + "\"}}");
    }

    private static void art(HttpExchange ex) throws IOException {
        String artist = query(ex).getOrDefault("artist", "");
        String json = "{}";
        for (String line : Files.readAllLines(dataDir.resolve("albums.txt"), StandardCharsets.UTF_8)) {
            String[] parts = line.split("\\|");
            if (parts.length == 3 && parts[0].equalsIgnoreCase(artist)) {
                String image = "http://localhost:" + port + "/covers/" + parts[2];
                json = "{\"album\":{\"title\":\"" + escape(parts[1]) + "\",\"image\":\"" + escape(image) + "\"}}";
                break;
            }
        }
        reply(ex, 200, "application/json", json);
    }

    private static void cover(HttpExchange ex, String name) throws IOException {
        Path file = dataDir.resolve("covers").resolve(name);
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !Files.isRegularFile(file)) {
            reply(ex, 404, "text/plain", "not found");
            return;
        }
        byte[] data = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, data.length);
        ex.getResponseBody().write(data);
    }

    private static Map<String, String> query(HttpExchange ex) {
        String raw = ex.getRequestURI().getRawQuery();
        return parse(raw == null ? "" : raw);
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> map = new HashMap<>();
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
        return map;
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
