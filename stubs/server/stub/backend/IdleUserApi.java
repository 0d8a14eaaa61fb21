// Stand-in for the app's own backend (see stubs/server/README.md): collected idle people.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;

import static stub.backend.Router.Access.USER;

/**
 * List collection ("idleUsers", the app's ListCollectionInfo keys): people an organisation
 * collected (by hand or through its collection page), status "N" idle or "Y" placed. Placing
 * signs them up ("enrolls", status 1) for one of the organisation's orders under way as 供人方.
 * Sex and age are read from the ID number.
 */
final class IdleUserApi implements Api {
    static final String IDLE = "idleUsers";

    @Override
    public void register(Router r, Backend b) {
        Store store = b.store();

        r.get("api/Data/GetId", USER, req -> store.newId());

        r.get("api/IdleUser/GetIdleUserPlacementInfo", USER, req -> {
            String owner = req.session().owner();
            JsonObject o = new JsonObject();
            o.addProperty("placementNum", String.valueOf(store.count(IDLE, u -> owner.equals(Store.s(u, "owner")) && "Y".equals(Store.s(u, "status")))));
            o.addProperty("waitPlacementNum", String.valueOf(store.count(IDLE, u -> owner.equals(Store.s(u, "owner")) && "N".equals(Store.s(u, "status")))));
            return o;
        });

        r.get("api/IdleUser/GetIdleUserList", USER, req -> {
            String owner = req.session().owner();
            String keyword = req.str("keyword");
            String flag = req.str("statusFlag");
            List<JsonObject> list = store.find(IDLE, u -> owner.equals(Store.s(u, "owner"))
                    && (flag == null || flag.equals(Store.s(u, "status")))
                    && (Store.like(Store.s(u, "userName"), keyword) || Store.like(Store.s(u, "mobile"), keyword) || Store.like(Store.s(u, "idCard"), keyword)));
            return Store.page(Store.newestFirst(list, "createTime"), req);
        });

        r.get("api/IdleUser/GetIdleUserDetail", USER, req -> {
            JsonObject u = mine(store, req, req.need("id", "id"));
            JsonArray orders = new JsonArray();
            for (JsonObject e : store.find(SignUpApi.ENROLLS, e -> Store.s(u, "id").equals(Store.s(e, "idleUserId")))) {
                JsonObject o = new JsonObject();
                o.addProperty("orderNo", Store.s(e, "orderNo"));
                o.addProperty("plantName", Store.s(e, "plantName"));
                o.addProperty("registrationTime", Store.s(e, "createTime"));
                o.addProperty("serverUserName", Store.s(e, "zrServerUserName"));
                o.addProperty("statusDesc", Store.s(e, "statusDesc"));
                orders.add(o);
            }
            u.add("enrollOrderList", orders);
            u.addProperty("registrationTime", Store.s(u, "createTime"));
            u.addProperty("status", "Y".equals(Store.s(u, "status")) ? 1 : 0);
            return u;
        });

        r.post("api/IdleUser/AddIdleUser", USER, req -> {
            String owner = req.session().owner();
            JsonObject u = person(store, req);
            String idCard = Store.s(u, "idCard");
            if (store.count(IDLE, x -> owner.equals(Store.s(x, "owner")) && idCard.equals(Store.s(x, "idCard"))) > 0) {
                throw new ApiError(ApiError.FAILURE, "该身份证号已登记");
            }
            String id = req.str("id");
            if (id != null && store.get(IDLE, id) != null) throw new ApiError(ApiError.FAILURE, "请勿重复提交");
            u.addProperty("id", id);
            u.addProperty("owner", owner);
            u.addProperty("status", "N");
            u.addProperty("statusText", "待安置");
            u.addProperty("createUserId", req.session().accountId);
            store.insert(IDLE, u);
            return null;
        });

        r.post("api/IdleUser/UpdateIdleUser", USER, req -> {
            JsonObject u = mine(store, req, req.need("id", "id"));
            JsonObject c = person(store, req);
            String owner = req.session().owner();
            String idCard = Store.s(c, "idCard");
            if (store.count(IDLE, x -> owner.equals(Store.s(x, "owner")) && idCard.equals(Store.s(x, "idCard"))
                    && !Store.s(u, "id").equals(Store.s(x, "id"))) > 0) {
                throw new ApiError(ApiError.FAILURE, "该身份证号已登记");
            }
            store.update(IDLE, Store.s(u, "id"), c);
            return null;
        });

        r.post("api/IdleUser/DeleteIdleUser", USER, req -> {
            List<String> ids = SignUpApi.ids(req);
            if (ids.isEmpty()) throw new ApiError(ApiError.ARGUMENT, "请选择需要删除的人员");
            for (String id : ids) mine(store, req, id);
            for (String id : ids) store.delete(IDLE, id);
            return null;
        });

        // signs the chosen idle people up for an order under way where the caller supplies people
        r.post("api/IdleUser/PlacementIdleUser", USER, req -> {
            String owner = req.session().owner();
            // the order is named by its number (进场申请单号); orderId is the demand's or the order's id
            String number = req.str("orderNumber");
            JsonObject byNumber = number == null ? null
                    : store.first(OrdersApi.ORDERS, o -> number.equals(Store.s(o, "OrderNumber")) && OrdersApi.isParty(o, owner));
            JsonObject order = byNumber != null ? byNumber : OrdersApi.order(store, req, req.need("订单", "orderId"));
            int state = Store.i(order, "OrderTypeId", 0);
            if (!owner.equals(Store.s(order, "jdOwner")) || !(state == 1 || state == 9 || state == 10)) {
                throw new ApiError(ApiError.FAILURE, "该订单不可安置人员");
            }
            List<String> ids = SignUpApi.ids(req);
            if (ids.isEmpty()) throw new ApiError(ApiError.ARGUMENT, "请选择需要安置的人员");
            for (String id : ids) {
                if (!"N".equals(Store.s(mine(store, req, id), "status"))) throw new ApiError(ApiError.FAILURE, "所选人员已安置");
            }
            for (String id : ids) {
                JsonObject u = store.get(IDLE, id);
                JsonObject e = new JsonObject();
                e.addProperty("orderId", Store.s(order, "id"));
                e.addProperty("orderNo", Store.s(order, "OrderNumber"));
                e.addProperty("orderTitle", Store.s(order, "Title"));
                e.addProperty("plantName", Store.s(order, "PlantName"));
                e.addProperty("idleUserId", id);
                for (String k : new String[]{"userName", "idCard", "mobile", "sex", "age", "nation", "nativePlace"}) e.add(k, u.get(k));
                e.addProperty("status", 1);
                e.addProperty("statusDesc", SignUpApi.STATUS_TEXT[1]);
                e.addProperty("grServerUserName", Store.s(order, "JdUserName"));
                e.addProperty("zrServerUserName", Store.s(order, "FdUserName"));
                store.insert(SignUpApi.ENROLLS, e);
                JsonObject c = new JsonObject();
                c.addProperty("status", "Y");
                c.addProperty("statusText", "已安置");
                c.addProperty("plantName", Store.s(order, "PlantName"));
                c.addProperty("serverUserName", Store.s(order, "FdUserName"));
                store.update(IDLE, id, c);
            }
            return null;
        });

        // orders under way where the caller supplies people, as choices for placing
        r.get("api/Order/GetIdleOrders", USER, req -> {
            String owner = req.session().owner();
            String keyword = req.str("keyword");
            String plantId = req.str("plantId");
            List<JsonObject> list = store.find(OrdersApi.ORDERS, o -> owner.equals(Store.s(o, "jdOwner"))
                    && Arrays_contains(Store.i(o, "OrderTypeId", 0), 1, 9, 10)
                    && (plantId == null || plantId.equals(Store.s(o, "plantId")))
                    && (Store.like(Store.s(o, "Title"), keyword) || Store.like(Store.s(o, "FdUserName"), keyword)));
            list.replaceAll(o -> {
                JsonObject v = OrdersApi.view(store, o, owner);
                JsonObject bean = new JsonObject();
                bean.addProperty("id", Store.s(o, "id"));
                bean.addProperty("orderNo", Store.s(o, "orderNo"));
                bean.addProperty("orderNumber", Store.s(o, "OrderNumber"));
                bean.addProperty("plantId", Store.s(o, "plantId"));
                bean.addProperty("enterpriseName", Store.s(o, "PlantName"));
                bean.addProperty("serverUserName", Store.s(o, "FdUserName"));
                bean.addProperty("title", Store.s(o, "Title"));
                bean.addProperty("unitType", Store.s(o, "unitType"));
                bean.addProperty("persionCount", Store.i(o, "PersionCount", 0));
                bean.addProperty("recruitQuantity", Store.i(o, "PersionCount", 0));
                bean.addProperty("totalApplication", Store.i(v, "TotalApplication", 0));
                bean.addProperty("unitPriceFrom", OrdersApi.num(o, "CollaboratePrice"));
                bean.addProperty("unitPriceTo", OrdersApi.num(o, "CollaboratePrice"));
                bean.addProperty("provinceName", Store.s(o, "provinceName"));
                bean.addProperty("cityName", Store.s(o, "cityName"));
                bean.addProperty("deadLine", Store.s(o, "LimitedDeliveryTime"));
                return bean;
            });
            return Store.page(list, req);
        });
    }

