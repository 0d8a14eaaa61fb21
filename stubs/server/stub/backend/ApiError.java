// Stand-in for the app's own backend (see stubs/server/README.md): a failed call.
package stub.backend;

/**
 * Thrown by a handler to answer a failure envelope: statusCode (see the app's ApiStatusCode),
 * message for the user, optional data. An httpStatus other than 200 answers that HTTP status
 * instead (401 makes the app log out, 503 opens its "server not responding" page).
 */
public class ApiError extends RuntimeException {
    public static final int FAILURE = 1;
    public static final int ARGUMENT = 2;
    public static final int ACCOUNT_DOES_NOT_EXIST = 5;
    public static final int ACCOUNT_REGISTERED = 6;
    public static final int NOT_FOUND = 404;

    public final int statusCode;
    public final Object data;
    public final int httpStatus;

    public ApiError(int statusCode, String message) {
        this(statusCode, message, null, 200);
    }

    public ApiError(int statusCode, String message, Object data) {
        this(statusCode, message, data, 200);
    }

    public ApiError(int statusCode, String message, Object data, int httpStatus) {
        super(message);
        this.statusCode = statusCode;
        this.data = data;
        this.httpStatus = httpStatus;
    }
}
