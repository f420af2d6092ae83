package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loan paths of the stand-in: the feed with its city, type and custom filters, banners, the
 * latest grabs, order detail, grabbing, the user's grabbed orders and their status.
 */
class Loans {

    /** A titled group of key/value rows of an application. */
    static class Section {
        final String title;
        final String hint;
        final Map<String, String> rows = new LinkedHashMap<>();

        Section(String title, String hint) {
            this.title = title;
            this.hint = hint;
        }
    }

    static void register(Map<String, Backend.Api> api) {
        api.put("/loan/getLoanApplyListByCondition", Loans::feed);
        api.put("/grab/showCustomizeFilter", Loans::showFilter);
        api.put("/grab/postCustomizeFilter", Loans::postFilter);
        api.put("/system/findBannerInfoList", Loans::banners);
        api.put("/loan/findRealTimeGrab", Loans::realTimeGrabs);
        api.put("/loan/findLoanApplyDetail", Loans::detail);
        api.put("/loan/grabLoanOrder", Loans::grab);
        api.put("/loan/findUserGrabRecordList", Loans::grabbed);
        api.put("/loan/postLoanApplyStatus", Loans::status);
    }

    private static Object feed(Backend.Req r) {
        Store store = Backend.store();
        Store.User u = store.user(r.str("user_id"));
        String code = r.str("city_code");
        String city = r.str("city");
        int type = r.num("order_type", 0);
        List<Store.Order> list = new ArrayList<>(store.orders);
        list.sort(Comparator.comparingLong((Store.Order o) -> o.create_time).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Order o : list) {
            boolean allCities = code.equals("0") || city.contains("全国") || city.contains("全部")
                    || code.isEmpty() && city.isEmpty();
            if (!allCities && !sameCity(o, code) && !sameCityName(o, city)
                    || type == 1 && o.grab_user_id != null
                    || type == 2 && o.order_price != 0
                    || u != null && u.filter != null && !matches(u.filter, o)) {
                continue;
            }
            rows.add(record(o));
        }
        return Backend.page(rows, r.num("page_no", 1), "records");
    }

    /** Same city code, or a province code (xx0000) that holds the order's city. */
    private static boolean sameCity(Store.Order o, String code) {
        return code.equals(o.city_code)
                || code.matches("\\d{2}0000") && o.city_code.startsWith(code.substring(0, 2));
    }

    private static boolean sameCityName(Store.Order o, String name) {
        if (name.isEmpty() || o.city_name == null) {
            return false;
        }
        String city = o.city_name.substring(o.city_name.indexOf('-') + 1);
        return city.startsWith(name) || name.startsWith(city);
    }

