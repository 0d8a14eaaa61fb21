// Stand-in for the app's own backend (see stubs/server/README.md): sign-ups of orders.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static stub.backend.Router.Access.USER;

/**
 * Sign-ups ("enrolls", the app's SignUpInfo keys): people the 供人方 signed up for an
 * order (orderId = a "payOrders" record). status 1 待面试, 2 待入职 (interview passed), 3 已入职,
 * 4 已离职, 5 已淘汰. The 招人方 manages them (pass, onboard, eliminate, leave, make regular); the
 * 供人方 reads their history. An order's counts (applied, passed, hired, delivered) come from them.
 */
final class SignUpApi implements Api {
    static final String ENROLLS = "enrolls";

    @Override
    public void register(Router r, Backend b) {
        Store store = b.store();

        r.get("api/Supplier/GetEnrollManagerList", USER, req -> list(store, req, 0));
        r.get("api/Supplier/GetEnrollRecordList", USER, req -> list(store, req, 1));

        r.get("api/Supplier/GetEnrollRecordInfo", USER, req -> enroll(store, req, req.need("id", "Id")));

        r.post("api/Supplier/EnrollPass", USER, req -> change(store, req, ids(req), "已通过面试", 2, 1));

        r.post("api/Supplier/EnrollEntry", USER, req -> {
            String day = req.need("入职日期", "officeTime");
            return change(store, req, ids(req), "入职成功", 3, t -> t.addProperty("officeTime", day), 1, 2);
        });

        r.post("api/Supplier/EnrollOut", USER, req -> change(store, req, ids(req), "已淘汰", 5, 1, 2));

        r.post("api/Supplier/EnrollResign", USER, req -> {
            String day = req.need("离职日期", "resignTime");
            String reason = req.str("resignReason");
            String leave = req.str("isLeave");
            return change(store, req, ids(req), "离职成功", 4, t -> {
                t.addProperty("resignTime", day);
                t.addProperty("resignReason", reason);
                t.addProperty("isLeave", leave);
            }, 3);
        });

        r.post("api/Supplier/EnrollPromotion", USER, req -> {
            String id = req.need("id", "id");
            String day = req.need("转正日期", "promotionTime");
            List<String> one = new ArrayList<>();
            one.add(id);
            return change(store, req, one, "转正成功", 3, t -> t.addProperty("promotionTime", day), 3);
        });
    }

    private interface Edit {
        void apply(JsonObject changes);
    }

    /** side 0: the 招人方's management list; 1: the 供人方's history. */
    private static Object list(Store store, Req req, int side) {
        String owner = req.session().owner();
        String orderId = req.str("orderId");
        int status = req.integer(-1, "Status");
        String keyword = req.str("keyword");
        List<JsonObject> list = store.find(ENROLLS, e -> {
            JsonObject o = store.get(OrdersApi.ORDERS, Store.s(e, "orderId"));
            return o != null && owner.equals(OrdersApi.party(o, side))
                    && (orderId == null || orderId.equals(Store.s(e, "orderId")))
                    && (status < 0 || Store.i(e, "status", 1) == status || (status == 1 && Store.i(e, "status", 1) == 2))
                    && (Store.like(Store.s(e, "userName"), keyword) || Store.like(Store.s(e, "mobile"), keyword));
        });
        Store.newestFirst(list, "createTime");
        return Store.page(list, req);
    }

    /** One sign-up of an order the caller is a party of. */
    private static JsonObject enroll(Store store, Req req, String id) {
        JsonObject e = store.get(ENROLLS, id);
        JsonObject o = e == null ? null : store.get(OrdersApi.ORDERS, Store.s(e, "orderId"));
        if (o == null || !OrdersApi.isParty(o, req.session().owner())) throw new ApiError(ApiError.FAILURE, "报名记录不存在");
        return e;
    }

    private static Object change(Store store, Req req, List<String> ids, String done, int to, int... from) {
        return change(store, req, ids, done, to, t -> { }, from);
    }

    /** Moves every sign-up in ids from one of the states in from to the state to (only the 招人方 may). */
    private static Object change(Store store, Req req, List<String> ids, String done, int to, Edit edit, int... from) {
        if (ids.isEmpty()) throw new ApiError(ApiError.ARGUMENT, "请选择人员");
        List<JsonObject> found = new ArrayList<>();
        for (String id : ids) {
            JsonObject e = enroll(store, req, id);
            JsonObject o = store.get(OrdersApi.ORDERS, Store.s(e, "orderId"));
            if (!OrdersApi.isFd(o, req.session().owner())) throw new ApiError(ApiError.FAILURE, "只有招人方可以操作");
            boolean ok = false;
            for (int f : from) ok |= Store.i(e, "status", 1) == f;
            if (!ok) throw new ApiError(ApiError.FAILURE, Store.s(e, "userName") + "当前状态不可操作");
            found.add(e);
        }
        for (JsonObject e : found) {
            JsonObject c = new JsonObject();
            c.addProperty("status", to);
            c.addProperty("statusDesc", STATUS_TEXT[to]);
            if (to == 2) c.addProperty("interviewTime", Store.now());
            edit.apply(c);
            store.update(ENROLLS, Store.s(e, "id"), c);
        }
        return Reply.ok(null, done);
    }

    static final String[] STATUS_TEXT = {"", "待面试", "待入职", "已入职", "已离职", "已淘汰"};

    /** idList from a form (one field per id) or a JSON array. */
    static List<String> ids(Req req) {
        List<String> ids = new ArrayList<>(req.all("idList"));
        if (ids.size() == 1 && ids.get(0).startsWith("[")) {
            JsonArray arr = JsonParser.parseString(ids.get(0)).getAsJsonArray();
            ids.clear();
            for (JsonElement x : arr) ids.add(x.getAsString());
        }
        return ids;
    }

    /** Fills an order's counts from its sign-ups: applied, passed the interview, hired, delivered. */
    static void counts(Store store, JsonObject order) {
        String id = Store.s(order, "id");
        int total = 0, pass = 0, hired = 0, working = 0;
        for (JsonObject e : store.find(ENROLLS, e -> id.equals(Store.s(e, "orderId")))) {
            int s = Store.i(e, "status", 1);
            total++;
            if (s >= 2 && s <= 4) pass++;
            if (s == 3 || s == 4) hired++;
            if (s == 3) working++;
        }
        order.addProperty("TotalApplication", total);
        order.addProperty("Pass", pass);
        order.addProperty("Hired", hired);
        order.addProperty("ActualDeliverNum", working);
        int people = Store.i(order, "PersionCount", 0);
        order.addProperty("RealDeliveryRate", people == 0 ? "0" : String.valueOf(working * 100 / people));
    }
}
