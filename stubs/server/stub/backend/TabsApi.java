// Stand-in for the app's own backend (see stubs/server/README.md): messages tab, resident manager, service centre.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.Router.Access.USER;

/**
 * The IM profile of the signed-in user ("imProfiles") and the customer-service IM account
 * (setting "imServiceUserNo"). The employers where the organisation's staff work, with
 * on-job and today's entry counts from "employees", and the advances waiting for approval
 * ("advances" pending approval, orderStatus 1). The service centre ("stations", one per owner): open, read,
 * save; and the region lists ("regions": code, name, parentCode, level 1-3).
 */
final class TabsApi implements Api {
    @Override
    public void register(Router r, Backend b) {
        Store store = b.store();

        r.get("api/Account/PortraitSet", USER, req -> {
            JsonObject a = req.session().account();
            String userNo = req.str("userNo") != null ? req.str("userNo") : Store.s(a, "userNo");
            if (!userNo.equals(Store.s(a, "userNo"))) throw new ApiError(ApiError.FAILURE, "只能设置自己的头像");
            JsonObject p = new JsonObject();
            p.addProperty("userNo", userNo);
            p.addProperty("nickName", Store.s(a, "realName"));
            p.addProperty("faceUrl", Store.s(a, "headImg"));
            JsonObject old = store.first("imProfiles", o -> userNo.equals(Store.s(o, "userNo")));
            return old == null ? store.insert("imProfiles", p) : store.update("imProfiles", Store.s(old, "id"), p);
        });

        r.get("api/Account/GetIMServiceUserNo", USER, req -> {
            String no = store.setting("imServiceUserNo") == null ? null : store.setting("imServiceUserNo").getAsString();
            if (no == null) throw new ApiError(ApiError.FAILURE, "暂无在线客服");
            return no;
        });

        r.get("api/HrByApp/GetResidentFactoryManageList", USER, req -> {
            Session s = req.session();
            String owner = s.owner();
            String today = Store.today();
            Map<String, JsonObject> employers = new LinkedHashMap<>();
            int onJob = 0, todayIn = 0;
            for (JsonObject e : store.find("employees", o -> owner.equals(Store.s(o, "owner")))) {
                String id = Store.s(e, "enterpriseId");
                JsonObject row = employers.computeIfAbsent(id, k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("employerId", k);
                    o.addProperty("employerName", Store.s(e, "enterpriseName"));
                    o.addProperty("currentJobCount", 0);
                    o.addProperty("todayInductionCount", 0);
                    return o;
                });
                String leave = Store.s(e, "leaveTime");
                if (leave == null || leave.isEmpty()) {
                    row.addProperty("currentJobCount", Store.i(row, "currentJobCount", 0) + 1);
                    onJob++;
                }
                String in = Store.s(e, "entryDate");
                if (in != null && in.startsWith(today)) {
                    row.addProperty("todayInductionCount", Store.i(row, "todayInductionCount", 0) + 1);
                    todayIn++;
                }
            }
            JsonObject ent = s.enterprise();
            boolean resign = ent != null && Store.b(ent, "resignationEnable");
            JsonArray list = new JsonArray();
            for (JsonObject row : employers.values()) {
                row.addProperty("isResignationEnable", resign);
                list.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("employers", list);
            o.addProperty("enterpriseId", owner);
            o.addProperty("enterpriseName", ent == null ? Store.s(s.account(), "realName") : Store.s(ent, "name"));
            o.addProperty("isResignationEnable", resign);
            o.addProperty("totalJobCount", onJob);
            o.addProperty("totaltodayJobCount", todayIn);
            o.addProperty("advanceApprovalCount", store.count("advances",
                    a -> owner.equals(Store.s(a, "owner")) && Store.i(a, "orderStatus", -1) == 1));
            o.addProperty("userId", s.accountId);
            return o;
        });

        // --- service centre ---
        r.get("api/WeStation/RegisterWeStation", USER, req -> {
            String owner = req.session().owner();
            if (station(store, owner) != null) throw new ApiError(ApiError.FAILURE, "服务站已开通");
            JsonObject o = new JsonObject();
            o.addProperty("owner", owner);
            o.addProperty("status", 1);
            JsonObject e = req.session().enterprise();
            o.addProperty("companyName", e == null ? Store.s(req.session().account(), "realName") : Store.s(e, "name"));
            store.insert("stations", o);
            return Reply.ok(null, "开通成功");
        });

        r.get("api/WeStation/GetWeStationInfo", USER, req -> {
            JsonObject st = station(store, req.session().owner());
            if (st == null) throw new ApiError(ApiError.FAILURE, "尚未开通服务站");
            st.remove("owner");
            return st;
        });

        r.post("api/WeStation/SaveWeStation", USER, req -> {
            JsonObject st = station(store, req.session().owner());
            if (st == null) throw new ApiError(ApiError.FAILURE, "尚未开通服务站");
            String name = req.need("服务站名称", "companyName");
            String phone = req.need("联系电话", "contactPhone");
            JsonObject c = new JsonObject();
            c.addProperty("companyName", name);
            c.addProperty("contactPhone", phone);
            for (String k : new String[]{"companyLogo", "serverWorkTime", "provinceName", "cityName", "districtName",
                    "companyAddress", "serverProjectSelect", "companyIntroduce", "companyShowIamge", "companyShowVideo",
                    "companyAddressCode", "serviceWx", "longitude", "latitude"}) {
                c.addProperty(k, req.str(k));
            }
            store.update("stations", Store.s(st, "id"), c);
            return Reply.ok(null, "保存成功");
        });

        r.post("api/Data/Provices", USER, req -> regions(store, 1, null));
        r.post("api/Data/Citys", USER, req -> regions(store, 2, req.need("ParentCode", "ParentCode")));
        r.post("api/Data/Boroughs", USER, req -> regions(store, 3, req.need("ParentCode", "ParentCode")));
    }

    private static JsonObject station(Store store, String owner) {
        return store.first("stations", o -> owner.equals(Store.s(o, "owner")));
    }

    /** Regions of a level (under a parent), in the app's Province / City / District keys. */
    private static List<JsonObject> regions(Store store, int level, String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : store.find("regions", o -> Store.i(o, "level", 0) == level
                && (parent == null || parent.equals(Store.s(o, "parentCode"))))) {
            JsonObject o = new JsonObject();
            String code = Store.s(g, "code"), name = Store.s(g, "name"), up = Store.s(g, "parentCode");
            if (level == 1) {
                o.addProperty("provCode", code);
                o.addProperty("provName", name);
            } else if (level == 2) {
                o.addProperty("cityCode", code);
                o.addProperty("cityName", name);
                o.addProperty("provCode", up);
            } else {
                o.addProperty("districtCode", code);
                o.addProperty("districtName", name);
                o.addProperty("cityCode", up);
            }
            out.add(o);
        }
        return out;
    }
}
