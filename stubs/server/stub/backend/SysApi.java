// Stand-in for the app's own backend (see stubs/server/README.md): upgrade check, banners, notices.
package stub.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;

import static stub.backend.Router.Access.PUBLIC;
import static stub.backend.Router.Access.USER;

/**
 * Upgrade check (collection "releases"), launch-ad/market banners ("banners"), system notices
 * ("notices"), and the download of a release's package.
 */
final class SysApi implements Api {
    @Override
    public void register(Router r, Backend b) {
        Store store = b.store();

        // newest release of the platform; IsNeedUpdate when the caller's version is older
        r.get("api/Sys/VersionInfo", PUBLIC, req -> {
            String platform = req.need("平台", "platform");
            String version = req.str("version");
            List<JsonObject> rel = store.find("releases", o -> platform.equalsIgnoreCase(Store.s(o, "platform")));
            if (rel.isEmpty()) throw new ApiError(ApiError.FAILURE, "暂无版本信息");
            rel.sort(Comparator.comparingInt((JsonObject o) -> Store.i(o, "VersionCode", 0)).reversed());
            JsonObject v = rel.get(0);
            boolean newer = version == null || compareVersions(Store.s(v, "Version"), version) > 0;
            v.addProperty("IsNeedUpdate", newer);
            v.addProperty("DownUrl", b.hostUrl() + "/api/Sys/Download/" + Store.s(v, "id"));
            v.addProperty("Md5", Security.md5Bytes(packageBytes(v)));
            return v;
        });

        // the package of a release (a stand-in file: its bytes name the version)
        r.get("api/Sys/Download/{id}", PUBLIC, req -> {
            JsonObject v = store.get("releases", req.str("id"));
            if (v == null) throw new ApiError(ApiError.NOT_FOUND, "文件不存在", null, 404);
            return Reply.bytes(packageBytes(v), "application/vnd.android.package-archive");
        });

        // banners of a platform and location (2/10 = launch ad, 2/12 = market), in sort order
        r.get("api/Banner/List", PUBLIC, req -> {
            int platform = req.integer(-1, "platform");
            int location = req.integer(-1, "location");
            String now = Store.now();
            List<JsonObject> list = store.find("banners", o ->
                    (platform < 0 || Store.i(o, "platform", -1) == platform)
                            && (location < 0 || Store.i(o, "location", -1) == location)
                            && (Store.s(o, "startTime") == null || Store.s(o, "startTime").compareTo(now) <= 0)
                            && (Store.s(o, "endTime") == null || Store.s(o, "endTime").compareTo(now) >= 0));
            list.sort(Comparator.comparingInt(o -> Store.i(o, "sort", 0)));
            return Store.page(list, req);
        });

        // system notices, newest first
        r.get("api/Message/GetSysNotice", USER, req ->
                Store.page(Store.newestFirst(store.all("notices"), "createTime"), req));
    }

    static byte[] packageBytes(JsonObject release) {
        return ("stand-in package " + Store.s(release, "platform") + " " + Store.s(release, "Version")
                + " (" + Store.s(release, "VersionCode") + ")\n").getBytes(StandardCharsets.UTF_8);
    }

    /** Compares dotted versions numerically ("1.10.0" > "1.9.2"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        String d = s.replaceAll("\\D.*", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }
}
