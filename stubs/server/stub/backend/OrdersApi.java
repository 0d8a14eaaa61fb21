// Stand-in for the app's own backend (see stubs/server/README.md): orders between enterprises.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static stub.backend.Router.Access.USER;

/**
 * Orders ("payOrders", the app's OrderManagementInfo keys): a 招人方 (fdOwner, who posted
 * the demand) and a 供人方 (jdOwner, who supplies the people). orderType 0 looks at an order as the
 * 招人方, 1 as the 供人方. OrderTypeId is the state: -4 waits for the 招人方's review, -3 for the
 * 供人方's, -2 refused, -1 deposit due from the 招人方, 0 from the 供人方, 1 under way, 9 / 10 one
 * side confirmed delivery (9: waits for the 招人方, 10: for the 供人方), 3 delivered, 4 not
 * delivered, 5 cancelled, 7 / 8 a compensation claim of the 供人方 / 招人方. Deposits are paid from
 * the wallet or the credit line ("credits"); the Alipay part is a payment stand-in that leaves
 * the order unpaid.
 */
final class OrdersApi implements Api {
    static final String ORDERS = "payOrders";
    static final String CASH_FLOWS = "cashFlows";

    @Override
    public void register(Router r, Backend b) {
        Store store = b.store();

        r.get("api/OrderPay/GetAppPayOrderList", USER, req -> {
            String owner = req.session().owner();
            int side = req.integer(0, "orderType");
            List<Integer> states = tab(req.integer(-1, "orderStatus"));
            String fdOrderId = req.str("fdOrdersId");
            List<JsonObject> list = store.find(ORDERS, o -> owner.equals(party(o, side))
                    && !deletedBy(o, owner)
                    && (states == null || states.contains(Store.i(o, "OrderTypeId", 0)))
                    && (fdOrderId == null || fdOrderId.equals(Store.s(o, "Fd_OrdersId"))));
            Store.newestFirst(list, "CreateTime");
            list.replaceAll(o -> view(store, o, owner));
            return Store.page(list, req);
        });

        r.get("api/OrderPay/GetPayOrderDetail", USER, req -> view(store, order(store, req, req.need("id", "id")), req.session().owner()));

        r.get("api/OrderPay/CanceOrder", USER, req -> {
            JsonObject o = order(store, req, req.need("id", "id"));
            requireState(o, "当前订单不可取消", -4, -3, -1, 0);
            return state(store, o, 5);
        });

        r.get("api/OrderPay/ApplyCompensation", USER, req -> {
            JsonObject o = order(store, req, req.need("id", "id"));
            requireState(o, "当前订单不可申请理赔", 1, 9, 10);
            JsonObject c = new JsonObject();
            c.addProperty("claimFrom", Store.i(o, "OrderTypeId", 1));
            c.addProperty("claimOwner", req.session().owner());
            store.update(ORDERS, Store.s(o, "id"), c);
            return state(store, o, isFd(o, req.session().owner()) ? 8 : 7);
        });

        r.get("api/OrderPay/CanceApplyCompensation", USER, req -> {
            JsonObject o = order(store, req, req.need("id", "id"));
            requireState(o, "当前订单没有理赔申请", 7, 8);
            if (!req.session().owner().equals(Store.s(o, "claimOwner"))) throw new ApiError(ApiError.FAILURE, "只能取消自己的理赔申请");
            return state(store, o, Store.i(o, "claimFrom", 1));
        });

        r.get("api/OrderPay/ConfirmDelivery", USER, req -> {
            JsonObject o = order(store, req, req.need("id", "id"));
            boolean fd = isFd(o, req.session().owner());
            int s = Store.i(o, "OrderTypeId", 0);
            if (s == 1) return state(store, o, fd ? 10 : 9);
            if ((s == 9 && fd) || (s == 10 && !fd)) {
                JsonObject done = new JsonObject();
                done.add("ReturnDeposit", o.get("RealDeposit"));
                done.addProperty("ContractStatus", 0);
                done.addProperty("FinishedTime", Store.now());
                store.update(ORDERS, Store.s(o, "id"), done);
                return state(store, o, 3);
            }
            throw new ApiError(ApiError.FAILURE, s == 9 || s == 10 ? "请等待对方确认交付" : "当前订单不可确认交付");
        });

        r.get("api/OrderPay/OrderDelete", USER, req -> {
            String owner = req.session().owner();
            String no = req.need("orderNo", "orderNo");
            JsonObject o = store.first(ORDERS, x -> no.equals(Store.s(x, "OrderNumber")) && isParty(x, owner));
            if (o == null) throw new ApiError(ApiError.FAILURE, "订单不存在");
            requireState(o, "进行中的订单不可删除", -2, 3, 4, 5, 6);
            JsonArray by = o.has("deletedBy") ? o.getAsJsonArray("deletedBy") : new JsonArray();
            by.add(owner);
            JsonObject c = new JsonObject();
            c.add("deletedBy", by);
            store.update(ORDERS, Store.s(o, "id"), c);
            return null;
        });

        // the 供人方 reviews an order on its HR supply offer (-3), the 招人方 one on its demand (-4)
        r.post("api/humanresource/CheckResourceOrder", USER, req -> review(store, req, -3, 0));
        r.post("api/OrderPay/CheckFdXqOrder", USER, req -> review(store, req, -4, -1));

        // the deal terms of an order, by its number
        r.get("api/OrderPay/GetApplyOrderHzDetail", USER, req -> terms(byNumber(store, req, req.need("orderNumber", "orderNumber"))));
        r.get("api/humanresource/GetJdOrderHumanResourceInfo", USER, req -> terms(byNumber(store, req, req.need("orderNo", "orderNo"))));

        r.get("api/OrderPay/GetPayingInfo", USER, req -> {
            JsonObject o = byNumber(store, req, req.need("orderNumber", "orderNumber"));
            JsonObject c = credit(store, req.session().owner());
            double amount = amount(o);
            double wallet = num(c, "WalletAmount");
            JsonObject info = new JsonObject();
            info.addProperty("orderNumber", Store.s(o, "OrderNumber"));
            info.addProperty("personAmountNeeded", Store.i(o, "PersionCount", 0));
            info.addProperty("deposit", num(o, "Deposit"));
            info.addProperty("orderAmount", amount);
            info.addProperty("walletAmount", wallet);
            info.addProperty("walletRealPayAmount", Math.min(wallet, amount));
            info.addProperty("creditAvailableAmount", num(c, "CreditAvailableAmount"));
            return info;
        });

        // 2: Alipay (the wallet pays when it covers the deposit, else the Alipay stand-in: unpaid), 3: credit
        r.get("api/OrderPay/PayOrder", USER, req -> {
            String owner = req.session().owner();
            JsonObject o = byNumber(store, req, req.need("orderNo", "orderNo"));
            int s = Store.i(o, "OrderTypeId", 0);
            if (!((s == -1 && isFd(o, owner)) || (s == 0 && !isFd(o, owner)))) throw new ApiError(ApiError.FAILURE, "当前订单无需支付保证金");
            int payType = req.integer(2, "payType");
            JsonObject c = credit(store, owner);
            double amount = amount(o);
            JsonObject pay = new JsonObject();
            if (payType == 3) {
                if (num(c, "CreditAvailableAmount") < amount) throw new ApiError(ApiError.FAILURE, "可用额度不足");
                c.addProperty("CreditAvailableAmount", num(c, "CreditAvailableAmount") - amount);
                c.addProperty("CreditAgentAmount", num(c, "CreditAgentAmount") + amount);
            } else if (payType == 2) {
                if (num(c, "WalletAmount") < amount) {
                    Backend.log("Alipay stand-in: order " + Store.s(o, "OrderNumber") + " left unpaid");
                    pay.addProperty("Body", "alipay_sdk=stand-in&out_trade_no=" + Store.s(o, "OrderNumber") + "&total_amount=" + amount);
                    pay.addProperty("IsError", false);
                    return pay;
                }
                c.addProperty("WalletAmount", num(c, "WalletAmount") - amount);
            } else {
                throw new ApiError(ApiError.FAILURE, "暂不支持该支付方式");
            }
            store.update("credits", Store.s(c, "id"), c);
            JsonObject flow = new JsonObject();
            flow.addProperty("owner", owner);
            flow.addProperty("UserId", req.session().accountId);
            flow.addProperty("ledger", payType == 3 ? "1" : "0");
            flow.addProperty("Amount", amount);
            flow.addProperty("InOrOut", false);
            flow.addProperty("CashFlowTypeId", 1);
            flow.addProperty("CashFlowTypeDesc", "支付保证金");
            flow.addProperty("PayTypeId", payType);
            flow.addProperty("OrderHeaderId", Store.s(o, "id"));
            flow.addProperty("ActionIsSuccess", true);
            flow.addProperty("CreateTime", Store.now());
            store.insert(CASH_FLOWS, flow);
            JsonObject paid = new JsonObject();
            paid.addProperty("RealDeposit", num(o, "RealDeposit") + amount);
            paid.addProperty("PayTime", Store.now());
            store.update(ORDERS, Store.s(o, "id"), paid);
            state(store, o, 1);
            pay.addProperty("Body", "");
            pay.addProperty("IsError", false);
            return pay;
        });

        // The money moved on the wallet (pageTpye "0") or the credit line ("1"), newest first
        r.get("api/Asset/GetAppCashFlowList", USER, req -> {
            String owner = req.session().owner();
            String ledger = req.str("pageTpye");
            List<JsonObject> flows = store.find(CASH_FLOWS, f -> owner.equals(Store.s(f, "owner"))
                    && (ledger == null || ledger.equals(Store.s(f, "ledger"))));
            flows.replaceAll(f -> {
                f.addProperty("Id", Store.s(f, "id"));
                return f;
            });
            return Store.page(Store.newestFirst(flows, "CreateTime"), req);
        });

        // Asking for a higher credit line; it stays under review (AuditStatus 0) until staff answer
        r.post("api/Asset/AddCreditApplication", USER, req -> {
            JsonObject c = credit(store, req.session().owner());
            if (c.has("AuditStatus") && Store.i(c, "AuditStatus", 1) == 0) throw new ApiError(ApiError.FAILURE, "额度申请审核中");
            JsonObject applied = new JsonObject();
            applied.addProperty("AuditStatus", 0);
            applied.addProperty("IsAgreeCredit", 1);
            applied.addProperty("ApplyTime", Store.now());
            store.update("credits", Store.s(c, "id"), applied);
            return 0;
        });

        // 供人方 and 招人方 upload their transfer receipts (images joined by ";")
        r.get("api/OrderPay/UpdateTranCert", USER, req -> {
            JsonObject o = order(store, req, req.need("id", "id"));
            JsonObject c = new JsonObject();
            c.addProperty(isFd(o, req.session().owner()) ? "FdUserTranCert" : "JdUserTranCert", req.need("凭证", "fileStr"));
            store.update(ORDERS, Store.s(o, "id"), c);
            return null;
        });
    }

