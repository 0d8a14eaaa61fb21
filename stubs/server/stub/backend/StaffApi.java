// Stand-in for the app's own backend (see stubs/server/README.md): personnel entry, staff, resignation forms.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import static stub.backend.Router.Access.USER;

/**
 * Workbench, people side:
 * <ul>
 * <li>"preEntries": people entered but not yet on the job, by employer ("wageEnterpriseId");</li>
 * <li>"employees": staff of the organisation; status "1" on the job, "2" left;</li>
 * <li>"dayTasks" (seed) and "dailyEmployees": day-end tasks and the daily workers entered for them;</li>
 * <li>"resignations": resignation settlement forms, filled in on the web pages (seed).</li>
 * </ul>
 * Everything belongs to the organisation the session acts for ("owner").
 */
final class StaffApi implements Api {
    static final String ON_JOB = "1";
    static final String LEFT = "2";

    @Override
    public void register(Router r, Backend b) {
        Store store = b.store();

        // ---- staff search ----
        r.get("api/HrByApp/GetEmployeeInfoLists", USER, req -> {
            String owner = req.session().owner();
            String kw = req.str("keyWord");
            return Store.page(Store.newestFirst(store.find("employees", e -> owner.equals(Store.s(e, "owner"))
                    && (Store.like(Store.s(e, "userName"), kw) || Store.like(Store.s(e, "mobile"), kw)
                    || Store.like(Store.s(e, "idCard"), kw))), "createTime"), req);
        });

        // ---- staff lists, counts, batch actions ----
        r.get("api/HrByApp/GetHrisEmployeeInfoList", USER, req -> Store.page(staff(store, req), req));
        r.get("api/HrByApp/GetEmployeeInfoInductionListExt", USER, req -> Store.page(staff(store, req), req));
        r.get("api/HrByApp/GetEmployeeDetailInfo", USER, req -> mine(store, "employees", req.need("id", "id"), req));
        r.get("api/HrByApp/GetTurnoverStatistics", USER, req -> {
            String owner = req.session().owner();
            List<JsonObject> left = store.find("employees", e -> owner.equals(Store.s(e, "owner")) && LEFT.equals(Store.s(e, "status")));
            String[] d = days();
            JsonObject o = new JsonObject();
            o.addProperty("TotalQuitCount", left.size());
            o.addProperty("TodayQuitCount", count(left, "leaveTime", d[0], true));
            o.addProperty("YesterdayQuitCount", count(left, "leaveTime", d[1], true));
            o.addProperty("ThisWeekQuitCount", countSince(left, "leaveTime", d[2]));
            o.addProperty("ThisMonthQuitCount", count(left, "leaveTime", d[0].substring(0, 7), false));
            return o;
        });
        r.get("api/HrByApp/GetWageEnterpriseListOnExistData", USER, req -> {
            String owner = req.session().owner();
            List<JsonObject> onJob = store.find("employees", e -> owner.equals(Store.s(e, "owner")) && ON_JOB.equals(Store.s(e, "status")));
            JsonObject o = counts(onJob);
            JsonArray rows = new JsonArray();
            for (JsonObject emp : OrgApi.employersOf(store, req.session())) {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject e : onJob) if (Store.s(emp, "id").equals(Store.s(e, "enterpriseId"))) mine.add(e);
                if (mine.isEmpty()) continue;
                JsonObject row = counts(mine);
                row.addProperty("enterpriseId", Store.s(emp, "id"));
                row.addProperty("enterpriseName", Store.s(emp, "enterpriseName"));
                rows.add(row);
            }
            o.add("statisticaldetaillist", rows);
            return o;
        });
        r.post("api/HrByApp/BatchUpdateLeaveInductionInfo", USER, req -> {
            JsonObject body = req.body();
            String date = req.need("离职日期", "leaveTime");
            String type = req.need("离职类型", "leaveType");
            for (String id : ids(body, "employeesInfo")) {
                JsonObject ch = new JsonObject();
                ch.addProperty("status", LEFT);
                ch.addProperty("leaveTime", date);
                ch.addProperty("leaveTimeStr", date);
                ch.addProperty("leaveType", Integer.parseInt(type));
                ch.addProperty("leaveTypeStr", LEAVE_TYPES.getOrDefault(type, "其它"));
                ch.addProperty("leaveResaon", req.str("leaveResaon"));
                update(store, id, ch, req);
            }
            return Reply.ok(null, "办理离职成功");
        });
        r.post("api/HrByApp/BatchUpdateEntryInductionInfo", USER, req -> {
            String date = req.need("入职日期", "entryDate");
            for (String id : ids(req.body(), "employeesInfo")) {
                JsonObject ch = new JsonObject();
                ch.addProperty("entryDate", date);
                ch.addProperty("entryDateStr", date);
                ch.addProperty("workType", req.integer(1, "workType"));
                update(store, id, ch, req);
            }
            return Reply.ok(null, "修改成功");
        });
        // re-entry of people who left
        r.post("api/HrByApp/BatchUpdateNewEntryInductionInfo", USER, req -> {
            String emp = req.need("用工单位", "enterpriseId");
            String date = req.str("entryDate") == null ? Store.today() : req.str("entryDate");
            for (String id : ids(req.body(), "employeesInfo")) {
                JsonObject ch = placement(req, emp, store);
                ch.addProperty("status", ON_JOB);
                ch.addProperty("entryDate", date);
                ch.addProperty("entryDateStr", date);
                for (String k : new String[]{"leaveTime", "leaveTimeStr", "leaveTypeStr", "leaveResaon"}) ch.addProperty(k, "");
                update(store, id, ch, req);
            }
            return Reply.ok(null, "办理入职成功");
        });
        // transfer to another employer
        r.post("api/HrByApp/BatchUpdateTransferInductionInfo", USER, req -> {
            String emp = req.need("用工单位", "enterpriseId");
            for (String id : ids(req.body(), "employeesInfo")) {
                JsonObject old = mine(store, "employees", id, req);
                if (emp.equals(Store.s(old, "enterpriseId"))) throw new ApiError(ApiError.FAILURE, Store.s(old, "userName") + "已在该用工单位");
                JsonObject ch = placement(req, emp, store);
                String date = req.str("entryDate") == null ? Store.today() : req.str("entryDate");
                ch.addProperty("entryDate", date);
                ch.addProperty("entryDateStr", date);
                update(store, id, ch, req);
            }
            return Reply.ok(null, "办理调厂成功");
        });
        r.post("api/HrByApp/BatchUpdatePrice", USER, req -> {
            for (String id : ids(req.body(), "hrisEmployeeInfos")) {
                JsonObject ch = new JsonObject();
                for (String k : new String[]{"factoryPrice", "employeePrice", "supplierPrice", "insureAcount", "settleObj"}) {
                    if (req.str(k) != null) ch.addProperty(k, req.str(k));
                }
                update(store, id, ch, req);
            }
            return Reply.ok(null, "修改成功");
        });
        Router.Handler source = req -> {
            for (String id : ids(req.body(), "employeesInfo")) {
                JsonObject ch = new JsonObject();
                for (String k : new String[]{"supplierId", "supplierName", "recruitId", "recruit", "entryDate"}) {
                    if (req.str(k) != null) ch.addProperty(k, req.str(k));
                }
                if (req.str("source") != null && !"-1".equals(req.str("source"))) {
                    ch.addProperty("source", req.str("source"));
                    ch.addProperty("sourceStr", req.str("sourceText"));
                }
                if (req.str("workType") != null && !"-1".equals(req.str("workType"))) ch.addProperty("workType", req.integer(1, "workType"));
                update(store, id, ch, req);
            }
            return Reply.ok(null, "修改成功");
        };
        r.post("api/HrisSystemPc/BatchUpdateEmployeeSourceInfo", USER, source);
        r.post("api/HrByApp/BatchUpdateEmployeeInfo", USER, source);
        r.post("api/HrByApp/BatchDeleteEmployee", USER, req -> {
            JsonElement ids = req.body().get("employeeIds");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw new ApiError(ApiError.ARGUMENT, "请选择需要的人员");
            for (JsonElement id : ids.getAsJsonArray()) {
                mine(store, "employees", id.getAsString(), req);
                store.delete("employees", id.getAsString());
            }
            return Reply.ok(null, "删除成功");
        });

