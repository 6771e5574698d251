// Stand-in for the app's API server, for tests and the start example; not the real service.
package stub.api;

/** Thrown by a handler to answer with an HTTP error and an ErrorMessage body (code, message, description). */
public final class ApiError extends RuntimeException {
    public final int status;
    public final String code;

    public ApiError(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    public static ApiError badRequest(String message) {
        return new ApiError(400, "BAD_REQUEST", message);
    }

    public static ApiError notFound(String message) {
        return new ApiError(404, "NOT_FOUND", message);
    }

    public static ApiError unauthorized() {
        return new ApiError(401, "UNAUTHORIZED", "Authorization required");
    }
}
