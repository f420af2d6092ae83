package com.ralvonia.xdqdb.utils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs every request: the app_key header names the app, and the sign header is the MD5 of the
 * request's plain-text fields, sorted by name as k=v joined by '&', followed by "&key=" and the app
 * key. A multipart body cannot be read here, so its model hands the plain-text fields over in
 * extraMap and sets outSign; both are consumed by the next multipart request.
 */
public class RequestInterceptor implements Interceptor {
    public static final String HEADER_KEY_APP_KEY = "app_key";
    public static final String HEADER_VALUE_APP_KEY = "xdqdb_android";
    public static boolean outSign;
    public static Map<String, String> extraMap = new HashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> fields = new TreeMap<>();
        HttpUrl url = request.url();
        for (String name : url.queryParameterNames()) {
            fields.put(name, url.queryParameter(name));
        }
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                fields.put(body.name(i), body.value(i));
            }
        } else if (request.body() instanceof MultipartBody) {
            synchronized (RequestInterceptor.class) {
                if (outSign) {
                    fields.putAll(extraMap);
                }
                extraMap.clear();
                outSign = false;
            }
        }
        return chain.proceed(request.newBuilder()
                .header(HEADER_KEY_APP_KEY, HEADER_VALUE_APP_KEY)
                .header("sign", sign(fields))
                .build());
    }

    public static String sign(Map<String, String> fields) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<>(fields).entrySet()) {
            text.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        text.append("key=").append(HEADER_VALUE_APP_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(Charset.forName("UTF-8")))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
