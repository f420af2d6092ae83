/*
 * Holds one event definition. The JSON constructor fills its fields, a() copies them into a new
 * instance, and b() writes them back to JSON together with the app and SDK versions. toString
 * returns that JSON text. The nested values come from h.a and e.a, and b() writes the results of
 * f.a(), g.a() and j.a().
 */
package com.growingio.android.sdk.models;

import android.text.TextUtils;

import com.growingio.android.sdk.collection.GConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class f {
    public String b;
    public String e_2;
    public String d;
    public String c;
    String h_2;
    public h f;
    public h g;

    public boolean a;
    public String i;

    e j;

    public f() {
    }

    public f(JSONObject jsonObject) {
        // getString throws on a missing key, so every field after that key keeps its default; the
        // exception is swallowed.
        try {
            b = jsonObject.getString("id");
            c = jsonObject.getString("name");
            d = jsonObject.getString("eventType");
            e_2 = jsonObject.getString("platform");
            i = jsonObject.optString("source");

            f = h.a(jsonObject.getJSONObject("attrs"));
            g = h.a(jsonObject.getJSONObject("filter"));
            j = e.a(jsonObject.getJSONObject("screenshot"));

            String status = jsonObject.optString("status");
            // True only when status is exactly "archived"; a missing status gives "" and therefore
            // false.
            a = TextUtils.equals(status, "archived");

        } catch (JSONException ignored) {
        }
    }

    /**
     * The copy gets these fields plus the results of f.b() and g.b(); its a, i and j stay at their
     * defaults.
     */
    public f a() {
        f copy = new f();
        copy.b = b;
        copy.e_2 = e_2;
        copy.d = d;
        copy.c = c;
        copy.h_2 = h_2;
        copy.f = f.b();
        copy.g = g.b();
        return copy;
    }

    public JSONObject b() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", b);
            jsonObject.put("name", c);
            jsonObject.put("eventType", d);
            jsonObject.put("platform", e_2);
            jsonObject.put("attrs", f.a());
            jsonObject.put("filter", g.a());
            // org.json removes the key when put is given null, so "comment" is absent whenever h_2
            // is null.
            jsonObject.put("comment", h_2);
            jsonObject.put("appVersion", GConfig.sAppVersion);
            jsonObject.put("sdkVersion", "1.1.2_dcb91e54");
            if (!TextUtils.isEmpty(i)) {
                jsonObject.put("source", i);
            }

            JSONObject screenshotJson = new JSONObject();
            // Falls back to an empty object, so the "screenshot" key is present even when j is
            // null.
            jsonObject.put("screenshot", j != null ? j.a() : screenshotJson);
        } catch (JSONException ignored) {
        }
        return jsonObject;

    }

    @Override
    public String toString() {
        return b().toString();
    }
}
