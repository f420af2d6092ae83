/*
 * Builds the final order string from the fields set on Builder. builder() puts the order fields
 * into a biz_content JSON, adds the public parameters in a name-sorted map and joins them twice.
 * The raw join is signed with the private key, and the URL-encoded join, with the sign appended,
 * becomes the result. A call creates a fresh order number and timestamp, so two builds never
 * return the same string.
 */
package com.ralvonia.xdqdb.utils;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Signed order string for Alipay app pay (method alipay.trade.app.pay): the public parameters
 * plus biz_content, signed with the merchant's PKCS8 private key (RSA2 = SHA256withRSA, RSA =
 * SHA1withRSA) over the parameters sorted by name, then sent with URL-encoded values and the sign.
 */
public class AliPayOderInfo {
    /**
     * The complete URL-encoded query string, including the trailing sign parameter.
     */
    private final String orderInfo;

    private AliPayOderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Entry point: build() returns the Builder, and the Builder's builder() returns the finished
     * instance.
     */
    public static Builder build() {
        return new Builder();
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    /**
     * Collects the order fields; builder() signs them.
     */
    public static class Builder {
        private String appId;
        /**
         * One flag drives both sign_type and the signature algorithm, so the declared type always
         * matches how the string was signed; false, the default, gives RSA with SHA1.
         */
        private boolean rsa2;
        private String money;
        private String passback;
        private String notifyUrl;
        private String privateKey;
        private String subject;
        private String body;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setRsa2(boolean rsa2) {
            this.rsa2 = rsa2;
            return this;
        }

        public Builder setMoney(String money) {
            this.money = money;
            return this;
        }

        public Builder setPassback(String passback) {
            this.passback = passback;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
            return this;
        }

        public Builder setPrivateKey(String privateKey) {
            this.privateKey = privateKey;
            return this;
        }

        public Builder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public AliPayOderInfo builder() {
            try {
                JSONObject biz = new JSONObject();
                // Each call generates a new order number, so calling builder() twice produces two
                // different orders.
                biz.put("out_trade_no", outTradeNo());
                biz.put("product_code", "QUICK_MSECURITY_PAY");
                // Android's JSONObject.put removes the key when the value is null, so an unset
                // money, subject or body is left out of biz_content.
                biz.put("total_amount", money);
                biz.put("subject", subject);
                biz.put("body", body);
                if (passback != null) {
                    // The protocol asks for passback_params to be URL-encoded.
                    biz.put("passback_params", URLEncoder.encode(passback, "UTF-8"));
                }
                // The TreeMap orders keys by name, which sets the joined order: app_id,
                // biz_content, charset, method, notify_url, sign_type, timestamp, version. appId
                // must be set, since every value here is passed to URLEncoder.encode.
                Map<String, String> params = new TreeMap<>();
                params.put("app_id", appId);
                params.put("biz_content", biz.toString());
                params.put("charset", "utf-8");
                params.put("method", "alipay.trade.app.pay");
                params.put("sign_type", rsa2 ? "RSA2" : "RSA");
                // The timestamp uses the device's default time zone; Locale.CHINA only affects
                // formatting symbols.
                params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                params.put("version", "1.0");
                // A null or empty notify URL leaves the key out entirely, so it is neither signed
                // nor sent.
                if (notifyUrl != null && notifyUrl.length() > 0) {
                    params.put("notify_url", notifyUrl);
                }
                StringBuilder content = new StringBuilder();
                StringBuilder order = new StringBuilder();
                // content holds the raw values and is what gets signed, while order holds the same
                // pairs with URL-encoded values. For example, a space in a subject is raw in
                // content and becomes + in order.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (content.length() > 0) {
                        content.append('&');
                        order.append('&');
                    }
                    content.append(entry.getKey()).append('=').append(entry.getValue());
                    order.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
                String sign = sign(content.toString());
                // The sign is added after signing and is not part of the signed text; it is
                // URL-encoded because Base64 output can contain +, / and =.
                order.append("&sign=").append(URLEncoder.encode(sign, "UTF-8"));
                return new AliPayOderInfo(order.toString());
            } catch (JSONException | UnsupportedEncodingException e) {
                // Both checked exceptions become unchecked here. UTF-8 is always available, and
                // JSONException comes only from invalid values such as NaN numbers.
                throw new IllegalStateException(e);
            }
        }

        private String sign(String content) throws UnsupportedEncodingException {
            try {
                // The key is expected as Base64 of a PKCS8 DER encoding. Malformed Base64 raises
                // IllegalArgumentException, and a wrong key format raises a
                // GeneralSecurityException; both become IllegalStateException.
                PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
                PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(spec);
                Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
                signature.initSign(key);
                signature.update(content.getBytes("UTF-8"));
                // NO_WRAP keeps the signature on one line, so no line breaks end up in the encoded
                // sign.
                return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                throw new IllegalStateException("Alipay order cannot be signed with the given private key", e);
            }
        }

        /**
         * A merchant order number unique per order: time to the second plus a random suffix.
         */
        private static String outTradeNo() {
            String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            // A 14-digit time plus a 6-digit random number padded with zeros: a draw of 4217 gives
            // the suffix 004217, making 20 digits in all.
            return time + String.format(Locale.US, "%06d", new Random().nextInt(1000000));
        }
    }
}
