// Stand-in for the app's own backend (see stubs/server/README.md): account settings, certification, Mine tab.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static stub.backend.Router.Access.PUBLIC;
import static stub.backend.Router.Access.SIGNED_USER;
import static stub.backend.Router.Access.USER;

/**
 * The account's own settings and certification: cancel the account, change the bound phone
 * by two SMS steps, personal real-name check and unit certification, enterprise
 * certification or creating an enterprise, the audit result; the Mine tab's screens:
 * personal info, company info and its photos, about and feedback, announcements,
 * my recruitment statistics; uploads (api/File/UploadImage, api/File/BatchAddUpload, api/UserPhoto/*) and the
 * industries the certification form picks from (regions are TabsApi's).
 */
final class MineApi implements Api {
    static final String OLD_MOBILE = "mobile-old";
    static final String NEW_MOBILE = "mobile-new";

    @Override
    public void register(Router r, Backend b) {
        Store store = b.store();
        Security sec = b.security();

        // ---- account ----

        r.post("api/Account/Cancellation", USER, req -> {
            Session s = req.session();
            JsonObject a = s.account();
            String pwd = req.str("Password");
            String saved = Store.s(a, "password");
            if (saved != null && !saved.equals(pwd)) throw new ApiError(ApiError.FAILURE, "密码错误，注销失败");
            for (JsonObject m : Accounts.memberships(store, s.accountId)) store.delete("memberships", Store.s(m, "id"));
            store.delete("accounts", s.accountId);
            sec.close(s);
            return Reply.ok(true, "账户已注销");
        });

        // the code goes to the phone bound now (the session's account), whatever the form carries
        r.post("api/account/restMobile/sendCodeToNowMobile", SIGNED_USER, req -> {
            String phone = Store.s(req.session().account(), "mobile");
            sec.sendCode(phone, OLD_MOBILE);
            return Reply.ok(true, "验证码已发送");
        });

        r.post("api/account/restMobile/next", USER, req -> {
            checkOldMobileCode(sec, req, req.need("验证码", "VerifyCode"), false);
            return Reply.ok(true, "验证成功");
        });

        r.post("api/account/restMobile/sendCodeToNewMobile", SIGNED_USER, req -> {
            String phone = req.need("新手机号", "Mobile_New");
            checkOldMobileCode(sec, req, req.need("验证码", "VerifyCode_OldMobile"), false);
            Accounts.checkPhone(phone);
            if (Accounts.byMobile(store, phone) != null) throw new ApiError(ApiError.ACCOUNT_REGISTERED, "该手机号已被绑定");
            sec.sendCode(phone, NEW_MOBILE);
            return Reply.ok(true, "验证码已发送");
        });

        r.post("api/account/restMobile/confirmChange", USER, req -> {
            String phone = req.need("新手机号", "Mobile_New");
            String oldCode = req.need("验证码", "VerifyCode_OldMobile");
            String newCode = req.need("验证码", "VerifyCode_NewMobile");
            checkOldMobileCode(sec, req, oldCode, false);
            if (!sec.checkCode(phone, NEW_MOBILE, newCode, true)) throw new ApiError(ApiError.FAILURE, "新手机验证码错误或已过期");
            checkOldMobileCode(sec, req, oldCode, true);
            JsonObject change = new JsonObject();
            change.addProperty("mobile", phone);
            store.update("accounts", req.session().accountId, change);
            return Reply.ok(true, "修改成功");
        });

        // ---- certification ----

        // with ID-card photos it goes to audit; name + ID number alone is checked at once
        r.post("api/Account/UnitCertification", USER, req -> {
            String name = req.need("真实姓名", "realName");
            String idcard = req.need("身份证号码", "idcard");
            String emblem = req.str("idcard_emblem");
            String portrait = req.str("idcard_portrait");
            if (!validIdCard(idcard)) throw new ApiError(ApiError.FAILURE, "身份证号码校验失败");
            JsonObject change = new JsonObject();
            change.addProperty("realName", name);
            change.addProperty("idcard", idcard);
            boolean audit = emblem != null || portrait != null;
            if (audit) {
                change.addProperty("idcard_emblem", emblem);
                change.addProperty("idcard_portrait", portrait);
                change.addProperty("auditReason", (String) null);
            }
            change.addProperty("userStatus", audit ? 4 : 1);
            store.update("accounts", req.session().accountId, change);
            return Reply.ok(true, audit ? "提交成功，等待审核" : "验证成功");
        });

        r.get("api/Account/GetUnitCertificationInfo", USER, req -> {
            JsonObject a = req.session().account();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"realName", "idcard", "idcard_emblem", "idcard_portrait", "sex", "email",
                    "provinceCode", "provinceName", "cityCode", "cityName", "areaCode", "areaName", "address"}) {
                o.addProperty(k, Store.s(a, k) == null ? "" : Store.s(a, k));
            }
            o.addProperty("headImg", Store.s(a, "headImg"));
            o.addProperty("telephone", Store.s(a, "mobile"));
            o.addProperty("isAttestation", Store.i(a, "userStatus", 0) == 1);
            return o;
        });

        // the enterprise acted for sends its certification and waits for the audit
        r.post("api/Account/OrgCertification", USER, req -> {
            Session s = req.session();
            if (s.enterprise() == null) throw new ApiError(ApiError.FAILURE, "当前身份不是企业身份");
            JsonObject change = enterpriseForm(req);
            change.addProperty("enterpriseStatus", 4);
            change.add("auditReason", null);
            store.update("enterprises", s.enterpriseId, change);
            return Reply.ok(true, "提交成功，等待审核");
        });

        // a new enterprise with the account as its administrator; answers the enterprise id
        r.post("api/Account/OrgCerateEnteriste", USER, req -> {
            Session s = req.session();
            JsonObject e = enterpriseForm(req);
            String name = Store.s(e, "name");
            if (store.first("enterprises", o -> name.equals(Store.s(o, "name"))) != null) {
                throw new ApiError(ApiError.FAILURE, "该企业已存在");
            }
            e.addProperty("enterpriseStatus", 4);
            e.addProperty("contact", Store.s(s.account(), "realName"));
            e.addProperty("contactMobile", Store.s(s.account(), "mobile"));
            e.addProperty("parentId", Store.s(s.account(), "parentId"));   // who invited the account: it joins as that one's partner
            JsonObject saved = store.insert("enterprises", e);
            String id = Store.s(saved, "id");
            JsonObject no = new JsonObject();
            no.addProperty("enterpriseNo", "E" + id);
            store.update("enterprises", id, no);
            JsonObject m = new JsonObject();
            m.addProperty("accountId", s.accountId);
            m.addProperty("enterpriseId", id);
            m.addProperty("roleCode", "HR_ADMIN");
            m.addProperty("roleName", "管理员");
            m.addProperty("roleType", 0);
            m.addProperty("createTime", Store.now());
            store.insert("memberships", m);
            return Reply.ok(id, "创建成功");
        });

        r.get("api/Account/GetAuthenticationInfo", USER, req -> {
            JsonObject e = req.session().enterprise();
            if (e == null) throw new ApiError(ApiError.FAILURE, "当前身份不是企业身份");
            JsonObject o = new JsonObject();
            o.addProperty("enterpriseName", Store.s(e, "name"));
            for (String k : new String[]{"creditCode", "industry", "staffNumber", "provinceCode", "provinceName", "cityCode",
                    "cityName", "creditImg", "dispatchImg", "address", "enterpriseType", "establishmentTime"}) {
                o.addProperty(k, Store.s(e, k) == null ? "" : Store.s(e, k));
            }
            o.addProperty("logImg", Store.s(e, "logo") == null ? "" : Store.s(e, "logo"));
            JsonObject ind = store.first("industries", i -> Store.s(i, "id").equals(Store.s(e, "industry")));
            o.addProperty("industryText", ind == null ? Store.s(e, "industry") : Store.s(ind, "name"));
            o.addProperty("isAttestation", Store.i(e, "enterpriseStatus", 0) == 1);
            return o;
        });

        // AuditState as the review screen reads it: 1 passed, 2 rejected (with Reason), 3 abandoned, 4 in review, 5 frozen
        r.post("api/Account/AuditResult", USER, req -> {
            Session s = req.session();
            JsonObject rec = s.enterprise() != null ? s.enterprise() : s.account();
            JsonObject o = new JsonObject();
            o.addProperty("AuditState", Accounts.identityStatus(s));
            o.addProperty("Reason", Store.s(rec, "auditReason"));
            return o;
        });

        // ---- uploads ----

        r.post("api/File/UploadImage", USER, req -> {
            JsonObject f = new JsonObject();
            f.addProperty("owner", req.session().owner());
            f.addProperty("tag", req.integer(0, "Tag"));
            f.addProperty("url", "upload/" + store.newId() + ".jpg");
            return Store.s(store.insert("files", f), "url");
        });

        // several images at once (enterprise photos): one stored file and url per part
        r.post("api/File/BatchAddUpload", USER, req -> {
            JsonArray list = new JsonArray();
            for (int i = 0; i < req.parts(); i++) {
                JsonObject f = new JsonObject();
                f.addProperty("owner", req.session().owner());
                f.addProperty("tag", req.integer(0, "Tag"));
                f.addProperty("url", "upload/" + store.newId() + ".jpg");
                JsonObject o = new JsonObject();
                o.addProperty("url", Store.s(store.insert("files", f), "url"));
                list.add(o);
            }
            return list;
        });

        // an upload token of the upload storage stand-in (stub.qiniu): images and other files go to their own bucket
        r.get("api/Qiniu/GetToken", USER, req -> stub.qiniu.UploadStorage.uploadToken(req.integer(0, "type") == 0 ? "meltetia-images" : "meltetia-files"));

        r.post("api/UserPhoto/Add", USER, req -> photoInfo(addPhoto(store, req)));

        // one stored photo per file part of the request
        r.post("api/UserPhoto/BatchAddUpload", USER, req -> {
            JsonArray list = new JsonArray();
            for (int i = 0; i < req.parts(); i++) {
                JsonObject p = addPhoto(store, req);
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(Store.s(p, "id").replaceAll("\\D", "")));
                o.addProperty("url", Store.s(p, "imageUrl"));
                list.add(o);
            }
            return list;
        });

        r.get("api/UserPhoto/List", USER, req -> {
            String owner = req.session().owner();
            int tag = req.integer(0, "Tag");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : store.find("photos", o -> owner.equals(Store.s(o, "owner")) && Store.i(o, "tag", 0) == tag)) {
                list.add(photoInfo(p));
            }
            return Store.list(list);
        });

        r.get("api/UserPhoto/Delete", USER, req -> {
            String owner = req.session().owner();
            String id = req.need("id", "id");
            JsonObject p = store.first("photos", o -> owner.equals(Store.s(o, "owner"))
                    && Store.s(o, "id").replaceAll("\\D", "").equals(id));
            if (p == null) throw new ApiError(ApiError.FAILURE, "图片不存在");
            store.delete("photos", Store.s(p, "id"));
            return Reply.ok(true, "删除成功");
        });

        // ---- Mine tab: personal and company info ----

        Router.Handler savePersonal = req -> {
            JsonObject change = new JsonObject();
            for (String k : new String[]{"sex", "position", "email", "provinceCode", "provinceName", "cityCode", "cityName",
                    "areaCode", "areaName", "address", "realName"}) {
                String v = req.str(k);
                if (v != null) change.addProperty(k, v);
            }
            String head = req.str("headImage");
            if (head != null) change.addProperty("headImg", head);
            store.update("accounts", req.session().accountId, change);
            return Reply.ok(true, "保存成功");
        };
        r.post("api/account/SaveMessByPersonal", USER, savePersonal);
        r.post("api/account/SaveMessByUser", USER, savePersonal);

        r.post("api/Account/SaveUserBaseOrg", USER, req -> {
            Session s = req.session();
            if (s.enterprise() == null) throw new ApiError(ApiError.FAILURE, "当前身份不是企业身份");
            JsonObject change = new JsonObject();
            for (String k : new String[]{"address", "cityCode", "cityName", "provinceCode", "provinceName", "districtCode",
                    "districtName", "contact", "contactMobile", "email", "enterpriseCategory", "industry", "logo", "remark",
                    "staffNumber", "videourl"}) {
                String v = req.str(k);
                if (v != null) change.addProperty(k, v);
            }
            store.update("enterprises", s.enterpriseId, change);
            return Reply.ok(true, "保存成功");
        });

        r.post("api/Data/Industrys", PUBLIC, req -> store.all("industries"));

        // ---- settings, announcements, statistics ----

        r.post("api/Sys/About", PUBLIC, req -> store.setting("about"));

        r.post("api/Sys/SubmitOpinions", USER, req -> {
            String content = req.need("反馈内容", "Content");
            JsonObject o = new JsonObject();
            o.addProperty("owner", req.session().owner());
            o.addProperty("accountId", req.session().accountId);
            o.addProperty("content", content);
            o.addProperty("createTime", Store.now());
            store.insert("opinions", o);
            return Reply.ok(true, "提交成功");
        });

        // news of one type (1 公告, others 系统通知), newest first
        r.get("api/Message/GetSysNews", USER, req -> {
            String type = String.valueOf(req.integer(1, "type"));
            return Store.page(Store.newestFirst(store.find("notices", o -> type.equals(Store.s(o, "messageType"))), "createTime"), req);
        });

        r.post("api/HrByApp/QueryRecruittatisticsList", USER, req -> recruitStatistics(store, req));
    }

    private static void checkOldMobileCode(Security sec, Req req, String code, boolean consume) {
        String phone = Store.s(req.session().account(), "mobile");
        if (!sec.checkCode(phone, OLD_MOBILE, code, consume)) throw new ApiError(ApiError.FAILURE, "验证码错误或已过期");
    }

    /** 18-digit Chinese ID number with its check digit. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String check = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return check.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** The enterprise fields of the certification form (the app's RegisterPostInfo). */
    private static JsonObject enterpriseForm(Req req) {
        JsonObject e = new JsonObject();
        e.addProperty("name", req.need("企业名称", "enterpriseName"));
        e.addProperty("creditCode", req.need("信用代码", "creditCode"));
        e.addProperty("creditImg", req.need("营业执照", "creditImg"));
        for (String k : new String[]{"industry", "staffNumber", "dispatchImg", "provinceCode", "provinceName", "cityCode",
                "cityName", "adminName", "adminPosition", "userRole"}) {
            e.addProperty(k, req.str(k));
        }
        String logo = req.str("logImg");
        if (logo != null) e.addProperty("logo", logo);
        return e;
    }

    private static JsonObject addPhoto(Store store, Req req) {
        JsonObject p = new JsonObject();
        p.addProperty("owner", req.session().owner());
        p.addProperty("tag", req.integer(0, "Tag"));
        p.addProperty("createTime", Store.now());
        JsonObject saved = store.insert("photos", p);
        JsonObject url = new JsonObject();
        url.addProperty("imageUrl", "photo/" + Store.s(saved, "id") + ".jpg");
        return store.update("photos", Store.s(saved, "id"), url);
    }

    private static JsonObject photoInfo(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", Integer.parseInt(Store.s(p, "id").replaceAll("\\D", "")));
        o.addProperty("ImageUrl", Store.s(p, "imageUrl"));
        return o;
    }

    /**
     * The employees the organisation acted for recruited: status 0 all / 1 on the job / 2 left
     * (queryType), a time window on the entry date (queryTimeType 0 all, 1 today, 2 yesterday,
     * 3 this week, 4 this month, or startDate..endDate), employer / supplier and keyword filters;
     * with the counts of the filtered records.
     */
    private static Object recruitStatistics(Store store, Req req) {
        String owner = req.session().owner();
        int status = req.integer(0, "queryType");
        int timeType = req.integer(0, "queryTimeType");
        String keyword = req.str("keyWord");
        String employer = req.str("wageEnterpriseId");
        String supplier = req.str("supplierId");
        String from = req.str("startDate");
        String to = req.str("endDate");
        LocalDate today = LocalDate.parse(Store.today());
        if (from == null && to == null) {
            switch (timeType) {
                case 1: from = to = today.toString(); break;
                case 2: from = to = today.minusDays(1).toString(); break;
                case 3: from = today.with(DayOfWeek.MONDAY).toString(); to = today.toString(); break;
                case 4: from = today.withDayOfMonth(1).toString(); to = today.toString(); break;
                default: break;
            }
        }
        String start = from, end = to;
        List<JsonObject> rows = new ArrayList<>();
        int departed = 0, onJob = 0;
        for (JsonObject e : store.find("employees", o -> owner.equals(Store.s(o, "owner")))) {
            String entry = Store.s(e, "entryDate");
            int st = Store.i(e, "status", 1);
            if (status != 0 && st != status) continue;
            if (employer != null && !employer.equals(Store.s(e, "enterpriseId"))) continue;
            if (supplier != null && !supplier.equals(Store.s(e, "supplierId"))) continue;
            if (keyword != null && !Store.like(Store.s(e, "userName"), keyword) && !Store.like(Store.s(e, "mobile"), keyword)) continue;
            if (start != null && (entry == null || entry.compareTo(start) < 0)) continue;
            if (end != null && (entry == null || entry.compareTo(end) > 0)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("employeeId", Store.s(e, "id"));
            o.addProperty("realName", Store.s(e, "userName"));
            o.addProperty("mobile", Store.s(e, "mobile"));
            o.addProperty("entryTime", entry);
            o.addProperty("leaveTime", Store.s(e, "leaveTime"));
            o.addProperty("leaveType", st == 2 ? 1 : 0);
            o.addProperty("status", st);
            o.addProperty("wageEnterprise", Store.s(e, "enterpriseName"));
            o.addProperty("supplier", Store.s(e, "supplierName"));
            rows.add(o);
            if (st == 2) departed++; else onJob++;
        }
        rows.sort((x, y) -> String.valueOf(Store.s(y, "entryTime")).compareTo(String.valueOf(Store.s(x, "entryTime"))));
        JsonObject page = Store.page(rows, req.integer(1, "Index"), req.integer(10, "Size"));
        JsonObject stat = new JsonObject();
        stat.addProperty("sumNum", rows.size());
        stat.addProperty("departureNum", departed);
        stat.addProperty("inductionNum", onJob);
        page.add("statisticalData", stat);
        return page;
    }
}
