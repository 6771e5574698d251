// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.Headers;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request: path parameters, query parameters, headers and body. */
public final class Request {
    public final String method;
    public final String path;
    private final Map<String, String> pathParams;
    private final Map<String, List<String>> query = new LinkedHashMap<>();
    private final Headers headers;
    public final String body;

    Request(String method, String path, Map<String, String> pathParams, String rawQuery, Headers headers, String body) {
        this.method = method;
        this.path = path;
        this.pathParams = pathParams;
        this.headers = headers;
        this.body = body;
        if (rawQuery != null && !rawQuery.isEmpty()) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public String path(String name) {
        return pathParams.get(name);
    }

    public long pathLong(String name) {
        try {
            return Long.parseLong(path(name));
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("Not a number: " + name + "=" + path(name));
        }
    }

    /** A query parameter, or null when absent. */
    public String query(String name) {
        List<String> values = query.get(name);
        return values == null ? null : values.get(0);
    }

    /** A query parameter that must be present and non-empty. */
    public String required(String name) {
        String value = query(name);
        if (value == null || value.isEmpty()) {
            throw ApiError.badRequest("Missing parameter: " + name);
        }
        return value;
    }

    public String query(String name, String fallback) {
        String value = query(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public long requiredLong(String name) {
        try {
            return Long.parseLong(required(name));
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("Not a number: " + name);
        }
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /**
     * The access token the caller sends: {@code Authorization: Bearer <token>} (or the bare token),
     * else a {@code jwt}/{@code token} header or {@code jwt} query parameter; null when none.
     */
    public String token() {
        String auth = header("Authorization");
        if (auth != null && !auth.isBlank()) {
            auth = auth.trim();
            return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth;
        }
        String t = header("jwt");
        if (t == null) t = header("token");
        if (t == null) t = query("jwt");
        return t == null || t.isBlank() ? null : t.trim();
    }

    /** The body as a JSON object; 400 when it is not one. */
    public JsonObject json() {
        try {
            JsonObject o = Json.GSON.fromJson(body, JsonObject.class);
            if (o == null) throw ApiError.badRequest("Missing JSON body");
            return o;
        } catch (JsonParseException | IllegalStateException e) {
            throw ApiError.badRequest("Body is not a JSON object");
        }
    }
}
