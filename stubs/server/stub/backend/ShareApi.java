// Stand-in for the app's own backend (see stubs/server/README.md): invite and recruitment QR codes.
package stub.backend;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static stub.backend.Router.Access.USER;

/**
 * PNG QR codes (zxing) whose link names who invites - the signed-in account for the
 * friend invite, the organisation for the member invite and the one-key recruitment - and the
 * people who applied through a one-key recruitment code ("recruitInvites", owner = the
 * organisation), filtered by name or mobile and by apply date. 我的邀请: the organisations whose
 * "parentId" is the account's userNo (its invite link's inviter), with their "partnerLevels".
 */
final class ShareApi implements Api {
    static final String H5 = "https://h5.app.example";

    @Override
    public void register(Router r, Backend b) {
        Store store = b.store();

        r.get("api/Partner/GetAppFriendQRCode", USER, req -> {
            JsonObject a = req.session().account();
            return png(H5 + "/share/register?inviter=" + Store.s(a, "userNo")
                    + (req.str("userName") == null ? "" : "&name=" + enc(req.str("userName"))));
        });

        r.get("api/Permission/inviteImg", USER, req ->
                png(H5 + "/invite/join?enterprise=" + req.session().owner() + "&inviter=" + Store.s(req.session().account(), "userNo")));

        r.get("api/Partner/GetAppOnekeyRecruitQRCode", USER, req ->
                png(H5 + "/recruit/onekey?owner=" + req.session().owner()));

        r.get("api/Partner/GetAppOnekeyRecruitInviteList", USER, req -> {
            String owner = req.session().owner();
            String keyword = req.str("keyword");
            String begin = req.str("beginDate");
            String end = req.str("endDate");
            List<JsonObject> list = store.find("recruitInvites", o -> owner.equals(Store.s(o, "owner"))
                    && (Store.like(Store.s(o, "applicant"), keyword) || Store.like(Store.s(o, "mobile"), keyword))
                    && (begin == null || day(o).compareTo(begin) >= 0)
                    && (end == null || day(o).compareTo(end) <= 0));
            return Store.page(Store.newestFirst(list, "applyDate"), req);
        });

        // 我的邀请: the partner levels, and the organisations that joined through the account's invite
        // (enterprises whose parentId is its userNo), with the list's filters
        r.get("api/Partner/GetPartnerLevel", USER, req -> Store.list(store.all("partnerLevels")));

        r.get("api/Partner/GetEnterprisePartnerList", USER, req -> {
            JsonObject a = req.session().account();
            String type = req.str("queryType"), status = req.str("queryStatus"), level = req.str("partnerLevel");
            String from = req.str("startTime"), to = req.str("endTime"), name = req.str("enterpriseName");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : Store.newestFirst(store.find("enterprises",
                    e -> Store.s(a, "userNo").equals(Store.s(e, "parentId"))), "createTime")) {
                String kind = Store.s(e, "roleType") != null ? Store.s(e, "roleType") : "B";
                int st = Store.i(e, "enterpriseStatus", 0);
                String state = st == 1 ? "audited" : st == 2 ? "reject" : "pending";
                String joined = Store.s(e, "createTime") == null ? "" : Store.s(e, "createTime");
                String day = joined.length() > 10 ? joined.substring(0, 10) : joined;
                JsonObject lv = store.first("partnerLevels", l -> Store.s(l, "partnerLevel").equals(Store.s(e, "partnerLevel")));
                if ((type != null && !type.equals(kind)) || (status != null && !"all".equals(status) && !status.equals(state))
                        || (level != null && !level.equals(Store.s(e, "partnerLevel"))) || !Store.like(Store.s(e, "name"), name)
                        || (from != null && day.compareTo(from) < 0) || (to != null && day.compareTo(to) > 0)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("partnerUserId", Store.s(e, "id"));
                o.addProperty("enterpriseName", Store.s(e, "name"));
                o.addProperty("logoUrl", Store.s(e, "logo"));
                o.addProperty("nature", Store.s(e, "enterpriseType"));
                o.addProperty("enterpriseSize", Store.s(e, "staffNumber"));
                o.addProperty("provinceName", Store.s(e, "provinceName"));
                o.addProperty("cityName", Store.s(e, "cityName"));
                o.addProperty("districtName", Store.s(e, "areaName"));
                o.addProperty("address", Store.s(e, "address"));
                o.addProperty("licenseNo", Store.s(e, "creditCode"));
                o.addProperty("contact", Store.s(e, "contact"));
                o.addProperty("mobile", Store.s(e, "contactMobile"));
                o.addProperty("status", state);
                o.addProperty("statusDesc", st == 1 ? "已认证" : st == 2 ? "审核不通过" : "待审核");
                o.addProperty("userRole", kind);
                o.addProperty("userRoleText", "AB".equals(kind) ? "服务商" : "企业");
                o.addProperty("isPartner", lv != null);
                o.addProperty("partnerLevel", Store.s(e, "partnerLevel"));
                o.addProperty("partnerLevelText", Store.s(lv, "partnerLevelName"));
                o.addProperty("partnetAgent", Store.s(a, "realName"));
                o.addProperty("enterpriseCreateDate", joined);
                o.addProperty("regTime", joined);
                out.add(o);
            }
            return Store.page(out, req);
        });
    }

    private static String day(JsonObject o) {
        String d = Store.s(o, "applyDate");
        return d == null ? "" : d.length() > 10 ? d.substring(0, 10) : d;
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A black-on-white QR code of the text as PNG bytes. */
    static Reply png(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text,
                    BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Reply.bytes(out.toByteArray(), "image/png");
        } catch (WriterException | IOException e) {
            throw new ApiError(ApiError.FAILURE, "二维码生成失败");
        }
    }
}
