// Stand-in for the app's own backend (see stubs/server/README.md): an explicit answer.
package stub.backend;

/**
 * What a handler returns when the plain "statusCode 0 + data" envelope is not enough: another
 * message, a non-zero statusCode that still carries data, or raw bytes (files).
 */
public final class Reply {
    final int statusCode;
    final String message;
    final Object data;
    final byte[] raw;
    final String contentType;

    private Reply(int statusCode, String message, Object data, byte[] raw, String contentType) {
        this.statusCode = statusCode;
        this.message = message;
        this.data = data;
        this.raw = raw;
        this.contentType = contentType;
    }

    public static Reply ok(Object data, String message) {
        return new Reply(0, message, data, null, null);
    }

    public static Reply status(int statusCode, String message, Object data) {
        return new Reply(statusCode, message, data, null, null);
    }

    public static Reply bytes(byte[] raw, String contentType) {
        return new Reply(0, null, null, raw, contentType);
    }
}
