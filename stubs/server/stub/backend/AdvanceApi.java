// Stand-in for the app's own backend (see stubs/server/README.md): salary advances.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.backend.Router.Access.USER;

/**
 * Salary advances ("advances", the app's AdvanceInfo keys) of an organisation's staff:
 * orderStatus 1 待审批, 2 审批通过, 3 审批不通过, 6 作废; once approved, lendingStatus 2 待放款,
 * 4 已放款, 5 拒绝放款. Disbursing goes through a payment stand-in that pays nothing: the advance
 * stays 待放款 and the answer says so. The single-advance limit is the setting "advanceMaxAmount".
 */
final class AdvanceApi implements Api {
    static final String ADVANCES = "advances";

    @Override
    public void register(Router r, Backend b) {
        Store store = b.store();

        r.get("api/HrByApp/GetHrisAdvanceSalaryInfoList", USER, req -> list(store, req, false));
        r.get("api/HrByApp/GetHrisAdvanceLendingInfoList", USER, req -> list(store, req, true));

        r.get("api/HrByApp/GetHrisAdvanceSalaryDetailInfo", USER, req -> {
            JsonObject o = new JsonObject();
            o.add("hrisAdvanceSalaryInfo", mine(store, req, req.need("id", "id")));
            return o;
        });

        r.post("api/HrByApp/BatchApproved", USER, req -> {
            String amount = req.str("approvedAmount");
            String name = Store.s(req.session().account(), "realName");
            return change(store, req, "orderNos", 1, "orderStatus", (old, a) -> {
                a.addProperty("orderStatus", 2);
                a.addProperty("orderStatusDesc", "审批通过");
                a.addProperty("approvedAmount", amount != null ? Double.parseDouble(amount) : OrdersApi.num(old, "amount"));
                a.addProperty("approvedName", name);
                a.addProperty("approvedNo", req.session().accountId);
                a.addProperty("approvedTime", Store.now());
                a.addProperty("lendingStatus", "2");
            });
        });

        r.post("api/HrByApp/UnDoBatchApproved", USER, req -> {
            String reason = req.str("approvedFailReason");
            return change(store, req, "orderNos", 1, "orderStatus", (old, a) -> {
                a.addProperty("orderStatus", 3);
                a.addProperty("orderStatusDesc", "审批不通过");
                a.addProperty("approvedFailReason", reason);
                a.addProperty("approvedName", Store.s(req.session().account(), "realName"));
                a.addProperty("approvedTime", Store.now());
            });
        });

        r.post("api/HrByApp/UnDoBatchNullify", USER, req -> {
            String reason = req.str("approvedCanceReason");
            return change(store, req, "orderNos", 2, "lendingStatus", (old, a) -> {
                a.addProperty("orderStatus", 6);
                a.addProperty("orderStatusDesc", "已作废");
                a.addProperty("approvedCanceReason", reason);
            });
        });

        r.post("api/HrisSystemPc/BatchLendRefuse", USER, req -> {
            String reason = req.str("payRefuseReason");
            return change(store, req, "orderNos", 2, "lendingStatus", (old, a) -> {
                a.addProperty("lendingStatus", "5");
                a.addProperty("payRefuseReason", reason);
                a.addProperty("payRefuseTime", Store.now());
            });
        });

        // disbursing: the payment stand-in pays nothing, so the advances stay 待放款
        r.post("api/PaymentGeneral/SubimtAdvance", USER, req -> {
            List<String> ids = list(req, "advanceSalaryIds");
            if (ids.isEmpty()) throw new ApiError(ApiError.ARGUMENT, "请选择预支记录");
            for (String id : ids) {
                if (Store.i(mine(store, req, id), "lendingStatus", 0) != 2) throw new ApiError(ApiError.FAILURE, "所选记录不是待放款状态");
            }
            Backend.log("payment stand-in: advances " + ids + " not paid (channel " + req.str("paymentMode") + ")");
            JsonObject o = new JsonObject();
            o.addProperty("noticecode", 1);
            o.addProperty("noticemessage", "支付未完成，款项未发放");
            return o;
        });

        r.post("api/HrByApp/AddAdvanceSalary", USER, req -> {
            String owner = req.session().owner();
            JsonObject a = new JsonObject();
            a.addProperty("owner", owner);
            a.addProperty("enterpriseId", req.need("用工单位", "enterpriseId"));
            a.addProperty("enterpriseName", req.str("enterpriseName"));
            a.addProperty("employeeId", req.need("预支人", "employeeId"));
            a.addProperty("userName", req.str("userName"));
            a.addProperty("idCard", req.str("idCard"));
            double amount;
            try {
                amount = Double.parseDouble(req.need("预支金额", "amount"));
            } catch (NumberFormatException e) {
                throw new ApiError(ApiError.ARGUMENT, "预支金额不正确");
            }
            if (amount <= 0 || amount > maxAmount(store)) throw new ApiError(ApiError.FAILURE, "预支金额不可大于单笔最大可预支金额");
            a.addProperty("amount", amount);
            a.addProperty("applyRemarks", req.str("applyRemarks"));
            a.addProperty("orderNo", "YZ" + store.newId());
            a.addProperty("applyTime", Store.now());
            a.addProperty("acitonNo", req.session().accountId);
            a.addProperty("acitonName", Store.s(req.session().account(), "realName"));
            a.addProperty("orderStatus", 1);
            a.addProperty("orderStatusDesc", "待审批");
            store.insert(ADVANCES, a);
            return null;
        });

        // what the person had approved this calendar month
        r.get("api/HrByApp/GetMonthApprovedAmount", USER, req -> {
            String employee = req.need("employeeId", "employeeId");
            String month = Store.today().substring(0, 7);
            double sum = 0;
            for (JsonObject a : store.find(ADVANCES, a -> employee.equals(Store.s(a, "employeeId"))
                    && Store.i(a, "orderStatus", 0) == 2 && String.valueOf(Store.s(a, "approvedTime")).startsWith(month))) {
                sum += OrdersApi.num(a, "approvedAmount");
            }
            return String.valueOf(sum);
        });

        r.get("api/HrByApp/GetMaxAmountConfig", USER, req -> String.valueOf(maxAmount(store)));

        // the people picker of an advance: the organisation's staff on the job at the employer, by name
        r.get("api/HrByApp/GetEmployeeByEnterpriseIdDropList", USER, req -> {
            String owner = req.session().owner();
            String employer = req.str("enterpriseId");
            String name = req.str("userName");
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject e : store.find("employees", e -> owner.equals(Store.s(e, "owner"))
                    && StaffApi.ON_JOB.equals(Store.s(e, "status"))
                    && (employer == null || employer.equals(Store.s(e, "enterpriseId")))
                    && Store.like(Store.s(e, "userName"), name))) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", Store.s(e, "id"));
                o.addProperty("userName", Store.s(e, "userName"));
                o.addProperty("idCard", Store.s(e, "idCard"));
                o.addProperty("mobile", Store.s(e, "mobile"));
                people.add(o);
            }
            return Store.page(people, req);
        });
    }

    private interface Edit {
        void apply(JsonObject advance, JsonObject changes);
    }

    private static double maxAmount(Store store) {
        JsonElement e = store.setting("advanceMaxAmount");
        return e == null || e.isJsonNull() ? 2000 : e.getAsDouble();
    }

    /** The advances (or, lending, the approved ones) of the caller's organisation with the screens' filters. */
    private static Object list(Store store, Req req, boolean lending) {
        String owner = req.session().owner();
        int status = req.integer(-1, "orderStatus");
        int lendingStatus = req.integer(-1, "lendingStatus");
        String keyword = req.str("keyWord");
        String field = req.str("keyWordCode");
        boolean onlyMine = req.integer(-1, "isMe") == 1;
        String fromApply = req.str("startApplyDate"), toApply = req.str("endApplyDate");
        String fromApproved = req.str("startApprovedDate"), toApproved = req.str("endApprovedDate");
        List<JsonObject> list = store.find(ADVANCES, a -> owner.equals(Store.s(a, "owner"))
                && (status < 0 || Store.i(a, "orderStatus", 0) == status)
                && (!lending || Store.i(a, "orderStatus", 0) == 2)
                && (lendingStatus < 0 || Store.i(a, "lendingStatus", 0) == lendingStatus)
                && (!onlyMine || req.session().accountId.equals(Store.s(a, "approvedNo")))
                && matches(a, field, keyword)
                && within(Store.s(a, "applyTime"), fromApply, toApply)
                && within(Store.s(a, "approvedTime"), fromApproved, toApproved));
        list.replaceAll(a -> {
            a.addProperty("isMe", req.session().accountId.equals(Store.s(a, "approvedNo")) ? 1 : 0);
            return a;
        });
        return Store.page(Store.newestFirst(list, "applyTime"), req);
    }

    private static boolean matches(JsonObject a, String field, String keyword) {
        if (keyword == null) return true;
        if (field != null) return Store.like(Store.s(a, field), keyword);
        return Store.like(Store.s(a, "userName"), keyword) || Store.like(Store.s(a, "stationedName"), keyword)
                || Store.like(Store.s(a, "enterpriseName"), keyword);
    }

    /** A time "yyyy-MM-dd HH:mm:ss" within the days from..to (either may be left out). */
    private static boolean within(String time, String from, String to) {
        if (from == null && to == null) return true;
        if (time == null) return false;
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        return (from == null || day.compareTo(from.substring(0, Math.min(10, from.length()))) >= 0)
                && (to == null || day.compareTo(to.substring(0, Math.min(10, to.length()))) <= 0);
    }

    private static JsonObject mine(Store store, Req req, String id) {
        JsonObject a = store.get(ADVANCES, id);
        if (a == null || !req.session().owner().equals(Store.s(a, "owner"))) throw new ApiError(ApiError.FAILURE, "预支记录不存在");
        return a;
    }

    /** Ids or numbers sent as a JSON array. */
    private static List<String> list(Req req, String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = req.body().get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) out.add(x.getAsString());
        } else {
            out.addAll(SignUpApi.ids(req));
        }
        return out;
    }

    /** Changes every advance whose orderNo is listed, all of which must be in the given state. */
    private static Object change(Store store, Req req, String name, int state, String stateField, Edit edit) {
        String owner = req.session().owner();
        List<String> nos = list(req, name);
        if (nos.isEmpty()) throw new ApiError(ApiError.ARGUMENT, "请选择预支记录");
        List<JsonObject> found = new ArrayList<>();
        for (String no : nos) {
            JsonObject a = store.first(ADVANCES, x -> owner.equals(Store.s(x, "owner")) && no.equals(Store.s(x, "orderNo")));
            if (a == null) throw new ApiError(ApiError.FAILURE, "预支记录不存在");
            if (Store.i(a, stateField, 0) != state) throw new ApiError(ApiError.FAILURE, "所选记录状态已变更，请刷新");
            found.add(a);
        }
        for (JsonObject a : found) {
            JsonObject c = new JsonObject();
            edit.apply(a, c);
            store.update(ADVANCES, Store.s(a, "id"), c);
        }
        return null;
    }
}
