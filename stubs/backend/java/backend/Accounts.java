/*
 * Registers eight account paths in the map Backend dispatches on. Each handler reads trimmed
 * request fields, checks them against the shared Store, and either returns the reply's data or
 * throws Backend.Fail with a message. Register and password reset pass the submitted sms_code to
 * Store.useCode with type 1 or 3, so sendSmsCode must have issued a code of that type first.
 * user() resolves user_id and refuses unknown users. account() builds the map that login, reset
 * and the account query return.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Account paths of the stand-in: SMS codes, register, login, password reset, account state,
 * invitation card, messages and feedback.
 */
class Accounts {

    static void register(Map<String, Backend.Api> api) {
        api.put("/user/sendSmsCode", Accounts::sendSmsCode);
        api.put("/user/registerUser", Accounts::registerUser);
        api.put("/user/loginByPassword", Accounts::login);
        api.put("/user/modifyLoginPwd", Accounts::modifyLoginPwd);
        api.put("/user/findUserAccountInfo", r -> account(user(r)));
        api.put("/user/getInvitationLinkInfo", Accounts::invitation);
        api.put("/user/pageUserMsg", Accounts::pageUserMsg);
        api.put("/user/postUserFeedbackRecord", Accounts::feedback);
    }

    /** The user named by the request's user_id; refused when unknown. */
    static Store.User user(Backend.Req r) {
        Store.User u = Backend.store().user(r.str("user_id"));
        if (u == null || u.phone == null) {
            throw new Backend.Fail("用户不存在，请重新登录");
        }
        return u;
    }

    /** The account fields shared by the login, account and verification replies. */
    static Map<String, Object> account(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("app_key", Backend.APP_KEY);
        m.put("user_id", u.user_id);
        m.put("phone", u.phone);
        m.put("user_name", u.user_name);
        m.put("head_url", "");
        m.put("info_progress", u.info_progress);
        m.put("user_status", u.user_status);
        m.put("balance", u.balance);
        return m;
    }

    private static Object sendSmsCode(Backend.Req r) {
        String phone = r.str("phone");
        int type = r.num("code_type", 0);
        if (!phone.matches("1\\d{10}")) {
            throw new Backend.Fail("请输入正确的手机号");
        }
        Store.User u = Backend.store().userByPhone(phone);
        if (type == 1 && u != null) {
            throw new Backend.Fail("该手机号已注册");
        }
        if (type == 3 && u == null) {
            throw new Backend.Fail("该手机号未注册");
        }
        String code = Backend.store().issueCode(phone, type);
        System.out.println("SMS code for " + phone + " (type " + type + "): " + code);
        return "验证码已发送";
    }

    private static Object registerUser(Backend.Req r) {
        Store store = Backend.store();
        String phone = r.str("phone");
        if (store.userByPhone(phone) != null) {
            throw new Backend.Fail("该手机号已注册");
        }
        if (r.str("password").isEmpty()) {
            throw new Backend.Fail("请输入密码");
        }
        store.useCode(phone, 1, r.str("sms_code"));
        Store.User u = new Store.User();
        u.user_id = store.newId();
        u.phone = phone;
        u.password = Store.hash(r.str("password"));
        store.users.put(u.user_id, u);
        store.message(u, "欢迎注册", "欢迎加入！完成实名认证和工作认证后即可抢单。");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", UUID.randomUUID().toString());
        return m;
    }

    private static Object login(Backend.Req r) {
        Store.User u = Backend.store().userByPhone(r.str("phone"));
        if (u == null) {
            throw new Backend.Fail("该手机号未注册");
        }
        if (!u.password.equals(Store.hash(r.str("password")))) {
            throw new Backend.Fail("密码错误");
        }
        return account(u);
    }

    private static Object modifyLoginPwd(Backend.Req r) {
        Store store = Backend.store();
        Store.User u = store.userByPhone(r.str("phone"));
        if (u == null) {
            throw new Backend.Fail("该手机号未注册");
        }
        if (r.str("new_pwd").isEmpty()) {
            throw new Backend.Fail("请输入新密码");
        }
        store.useCode(u.phone, 3, r.str("sms_code"));
        u.password = Store.hash(r.str("new_pwd"));
        return account(u);
    }

    private static Object invitation(Backend.Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("link", r.host + "/xdqdb/app/invite/index.html");
        m.put("title", Backend.store().seed.getAsJsonObject("invite").get("title").getAsString());
        m.put("content", Backend.store().seed.getAsJsonObject("invite").get("content").getAsString());
        m.put("pic_url", r.host + "/files/img/invite.png");
        return m;
    }

    private static Object pageUserMsg(Backend.Req r) {
        Store.User u = user(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Store.Msg> all = Backend.store().messages;
        for (int i = all.size() - 1; i >= 0; i--) {
            Store.Msg msg = all.get(i);
            if (msg.user_id.equals(u.user_id)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", msg.id);
                m.put("app_key", Backend.APP_KEY);
                m.put("msg_type", 1);
                m.put("msg_title", msg.msg_title);
                m.put("msg_content", msg.msg_content);
                m.put("msg_status", 0);
                m.put("create_time", msg.create_time);
                m.put("update_time", msg.create_time);
                m.put("msg_send_user", 0);
                m.put("msg_receive_user", Long.parseLong(u.user_id));
                rows.add(m);
            }
        }
        return Backend.page(rows, r.num("page_no", 1), "list");
    }

    private static Object feedback(Backend.Req r) {
        Store.User u = user(r);
        if (r.str("feedback_content").isEmpty()) {
            throw new Backend.Fail("请输入反馈内容");
        }
        Store.Feedback f = new Store.Feedback();
        f.user_id = u.user_id;
        f.content = r.str("feedback_content");
        for (byte[] photo : r.files("photo_files")) {
            f.photos.add(Backend.store().saveUpload(u.user_id, "feedback", photo));
        }
        f.create_time = System.currentTimeMillis();
        Backend.store().feedback.add(f);
        return "提交成功";
    }
}
