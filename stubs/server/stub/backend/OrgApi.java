// Stand-in for the app's own backend (see stubs/server/README.md): employers, suppliers, recruiting enterprises, member approvals.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.backend.Router.Access.USER;

/**
 * Workbench, organisation side:
 * <ul>
 * <li>"employers": employer units (用工单位) with their residents ("stationeduserIds"); a resident
 * manager sees the employers they are stationed at, an administrator all of the organisation's;</li>
 * <li>"suppliers": labour suppliers;</li>
 * <li>"factories": recruiting enterprises (招聘企业); "factoryLinks": enterprises of other
 * organisations the organisation cooperates with;</li>
 * <li>"invitations": people who asked to join the organisation (status "0" waiting, "1" approved,
 * "2" refused); "roles": the organisation's permission roles (seed).</li>
 * </ul>
 */
final class OrgApi implements Api {
    static final String ADMIN = "HR_ADMIN";

    @Override
    public void register(Router r, Backend b) {
        Store store = b.store();

        // ---- employers ----
        r.get("api/HrByApp/GetWageEnterpriseList", USER, req -> {
            String kw = req.str("wageEnterprise");
            int type = req.integer(-1, "type"), status = req.integer(-1, "hzStatus"), hzType = req.integer(-1, "hzType");
            String me = req.session().accountId;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : employersOf(store, req.session())) {
                if (!Store.like(Store.s(e, "enterpriseName"), kw)) continue;
                if (type == 0 && !residents(e).contains(me)) continue;
                if (status >= 0 && status != Store.i(e, "hzStatus", 1)) continue;
                if (hzType >= 0 && hzType != Store.i(e, "hzType", 1)) continue;
                String id = Store.s(e, "id");
                e.addProperty("currentOnJobCount", String.valueOf(store.count("employees", s -> id.equals(Store.s(s, "enterpriseId"))
                        && StaffApi.ON_JOB.equals(Store.s(s, "status")))));
                e.addProperty("todayInductionCount", String.valueOf(store.count("employees", s -> id.equals(Store.s(s, "enterpriseId"))
                        && Store.today().equals(StaffApi.day(Store.s(s, "entryDate"))))));
                e.addProperty("todayInputCount", String.valueOf(store.count("employees", s -> id.equals(Store.s(s, "enterpriseId"))
                        && Store.today().equals(StaffApi.day(Store.s(s, "createTime"))))));
                out.add(e);
            }
            if ("1".equals(req.str("sortType"))) out.sort((x, y) -> Store.i(y, "currentOnJobCount", 0) - Store.i(x, "currentOnJobCount", 0));
            return Store.page(out, req);
        });
        r.get("api/HrByApp/GetWageEnterprise", USER, req -> StaffApi.mine(store, "employers", req.need("enterpriseId", "enterpriseId"), req));
        r.post("api/HrByApp/CreateWageEnterprise", USER, req -> {
            JsonObject e = employer(req, store);
            e.addProperty("owner", req.session().owner());
            e.addProperty("createUserId", req.session().accountId);
            e.addProperty("hzStatus", 1);
            e.addProperty("hzStatusDesc", "合作中");
            return Reply.ok(store.insert("employers", e).get("id").getAsString(), "创建成功");
        });
        r.post("api/HrByApp/EditWageEnterprise", USER, req -> {
            String id = req.need("id", "id");
            StaffApi.mine(store, "employers", id, req);
            store.update("employers", id, employer(req, store));
            return Reply.ok(id, "修改成功");
        });
        r.post("api/HrByApp/DeleteWageEnterprise", USER, req -> {
            String id = req.need("id", "id");
            StaffApi.mine(store, "employers", id, req);
            if (store.count("employees", s -> id.equals(Store.s(s, "enterpriseId")) && StaffApi.ON_JOB.equals(Store.s(s, "status"))) > 0) {
                throw new ApiError(ApiError.FAILURE, "该用工单位还有在职人员，不能删除");
            }
            store.delete("employers", id);
            return Reply.ok(id, "删除成功");
        });
        // whether the user keeps seeing the employer with these residents
        r.get("api/HrByApp/WageEnterpriseUpdatePermissionVerify", USER, req -> {
            Session s = req.session();
            String ids = req.str("ResidentIds");
            boolean stays = ADMIN.equals(s.roleCode()) || (ids != null && split(ids).contains(s.accountId));
            JsonObject o = new JsonObject();
            o.addProperty("IsCurrentAuthority", stays);
            return o;
        });

