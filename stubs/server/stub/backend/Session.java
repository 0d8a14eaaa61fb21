// Stand-in for the app's own backend (see stubs/server/README.md): a signed-in session.
package stub.backend;

import com.google.gson.JsonObject;

/**
 * What a token stands for: the account that signed in and the identity it acts as (an
 * enterprise membership, or null for the account's personal identity).
 */
public final class Session {
    public final String token;
    public final String accountId;
    /** Id of the enterprise the session acts for; null = personal identity. */
    public final String enterpriseId;
    private final Store store;

    Session(String token, String accountId, String enterpriseId, Store store) {
        this.token = token;
        this.accountId = accountId;
        this.enterpriseId = enterpriseId;
        this.store = store;
    }

    public JsonObject account() {
        return store.get("accounts", accountId);
    }

    /** The enterprise acted for, or null. */
    public JsonObject enterprise() {
        return enterpriseId == null ? null : store.get("enterprises", enterpriseId);
    }

    /** The membership of the account in the enterprise acted for, or null. */
    public JsonObject membership() {
        if (enterpriseId == null) return null;
        return store.first("memberships", m -> accountId.equals(Store.s(m, "accountId"))
                && enterpriseId.equals(Store.s(m, "enterpriseId")));
    }

    /** Role code of the identity acted as ("personal" for the personal identity). */
    public String roleCode() {
        JsonObject m = membership();
        return m == null ? "personal" : Store.s(m, "roleCode");
    }

    /** Owner key for records this session creates: the enterprise, else the account. */
    public String owner() {
        return enterpriseId != null ? enterpriseId : accountId;
    }
}
