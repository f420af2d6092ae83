package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Verification paths of the stand-in: real-name (ID card) and work uploads, reviewed at once,
 * the company-type list, the stored identity data and the Zhima face check, which only Alipay
 * can do and so never passes here.
 */
class Verify {
    private static final String[] ID_PARTS = {"idcard_front", "idcard_back", "hand_idcard_front"};
    private static final String[] ID_FILES = {"idcard_front_file", "idcard_back_file", "hand_idcard_file"};
    private static final String[] WORK_PARTS = {"work_card", "business_card", "contract_autograph", "work_logo_photo"};

    static void register(Map<String, Backend.Api> api) {
        api.put("/user/postIDCardsAuthen", Verify::idCards);
        api.put("/user/postOrganizeAuthen", Verify::organize);
        api.put("/system/findViewItemByCodeNo", Verify::viewItems);
        api.put("/user/findUserBasicInfo", Verify::basicInfo);
        api.put("/credit/findZmxyFaceRecordByUserId", Verify::faceRecord);
        api.put("/credit/getZmxyFaceEngine", Verify::faceEngine);
    }

    /** An 18-digit resident ID: format, a real birth date and the MOD 11-2 check digit. */
    static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            if (birth.getYear() < 1900 || birth.isAfter(LocalDate.now())) {
                return false;
            }
        } catch (DateTimeParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static Object idCards(Backend.Req r) {
        Store store = Backend.store();
        Store.User u = Accounts.user(r);
        String name = r.str("true_name");
        String id = r.str("idcard_no").toUpperCase();
        u.true_name = name;
        u.idcard_no = id;
        if (!r.multipart) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_id", u.user_id);
            m.put("user_status", u.user_status);
            m.put("info_progress", u.info_progress);
            return m;
        }
        int photos = 0;
        for (int i = 0; i < ID_PARTS.length; i++) {
            List<byte[]> files = r.files(ID_FILES[i]);
            if (!files.isEmpty()) {
                u.images.put(ID_PARTS[i], store.saveUpload(u.user_id, ID_PARTS[i], files.get(0)));
                photos++;
            }
        }
        String fault = name.isEmpty() ? "姓名为空" : !validId(id) ? "身份证号码无效"
                : photos < 3 ? "身份证照片不全" : null;
        if (fault == null) {
            u.info_progress = 2;
            u.user_status = u.user_status == 4 ? 1 : u.user_status;
            u.user_name = name;
            store.message(u, "实名认证通过", "您的实名认证已通过，请继续完成工作认证。");
            return Accounts.account(u);
        }
        u.info_progress = 4;
        u.user_status = 4;
        store.message(u, "实名认证失败", "您的实名认证未通过（" + fault + "），请重新认证。");
        throw new Backend.Fail("实名认证失败：" + fault);
    }

    private static Object organize(Backend.Req r) {
        Store store = Backend.store();
        Store.User u = Accounts.user(r);
        int photos = 0;
        for (String part : WORK_PARTS) {
            photos += r.files(part + "_file").isEmpty() ? 0 : 1;
        }
        if (u.info_progress == 1 || u.info_progress == 4) {
            throw new Backend.Fail("请先完成实名认证");
        } else if (r.str("organize_name").isEmpty()) {
            throw new Backend.Fail("请输入公司名称");
        } else if (r.str("organize_phone").isEmpty()) {
            throw new Backend.Fail("请输入公司电话");
        } else if (photos < 2) {
            throw new Backend.Fail("请任选两种证件上传");
        }
        u.ad_code = r.str("ad_code");
        u.ad_path = r.str("ad_path");
        u.organize_type = r.str("view_company_type");
        u.organize_name = r.str("organize_name");
        u.detail_address = r.str("organize_address");
        u.organize_phone = r.str("organize_phone");
        for (String part : WORK_PARTS) {
            List<byte[]> files = r.files(part + "_file");
            if (!files.isEmpty()) {
                u.images.put(part, store.saveUpload(u.user_id, part, files.get(0)));
            }
        }
        // Submission and review both happen in this one call. user_status goes to 2, which the
        // first message calls under review, and then straight to 3 with info_progress 3 and the
        // approval message. A client therefore never sees the pending state, and any upload that
        // passes the checks above is approved.
        u.user_status = 2;
        store.message(u, "认证资料已提交", "您的工作认证资料已提交，正在审核。");
        u.user_status = 3;
        u.info_progress = 3;
        store.message(u, "认证审核通过", "您的认证已通过审核，现在可以抢单了。");
        return Accounts.account(u);
    }

    private static List<Object> companyTypes(String code) {
        List<Object> list = new ArrayList<>();
        if ("view_company_type".equals(code)) {
            for (JsonElement e : Backend.store().seed.getAsJsonArray("company_types")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("view_code_no", code);
                list.add(item);
            }
        }
        return list;
    }

    private static Object viewItems(Backend.Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("viewItemList", companyTypes(r.str("view_code_no")));
        return m;
    }

    private static Object basicInfo(Backend.Req r) {
        Store.User u = Accounts.user(r);
        String type = u.organize_type;
        for (Object item : companyTypes("view_company_type")) {
            if (((JsonObject) item).get("view_item_value").getAsString().equals(u.organize_type)) {
                type = ((JsonObject) item).get("view_item_show").getAsString();
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_status", u.user_status);
        m.put("true_name", u.true_name);
        m.put("idcard_no", u.idcard_no);
        m.put("ad_code", u.ad_code);
        m.put("ad_path", u.ad_path);
        m.put("detail_address", u.detail_address);
        m.put("organize_name", u.organize_name);
        m.put("organize_type", type);
        m.put("organize_phone", u.organize_phone);
        for (String part : new String[]{"idcard_front", "idcard_back", "hand_idcard_front", "work_card",
                "business_card", "contract_autograph", "work_logo_photo"}) {
            String file = u.images.get(part);
            m.put(part, file == null ? "" : r.host + "/files/uploads/" + file);
        }
        return m;
    }

    private static Object faceRecord(Backend.Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("face_flag", Accounts.user(r).face_flag);
        return m;
    }

    private static Object faceEngine(Backend.Req r) {
        Store.User u = Accounts.user(r);
        // The face check compares against the real name and ID number, so it needs them first.
        if (u.idcard_no.isEmpty()) {
            throw new Backend.Fail(400, "请先完成实名认证");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("zmxy_face_url", r.host + "/zmxy/face?user_id=" + u.user_id);
        return m;
    }
}
