// Stand-in for the app's own backend (see stubs/server/README.md): accounts, identities, login info.
package stub.backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Records: accounts {id, userNo, mobile, password, realName, userName, headImg, userStatus,
 * lastEnterpriseId, ...}, enterprises {id, enterpriseNo, name, enterpriseStatus, logo, ...},
 * memberships {accountId, enterpriseId, roleCode, roleName, roleType (0 admin, 2 member, 4 sub)}.
 * An account acts either for one of its enterprises or as itself (personal identity).
 */
final class Accounts {
    private Accounts() {
    }

    static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError(ApiError.ARGUMENT, "请输入正确的手机号");
        }
    }

    static JsonObject byMobile(Store store, String phone) {
        return store.first("accounts", a -> phone.equals(Store.s(a, "mobile")));
    }

    static List<JsonObject> memberships(Store store, String accountId) {
        return store.find("memberships", m -> accountId.equals(Store.s(m, "accountId")));
    }

    /**
     * The identity a login starts with: the membership with the role code asked for, else the
     * enterprise used last, else the first membership, else personal (null).
     */
    static String startIdentity(Store store, JsonObject account, String roleCode) {
        List<JsonObject> ms = memberships(store, Store.s(account, "id"));
        if (roleCode != null) {
            for (JsonObject m : ms) if (roleCode.equalsIgnoreCase(Store.s(m, "roleCode"))) return Store.s(m, "enterpriseId");
        }
        String last = Store.s(account, "lastEnterpriseId");
        for (JsonObject m : ms) if (Store.s(m, "enterpriseId").equals(last)) return last;
        return ms.isEmpty() ? null : Store.s(ms.get(0), "enterpriseId");
    }

    /** Refuses frozen, rejected and abandoned accounts as the app expects (it shows its own text for 2/3/5). */
    static boolean usable(JsonObject account) {
        int st = Store.i(account, "userStatus", 1);
        return st != 2 && st != 3 && st != 5;
    }

    /** The app's LoginInfo for a session: token, who, which identity. */
    static JsonObject loginInfo(Session s) {
        JsonObject a = s.account();
        JsonObject e = s.enterprise();
        JsonObject m = s.membership();
        JsonObject o = new JsonObject();
        o.addProperty("token", s.token);
        o.addProperty("userId", Store.s(a, "id"));
        o.addProperty("userNo", Store.s(a, "userNo"));
        o.addProperty("userName", Store.s(a, "userName"));
        o.addProperty("mobile", Store.s(a, "mobile"));
        o.addProperty("userStatus", Store.i(a, "userStatus", 1));
        o.addProperty("isSetPwd", Store.s(a, "password") == null ? 0 : 1);
        o.addProperty("enterpriseId", e == null ? null : Store.s(e, "id"));
        o.addProperty("enterpriseNo", e == null ? null : Store.s(e, "enterpriseNo"));
        o.addProperty("enterpriseName", e == null ? null : Store.s(e, "name"));
        // AccountType: 2 enterprise, 3 unit (a person acting as itself); roleType 0 admin, 2 member, 1 personal
        o.addProperty("openAccountType", e == null ? 3 : 2);
        o.addProperty("roleType", m == null ? 1 : Store.i(m, "roleType", 2));
        o.addProperty("roleCode", s.roleCode());
        return o;
    }

    /** Status of the identity acted as: the enterprise's certification, or the account's own status. */
    static int identityStatus(Session s) {
        JsonObject e = s.enterprise();
        return e != null ? Store.i(e, "enterpriseStatus", 0) : Store.i(s.account(), "userStatus", 1);
    }

    static String statusText(int status) {
        switch (status) {
            case 0: return "未认证";
            case 1: return "已认证";
            case 2: return "未通过";
            case 3: return "已废弃";
            case 4: return "审核中";
            case 5: return "已冻结";
            default: return "";
        }
    }
}
