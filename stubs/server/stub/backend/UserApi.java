// Stand-in for the app's own backend (see stubs/server/README.md): user info, status, identities.
package stub.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.backend.Router.Access.USER;

/**
 * What the main screen and the "Mine" tab ask about the signed-in user: base info (enterprise or
 * personal), status, personal info, credit; the identity list and the identity switch.
 */
final class UserApi implements Api {
    @Override
    public void register(Router r, Backend b) {
        Store store = b.store();

        r.get("api/Account/GetUserBaseInfo", USER, req -> {
            Session s = req.session();
            JsonObject e = s.enterprise();
            if (e == null) throw new ApiError(ApiError.FAILURE, "当前身份不是企业身份");
            JsonObject a = s.account();
            JsonObject m = s.membership();
            JsonObject o = baseInfo(a, s);
            for (String k : new String[]{"areaCode", "areaName", "provinceCode", "provinceName", "cityCode", "cityName",
                    "districtCode", "districtName", "address", "contact", "contactMobile", "email", "remark",
                    "industry", "enterpriseCategory", "staffNumber", "enterpriseRegisterMobile", "backgroundImage",
                    "longitude", "latitude"}) {
                if (e.has(k)) o.add(k, e.get(k));
            }
            o.addProperty("userName", Store.s(e, "name"));
            o.addProperty("logo", Store.s(e, "logo"));
            o.addProperty("Type", Store.s(m, "roleName"));
            o.addProperty("userStatus", Store.i(e, "enterpriseStatus", 0));
            o.addProperty("adminName", Store.s(a, "realName"));
            o.addProperty("adminHeadImg", Store.s(a, "headImg"));
            o.addProperty("adminPosition", Store.s(m, "roleName"));
            o.addProperty("adminEmail", Store.s(a, "email"));
            o.addProperty("adminSex", Store.s(a, "sex"));
            return o;
        });

        r.get("api/Account/GetUserBaseUnit", USER, req -> {
            Session s = req.session();
            JsonObject a = s.account();
            JsonObject o = baseInfo(a, s);
            for (String k : new String[]{"areaCode", "areaName", "provinceCode", "provinceName", "cityCode", "cityName",
                    "address", "email"}) {
                if (a.has(k)) o.add(k, a.get(k));
            }
            o.addProperty("userName", Store.s(a, "userName"));
            o.addProperty("logo", Store.s(a, "headImg"));
            o.addProperty("Type", "个人");
            o.addProperty("userStatus", Store.i(a, "userStatus", 1));
            return o;
        });

        r.get("api/Account/GetUserStatus", USER, req -> {
            Session s = req.session();
            JsonObject a = s.account();
            JsonObject m = s.membership();
            JsonObject e = s.enterprise();
            int userStatus = Store.i(a, "userStatus", 1);
            int entStatus = e == null ? userStatus : Store.i(e, "enterpriseStatus", 0);
            JsonObject o = new JsonObject();
            o.addProperty("RoleCode", s.roleCode());
            o.addProperty("RoleCodeText", m == null ? "个人" : Store.s(m, "roleName"));
            o.addProperty("UserStatus", userStatus);
            o.addProperty("UserStatusText", Accounts.statusText(userStatus));
            o.addProperty("UserName", e == null ? Store.s(a, "userName") : Store.s(e, "name"));
            o.addProperty("partnerLevelText", Store.s(a, "partnerLevelText"));
            o.addProperty("isSetPwd", Store.s(a, "password") == null ? 0 : 1);
            o.addProperty("EnterpriseStatus", entStatus);
            return o;
        });

        // personal information of the account (the app asks the same for both identities)
        Router.Handler personal = req -> {
            JsonObject a = req.session().account();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"address", "areaCode", "areaName", "cityCode", "cityName", "email", "mobile",
                    "position", "provinceCode", "provinceName", "realName", "sex"}) {
                o.add(k, a.has(k) ? a.get(k) : null);
            }
            o.addProperty("headImage", Store.s(a, "headImg"));
            return o;
        };
        r.get("api/account/GetPersonalByPersonalInfo", USER, personal);
        r.get("api/account/GetUserByPersonalInfo", USER, personal);

        // credit of the identity acted as; zero amounts when none was granted
        r.get("api/Asset/GetAppUserCredit", USER, req -> {
            Session s = req.session();
            JsonObject c = store.first("credits", o -> s.owner().equals(Store.s(o, "owner")));
            if (c != null) return c;
            JsonObject o = new JsonObject();
            o.addProperty("Id", "");
            o.addProperty("UserId", s.accountId);
            for (String k : new String[]{"CreditAgentAmount", "CreditAmount", "CreditAvailableAmount", "CreditReturnAmount",
                    "WalletAgentAmount", "WalletAmount", "WalletFreezeAmount"}) {
                o.addProperty(k, 0.0);
            }
            o.addProperty("IsAgreeCredit", 0);
            o.addProperty("AuditStatus", 0);
            return o;
        });

        // identities of the account: its personal identity, then each enterprise membership
        r.get("api/Account/GetUserIdentityList", USER, req -> {
            Session s = req.session();
            JsonObject a = s.account();
            List<JsonObject> list = new ArrayList<>();
            JsonObject p = new JsonObject();
            p.addProperty("EnterpriseId", "");
            p.addProperty("Name", Store.s(a, "realName") != null ? Store.s(a, "realName") : Store.s(a, "userName"));
            p.addProperty("IdentityName", "个人身份");
            p.addProperty("EnterpriseStatus", Store.i(a, "userStatus", 1));
            p.addProperty("HeandLogo", Store.s(a, "headImg"));
            p.addProperty("UserId", s.accountId);
            p.addProperty("roleType", 1);
            p.addProperty("CreateTime", Store.s(a, "createTime"));
            p.addProperty("isSelect", s.enterpriseId == null);
            list.add(p);
            for (JsonObject m : Accounts.memberships(store, s.accountId)) {
                JsonObject e = store.get("enterprises", Store.s(m, "enterpriseId"));
                if (e == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("EnterpriseId", Store.s(e, "id"));
                o.addProperty("EnterpriseName", Store.s(e, "name"));
                o.add("Name", null);
                o.addProperty("IdentityName", Store.s(m, "roleName"));
                o.addProperty("EnterpriseStatus", Store.i(e, "enterpriseStatus", 0));
                o.addProperty("HeandLogo", Store.s(e, "logo"));
                o.addProperty("UserId", s.accountId);
                o.addProperty("roleType", Store.i(m, "roleType", 2));
                o.addProperty("CreateTime", Store.s(m, "createTime"));
                o.addProperty("isSelect", Store.s(e, "id").equals(s.enterpriseId));
                list.add(o);
            }
            return Store.page(list, req);
        });

        // switch identity: a new token for the chosen enterprise ("" or none = personal)
        r.get("api/Account/SetUserIdentity", USER, req -> {
            Session s = req.session();
            String eid = req.str("enterpriesId", "enterpriseId");
            if (eid != null && !"0".equals(eid)) {
                String id = eid;
                boolean member = Accounts.memberships(store, s.accountId).stream()
                        .anyMatch(m -> id.equals(Store.s(m, "enterpriseId")));
                if (!member) throw new ApiError(ApiError.FAILURE, "您不是该企业的成员");
            } else {
                eid = null;
            }
            JsonObject change = new JsonObject();
            change.addProperty("lastEnterpriseId", eid);
            store.update("accounts", s.accountId, change);
            b.security().close(s);
            Session next = b.security().open(s.accountId, eid);
            return Reply.ok(Accounts.loginInfo(next), "切换成功");
        });
    }

    private static JsonObject baseInfo(JsonObject a, Session s) {
        JsonObject o = new JsonObject();
        o.addProperty("UserNo", Store.s(a, "userNo"));
        o.addProperty("mobile", Store.s(a, "mobile"));
        o.addProperty("realName", Store.s(a, "realName"));
        // letter codes of the identity: the enterprise's kind ("B" enterprise, "AB" service station) for its
        // admin, "E" for its other members with the enterprise's kind as pRoleCode
        JsonObject m = s.membership();
        String kind = Store.s(s.enterprise(), "roleType") != null ? Store.s(s.enterprise(), "roleType") : "B";
        o.addProperty("roleType", m == null ? "1" : Store.i(m, "roleType", 2) == 0 ? kind : "E");
        o.addProperty("pRoleCode", m == null ? s.roleCode() : kind);
        return o;
    }
}
