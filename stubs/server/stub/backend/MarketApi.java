// Stand-in for the app's own backend (see stubs/server/README.md): the cooperation market.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stub.backend.Router.Access.USER;

/**
 * Market: published recruit demands ("demands", shape of the app's CooperationEntityV2) and HR supply
 * offers ("humanResources", shape of HumanResource), both owned by the organisation that posted
 * them; their filters, sorts and paging; searched keywords counted in "searches" for the hot words;
 * the browse check (only certified identities may open details); supplier contact and
 * cooperations ("cooperations"); company home pages; provinces ("regions", level 1); and the
 * settlement marquee (organisations that joined, newest first).
 */
final class MarketApi implements Api {
    /** Status of a published recruit demand (DemandsApi: 0 draft, 4 published, 5 closed). */
    static final int PUBLISHED = 4;

    @Override
    public void register(Router r, Backend b) {
        Store store = b.store();

        // recruit demands on the market (or one company's, with createrId)
        r.get("api/Order/GetSupplierOrders", USER, req -> {
            String creator = req.str("createrId");
            String keyword = req.str("keyword");
            countSearch(store, keyword, "2");
            List<String> provinces = codes(req.str("provinceCode"));
            List<String> jobTypes = codes(req.str("jobTypeCode"));
            String dispatch = word(req.str("dispatchType"), "", "小时工", "同工同酬", "外包");
            String unitType = word(req.str("unitType"), "元/时", "元/日", "元/月");
            String assure = req.str("isAssure");
            String people = req.str("peopleType");
            String me = req.session().owner();
            // a company's own page also lists what it took off the market
            List<JsonObject> list = store.find("demands", o ->
                    (creator == null || creator.equals(Store.s(o, "serverUserId")))
                            && (Store.i(o, "status", 0) == PUBLISHED || me.equals(creator))
                            && (Store.like(Store.s(o, "title"), keyword) || Store.like(Store.s(o, "serverUserName"), keyword))
                            && (provinces.isEmpty() || provinces.contains(Store.s(o, "provinceCode")))
                            && (jobTypes.isEmpty() || jobTypes.contains(Store.s(o, "jobTypeCode")))
                            && any(dispatch, Store.s(o, "dispatchType"))
                            && any(unitType, Store.s(o, "unitType"))
                            && (assure == null || !"1".equals(assure) || Store.i(o, "isAssure", 0) == 1)
                            && any(people, Store.s(o, "peopleType")));
            int orderBy = req.integer(5, "orderBy");
            Comparator<JsonObject> sort;
            switch (orderBy) {
                case 2: sort = Comparator.comparing(o -> str(o, "deadLine")); break;
                case 3: sort = Comparator.comparingInt((JsonObject o) -> Store.i(o, "recruitQuantity", 0)).reversed(); break;
                case 4: sort = Comparator.comparingDouble((JsonObject o) -> num(o, "unitPriceFrom")).reversed(); break;
                case 5: sort = Comparator.comparingInt((JsonObject o) -> Store.i(o, "isAssure", 0)).reversed()
                        .thenComparing(Comparator.comparing((JsonObject o) -> str(o, "addDate")).reversed()); break;
                default: sort = Comparator.comparing((JsonObject o) -> str(o, "addDate")).reversed();
            }
            list.sort(sort);
            return Store.page(list, req);
        });

        // HR supply offers on the market (or one company's, with createrId)
        r.get("api/HumanResource/GetHumanResourceList", USER, req -> {
            String creator = req.str("createrId");
            String keyword = req.str("Keyword");
            countSearch(store, keyword, "1");
            List<String> provinces = codes(req.str("provinceCode"));
            List<String> jobTypes = codes(req.str("jobTypeCode"));
            String people = req.str("peopleType");
            int status = req.integer(-1, "status");
            String me = req.session().owner();
            List<JsonObject> list = store.find("humanResources", o ->
                    (creator == null || creator.equals(Store.s(o, "enterpriseId")))
                            && (status >= 0 ? Store.i(o, "status", 1) == status : Store.i(o, "status", 1) == 1 || me.equals(creator))
                            && (Store.like(Store.s(o, "title"), keyword) || Store.like(Store.s(o, "enterpriseName"), keyword))
                            && (provinces.isEmpty() || !Store.b(o, "isLimitRegion") || overlaps(provinces, Store.s(o, "provinceCode")))
                            && (jobTypes.isEmpty() || !Store.b(o, "isLimitJobType") || overlaps(jobTypes, Store.s(o, "jobTypeCode")))
                            && any(people, Store.s(o, "peopleType")));
            Comparator<JsonObject> newest = Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed();
            // 1 = smart (assured offers first, then newest), 2 = by the number of people
            list.sort(req.integer(1, "sort") == 2
                    ? Comparator.comparingInt((JsonObject o) -> Store.i(o, "humanNumber", 0)).reversed().thenComparing(newest)
                    : Comparator.comparingInt((JsonObject o) -> Store.i(o, "isAssure", 0)).reversed().thenComparing(newest));
            return Store.page(list, req);
        });

        r.get("api/HumanResource/GetHumanResourceDetail", USER, req -> {
            JsonObject o = store.get("humanResources", req.need("id", "id"));
            if (o == null) throw new ApiError(ApiError.FAILURE, "该资源不存在");
            return o;
        });

        // most searched words of both markets
        r.get("api/Order/GetTopSearches", USER, req -> {
            List<JsonObject> words = store.all("searches");
            words.sort(Comparator.comparingInt((JsonObject o) -> Store.i(o, "count", 0)).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : words.subList(0, Math.min(10, words.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("keyWord", Store.s(w, "keyWord"));
                out.add(o);
            }
            return Store.list(out);
        });

        // details of demands and offers are open to certified identities only
        r.get("api/Order/OfferBrowseCheck", USER, req -> {
            String id = req.need("id", "id");
            boolean demand = "1".equals(req.str("typesof"));
            if (store.get(demand ? "demands" : "humanResources", id) == null) {
                throw new ApiError(ApiError.FAILURE, demand ? "该需求不存在" : "该资源不存在");
            }
            return certified(req.session());
        });

        // the contact of an HR supplier, and whether the caller already cooperates with it
        r.get("api/HumanResource/GetSupplierInfo", USER, req -> {
            String enterpriseId = req.need("enterpriseId", "enterpriseId");
            JsonObject e = store.get("enterprises", enterpriseId);
            if (e == null) throw new ApiError(ApiError.FAILURE, "供应商不存在");
            String owner = req.session().owner();
            String mobile = Store.s(e, "contactMobile");
            JsonObject o = new JsonObject();
            o.addProperty("realName", Store.s(e, "contact"));
            o.addProperty("sex", Store.s(e, "contactSex"));
            o.addProperty("mobile", mobile);
            o.addProperty("mobileText", mobile == null || mobile.length() < 7 ? mobile
                    : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
            o.addProperty("idcard", Store.s(e, "creditCode"));
            o.addProperty("isCooperation", store.count("cooperations", c -> owner.equals(Store.s(c, "owner"))
                    && enterpriseId.equals(Store.s(c, "enterpriseId"))) > 0);
            return o;
        });

        r.post("api/Supplier/AddCooperate", USER, req -> {
            String enterpriseId = req.need("enterpriseId", "enterpriseId");
            JsonObject e = store.get("enterprises", enterpriseId);
            if (e == null) throw new ApiError(ApiError.FAILURE, "供应商不存在");
            String owner = req.session().owner();
            if (owner.equals(enterpriseId)) throw new ApiError(ApiError.FAILURE, "不能与自己合作");
            if (store.count("cooperations", c -> owner.equals(Store.s(c, "owner"))
                    && enterpriseId.equals(Store.s(c, "enterpriseId"))) > 0) {
                throw new ApiError(ApiError.FAILURE, "已在合作中");
            }
            JsonObject c = new JsonObject();
            c.addProperty("owner", owner);
            c.addProperty("enterpriseId", enterpriseId);
            c.addProperty("enterpriseName", Store.s(e, "name"));
            store.insert("cooperations", c);
            return Reply.ok(null, "合作成功");
        });

        // privacy-number binding for a call: both parties are dialled through a middle number
        r.post("api/MiKangYun/AxbMoblieAutoBind", USER, req -> {
            String a = req.need("aparty", "aparty");
            String bParty = req.need("bparty", "bparty");
            JsonObject bind = new JsonObject();
            bind.addProperty("aparty", a);
            bind.addProperty("bparty", bParty);
            bind.addProperty("number", "170" + String.format("%08d", Math.abs((a + bParty).hashCode()) % 100000000));
            JsonObject stored = store.insert("callBindings", bind);
            JsonObject o = new JsonObject();
            o.addProperty("bindid", Store.s(stored, "id"));
            o.addProperty("number", Store.s(stored, "number"));
            return o;
        });

        // a company's home page (the app's SupplierInfo keys)
        r.get("api/Supplier/GetSupplierInfoByEnterpriseUserId", USER, req -> {
            JsonObject e = store.get("enterprises", req.need("enterpriseUserId", "enterpriseUserId"));
            if (e == null) throw new ApiError(ApiError.FAILURE, "企业不存在");
            JsonObject o = new JsonObject();
            o.addProperty("Id", Store.s(e, "id"));
            o.addProperty("No", Store.s(e, "enterpriseNo"));
            o.addProperty("Name", Store.s(e, "name"));
            o.addProperty("NickName", Store.s(e, "name"));
            o.addProperty("backgroundImage", Store.s(e, "logo"));
            o.addProperty("EnterpriseType", Store.s(e, "enterpriseType") == null ? "企业" : Store.s(e, "enterpriseType"));
            o.addProperty("StaffNumber", Store.s(e, "staffNumber"));
            o.addProperty("IndustryText", Store.s(e, "industry"));
            o.addProperty("ContactName", Store.s(e, "contact"));
            o.addProperty("ContactMobile", Store.s(e, "contactMobile"));
            o.addProperty("ProvinceName", Store.s(e, "provinceName"));
            o.addProperty("CityName", Store.s(e, "cityName"));
            o.addProperty("Address", Store.s(e, "address"));
            o.addProperty("EnterpriseSynopsis", Store.s(e, "synopsis"));
            o.add("CorporateStyle", e.has("styleImages") ? e.get("styleImages") : new JsonArray());
            return o;
        });

        // provinces for the area picker
        r.get("api/Data/GetProvinces", USER, req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : store.find("regions", o -> Store.i(o, "level", 0) == 1)) {
                JsonObject o = new JsonObject();
                o.addProperty("text", Store.s(p, "name"));
                o.addProperty("value", Store.s(p, "code"));
                o.addProperty("descFlag", Store.s(p, "descFlag"));
                out.add(o);
            }
            return Store.list(out);
        });

        // "welcome ... to the park": organisations that joined, newest first
        r.get("api/Account/GetSettlementTransactionList", USER, req -> {
            List<JsonObject> joined = Store.newestFirst(store.find("enterprises", e -> Store.i(e, "enterpriseStatus", 0) == 1), "createTime");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : joined) {
                JsonObject o = new JsonObject();
                o.addProperty("messageId", Store.s(e, "id"));
                o.addProperty("messageType", req.str("messageType"));
                o.addProperty("userName", Store.s(e, "name"));
                o.addProperty("title", Store.s(e, "name"));
                o.addProperty("createTime", Store.s(e, "createTime"));
                o.addProperty("date", Store.s(e, "createTime"));
                out.add(o);
            }
            return Store.page(out, req);
        });
    }

