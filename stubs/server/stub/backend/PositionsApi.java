// Stand-in for the app's own backend (see stubs/server/README.md): positions and job applications.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.Router.Access.USER;

/**
 * Positions ("jobs", shape of the app's PositionEntity; status N pending review, Y
 * recruiting, S shelved, V rejected; posted jobs recruit at once) and applications
 * ("jobApplications" {jobId, applicantId, status 1 to notify, 2 to interview, 3 hired, 4 not
 * suitable}) of job seekers ("jobSeekers", seed data: people who applied). The dictionaries of
 * the job form come from "jobTypes" and "jobKeywords" {group gw/other/benefit, text}.
 */
final class PositionsApi implements Api {
    private static final Map<String, String> STATUS_DESC = new LinkedHashMap<>();

    static {
        STATUS_DESC.put("N", "待审核");
        STATUS_DESC.put("Y", "招聘中");
        STATUS_DESC.put("S", "已下架");
        STATUS_DESC.put("V", "未通过");
    }

    private static final String[] APPLY_DESC = {"", "待通知", "待面试", "已录用", "不合适"};

    @Override
    public void register(Router r, Backend b) {
        Store store = b.store();

        r.get("api/Job/GetJobs", USER, req -> {
            String owner = req.session().owner();
            String status = statusOf(req.str("queryStatus"));
            List<JsonObject> list = Store.newestFirst(store.find("jobs", o -> owner.equals(Store.s(o, "owner"))
                    && (status == null || status.equals(Store.s(o, "status")))), "createDate");
            for (JsonObject o : list) withApplicants(store, o);
            return Store.page(list, req);
        });

        r.get("api/Job/GetJob", USER, req -> {
            JsonObject o = withApplicants(store, job(store, req, req.need("jobId", "jobId")));
            // the edit form (PositionEntityV2) reads the place as province, city and district
            for (String k : new String[]{"province", "city", "district"}) o.addProperty(k, Store.s(o, k + "Name"));
            return o;
        });

        r.post("api/Job/PostJob", USER, req -> {
            JsonObject body = req.body();
            Session s = req.session();
            String title = req.need("职位名称", "jobTitle");
            if (title.length() > 30) throw new ApiError(ApiError.ARGUMENT, "职位名称不能超过30个字");
            int vacancy = req.integer(0, "vacancy");
            if (vacancy <= 0) throw new ApiError(ApiError.ARGUMENT, "招聘人数必须大于0");
            double from = Double.parseDouble(req.str("salaryFrom") == null ? "0" : req.str("salaryFrom"));
            double to = Double.parseDouble(req.str("salaryTo") == null ? "0" : req.str("salaryTo"));
            if (from <= 0) throw new ApiError(ApiError.ARGUMENT, "请填写薪资");
            if (to > 0 && to < from) throw new ApiError(ApiError.ARGUMENT, "最高薪资不能低于最低薪资");
            JsonObject rec = new JsonObject();
            for (String k : new String[]{"jobTitle", "jobNature", "salaryType", "salaryFrom", "salaryTo", "vacancy",
                    "jobType", "jobTypeDesc", "longitude", "latitude", "description", "benefits", "ageRange",
                    "sexWhere", "companyAddressCode", "address", "publishType", "enterpriseCode", "enterpriseName",
                    "jobWorkGw", "jobWorkOther", "jobWorkZdy"}) {
                if (body.has(k)) rec.add(k, body.get(k));
            }
            rec.addProperty("provinceName", first(body, "provName", "province"));
            rec.addProperty("cityName", first(body, "cityName", "city"));
            rec.addProperty("districtName", first(body, "boroName", "district"));
            String salaryType = Store.s(rec, "salaryType") == null ? "月薪" : Store.s(rec, "salaryType");
            rec.addProperty("salaryType", salaryType);
            rec.addProperty("salaryTypeDesc", salaryType);
            rec.addProperty("jobNatureDesc", Store.s(rec, "jobNature"));
            if (!rec.has("enterpriseName") || rec.get("enterpriseName").isJsonNull()) {
                JsonObject e = s.enterprise();
                rec.addProperty("enterpriseName", e != null ? Store.s(e, "name") : Store.s(s.account(), "realName"));
            }
            String id = req.str("jobId");
            if (id != null) {
                JsonObject old = job(store, req, id);
                if ("V".equals(Store.s(old, "status"))) status(rec, "N");
                store.update("jobs", id, rec);
                return id;
            }
            rec.addProperty("owner", s.owner());
            rec.addProperty("createDate", Store.now());
            status(rec, "Y");
            return Store.s(store.insert("jobs", rec), "id");
        });

        r.post("api/Job/PutOnJob", USER, req -> changeStatus(store, req, "S", "Y", "只有已下架的职位可以上架"));
        r.post("api/Job/PutOffJob", USER, req -> changeStatus(store, req, "Y", "S", "只有招聘中的职位可以下架"));
        r.post("api/Job/PutDelJob", USER, req -> {
            for (String id : jobIds(req)) {
                job(store, req, id);
                store.delete("jobs", id);
                for (JsonObject a : store.find("jobApplications", o -> id.equals(Store.s(o, "jobId")))) {
                    store.delete("jobApplications", Store.s(a, "id"));
                }
            }
            return Reply.ok(null, "删除成功");
        });

        r.get("api/Data/GetJobTypes", USER, req -> Store.list(store.all("jobTypes")));
        r.get("api/Data/GetWorkGw", USER, req -> keywords(store, "gw"));
        r.get("api/Data/GetJobWorkOtherDesc", USER, req -> keywords(store, "other"));
        r.get("api/Data/GetBenefits", USER, req -> keywords(store, "benefit"));

        // ---- applications ----
        r.get("api/Job/GetJobApplicantNumInfo", USER, req -> {
            String owner = req.session().owner();
            JsonObject o = new JsonObject();
            int waiting = applicantsWith(store, owner, "1").size();
            o.addProperty("ApplicantDtz", waiting);
            o.addProperty("ApplicantDmS", store.count("jobApplications", a -> mine(store, owner, a) && "2".equals(Store.s(a, "status"))));
            o.addProperty("ApplicantComDtz", waiting);
            return o;
        });

        // one entry per applicant, holding every job of theirs still to be notified
        r.get("api/Job/GetJobApplicantsByPendingNotice", USER, req -> {
            String owner = req.session().owner();
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : applicantsWith(store, owner, "1").entrySet()) {
                JsonObject first = e.getValue().get(0);
                JsonObject o = entry(store, first, "1");
                JsonArray jobs = new JsonArray();
                for (JsonObject a : e.getValue()) {
                    JsonObject j = store.get("jobs", Store.s(a, "jobId"));
                    JsonObject d = new JsonObject();
                    d.addProperty("jobId", Store.s(a, "jobId"));
                    d.addProperty("jobclerk", Store.s(j, "jobTitle"));
                    d.addProperty("company", Store.s(j, "enterpriseName"));
                    d.addProperty("createDate", Store.s(a, "createTime"));
                    jobs.add(d);
                }
                o.add("jobByDetail", jobs);
                out.add(o);
            }
            return Store.page(out, req);
        });

