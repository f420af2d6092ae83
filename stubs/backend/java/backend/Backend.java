package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in: a small HTTP server on 127.0.0.1 that answers the app's API paths from its
 * own in-memory {@link Store} and serves the app's web pages and images. Replies use the envelope
 * {code, msg, is_alert, data}; code 1 is success, business errors keep HTTP 200.
 */
public class Backend {
    static final String APP_KEY = "xdqdb_android";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Api> API = new HashMap<>();
    private static HttpServer server;
    private static Store store;

    static {
        Accounts.register(API);
        Loans.register(API);
        Wallet.register(API);
        Verify.register(API);
    }

    /** One API path: returns the reply's data or throws {@link Fail}. */
    interface Api {
        Object handle(Req req);
    }

    /** A business error: HTTP 200 with this code, is_alert 1 and the message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(0, msg);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : settingsPort());
        Thread.currentThread().join();
    }

    /**
     * Starts the server once in this JVM. If the port is already taken (a server started by
     * another class loader), it leaves that one serving.
     */
    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        store();
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.createContext("/", Backend::serve);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            // Started from a daemon thread, the server's own threads are daemons too, so a JVM
            // that only needs it for a while (tests, a launcher) can still end.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            System.out.println("Backend stand-in on http://127.0.0.1:" + port);
        } catch (BindException e) {
            System.out.println("Backend: port " + port + " already serving");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The store behind the server, for tests in the same JVM. */
    public static synchronized Store store() {
        if (store == null) {
            store = new Store(new File(root(), "stubs/backend/data/seed.json"));
        }
        return store;
    }

    /** The last SMS code issued for (phone, type), or null. */
    public static String lastCode(String phone, int type) {
        return store().lastCode(phone, type);
    }

    /** The project folder: the working directory, or the one above this class's location. */
    static File root() {
        List<File> dirs = new ArrayList<>();
        dirs.add(new File("").getAbsoluteFile());
        try {
            File d = new File(Backend.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; d != null; d = d.getParentFile()) {
                dirs.add(d);
            }
        } catch (Exception ignored) {
            // only the working directory then
        }
        for (File d : dirs) {
            if (new File(d, "stubs/backend/data/seed.json").isFile()) {
                return d;
            }
        }
        return dirs.get(0);
    }

    private static int settingsPort() {
        try {
            String xml = new String(Files.readAllBytes(new File(root(), "src/main/res/values/settings.xml").toPath()),
                    StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("name=\"server_host\"[^>]*>\\s*https?://[^:<]+:(\\d+)").matcher(xml);
            if (m.find()) {
                return Integer.parseInt(m.group(1));
            }
        } catch (IOException ignored) {
            // use the default below
        }
        return 8866;
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
            Req req = new Req(ex);
            Api api = API.get(req.path);
            if (api != null) {
                send(ex, 200, "application/json;charset=UTF-8", reply(req, api));
            } else {
                Object[] page = Pages.get(req);
                if (page == null) {
                    send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, (String) page[0], (byte[]) page[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static byte[] reply(Req req, Api api) {
        Map<String, Object> body = new LinkedHashMap<>();
        try {
            if (req.sign != null && (!APP_KEY.equals(req.appKey) || !req.sign.equals(sign(req.signed)))) {
                throw new Fail("签名错误");
            }
            Object data;
            synchronized (store()) {
                data = api.handle(req);
            }
            body.put("code", 1);
            body.put("msg", "成功");
            body.put("is_alert", 0);
            body.put("data", data);
        } catch (Fail f) {
            body.put("code", f.code);
            body.put("msg", f.getMessage());
            body.put("is_alert", 1);
        }
        return GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** MD5 of the sorted fields as k=v joined by '&', then "&key=" and the app key. */
    static String sign(Map<String, String> fields) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(APP_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A page of a list in the paging envelope the app's beans read; the rows go under listKey. */
    static Map<String, Object> page(List<?> rows, int pageNo, String listKey) {
        int size = 10;
        int total = rows.size();
        int pages = (total + size - 1) / size;
        int p = Math.max(pageNo, 1);
        int from = Math.min((p - 1) * size, total);
        int to = Math.min(from + size, total);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("currentPage", p);
        m.put("pageSize", size);
        m.put("beginQueryNumber", from);
        m.put("endQueryNumber", to);
        m.put("totalRows", total);
        m.put("totalPages", pages);
        m.put("hasPreviousPage", p > 1);
        m.put("hasNextPage", p < pages);
        m.put("previousPage", Math.max(p - 1, 1));
        m.put("nextPage", p < pages ? p + 1 : p);
        m.put("start", from);
        m.put(listKey, new ArrayList<>(rows.subList(from, to)));
        return m;
    }

    /** 13812341234 → 138****1234. */
    static String maskPhone(String phone) {
        return phone != null && phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : "****";
    }

    /** A parsed request: query, form or multipart text fields, uploaded files and the sign headers. */
    static class Req {
        final String path;
        final String host;
        final String sign;
        final String appKey;
        final boolean multipart;
        final Map<String, String> signed = new TreeMap<>();
        final Map<String, List<byte[]>> files = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getPath();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = "http://" + (h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort());
            sign = ex.getRequestHeaders().getFirst("sign");
            appKey = ex.getRequestHeaders().getFirst("app_key");
            form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            multipart = type != null && type.startsWith("multipart/");
            if (multipart) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
                if (m.find()) {
                    multipart(body, m.group(1));
                }
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8));
            }
        }

        /** The trimmed field, "" when absent. */
        String str(String name) {
            String v = signed.get(name);
            return v == null ? "" : v.trim();
        }

        int num(String name, int def) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The uploaded files of a part name (non-empty ones only). */
        List<byte[]> files(String name) {
            List<byte[]> list = new ArrayList<>();
            for (byte[] b : files.getOrDefault(name, new ArrayList<>())) {
                if (b.length > 0) {
                    list.add(b);
                }
            }
            return list;
        }

        private void form(String raw) throws UnsupportedEncodingException {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                signed.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            Pattern name = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2;
                int next = indexOf(body, delim, start);
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                Matcher m = name.matcher(head);
                if (m.find()) {
                    if (head.contains("filename=")) {
                        files.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(content);
                    } else {
                        signed.put(m.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