    /** Certified = the enterprise acted for, or the personal account, has status 1. */
    static boolean certified(Session s) {
        JsonObject e = s.enterprise();
        return e != null ? Store.i(e, "enterpriseStatus", 0) == 1 : Store.i(s.account(), "userStatus", 0) == 1;
    }

    private static void countSearch(Store store, String keyword, String type) {
        if (keyword == null) return;
        JsonObject w = store.first("searches", o -> keyword.equals(Store.s(o, "keyWord")));
        if (w == null) {
            JsonObject o = new JsonObject();
            o.addProperty("keyWord", keyword);
            o.addProperty("type", type);
            o.addProperty("count", 1);
            store.insert("searches", o);
        } else {
            JsonObject c = new JsonObject();
            c.addProperty("count", Store.i(w, "count", 0) + 1);
            store.update("searches", Store.s(w, "id"), c);
        }
    }

    /** "a;b;c" as a list; empty for null, "" and the "no limit" value -1. */
    static List<String> codes(String joined) {
        List<String> out = new ArrayList<>();
        if (joined == null) return out;
        for (String c : joined.split(";")) if (!c.trim().isEmpty() && !"-1".equals(c.trim())) out.add(c.trim());
        return out;
    }

    private static boolean overlaps(List<String> wanted, String joined) {
        for (String c : codes(joined)) if (wanted.contains(c)) return true;
        return false;
    }

    /** A filter value: null, "" or "-1" = any. */
    private static boolean any(String want, String value) {
        return want == null || want.isEmpty() || "-1".equals(want) || want.equals(value);
    }

    /** The word the publish forms write for the filter's code (its index in words); "-1" or none stays as is. */
    private static String word(String code, String... words) {
        try {
            return words[Integer.parseInt(code)];
        } catch (RuntimeException e) {
            return code;
        }
    }

    private static String str(JsonObject o, String k) {
        String v = Store.s(o, k);
        return v == null ? "" : v;
    }

    private static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
