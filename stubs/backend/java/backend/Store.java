package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in's in-memory data: users, SMS codes, loan applications and their grabs, trades,
 * messages, feedback and uploaded files. Loan applications, banners, tiers and catalogues come
 * from data/seed.json. Tests in the same JVM may read and change the public fields.
 */
public class Store {
    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Trade> trades = new ArrayList<>();
    public final List<Msg> messages = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    final JsonObject seed;
    final File uploads;
    final long started = System.currentTimeMillis();
    private final Map<String, String[]> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 10001;

    /** An account; lenders from the seed have no phone and cannot log in. */
    public static class User {
        public String user_id;
        public String phone;
        public String password;
        public String user_name = "";
        public int user_status = 1;
        public int info_progress = 1;
        public double balance;
        public int face_flag;
        public String true_name = "";
        public String idcard_no = "";
        public String ad_code = "";
        public String ad_path = "";
        public String detail_address = "";
        public String organize_name = "";
        public String organize_type = "";
        public String organize_phone = "";
        /** Uploaded file names by kind (idcard_front, work_card, ...). */
        public final Map<String, String> images = new HashMap<>();
        /** The saved custom filter, null for the defaults. */
        public Filter filter;
    }

    /** A loan application (an order once grabbed). */
    public static class Order {
        public String id;
        public String user_id;
        public String customer_name;
        public String telephone;
        public String city_code;
        public String city_name;
        public String apply_amt;
        public String loan_term;
        public String loan_type;
        public String loan_use;
        public String social_security_state;
        public String house_fund_state;
        public String industry_type;
        public String license_years;
        public String bank_dgls;
        public String bank_dsls;
        public String house_state;
        public String car_state;
        public String age;
        public String credit;
        public String credit_level;
        public String social_identity;
        public String month_income;
        public String reason = "";
        public String grab_user_id;
        public int sex;
        public int quality;
        public int order_price;
        public int credit_score;
        public int loan_status;
        public long create_time;
        public long update_time;
        public long grab_time;
        double hours_ago;
        Integer grabbed_by;
    }

    /** A coin movement: negative for a grab. */
    public static class Trade {
        public String id;
        public String user_id;
        public String trade_purpose;
        public double trade_amt;
        public long create_time;
    }

    /** A message to a user. */
    public static class Msg {
        public String id;
        public String user_id;
        public String msg_title;
        public String msg_content;
        public long create_time;
    }

    /** A feedback entry with the names of its stored photos. */
    public static class Feedback {
        public String user_id;
        public String content;
        public List<String> photos = new ArrayList<>();
        public long create_time;
    }

    /** A user's custom filter: work city, accepted hours, push switch and chosen codes by group. */
    public static class Filter {
        public String work_city = "0";
        public int start;
        public int end;
        public int push;
        public final Map<String, Set<Integer>> chosen = new HashMap<>();
    }

    Store(File seedFile) {
        try {
            seed = Backend.GSON.fromJson(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8),
                    JsonObject.class);
            uploads = Files.createTempDirectory("backend").resolve("uploads").toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        uploads.mkdirs();
        List<String> lenders = new ArrayList<>();
        for (JsonElement name : seed.getAsJsonArray("lenders")) {
            User u = new User();
            u.user_id = String.valueOf(900001 + lenders.size());
            u.user_name = u.true_name = name.getAsString();
            u.user_status = u.info_progress = 3;
            users.put(u.user_id, u);
            lenders.add(u.user_id);
        }
        Order[] seeded = Backend.GSON.fromJson(seed.get("applications"), Order[].class);
        for (int i = 0; i < seeded.length; i++) {
            Order o = seeded[i];
            o.id = String.valueOf(20001 + i);
            o.user_id = String.valueOf(50001 + i);
            o.city_name = cityName(o.city_code);
            o.create_time = o.update_time = started - (long) (o.hours_ago * 3600000);
            if (o.grabbed_by != null) {
                o.grab_user_id = lenders.get(o.grabbed_by);
                o.grab_time = Math.min(o.create_time + 1200000, started);
                o.loan_status = Math.max(o.loan_status, 1);
            }
            orders.add(o);
        }
    }

    public User user(String userId) {
        return userId == null ? null : users.get(userId);
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public Order order(String id) {
        for (Order o : orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** The last code issued for (phone, type), or null. */
    public synchronized String lastCode(String phone, int type) {
        String[] c = codes.get(phone + "#" + type);
        return c == null ? null : c[0];
    }

    String issueCode(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "#" + type, new String[]{code, String.valueOf(System.currentTimeMillis() + 300000)});
        return code;
    }

    /** Checks and uses up the code for (phone, type). */
    void useCode(String phone, int type, String code) {
        String[] c = codes.get(phone + "#" + type);
        if (c == null || !c[0].equals(code)) {
            throw new Backend.Fail("验证码错误");
        }
        if (System.currentTimeMillis() > Long.parseLong(c[1])) {
            throw new Backend.Fail("验证码已过期，请重新获取");
        }
        codes.remove(phone + "#" + type);
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    String cityName(String code) {
        JsonElement name = seed.getAsJsonObject("cities").get(code);
        return name == null ? null : name.getAsString();
    }

    void message(User u, String title, String content) {
        Msg m = new Msg();
        m.id = newId();
        m.user_id = u.user_id;
        m.msg_title = title;
        m.msg_content = content;
        m.create_time = System.currentTimeMillis();
        messages.add(m);
    }

    void trade(User u, double amount, String purpose) {
        Trade t = new Trade();
        t.id = newId();
        t.user_id = u.user_id;
        t.trade_amt = amount;
        t.trade_purpose = purpose;
        t.create_time = System.currentTimeMillis();
        trades.add(t);
    }

    /** Writes an uploaded file under the uploads folder and returns its name there. */
    String saveUpload(String userId, String kind, byte[] data) {
        boolean png = data.length > 3 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
        String name = userId + "_" + kind + "_" + newId() + (png ? ".png" : ".jpg");
        try {
            Files.write(new File(uploads, name).toPath(), data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return name;
    }

    static String hash(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
