// Stand-in for the app's own backend (see stubs/server/README.md): command-line start.
package stub.backend;

/**
 * Starts the backend stand-in: port from the first argument or BACKEND_PORT (default 8080),
 * HTTPS port from the second argument or BACKEND_TLS_PORT (default port + 1). Prints the values
 * for the app's "host" and "base_host" settings, then serves until killed. SMS codes appear in
 * this output.
 */
public final class Main {
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : env("BACKEND_PORT", "8080"));
        int tls = Integer.parseInt(args.length > 1 ? args[1] : env("BACKEND_TLS_PORT", String.valueOf(port + 1)));
        Backend b = Backend.start(port, tls);
        System.out.println("[backend] listening: host=" + b.hostUrl() + " base_host=" + b.baseHostUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        Thread.currentThread().join();
    }

    private static String env(String name, String def) {
        String v = System.getenv(name);
        return v == null || v.isEmpty() ? def : v;
    }
}