    /** The states behind the list tabs: all, to review, to pay, under way, claims. */
    private static List<Integer> tab(int status) {
        switch (status) {
            case -3: return Arrays.asList(-4, -3);
            case 0: return Arrays.asList(-1, 0);
            case 1: return Arrays.asList(1, 9, 10);
            case 2: return Arrays.asList(7, 8);
            default: return null;
        }
    }

    static String party(JsonObject o, int side) {
        return Store.s(o, side == 0 ? "fdOwner" : "jdOwner");
    }

    static boolean isFd(JsonObject o, String owner) {
        return owner.equals(Store.s(o, "fdOwner"));
    }

    static boolean isParty(JsonObject o, String owner) {
        return owner.equals(Store.s(o, "fdOwner")) || owner.equals(Store.s(o, "jdOwner"));
    }

    private static boolean deletedBy(JsonObject o, String owner) {
        if (!o.has("deletedBy")) return false;
        for (JsonElement e : o.getAsJsonArray("deletedBy")) if (owner.equals(e.getAsString())) return true;
        return false;
    }

    static JsonObject order(Store store, Req req, String id) {
        JsonObject o = store.get(ORDERS, id);
        if (o == null || !isParty(o, req.session().owner()) || deletedBy(o, req.session().owner())) {
            throw new ApiError(ApiError.FAILURE, "订单不存在");
        }
        return o;
    }