        // ---- personnel entry ----
        r.get("api/HrByApp/GetHrisEmployeePreEntryInfoList", USER, req -> {
            String owner = req.session().owner();
            String emp = req.str("wageEnterpriseId");
            return Store.page(Store.newestFirst(store.find("preEntries", p -> owner.equals(Store.s(p, "owner"))
                    && (emp == null || emp.equals(Store.s(p, "wageEnterpriseId")))), "createTime"), req);
        });
        r.get("api/HrByApp/DelEmployeePreEntryInfoById", USER, req -> {
            mine(store, "preEntries", req.need("preId", "preId"), req);
            store.delete("preEntries", req.str("preId"));
            return Reply.ok(null, "删除成功");
        });
        r.post("api/HrByApp/SaveEmployeePreEntryInfo", USER, req -> {
            String id = req.need("preId", "preId");
            JsonObject ch = req.body().deepCopy();
            ch.remove("preId");
            checkPerson(Store.s(ch, "userName"), Store.s(ch, "idCard"), Store.s(ch, "mobile"));
            mine(store, "preEntries", id, req);
            store.update("preEntries", id, ch);
            return Reply.ok(null, "保存成功");
        });
        r.post("api/HrByApp/AddEmployeePreEntryInfo", USER, req -> {
            JsonObject info = req.body();
            int n = 0;
            for (JsonObject p : people(info)) {
                JsonObject rec = person(p, info);
                rec.addProperty("owner", req.session().owner());
                rec.addProperty("addTimeDt", Store.now());
                String id = store.insert("preEntries", rec).get("id").getAsString();
                store.update("preEntries", id, preId(id));
                n++;
            }
            if (n == 0) throw new ApiError(ApiError.ARGUMENT, "请录入人员");
            return Reply.ok(null, "录入成功");
        });
        // the people entered become staff of the employer
        r.post("api/HrByApp/BatchSavePreRecordedData", USER, req -> Reply.ok(null, enter(store, req, "employees").get("message").getAsString()));
        r.post("api/HrByApp/BatchSaveScanCodeEmployeedData", USER, req -> enter(store, req, "employees"));
        r.get("api/HrByApp/GetTodayInputInfoList", USER, req -> {
            String owner = req.session().owner();
            String emp = req.str("enterpriseId");
            String today = Store.today();
            List<JsonObject> all = store.find("employees", e -> owner.equals(Store.s(e, "owner"))
                    && (emp == null || emp.equals(Store.s(e, "enterpriseId"))) && today.equals(day(Store.s(e, "createTime"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : Store.newestFirst(all, "createTime")) {
                JsonObject o = new JsonObject();
                o.addProperty("todayInputCount", all.size());
                o.addProperty("userName", Store.s(e, "userName"));
                o.addProperty("idCard", Store.s(e, "idCard"));
                o.addProperty("currStatus", Store.s(e, "status"));
                o.addProperty("currStatusStr", ON_JOB.equals(Store.s(e, "status")) ? "在职" : "离职");
                o.addProperty("addTime", Store.s(e, "createTime"));
                o.addProperty("addTimeStr", Store.s(e, "createTime"));
                out.add(o);
            }
            return Store.page(out, req);
        });
        r.get("api/HrByApp/GetWageEnterpriseInputCount", USER, req -> {
            String owner = req.session().owner();
            String emp = req.str("enterpriseId");
            JsonObject o = new JsonObject();
            o.addProperty("todayInputCount", store.count("employees", e -> owner.equals(Store.s(e, "owner"))
                    && (emp == null || emp.equals(Store.s(e, "enterpriseId"))) && Store.today().equals(day(Store.s(e, "createTime")))));
            return o;
        });
        // The token is the prefix "ocr-" plus a fresh local id rather than one issued by Baidu, so
        // Baidu's OCR service would not accept it.
        r.get("api/Account/GetBaiduAccessToken", USER, req -> "ocr-" + store.newId());
        // the ID-card reading service is not available here: every image comes back unread
        r.post("api/HrByApp/ORCIDCard", USER, req -> {
            JsonObject o = new JsonObject();
            o.add("idCard", new JsonArray());
            return o;
        });
        r.get("api/HrisSystemPc/GetDropEmployeeList", USER, req -> {
            String ent = req.session().enterpriseId;
            String kw = req.str("recruiterName");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : store.find("memberships", m -> ent != null && ent.equals(Store.s(m, "enterpriseId")))) {
                JsonObject a = store.get("accounts", Store.s(m, "accountId"));
                if (a == null || !Store.like(Store.s(a, "realName"), kw)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userId", Store.s(a, "id"));
                o.addProperty("realName", Store.s(a, "realName"));
                o.addProperty("userNo", Store.s(a, "userNo"));
                o.addProperty("idCard", "");
                o.addProperty("position", Store.s(m, "roleName"));
                out.add(o);
            }
            return Store.page(out, req);
        });
        // self-registration: a link for the employer's people, and its code image
        r.post("api/HrByApp/GetPrePeopleQRCode", USER, req -> {
            String emp = req.need("用工单位", "wageEnterpriseId", "enterpriseId");
            return b.hostUrl() + "/register/pre?enterprise=" + emp + "&owner=" + req.session().owner();
        });
        r.post("api/HrisDailyEmployeeInfo/GetDailyPrePeopleQRCode", USER, req -> {
            String task = req.need("任务", "taskId");
            return b.hostUrl() + "/register/daily?task=" + task + "&owner=" + req.session().owner();
        });
        // what a worker who scanned the code sends from the registration page
        r.post("register/pre", Router.Access.PUBLIC, req -> selfRegister(store, req, "preEntries", "enterprise", "wageEnterpriseId"));
        r.post("register/daily", Router.Access.PUBLIC, req -> selfRegister(store, req, "dailyPreEntries", "task", "taskId"));
        // The PNG is not a QR code: codeImage draws the link's UTF-8 bits as a plain square grid
        // inside a one-cell white border, so a QR scanner cannot read it back.
        r.post("api/HrByApp/ToPrePeopleQRCode", USER, req -> Reply.bytes(codeImage(req.need("content", "content", "url"),
                Math.max(1, req.integer(8, "pixelsPerModule"))), "image/png"));
        r.get("api/HrByApp/RelationReportOrderInfo", USER, req -> {
            JsonObject o = store.get("reportOrders", req.need("reportId", "reportId"));
            if (o == null) throw new ApiError(ApiError.NOT_FOUND, "报单不存在");
            return o;
        });

        // ---- day-end entry ----
        r.get("api/HrisDailyEmployeeInfo/GetTaskManagerInfoList", USER, req -> {
            String owner = req.session().owner();
            String kw = req.str("taskName");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : store.find("dayTasks", t -> owner.equals(Store.s(t, "owner")) && Store.like(Store.s(t, "taskName"), kw))) {
                String id = Store.s(t, "taskId");
                t.addProperty("todayInput", store.count("dailyEmployees", d -> id.equals(Store.s(d, "taskId"))
                        && Store.today().equals(day(Store.s(d, "createTime")))));
                t.addProperty("waitInput", store.count("dailyPreEntries", d -> id.equals(Store.s(d, "taskId"))));
                out.add(t);
            }
            return Store.page(out, req);
        });
        r.get("api/HrisDailyEmployeeInfo/GetDailyEmployeePreEntryInfoList", USER, req -> {
            String task = req.need("任务", "taskId");
            return Store.page(store.find("dailyPreEntries", d -> task.equals(Store.s(d, "taskId"))
                    && req.session().owner().equals(Store.s(d, "owner"))), req);
        });
        r.get("api/HrisDailyEmployeeInfo/DelDailyEmployeePreEntryInfoById", USER, req -> {
            mine(store, "dailyPreEntries", req.need("preId", "preId"), req);
            store.delete("dailyPreEntries", req.str("preId"));
            return Reply.ok(null, "删除成功");
        });
        r.post("api/HrisDailyEmployeeInfo/BatchSaveDailyEmployeedData", USER, req -> enter(store, req, "dailyEmployees"));

        // ---- resignation settlement forms ----
        r.post("api/HRISResignation/QueryResignationList", USER, req -> {
            String owner = req.session().owner();
            String emp = req.str("employerId");
            String status = req.str("queryStatus");
            String kw = req.str("Keyword");
            return Store.page(Store.newestFirst(store.find("resignations", f -> owner.equals(Store.s(f, "owner"))
                    && (emp == null || emp.equals(Store.s(f, "employerId")))
                    && (status == null || status.equals(Store.s(f, "status")))
                    && (Store.like(Store.s(f, "employeeName"), kw) || Store.like(Store.s(f, "employeeMobile"), kw))), "submitTime"), req);
        });
    }

    static final java.util.Map<String, String> LEAVE_TYPES = new java.util.HashMap<>();

    static {
        LEAVE_TYPES.put("1", "正常离职");
        LEAVE_TYPES.put("2", "单位退回");
        LEAVE_TYPES.put("3", "自离");
        LEAVE_TYPES.put("4", "急辞");
        LEAVE_TYPES.put("5", "其它");
        LEAVE_TYPES.put("6", "调厂");
    }

    /** The staff list of the session's organisation with the filters of the staff screens. */
    private static List<JsonObject> staff(Store store, Req req) {
        String owner = req.session().owner();
        String status = req.str("status");
        String emp = req.str("wageEnterpriseId");
        String from = req.str("startDate"), to = req.str("endDate");
        String sup = req.str("supplierId"), rec = req.str("recruitId");
        String name = req.str("humanName"), kw = req.str("keyWord");
        int workType = req.integer(-1, "workType");
        String source = req.str("source");
        int seeType = req.integer(-1, "seeType");
        String[] d = days();
        String dateField = LEFT.equals(status) ? "leaveTime" : "entryDate";
        List<JsonObject> rows = Store.newestFirst(store.find("employees", e -> {
            String date = day(Store.s(e, dateField));
            return owner.equals(Store.s(e, "owner"))
                    && (status == null || "-1".equals(status) || status.equals(Store.s(e, "status")))
                    && (emp == null || emp.equals(Store.s(e, "enterpriseId")))
                    && (from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)
                    && (sup == null || sup.equals(Store.s(e, "supplierId")))
                    && (rec == null || rec.equals(Store.s(e, "recruitId")))
                    && Store.like(Store.s(e, "userName"), name)
                    && (Store.like(Store.s(e, "userName"), kw) || Store.like(Store.s(e, "mobile"), kw) || Store.like(Store.s(e, "idCard"), kw))
                    && (workType < 0 || workType == Store.i(e, "workType", 1))
                    && (source == null || "-1".equals(source) || source.equals(Store.s(e, "source")))
                    && (seeType != 1 || d[0].equals(date)) && (seeType != 2 || d[1].equals(date));
        }), "createTime");
        // a row is one stay of a person at an employer (its induction): the resignation form is opened for it
        for (JsonObject e : rows) {
            e.addProperty("inductionId", Store.s(e, "id"));
            e.addProperty("entryDateStr", day(Store.s(e, "entryDate")));
            e.addProperty("leaveTimeStr", day(Store.s(e, "leaveTime")));
        }
        return rows;
    }

    /** A record of the session's organisation, or 404. */
    static JsonObject mine(Store store, String coll, String id, Req req) {
        JsonObject o = store.get(coll, id);
        if (o == null || !req.session().owner().equals(Store.s(o, "owner"))) throw new ApiError(ApiError.NOT_FOUND, "记录不存在");
        return o;
    }

    private static void update(Store store, String id, JsonObject ch, Req req) {
        mine(store, "employees", id, req);
        store.update("employees", id, ch);
    }

    /** Ids of the staff rows sent as a list of StaffInfo (employeeId, else id). */
    private static List<String> ids(JsonObject body, String field) {
        JsonElement list = body.get(field);
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw new ApiError(ApiError.ARGUMENT, "请选择需要的人员");
        List<String> out = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String id = Store.s(o, "employeeId") != null ? Store.s(o, "employeeId") : Store.s(o, "id");
            if (id != null) out.add(id);
        }
        return out;
    }

