// Stand-in for the app's own backend (see stubs/server/README.md): recruit demands and HR supply offers.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static stub.backend.Router.Access.USER;

/**
 * Recruit demands ("demands", the app's PostOrderInfo keys; status 0 draft, 4 published,
 * 5 closed) and HR supply offers ("humanResources", the app's HumanResource keys; status
 * 1 published, 2 closed), both owned by the organisation that posted them. Applying to supply
 * people for a demand, or to take people from an offer, opens an order between both sides in
 * "payOrders" (the orders area's collection, OrderManagementInfo keys): the one who must answer
 * reviews it there (OrderTypeId -4 waits for the 招人方, -3 for the 供人方).
 */
final class DemandsApi implements Api {
    static final String PAY_ORDERS = "payOrders";

    @Override
    public void register(Router r, Backend b) {
        Store store = b.store();

        // ---- recruit demands ----
        r.get("api/Order/GetOrders", USER, req -> {
            String owner = req.session().owner();
            int status = req.integer(-1, "status");
            String keyword = req.str("keyword");
            List<JsonObject> list = Store.newestFirst(store.find("demands", o -> owner.equals(Store.s(o, "owner"))
                    && (status < 0 || Store.i(o, "status", 0) == status)
                    && Store.like(Store.s(o, "title"), keyword)), "addDate");
            for (JsonObject o : list) withCounts(store, o);
            return Store.page(list, req);
        });

        r.get("api/Order/GetOrderDetail", USER, req -> {
            JsonObject o = store.get("demands", req.need("id", "id"));
            if (o == null) throw new ApiError(ApiError.FAILURE, "该需求不存在");
            if (Store.i(o, "status", 0) != 4 && !req.session().owner().equals(Store.s(o, "owner"))) {
                throw new ApiError(ApiError.FAILURE, "该需求已关闭");
            }
            // the viewer's certification: the details screen lets only a certified one apply or call
            o.addProperty("userStatus", Accounts.identityStatus(req.session()));
            // the workplace the screen shows: the employer enterprise's address, else the demand's own work area
            JsonObject p = store.get("factories", Store.s(o, "plantId"));
            o.addProperty("companyProvinceName", p != null ? Store.s(p, "provinceName") : Store.s(o, "provinceWorkName"));
            o.addProperty("companyCitName", p != null ? Store.s(p, "cityName") : Store.s(o, "cityWorkName"));
            o.addProperty("companyDistrictName", p != null ? Store.s(p, "districtName") : null);
            o.addProperty("companyAddress", p != null ? Store.s(p, "address") : Store.s(o, "workAddress"));
            return withCounts(store, o);
        });

        r.post("api/Order/PostOrderBase", USER, req -> {
            Session s = req.session();
            boolean draft = "true".equalsIgnoreCase(req.str("isDraft"));
            JsonObject body = req.body();
            String title = req.need("标题", "title");
            if (!draft) {
                if (req.integer(0, "recruitQuantity") <= 0) throw new ApiError(ApiError.ARGUMENT, "请输入招聘人数");
                double price = num(req.str("unitPriceFrom"));
                if (price <= 0) throw new ApiError(ApiError.ARGUMENT, "请输入合作单价");
                String deadLine = req.need("截止日期", "deadLine");
                if (deadLine.compareTo(Store.today()) < 0) throw new ApiError(ApiError.ARGUMENT, "截止日期不能早于今天");
            }
            JsonObject rec = new JsonObject();
            for (String k : new String[]{"title", "plantId", "recruitQuantity", "isAssure", "provinceWorkCode", "cityWorkCode",
                    "districtWorkCode", "workAddress", "deadLine", "unitPriceFrom", "unitPriceTo", "requirements", "dataType",
                    "unitType", "peopleType", "fdOrdersXq", "dispatchType", "jobTypeCode", "jobTypeName"}) {
                if (body.has(k) && !body.get(k).isJsonNull()) rec.add(k, body.get(k));
            }
            // the form sends one price: the range's top is the same price
            if (!rec.has("unitPriceTo") && rec.has("unitPriceFrom")) rec.add("unitPriceTo", rec.get("unitPriceFrom"));
            rec.addProperty("provinceWorkName", regionName(store, Store.s(rec, "provinceWorkCode")));
            rec.addProperty("cityWorkName", regionName(store, Store.s(rec, "cityWorkCode")));
            rec.addProperty("provinceCode", Store.s(rec, "provinceWorkCode"));
            rec.addProperty("provinceName", Store.s(rec, "provinceWorkName"));
            rec.addProperty("cityCode", Store.s(rec, "cityWorkCode"));
            rec.addProperty("cityName", Store.s(rec, "cityWorkName"));
            JsonObject plant = store.get("factories", Store.s(rec, "plantId"));
            rec.addProperty("plantName", plant == null ? null : Store.s(plant, "enterpriseName"));
            rec.addProperty("status", draft ? 0 : 4);
            rec.addProperty("statusDesc", draft ? "草稿" : "发布中");
            if (!draft) rec.addProperty("auditDate", Store.today());
            String id = req.str("id");
            JsonObject old = id == null ? null : store.get("demands", id);
            JsonObject saved;
            if (old != null) {
                if (!s.owner().equals(Store.s(old, "owner"))) throw new ApiError(ApiError.FAILURE, "该需求不存在");
                saved = store.update("demands", id, rec);
            } else {
                JsonObject e = s.enterprise();
                JsonObject a = s.account();
                rec.addProperty("owner", s.owner());
                rec.addProperty("serverUserId", s.owner());
                rec.addProperty("userId", s.accountId);
                rec.addProperty("serverUserName", e != null ? Store.s(e, "name") : Store.s(a, "realName"));
                rec.addProperty("serverUserLogo", e != null ? Store.s(e, "logo") : Store.s(a, "headImg"));
                rec.addProperty("serverMobile", Store.s(a, "mobile"));
                rec.addProperty("fdName", Store.s(a, "realName"));
                rec.addProperty("fdUserNo", Store.s(a, "userNo"));   // the publisher's chat account
                rec.addProperty("addDate", Store.now());
                rec.addProperty("orderNo", "ZR" + store.newId());
                if (id != null) rec.addProperty("id", id);
                saved = store.insert("demands", rec);
            }
            JsonObject o = new JsonObject();
            o.addProperty("OrderId", Store.s(saved, "id"));
            o.addProperty("OrderNumber", Store.s(saved, "orderNo"));
            o.addProperty("IsPay", 0);
            return o;
        });

        r.post("api/Order/OrderOn", USER, req -> demandStatus(store, req, 5, 4, "发布中", "只有已关闭的需求可以发布"));
        r.post("api/Order/OrderOff", USER, req -> demandStatus(store, req, 4, 5, "已关闭", "只有发布中的需求可以关闭"));
        r.post("api/Order/OrderDelete", USER, req -> {
            JsonObject o = own(store, req, "demands", req.need("id", "id"), "该需求不存在");
            if (store.count(PAY_ORDERS, x -> Store.s(o, "id").equals(Store.s(x, "Fd_OrdersId"))) > 0) {
                throw new ApiError(ApiError.FAILURE, "该需求已有接单，不能删除");
            }
            store.delete("demands", Store.s(o, "id"));
            return Reply.ok(null, "删除成功");
        });

        // orders received on a demand (the app reads them as JdHumanResourceInfo)
        r.get("api/Order/GetFdXqJdList", USER, req -> {
            JsonObject o = own(store, req, "demands", req.need("id", "id"), "该需求不存在");
            return Store.page(Store.newestFirst(store.find(PAY_ORDERS, x -> Store.s(o, "id").equals(Store.s(x, "Fd_OrdersId"))
                    && Store.s(x, "FdHumanResourceId") == null), "CreateTime"), req);
        });

        // the demand behind an order, as either side of it sees it
        r.get("api/OrderPay/GetOrderOrdersPhotoInfo", USER, req -> {
            String number = req.need("orderNumber", "orderNumber");
            String owner = req.session().owner();
            JsonObject order = store.first(PAY_ORDERS, x -> number.equals(Store.s(x, "OrderNumber"))
                    && (owner.equals(Store.s(x, "fdOwner")) || owner.equals(Store.s(x, "jdOwner"))));
            if (order == null) throw new ApiError(ApiError.FAILURE, "订单不存在");
            JsonObject d = store.get("demands", Store.s(order, "Fd_OrdersId"));
            if (d == null) throw new ApiError(ApiError.FAILURE, "该需求不存在");
            return withCounts(store, d);
        });

        // Offer people for someone's published demand
        r.post("api/Order/PostOrderApply", USER, req -> {
            Session s = req.session();
            JsonObject d = store.get("demands", req.need("需求", "fdOrderId"));
            if (d == null || Store.i(d, "status", 0) != 4) throw new ApiError(ApiError.FAILURE, "该需求已关闭");
            if (s.owner().equals(Store.s(d, "owner"))) throw new ApiError(ApiError.FAILURE, "不能申请自己发布的需求");
            int num = req.integer(0, "cooperationNum");
            if (num <= 0) throw new ApiError(ApiError.ARGUMENT, "请输入合作人数");
            if (num > Store.i(d, "recruitQuantity", 0)) throw new ApiError(ApiError.ARGUMENT, "合作人数不能超过招聘人数");
            boolean assure = "1".equals(req.str("isAssure"));
            double deposit = num(req.str("performAmount"));
            if (assure && (deposit < 1 || deposit > 999)) throw new ApiError(ApiError.ARGUMENT, "保证金须在1-999元之间");
            String again = req.str("orderNo");
            if (again == null && store.count(PAY_ORDERS, x -> Store.s(d, "id").equals(Store.s(x, "Fd_OrdersId"))
                    && s.owner().equals(Store.s(x, "jdOwner")) && Store.i(x, "OrderTypeId", 0) < 1 && Store.i(x, "OrderTypeId", 0) != -2) > 0) {
                throw new ApiError(ApiError.FAILURE, "您已申请过该需求，请等待对方审核");
            }
            JsonObject o = order(store, s, Store.s(d, "owner"), s.owner(), -4);
            o.addProperty("Fd_OrdersId", Store.s(d, "id"));
            o.addProperty("Title", Store.s(d, "title"));
            o.addProperty("PersionCount", num);
            o.addProperty("CollaboratePrice", num(Store.s(d, "unitPriceFrom")));
            o.addProperty("unitType", Store.s(d, "unitType"));
            o.addProperty("CPTypeDesc", cpType(Store.s(d, "unitType")));
            o.addProperty("IsAssure", assure ? "1" : "0");
            o.addProperty("Deposit", assure ? deposit : 0.0);
            o.addProperty("LimitedDeliveryTime", req.str("latestDeliveryTime"));
            o.addProperty("PlanDeliveryRate", req.str("latestDeliveryRate"));
            o.addProperty("plantId", Store.s(d, "plantId"));
            o.addProperty("PlantName", Store.s(d, "plantName"));
            o.addProperty("provinceCode", Store.s(d, "provinceCode"));
            o.addProperty("provinceName", Store.s(d, "provinceName"));
            o.addProperty("cityCode", Store.s(d, "cityCode"));
            o.addProperty("cityName", Store.s(d, "cityName"));
            for (String k : new String[]{"peopleBl", "ageRange", "nation", "remarks"}) o.addProperty(k, req.str(k));
            return Store.s(store.insert(PAY_ORDERS, o), "id");
        });

        r.get("api/humanresource/GetGwyPriceMarkInfo", USER, req -> store.all("priceMarks"));

        // whether the caller's identity may see a company's contact (the company and the caller)
        r.get("api/Supplier/GetSupplierInfoByEnterpriseUserIdAndUserId", USER, req -> {
            JsonObject e = store.get("enterprises", req.need("EnterpriseUserId", "EnterpriseUserId"));
            if (e == null) throw new ApiError(ApiError.FAILURE, "企业不存在");
            JsonObject o = new JsonObject();
            o.addProperty("Id", Store.s(e, "id"));
            o.addProperty("Name", Store.s(e, "name"));
            o.addProperty("ContactName", Store.s(e, "contact"));
            o.addProperty("ContactMobile", Store.s(e, "contactMobile"));
            return o;
        });

        // a share of a demand to WeChat counts for the new-user gift pack
        r.post("api/NewGiftPack/UpdateNewGiftPackStatus", USER, req -> {
            JsonObject c = new JsonObject();
            c.addProperty("giftPackShared", true);
            store.update("accounts", req.session().accountId, c);
            return null;
        });

        // ---- HR supply offers ----
        r.get("api/Data/GetId", USER, req -> store.newId());

        r.get("api/HumanResource/GetMyHumanResourceList", USER, req -> {
            String owner = req.session().owner();
            int status = req.integer(-1, "status");
            return Store.page(Store.newestFirst(store.find("humanResources", o -> owner.equals(Store.s(o, "owner"))
                    && (status < 0 || Store.i(o, "status", 1) == status)), "createTime"), req);
        });

        r.post("api/HumanResource/AddHumanResource", USER, req -> {
            Session s = req.session();
            String id = req.need("id", "id");
            if (store.get("humanResources", id) != null) throw new ApiError(ApiError.FAILURE, "请勿重复提交");
            JsonObject rec = offer(store, req);
            JsonObject e = s.enterprise();
            rec.addProperty("id", id);
            rec.addProperty("owner", s.owner());
            rec.addProperty("enterpriseId", s.owner());
            rec.addProperty("enterpriseName", e != null ? Store.s(e, "name") : Store.s(s.account(), "realName"));
            rec.addProperty("enterpriseLogo", e != null ? Store.s(e, "logo") : Store.s(s.account(), "headImg"));
            rec.addProperty("mobile", Store.s(s.account(), "mobile"));
            rec.addProperty("fdName", Store.s(s.account(), "realName"));
            rec.addProperty("fdUserNo", Store.s(s.account(), "userNo"));   // the publisher's chat account
            rec.addProperty("status", 1);
            rec.addProperty("statusDesc", "发布中");
            rec.addProperty("createTime", Store.now());
            rec.addProperty("createTimeText", Store.today());
            store.insert("humanResources", rec);
            return Reply.ok(null, "发布成功");
        });

        r.post("api/HumanResource/UpdateHumanResource", USER, req -> {
            JsonObject o = own(store, req, "humanResources", req.need("id", "id"), "该资源不存在");
            store.update("humanResources", Store.s(o, "id"), offer(store, req));
            return Reply.ok(null, "修改成功");
        });

        r.post("api/HumanResource/Up", USER, req -> offerStatus(store, req, 2, 1, "发布中", "只有已关闭的资源可以发布"));
        r.post("api/HumanResource/Down", USER, req -> offerStatus(store, req, 1, 2, "已关闭", "只有发布中的资源可以关闭"));

        r.get("api/HumanResource/Delete", USER, req -> {
            JsonObject o = own(store, req, "humanResources", req.need("id", "id"), "该资源不存在");
            if (store.count(PAY_ORDERS, x -> Store.s(o, "id").equals(Store.s(x, "FdHumanResourceId"))) > 0) {
                throw new ApiError(ApiError.FAILURE, "该资源已有合作订单，不能删除");
            }
            store.delete("humanResources", Store.s(o, "id"));
            return Reply.ok(null, "删除成功");
        });

        // cooperation orders received on one of my offers
        r.get("api/humanresource/GetHumanResourceJdList", USER, req -> {
            JsonObject o = own(store, req, "humanResources", req.need("id", "id"), "该资源不存在");
            return Store.page(Store.newestFirst(store.find(PAY_ORDERS,
                    x -> Store.s(o, "id").equals(Store.s(x, "FdHumanResourceId"))), "CreateTime"), req);
        });

        // Take people from someone's published offer for one of my published demands
        r.post("api/humanresource/PostResourcesApplyOrder", USER, req -> {
            Session s = req.session();
            JsonObject h = store.get("humanResources", req.need("资源", "fdHumanResourceId"));
            if (h == null || Store.i(h, "status", 1) != 1) throw new ApiError(ApiError.FAILURE, "该资源已关闭");
            if (s.owner().equals(Store.s(h, "owner"))) throw new ApiError(ApiError.FAILURE, "不能申请自己发布的资源");
            // the app sends an empty orderNo: the demand picked on the form only fills its fields
            String orderNo = req.str("orderNo");
            JsonObject d = orderNo == null ? null
                    : store.first("demands", x -> orderNo.equals(Store.s(x, "orderNo")) && s.owner().equals(Store.s(x, "owner")));
            if (orderNo != null && (d == null || Store.i(d, "status", 0) != 4)) throw new ApiError(ApiError.FAILURE, "请选择发布中的需求");
            int num = req.integer(0, "cooperationNum");
            if (num <= 0) throw new ApiError(ApiError.ARGUMENT, "请输入合作人数");
            if (num > Store.i(h, "humanNumber", 0)) throw new ApiError(ApiError.ARGUMENT, "合作人数不能超过可供人数");
            boolean assure = "1".equals(req.str("isAssure"));
            double deposit = num(req.str("performAmount"));
            if (assure && (deposit < 1 || deposit > 999)) throw new ApiError(ApiError.ARGUMENT, "保证金须在1-999元之间");
            JsonObject o = order(store, s, s.owner(), Store.s(h, "owner"), -3);
            o.addProperty("FdHumanResourceId", Store.s(h, "id"));
            o.addProperty("Fd_OrdersId", Store.s(d, "id"));
            o.addProperty("Title", Store.s(h, "title"));
            o.addProperty("PersionCount", num);
            o.addProperty("CollaboratePrice", num(req.str("unitPrice")));
            o.addProperty("unitType", req.str("unitType"));
            o.addProperty("CPTypeDesc", cpType(req.str("unitType")));
            o.addProperty("IsAssure", assure ? "1" : "0");
            o.addProperty("Deposit", assure ? deposit : 0.0);
            o.addProperty("LimitedDeliveryTime", req.str("latestDeliveryTime"));
            o.addProperty("PlanDeliveryRate", req.str("latestDeliveryRate"));
            o.addProperty("plantId", req.str("enterpriseCode"));
            JsonObject plant = store.get("factories", req.str("enterpriseCode"));
            o.addProperty("PlantName", plant == null ? Store.s(d, "plantName") : Store.s(plant, "enterpriseName"));
            for (String k : new String[]{"workMode", "workBc", "peopleBl", "ageRange", "nation", "remarks",
                    "provinceCode", "provinceName", "cityCode", "cityName"}) {
                o.addProperty(k, req.str(k));
            }
            return Store.s(store.insert(PAY_ORDERS, o), "id");
        });
    }