    private static JsonObject byNumber(Store store, Req req, String number) {
        String owner = req.session().owner();
        JsonObject o = store.first(ORDERS, x -> number.equals(Store.s(x, "OrderNumber")) && isParty(x, owner));
        if (o == null) throw new ApiError(ApiError.FAILURE, "订单不存在");
        return o;
    }

    private static void requireState(JsonObject o, String refusal, int... states) {
        int s = Store.i(o, "OrderTypeId", 0);
        for (int x : states) if (x == s) return;
        throw new ApiError(ApiError.FAILURE, refusal);
    }

    private static Object state(Store store, JsonObject o, int state) {
        JsonObject c = new JsonObject();
        c.addProperty("OrderTypeId", state);
        c.addProperty("OrderStatus", STATE_TEXT.getOrDefault(state, "已取消"));
        store.update(ORDERS, Store.s(o, "id"), c);
        return null;
    }

    private static final java.util.Map<Integer, String> STATE_TEXT = new java.util.HashMap<>();
    static {
        STATE_TEXT.put(-4, "待招人方审核");
        STATE_TEXT.put(-3, "待供人方审核");
        STATE_TEXT.put(-2, "已拒绝");
        STATE_TEXT.put(-1, "待招人方支付保证金");
        STATE_TEXT.put(0, "待供人方支付保证金");
        STATE_TEXT.put(1, "进行中");
        STATE_TEXT.put(3, "交易达成");
        STATE_TEXT.put(4, "交易未达成");
        STATE_TEXT.put(7, "供人方理赔申请中");
        STATE_TEXT.put(8, "招人方理赔申请中");
        STATE_TEXT.put(9, "待招人方确认交付");
        STATE_TEXT.put(10, "待供人方确认交付");
    }

