// Stand-in for the app's own backend (see stubs/server/README.md): SMS codes and login.
package stub.backend;

import com.google.gson.JsonObject;

import static stub.backend.Router.Access.PUBLIC;
import static stub.backend.Router.Access.SIGNED;
import static stub.backend.Router.Access.USER;

/**
 * Login by phone + SMS code and by phone + password, registration, password reset,
 * SMS code check, logout. The SMS, login, register and reset calls carry the sign of a
 * fresh random (the app fetches one first), so they are SIGNED.
 */
final class AuthApi implements Api {
    static final String LOGIN = "login";
    static final String REGISTER = "register";
    static final String FIND_PASSWORD = "findpwd";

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

        // choices offered on the register screen (seed setting "registerTypes")
        r.get("api/Account/GetRegisterType", PUBLIC, req -> store.setting("registerTypes"));

        r.post("api/Account/SendCode", SIGNED, req -> {
            String phone = req.need("手机号", "Mobile");
            Accounts.checkPhone(phone);
            if (Accounts.byMobile(store, phone) != null) {
                throw new ApiError(ApiError.ACCOUNT_REGISTERED, "该手机号已注册，请直接登录");
            }
            sec.sendCode(phone, REGISTER);
            return Reply.ok(null, "验证码已发送");
        });

        // a new account (personal identity) signed in at once
        r.post("api/Account/Register", SIGNED, req -> {
            String phone = req.need("手机号", "Account");
            String pwd = req.need("密码", "Pwd");
            String code = req.need("验证码", "VerifyCode");
            Accounts.checkPhone(phone);
            checkPassword(pwd);
            if (Accounts.byMobile(store, phone) != null) {
                throw new ApiError(ApiError.ACCOUNT_REGISTERED, "该手机号已注册，请直接登录");
            }
            if (!sec.checkCode(phone, REGISTER, code, true)) {
                throw new ApiError(ApiError.FAILURE, "验证码错误或已过期");
            }
            JsonObject a = new JsonObject();
            a.addProperty("mobile", phone);
            a.addProperty("password", pwd);
            a.addProperty("userName", phone);
            a.addProperty("userStatus", 0);
            a.addProperty("userRole", req.str("UserRole"));
            a.addProperty("agentMobile", req.str("AgentMobile"));
            a.addProperty("parentId", req.str("ParentId"));
            JsonObject saved = store.insert("accounts", a);
            JsonObject no = new JsonObject();
            no.addProperty("userNo", "U" + Store.s(saved, "id"));
            saved = store.update("accounts", Store.s(saved, "id"), no);
            Session s = sec.open(Store.s(saved, "id"), null);
            return Reply.ok(Accounts.loginInfo(s), "注册成功");
        });

        r.post("api/Account/FindPassword_SendCode", SIGNED, req -> {
            String phone = req.need("手机号", "Mobile");
            Accounts.checkPhone(phone);
            if (Accounts.byMobile(store, phone) == null) {
                throw new ApiError(ApiError.ACCOUNT_DOES_NOT_EXIST, "该手机号尚未注册");
            }
            sec.sendCode(phone, FIND_PASSWORD);
            return Reply.ok(null, "验证码已发送");
        });

        r.post("api/Account/FindPassword", SIGNED, req -> {
            String phone = req.need("手机号", "Mobile");
            String code = req.need("验证码", "VerifyCode");
            String pwd = req.need("密码", "Password");
            checkPassword(pwd);
            JsonObject a = Accounts.byMobile(store, phone);
            if (a == null) throw new ApiError(ApiError.ACCOUNT_DOES_NOT_EXIST, "该手机号尚未注册");
            if (!sec.checkCode(phone, FIND_PASSWORD, code, true)) {
                throw new ApiError(ApiError.FAILURE, "验证码错误或已过期");
            }
            JsonObject change = new JsonObject();
            change.addProperty("password", pwd);
            store.update("accounts", Store.s(a, "id"), change);
            return Reply.ok(null, "重置密码成功");
        });

        // checks a code without using it up; codeType 0 register, 2 login, 13 password reset
        r.get("api/Sms/ValidCode", PUBLIC, req -> {
            String phone = req.need("手机号", "mobile");
            String code = req.need("验证码", "vCode");
            int type = req.integer(-1, "codeType");
            String purpose = type == 0 ? REGISTER : type == 2 ? LOGIN : type == 13 ? FIND_PASSWORD : null;
            if (purpose == null) throw new ApiError(ApiError.ARGUMENT, "验证码类型不正确");
            if (!sec.checkCode(phone, purpose, code, false)) {
                throw new ApiError(ApiError.FAILURE, "验证码错误或已过期");
            }
            return Reply.ok(null, "验证成功");
        });

        r.post("api/Account/LoginOut", USER, req -> {
            sec.close(req.session());
            return Reply.ok(null, "已退出登录");
        });
    }

    static void checkPassword(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 20) throw new ApiError(ApiError.ARGUMENT, "密码长度为6-20位");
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
