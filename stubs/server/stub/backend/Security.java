// Stand-in for the app's own backend (see stubs/server/README.md): randoms, sign check, SMS codes, tokens.
package stub.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The security state of the server.
 * <ul>
 * <li>Sign randoms: GET /api/v1/security/sign/random hands out {key, x, timestamp, expires_in}.
 * The app keeps key and y = the part of x after its last dot, and signs each request with
 * sign = md5(sign-timestamp + key + md5(y) + "YOUR_CLIENT_ID") (retrofit/Interceptor). The server
 * repeats the calculation for the key named in sign-key.</li>
 * <li>SMS codes: 6 digits per phone and purpose, valid 5 minutes, printed to the server log
 * (stdout), used up by a successful check.</li>
 * <li>Tokens: issued at login, sent back as "Authorization: Bearer token".</li>
 * </ul>
 */
public final class Security {
    static final String CLIENT_ID = "YOUR_CLIENT_ID";
    static final int RANDOM_SECONDS = 7200;
    static final long SMS_MILLIS = 5 * 60 * 1000;

    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, String[]> randoms = new ConcurrentHashMap<>(); // key -> {y, expiresAt}
    private final Map<String, String[]> smsCodes = new ConcurrentHashMap<>(); // purpose|phone -> {code, expiresAt}
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Store store;

    Security(Store store) {
        this.store = store;
    }

    void clear() {
        randoms.clear();
        smsCodes.clear();
        sessions.clear();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    private String part(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** A new sign random; the server remembers its key and y until it expires. */
    public JsonObject newRandom() {
        String key = hex(16);
        String y = part(24);
        String x = part(12) + "." + part(18) + "." + y;
        long now = System.currentTimeMillis();
        randoms.put(key, new String[]{y, String.valueOf(now + RANDOM_SECONDS * 1000L)});
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("x", x);
        o.addProperty("timestamp", String.valueOf(now));
        o.addProperty("expires_in", RANDOM_SECONDS);
        return o;
    }

    /** Checks the sign headers against a random this server handed out; throws ApiError if they do not match. */
    public void checkSign(Req req) {
        String sign = req.header("sign");
        String key = req.header("sign-key");
        String ts = req.header("sign-timestamp");
        if (sign == null || key == null || ts == null || key.isEmpty()) {
            throw new ApiError(ApiError.FAILURE, "请求未签名，请重试");
        }
        String[] r = randoms.get(key);
        if (r == null || Long.parseLong(r[1]) < System.currentTimeMillis()) {
            throw new ApiError(ApiError.FAILURE, "签名已失效，请重试");
        }
        String expected = md5(ts + key + md5(r[0]) + CLIENT_ID);
        if (!expected.equalsIgnoreCase(sign)) {
            throw new ApiError(ApiError.FAILURE, "签名校验失败");
        }
    }

    public static String md5(String s) {
        return md5Bytes(s.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5Bytes(byte[] bytes) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes a new code for the phone and purpose (replacing an older one), logs it and returns it. */
    public String sendCode(String phone, String purpose) {
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        smsCodes.put(purpose + "|" + phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_MILLIS)});
        Backend.log("SMS code for " + phone + " (" + purpose + "): " + code);
        return code;
    }

    /** The code sent last for the phone and purpose, if still valid (tests read it like a user reads the SMS). */
    public String lastCode(String phone, String purpose) {
        String[] c = smsCodes.get(purpose + "|" + phone);
        return c == null || Long.parseLong(c[1]) < System.currentTimeMillis() ? null : c[0];
    }

    /** True when the code is the valid one for the phone and purpose; a match uses the code up when consume is set. */
    public boolean checkCode(String phone, String purpose, String code, boolean consume) {
        String valid = lastCode(phone, purpose);
        if (valid == null || code == null || !valid.equals(code.trim())) return false;
        if (consume) smsCodes.remove(purpose + "|" + phone);
        return true;
    }

    public Session open(String accountId, String enterpriseId) {
        Session s = new Session(hex(20), accountId, enterpriseId, store);
        sessions.put(s.token, s);
        return s;
    }

    /** Session of an "Authorization: Bearer token" header, or null. */
    public Session byHeader(String authorization) {
        if (authorization == null) return null;
        String t = authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : authorization.trim();
        return t.isEmpty() ? null : sessions.get(t);
    }

    public void close(Session s) {
        if (s != null) sessions.remove(s.token);
    }
}