    /** The order as the given party sees it: the phone to call is the other party's. */
    static JsonObject view(Store store, JsonObject o, String owner) {
        JsonObject v = o.deepCopy();
        v.addProperty("Telephone", Store.s(o, isFd(o, owner) ? "jdUserPhone" : "fdUserPhone"));
        v.addProperty("EnterpriseName", Store.s(o, isFd(o, owner) ? "JdUserName" : "FdUserName"));
        SignUpApi.counts(store, v);
        return v;
    }

    static double num(JsonObject o, String key) {
        String v = Store.s(o, key);
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double amount(JsonObject o) {
        return num(o, "Deposit") * Store.i(o, "PersionCount", 0);
    }

    /** The caller's wallet and credit line, created empty on first use. */
    private static JsonObject credit(Store store, String owner) {
        JsonObject c = store.first("credits", o -> owner.equals(Store.s(o, "owner")));
        if (c != null) return c;
        JsonObject n = new JsonObject();
        n.addProperty("owner", owner);
        for (String k : new String[]{"CreditAgentAmount", "CreditAmount", "CreditAvailableAmount", "WalletAmount"}) n.addProperty(k, 0.0);
        return store.insert("credits", n);
    }

    /** Review: flag 1 accepts the order with the terms sent (then the deposit, if any, is due), 0 refuses it. */
    private static Object review(Store store, Req req, int waiting, int depositDue) {
        String owner = req.session().owner();
        String no = req.need("orderNo", "orderNo");
        JsonObject o = store.first(ORDERS, x -> no.equals(Store.s(x, "OrderNumber")) && isParty(x, owner));
        if (o == null) throw new ApiError(ApiError.FAILURE, "订单不存在");
        if (Store.i(o, "OrderTypeId", 0) != waiting) throw new ApiError(ApiError.FAILURE, "该订单已审核");
        if (isFd(o, owner) != (waiting == -4)) throw new ApiError(ApiError.FAILURE, "请等待对方审核");
        if ("0".equals(req.need("审核结果", "flag"))) return state(store, o, -2);
        JsonObject t = new JsonObject();
        t.addProperty("PersionCount", req.integer(Store.i(o, "PersionCount", 0), "cooperationNum"));
        String assure = req.str("isAssure");
        if (assure != null) t.addProperty("IsAssure", assure);
        String perform = req.str("performAmount");
        if (perform != null) t.addProperty("Deposit", Double.parseDouble(perform));
        copy(req, t, "latestDeliveryTime", "LimitedDeliveryTime");
        copy(req, t, "latestDeliveryRate", "PlanDeliveryRate");
        copy(req, t, "enterpriseCode", "plantId");
        copy(req, t, "unitType", "unitType");
        for (String k : new String[]{"workMode", "workBc", "peopleBl", "ageRange", "nation", "remarks", "provinceCode", "provinceName", "cityCode", "cityName"}) copy(req, t, k, k);
        String unitPrice = req.str("unitPrice");
        if (unitPrice != null) t.addProperty("CollaboratePrice", Double.parseDouble(unitPrice));
        store.update(ORDERS, Store.s(o, "id"), t);
        JsonObject now = store.get(ORDERS, Store.s(o, "id"));
        return state(store, now, "1".equals(Store.s(now, "IsAssure")) && num(now, "Deposit") > 0 ? depositDue : 1);
    }

    private static void copy(Req req, JsonObject to, String from, String key) {
        String v = req.str(from);
        if (v != null) to.addProperty(key, v);
    }

    /** The deal terms in the app's TransactionDetailsInfo keys. */
    private static JsonObject terms(JsonObject o) {
        JsonObject t = new JsonObject();
        t.addProperty("id", Store.s(o, "id"));
        t.addProperty("orderNo", Store.s(o, "orderNo"));
        t.addProperty("orderNumber", Store.s(o, "OrderNumber"));
        t.addProperty("fdOrderId", Store.s(o, "Fd_OrdersId"));
        t.addProperty("fdHumanResourceId", Store.s(o, "FdHumanResourceId"));
        t.addProperty("title", Store.s(o, "Title"));
        t.addProperty("cooperationNum", Store.i(o, "PersionCount", 0));
        t.addProperty("unitPrice", num(o, "CollaboratePrice"));
        t.addProperty("unitType", Store.s(o, "unitType"));
        t.addProperty("enterpriseCode", Store.s(o, "plantId"));
        t.addProperty("enterpriseName", Store.s(o, "PlantName"));
        t.addProperty("isAssure", Store.s(o, "IsAssure"));
        t.addProperty("performAmount", num(o, "Deposit"));
        t.addProperty("latestDeliveryTime", Store.s(o, "LimitedDeliveryTime"));
        t.addProperty("latestDeliveryRate", Store.s(o, "PlanDeliveryRate"));
        for (String k : new String[]{"workMode", "workBc", "peopleBl", "ageRange", "nation", "remarks", "provinceCode", "provinceName", "cityCode", "cityName"}) {
            t.addProperty(k, Store.s(o, k));
        }
        t.addProperty("serverUserId", Store.s(o, "fdOwner"));
        t.addProperty("serverUserName", Store.s(o, "FdUserName"));
        t.addProperty("serverUserNo", Store.s(o, "fdOwner"));
        t.addProperty("serverUserRole", "E");
        t.addProperty("jdUserId", Store.s(o, "jdOwner"));
        t.addProperty("createTime", Store.s(o, "CreateTime"));
        return t;
    }
}
