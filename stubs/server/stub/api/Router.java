// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes a request by method and path to its handler. Patterns are written as in the Retrofit
 * interfaces, with {@code {name}} path parameters, e.g. {@code /v1/unnumbered/orders/{orderId}}.
 * A trailing slash in the request path is ignored.
 */
public final class Router implements HttpHandler {
    /** Computes the answer to one request. */
    @FunctionalInterface
    public interface Handler {
        Reply handle(Request request);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Router get(String path, Handler handler) {
        return add("GET", path, handler);
    }

    public Router post(String path, Handler handler) {
        return add("POST", path, handler);
    }

    public Router put(String path, Handler handler) {
        return add("PUT", path, handler);
    }

    public Router delete(String path, Handler handler) {
        return add("DELETE", path, handler);
    }

    public Router add(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        StringBuilder regex = new StringBuilder();
        Matcher m = Pattern.compile("\\{([A-Za-z0-9_]+)}").matcher(path);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+?)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(stripSlash(path.substring(last))));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
        return this;
    }

    private static String stripSlash(String s) {
        return s.length() > 1 && s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = stripSlash(exchange.getRequestURI().getRawPath());
            reply = dispatch(exchange, path);
        } catch (ApiError e) {
            reply = Reply.error(e.status, e.code, e.getMessage());
        } catch (RuntimeException e) {
            reply = Reply.error(500, "INTERNAL", String.valueOf(e));
        }
        try (exchange) {
            byte[] body = reply.body;
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            boolean noBody = body.length == 0 || reply.status == 204 || "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(reply.status, noBody ? -1 : body.length);
            if (!noBody) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        }
    }

    private Reply dispatch(HttpExchange exchange, String rawPath) throws IOException {
        boolean pathMatched = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(rawPath);
            if (!m.matches()) {
                continue;
            }
            pathMatched = true;
            if (!route.method.equals(exchange.getRequestMethod())) {
                continue;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < route.names.size(); i++) {
                params.put(route.names.get(i), Request.decode(m.group(i + 1)));
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            Request request = new Request(exchange.getRequestMethod(), rawPath, params,
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(),
                    new String(body, StandardCharsets.UTF_8));
            return route.handler.handle(request);
        }
        if (pathMatched) {
            return Reply.error(405, "METHOD_NOT_ALLOWED", exchange.getRequestMethod() + " " + rawPath);
        }
        return Reply.error(404, "NOT_FOUND", "No such path: " + rawPath);
    }
}
