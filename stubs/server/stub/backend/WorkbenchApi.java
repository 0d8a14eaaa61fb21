// Stand-in for the app's own backend (see stubs/server/README.md): workbench menu, to-dos, counts.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stub.backend.Router.Access.USER;

/**
 * Workbench: the menu groups the identity's role may use ("menus"), to-do counts
 * ("todoRules" count records of other collections), the personnel overview (counted from
 * "employees"), the top menu switches and the service-centre status ("stations").
 * Records that belong to an organisation carry "owner" = its enterprise id (or the account id
 * for a personal identity): see Session.owner().
 */
final class WorkbenchApi implements Api {
    @Override
    public void register(Router r, Backend b) {
        Store store = b.store();

        r.get("api/Permission/GetMenuList", USER, req -> {
            String role = req.session().roleCode();
            String source = req.str("Source");
            List<JsonObject> groups = store.find("menus", g -> source == null || Store.s(g, "source") == null
                    || source.equalsIgnoreCase(Store.s(g, "source")));
            groups.sort(Comparator.comparingInt(g -> Store.i(g, "sort", 0)));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : groups) {
                JsonArray items = new JsonArray();
                List<JsonObject> children = new ArrayList<>();
                if (g.has("list")) for (JsonElement e : g.getAsJsonArray("list")) children.add(e.getAsJsonObject());
                children.sort(Comparator.comparingInt(c -> Store.i(c, "sort", 0)));
                for (JsonObject c : children) {
                    if (allowed(c, role)) {
                        c.remove("roles");
                        items.add(c);
                    }
                }
                if (items.size() == 0) continue;
                g.remove("roles");
                g.remove("source");
                g.add("list", items);
                out.add(g);
            }
            return Store.list(out);
        });

        r.get("api/HrByApp/GetWorkbenchListCount", USER, req -> {
            Session s = req.session();
            JsonArray out = new JsonArray();
            for (JsonObject rule : store.all("todoRules")) {
                if (!allowed(rule, s.roleCode())) continue;
                JsonObject where = rule.has("where") ? rule.getAsJsonObject("where") : new JsonObject();
                int n = store.count(Store.s(rule, "collection"), o -> s.owner().equals(Store.s(o, "owner")) && matches(o, where));
                JsonObject t = new JsonObject();
                for (String k : new String[]{"FunctionNo", "WorkName", "WorkType", "WorkUrl", "WorkTitle"}) t.add(k, rule.get(k));
                t.addProperty("WorkNum", n);
                out.add(t);
            }
            return out;
        });

        r.get("api/HrByApp/GetEmployeeInfoCount", USER, req -> {
            Session s = req.session();
            List<JsonObject> staff = store.find("employees", o -> s.owner().equals(Store.s(o, "owner")));
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            String today = day.format(c.getTime());
            String month = today.substring(0, 7);
            c.add(Calendar.DAY_OF_MONTH, -1);
            String yesterday = day.format(c.getTime());
            int onJob = 0, monthIn = 0, monthOut = 0, todayIn = 0, yesterdayIn = 0;
            for (JsonObject e : staff) {
                String in = date(e, "entryDate"), out = date(e, "leaveTime");
                if (out.isEmpty()) onJob++;
                if (in.startsWith(month)) monthIn++;
                if (out.startsWith(month)) monthOut++;
                if (in.equals(today)) todayIn++;
                if (in.equals(yesterday)) yesterdayIn++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("ThisInductionCount", onJob);
            o.addProperty("ThisMonthInductionCount", monthIn);
            o.addProperty("ThisMonthQuitCount", monthOut);
            o.addProperty("TodayInductionCount", todayIn);
            o.addProperty("YesterdayInductionCount", yesterdayIn);
            o.addProperty("isVisible", s.enterpriseId != null);
            return o;
        });

        // switches of the organisation's top menu (e.g. whether resignation forms are used)
        r.get("api/Permission/AppTopMenu", USER, req -> {
            JsonObject e = req.session().enterprise();
            JsonObject o = new JsonObject();
            o.addProperty("isResignationEnable", e != null && Store.b(e, "resignationEnable") ? 1 : 0); // 1 = on
            return o;
        });

        // "1" when the identity registered a service centre
        r.get("api/WeStation/IsRegisterWeStation", USER, req -> {
            String owner = req.session().owner();
            return store.count("stations", o -> owner.equals(Store.s(o, "owner"))) > 0 ? "1" : "0";
        });
    }

    /** "roles": absent or containing "*" = everyone, else the role codes allowed. */
    static boolean allowed(JsonObject o, String role) {
        if (!o.has("roles")) return true;
        for (JsonElement e : o.getAsJsonArray("roles")) {
            if ("*".equals(e.getAsString()) || e.getAsString().equalsIgnoreCase(role)) return true;
        }
        return false;
    }

    static boolean matches(JsonObject o, JsonObject where) {
        for (Map.Entry<String, JsonElement> w : where.entrySet()) {
            String v = Store.s(o, w.getKey());
            if (v == null || !v.equals(w.getValue().getAsString())) return false;
        }
        return true;
    }

    private static String date(JsonObject o, String key) {
        String v = Store.s(o, key);
        return v == null ? "" : v.length() > 10 ? v.substring(0, 10) : v;
    }
}
