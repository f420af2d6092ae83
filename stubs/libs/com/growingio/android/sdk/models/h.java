// Stand-in for GrowingIO (com.growingio.android.sdk.models.h):
// an attribute set of an event definition.
package com.growingio.android.sdk.models;

import org.json.JSONObject;

/**
 * Holds a definition's attribute (or filter) object as JSON; nothing changes it once read.
 */
public class h {

    private final JSONObject json;

    private h(JSONObject json) {
        this.json = json;
    }

    public static h a(JSONObject json) {
        return new h(json);
    }

    /** The set as JSON. */
    public JSONObject a() {
        return json;
    }

    /** A copy of the set. */
    public h b() {
        return new h(json);
    }
}
