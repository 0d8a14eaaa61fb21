// Stand-in for the app's own backend (see stubs/server/README.md): attendance, card replacement, daily wages.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static stub.backend.Router.Access.USER;

/**
 * Attendance of an organisation ("owner"): attendance groups of an employer with their shifts
 * ("attendanceGroups"), the staff in them ("attendanceMembers"), the attendance days the
 * attendance system opened for them ("attendanceDays"), the clock-ins the staff made in the
 * staff app ("attendancePunches", data of other parties: seed only), card replacements
 * ("repairs") and daily wages ("dailySalaries"). Staff are the "employees" of StaffApi; seed
 * records name them by idCard, records made here by employeeId. Seed dates are "dayOffset" days
 * from today. A day's clock is 1 clocked (a punch), 2 补卡 (a repair), 3 缺卡; a day is 正常 when
 * no clock is missing. Paying wages goes through a payment stand-in that pays nothing: the
 * wages become 发日薪失败; recording an offline payment (channel 4) needs no payment service.
 */
final class AttendanceApi implements Api {
    static final String GROUPS = "attendanceGroups";
    static final String MEMBERS = "attendanceMembers";
    static final String DAYS = "attendanceDays";
    static final String PUNCHES = "attendancePunches";
    static final String REPAIRS = "repairs";
    static final String REMOVALS = "attendanceRemovals";
    static final String SALARIES = "dailySalaries";
    static final String PAY_APPLIES = "payrollApplies";
    static final String PAY_CODE = "pay";
    static final String SETTINGS = "punchSettings";
    static final String SETTING_MEMBERS = "punchSettingMembers";

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] SALARY_TEXT = {"", "待发日薪", "已发日薪", "已拒绝发日薪", "不发日薪", "已提交发日薪", "发日薪中", "发日薪失败"};
    private static final String[] CHANNEL_TEXT = {"", "微信", "支付宝", "招商银行", "线下"};

    @Override
    public void register(Router r, Backend b) {
        Store store = b.store();

        // ---- attendance groups and their staff ----
        r.post("api/HRISAttendanceApp/QueryAttendanceGroupList", USER, req -> {
            String shiftType = req.str("groupName"), employer = req.str("employerId"), shift = req.str("shiftName");
            String kw = req.str("keyword");
            boolean all = !"false".equalsIgnoreCase(req.str("isAll"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : groups(store, req)) {
                if (employer != null && !employer.equals(Store.s(g, "EmployerEnterpriseId"))) continue;
                if (!all && !mineGroup(store, g, req.session())) continue;
                if (shiftType != null && !Store.like(shiftNames(g), shiftType)) continue;
                if (shift != null && !Store.like(shiftNames(g), shift)) continue;
                if (kw != null && !Store.like(Store.s(g, "Name"), kw) && !Store.like(employerName(store, g), kw)) continue;
                out.add(groupInfo(store, req, g));
            }
            return Store.page(out, req);
        });

        r.post("api/HRISAttendanceApp/QueryAttendanceGroupEmployeeList", USER, req -> {
            String employer = req.need("用工单位", "employerId");
            String kw = req.str("keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : groups(store, req)) {
                if (!employer.equals(Store.s(g, "EmployerEnterpriseId"))) continue;
                for (JsonObject m : store.find(MEMBERS, m -> Store.s(g, "id").equals(Store.s(m, "groupId")))) {
                    JsonObject e = employee(store, req, m);
                    if (e == null || (kw != null && !Store.like(Store.s(e, "userName"), kw) && !Store.like(Store.s(e, "idCard"), kw))) continue;
                    JsonObject row = staffRow(e);
                    row.addProperty("Id", Store.s(m, "id"));
                    row.addProperty("attendanceGroupId", Store.s(g, "id"));
                    row.addProperty("joinTimeStr", Store.s(m, "joinTime"));
                    row.addProperty("operatorName", Store.s(m, "operatorName"));
                    row.addProperty("operatorTime", Store.s(m, "joinTime"));
                    out.add(row);
                }
            }
            return Store.page(out, req);
        });

        // staff of the group's employer who are in none of its groups (a plain list)
        r.get("api/HRISAttendanceApp/QueryEmployeeListByGroupList", USER, req -> {
            JsonObject g = group(store, req, req.need("考勤组", "groupId"));
            JsonArray out = new JsonArray();
            for (JsonObject e : store.find("employees", e -> req.session().owner().equals(Store.s(e, "owner"))
                    && StaffApi.ON_JOB.equals(Store.s(e, "status")) && Store.s(g, "EmployerEnterpriseId").equals(Store.s(e, "enterpriseId")))) {
                if (groupOf(store, req, e, Store.s(g, "EmployerEnterpriseId")) != null) continue;
                JsonObject row = staffRow(e);
                row.addProperty("Id", Store.s(e, "id"));
                row.addProperty("attendanceGroupId", "");
                out.add(row);
            }
            return out;
        });

        r.post("api/HRISAttendanceApp/AddEmployeeToGroup", USER, req -> {
            JsonObject g = group(store, req, req.need("考勤组", "groupId"));
            List<String> ids = strings(req.body(), "employeeIds");
            if (ids.isEmpty()) throw new ApiError(ApiError.ARGUMENT, "请选择员工");
            for (String id : ids) {
                JsonObject e = StaffApi.mine(store, "employees", id, req);
                if (!Store.s(g, "EmployerEnterpriseId").equals(Store.s(e, "enterpriseId"))) throw new ApiError(ApiError.FAILURE, Store.s(e, "userName") + "不在该用工单位");
                if (groupOf(store, req, e, Store.s(g, "EmployerEnterpriseId")) != null) throw new ApiError(ApiError.FAILURE, Store.s(e, "userName") + "已在考勤组中");
            }
            for (String id : ids) {
                JsonObject m = new JsonObject();
                m.addProperty("owner", req.session().owner());
                m.addProperty("groupId", Store.s(g, "id"));
                m.addProperty("employeeId", id);
                m.addProperty("joinTime", Store.now());
                m.addProperty("operatorName", Store.s(req.session().account(), "realName"));
                store.insert(MEMBERS, m);
            }
            return null;
        });

        // Removing staff from their attendance group, with the type and reason
        r.post("api/HRISAttendanceApp/BatchRemoveAttendanceGroupEmployeeByIds", USER, req -> {
            JsonObject body = req.body();
            String type = req.str("removeType");
            if (type == null) throw new ApiError(ApiError.ARGUMENT, "请选择移除类型");
            List<String[]> pairs = new ArrayList<>();
            JsonElement list = body.get("removeEmployees");
            if (list != null && list.isJsonArray()) {
                for (JsonElement x : list.getAsJsonArray()) {
                    JsonObject p = x.getAsJsonObject();
                    String gid = Store.s(p, "groupId") != null ? Store.s(p, "groupId") : req.str("groupId");
                    pairs.add(new String[]{Store.s(p, "employeeId"), gid});
                }
            } else {
                for (String id : strings(body, "employeeIds")) pairs.add(new String[]{id, req.str("groupId")});
            }
            if (pairs.isEmpty()) throw new ApiError(ApiError.ARGUMENT, "请选择员工");
            List<JsonObject> found = new ArrayList<>();
            for (String[] p : pairs) {
                JsonObject e = StaffApi.mine(store, "employees", p[0], req);
                JsonObject m = store.first(MEMBERS, x -> p[1] != null && p[1].equals(Store.s(x, "groupId")) && isEmployee(x, e));
                if (m == null) throw new ApiError(ApiError.FAILURE, Store.s(e, "userName") + "不在该考勤组");
                found.add(m);
            }
            for (JsonObject m : found) {
                store.delete(MEMBERS, Store.s(m, "id"));
                JsonObject log = new JsonObject();
                log.addProperty("owner", req.session().owner());
                log.addProperty("groupId", Store.s(m, "groupId"));
                log.addProperty("employeeId", Store.s(employee(store, req, m), "id"));
                log.addProperty("removeType", type);
                log.addProperty("removeRemark", req.str("removeRemark"));
                log.addProperty("operatorName", Store.s(req.session().account(), "realName"));
                store.insert(REMOVALS, log);
            }
            return null;
        });

        // ---- daily attendance results ----
        r.post("api/HRISAttendanceApp/QueryDailyAttendanceReulstList", USER, req -> {
            int result = req.integer(-1, "dataStatus");
            boolean mine = "0".equals(req.str("dataRange"));
            String employer = req.str("employerId"), from = req.str("startDate"), to = req.str("endDate");
            String name = req.str("employeeName"), shift = req.str("shiftName"), groupName = req.str("groupName");
            String groupId = req.str("groupId"), idCard = req.str("idCard"), kw = req.str("keyword");
            String salary = req.str("dailySalaryStatus");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : days(store, req)) {
                JsonObject row = dayInfo(store, req, d);
                if (result > 0 && Store.i(row, "attendanceResults", 0) != result) continue;
                if (mine && !mineGroup(store, group(store, req, Store.s(d, "groupId")), req.session())) continue;
                if (employer != null && !employer.equals(Store.s(row, "employerId"))) continue;
                if (!within(Store.s(row, "attendanceDate"), from, to)) continue;
                if (!Store.like(Store.s(row, "employeeName"), name) || !Store.like(Store.s(row, "idCard"), idCard)) continue;
                if (!Store.like(Store.s(row, "groupName"), groupName) || (groupId != null && !groupId.equals(Store.s(row, "groupId")))) continue;
                if (shift != null && !Store.like(shiftNames(group(store, req, Store.s(d, "groupId"))), shift)) continue;
                if (salary != null && !"-1".equals(salary) && !salary.equals(Store.s(row, "dailySalaryStatus"))) continue;
                if (kw != null && !Store.like(Store.s(row, "employeeName"), kw) && !Store.like(Store.s(row, "idCard"), kw)) continue;
                out.add(row);
            }
            return Store.page(Store.newestFirst(out, "attendanceDate"), req);
        });

        r.get("api/HRISAttendanceApp/GetWageEnterpriseListOnExistDataByDailyAttendance", USER, req -> {
            int result = req.integer(-1, "status");
            Set<String> employers = new LinkedHashSet<>();
            for (JsonObject d : days(store, req)) {
                JsonObject row = dayInfo(store, req, d);
                if (result <= 0 || Store.i(row, "attendanceResults", 0) == result) employers.add(Store.s(row, "employerId"));
            }
            return employerRows(store, req, employers);
        });

        // ---- punch-in records ----
        r.post("api/HRISAttendanceApp/QueryAttendanceRecordList", USER, req -> {
            boolean mine = "1".equals(req.str("dataRange"));
            String from = req.str("startTime"), to = req.str("endTime"), kw = req.str("keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : store.find(PUNCHES, p -> req.session().owner().equals(Store.s(p, "owner")))) {
                JsonObject g = store.get(GROUPS, Store.s(p, "groupId"));
                JsonObject e = employee(store, req, p);
                if (g == null || e == null) continue;
                if (mine && !mineGroup(store, g, req.session())) continue;
                String day = day(p);
                if (!within(day, from, to)) continue;
                if (kw != null && !Store.like(Store.s(e, "userName"), kw) && !Store.like(Store.s(e, "idCard"), kw)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("Id", Store.s(p, "id"));
                row.addProperty("attendanceDate", day + "T00:00:00");
                row.addProperty("attendanceDateStr", day);
                row.addProperty("attendanceTime", day + "T" + Store.s(p, "time"));
                row.addProperty("attendanceTimeStr", Store.s(p, "time").substring(0, 5));
                row.addProperty("attendanceTimeMinuteSeconds", Store.s(p, "time"));
                row.addProperty("clockinTime", Store.s(p, "time").substring(0, 5));
                row.addProperty("clockinAddress", Store.s(p, "address"));
                row.addProperty("deviceModel", Store.s(p, "deviceModel"));
                row.addProperty("isTowork", Store.i(p, "isTowork", 1));
                row.addProperty("groupId", Store.s(g, "id"));
                row.addProperty("groupName", Store.s(g, "Name"));
                row.addProperty("shiftId", Store.s(p, "shiftId"));
                row.addProperty("shiftName", Store.s(shiftOf(g, Store.s(p, "shiftId")), "Name"));
                addPerson(store, row, e);
                out.add(row);
            }
            return Store.page(Store.newestFirst(out, "attendanceTime"), req);
        });

        // ---- card replacement ----
        // the employers the user may pick from (all for an admin, else those they are stationed at)
        r.get("api/HrByApp/GetStationedEnterprises", USER, req -> {
            String name = req.str("enterpriseName");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : OrgApi.employersOf(store, req.session())) if (Store.like(Store.s(e, "enterpriseName"), name)) out.add(e);
            return Store.page(out, req);
        });

        r.post("api/Permission/GetAuthorityExistInfos", USER, req -> {
            JsonElement codes = req.rawJson();
            Set<String> has = authorities(store, req.session().roleCode());
            JsonArray out = new JsonArray();
            if (codes != null && codes.isJsonArray()) {
                for (JsonElement c : codes.getAsJsonArray()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("authorityId", c.getAsString());
                    o.addProperty("authorityName", c.getAsString());
                    o.addProperty("authorityCode", c.getAsString());
                    o.addProperty("isHaveAuthority", has.contains(c.getAsString()) ? "1" : "0");
                    out.add(o);
                }
            }
            return out;
        });

        r.post("api/HRISAttendance/QueryRepairList", USER, req -> {
            boolean mine = "0".equals(req.str("dataRange"));
            String name = req.str("userName"), idCard = req.str("idCard"), employer = req.str("employerId");
            String groupName = req.str("groupName"), shift = req.str("shiftName"), kw = req.str("keyword");
            String from = req.str("repairStartTime"), to = req.str("RepairEndTime");
            String addFrom = req.str("addStartTime"), addTo = req.str("addEndTime");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rp : store.find(REPAIRS, x -> req.session().owner().equals(Store.s(x, "owner")) && !Store.b(x, "revoked"))) {
                JsonObject row = repairInfo(store, req, rp);
                if (row == null) continue;
                if (mine && !req.session().accountId.equals(Store.s(rp, "createUser"))) continue;
                if (employer != null && !employer.equals(Store.s(row, "employerId"))) continue;
                if (!Store.like(Store.s(row, "employeeName"), name) || !Store.like(Store.s(row, "idCard"), idCard)) continue;
                if (!Store.like(Store.s(row, "groupName"), groupName) || !Store.like(Store.s(row, "shiftName"), shift)) continue;
                if (!within(Store.s(row, "repairDateStr"), from, to) || !within(Store.s(row, "createTime"), addFrom, addTo)) continue;
                if (kw != null && !Store.like(Store.s(row, "employeeName"), kw) && !Store.like(Store.s(row, "idCard"), kw)
                        && !Store.like(Store.s(row, "repairNo"), kw)) continue;
                out.add(row);
            }
            return Store.page(Store.newestFirst(out, "createTime"), req);
        });

        // the employee's group at the employer; statusCode 66 when there is none
        r.get("api/HRISAttendanceApp/GetEmployeeAttendanceRepairInfo", USER, req -> {
            JsonObject e = StaffApi.mine(store, "employees", req.need("员工", "employeeId"), req);
            String employer = req.need("用工单位", "employerId");
            JsonObject g = groupOf(store, req, e, employer);
            if (g == null) throw new ApiError(66, "抱歉，该员工暂未加入考勤组，无法添加补卡");
            JsonObject o = new JsonObject();
            o.addProperty("employeeId", Store.s(e, "id"));
            o.addProperty("employerId", employer);
            o.addProperty("groupId", Store.s(g, "id"));
            o.addProperty("groupName", Store.s(g, "Name"));
            o.addProperty("idCard", Store.s(e, "idCard"));
            JsonArray shifts = new JsonArray();
            for (JsonElement s : shiftList(g)) {
                JsonObject si = new JsonObject();
                si.addProperty("id", Store.s(s.getAsJsonObject(), "Id"));
                si.addProperty("name", Store.s(s.getAsJsonObject(), "Name"));
                shifts.add(si);
            }
            o.add("shiftlist", shifts);
            String month = Store.today().substring(0, 7);
            o.addProperty("grouprepairCount", String.valueOf(store.count(REPAIRS, x -> !Store.b(x, "revoked")
                    && Store.s(g, "id").equals(Store.s(x, "groupId")) && Store.s(e, "id").equals(Store.s(x, "employeeId"))
                    && day(x).startsWith(month))));
            return o;
        });

        // the latest attendance day of the shift with a missing clock (else today's, all clocked)
        r.get("api/HRISAttendanceApp/GetPendingRepairTimes", USER, req -> {
            JsonObject e = StaffApi.mine(store, "employees", req.need("员工", "employeeId"), req);
            JsonObject g = group(store, req, req.need("考勤组", "groupId"));
            String shiftId = req.need("考勤班次", "shiftId");
            JsonObject shift = shiftOf(g, shiftId);
            if (shift == null) throw new ApiError(ApiError.FAILURE, "考勤班次不存在");
            JsonObject chosen = null;
            for (JsonObject d : days(store, req)) {
                if (!Store.s(g, "id").equals(Store.s(d, "groupId")) || !isEmployee(d, e) || day(d).compareTo(Store.today()) > 0) continue;
                if (missing(store, d, e, shiftId) && (chosen == null || day(d).compareTo(day(chosen)) > 0)) chosen = d;
            }
            String date = chosen == null ? Store.today() : day(chosen);
            JsonObject o = new JsonObject();
            o.addProperty("attendanceDate", date + "T00:00:00");
            o.addProperty("attendanceDateStr", date);
            o.addProperty("weekDate", week(date));
            o.addProperty("employeeId", Store.s(e, "id"));
            o.addProperty("employerId", Store.s(g, "EmployerEnterpriseId"));
            o.addProperty("groupId", Store.s(g, "id"));
            o.addProperty("shiftId", shiftId);
            JsonObject clock = chosen == null ? null : clockTime(store, chosen, e, shift);
            JsonArray times = new JsonArray();
            JsonArray repairTimes = new JsonArray();
            if (clock != null) {
                times.add(clock);
                repairTimes.add(repairTime(clock, true));
                repairTimes.add(repairTime(clock, false));
            }
            o.add("attendanceTimes", times);
            o.add("repairTimes", repairTimes);
            o.addProperty("isExistclock", chosen != null);
            return o;
        });

        r.post("api/HRISAttendanceApp/AddRepairTimes", USER, req -> {
            JsonObject body = req.body();
            JsonObject e = StaffApi.mine(store, "employees", req.need("员工", "employeeId"), req);
            JsonObject g = group(store, req, req.need("考勤组", "groupId"));
            String shiftId = req.need("考勤班次", "shiftId");
            String date = req.need("补卡日期", "attendanceDate");
            date = date.substring(0, Math.min(10, date.length()));
            String dateOf = date;
            JsonObject d = store.first(DAYS, x -> Store.s(g, "id").equals(Store.s(x, "groupId")) && isEmployee(x, e) && dateOf.equals(day(x)));
            if (d == null) throw new ApiError(ApiError.FAILURE, "该员工当天没有考勤");
            JsonElement times = body.get("repairTimes");
            if (times == null || !times.isJsonArray() || times.getAsJsonArray().size() == 0) throw new ApiError(ApiError.ARGUMENT, "请选择补卡时间");
            JsonObject clock = clockTime(store, d, e, shiftOf(g, shiftId));
            for (JsonElement t : times.getAsJsonArray()) {
                int towork = Store.i(t.getAsJsonObject(), "isTowork", 1);
                if (Store.i(clock, towork == 1 ? "workAttendanceStatus" : "offworkAttendanceStatus", 0) != 3) {
                    throw new ApiError(ApiError.FAILURE, "所选时间已有打卡，无需补卡");
                }
            }
            String no = "BK" + store.newId();
            int n = 0;
            for (JsonElement t : times.getAsJsonArray()) {
                JsonObject rt = t.getAsJsonObject();
                JsonObject rp = new JsonObject();
                rp.addProperty("owner", req.session().owner());
                rp.addProperty("employeeId", Store.s(e, "id"));
                rp.addProperty("groupId", Store.s(g, "id"));
                rp.addProperty("shiftId", shiftId);
                rp.addProperty("attendanceDate", date);
                rp.addProperty("isTowork", Store.i(rt, "isTowork", 1));
                rp.addProperty("repairAttendanceTimeStr", Store.s(rt, "repairTime"));
                rp.addProperty("repairAttendanceTime", Store.s(rt, "timeDes"));
                rp.addProperty("repairReason", req.str("reason"));
                rp.addProperty("repairNo", no + (times.getAsJsonArray().size() > 1 ? "-" + (++n) : ""));
                rp.addProperty("createUser", req.session().accountId);
                rp.addProperty("createName", Store.s(req.session().account(), "realName"));
                store.insert(REPAIRS, rp);
            }
            return null;
        });

        r.post("api/HRISAttendanceApp/RevokeRepair", USER, req -> {
            JsonObject rp = store.get(REPAIRS, req.need("补卡记录", "repairId"));
            if (rp == null || !req.session().owner().equals(Store.s(rp, "owner")) || Store.b(rp, "revoked")) throw new ApiError(ApiError.FAILURE, "补卡记录不存在");
            JsonObject who = employee(store, req, rp);
            if (who != null && settled(store, Store.s(who, "id"), day(rp))) throw new ApiError(ApiError.FAILURE, "考勤结果已生成，无法撤销");
            JsonObject ch = new JsonObject();
            ch.addProperty("revoked", true);
            ch.addProperty("revokeReason", req.str("attendanceReason"));
            ch.addProperty("revokeTime", Store.now());
            store.update(REPAIRS, Store.s(rp, "id"), ch);
            return null;
        });

        // ---- daily wages ----
        r.post("api/HRISAttendanceApp/QueryDailySalaryList", USER, req -> Store.page(Store.newestFirst(salaries(store, req), "settlementDate"), req));

        r.post("api/HRISAttendanceApp/QueryDailySalaryStatistics", USER, req -> {
            double sum = 0;
            List<JsonObject> list = salaries(store, req);
            for (JsonObject s : list) sum += OrdersApi.num(s, "dailySalaryAmount");
            JsonObject o = new JsonObject();
            o.addProperty("totalAmount", Math.round(sum * 100) / 100.0);
            o.addProperty("totalNumber", list.size());
            return o;
        });

        r.get("api/HRISAttendanceApp/GetWageEnterpriseListOnExistDataByDailyWage", USER, req -> {
            int tab = req.integer(1, "status");
            Set<String> employers = new LinkedHashSet<>();
            for (JsonObject s : store.find(SALARIES, s -> req.session().owner().equals(Store.s(s, "owner")))) {
                JsonObject row = salaryInfo(store, req, s);
                if (row != null && inTab(Store.i(row, "dailySalaryStatus", 0), tab)) employers.add(Store.s(row, "employerId"));
            }
            return employerRows(store, req, employers);
        });

        r.post("api/HRISAttendanceApp/RejectPayWages", USER, req -> {
            String reason = req.need("拒绝原因", "rejectReason");
            List<JsonObject> list = payable(store, req, "dailyWageIds");
            for (JsonObject s : list) {
                JsonObject ch = new JsonObject();
                ch.addProperty("status", 3);
                ch.addProperty("rejectReason", reason);
                ch.addProperty("rejectTime", Store.now());
                ch.addProperty("rejectUser", Store.s(req.session().account(), "realName"));
                store.update(SALARIES, Store.s(s, "id"), ch);
            }
            return null;
        });

        // channel 4 records wages paid offline; online channels go through the payment stand-in,
        // which pays nothing: the wages become 发日薪失败 and the answer names who was not paid
        r.post("api/PaymentGeneral/SubimtDailyWageGrant", USER, req -> {
            int channel = req.integer(0, "paymentMode");
            if (channel < 1 || channel > 4) throw new ApiError(ApiError.ARGUMENT, "支付渠道不能为空");
            List<JsonObject> list = payable(store, req, "dailySalaryIds");
            if (channel != 4 && !channelOpen(store, req, channel)) throw new ApiError(ApiError.FAILURE, "该发薪渠道暂未开通");
            List<String> unpaid = new ArrayList<>();
            for (JsonObject s : list) {
                JsonObject ch = new JsonObject();
                ch.addProperty("payChannel", channel);
                ch.addProperty("payDate", Store.now());
                ch.addProperty("draweeUser", Store.s(req.session().account(), "realName"));
                if (channel == 4) {
                    ch.addProperty("status", 2);
                    ch.addProperty("failureReason", "");
                } else {
                    ch.addProperty("status", 7);
                    ch.addProperty("failureReason", "支付未完成，工资未发放");
                    unpaid.add(Store.s(employee(store, req, s), "userName"));
                }
                store.update(SALARIES, Store.s(s, "id"), ch);
            }
            if (unpaid.isEmpty()) return null;
            Backend.log("payment stand-in: daily wages of " + unpaid + " not paid (channel " + channel + ")");
            JsonObject o = new JsonObject();
            o.addProperty("noticecode", 1);
            o.addProperty("noticemessage", String.join("、", unpaid));
            return o;
        });

        r.get("api/PaymentGeneral/GetOpenPaymentChannelStatus", USER, req -> {
            JsonObject c = channels(store, req);
            JsonObject o = new JsonObject();
            o.addProperty("EnterpriseId", req.session().owner());
            JsonObject ent = req.session().enterprise();
            o.addProperty("EnterpriseName", ent == null ? "" : Store.s(ent, "name"));
            for (String k : new String[]{"IsOpenBankLink", "IsOpenAlipay", "IsOpenWeChatpay", "IsAlipayAuthInvalid"}) {
                o.addProperty(k, Store.b(c, k));
            }
            o.addProperty("IsApply", store.count(PAY_APPLIES, a -> req.session().owner().equals(Store.s(a, "owner"))) > 0);
            return o;
        });

        r.post("api/BankDriectLinkPay/ApplyOpenPayrollAgent", USER, req -> {
            JsonObject a = new JsonObject();
            a.addProperty("owner", req.session().owner());
            a.addProperty("applyName", req.need("联系人", "applyName"));
            String tel = req.need("联系电话", "applyTel");
            if (!tel.matches("1\\d{10}")) throw new ApiError(ApiError.ARGUMENT, "请输入正确的手机号");
            a.addProperty("applyTel", tel);
            store.insert(PAY_APPLIES, a);
            return null;
        });

        // signing the Alipay contract is a payment service: its stand-in refuses
        r.post("api/AliPayISV/ApplyAlipaySignContract", USER, req -> {
            throw new ApiError(ApiError.FAILURE, "支付宝签约服务暂不可用");
        });

        r.get("api/PfPay/SendCode", USER, req -> {
            String mobile = req.need("手机号", "mobile");
            b.security().sendCode(mobile, PAY_CODE);
            return null;
        });

        r.post("api/PfPay/CheckVCode", USER, req ->
                b.security().checkCode(req.need("手机号", "Mobile"), PAY_CODE, req.need("验证码", "VCode"), true));

        punchSettings(r, store);
    }

    /** Clock-in settings of the old version: a place with a radius, weekdays and times, and its members (staff). */
    private static void punchSettings(Router r, Store store) {
        r.get("api/Attendance/SettingList", USER, req -> Store.page(Store.newestFirst(
                store.find(SETTINGS, x -> req.session().owner().equals(Store.s(x, "owner"))), "createTime"), req));
        r.get("api/Attendance/SettingDetail", USER, req -> setting(store, req, req.need("id", "id")));
        r.post("api/Attendance/EditSetting", USER, req -> {
            JsonObject in = req.body();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"name", "address", "longitude", "latitude", "radius", "week", "startTime", "endTime"}) {
                if (in.has(k)) o.add(k, in.get(k));
            }
            req.need("打卡地点", "name");
            req.need("上班时间", "startTime");
            req.need("下班时间", "endTime");
            String id = req.str("id");
            if (id == null) {
                o.addProperty("owner", req.session().owner());
                return store.insert(SETTINGS, o);
            }
            setting(store, req, id);
            return store.update(SETTINGS, id, o);
        });
        r.get("api/Attendance/Members", USER, req -> {
            String sid = Store.s(setting(store, req, req.need("id", "SettingId")), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : store.find(SETTING_MEMBERS, m -> sid.equals(Store.s(m, "settingId")))) {
                JsonObject e = store.get("employees", Store.s(m, "employeeId"));
                if (e != null) out.add(user(e));
            }
            return Store.page(out, req);
        });
        r.get("api/Attendance/Staffs", USER, req -> {
            String sid = Store.s(setting(store, req, req.need("id", "SettingId")), "id");
            String kw = req.str("Keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : store.find("employees", e -> req.session().owner().equals(Store.s(e, "owner"))
                    && StaffApi.ON_JOB.equals(Store.s(e, "status")) && Store.like(Store.s(e, "userName"), kw))) {
                if (store.first(SETTING_MEMBERS, m -> sid.equals(Store.s(m, "settingId")) && Store.s(e, "id").equals(Store.s(m, "employeeId"))) == null) out.add(user(e));
            }
            return Store.page(out, req);
        });
        r.post("api/Attendance/AddMember", USER, req -> {
            String sid = Store.s(setting(store, req, req.need("id", "SettingId")), "id");
            List<String> ids = new ArrayList<>();
            if ("true".equalsIgnoreCase(req.str("IsAll"))) {
                for (JsonObject e : store.find("employees", e -> req.session().owner().equals(Store.s(e, "owner"))
                        && StaffApi.ON_JOB.equals(Store.s(e, "status")))) ids.add(Store.s(e, "id"));
            } else {
                for (String id : req.all("UserIds")) ids.addAll(java.util.Arrays.asList(id.split(",")));
            }
            if (ids.isEmpty()) throw new ApiError(ApiError.ARGUMENT, "请选择人员");
            for (String id : ids) {
                StaffApi.mine(store, "employees", id.trim(), req);
                if (store.first(SETTING_MEMBERS, m -> sid.equals(Store.s(m, "settingId")) && id.trim().equals(Store.s(m, "employeeId"))) != null) continue;
                JsonObject m = new JsonObject();
                m.addProperty("settingId", sid);
                m.addProperty("employeeId", id.trim());
                store.insert(SETTING_MEMBERS, m);
            }
            return null;
        });
        r.post("api/Attendance/DeleteMember", USER, req -> {
            String sid = Store.s(setting(store, req, req.need("id", "SettingId")), "id");
            String uid = req.need("人员", "UserId");
            JsonObject m = store.first(SETTING_MEMBERS, x -> sid.equals(Store.s(x, "settingId")) && uid.equals(Store.s(x, "employeeId")));
            if (m == null) throw new ApiError(ApiError.FAILURE, "该人员不在此打卡设置中");
            store.delete(SETTING_MEMBERS, Store.s(m, "id"));
            return null;
        });
    }

    private static JsonObject setting(Store store, Req req, String id) {
        JsonObject o = store.get(SETTINGS, id);
        if (o == null || !req.session().owner().equals(Store.s(o, "owner"))) throw new ApiError(ApiError.FAILURE, "打卡设置不存在");
        return o;
    }

    private static JsonObject user(JsonObject e) {
        JsonObject u = new JsonObject();
        u.addProperty("UserId", Store.s(e, "id"));
        u.addProperty("UserName", Store.s(e, "userName"));
        u.addProperty("UserLogo", "");
        return u;
    }

    // ---- groups ----

    private static List<JsonObject> groups(Store store, Req req) {
        return store.find(GROUPS, g -> req.session().owner().equals(Store.s(g, "owner")));
    }

    private static JsonObject group(Store store, Req req, String id) {
        JsonObject g = store.get(GROUPS, id);
        if (g == null || !req.session().owner().equals(Store.s(g, "owner"))) throw new ApiError(ApiError.FAILURE, "考勤组不存在");
        return g;
    }

    /** Groups the account looks after: it created them or is stationed at their employer. */
    private static boolean mineGroup(Store store, JsonObject g, Session s) {
        if (s.accountId.equals(Store.s(g, "createUser"))) return true;
        JsonObject emp = store.get("employers", Store.s(g, "EmployerEnterpriseId"));
        JsonElement ids = emp == null ? null : emp.get("stationeduserIds");
        if (ids != null && ids.isJsonArray()) for (JsonElement x : ids.getAsJsonArray()) if (s.accountId.equals(x.getAsString())) return true;
        return false;
    }

    private static JsonArray shiftList(JsonObject g) {
        JsonElement e = g.get("Shiftlist");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject shiftOf(JsonObject g, String shiftId) {
        for (JsonElement s : shiftList(g)) if (String.valueOf(shiftId).equals(Store.s(s.getAsJsonObject(), "Id"))) return s.getAsJsonObject();
        return null;
    }

    private static String shiftNames(JsonObject g) {
        StringBuilder b = new StringBuilder();
        for (JsonElement s : shiftList(g)) b.append(Store.s(s.getAsJsonObject(), "Name")).append(' ');
        return b.toString();
    }

    private static String employerName(Store store, JsonObject g) {
        JsonObject emp = store.get("employers", Store.s(g, "EmployerEnterpriseId"));
        return emp == null ? "" : Store.s(emp, "enterpriseName");
    }

    private static String stationedName(Store store, String employerId) {
        JsonObject emp = store.get("employers", employerId);
        String n = emp == null ? null : Store.s(emp, "stationedName");
        return n == null ? "" : n;
    }

    /** The group of the employer the employee is in, or null. */
    private static JsonObject groupOf(Store store, Req req, JsonObject e, String employerId) {
        for (JsonObject g : groups(store, req)) {
            if (!employerId.equals(Store.s(g, "EmployerEnterpriseId"))) continue;
            if (store.first(MEMBERS, m -> Store.s(g, "id").equals(Store.s(m, "groupId")) && isEmployee(m, e)) != null) return g;
        }
        return null;
    }

    private static boolean isMember(Store store, JsonObject rec, JsonObject e) {
        return store.first(MEMBERS, m -> Store.s(rec, "groupId").equals(Store.s(m, "groupId")) && isEmployee(m, e)) != null;
    }

    /** A group as the app's AttendanceGroupInfo reads it (every text set: the app parcels them). */
    private static JsonObject groupInfo(Store store, Req req, JsonObject g) {
        JsonObject o = g.deepCopy();
        String gid = Store.s(g, "id");
        o.addProperty("Id", gid);
        String employerId = Store.s(g, "EmployerEnterpriseId");
        o.addProperty("EmployerEnterprise", employerName(store, g));
        o.addProperty("StationedNames", stationedName(store, employerId));
        o.addProperty("EnterpriseId", req.session().owner());
        o.addProperty("IsEnable", true);
        JsonArray shiftIds = new JsonArray();
        for (JsonElement s : shiftList(g)) shiftIds.add(Store.s(s.getAsJsonObject(), "Id"));
        o.add("ShiftIds", shiftIds);
        o.addProperty("AttendanceShiftDes", shiftNames(g).trim());
        for (String k : new String[]{"AttendanceAddress", "AttendanceAddressId", "AttendanceAddressName", "createTime", "createUser",
                "createUserName", "dailySettlementTime"}) {
            if (Store.s(o, k) == null) o.addProperty(k, "");
        }
        o.addProperty("createTimeStr", Store.s(o, "createTime").length() >= 10 ? Store.s(o, "createTime").substring(0, 10) : "");
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject m : store.find(MEMBERS, m -> gid.equals(Store.s(m, "groupId")))) if (employee(store, req, m) != null) members.add(m);
        o.addProperty("AttendanceCount", members.size());
        // the statistics of the group's latest attendance day up to today
        String latest = null;
        List<JsonObject> groupDays = new ArrayList<>();
        for (JsonObject d : days(store, req)) {
            if (!gid.equals(Store.s(d, "groupId")) || day(d).compareTo(Store.today()) > 0) continue;
            groupDays.add(d);
            if (latest == null || day(d).compareTo(latest) > 0) latest = day(d);
        }
        if (latest != null) {
            int normal = 0, abnormal = 0, notClock = 0, count = 0;
            for (JsonObject d : groupDays) {
                if (!latest.equals(day(d))) continue;
                count++;
                JsonObject row = dayInfo(store, req, d);
                if (Store.i(row, "attendanceResults", 0) == 1) normal++;
                else abnormal++;
                JsonObject e = employee(store, req, d);
                String dd = day(d);
                if (store.count(PUNCHES, p -> gid.equals(Store.s(p, "groupId")) && isEmployee(p, e) && dd.equals(day(p))) == 0) notClock++;
            }
            JsonObject st = new JsonObject();
            st.addProperty("abnormalCount", abnormal);
            st.addProperty("attendanceCount", count);
            st.addProperty("attendanceDate", latest + "T00:00:00");
            st.addProperty("attendanceDateStr", latest);
            st.addProperty("attendanceDateweek", week(latest));
            st.addProperty("groupId", gid);
            st.addProperty("normalCount", normal);
            st.addProperty("notclockCount", notClock);
            o.add("groupDayStatistics", st);
        }
        return o;
    }

    // ---- staff ----

    /** The employee a record names (employeeId, else idCard), if the organisation has them. */
    private static JsonObject employee(Store store, Req req, JsonObject rec) {
        String owner = req.session().owner();
        String id = Store.s(rec, "employeeId");
        if (id != null) {
            JsonObject e = store.get("employees", id);
            return e != null && owner.equals(Store.s(e, "owner")) ? e : null;
        }
        String card = Store.s(rec, "idCard");
        return card == null ? null : store.first("employees", e -> owner.equals(Store.s(e, "owner")) && card.equals(Store.s(e, "idCard")));
    }

    private static boolean isEmployee(JsonObject rec, JsonObject e) {
        if (e == null) return false;
        String id = Store.s(rec, "employeeId");
        return id != null ? id.equals(Store.s(e, "id")) : String.valueOf(Store.s(rec, "idCard")).equals(Store.s(e, "idCard"));
    }

    private static JsonObject staffRow(JsonObject e) {
        JsonObject row = new JsonObject();
        row.addProperty("employeeId", Store.s(e, "id"));
        row.addProperty("employeeName", Store.s(e, "userName"));
        row.addProperty("iDCard", Store.s(e, "idCard"));
        row.addProperty("entryTime", Store.s(e, "entryDate"));
        row.addProperty("entryTimeStr", Store.s(e, "entryDate"));
        return row;
    }

    private static void addPerson(Store store, JsonObject row, JsonObject e) {
        row.addProperty("employeeId", Store.s(e, "id"));
        row.addProperty("employeeName", Store.s(e, "userName"));
        row.addProperty("idCard", Store.s(e, "idCard"));
        row.addProperty("employerId", Store.s(e, "enterpriseId"));
        row.addProperty("employerName", Store.s(e, "enterpriseName"));
    }

    private static Object employerRows(Store store, Req req, Set<String> employerIds) {
        JsonObject o = new JsonObject();
        JsonArray rows = new JsonArray();
        for (JsonObject emp : OrgApi.employersOf(store, req.session())) {
            if (!employerIds.contains(Store.s(emp, "id"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("enterpriseId", Store.s(emp, "id"));
            row.addProperty("enterpriseName", Store.s(emp, "enterpriseName"));
            rows.add(row);
        }
        o.addProperty("TotalCount", rows.size());
        o.add("statisticaldetaillist", rows);
        return o;
    }

    // ---- attendance days ----

    /** Attendance days of staff still in the group. */
    private static List<JsonObject> days(Store store, Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : store.find(DAYS, d -> req.session().owner().equals(Store.s(d, "owner")))) {
            JsonObject e = employee(store, req, d);
            if (e != null && isMember(store, d, e)) out.add(d);
        }
        return out;
    }

    private static JsonObject dayInfo(Store store, Req req, JsonObject d) {
        JsonObject g = store.get(GROUPS, Store.s(d, "groupId"));
        JsonObject e = employee(store, req, d);
        String date = day(d);
        JsonObject row = new JsonObject();
        row.addProperty("Id", Store.s(d, "id"));
        row.addProperty("attendanceDate", date + "T00:00:00");
        row.addProperty("attendanceDateStr", date + " " + week(date));
        addPerson(store, row, e);
        row.addProperty("groupId", Store.s(g, "id"));
        row.addProperty("groupName", Store.s(g, "Name"));
        row.addProperty("stationedName", stationedName(store, Store.s(g, "EmployerEnterpriseId")));
        JsonArray shifts = new JsonArray();
        JsonArray shiftIds = new JsonArray();
        boolean abnormal = false;
        for (JsonElement s : shiftList(g)) {
            JsonObject clock = clockTime(store, d, e, s.getAsJsonObject());
            abnormal |= Store.i(clock, "workAttendanceStatus", 0) == 3 || Store.i(clock, "offworkAttendanceStatus", 0) == 3;
            JsonObject rs = new JsonObject();
            rs.addProperty("shiftId", Store.s(s.getAsJsonObject(), "Id"));
            rs.addProperty("shiftName", Store.s(s.getAsJsonObject(), "Name"));
            JsonArray times = new JsonArray();
            times.add(clock);
            rs.add("shiftAttendanceTimes", times);
            shifts.add(rs);
            shiftIds.add(Store.s(s.getAsJsonObject(), "Id"));
        }
        row.add("reulstShiftlist", shifts);
        row.add("shiftIds", shiftIds);
        row.add("hdsIds", new JsonArray());
        row.addProperty("attendanceResults", abnormal ? 2 : 1);
        JsonObject salary = store.first(SALARIES, s -> isEmployee(s, e) && date.equals(day(s)));
        int status = salary == null ? 0 : Store.i(salary, "status", 0);
        row.addProperty("dailySalaryStatus", salary == null ? "" : String.valueOf(status));
        row.addProperty("dailySalaryStatusStr", salary == null ? "未生成日薪" : SALARY_TEXT[status]);
        return row;
    }

    /** The clock-in and clock-out of one shift of an attendance day: punches, else repairs, else missing. */
    private static JsonObject clockTime(Store store, JsonObject d, JsonObject e, JsonObject shift) {
        String date = day(d);
        String[] plan = String.valueOf(firstTime(shift)).split("-");
        JsonObject c = new JsonObject();
        c.addProperty("clockStatus", 1);
        for (int towork = 1; towork <= 2; towork++) {
            int t = towork;
            String key = t == 1 ? "work" : "offwork";
            String planned = plan.length > t - 1 ? plan[t - 1].trim() : "";
            JsonObject punch = store.first(PUNCHES, p -> Store.s(d, "groupId").equals(Store.s(p, "groupId")) && isEmployee(p, e)
                    && date.equals(day(p)) && Store.s(shift, "Id").equals(Store.s(p, "shiftId")) && Store.i(p, "isTowork", 1) == t);
            JsonObject repair = store.first(REPAIRS, x -> !Store.b(x, "revoked") && Store.s(d, "groupId").equals(Store.s(x, "groupId"))
                    && isEmployee(x, e) && date.equals(day(x)) && Store.s(shift, "Id").equals(Store.s(x, "shiftId")) && Store.i(x, "isTowork", 1) == t);
            String shown = punch != null ? Store.s(punch, "time").substring(0, 5) : planned;
            c.addProperty(key + "Time", date + "T" + planned + ":00");
            c.addProperty(key + "TimeStr", shown);
            c.addProperty(key + "AttendanceStatus", punch != null ? 1 : repair != null ? 2 : 3);
        }
        return c;
    }

    private static String firstTime(JsonObject shift) {
        JsonElement t = shift == null ? null : shift.get("CommutingTimesStr");
        return t != null && t.isJsonArray() && t.getAsJsonArray().size() > 0 ? t.getAsJsonArray().get(0).getAsString() : "";
    }

    private static boolean missing(Store store, JsonObject d, JsonObject e, String shiftId) {
        JsonObject shift = shiftOf(store.get(GROUPS, Store.s(d, "groupId")), shiftId);
        JsonObject c = clockTime(store, d, e, shift);
        return Store.i(c, "workAttendanceStatus", 0) == 3 || Store.i(c, "offworkAttendanceStatus", 0) == 3;
    }

    /** One offered repair time (AttendanceTime): the planned time, clocked unless it is missing. */
    private static JsonObject repairTime(JsonObject clock, boolean work) {
        String key = work ? "work" : "offwork";
        JsonObject t = new JsonObject();
        t.addProperty("attendanceTime", Store.s(clock, key + "Time"));
        t.addProperty("attendanceTimeStr", Store.s(clock, key + "Time").substring(11, 16));
        t.addProperty("clockTime", Store.s(clock, key + "Time"));
        t.addProperty("clockTimeStr", Store.s(clock, key + "TimeStr"));
        t.addProperty("isClock", Store.i(clock, key + "AttendanceStatus", 0) != 3);
        t.addProperty("iswork", work);
        return t;
    }

    // ---- repairs ----

    private static JsonObject repairInfo(Store store, Req req, JsonObject rp) {
        JsonObject e = employee(store, req, rp);
        JsonObject g = store.get(GROUPS, Store.s(rp, "groupId"));
        if (e == null || g == null) return null;
        String date = day(rp);
        JsonObject row = rp.deepCopy();
        row.addProperty("Id", Store.s(rp, "id"));
        addPerson(store, row, e);
        row.addProperty("employerId", Store.s(g, "EmployerEnterpriseId"));
        row.addProperty("employerName", employerName(store, g));
        row.addProperty("groupName", Store.s(g, "Name"));
        row.addProperty("shiftName", Store.s(shiftOf(g, Store.s(rp, "shiftId")), "Name"));
        row.addProperty("repairDate", date + "T00:00:00");
        row.addProperty("repairDateStr", date);
        row.addProperty("repairDateweek", week(date));
        row.addProperty("createTimeStr", Store.s(rp, "createTime"));
        row.addProperty("residentFactoryNames", stationedName(store, Store.s(g, "EmployerEnterpriseId")));
        row.addProperty("residentFactoryIds", "");
        row.addProperty("isGenerateAttendanceResults", settled(store, Store.s(e, "id"), date));
        return row;
    }

    /** The day's wage went beyond pending (submitted, paying or paid): its result is final. */
    private static boolean settled(Store store, String employeeId, String date) {
        JsonObject e = store.get("employees", employeeId);
        JsonObject s = store.first(SALARIES, x -> isEmployee(x, e) && date.equals(day(x)));
        int st = s == null ? 0 : Store.i(s, "status", 0);
        return st == 2 || st == 5 || st == 6;
    }

    private static Set<String> authorities(Store store, String roleCode) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject a : store.find("authorities", a -> String.valueOf(roleCode).equals(Store.s(a, "roleCode")))) {
            out.addAll(strings(a, "codes"));
        }
        return out;
    }

    // ---- daily wages ----

    private static boolean inTab(int status, int tab) {
        if (tab == 2) return status == 2;
        if (tab == 3) return status == 3;
        return status == 1 || status == 5 || status == 6 || status == 7;
    }

    private static JsonObject salaryInfo(Store store, Req req, JsonObject s) {
        JsonObject e = employee(store, req, s);
        JsonObject g = store.get(GROUPS, Store.s(s, "groupId"));
        if (e == null || g == null) return null;
        String date = day(s);
        int status = Store.i(s, "status", 1);
        int channel = Store.i(s, "payChannel", 0);
        JsonObject row = new JsonObject();
        row.addProperty("Id", Store.s(s, "id"));
        addPerson(store, row, e);
        row.addProperty("employerId", Store.s(g, "EmployerEnterpriseId"));
        row.addProperty("employerName", employerName(store, g));
        row.addProperty("groupName", Store.s(g, "Name"));
        row.addProperty("shiftName", shiftNames(g).trim());
        row.addProperty("employeeStatus", Store.i(e, "status", 1));
        row.addProperty("dailySalaryAmount", OrdersApi.num(s, "amount"));
        row.addProperty("dailySalaryRecordNo", "RX" + Store.s(s, "id"));
        row.addProperty("dailySalaryStatus", status);
        row.addProperty("dailySalaryStatusStr", SALARY_TEXT[status]);
        row.addProperty("settlementDate", date);
        row.addProperty("settlementDateStr", date);
        row.addProperty("settlementDateWeek", " " + week(date));
        row.addProperty("payChannel", channel);
        row.addProperty("payChannelStr", CHANNEL_TEXT[channel]);
        row.addProperty("paymentMode", channel == 0 ? "" : channel == 4 ? "线下发薪" : "线上发薪");
        row.addProperty("draweeUser", nz(Store.s(s, "draweeUser")));
        row.addProperty("payDate", nz(Store.s(s, "payDate")));
        row.addProperty("payDateStr", nz(Store.s(s, "payDate")));
        row.addProperty("failureReason", nz(Store.s(s, "failureReason")));
        row.addProperty("rejectReason", nz(Store.s(s, "rejectReason")));
        row.addProperty("rejectUser", nz(Store.s(s, "rejectUser")));
        row.addProperty("rejectTime", nz(Store.s(s, "rejectTime")));
        row.addProperty("rejectTimeStr", nz(Store.s(s, "rejectTime")));
        return row;
    }

    /** The wages of one tab with the screen's filters (QueryDaySalaryInfo). */
    private static List<JsonObject> salaries(Store store, Req req) {
        int tab = req.integer(1, "status");
        int order = req.integer(-1, "orderStatus");
        boolean mine = req.integer(-1, "dataRange") == 0;
        String employer = req.str("employerId"), name = req.str("employeeName"), idCard = req.str("idCard");
        String groupName = req.str("groupName"), shift = req.str("shiftName"), kw = req.str("keyword");
        String from = req.str("attendanceStartTime"), to = req.str("attendanceEndTime");
        String payFrom = req.str("paymentStartTime"), payTo = req.str("paymentEndTime");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.find(SALARIES, s -> req.session().owner().equals(Store.s(s, "owner")))) {
            JsonObject row = salaryInfo(store, req, s);
            if (row == null) continue;
            int status = Store.i(row, "dailySalaryStatus", 0);
            if (!inTab(status, tab) || (order > 0 && status != order)) continue;
            if (mine && !mineGroup(store, store.get(GROUPS, Store.s(s, "groupId")), req.session())) continue;
            if (employer != null && !employer.equals(Store.s(row, "employerId"))) continue;
            if (!Store.like(Store.s(row, "employeeName"), name) || !Store.like(Store.s(row, "idCard"), idCard)) continue;
            if (!Store.like(Store.s(row, "groupName"), groupName) || !Store.like(Store.s(row, "shiftName"), shift)) continue;
            if (!within(Store.s(row, "settlementDate"), from, to)) continue;
            if ((payFrom != null || payTo != null) && (Store.s(row, "payDate").isEmpty() || !within(Store.s(row, "payDate"), payFrom, payTo))) continue;
            if (kw != null && !Store.like(Store.s(row, "employeeName"), kw) && !Store.like(Store.s(row, "idCard"), kw)) continue;
            out.add(row);
        }
        return out;
    }

    /** The listed wages of the organisation, each still to be paid (待发日薪 or 发日薪失败). */
    private static List<JsonObject> payable(Store store, Req req, String field) {
        List<String> ids = strings(req.body(), field);
        if (ids.isEmpty()) throw new ApiError(ApiError.ARGUMENT, "请选择记录");
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject s = store.get(SALARIES, id);
            if (s == null || !req.session().owner().equals(Store.s(s, "owner"))) throw new ApiError(ApiError.FAILURE, "日薪记录不存在");
            int st = Store.i(s, "status", 1);
            if (st != 1 && st != 7) throw new ApiError(ApiError.FAILURE, "所选记录状态已变更，请刷新");
            out.add(s);
        }
        return out;
    }

    private static JsonObject channels(Store store, Req req) {
        JsonObject c = store.first("payChannels", x -> req.session().owner().equals(Store.s(x, "owner")));
        return c == null ? new JsonObject() : c;
    }

    private static boolean channelOpen(Store store, Req req, int channel) {
        JsonObject c = channels(store, req);
        return Store.b(c, channel == 1 ? "IsOpenWeChatpay" : channel == 2 ? "IsOpenAlipay" : "IsOpenBankLink");
    }

    // ---- helpers ----

    /** The record's day "yyyy-MM-dd": attendanceDate, else today plus dayOffset (seed). */
    static String day(JsonObject rec) {
        String d = Store.s(rec, "attendanceDate");
        if (d != null) return d.substring(0, Math.min(10, d.length()));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, Store.i(rec, "dayOffset", 0));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
    }

    private static String week(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    /** A day "yyyy-MM-dd..." within from..to (either may be left out). */
    private static boolean within(String time, String from, String to) {
        if (from == null && to == null) return true;
        if (time == null) return false;
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        return (from == null || day.compareTo(from.substring(0, Math.min(10, from.length()))) >= 0)
                && (to == null || day.compareTo(to.substring(0, Math.min(10, to.length()))) <= 0);
    }

    private static List<String> strings(JsonObject o, String field) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(field);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        return out;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
