package com.jallaren.erp.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the firm's ERP web API (the /webapi/... URLs in APIAction), which cannot be had here.
 * <p>
 * An HTTP server on 127.0.0.1 and a free port, run inside the tests. Its state is a JsonObject of tables,
 * each a JsonArray of row objects, loaded from seed.json (test classpath root) when it starts, so every
 * instance begins from the seed. Every endpoint is a {@link Handler} registered by path with {@link #on};
 * it gets the posted JSON object and answers {code, msg[, data]} from the state ({@link #ok}, {@link #fail}).
 * <p>
 * To add an endpoint: one {@code s.on(APIAction path, req -> ...)} line in an area's register method
 * (see {@link Logins}), and that area's {@code register(this)} call in the constructor. To add data: rows
 * (or a new table) in seed.json. Tests read the state with {@link #table} / {@link #find}.
 */
public class ErpServer {

    /** One endpoint: the posted JSON object in, the answer out. Runs with the server locked. */
    public interface Handler {
        JsonObject answer(JsonObject request);
    }

    private final JsonObject state;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer http;

    public ErpServer() throws IOException {
        try (Reader reader = new InputStreamReader(ErpServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            state = new Gson().fromJson(reader, JsonObject.class);
        }
        Logins.register(this);
        Suppliers.register(this);
        Tenders.register(this);
        AdminTasks.register(this);
        Materials.register(this);
        Customers.register(this);
        Drivers.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "127.0.0.1:port", the form the app keeps in preference_ip_address. */
    public String getAddress() {
        return "127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The rows of a table (created empty if the seed has none). The live state: lock the server to read it while requests run. */
    public synchronized JsonArray table(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** The first row of the table whose field key equals value, or null. */
    public synchronized JsonObject find(String table, String key, String value) {
        for (JsonElement row : table(table)) {
            if (str(row.getAsJsonObject(), key).equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** A field as text ("" when absent or null). */
    public static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The current time as the app writes it, "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The largest number after the prefix among the table's values of key (0 if none): new ids are this plus one. */
    public static long maxNumber(JsonArray table, String key, String prefix) {
        long max = 0;
        for (JsonElement row : table) {
            String value = str(row.getAsJsonObject(), key);
            if (value.startsWith(prefix) && value.length() > prefix.length() && value.substring(prefix.length()).matches("\\d+")) {
                max = Math.max(max, Long.parseLong(value.substring(prefix.length())));
            }
        }
        return max;
    }

    /** A copy of the row with only the given fields (the ones the app reads). */
    public static JsonObject pick(JsonObject row, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            copy.add(key, row.get(key));
        }
        return copy;
    }

    public static JsonObject ok(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "200");
        answer.addProperty("msg", msg);
        return answer;
    }

    public static JsonObject ok(String msg, JsonArray data) {
        JsonObject answer = ok(msg);
        answer.add("data", data);
        return answer;
    }

    /** A refusal: any code but "200" (e.g. "201"), with the msg the app toasts. */
    public static JsonObject fail(String code, String msg) {
        JsonObject answer = ok(msg);
        answer.addProperty("code", code);
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Handler handler = handlers.get(exchange.getRequestURI().getPath());
        if (handler == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JsonObject request;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            request = new Gson().fromJson(reader, JsonObject.class);
        }
        byte[] body;
        try {
            synchronized (this) {
                body = handler.answer(request == null ? new JsonObject() : request).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
