// Stand-in for the app's own backend (see stubs/server/README.md): SMS codes and login.
package stub.backend;

import com.google.gson.JsonObject;

import static stub.backend.Router.Access.SIGNED;
import static stub.backend.Router.Access.USER;

/**
 * Login by phone + SMS code (A1) and by phone + password (A2), logout. The SMS and login calls
 * carry the sign of a fresh random (the app fetches one first), so they are SIGNED.
 */
final class AuthApi implements Api {
    static final String LOGIN = "login";

    @Override
    public void register(Router r, Backend b) {
        Store store = b.store();
        Security sec = b.security();

        r.post("api/Account/LoginSendCode", SIGNED, req -> {
            String phone = req.need("手机号", "Mobile");
            Accounts.checkPhone(phone);
            sec.sendCode(phone, LOGIN);
            return Reply.ok(null, "验证码已发送");
        });

        r.post("api/Account/LoginByMobile", SIGNED, req -> {
            String phone = req.need("手机号", "Account");
            String code = req.need("验证码", "VerifyCode");
            Accounts.checkPhone(phone);
            JsonObject account = Accounts.byMobile(store, phone);
            if (account == null) {
                throw new ApiError(ApiError.ACCOUNT_DOES_NOT_EXIST, "该手机号尚未注册，是否立即注册？");
            }
            if (!sec.checkCode(phone, LOGIN, code, true)) {
                throw new ApiError(ApiError.FAILURE, "验证码错误或已过期");
            }
            return login(b, account, req.str("RoleCode"));
        });

        r.post("api/Account/Login", SIGNED, req -> {
            String phone = req.need("账号", "Account");
            String pwd = req.need("密码", "Pwd");
            JsonObject account = Accounts.byMobile(store, phone);
            if (account == null) {
                throw new ApiError(ApiError.ACCOUNT_DOES_NOT_EXIST, "该手机号尚未注册，是否立即注册？");
            }
            String saved = Store.s(account, "password");
            if (saved == null) throw new ApiError(ApiError.FAILURE, "该账号尚未设置密码，请使用验证码登录");
            if (!saved.equals(pwd)) throw new ApiError(ApiError.FAILURE, "账号或密码错误");
            return login(b, account, null);
        });

        r.post("api/Account/LoginOut", USER, req -> {
            sec.close(req.session());
            return Reply.ok(null, "已退出登录");
        });
    }

    /** Issues a token for the account (identity: role asked for, last used, first, or personal). */
    static Object login(Backend b, JsonObject account, String roleCode) {
        if (!Accounts.usable(account)) {
            // the app reads userStatus 2/3/5 and shows its own frozen text; no token is issued
            JsonObject o = new JsonObject();
            o.addProperty("userStatus", Store.i(account, "userStatus", 1));
            o.addProperty("userNo", Store.s(account, "userNo"));
            return Reply.ok(o, "账号不可用");
        }
        String eid = Accounts.startIdentity(b.store(), account, roleCode);
        Session s = b.security().open(Store.s(account, "id"), eid);
        return Reply.ok(Accounts.loginInfo(s), "登录成功");
    }
}