        // ---- suppliers ----
        r.get("api/HrByApp/GetSupplierList", USER, req -> {
            String owner = req.session().owner();
            String kw = req.str("Supplier");
            int type = req.integer(-1, "type"), status = req.integer(-1, "status");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sup : Store.newestFirst(store.find("suppliers", x -> owner.equals(Store.s(x, "owner"))
                    && Store.like(Store.s(x, "supplierIName"), kw) && (type < 0 || type == Store.i(x, "type", 0))
                    && (status < 0 || status == Store.i(x, "status", 1))), "createTime")) {
                String id = Store.s(sup, "id");
                sup.addProperty("zzNum", store.count("employees", e -> id.equals(Store.s(e, "supplierId")) && StaffApi.ON_JOB.equals(Store.s(e, "status"))));
                sup.addProperty("rzNum", store.count("employees", e -> id.equals(Store.s(e, "supplierId"))));
                out.add(sup);
            }
            return Store.page(out, req);
        });
        r.get("api/HrByApp/GetHrisSupplierList", USER, req -> {
            String owner = req.session().owner();
            return Store.list(store.find("suppliers", x -> owner.equals(Store.s(x, "owner")) && Store.i(x, "status", 1) == 1));
        });
        r.get("api/HrByApp/GetSupplier", USER, req -> StaffApi.mine(store, "suppliers", req.need("supplierId", "supplierId"), req));
        r.post("api/HrByApp/SaveSupplier", USER, req -> {
            JsonObject sup = supplier(req, store, null);
            sup.addProperty("owner", req.session().owner());
            JsonObject a = req.session().account();
            sup.addProperty("createUser", Store.s(a, "realName"));
            sup.addProperty("createUserNo", Store.s(a, "userNo"));
            sup.addProperty("userNo", Store.s(a, "userNo"));
            sup.addProperty("companyId", req.session().owner());
            return Reply.ok(store.insert("suppliers", sup).get("id").getAsString(), "新增成功");
        });
        r.post("api/HrByApp/EditSupplier", USER, req -> {
            String id = req.need("id", "id");
            StaffApi.mine(store, "suppliers", id, req);
            store.update("suppliers", id, supplier(req, store, id));
            return Reply.ok(id, "修改成功");
        });
        r.post("api/HrByApp/DeleteSupplier", USER, req -> {
            String id = req.need("id", "id");
            StaffApi.mine(store, "suppliers", id, req);
            store.delete("suppliers", id);
            return Reply.ok(id, "删除成功");
        });

        // ---- recruiting enterprises ----
        r.get("api/Wage/GetMyWageEnterprises", USER, req -> {
            String owner = req.session().owner();
            String kw = req.str("Keyword");
            // its own enterprises and the cooperating ones it added (isHzQy 1, the list's badge)
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : store.find("factories", f -> Store.like(Store.s(f, "enterpriseName"), kw))) {
                String id = Store.s(f, "id");
                boolean linked = store.count("factoryLinks", l -> owner.equals(Store.s(l, "owner")) && id.equals(Store.s(l, "factoryId"))) > 0;
                if (!linked && !owner.equals(Store.s(f, "owner"))) continue;
                JsonObject row = f.deepCopy(); // the badge is the viewer's, not the stored enterprise's
                row.addProperty("isHzQy", linked ? 1 : 0);
                out.add(row);
            }
            return Store.page(Store.newestFirst(out, "createTime"), req);
        });
        r.get("api/Wage/GetWageEnterprise", USER, req -> {
            JsonObject f = store.get("factories", req.need("enterpriseId", "enterpriseId"));
            if (f == null) throw new ApiError(ApiError.NOT_FOUND, "企业不存在");
            return f;
        });
        r.post("api/Wage/CreateWageEnterprise", USER, req -> {
            JsonObject f = factory(req, store, null);
            f.addProperty("owner", req.session().owner());
            f.addProperty("createUserId", req.session().accountId);
            f.addProperty("creatorName", Store.s(req.session().account(), "realName"));
            return Reply.ok(store.insert("factories", f).get("id").getAsString(), "创建成功");
        });
        r.post("api/Wage/EditWageEnterprise", USER, req -> {
            String id = req.need("id", "id");
            StaffApi.mine(store, "factories", id, req);
            store.update("factories", id, factory(req, store, id));
            return Reply.ok(id, "修改成功");
        });
        r.post("api/Wage/DeleteWageEnterprise", USER, req -> {
            String id = req.need("id", "id");
            StaffApi.mine(store, "factories", id, req);
            store.delete("factories", id);
            return Reply.ok(id, "删除成功");
        });
        r.get("api/Wage/DeleteImage", USER, req -> {
            String id = req.need("id", "id");
            JsonObject f = StaffApi.mine(store, "factories", id, req);
            JsonArray files = new JsonArray();
            if (f.has("enterpriseFiles") && f.get("enterpriseFiles").isJsonArray()) {
                for (JsonElement e : f.getAsJsonArray("enterpriseFiles")) if (!e.getAsString().equals(req.str("fileName"))) files.add(e);
            }
            JsonObject ch = new JsonObject();
            ch.add("enterpriseFiles", files);
            store.update("factories", id, ch);
            return Reply.ok(id, "删除成功");
        });
        // enterprises of other organisations, and the ones this organisation added
        r.get("api/Wage/GetAppAccountWageEnterprises", USER, req -> {
            String owner = req.session().owner();
            String kw = req.str("enterpriseName");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : store.find("factories", f -> !owner.equals(Store.s(f, "owner")) && Store.like(Store.s(f, "enterpriseName"), kw))) {
                String id = Store.s(f, "id");
                f.addProperty("isHzQy", store.count("factoryLinks", l -> owner.equals(Store.s(l, "owner")) && id.equals(Store.s(l, "factoryId"))) > 0 ? 1 : 0);
                out.add(f);
            }
            return Store.page(out, req);
        });
        r.get("api/Wage/AddAccountWageEnterprise", USER, req -> {
            String owner = req.session().owner();
            String id = req.need("enterpriseId", "enterpriseId");
            if (store.get("factories", id) == null) throw new ApiError(ApiError.NOT_FOUND, "企业不存在");
            if (store.count("factoryLinks", l -> owner.equals(Store.s(l, "owner")) && id.equals(Store.s(l, "factoryId"))) > 0) {
                throw new ApiError(ApiError.FAILURE, "已添加该合作企业");
            }
            JsonObject l = new JsonObject();
            l.addProperty("owner", owner);
            l.addProperty("factoryId", id);
            store.insert("factoryLinks", l);
            return Reply.ok(id, "添加成功");
        });

        // ---- member approvals ----
        r.get("api/Permission/GetInviteUserList", USER, req -> {
            String owner = req.session().owner();
            String status = req.str("status");
            return Store.page(Store.newestFirst(store.find("invitations", i -> owner.equals(Store.s(i, "owner"))
                    && (status == null || status.equals(Store.s(i, "status")))), "CreateTime"), req);
        });
        r.get("api/Permission/GetRoleList", USER, req -> {
            String owner = req.session().owner();
            return Store.list(store.find("roles", x -> owner.equals(Store.s(x, "OrganizationId"))));
        });
        r.post("api/Permission/InviteUserApproved", USER, req -> {
            Session s = req.session();
            if (!ADMIN.equals(s.roleCode())) throw new ApiError(ApiError.FAILURE, "没有审批权限");
            String id = req.need("Id", "Id");
            JsonObject inv = store.get("invitations", id);
            if (inv == null || !s.owner().equals(Store.s(inv, "owner"))) throw new ApiError(ApiError.NOT_FOUND, "申请不存在");
            if (!"0".equals(Store.s(inv, "status"))) throw new ApiError(ApiError.FAILURE, "该申请已处理");
            JsonObject ch = new JsonObject();
            if ("1".equals(req.need("Status", "Status"))) {
                String name = req.need("名称", "Name");
                JsonElement roles = req.str("roleContent") == null ? null : com.google.gson.JsonParser.parseString(req.str("roleContent"));
                if (roles == null || !roles.isJsonArray() || roles.getAsJsonArray().size() == 0) throw new ApiError(ApiError.ARGUMENT, "请选择权限角色");
                // the dialog sends the ids of the roles ticked
                JsonElement first = roles.getAsJsonArray().get(0);
                JsonObject role = first.isJsonObject() ? first.getAsJsonObject() : store.get("roles", first.getAsString());
                if (role == null || !s.owner().equals(Store.s(role, "OrganizationId"))) throw new ApiError(ApiError.ARGUMENT, "权限角色不存在");
                ch.addProperty("status", "1");
                ch.addProperty("Name", name);
                ch.addProperty("position", req.str("position"));
                JsonObject m = new JsonObject();
                JsonObject acc = store.first("accounts", a -> Store.s(inv, "Mobile").equals(Store.s(a, "mobile")));
                m.addProperty("accountId", acc != null ? Store.s(acc, "id") : Store.s(inv, "Mobile"));
                m.addProperty("enterpriseId", s.owner());
                m.addProperty("roleCode", Store.s(role, "roleCode") != null ? Store.s(role, "roleCode") : Store.s(role, "id"));
                m.addProperty("roleName", Store.s(role, "roleName"));
                m.addProperty("position", req.str("position"));
                m.addProperty("memberName", name);
                store.insert("memberships", m);
            } else {
                ch.addProperty("status", "2");
            }
            store.update("invitations", id, ch);
            return Reply.ok(id, "操作成功");
        });
    }

    /** Employers the session's identity works with: all of the organisation's for an administrator, else where it is stationed. */
    static List<JsonObject> employersOf(Store store, Session s) {
        String owner = s.owner();
        boolean admin = ADMIN.equals(s.roleCode());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : Store.newestFirst(store.find("employers", e -> owner.equals(Store.s(e, "owner"))), "createTime")) {
            if (admin || residents(e).contains(s.accountId)) out.add(e);
        }
        return out;
    }

    private static List<String> residents(JsonObject e) {
        List<String> out = new ArrayList<>();
        JsonElement ids = e.get("stationeduserIds");
        if (ids != null && ids.isJsonArray()) for (JsonElement x : ids.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    private static List<String> split(String ids) {
        List<String> out = new ArrayList<>();
        for (String x : ids.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    private static void checkName(String name, String what) {
        if (name == null) throw new ApiError(ApiError.ARGUMENT, what + "名称不能为空");
        if (name.length() < 2 || name.length() > 16) throw new ApiError(ApiError.ARGUMENT, what + "名称长度必须为2~16");
    }

    /** The fields of an employer form (CreateWageEnterprise / EditWageEnterprise). */
    private static JsonObject employer(Req req, Store store) {
        JsonObject body = req.body();
        checkName(req.str("enterpriseName"), "用工单位");
        String id = req.str("id");
        String name = req.str("enterpriseName");
        String owner = req.session().owner();
        if (store.count("employers", e -> owner.equals(Store.s(e, "owner")) && name.equals(Store.s(e, "enterpriseName"))
                && !Store.s(e, "id").equals(id)) > 0) throw new ApiError(ApiError.FAILURE, "用工单位已存在");
        JsonObject e = new JsonObject();
        for (String k : new String[]{"enterpriseName", "enterpriseShortName", "contacts", "contactsTel", "provinceName", "cityName",
                "districtName", "provinceCode", "cityCode", "districtCode", "address", "businessPersonnelId", "businessPersonnel",
                "remark", "hzType", "factoryPrice", "supplierPrice", "employeePrice", "employeeSamePrice"}) {
            if (req.str(k) != null) e.addProperty(k, req.str(k));
        }
        JsonArray ids = body.has("stationeduserIds") && body.get("stationeduserIds").isJsonArray() ? body.getAsJsonArray("stationeduserIds") : new JsonArray();
        JsonArray names = body.has("stationedNames") && body.get("stationedNames").isJsonArray() ? body.getAsJsonArray("stationedNames") : new JsonArray();
        e.add("stationeduserIds", ids);
        e.add("stationedNames", names);
        List<String> n = new ArrayList<>();
        for (JsonElement x : names) n.add(x.getAsString());
        e.addProperty("stationedName", String.join("、", n));
        return e;
    }

    /** The fields of a supplier form (SaveSupplier / EditSupplier). */
    private static JsonObject supplier(Req req, Store store, String id) {
        String name = req.str("supplierIName");
        checkName(name, "供应商");
        String owner = req.session().owner();
        if (store.count("suppliers", x -> owner.equals(Store.s(x, "owner")) && name.equals(Store.s(x, "supplierIName"))
                && !Store.s(x, "id").equals(id)) > 0) throw new ApiError(ApiError.FAILURE, "供应商已存在");
        String phone = req.str("contactPhone");
        if (phone != null && !phone.matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) throw new ApiError(ApiError.ARGUMENT, "联系电话格式不正确");
        JsonObject s = new JsonObject();
        for (String k : new String[]{"supplierIName", "businessFollow", "businessFollowId", "contactPhone", "contactAddress",
                "contacts", "openName", "openBank", "bankCard", "remarks"}) {
            s.addProperty(k, req.str(k) == null ? "" : req.str(k));
        }
        int type = req.integer(2, "type");
        s.addProperty("type", type);
        s.addProperty("typeDesc", new String[]{"", "学校", "工头", "学生代理", "劳务", "其它"}[type >= 1 && type <= 5 ? type : 5]);
        s.addProperty("status", req.integer(1, "status"));
        s.addProperty("statusDesc", req.integer(1, "status") == 1 ? "合作中" : "终止合作");
        return s;
    }

    /** The fields of a recruiting-enterprise form (CreateWageEnterprise / EditWageEnterprise of api/Wage). */
    private static JsonObject factory(Req req, Store store, String id) {
        String name = req.str("enterpriseName");
        checkName(name, "企业");
        if (req.str("provinceCode") == null && req.str("provinceName") == null) throw new ApiError(ApiError.ARGUMENT, "企业所在地不能为空");
        String owner = req.session().owner();
        if (store.count("factories", f -> owner.equals(Store.s(f, "owner")) && name.equals(Store.s(f, "enterpriseName"))
                && !Store.s(f, "id").equals(id)) > 0) throw new ApiError(ApiError.FAILURE, "企业已存在");
        JsonObject f = new JsonObject();
        for (String k : new String[]{"enterpriseName", "provinceName", "cityName", "districtName", "provinceCode", "cityCode",
                "districtCode", "address", "companyIntroduce", "companyAddressCode", "companyShowVideo"}) {
            if (req.str(k) != null) f.addProperty(k, req.str(k));
        }
        JsonElement files = req.body().get("enterpriseFiles");
        f.add("enterpriseFiles", files != null && files.isJsonArray() ? files : new JsonArray());
        f.addProperty("hzStatus", 1);
        return f;
    }
}