    /** The employer, supplier, recruiter, prices and work type a placement sets. */
    private static JsonObject placement(Req req, String emp, Store store) {
        JsonObject employer = store.get("employers", emp);
        if (employer == null) throw new ApiError(ApiError.NOT_FOUND, "用工单位不存在");
        JsonObject ch = new JsonObject();
        ch.addProperty("enterpriseId", emp);
        ch.addProperty("enterpriseName", Store.s(employer, "enterpriseName"));
        for (String k : new String[]{"supplierId", "supplierName", "recruitId", "recruit", "supplierPrice", "employeePrice"}) {
            if (req.str(k) != null) ch.addProperty(k, req.str(k));
        }
        if (req.str("workType") != null) ch.addProperty("workType", req.integer(1, "workType"));
        return ch;
    }

    private static List<JsonObject> people(JsonObject info) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement list = info.get("idCardlist");
        if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    static void checkPerson(String name, String idCard, String mobile) {
        if (name == null || name.trim().isEmpty()) throw new ApiError(ApiError.ARGUMENT, "姓名不能为空");
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) throw new ApiError(ApiError.ARGUMENT, name + "的身份证号不正确");
        if (mobile != null && !mobile.isEmpty() && !mobile.matches("1\\d{10}")) throw new ApiError(ApiError.ARGUMENT, name + "的手机号不正确");
    }

    /** A person of a QrScanInfo, with what the batch says about all of them. */
    private static JsonObject person(JsonObject p, JsonObject info) {
        String name = Store.s(p, "realName") != null ? Store.s(p, "realName") : Store.s(p, "userName");
        String idCard = Store.s(p, "IdCard") != null ? Store.s(p, "IdCard") : Store.s(p, "idCard");
        // the daily-entry screen sends the phone on the batch, the entry screen on each person
        String mobile = Store.s(p, "mobile");
        if (mobile == null || mobile.isEmpty()) mobile = Store.s(info, "mobile");
        checkPerson(name, idCard, mobile);
        JsonObject rec = new JsonObject();
        rec.addProperty("userName", name);
        rec.addProperty("idCard", idCard.toUpperCase());
        rec.addProperty("mobile", mobile);
        rec.addProperty("age", Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(idCard.substring(6, 10)));
        String sex = Store.s(p, "sex");
        rec.addProperty("sex", sex != null && !sex.isEmpty() ? sex : (idCard.charAt(16) - '0') % 2 == 1 ? "男" : "女");
        for (String k : new String[]{"nation", "native", "urgentContacts", "urgentMobile", "bankCard", "bankName"}) {
            if (Store.s(p, k) != null) rec.addProperty(k, Store.s(p, k));
        }
        rec.addProperty("addType", Store.i(info, "addType", 3));
        rec.addProperty("addTypeStr", ADD_TYPES.getOrDefault(Store.s(info, "addType"), "手动录入"));
        String emp = Store.s(info, "wageEnterpriseId") != null ? Store.s(info, "wageEnterpriseId") : Store.s(info, "enterpriseId");
        rec.addProperty("wageEnterpriseId", emp);
        rec.addProperty("enterpriseId", emp);
        rec.addProperty("enterpriseName", Store.s(info, "employingUnit"));
        for (String[] k : new String[][]{{"supplierId", "supplierId"}, {"supplierName", "supplier"}, {"supplierName", "supplierName"}, {"recruitId", "recruitersId"},
                {"recruit", "recruiters"}, {"source", "source"}, {"sourceStr", "sourceName"}, {"taskId", "taskId"},
                {"supplierPrice", "supplierprice"}, {"employeePrice", "employeeprice"}}) {
            if (Store.s(info, k[1]) != null) rec.addProperty(k[0], Store.s(info, k[1]));
        }
        rec.addProperty("workType", Store.i(info, "workType", 1));
        return rec;
    }

    static final java.util.Map<String, String> ADD_TYPES = new java.util.HashMap<>();

    static {
        ADD_TYPES.put("1", "扫码登记");
        ADD_TYPES.put("2", "拍照识别");
        ADD_TYPES.put("3", "手动录入");
        ADD_TYPES.put("9", "相册识别");
    }

    private static JsonObject preId(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("preId", id);
        return o;
    }

    /**
     * Enters the people of a QrScanInfo into a collection: each new ID number is stored (a person
     * already there is skipped and named), the pre-entries they came from are used up.
     */
    private static JsonObject enter(Store store, Req req, String coll) {
        JsonObject info = req.body();
        String owner = req.session().owner();
        boolean daily = "dailyEmployees".equals(coll);
        if (!daily && Store.s(info, "wageEnterpriseId") == null && Store.s(info, "enterpriseId") == null) {
            throw new ApiError(ApiError.ARGUMENT, "请选择用工单位");
        }
        if (daily && Store.s(info, "taskId") == null) throw new ApiError(ApiError.ARGUMENT, "请选择任务");
        List<JsonObject> people = people(info);
        if (people.isEmpty()) throw new ApiError(ApiError.ARGUMENT, "请录入人员");
        int ok = 0;
        List<String> failed = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        String date = Store.s(info, "entryDate") != null ? Store.s(info, "entryDate") : Store.today();
        for (JsonObject p : people) {
            JsonObject rec = person(p, info);
            String idCard = Store.s(rec, "idCard");
            boolean dup = !seen.add(idCard) || store.count(coll, e -> owner.equals(Store.s(e, "owner"))
                    && idCard.equals(Store.s(e, "idCard")) && (daily || ON_JOB.equals(Store.s(e, "status")))
                    && (!daily || Store.s(rec, "taskId").equals(Store.s(e, "taskId")))) > 0;
            if (dup) {
                failed.add(Store.s(rec, "userName"));
                continue;
            }
            rec.addProperty("owner", owner);
            rec.addProperty("status", "3".equals(Store.s(info, "status")) ? "3" : ON_JOB);
            rec.addProperty("entryDate", date);
            rec.addProperty("entryDateStr", date);
            JsonObject stored = store.insert(coll, rec);
            store.update(coll, stored.get("id").getAsString(), inductionId(stored.get("id").getAsString()));
            String pre = Store.s(p, "preId");
            if (pre != null) store.delete(daily ? "dailyPreEntries" : "preEntries", pre);
            ok++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("successCount", ok);
        o.addProperty("failCount", failed.size());
        o.addProperty("failNames", String.join("、", failed));
        o.addProperty("message", failed.isEmpty() ? "录入成功" : "录入成功" + ok + "人，" + String.join("、", failed) + "已录入过");
        return o;
    }

    private static Object selfRegister(Store store, Req req, String coll, String param, String field) {
        String target = req.need(param, param);
        String owner = req.need("owner", "owner");
        checkPerson(req.str("realName"), req.str("idCard"), req.str("mobile"));
        JsonObject rec = new JsonObject();
        rec.addProperty("owner", owner);
        rec.addProperty(field, target);
        rec.addProperty("userName", req.str("realName"));
        rec.addProperty("realName", req.str("realName"));
        rec.addProperty("idCard", req.str("idCard").toUpperCase());
        rec.addProperty("IdCard", req.str("idCard").toUpperCase());
        rec.addProperty("age", Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(req.str("idCard").substring(6, 10)));
        rec.addProperty("mobile", req.str("mobile"));
        rec.addProperty("addType", 1);
        rec.addProperty("addTypeStr", ADD_TYPES.get("1"));
        rec.addProperty("addTimeDt", Store.now());
        String id = store.insert(coll, rec).get("id").getAsString();
        store.update(coll, id, preId(id));
        return Reply.ok(null, "登记成功");
    }

    private static JsonObject inductionId(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("inductionId", "ind" + id);
        return o;
    }

    private static JsonObject counts(List<JsonObject> onJob) {
        String[] d = days();
        JsonObject o = new JsonObject();
        o.addProperty("CurrentOnJobCount", onJob.size());
        o.addProperty("TotalCount", onJob.size());
        o.addProperty("TodayInductionCount", count(onJob, "entryDate", d[0], true));
        o.addProperty("YesterdayInductionCount", count(onJob, "entryDate", d[1], true));
        o.addProperty("ThisWeekInductionCount", countSince(onJob, "entryDate", d[2]));
        o.addProperty("ThisMonthInductionCount", count(onJob, "entryDate", d[0].substring(0, 7), false));
        return o;
    }

    private static int count(List<JsonObject> l, String field, String value, boolean exact) {
        int n = 0;
        for (JsonObject o : l) {
            String v = day(Store.s(o, field));
            if (exact ? v.equals(value) : v.startsWith(value)) n++;
        }
        return n;
    }

    private static int countSince(List<JsonObject> l, String field, String from) {
        int n = 0;
        for (JsonObject o : l) {
            String v = day(Store.s(o, field));
            if (!v.isEmpty() && v.compareTo(from) >= 0) n++;
        }
        return n;
    }

    /** Today, yesterday and this week's Monday as yyyy-MM-dd. */
    private static String[] days() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String today = f.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = f.format(c.getTime());
        c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return new String[]{today, yesterday, f.format(c.getTime())};
    }

    static String day(String v) {
        return v == null ? "" : v.length() > 10 ? v.substring(0, 10) : v;
    }

    /** A square black-and-white image whose cells are the bits of the link (shown and saved by the app). */
    private static byte[] codeImage(String url, int cell) throws java.io.IOException {
        byte[] bits = url.getBytes(StandardCharsets.UTF_8);
        int n = (int) Math.ceil(Math.sqrt(bits.length * 8.0));
        BufferedImage img = new BufferedImage((n + 2) * cell, (n + 2) * cell, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, 0xFFFFFF);
        for (int i = 0; i < bits.length * 8; i++) {
            if (((bits[i / 8] >> (7 - i % 8)) & 1) == 0) continue;
            int cx = (i % n + 1) * cell, cy = (i / n + 1) * cell;
            for (int y = 0; y < cell; y++) for (int x = 0; x < cell; x++) img.setRGB(cx + x, cy + y, 0);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