    /** Whether an order passes a saved filter; an empty choice or option 0 means no limit. */
    private static boolean matches(Store.Filter f, Store.Order o) {
        if (!f.work_city.equals("0") && !f.work_city.isEmpty() && !sameCity(o, f.work_city)) {
            return false;
        }
        for (JsonElement g : groups()) {
            JsonObject group = g.getAsJsonObject();
            Set<Integer> chosen = f.chosen.get(group.get("code").getAsString());
            if (chosen == null || chosen.isEmpty() || chosen.contains(0)) {
                continue;
            }
            String value = field(o, group.get("field").getAsString());
            boolean any = false;
            JsonArray options = group.getAsJsonArray("options");
            for (int i = 1; i < options.size(); i++) {
                JsonObject opt = options.get(i).getAsJsonObject();
                any |= chosen.contains(code(opt, i)) && option(opt, value);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /** An option's code: its own "code" in the seed, else its place in the group. */
    private static int code(JsonObject opt, int i) {
        return opt.has("code") ? opt.get("code").getAsInt() : i;
    }

    private static boolean option(JsonObject opt, String value) {
        if (opt.has("value")) {
            return opt.get("value").getAsString().equals(value);
        }
        try {
            double v = Double.parseDouble(value);
            return (!opt.has("min") || v >= opt.get("min").getAsDouble())
                    && (!opt.has("max") || v < opt.get("max").getAsDouble());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String field(Store.Order o, String name) {
        try {
            Object v = Store.Order.class.getField(name).get(o);
            return v == null ? "" : String.valueOf(v);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Iterable<JsonElement> groups() {
        return Backend.store().seed.getAsJsonObject("filter").getAsJsonArray("groups");
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /** A feed row with RecordsBean's keys; loan_status is "" while the order can be grabbed. */
    private static Map<String, Object> record(Store.Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "user_id", "customer_name", "apply_amt", "loan_term", "loan_type",
                "city_code", "city_name", "loan_use", "social_security_state", "house_fund_state", "industry_type",
                "license_years", "bank_dgls", "bank_dsls", "house_state", "car_state", "age", "credit", "reason",
                "social_identity", "month_income"}) {
            m.put(k, field(o, k));
        }
        m.put("loan_status", o.grab_user_id == null ? "" : "已抢");
        m.put("order_price", String.valueOf(o.order_price));
        m.put("quality", o.quality);
        m.put("sex", o.sex);
        m.put("grab_time", o.grab_user_id == null ? "" : date(o.grab_time));
        m.put("grab_user_id", o.grab_user_id == null ? "" : o.grab_user_id);
        m.put("apply_loan_time", new SimpleDateFormat("MM-dd HH:mm").format(new Date(o.create_time)));
        return m;
    }

    private static Object showFilter(Backend.Req r) {
        Store store = Backend.store();
        Store.User u = store.user(r.str("user_id"));
        Store.Filter f = u != null && u.filter != null ? u.filter : defaults();
        List<Object> radio = new ArrayList<>();
        radio.add(radio("msg_push", one("open", f.push)));
        Map<String, Object> time = one("start", f.start);
        time.put("end", f.end);
        radio.add(radio("accepted_time", time));
        Map<String, Object> city = one("work_city", f.work_city);
        String name = store.cityName(f.work_city);
        city.put("city_name", f.work_city.equals("0") ? "全国"
                : name == null ? f.work_city : name.substring(name.indexOf('-') + 1));
        radio.add(0, radio("work_city", city));
        List<Object> multi = new ArrayList<>();
        for (JsonElement g : groups()) {
            JsonObject group = g.getAsJsonObject();
            String code = group.get("code").getAsString();
            Set<Integer> chosen = f.chosen.get(code);
            boolean any = chosen != null && !chosen.isEmpty() && !chosen.contains(0);
            List<Object> options = new ArrayList<>();
            int i = 0;
            for (JsonElement opt : group.getAsJsonArray("options")) {
                int c = code(opt.getAsJsonObject(), i);
                Map<String, Object> o = one("code", c);
                o.put("name", opt.getAsJsonObject().get("name").getAsString());
                o.put("checked", (any ? chosen.contains(c) : i == 0) ? 1 : 0);
                options.add(o);
                i++;
            }
            Map<String, Object> m = one("code", code);
            m.put("type", code);
            m.put("name", group.get("name").getAsString());
            m.put("show", 1);
            m.put("data", options);
            multi.add(m);
        }
        Map<String, Object> m = one("radio", radio);
        m.put("multi", multi);
        return m;
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static Map<String, Object> radio(String code, Map<String, Object> data) {
        Map<String, Object> m = one("code", code);
        m.put("show", 1);
        List<Object> list = new ArrayList<>();
        list.add(data);
        m.put("data", list);
        return m;
    }

    private static Store.Filter defaults() {
        Store.Filter f = new Store.Filter();
        f.start = Backend.store().seed.getAsJsonObject("filter").getAsJsonArray("accepted_time").get(0).getAsInt();
        f.end = Backend.store().seed.getAsJsonObject("filter").getAsJsonArray("accepted_time").get(1).getAsInt();
        return f;
    }

    private static Object postFilter(Backend.Req r) {
        Store.User u = Accounts.user(r);
        if (r.num("type", 0) == 1) {
            u.filter = null;
            return "已重置";
        }
        Store.Filter f = defaults();
        f.work_city = r.str("work_city").isEmpty() ? "0" : r.str("work_city");
        String[] hours = r.str("accepted_time").split("-");
        if (hours.length == 2) {
            try {
                f.start = Integer.parseInt(hours[0].split(":")[0].trim());
                f.end = Integer.parseInt(hours[1].split(":")[0].trim());
            } catch (NumberFormatException ignored) {
                // keep the default hours
            }
        }
        f.push = r.num("message_push", 0);
        for (JsonElement g : groups()) {
            String code = g.getAsJsonObject().get("code").getAsString();
            Set<Integer> chosen = new HashSet<>();
            for (String c : r.str(code).split(",")) {
                if (c.trim().matches("\\d+")) {
                    chosen.add(Integer.parseInt(c.trim()));
                }
            }
            f.chosen.put(code, chosen);
        }
        u.filter = f;
        return "保存成功";
    }

    private static Object banners(Backend.Req r) {
        List<Object> list = new ArrayList<>();
        int i = 1;
        for (JsonElement b : Backend.store().seed.getAsJsonArray("banners")) {
            String link = b.getAsJsonObject().get("link").getAsString();
            Map<String, Object> m = one("id", String.valueOf(i));
            m.put("app_key", Backend.APP_KEY);
            m.put("banner_name", b.getAsJsonObject().get("banner_name").getAsString());
            m.put("banner_url", r.host + "/files/img/banner" + i + ".png");
            m.put("banner_link", link.isEmpty() ? "" : r.host + link);
            m.put("banner_status", 1);
            m.put("create_time", Backend.store().started);
            m.put("update_time", Backend.store().started);
            list.add(m);
            i++;
        }
        return one("bannerList", list);
    }

    private static Object realTimeGrabs(Backend.Req r) {
        Store store = Backend.store();
        List<Store.Order> grabbed = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (o.grab_user_id != null) {
                grabbed.add(o);
            }
        }
        grabbed.sort(Comparator.comparingLong((Store.Order o) -> o.grab_time).reversed());
        List<String> lines = new ArrayList<>();
        for (Store.Order o : grabbed.subList(0, Math.min(10, grabbed.size()))) {
            Store.User g = store.user(o.grab_user_id);
            String name = g == null ? "" : !g.true_name.isEmpty() ? g.true_name : g.user_name;
            String who = name.isEmpty() ? Backend.maskPhone(g == null ? null : g.phone) : name.substring(0, 1) + "**";
            lines.add(who + " 抢到了一笔" + o.apply_amt + "万元订单");
        }
        return one("grabs", lines);
    }

    private static Store.Order order(Backend.Req r) {
        Store.Order o = Backend.store().order(r.str("order_id"));
        if (o == null) {
            throw new Backend.Fail("订单不存在");
        }
        return o;
    }

    /** The sections shown on the detail screen. */
    static List<Section> sections(Store.Order o) {
        List<Section> list = new ArrayList<>();
        Section s = new Section("基本信息", "申请人基本资料");
        s.rows.put("性别", o.sex == 1 ? "男" : "女");
        s.rows.put("年龄", o.age + "岁");
        s.rows.put("所在城市", o.city_name == null ? "" : o.city_name);
        s.rows.put("职业身份", o.social_identity);
        s.rows.put("所属行业", o.industry_type);
        s.rows.put("月收入", o.month_income + "元");
        s.rows.put("营业执照", o.license_years);
        list.add(s);
        s = new Section("资产信息", "房产、车产、社保与公积金");
        s.rows.put("房产", o.house_state);
        s.rows.put("车产", o.car_state);
        s.rows.put("社保", o.social_security_state);
        s.rows.put("公积金", o.house_fund_state);
        list.add(s);
        s = new Section("信用信息", "信用记录与银行流水");
        s.rows.put("信用情况", o.credit);
        s.rows.put("信用等级", o.credit_level + " " + levelName(o));
        s.rows.put("芝麻分", o.credit_score > 0 ? String.valueOf(o.credit_score) : "无");
        s.rows.put("对公流水", o.bank_dgls);
        s.rows.put("对私流水", o.bank_dsls);
        list.add(s);
        s = new Section("借款信息", "本次借款申请");
        s.rows.put("借款金额", o.apply_amt + "万元");
        s.rows.put("借款期限", o.loan_term + "个月");
        s.rows.put("借款用途", o.loan_use);
        s.rows.put("申请时间", date(o.create_time));
        list.add(s);
        return list;
    }

    /** The sections behind the detail's icons: the contact first, then the detail sections. */
    static List<Section> reports(Store.Order o) {
        Section contact = new Section("联系方式", "申请人联系方式");
        contact.rows.put("姓名", o.customer_name);
        contact.rows.put("手机号", o.telephone);
        List<Section> list = sections(o);
        list.add(0, contact);
        return list;
    }

    private static String levelName(Store.Order o) {
        JsonElement name = Backend.store().seed.getAsJsonObject("credit_levels").get(o.credit_level);
        return name == null ? "" : name.getAsString();
    }

    private static Object detail(Backend.Req r) {
        Store.Order o = order(r);
        boolean mine = o.grab_user_id != null && o.grab_user_id.equals(r.str("user_id"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("true_name", mine ? o.customer_name : o.customer_name.substring(0, 1) + (o.sex == 1 ? "先生" : "女士"));
        m.put("create_time", o.create_time);
        m.put("telephone", mine ? o.telephone : Backend.maskPhone(o.telephone));
        m.put("credit_level", o.credit_level);
        m.put("credit_level_name", levelName(o));
        m.put("is_show_zhima_score", o.credit_score > 0 ? 1 : 0);
        m.put("credit_score", o.credit_score);
        m.put("apply_amt", o.apply_amt);
        m.put("loan_term", o.loan_term);
        m.put("loan_use", o.loan_use);
        m.put("order_price", o.order_price);
        m.put("loan_status", o.loan_status);
        m.put("apply_user_id", o.user_id);
        m.put("grab_user_id", o.grab_user_id == null ? "" : o.grab_user_id);
        List<Object> icons = new ArrayList<>();
        List<Section> reports = reports(o);
        for (int i = 0; i < reports.size(); i++) {
            Map<String, Object> icon = one("name", reports.get(i).title);
            icon.put("icon", r.host + "/files/img/icon" + i + ".png");
            icon.put("url", mine ? r.host + "/xdqdb/app/report/" + o.id + "/" + i + ".html" : "");
            icons.add(icon);
        }
        m.put("icon_list", icons);
        List<Object> details = new ArrayList<>();
        for (Section s : sections(o)) {
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, String> e : s.rows.entrySet()) {
                Map<String, Object> row = one("key", e.getKey());
                row.put("value", e.getValue());
                rows.add(row);
            }
            Map<String, Object> d = one("title", s.title);
            d.put("hint", s.hint);
            d.put("list", rows);
            details.add(d);
        }
        m.put("user_detail", details);
        return m;
    }

    private static Object grab(Backend.Req r) {
        Store store = Backend.store();
        Store.User u = Accounts.user(r);
        Store.Order o = order(r);
        if (u.user_status == 2) {
            throw new Backend.Fail(403, "您的认证资料正在审核中，审核通过后即可抢单");
        } else if (u.user_status == 4) {
            throw new Backend.Fail(404, "您的认证未通过，请重新认证");
        } else if (u.user_status != 3) {
            throw new Backend.Fail(400, "您还未完成认证，认证后即可抢单");
        }
        if (o.grab_user_id != null) {
            throw new Backend.Fail("该订单已被抢");
        }
        if (u.balance < o.order_price) {
            throw new Backend.Fail(500, "余额不足，请先充值");
        }
        long now = System.currentTimeMillis();
        u.balance -= o.order_price;
        store.trade(u, -o.order_price, "抢单");
        o.grab_user_id = u.user_id;
        o.grab_time = o.update_time = now;
        o.loan_status = 2;
        store.message(u, "抢单成功", "您已抢到" + o.customer_name + "的" + o.apply_amt
                + "万元借款订单，请尽快联系客户。");
        return "抢单成功";
    }

    private static Object grabbed(Backend.Req r) {
        Store.User u = Accounts.user(r);
        int status = r.num("status", 0);
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : Backend.store().orders) {
            if (u.user_id.equals(o.grab_user_id) && (status == 0 || o.loan_status == status)) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((Store.Order o) -> o.grab_time).reversed());
        List<Object> rows = new ArrayList<>();
        for (Store.Order o : list) {
            Map<String, Object> m = one("id", o.id);
            m.put("user_id", o.user_id);
            m.put("customer_name", o.customer_name);
            m.put("apply_amt", o.apply_amt);
            m.put("loan_term", Integer.parseInt(o.loan_term));
            m.put("loan_type", Integer.parseInt(o.loan_type));
            m.put("city_code", Integer.parseInt(o.city_code));
            m.put("city_name", o.city_name);
            m.put("loan_status", o.loan_status);
            m.put("order_price", String.valueOf(o.order_price));
            m.put("grab_time", o.grab_time);
            m.put("grab_user_id", o.grab_user_id);
            m.put("create_time", o.create_time);
            m.put("update_time", o.update_time);
            rows.add(m);
        }
        return Backend.page(rows, r.num("page_no", 1), "list");
    }

    private static Object status(Backend.Req r) {
        Store.Order o = order(r);
        int from = o.loan_status;
        int to = r.num("status_to", 0);
        if (o.grab_user_id == null) {
            throw new Backend.Fail("该订单还未被抢");
        }
        if (!((from == 1 || from == 2) && (to == 3 || to == 4) || from == 3 && to == 5)) {
            throw new Backend.Fail("订单当前状态不能改为该状态");
        }
        o.loan_status = to;
        o.reason = r.str("reason");
        o.update_time = System.currentTimeMillis();
        return "提交成功";
    }
}