        r.get("api/Job/GetJobApplicants", USER, req -> {
            String owner = req.session().owner();
            String status = applyStatusOf(req.str("queryStatus"));
            List<JsonObject> list = Store.newestFirst(store.find("jobApplications", a -> mine(store, owner, a)
                    && (status == null || status.equals(Store.s(a, "status")))), "createTime");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : list) out.add(entry(store, a, Store.s(a, "status")));
            return Store.page(out, req);
        });

        r.post("api/Job/InviteInterview", USER, req -> {
            String time = req.need("面试时间", "time");
            String place = req.need("面试地址", "place");
            String contacts = req.need("联系人", "contacts");
            String phone = req.need("联系电话", "contactNumber");
            if (!phone.matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) throw new ApiError(ApiError.ARGUMENT, "联系电话格式不正确");
            JsonObject change = new JsonObject();
            change.addProperty("status", "2");
            change.addProperty("notifyif", true);
            change.addProperty("notifydate", time);
            change.addProperty("place", place);
            change.addProperty("contacts", contacts);
            change.addProperty("contactNumber", phone);
            move(store, req, "1", change, "已通知过面试");
            return Reply.ok(null, "通知成功");
        });

        r.post("api/Job/HireApplicant", USER, req -> {
            JsonObject change = new JsonObject();
            change.addProperty("status", "3");
            move(store, req, "2", change, "请先通知面试");
            return Reply.ok(null, "操作成功");
        });

        r.post("api/Job/RejectApplicant", USER, req -> {
            JsonObject change = new JsonObject();
            change.addProperty("status", "4");
            move(store, req, null, change, "该报名已处理");
            return Reply.ok(null, "操作成功");
        });

        r.get("api/Job/GetApplyDetail", USER, req -> {
            String owner = req.session().owner();
            String jobId = req.need("jobId", "jobId");
            String userNo = req.need("userNo", "userNo");
            JsonObject a = store.first("jobApplications", o -> jobId.equals(Store.s(o, "jobId"))
                    && userNo.equals(Store.s(o, "applicantId")) && mine(store, owner, o));
            if (a == null) throw new ApiError(ApiError.FAILURE, "报名不存在");
            JsonObject seeker = store.get("jobSeekers", userNo);
            JsonObject j = store.get("jobs", jobId);
            JsonObject o = new JsonObject();
            o.addProperty("create_date", Store.s(a, "createTime"));
            o.addProperty("status", Store.s(a, "status"));
            o.addProperty("statusDesc", APPLY_DESC[Store.i(a, "status", 1)]);
            o.addProperty("finalStatus", Store.s(a, "status"));
            o.addProperty("headImg", Store.s(seeker, "headPortrait"));
            o.addProperty("realName", Store.s(seeker, "realName"));
            o.addProperty("age", Store.s(seeker, "age"));
            o.addProperty("highestEducation", Store.s(seeker, "highestEducation"));
            o.addProperty("sex", Store.s(seeker, "gender"));
            o.addProperty("mobile", Store.s(seeker, "mobile"));
            o.addProperty("address", Store.s(seeker, "address"));
            o.addProperty("jobclerk", Store.s(j, "jobTitle"));
            o.addProperty("udf02", Store.s(j, "salaryType"));
            o.add("salary0", j.get("salaryFrom"));
            o.add("salary1", j.get("salaryTo"));
            o.add("person", j.get("vacancy"));
            o.addProperty("workAddress", Store.s(j, "address"));
            o.addProperty("notifyif", Store.b(a, "notifyif"));
            o.addProperty("notifydate", Store.s(a, "notifydate"));
            o.addProperty("remark", Store.s(a, "place"));
            o.addProperty("contacts", Store.s(a, "contacts"));
            o.addProperty("contactNumber", Store.s(a, "contactNumber"));
            JsonArray jobs = new JsonArray();
            for (JsonObject other : store.find("jobApplications", x -> userNo.equals(Store.s(x, "applicantId")) && mine(store, owner, x))) {
                JsonObject oj = store.get("jobs", Store.s(other, "jobId"));
                JsonObject d = new JsonObject();
                d.addProperty("jobId", Store.s(other, "jobId"));
                d.addProperty("jobclerk", Store.s(oj, "jobTitle"));
                d.addProperty("company", Store.s(oj, "enterpriseName"));
                d.addProperty("realName", Store.s(seeker, "realName"));
                d.addProperty("mobile", Store.s(seeker, "mobile"));
                d.addProperty("userNo", userNo);
                d.addProperty("createDate", Store.s(other, "createTime"));
                d.addProperty("createDateStr", Store.s(other, "createTime"));
                jobs.add(d);
            }
            o.add("jobByDetail", jobs);
            return o;
        });

        r.get("api/Job/GetJobApplicantResume", USER, req -> {
            String userId = req.need("userId", "userId");
            String owner = req.session().owner();
            JsonObject seeker = store.get("jobSeekers", userId);
            if (seeker == null || store.count("jobApplications", a -> userId.equals(Store.s(a, "applicantId")) && mine(store, owner, a)) == 0) {
                throw new ApiError(ApiError.FAILURE, "无权查看该简历");
            }
            return seeker.has("resume") ? seeker.get("resume") : new JsonObject();
        });

        // the privacy number that connects the caller with an applicant (or a server mobile)
        r.get("api/MiKangYun/PrivateNumber", USER, req -> {
            String userId = req.str("userId");
            String mobile = req.str("serverMobile");
            if (userId != null) {
                JsonObject seeker = store.get("jobSeekers", userId);
                if (seeker == null) throw new ApiError(ApiError.FAILURE, "用户不存在");
                mobile = Store.s(seeker, "mobile");
            }
            if (mobile == null) throw new ApiError(ApiError.ARGUMENT, "号码不能为空");
            JsonObject bind = new JsonObject();
            bind.addProperty("aparty", Store.s(req.session().account(), "mobile"));
            bind.addProperty("bparty", mobile);
            bind.addProperty("number", "171" + String.format("%08d", Math.abs(mobile.hashCode()) % 100000000));
            return Store.s(store.insert("callBindings", bind), "number");
        });
    }

    private static String first(JsonObject o, String a, String b) {
        return Store.s(o, a) != null ? Store.s(o, a) : Store.s(o, b);
    }

    private static void status(JsonObject rec, String status) {
        rec.addProperty("status", status);
        rec.addProperty("statusDesc", STATUS_DESC.get(status));
    }

    /** The app's list tab keys (PositionDataType) as status codes; null = all. */
    private static String statusOf(String queryStatus) {
        if (queryStatus == null) return null;
        switch (queryStatus) {
            case "recruiting": return "Y";
            case "shelved": return "S";
            case "pending": return "N";
            case "reject": return "V";
            default: return null;
        }
    }

    private static String applyStatusOf(String queryStatus) {
        if (queryStatus == null) return null;
        switch (queryStatus) {
            case "pending_notice": return "1";
            case "pending_interview": return "2";
            case "pass": return "3";
            case "reject": return "4";
            default: return null;
        }
    }

    /** One of the caller's own jobs (else an error). */
    private static JsonObject job(Store store, Req req, String id) {
        JsonObject o = store.get("jobs", id);
        if (o == null || !req.session().owner().equals(Store.s(o, "owner"))) throw new ApiError(ApiError.FAILURE, "职位不存在");
        return o;
    }

    private static JsonObject withApplicants(Store store, JsonObject job) {
        String id = Store.s(job, "id");
        job.addProperty("jobId", id);
        job.addProperty("applicants", store.count("jobApplications", a -> id.equals(Store.s(a, "jobId"))));
        return job;
    }

    private static List<String> jobIds(Req req) {
        List<String> ids = new ArrayList<>();
        JsonElement list = req.body().get("jobList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                String id = Store.s(e.getAsJsonObject(), "jobId");
                if (id != null) ids.add(id);
            }
        }
        if (ids.isEmpty()) throw new ApiError(ApiError.ARGUMENT, "请选择职位");
        return ids;
    }

    private static Object changeStatus(Store store, Req req, String from, String to, String refusal) {
        List<String> ids = jobIds(req);
        for (String id : ids) {
            if (!from.equals(Store.s(job(store, req, id), "status"))) throw new ApiError(ApiError.FAILURE, refusal);
        }
        JsonObject change = new JsonObject();
        status(change, to);
        for (String id : ids) store.update("jobs", id, change);
        return Reply.ok(null, "Y".equals(to) ? "上架成功" : "下架成功");
    }

    private static JsonObject keywords(Store store, String group) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : store.find("jobKeywords", o -> group.equals(Store.s(o, "group")))) {
            JsonObject o = new JsonObject();
            o.addProperty("text", Store.s(k, "text"));
            o.addProperty("value", Store.s(k, "id"));
            out.add(o);
        }
        return Store.list(out);
    }

    private static boolean mine(Store store, String owner, JsonObject application) {
        JsonObject j = store.get("jobs", Store.s(application, "jobId"));
        return j != null && owner.equals(Store.s(j, "owner"));
    }

    /** Applications with the status, grouped by applicant (first applied first). */
    private static Map<String, List<JsonObject>> applicantsWith(Store store, String owner, String status) {
        Map<String, List<JsonObject>> by = new LinkedHashMap<>();
        for (JsonObject a : store.find("jobApplications", o -> mine(store, owner, o) && status.equals(Store.s(o, "status")))) {
            by.computeIfAbsent(Store.s(a, "applicantId"), k -> new ArrayList<>()).add(a);
        }
        return by;
    }

    /** A list entry (the app's JobApplyEntity) for an application. */
    private static JsonObject entry(Store store, JsonObject a, String finalStatus) {
        JsonObject seeker = store.get("jobSeekers", Store.s(a, "applicantId"));
        JsonObject j = store.get("jobs", Store.s(a, "jobId"));
        JsonObject o = new JsonObject();
        o.addProperty("jobId", Store.s(a, "jobId"));
        o.addProperty("jobTitle", Store.s(j, "jobTitle"));
        o.addProperty("jobclerk", Store.s(j, "jobTitle"));
        o.addProperty("enterpriseName", Store.s(j, "enterpriseName"));
        o.addProperty("applicantId", Store.s(a, "applicantId"));
        for (String k : new String[]{"headPortrait", "gender", "mobile", "age", "highestEducation", "realName"}) {
            o.addProperty(k, Store.s(seeker, k));
        }
        o.addProperty("applicant", Store.s(seeker, "realName"));
        o.addProperty("applyDate", Store.s(a, "createTime"));
        o.addProperty("statusDesc", APPLY_DESC[Store.i(a, "status", 1)]);
        o.addProperty("status", Store.b(a, "notifyif"));
        o.addProperty("notifyif", Store.b(a, "notifyif"));
        o.addProperty("facestatus", Store.s(a, "status"));
        o.addProperty("finalStatus", finalStatus);
        o.addProperty("isDz", "Y".equals(Store.s(j, "status")) || "S".equals(Store.s(j, "status")) ? "0" : "1");
        o.addProperty("job_shopid", Store.s(j, "owner"));
        return o;
    }

    /** Moves the applications named "jobId|applicantId" in idList from one status (null: 1 or 2). */
    private static void move(Store store, Req req, String from, JsonObject change, String refusal) {
        String owner = req.session().owner();
        List<String> pairs = req.all("idList");
        if (pairs.isEmpty()) throw new ApiError(ApiError.ARGUMENT, "请选择报名项");
        List<String> ids = new ArrayList<>();
        for (String pair : pairs) {
            String[] p = pair.split("\\|");
            if (p.length != 2) throw new ApiError(ApiError.ARGUMENT, "参数错误");
            JsonObject a = store.first("jobApplications", o -> p[0].equals(Store.s(o, "jobId"))
                    && p[1].equals(Store.s(o, "applicantId")) && mine(store, owner, o));
            if (a == null) throw new ApiError(ApiError.FAILURE, "报名不存在");
            String st = Store.s(a, "status");
            if (from != null ? !from.equals(st) : !("1".equals(st) || "2".equals(st))) throw new ApiError(ApiError.FAILURE, refusal);
            ids.add(Store.s(a, "id"));
        }
        for (String id : ids) store.update("jobApplications", id, change);
    }
}
