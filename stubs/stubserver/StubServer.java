// Stand-in for the app's server: a small HTTP server on a free loopback port that the app reaches
// through Java's proxy properties. It answers by the request's parameters, never by its host.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes each request by its merged parameters: query pairs are read first, and for POST the
 * form-body pairs overwrite any duplicate key. A fname parameter returns a JSON list of the png,
 * jpg and jpeg files in that folder under dataDir. A name parameter returns that key's entries
 * from promotions.json, with each image rewritten to a /files/ URL on this server. A /files/ path
 * returns the file's bytes or a 404, and anything else returns {}. Any path whose canonical form
 * lies outside dataDir gives an empty list or a 404. Call start, then useAsHttpProxy, and stop
 * when done; any exception while answering becomes an empty 500.
 */
public class StubServer {

    private final HttpServer server;
    private final File dataDir;

    private StubServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Starts serving dataDir (the folder stubs/data/server) on 127.0.0.1 at a free port. */
    public static StubServer start(File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        final StubServer stub = new StubServer(http, dataDir.getCanonicalFile());
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    stub.answer(exchange);
                } catch (Exception e) {
                    send(exchange, 500, "text/plain", new byte[0]);
                } finally {
                    exchange.close();
                }
            }
        });
        http.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Points Java's HTTP client at this server as its proxy. */
    public void useAsHttpProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws Exception {
        Map<String, String> params = new HashMap<>();
        readForm(exchange.getRequestURI().getRawQuery(), params);
        if ("POST".equals(exchange.getRequestMethod())) {
            readForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        String path = exchange.getRequestURI().getPath();
        if (params.containsKey("fname")) {
            sendJson(exchange, images(params.get("fname")).toString());
        } else if (params.containsKey("name")) {
            sendJson(exchange, promotion(params.get("name")).toString());
        } else if (path != null && path.startsWith("/files/")) {
            File file = inData(path.substring("/files/".length()));
            if (file == null || !file.isFile()) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
            }
        } else {
            sendJson(exchange, "{}");
        }
    }

    /** {"images":[{"name","path"}]} for the image files of dataDir/fname, sorted by name. */
    private JSONObject images(String fname) throws Exception {
        JSONArray list = new JSONArray();
        File dir = inData(fname);
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                String lower = f.getName().toLowerCase();
                if (f.isFile() && (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg"))) {
                    JSONObject image = new JSONObject();
                    image.put("name", f.getName());
                    image.put("path", fileUrl(fname + "/" + f.getName()));
                    list.put(image);
                }
            }
        }
        return new JSONObject().put("images", list);
    }

    /** The promotions of that name from promotions.json, each image as a URL on this server. */
    private JSONArray promotion(String name) throws Exception {
        JSONArray result = new JSONArray();
        File file = new File(dataDir, "promotions.json");
        if (!file.isFile()) {
            return result;
        }
        JSONObject all = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        JSONArray entries = all.optJSONArray(name);
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = new JSONObject(entries.getJSONObject(i).toString());
            entry.put("image", fileUrl(entry.getString("image")));
            result.put(entry);
        }
        return result;
    }

    /** The file under dataDir at that relative path, or null if it would lie outside. */
    private File inData(String rel) throws IOException {
        File file = new File(dataDir, rel).getCanonicalFile();
        return file.getPath().startsWith(dataDir.getPath() + File.separator) ? file : null;
    }

    private String fileUrl(String rel) throws Exception {
        StringBuilder url = new StringBuilder("http://127.0.0.1:" + port() + "/files");
        for (String part : rel.split("/")) {
            if (!part.isEmpty()) {
                url.append('/').append(URLEncoder.encode(part, "UTF-8").replace("+", "%20"));
            }
        }
        return url.toString();
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private static void readForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
    }
}
