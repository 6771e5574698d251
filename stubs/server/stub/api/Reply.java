// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api;

import java.nio.charset.StandardCharsets;

/** An answer: status, content type and body. */
public final class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** 200 with the value as JSON. */
    public static Reply json(Object value) {
        return json(200, value);
    }

    public static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8",
                Json.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with an empty body. */
    public static Reply ok() {
        return new Reply(200, "application/json; charset=utf-8", new byte[0]);
    }

    public static Reply noContent() {
        return new Reply(204, "application/json; charset=utf-8", new byte[0]);
    }

    /** An error with the app's ErrorMessage shape: code, message, description. */
    public static Reply error(int status, String code, String message) {
        return json(status, Json.obj("code", code, "message", message, "description", message));
    }
}