    private static boolean Arrays_contains(int v, int... of) {
        for (int x : of) if (x == v) return true;
        return false;
    }

    private static JsonObject mine(Store store, Req req, String id) {
        JsonObject u = store.get(IDLE, id);
        if (u == null || !req.session().owner().equals(Store.s(u, "owner"))) throw new ApiError(ApiError.FAILURE, "人员不存在");
        return u;
    }

    /** Name, ID number, nation and mobile from the request, with sex, age and birthplace code read from the ID number. */
    private static JsonObject person(Store store, Req req) {
        JsonObject u = new JsonObject();
        u.addProperty("userName", req.need("姓名", "userName"));
        String idCard = req.need("身份证号", "idCard").toUpperCase();
        if (!idCard.matches("\\d{17}[\\dX]")) throw new ApiError(ApiError.ARGUMENT, "身份证号格式不正确");
        u.addProperty("idCard", idCard);
        u.addProperty("nation", req.str("nation"));
        u.addProperty("mobile", req.str("mobile"));
        u.addProperty("sex", (idCard.charAt(16) - '0') % 2 == 1 ? "男" : "女");
        int born = Integer.parseInt(idCard.substring(6, 10));
        u.addProperty("age", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - born));
        u.addProperty("nativePlace", nativePlace(store, idCard));
        return u;
    }

    /** 籍贯: the province and city of the ID card's region code (its first digits), from "regions". */
    private static String nativePlace(Store store, String idCard) {
        JsonObject p = store.first("regions", g -> (idCard.substring(0, 2) + "0000").equals(Store.s(g, "code")));
        JsonObject c = store.first("regions", g -> (idCard.substring(0, 4) + "00").equals(Store.s(g, "code")));
        return p == null ? null : Store.s(p, "name") + (c == null ? "" : Store.s(c, "name"));
    }
}