    private static double num(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String regionName(Store store, String code) {
        if (code == null) return null;
        JsonObject r = store.first("regions", o -> code.equals(Store.s(o, "code")));
        return r == null ? null : Store.s(r, "name");
    }

    private static String cpType(String unitType) {
        return unitType == null ? "" : unitType.replace("元", "");
    }

    /** A record of the caller's own organisation (else the refusal). */
    private static JsonObject own(Store store, Req req, String coll, String id, String refusal) {
        JsonObject o = store.get(coll, id);
        if (o == null || !req.session().owner().equals(Store.s(o, "owner"))) throw new ApiError(ApiError.FAILURE, refusal);
        return o;
    }

    private static JsonObject withCounts(Store store, JsonObject d) {
        String id = Store.s(d, "id");
        d.addProperty("enrollCount", store.count(PAY_ORDERS, x -> id.equals(Store.s(x, "Fd_OrdersId"))));
        if (!d.has("requirements")) d.add("requirements", new JsonArray());
        return d;
    }

    private static Object demandStatus(Store store, Req req, int from, int to, String desc, String refusal) {
        JsonObject o = own(store, req, "demands", req.need("id", "id"), "该需求不存在");
        if (Store.i(o, "status", 0) != from) throw new ApiError(ApiError.FAILURE, refusal);
        if (to == 4 && Store.s(o, "deadLine") != null && Store.s(o, "deadLine").compareTo(Store.today()) < 0) {
            throw new ApiError(ApiError.FAILURE, "需求已过截止日期，请编辑后发布");
        }
        JsonObject c = new JsonObject();
        c.addProperty("status", to);
        c.addProperty("statusDesc", desc);
        if (to == 4) c.addProperty("auditDate", Store.today());
        store.update("demands", Store.s(o, "id"), c);
        return Reply.ok(null, "操作成功");
    }

    private static Object offerStatus(Store store, Req req, int from, int to, String desc, String refusal) {
        JsonObject o = own(store, req, "humanResources", req.need("id", "id"), "该资源不存在");
        if (Store.i(o, "status", 1) != from) throw new ApiError(ApiError.FAILURE, refusal);
        JsonObject c = new JsonObject();
        c.addProperty("status", to);
        c.addProperty("statusDesc", desc);
        store.update("humanResources", Store.s(o, "id"), c);
        return Reply.ok(null, "操作成功");
    }

    /** The fields of an offer form (AddHumanResource / UpdateHumanResource), checked. */
    private static JsonObject offer(Store store, Req req) {
        req.need("标题", "title");
        int number = req.integer(0, "humanNumber");
        if (number <= 0) throw new ApiError(ApiError.ARGUMENT, "请输入人数");
        int from = req.integer(0, "ageStart"), to = req.integer(0, "ageEnd");
        if (from > 0 && to > 0 && from > to) throw new ApiError(ApiError.ARGUMENT, "年龄范围不正确");
        if (num(req.str("unitPrice")) <= 0) throw new ApiError(ApiError.ARGUMENT, "请输入单价");
        JsonObject rec = new JsonObject();
        for (String k : new String[]{"title", "endTime", "provinceCode", "provinceName", "cityCode", "cityName", "areaCode",
                "areaName", "jobTypeCode", "jobTypeName", "peopleProvinceCode", "peopleCityCode", "remark", "peopleType",
                "workMonth", "crDate", "isAddSqyw", "isAssure", "unitPrice", "peopleRatio", "isLbd", "isZb", "nation", "unitType"}) {
            rec.addProperty(k, req.str(k));
        }
        rec.addProperty("humanNumber", number);
        rec.addProperty("ageStart", from);
        rec.addProperty("ageEnd", to);
        rec.addProperty("isLimitRegion", "true".equalsIgnoreCase(req.str("isLimitRegion")) || req.str("provinceCode") != null);
        rec.addProperty("isLimitJobType", "true".equalsIgnoreCase(req.str("isLimitJobType")));
        rec.addProperty("peopleProvinceName", regionName(store, req.str("peopleProvinceCode")));
        rec.addProperty("peopleCityName", regionName(store, req.str("peopleCityCode")));
        rec.addProperty("crDateText", req.str("crDate"));
        rec.addProperty("endTimeText", req.str("endTime"));
        return rec;
    }

    /** A new order between the 招人方 (fd) and the 供人方 (jd), waiting in the given state. */
    private static JsonObject order(Store store, Session s, String fdOwner, String jdOwner, int state) {
        JsonObject o = new JsonObject();
        o.addProperty("OrderNumber", "DD" + store.newId());
        o.addProperty("orderNo", "GD" + store.newId());
        o.addProperty("fdOwner", fdOwner);
        o.addProperty("jdOwner", jdOwner);
        o.addProperty("FdUserName", orgName(store, fdOwner));
        o.addProperty("JdUserName", orgName(store, jdOwner));
        o.addProperty("fdUserPhone", orgPhone(store, fdOwner));
        o.addProperty("jdUserPhone", orgPhone(store, jdOwner));
        o.addProperty("HeadImage", Store.s(s.enterprise() != null ? s.enterprise() : s.account(), s.enterprise() != null ? "logo" : "headImg"));
        o.addProperty("OrderTypeId", state);
        o.addProperty("OrderStatus", state == -4 ? "待招人方审核" : "待供人方审核");
        o.addProperty("OrderJdType", state == -4 ? 0 : 1);
        o.addProperty("RealDeposit", 0.0);
        o.addProperty("ReturnDeposit", 0.0);
        o.addProperty("CompensationAmount", 0.0);
        o.addProperty("ContractStatus", -1);
        o.addProperty("ContractRemarks", "");
        o.addProperty("CreateTime", Store.now());
        return o;
    }

    private static String orgName(Store store, String owner) {
        JsonObject e = store.get("enterprises", owner);
        if (e != null) return Store.s(e, "name");
        JsonObject a = store.get("accounts", owner);
        return a == null ? null : Store.s(a, "realName");
    }

    private static String orgPhone(Store store, String owner) {
        JsonObject e = store.get("enterprises", owner);
        if (e != null && Store.s(e, "contactMobile") != null) return Store.s(e, "contactMobile");
        JsonObject m = store.first("memberships", x -> owner.equals(Store.s(x, "enterpriseId")));
        JsonObject a = store.get("accounts", m != null ? Store.s(m, "accountId") : owner);
        return a == null ? null : Store.s(a, "mobile");
    }
}
