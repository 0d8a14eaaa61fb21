// Stand-in for the app's own backend (see stubs/server/README.md): the server itself.
package stub.backend;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A small working replacement of the app's backend on 127.0.0.1: plain HTTP for the "host"
 * setting and HTTPS (self-signed certificate of stubs/server/backend-tls.p12) for "base_host",
 * which the app forces to https for the sign random. Both ports serve the same endpoints.
 * The areas of endpoints are registered in {@link #AREAS}: a new area is one file and one line there.
 */
public final class Backend {
    /** Every area of endpoints; add new ones here. */
    static final Api[] AREAS = {
            new SecurityApi(),
            new AuthApi(),
            new SysApi(),
            new UserApi(),
            new WorkbenchApi(),
            new StaffApi(),
            new OrgApi(),
            new PositionsApi(),
            new DemandsApi(),
            new MineApi(),
            new MarketApi(),
            new ShareApi(),
            new TabsApi(),
            new OrdersApi(),
            new SignUpApi(),
            new IdleUserApi(),
            new AdvanceApi(),
            new AttendanceApi(),
    };

    public static final String KEYSTORE_PASSWORD = "changeit";

    private final Store store = new Store();
    private final Security security = new Security(store);
    private final Router router = new Router(this);
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;
    private volatile boolean maintenance;

    private Backend() {
        store.load(Store.readSeed());
        for (Api area : AREAS) area.register(router, this);
    }

    /** Starts on the given ports of 127.0.0.1 (0 = any free port). */
    public static Backend start(int httpPort, int httpsPort) throws IOException {
        Backend b = new Backend();
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        b.pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        b.http = HttpServer.create(new InetSocketAddress(lo, httpPort), 50);
        b.http.createContext("/", ex -> b.router.handle(ex, false));
        b.http.setExecutor(b.pool);
        b.https = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 50);
        b.https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        b.https.createContext("/", ex -> b.router.handle(ex, true));
        b.https.setExecutor(b.pool);
        b.http.start();
        b.https.start();
        return b;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
    }

    /** Value for the app's "host" setting, e.g. http://127.0.0.1:8080 */
    public String hostUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Value for the app's "base_host" setting, e.g. https://127.0.0.1:8443 */
    public String baseHostUrl() {
        return "https://127.0.0.1:" + https.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public Security security() {
        return security;
    }

    /** Back to the seed data; forgets randoms, SMS codes and sessions. */
    public void reset() {
        store.reset();
        security.clear();
        maintenance = false;
    }

    /**
     * Opens a session for the account of the phone as a finished login does (identity: last
     * used, first enterprise, or personal) and returns the LoginInfo the login would answer.
     */
    public com.google.gson.JsonObject signIn(String phone) {
        com.google.gson.JsonObject a = Accounts.byMobile(store, phone);
        if (a == null) throw new IllegalArgumentException("no account with phone " + phone);
        Session s = security.open(Store.s(a, "id"), Accounts.startIdentity(store, a, null));
        return Accounts.loginInfo(s);
    }

    /** While on, every request answers HTTP 503. */
    public void setMaintenance(boolean on) {
        maintenance = on;
    }

    boolean isMaintenance() {
        return maintenance;
    }

    static void log(String msg) {
        System.out.println("[backend] " + msg);
    }

    /** Key store file: system property backend.keystore, else stubs/server/backend-tls.p12, else /backend-tls.p12 on the class path. */
    public static Path keystorePath() {
        String prop = System.getProperty("backend.keystore");
        return prop != null ? Paths.get(prop) : Paths.get("stubs", "server", "backend-tls.p12");
    }

    private static SSLContext sslContext() throws IOException {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            Path p = keystorePath();
            try (InputStream in = Files.exists(p) ? Files.newInputStream(p) : Backend.class.getResourceAsStream("/backend-tls.p12")) {
                if (in == null) throw new IOException("key store not found: " + p.toAbsolutePath());
                ks.load(in, KEYSTORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("cannot set up TLS", e);
        }
    }
}
