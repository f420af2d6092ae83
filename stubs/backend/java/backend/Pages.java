package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Web paths of the stand-in: the plain HTML pages the app opens in its web view, the report pages
 * behind an order's icons, generated placeholder images (one solid colour each) and the uploads.
 */
class Pages {
    private static final String[] ICON_COLORS = {"#2F6FD6", "#E8772E", "#2E9E5B", "#8E44AD", "#C0392B"};
    private static final Map<String, String[]> PAGES = new HashMap<>();
    private static final Map<String, byte[]> IMAGES = new HashMap<>();

    static {
        PAGES.put("/xdqdb/app/rules/reg.html", new String[]{"用户注册协议",
                "<p>欢迎注册本平台，注册前请仔细阅读本协议。</p>"
                        + "<p>1. 用户应提供真实、准确的注册信息，并妥善保管账号和密码。</p>"
                        + "<p>2. 平台为信贷经理提供借款客户信息，抢单须消耗借币，借币使用后不予退还。</p>"
                        + "<p>3. 用户须合法使用客户信息，不得泄露或用于其他用途。</p>"
                        + "<p>4. 对违反本协议的账号，平台有权限制其使用。</p>"});
        PAGES.put("/xdqdb/app/banner/three_superrise.html", new String[]{"新人福利",
                "<p>平台上标价为 0 的订单为免费订单，完成认证后即可抢。</p>"
                        + "<p><a href=\"{host}/borrowHelp/QDB/rules/free.html\">立即领取</a></p>"});
        PAGES.put("/xdqdb/app/invite/index.html", new String[]{"邀请好友",
                "<p>邀请好友注册，一起抢单。选择分享方式：</p>"
                        + "<p><a href=\"http://www.app.example/share.html1\">微信好友</a></p>"
                        + "<p><a href=\"http://www.app.example/share.html2\">微信朋友圈</a></p>"
                        + "<p><a href=\"http://www.app.example/share.html3\">QQ好友</a></p>"
                        + "<p><a href=\"http://www.app.example/share.html4\">QQ空间</a></p>"
                        + "<p><a href=\"http://www.app.example/share.html5\">新浪微博</a></p>"});
        PAGES.put("/xdqdb/app/rules/index.html", new String[]{"抢单说明",
                "<p>1. 完成实名认证和工作认证后即可抢单。</p>"
                        + "<p>2. 抢单时从余额中扣除订单标价的借币，免费订单不扣借币。</p>"
                        + "<p>3. 每笔订单只能被一位信贷经理抢到，抢到后可查看客户完整资料并联系客户。</p>"
                        + "<p>4. 抢单后请在“我的订单”中及时更新订单状态。</p>"
                        + "<p><a href=\"{host}/jqb-api/qdb_rules/rules.html\">抢单规则</a></p>"
                        + "<p>客服电话：<a href=\"tel:4000000000\">400-000-0000</a></p>"});
        PAGES.put("/xdqdb/app/postInfoHelp/index.html", new String[]{"工作认证示例",
                "<p>请填写公司名称和公司电话，选择工作城市和公司类型。</p>"
                        + "<p>工牌、名片、劳动合同签名页、公司Logo合影四种证件任选两种上传。</p>"
                        + "<p>照片须清晰完整，信息与本人一致。</p>"});
        PAGES.put("/jqb-api/qdb_rules/rules.html", new String[]{"抢单规则",
                "<p>1. 借币通过充值获得，抢单时按订单标价扣除。</p>"
                        + "<p>2. 订单被抢后不再向其他用户开放。</p>"
                        + "<p>3. 认证审核中或认证失败的账号不能抢单。</p>"});
        PAGES.put("/borrowHelp/QDB/rules/free.html", new String[]{"免费订单规则",
                "<p>标价为 0 的订单为免费订单，抢单不扣借币。</p>"
                        + "<p>免费订单同样须完成认证后才能抢。</p>"});
        PAGES.put("/zmxy/face", new String[]{"芝麻认证",
                "<p>人脸识别须在支付宝中完成，本服务器不能进行人脸识别。</p>"});
    }

    /** The page for a request as {content type, bytes}, or null when there is none. */
    static Object[] get(Backend.Req r) throws IOException {
        String[] page = PAGES.get(r.path);
        if (page != null) {
            return html(page[0], page[1].replace("{host}", r.host));
        }
        Matcher m = Pattern.compile("/xdqdb/app/report/(\\w+)/(\\d+)\\.html").matcher(r.path);
        if (m.matches()) {
            return report(m.group(1), Integer.parseInt(m.group(2)), r.str("zqxquserid"));
        }
        m = Pattern.compile("/files/img/(\\w+)\\.png").matcher(r.path);
        if (m.matches()) {
            byte[] png = image(m.group(1));
            return png == null ? null : new Object[]{"image/png", png};
        }
        m = Pattern.compile("/files/uploads/([\\w.]+)").matcher(r.path);
        if (m.matches()) {
            File f = new File(Backend.store().uploads, m.group(1));
            return f.isFile() ? new Object[]{m.group(1).endsWith(".png") ? "image/png" : "image/jpeg",
                    Files.readAllBytes(f.toPath())} : null;
        }
        return null;
    }

    private static Object[] html(String title, String body) {
        String text = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
        return new Object[]{"text/html;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8)};
    }

    private static Object[] report(String orderId, int index, String viewer) {
        Store.Order o;
        List<Loans.Section> reports;
        synchronized (Backend.store()) {
            o = Backend.store().order(orderId);
            if (o == null || index >= (reports = Loans.reports(o)).size()) {
                return null;
            }
            if (o.grab_user_id == null || !o.grab_user_id.equals(viewer)) {
                return html(reports.get(index).title, "<p>抢单后可以查看详情</p>");
            }
        }
        StringBuilder body = new StringBuilder("<p>" + reports.get(index).hint + "</p><table>");
        for (Map.Entry<String, String> e : reports.get(index).rows.entrySet()) {
            body.append("<tr><td>").append(e.getKey()).append("</td><td>").append(escape(e.getValue()))
                    .append("</td></tr>");
        }
        return html(reports.get(index).title, body.append("</table>").toString());
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** banner<n> (wide, the seed's colour), icon<n> and invite: one solid colour each. */
    private static synchronized byte[] image(String name) throws IOException {
        byte[] png = IMAGES.get(name);
        if (png != null) {
            return png;
        }
        Matcher m = Pattern.compile("(banner|icon)(\\d+)").matcher(name);
        String color;
        int w = 96;
        int h = 96;
        if (m.matches() && m.group(1).equals("banner")) {
            int i = Integer.parseInt(m.group(2)) - 1;
            if (i < 0 || i >= Backend.store().seed.getAsJsonArray("banners").size()) {
                return null;
            }
            color = Backend.store().seed.getAsJsonArray("banners").get(i).getAsJsonObject().get("color").getAsString();
            w = 750;
            h = 300;
        } else if (m.matches()) {
            color = ICON_COLORS[Integer.parseInt(m.group(2)) % ICON_COLORS.length];
        } else if (name.equals("invite")) {
            color = "#E8772E";
            w = h = 200;
        } else {
            return null;
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        IMAGES.put(name, out.toByteArray());
        return out.toByteArray();
    }
}
